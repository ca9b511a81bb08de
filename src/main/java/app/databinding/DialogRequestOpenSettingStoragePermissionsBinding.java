/*
 * Inflates the storage-permission dialog and keeps its tvOpenSetting text view, which inflate
 * finds and passes to the private constructor. Among these bindings it is the only one whose
 * attach flag goes to the inflater itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/**
 * The storage-permission dialog (dialog_request_open_setting_storage_permissions) with its
 * "open settings" button.
 */
public final class DialogRequestOpenSettingStoragePermissionsBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final TextView tvOpenSetting;

    private DialogRequestOpenSettingStoragePermissionsBinding(@NonNull View root, @NonNull TextView tvOpenSetting) {
        this.root = root;
        this.tvOpenSetting = tvOpenSetting;
    }

    @NonNull
    public static DialogRequestOpenSettingStoragePermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a parent, the inflater returns the parent. Root then refers
        // to the parent, and the tvOpenSetting lookup searches the parent's whole tree.
        View root = inflater.inflate(R.layout.dialog_request_open_setting_storage_permissions, parent, attachToParent);
        return new DialogRequestOpenSettingStoragePermissionsBinding(root, root.findViewById(R.id.tvOpenSetting));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
