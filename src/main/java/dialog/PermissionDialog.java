/*
 * Dialog that shows a MessageBuilder's title, message and button labels in a fixed layout. Cancel
 * only closes it, and OK closes it and opens this app's page in the system settings.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lorrilio.stickercreator.utils.MessageBuilder;

import app.databinding.DialogBaseBinding;
import wastickerapps.imagetosticker.stickermaker.sticker.maker.stickerapp.stickersforwhatsapp.imagicker.wastickerapps.R;

/**
 * Shown after a storage permission was refused: title, message and the two button texts come from
 * the MessageBuilder. The positive button opens the app's settings page, where the permission can
 * still be granted.
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(Activity activity, MessageBuilder builder) {
        super(activity, R.style.MyAlertDialog);
        // Inflated without a parent because setContentView attaches the root to the dialog's own
        // window.
        DialogBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_scope_storage_permi, null, false);
        setContentView(binding.getRoot());
        binding.tvText1.setText(builder.getTitle());
        binding.tvText2.setText(builder.getMessage());
        binding.tvNo.setText(builder.getNegativeText());
        binding.tvYes.setText(builder.getPositiveText());
        // Cancel only closes the dialog; no result or callback reaches the caller.
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnOk.setOnClickListener(v -> {
            // The dialog is dismissed before the settings screen starts, so it is gone when the
            // user comes back.
            dismiss();
            // The package URI makes the settings screen open this app's details page rather than a
            // general list.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        });
    }
}
