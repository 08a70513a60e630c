/*
 * Lets the Android data-binding runtime turn an inflated layout into its generated binding object.
 * The static block fills layoutIds, mapping each supported R.layout id to an index from 1 to 39.
 * getDataBinder looks up that index, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding class. getLayoutId goes the other
 * way, from a tag back to a layout id by reflection on R.layout. collectDependencies adds the
 * base-adapters mapper so that its bindings resolve too, and every lookup relies on layoutIds
 * having been filled during class initialization.
 */
package com.lorrilio.stickercreator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityCreatePackBinding;
import app.databinding.AlbumItemBinding;
import app.databinding.AlbumPickerBinding;
import app.databinding.AlertDialogBindingImpl;
import app.databinding.AboutUsBinding;
import app.databinding.CropActivityBindingImpl;
import app.databinding.CropStickerBinding;
import app.databinding.DashboardBinding;
import app.databinding.DialogBinding;
import app.databinding.DialogLayoutCropImageBinding;
import app.databinding.DialogLayoutCutImageViewBinding;
import app.databinding.DownloadedItemBinding;
import app.databinding.ErrorDialogBinding;
import app.databinding.FbNativeAdBindingImpl;
import app.databinding.FbNativeAdContainerBindingImpl;
import app.databinding.GalleryImageRowBinding;
import app.databinding.GoogleNativeAdItemBindingImpl;
import app.databinding.ImageCropBinding;
import app.databinding.InstallBinding;
import app.databinding.LoadingBinding;
import app.databinding.MainActivityBinding;
import app.databinding.NativeAdBinding;
import app.databinding.NativeAdRowBindingImpl;
import app.databinding.NewItemBindingImpl;
import app.databinding.NewStickerBinding;
import app.databinding.OkTitleBinding;
import app.databinding.PackDetailBinding;
import app.databinding.PhotoCropBindingImpl;
import app.databinding.RowGalleryNativeGoogleBinding;
import app.databinding.RowLayoutAddNewStickerItemBinding;
import app.databinding.SpDetailsBinding;
import app.databinding.StickerListBinding;
import app.databinding.StickerPackItemBinding;
import app.databinding.StickerPreviewBinding;
import app.databinding.StoryListBinding;
import app.databinding.TextEditorBinding;
import app.databinding.ToolbarBindingImpl;
import app.databinding.VideoPlayerBinding;
import app.databinding.YesNoDialogBinding;

import java.util.ArrayList;
import java.util.List;

import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the switch index for that layout.
     * SparseIntArray.get returns 0 for a missing key, so 0 means "not mapped here" and every
     * stored index must be positive; the "> 0" and "<= 0" tests below depend on that.
     */
    private static final SparseIntArray layoutIds;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The runtime merges the mappers listed here with this one, so layouts handled by the
        // base-adapters library need no entries in layoutIds. Each call builds a new list holding
        // exactly one new mapper, which is why the capacity is 1.
        List<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null when the array is null or empty,
        // when the layout is not in layoutIds, or when the first view already has a tag. The null
        // and length tests come first so that views[0] is read only when it exists. Only a mapped
        // layout whose first view has no tag gets past this check; for example, a mapped id with
        // views[0].getTag() == null throws below.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a mapped layout whose first view carries no tag.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unmapped id gives index 0 and goes straight to the final return null without reading
        // the view's tag.
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // For a mapped layout a missing tag is an error, unlike an unmapped layout, which only
            // yields null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact string "layout/<name>_0" for its own layout.
            // Because equals is called on the literal, a non-String tag never matches, and a
            // String that differs in any character falls through to the throw. For example,
            // "layout/activity_home_1" reaching case 5 throws with that tag in the message. Each
            // case label must equal the value put for its layout in the static block; otherwise a
            // view would be checked against another layout's tag.
            switch (layoutIndex) {
                case 1:
                    if ("layout/activity_create_pack_0".equals(tag)) {
                        return new ActivityCreatePackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_pack is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_cropped_result_0".equals(tag)) {
                        return new CropStickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cropped_result is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_dashboard_sd_0".equals(tag)) {
                        return new DashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dashboard_sd is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_gallery_album_0".equals(tag)) {
                        return new AlbumPickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gallery_album is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_home_0".equals(tag)) {
                        return new MainActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_how_to_use_0".equals(tag)) {
                        return new AboutUsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_how_to_use is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_new_app_0".equals(tag)) {
                        return new InstallBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_app is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_sticker_pack_detail_0".equals(tag)) {
                        return new PackDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sticker_pack_detail is invalid. Received: " + tag);
                // Worked example: R.layout.activity_video_slider is stored with value 9, so a view
                // inflated from it with tag "layout/activity_video_slider_0" ends up here and
                // comes back as a NativeAdBinding. Only this pairing picks the binding class,
                // whatever the class is named.
                case 9:
                    if ("layout/activity_video_slider_0".equals(tag)) {
                        return new NativeAdBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_slider is invalid. Received: " + tag);
                case 10:
                    if ("layout/crop_image_activity_0".equals(tag)) {
                        return new ImageCropBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for crop_image_activity is invalid. Received: " + tag);
                // Layouts 10 to 12 share a name prefix, but the whole tag is compared, so each
                // case accepts only its own layout's tag and a prefix match never counts.
                case 11:
                    if ("layout/crop_image_activity_new_0".equals(tag)) {
                        return new CropActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for crop_image_activity_new is invalid. Received: " + tag);
                case 12:
                    if ("layout/crop_image_activity_sec_0".equals(tag)) {
                        return new PhotoCropBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for crop_image_activity_sec is invalid. Received: " + tag);
                case 13:
                    if ("layout/dialog_close_screen_0".equals(tag)) {
                        return new AlertDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_close_screen is invalid. Received: " + tag);
                case 14:
                    if ("layout/dialog_layout_crop_image_0".equals(tag)) {
                        return new DialogLayoutCropImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_crop_image is invalid. Received: " + tag);
                case 15:
                    if ("layout/dialog_layout_cut_image_view_0".equals(tag)) {
                        return new DialogLayoutCutImageViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_cut_image_view is invalid. Received: " + tag);
                case 16:
                    if ("layout/dialog_layout_exit_app_0".equals(tag)) {
                        return new YesNoDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_exit_app is invalid. Received: " + tag);
                // The tag literal must match the R.layout field name character for character,
                // because getLayoutId strips this same tag and looks the field up by that exact
                // name.
                case 17:
                    if ("layout/dialog_layout_exit_iterstitial_0".equals(tag)) {
                        return new LoadingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_exit_iterstitial is invalid. Received: " + tag);
                case 18:
                    if ("layout/dialog_layout_sticker_alert_0".equals(tag)) {
                        return new OkTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_sticker_alert is invalid. Received: " + tag);
                case 19:
                    if ("layout/dialog_layout_sticker_alert_back_0".equals(tag)) {
                        return new ErrorDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_sticker_alert_back is invalid. Received: " + tag);
                case 20:
                    if ("layout/dialog_scope_storage_permi_0".equals(tag)) {
                        return new DialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_scope_storage_permi is invalid. Received: " + tag);
                case 21:
                    if ("layout/fragment_downloaded_0".equals(tag)) {
                        return new StickerListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag);
                case 22:
                    // Worked example: getLayoutId("layout/fragment_new_0") yields
                    // R.layout.fragment_new, whose stored index 22 selects this case. The same tag
                    // then passes the equals test and produces a StoryListBinding.
                    if ("layout/fragment_new_0".equals(tag)) {
                        return new StoryListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new is invalid. Received: " + tag);
                case 23:
                    if ("layout/image_editing_dialogue_0".equals(tag)) {
                        return new TextEditorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_editing_dialogue is invalid. Received: " + tag);
                case 24:
                    if ("layout/layout_native_ad_0".equals(tag)) {
                        return new FbNativeAdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_native_ad is invalid. Received: " + tag);
                case 25:
                    if ("layout/layout_video_list_fb_native_ad_0".equals(tag)) {
                        return new FbNativeAdContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_list_fb_native_ad is invalid. Received: " + tag);
                case 26:
                    if ("layout/row_gallery_native_fb_0".equals(tag)) {
                        return new NativeAdRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_gallery_native_fb is invalid. Received: " + tag);
                case 27:
                    if ("layout/row_gallery_native_google_0".equals(tag)) {
                        return new RowGalleryNativeGoogleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_gallery_native_google is invalid. Received: " + tag);
                case 28:
                    if ("layout/row_layout_add_new_sticker_item_0".equals(tag)) {
                        return new RowLayoutAddNewStickerItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_add_new_sticker_item is invalid. Received: " + tag);
                case 29:
                    if ("layout/row_layout_downloaded_images_videos_0".equals(tag)) {
                        return new DownloadedItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_downloaded_images_videos is invalid. Received: " + tag);
                case 30:
                    if ("layout/row_layout_gallery_albums_0".equals(tag)) {
                        return new AlbumItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_gallery_albums is invalid. Received: " + tag);
                case 31:
                    if ("layout/row_layout_gallery_images_0".equals(tag)) {
                        return new GalleryImageRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_gallery_images is invalid. Received: " + tag);
                case 32:
                    if ("layout/row_layout_new_images_videos_0".equals(tag)) {
                        return new NewStickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_new_images_videos is invalid. Received: " + tag);
                case 33:
                    if ("layout/row_layout_sticker_details_0".equals(tag)) {
                        return new SpDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_sticker_details is invalid. Received: " + tag);
                case 34:
                    if ("layout/row_layout_sticker_image_item_0".equals(tag)) {
                        return new StickerPreviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_sticker_image_item is invalid. Received: " + tag);
                case 35:
                    if ("layout/row_layout_sticker_pack_list_0".equals(tag)) {
                        return new StickerPackItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_sticker_pack_list is invalid. Received: " + tag);
                case 36:
                    if ("layout/row_layout_video_slider_0".equals(tag)) {
                        return new VideoPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_video_slider is invalid. Received: " + tag);
                case 37:
                    if ("layout/row_video_list_native_ad_0".equals(tag)) {
                        return new GoogleNativeAdItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_video_list_native_ad is invalid. Received: " + tag);
                case 38:
                    if ("layout/row_whatsappstatus_0".equals(tag)) {
                        return new NewItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_whatsappstatus is invalid. Received: " + tag);
                // Index 39 is the highest stored value, and the static block stores only 1 to 39.
                // No other positive index can occur, so the switch needs no default branch.
                case 39:
                    if ("layout/toolbar_main_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from layoutIds; a mapped id either returns a binding
        // or throws above.
        return null;
    }

    /**
     * Id 0 is the only id with a name; every other id, including a negative one, yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // No layout here declares variables, so BR holds only _all (id 0).
        return localId == 0 ? "_all" : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A root tag "layout/<name>_0" names the layout; 0 when it is not one of the mapped layouts.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Reflection reads the static int field of R.layout named by the stripped tag, and
            // getInt(null) works because the field is static. Worked example:
            // "layout/toolbar_main_0" loses 7 leading and 2 trailing characters, giving
            // "toolbar_main" and so R.layout.toolbar_main. The shortest tag that passes both affix
            // tests has 9 characters, because "layout/" ends in '/' and cannot overlap "_0". The
            // substring range is therefore never negative, and "layout/_0" gives an empty name.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // R.layout can hold fields this mapper cannot bind, so the id found is checked against
            // layoutIds and 0 is returned for any unmapped layout.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // A missing field, as with the empty name from "layout/_0", or a field that cannot be
            // accessed ends as 0 instead of an exception reaching the caller.
            return 0;
        }
    }

    static {
        // The capacity of 39 equals the number of puts, so the array never grows. Values run from
        // 1 to 39 in alphabetical order of layout name; no code reads that order, but each value
        // must be unique, positive and equal to its case label in getDataBinder. Adding a layout
        // needs a new put here and a new case there.
        layoutIds = new SparseIntArray(39);
        layoutIds.put(R.layout.activity_create_pack, 1);
        layoutIds.put(R.layout.activity_cropped_result, 2);
        layoutIds.put(R.layout.activity_dashboard_sd, 3);
        layoutIds.put(R.layout.activity_gallery_album, 4);
        layoutIds.put(R.layout.activity_home, 5);
        layoutIds.put(R.layout.activity_how_to_use, 6);
        layoutIds.put(R.layout.activity_new_app, 7);
        layoutIds.put(R.layout.activity_sticker_pack_detail, 8);
        layoutIds.put(R.layout.activity_video_slider, 9);
        layoutIds.put(R.layout.crop_image_activity, 10);
        layoutIds.put(R.layout.crop_image_activity_new, 11);
        layoutIds.put(R.layout.crop_image_activity_sec, 12);
        layoutIds.put(R.layout.dialog_close_screen, 13);
        layoutIds.put(R.layout.dialog_layout_crop_image, 14);
        layoutIds.put(R.layout.dialog_layout_cut_image_view, 15);
        layoutIds.put(R.layout.dialog_layout_exit_app, 16);
        layoutIds.put(R.layout.dialog_layout_exit_iterstitial, 17);
        layoutIds.put(R.layout.dialog_layout_sticker_alert, 18);
        layoutIds.put(R.layout.dialog_layout_sticker_alert_back, 19);
        layoutIds.put(R.layout.dialog_scope_storage_permi, 20);
        layoutIds.put(R.layout.fragment_downloaded, 21);
        layoutIds.put(R.layout.fragment_new, 22);
        layoutIds.put(R.layout.image_editing_dialogue, 23);
        layoutIds.put(R.layout.layout_native_ad, 24);
        layoutIds.put(R.layout.layout_video_list_fb_native_ad, 25);
        layoutIds.put(R.layout.row_gallery_native_fb, 26);
        layoutIds.put(R.layout.row_gallery_native_google, 27);
        layoutIds.put(R.layout.row_layout_add_new_sticker_item, 28);
        layoutIds.put(R.layout.row_layout_downloaded_images_videos, 29);
        layoutIds.put(R.layout.row_layout_gallery_albums, 30);
        layoutIds.put(R.layout.row_layout_gallery_images, 31);
        layoutIds.put(R.layout.row_layout_new_images_videos, 32);
        layoutIds.put(R.layout.row_layout_sticker_details, 33);
        layoutIds.put(R.layout.row_layout_sticker_image_item, 34);
        layoutIds.put(R.layout.row_layout_sticker_pack_list, 35);
        layoutIds.put(R.layout.row_layout_video_slider, 36);
        layoutIds.put(R.layout.row_video_list_native_ad, 37);
        layoutIds.put(R.layout.row_whatsappstatus, 38);
        // This is the last entry, and its value 39 matches the final switch case.
        layoutIds.put(R.layout.toolbar_main, 39);
    }
}
