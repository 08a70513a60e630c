package com.lorrilio.stickercreator;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds no members; everything it does comes from AppGlideModule.
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {
}
