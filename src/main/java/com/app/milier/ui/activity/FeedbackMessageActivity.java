/*
 * Shows a feedback conversation as a chat list with a text box, a send button and a button that
 * hides the keyboard. User actions leave as named events through getEventManager(): pulling the
 * list sends event_load_more, and tapping send sends event_send_msg with the typed text. The
 * FeedbackMessageView methods feed the list: addMessage appends one message and clears the editor,
 * and showMessages replaces or prepends a page. Both methods reach the same ChatMessageAdapter
 * that onCreate installs.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.view.FeedbackMessageView;
import com.app.milier.presenter.FeedbackPresenter2;
import com.app.milier.ui.adapter.ChatMessageAdapter;
import com.app.milier.ui.component.FeedbackMessageListView;
import com.jalmerix.api.bean.FeedbackMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackMessageActivity extends BaseActivity implements FeedbackMessageView {

    @Bind(R.id.chatting_history_lv)
    FeedbackMessageListView chatHistoryLv;
    @Bind(R.id.text_editor)
    EditText textEdt;
    @Bind(R.id.keyboard_btn)
    ImageView keyboardBtn;
    @Bind(R.id.send_btn)
    ImageView sendBtn;

    /**
     * Hides the soft keyboard using the window token of whichever view holds focus, then drops
     * focus from the editor; each step is skipped when its view is null.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (null != focus) {
            imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (null != textEdt) {
            textEdt.clearFocus();
        }
    }

    @Override
    public void addMessage(FeedbackMessageBean message) {
        // The editor is cleared when a message is added, not when send is tapped, so typed text
        // stays in the box until a message arrives through this method.
        textEdt.setText("");

        ChatMessageAdapter adapter = null;
        // The list can report its adapter wrapped in a HeaderViewListAdapter when it has header or
        // footer views; unwrapping it reaches the ChatMessageAdapter set in onCreate.
        if (chatHistoryLv.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (ChatMessageAdapter) ((HeaderViewListAdapter) chatHistoryLv.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (ChatMessageAdapter) chatHistoryLv.getAdapter();
        }
        adapter.addMessage(message);
        // Scrolls to the last row, which is the message just added.
        chatHistoryLv.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void showMessages(List<FeedbackMessageBean> messages, boolean firstPage) {
        // The header is reset before the empty check, so a refresh that returns no messages still
        // ends its header state.
        chatHistoryLv.resetHeader();
        if (null == messages || messages.size() == 0) {
            return;
        }

        ChatMessageAdapter adapter = null;
        if (chatHistoryLv.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (ChatMessageAdapter) ((HeaderViewListAdapter) chatHistoryLv.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (ChatMessageAdapter) chatHistoryLv.getAdapter();
        }
        if (firstPage) {
            adapter.setMessages(messages);
        } else {
            // older messages go above the ones already shown
            adapter.prependMessages(messages);
        }
        // Selects the position equal to the number of messages just loaded; after 10 older ones
        // are prepended, that is position 10, not the top of the list.
        chatHistoryLv.setSelection(messages.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_msg_activity);
        ButterKnife.bind(this);

        ChatMessageAdapter adapter = new ChatMessageAdapter(this, new ArrayList<FeedbackMessageBean>());
        chatHistoryLv.setAdapter(adapter);
        chatHistoryLv.setSelection(adapter.getCount() - 1);

        // The presenter gets the activity as its view; no reference to it is kept here.
        new FeedbackPresenter2(this);

        chatHistoryLv.setonRefreshListener(new FeedbackMessageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEventManager().dispatch("event_load_more");
            }
        });

        keyboardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty editor sends nothing; otherwise the text goes out under the key
                // content.
                if (!TextUtils.isEmpty(textEdt.getText().toString())) {
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("content", textEdt.getText().toString());
                    getEventManager().dispatchWithData("event_send_msg", data);
                }
            }
        });
    }
}
