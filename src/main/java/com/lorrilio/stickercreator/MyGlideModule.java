package com.lorrilio.stickercreator;

import imageloader.AppLoaderModule;

/**
 * Adds no members; everything it does comes from AppLoaderModule.
 */
public class MyGlideModule extends AppLoaderModule {
}
