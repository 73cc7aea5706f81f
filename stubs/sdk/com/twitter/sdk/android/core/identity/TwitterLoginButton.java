// Stand-in for Twitter Kit's TwitterLoginButton (no registry serves the SDK): a button whose press
// hands the session a test set with setTestSession to the callback (success), and otherwise reports
// "cancelled" (failure). It starts no Twitter screen, so no activity result belongs to it.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    private static TwitterSession testSession;

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
        listen();
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        listen();
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listen();
    }

    /** For tests: the session the next logins hand back; null makes them report "cancelled". */
    public static void setTestSession(TwitterSession session) {
        testSession = session;
    }

    private void listen() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press before setCallback is ignored here; Twitter Kit's button reports the
                // missing callback as an error.
                if (callback == null) {
                    return;
                }
                if (testSession == null) {
                    callback.failure(new TwitterException("cancelled"));
                } else {
                    callback.success(new Result<TwitterSession>(testSession));
                }
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
