/*
 * Checks the feedback conversation screen: it lists the user's message and the automatic reply,
 * sends a new message, and reloads the thread after the screen stops and starts again. The thread
 * is seeded through the repository, and the screen is opened the way the message screen starts it.
 * Rows are read through the list adapter, shifted by one for the header row.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.common.TaskResult;
import com.app.milier.repository.UserRepository2;
import com.jalmerix.api.bean.FeedbackMessageBean;
import com.jalmerix.server.Accounts;
import com.jalmerix.server.Feedbacks;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedbackMessageActivityTest extends ServerTest {

    /** The text of a row as the list shows it (row 0 is the pull-to-refresh header). */
    private static String row(FeedbackMessageActivity screen, int position) {
        ListAdapter rows = screen.chatHistoryLv.getAdapter();
        // Builds the row's view from the adapter at position + 1 and reads its text view.
        return ((TextView) rows.getView(position + 1, null, screen.chatHistoryLv).findViewById(R.id.chatting_content_itv)).getText().toString();
    }

    @Test
    public void conversationListsRepliesAndSendsAMessage() {
        signIn("0911000001", "lucky-mei");
        // Seeds the thread through the repository and waits for it, so the screen finds one
        // message and its reply when it opens.
        TaskResult.await(new UserRepository2().submitFeedback("1", "Where is my prize?"));

        UserMessageActivity messages = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        messages.feedbackMsgView.performClick();
        ActivityController<FeedbackMessageActivity> controller =
                Robolectric.buildActivity(FeedbackMessageActivity.class, shadowOf(messages).getNextStartedActivity()).setup();
        FeedbackMessageActivity screen = controller.get();
        // 3 rows: the header, the seeded message and its reply.
        await(() -> screen.chatHistoryLv.getCount() == 3);
        assertEquals("Where is my prize?", row(screen, 0));
        assertEquals("Thank you, we have received your message \"Where is my prize?\" and will answer soon.", row(screen, 1));

        screen.textEdt.setText("It is a phone");
        screen.sendBtn.performClick();
        // The sent message is shown at once and the input is cleared, before the server answers.
        assertEquals("It is a phone", row(screen, 2));
        assertEquals("", screen.textEdt.getText().toString());
        // the message and the staff's reply are stored before the screen comes back
        List<FeedbackMessageBean> thread = server.area(Feedbacks.class).threads.get(Accounts.MEI);
        // The server's thread grows to 4 entries: the seeded pair plus the new message and its
        // reply.
        await(() -> thread.size() == 4);

        // Stopping and restarting the screen makes it load the thread again, so the reply, which
        // the screen has not shown yet, appears.
        controller.pause().stop();
        controller.restart().start().resume();
        // 5 rows: the header and the server's 4 entries.
        await(() -> screen.chatHistoryLv.getCount() == 5);
        assertEquals("It is a phone", row(screen, 2));
        assertEquals("Thank you, we have received your message \"It is a phone\" and will answer soon.", row(screen, 3));
        // Adapter position 4 is the reply to the second message; its type is 1.
        FeedbackMessageBean reply = (FeedbackMessageBean) screen.chatHistoryLv.getAdapter().getItem(4);
        assertEquals(1, reply.type);
    }
}
