// Stand-in for GalleryFinal's entry class, under the obfuscated name cn.finalteam.galleryfinal.c_2
// that the app calls (no registry serves GalleryFinal): a(CoreConfig) initialises it, a(requestCode,
// FunctionConfig, callback) opens the multi-photo picker, and c_2.a_2 is the result callback
// (a(requestCode, photos) on success, a(requestCode, message) on failure). The picker is
// PickerActivity, which hands over to the device's own image picker.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.c.b_2;

import java.util.List;

public class c_2 {

    private static cn.finalteam.galleryfinal.a_2 coreConfig;
    private static int requestCode;
    private static a_2 callback;

    public static void a(cn.finalteam.galleryfinal.a_2 config) {
        coreConfig = config;
    }

    public static void a(int requestCode, cn.finalteam.galleryfinal.b_2 config, a_2 callback) {
        c_2.requestCode = requestCode;
        c_2.callback = callback;
        Intent intent = new Intent(coreConfig.context, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_MAX_SIZE, config.maxSize);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.context.startActivity(intent);
    }

    static void succeed(List<b_2> photos) {
        callback.a(requestCode, photos);
    }

    static void fail(String message) {
        callback.a(requestCode, message);
    }

    public interface a_2 {
        void a(int requestCode, List<b_2> photos);

        void a(int requestCode, String message);
    }
}
