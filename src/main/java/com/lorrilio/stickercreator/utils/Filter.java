/*
 * A single-method predicate; MediaGalleryLoader treats a match as a reason to drop or flag a media
 * item.
 */
package com.lorrilio.stickercreator.utils;

public interface Filter<T>  {
    boolean matches(T value);
}
