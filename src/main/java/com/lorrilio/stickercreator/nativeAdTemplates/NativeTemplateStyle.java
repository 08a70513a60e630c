/*
 * Empty style type: its builder only creates an instance, which carries no settings.
 */
package com.lorrilio.stickercreator.nativeAdTemplates;

/**
 * Style for a {@link TemplateView}. Callers only build the default style, which changes nothing in
 * the template's layout.
 */
public class NativeTemplateStyle {

    /**
     * The private constructor means instances come only from Builder.build.
     */
    private NativeTemplateStyle() {
    }

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
