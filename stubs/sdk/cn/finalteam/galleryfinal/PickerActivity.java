// Stand-in for GalleryFinal's multi-photo picker screen (no registry serves GalleryFinal). It shows
// nothing of its own: it asks the device's image picker for up to the configured number of images,
// copies each picked image into the app's cache (the app wants file paths) and hands them back as
// PhotoInfo through c_2's callback. A cancelled or failed pick reports failure.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import cn.finalteam.galleryfinal.c.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {

    static final String EXTRA_MAX_SIZE = "max_size";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SIZE, 1) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            c_2.fail("cancelled");
            return;
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);
        List<b_2> photos = new ArrayList<>();
        try {
            // The device's picker sets no count limit, so picks past max are dropped here without
            // notice, unlike GalleryFinal, whose own photo grid refuses selections once the limit
            // is reached; with max 3 and 5 images picked, only the first 3 are copied and
            // returned.
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                photos.add(new b_2(copyToCache(uri, photos.size())));
            }
        } catch (IOException e) {
            c_2.fail(e.getMessage());
            return;
        }
        c_2.succeed(photos);
    }

    private String copyToCache(Uri uri, int index) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
