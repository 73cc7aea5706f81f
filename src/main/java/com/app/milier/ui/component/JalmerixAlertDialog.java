/*
 * Shows an alert with an optional title, an optional message, an optional negative button and a
 * positive button that is always shown, and reports which button was pressed through
 * ResultCallback. The constructor only stores texts and settings. onCreate inflates the layout,
 * binds the views and then hides each part whose text is empty. Each button reports its choice to
 * the listener, when one is set, and then dismisses the dialog.
 */
package com.app.milier.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class JalmerixAlertDialog extends Dialog {
    @Bind(R.id.view_dialog_title) View titleView;
    @Bind(R.id.tv_dialog_title) TextView titleTv;
    @Bind(R.id.tv_dialog_content) TextView contentTv;
    @Bind(R.id.btn_negative) TextView negativeBtn;
    @Bind(R.id.btn_positive) TextView positiveBtn;
    @Bind(R.id.view_divider) View divider;

    private ResultCallback listener;
    private boolean cancelable = false;

    private String title;
    private String content;
    private String negativeText = "";
    private String positiveText;

    /**
     * Note that content comes before title in the argument list. A null or empty positive falls
     * back to the string R.string.ok, while a null or empty negative leaves the negative button
     * hidden.
     */
    public JalmerixAlertDialog(Context context, boolean cancelable, String content, String title, String negative, String positive, ResultCallback listener) {
        super(context);
        this.listener = listener;
        this.cancelable = cancelable;
        this.content = content;
        this.title = title;

        positiveText = getContext().getString(R.string.ok);
        negativeText = negative;

        if (!TextUtils.isEmpty(positive)) {
            positiveText = positive;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, and the views must exist
        // before ButterKnife.bind can find them, so these three calls keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.jalmerix_alert_dialog);
        ButterKnife.bind(this);
        setCancelable(cancelable);

        // An empty title hides the whole title container, not just its text view; likewise an
        // empty content below also hides the divider.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        if (TextUtils.isEmpty(negativeText)) {
            negativeBtn.setVisibility(View.GONE);
        } else {
            negativeBtn.setText(negativeText);
        }

        if (TextUtils.isEmpty(content)) {
            contentTv.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            contentTv.setText(content);
        }

        positiveBtn.setText(positiveText);

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onResult(false);
                }
                dismiss();
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onResult(true);
                }
                dismiss();
            }
        });
    }

    /**
     * Only the two buttons call onResult, with true for the positive button and false for the
     * negative one.
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }
}
