/*
 * Asks for write access to external storage and runs the callback once it is held. If the
 * permission is already granted, the callback runs at once. Otherwise it runs after the system
 * dialog returns a grant, and a denial calls nothing.
 */
package cc.orange.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public class RequestPermissions {

    /**
     * The activity must be a ComponentActivity, because the launcher is registered on its result
     * registry under the key "storage"; any other Activity fails the cast.
     */
    public static void getPermissions_storage(Activity activity, SuccessInterf successInterf) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            successInterf.onSuccess();
            return;
        }
        ((ComponentActivity) activity).getActivityResultRegistry()
                .register("storage", new ActivityResultContracts.RequestPermission(), granted -> {
                    if (granted) successInterf.onSuccess();
                })
                .launch(permission);
    }

    public interface SuccessInterf {
        void onSuccess();
    }
}
