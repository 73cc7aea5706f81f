/*
 * Lets the user crop a picture, given by path in the image extra, and uploads the crop for the
 * userid extra. Saving dispatches save_image with the cropped bitmap through the event manager. A
 * SaveImagePresenter, created with this activity as its ImageSaveView, reports back through
 * showSaveResult, which closes the progress dialog and, on success, opens the success screen. Both
 * the back button and the back key show the exit confirmation instead of leaving directly.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.common.BitmapDecoder;
import com.app.milier.view.ImageSaveView;
import com.app.milier.presenter.SaveImagePresenter;
import com.app.milier.ui.component.LoadingDialog;
import com.app.milier.utils.DialogHelper;
import com.isseiaoki.simplecropview.CropImageView;

import java.util.HashMap;

public class ClipImageActivity extends BaseActivity implements ImageSaveView {

    @Bind(R.id.crop_image_view)
    CropImageView cropImageView;
    @Bind(R.id.btn_save)
    View btnSave;

    private LoadingDialog progressDialog;
    private int userId = 0;

    @Override
    public void showSaveResult(boolean success) {
        // The null check covers a result arriving before onCreate creates the dialog. On failure
        // the dialog is dismissed but the screen stays open, so the user can try again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (success) {
            Intent intent = new Intent(ClipImageActivity.this, OperateSuccessActivity.class);
            intent.putExtra("title", getString(R.string.update_avatar));
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        DialogHelper.showExitEditConfirm(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_image_activity);
        ButterKnife.bind(this);


        Intent intent = getIntent();
        String sourceImagePath = intent.getStringExtra("image");
        // A missing userid extra sends 0 with the upload.
        userId = intent.getIntExtra("userid", 0);
        cropImageView.setHandleSizeInDp(8);

        BitmapDecoder decoder = new BitmapDecoder();

        // The path is taken directly from the extra, and the limits 800 and 1200 are passed to
        // BitmapDecoder.decodeFile.
        Bitmap bitmap = decoder.decodeFile(sourceImagePath, 800, 1200);
        cropImageView.setImageBitmap(bitmap);

        cropImageView.getCroppedBitmap();

        progressDialog = new LoadingDialog(getContext());
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("userid", userId);
                params.put("image", cropImageView.getRectBitmap());
                progressDialog.setMessage(getString(R.string.uploading));
                progressDialog.setCancelable(false);
                // The dialog cannot be cancelled; only showSaveResult dismisses it.
                progressDialog.show();
                getEventManager().dispatchWithData("save_image", params);
            }
        });


        // The presenter is created after the save listener is set and before view_init is
        // dispatched, so it exists when that event goes out.
        new SaveImagePresenter(this);

        getEventManager().dispatch("view_init");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Consumes the back key and returns true, so the default handling does not finish the
        // activity; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitEditConfirm(this);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
