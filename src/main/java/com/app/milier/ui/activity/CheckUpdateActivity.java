/*
 * Shows an update prompt built from intent extras and starts an ApkDownloader when the confirm
 * button is pressed. The force level from the intent is compared with FORCE_VERSION from the app's
 * manifest meta-data. When the intent's level is higher, the prompt cannot be dismissed: back is
 * ignored and the cancel button and ignore box are hidden. downloadState, written by the
 * downloader's callback, blocks repeated starts while it is 1, 2 or 4. Cancelling with the box
 * checked saves versionCode under version_ignore in the app_status preferences.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.utils.ApkDownloader;

import java.text.DecimalFormat;

public class CheckUpdateActivity extends Activity {
    @Bind(R.id.umeng_update_content)
    TextView updateDesTv;
    @Bind(R.id.umeng_update_id_ok)
    Button okBtn;
    @Bind(R.id.umeng_update_id_cancel)
    Button cancelBtn;

    @Bind(R.id.umeng_update_id_check)
    CheckBox ignoreCheckBox;


    private String updateDescription;
    private String versionName;
    /**
     * Cleared in onCreate when forceVersion exceeds appForceVersion, and read by onBackPressed and
     * by the cancel button setup.
     */
    private boolean cancelable = true;
    private boolean downloadInProgress = false;
    private String md5Value;

    //当前的应用版本
    private int appForceVersion = 0;
    //将要跟新级别，如果大于appForceVersion则不能取消下载
    private int forceVersion = 0;
    //下载地址
    private String downloadUrl = "";
    //下载文件大小
    private long fileSize = 0;
    private String formattedSize;
    //版本编号
    private int versionCode = 0;

    private Context context;

    /**
     * Holds the last state reported by ApkDownloader and starts at 0 before any report. State 3 is
     * the only reported state outside the click guard, so a failed download can be started again.
     */
    private int downloadState = 0;

    /**
     * 单位转换
     */
    public static String formatFileSize(long fileSize) {
        // The #0.00 pattern prints two decimals and at least one integer digit.
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeString;
        // The thresholds are powers of 1024: 1023 shows as 1023B with no decimals, and 1536
        // becomes 1536/1024 = 1.5, shown as 1.50K.
        if (fileSize < 1024) {
            fileSizeString = (int)fileSize + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((float)fileSize / 1024) + "K";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((float)fileSize / (1024*1024)) + "M";
        } else {
            // 1024*1024*1024 equals 1073741824, which still fits in an int, so the divisor does
            // not overflow.
            fileSizeString = df.format((float)fileSize / (1024*1024*1024)) + "G";
        }
        return fileSizeString;
    }

    private void loadForceVersion() {
        try {
            // Reads the FORCE_VERSION integer from the application's meta-data. A missing bundle
            // or key leaves appForceVersion at 0, and a lookup failure only prints the stack
            // trace.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                appForceVersion = appInfo.metaData.getInt("FORCE_VERSION", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When the prompt is not cancelable the back press is swallowed, leaving the update button
        // as the only action.
        if (cancelable) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_update_activity);
        ButterKnife.bind(this);

        // context must be set before loadForceVersion, which dereferences it.
        context = this;

        forceVersion = getIntent().getIntExtra("forceVersion", 0);
        loadForceVersion();
        updateDescription = getIntent().getStringExtra("updateDescription");
        versionName = getIntent().getStringExtra("versionName");
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        fileSize = getIntent().getLongExtra("fileSize", 0);
        versionCode = getIntent().getIntExtra("versionCode",0);
        // For example, forceVersion 3 from the intent against FORCE_VERSION 2 makes the prompt
        // mandatory, while equal values keep it cancelable.
        if (forceVersion > appForceVersion) {
            cancelable = false;
        }
        md5Value = getIntent().getStringExtra("md5Value");

        // fileSize defaults to 0 when the extra is absent, which formats as 0B.
        formattedSize = formatFileSize(fileSize);
        downloadInProgress = false;

        // A missing versionName or updateDescription extra appears as the text null in this
        // description.
        updateDesTv.setText(getString(R.string.new_version) + versionName + "\n\n" + getString(R.string.change_log) + "\n"
                + updateDescription + "\n\n" + getString(R.string.update_size) + formattedSize);



        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States 1, 2 and 4 ignore further taps, so a second downloader is not started;
                // states 0 and 3 create a new ApkDownloader.
                if(downloadState == 1||downloadState == 2 || downloadState == 4){
                    return;
                }

                ApkDownloader apkDownloader = new ApkDownloader(context, downloadUrl, new ApkDownloader.DownloadListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // The state is stored before the switch so the guard above sees every
                        // state, including 4, which changes no label.
                        downloadState = state;
                        switch (state){
                            case 1:
                                okBtn.setText(getText(R.string.umeng_common_download_notification_prefix));
                                break;
                            case 2:
                                okBtn.setText(getText(R.string.umeng_common_download_finish));
                                break;
                            case 3:
                                okBtn.setText(getText(R.string.umeng_common_download_failed));
                                break;
                        }
                    }
                });
                apkDownloader.start(versionName, md5Value);
            }
        });

        if (!cancelable) {
            cancelBtn.setVisibility(View.GONE);
            ignoreCheckBox.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            ignoreCheckBox.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unchecked box saves nothing; commit writes the value synchronously before
                    // the activity finishes.
                    if(ignoreCheckBox.isChecked() ){
                        context.getSharedPreferences("app_status",Context.MODE_PRIVATE).edit().putInt("version_ignore",versionCode).commit();
                    }
                    CheckUpdateActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
