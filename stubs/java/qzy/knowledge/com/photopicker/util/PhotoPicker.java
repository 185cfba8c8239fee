// Stand-in for the photopicker library's PhotoPicker (qzy.knowledge.com.photopicker; no registry
// serves it): hands the pick to the system's image chooser, whose result comes back to the activity
// under the given request code.
package qzy.knowledge.com.photopicker.util;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public static void pick(Activity activity, int requestCode, boolean showCamera, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
