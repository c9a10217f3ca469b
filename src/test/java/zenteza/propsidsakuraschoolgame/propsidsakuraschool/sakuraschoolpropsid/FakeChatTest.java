/*
 * Robolectric tests for the chat screen opened with key 3. Media info is provided so its sounds
 * can play. Helpers type and send text, read rows through their view holders, and read the status
 * line. A sent message appears at once with the status "Typing...". After one second of looper
 * time, a reply from the starting_reply array follows and the status returns to "Online". The
 * tests also cover a tap ignored while a reply is pending, a rating link in the fifth reply, and
 * the header buttons.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FakeChatTest {

    FakeChat chat;

    @Before
    public void openChatWithKey3() {
        // The host's media service knows every sound the chat plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Key 3 selects the profile picture checked in the first test and is passed on by the call
        // buttons.
        chat = Robolectric.buildActivity(FakeChat.class, new Intent().putExtra("key", 3)).setup().get();
    }

    /**
     * performClick runs the click listener whatever the button's enabled state. tapSend is the
     * helper that goes through touch events instead.
     */
    void send(String text) {
        ((EditText) chat.findViewById(R.id.et_chat_box)).setText(text);
        chat.findViewById(R.id.btn_chat_send).performClick();
    }

    RecyclerView list() {
        return chat.findViewById(R.id.chat_list);
    }

    /**
     * Returns null for a position that has no laid-out view holder.
     */
    ChatAdapter.ViewHolder row(int position) {
        return (ChatAdapter.ViewHolder) list().findViewHolderForAdapterPosition(position);
    }

    String status() {
        return ((TextView) chat.findViewById(R.id.txt_profile_status)).getText().toString();
    }

    @Test
    public void sendPostsTheTextThenARandomReply() {
        // Key 3 must show foto3, compared by centre pixel.
        assertEquals(Colours.of(chat.getResources().getDrawable(R.drawable.foto3)), Colours.of(chat.img_profile1.getDrawable()));

        send("hi");
        // The user's text goes into the row's message view; replies use message1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", row(0).message.getText().toString());
        assertEquals("Typing...", status());

        // One second of looper time lets the pending reply arrive at position 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String reply = row(1).message1.getText().toString();
        assertTrue(Arrays.asList(chat.getResources().getStringArray(R.array.starting_reply)).contains(reply));
        assertEquals("Online", status());

        // Empty text is still posted: rows become "hi", reply, "", reply, for 4 items.
        send("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", row(2).message.getText().toString());
        assertEquals(4, list().getAdapter().getItemCount());
    }

    /** A finger's tap, which a disabled button ignores. */
    void tapSend() {
        View button = chat.findViewById(R.id.btn_chat_send);
        // A DOWN at time 0 and an UP at 50 ms at (1, 1) form one click, which the button ignores
        // while it is disabled.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapWhileTypingLeavesTheTextForAfterTheReply() {
        send("hi");
        ((EditText) chat.findViewById(R.id.et_chat_box)).setText("again");
        // Tapped during "Typing...", so nothing is posted and the text stays in the box.
        tapSend();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("again", ((EditText) chat.findViewById(R.id.et_chat_box)).getText().toString());

        // After the reply, the same tap posts "again" as row 2.
        tapSend();
        assertEquals("again", row(2).message.getText().toString());
    }

    @Test
    public void everyFifthReplyIsTheRatingLink() {
        // Five exchanges give ten rows, with replies at the odd positions 1, 3, 5, 7 and 9. The
        // fifth reply is at 9.
        for (int i = 0; i < 5; i++) {
            send("hello " + i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ChatAdapter adapter = (ChatAdapter) list().getAdapter();
        // A holder is created and bound by hand, since positions 7 and 9 need not be laid out on
        // screen.
        ChatAdapter.ViewHolder row = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(row, 7);
        // The fourth reply, at position 7, carries no link.
        assertEquals(0, ((Spanned) row.message1.getText()).getSpans(0, row.message1.length(), URLSpan.class).length);

        adapter.onBindViewHolder(row, 9);
        URLSpan[] links = ((Spanned) row.message1.getText()).getSpans(0, row.message1.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertTrue(links[0].getURL().endsWith("details?id=" + HomeScreenTest.PACKAGE));
    }

    @Test
    public void headerButtonsCallWithTheSameKeyAndShare() {
        // Both call buttons must pass the chat's key, 3, to the call screens.
        chat.findViewById(R.id.chat_vediocall).performClick();
        Intent video = shadowOf(chat).getNextStartedActivity();
        assertEquals(Video_Call_Girl_Friend.class.getName(), video.getComponent().getClassName());
        assertEquals(3, video.getIntExtra("key", 0));

        chat.findViewById(R.id.chat_Audiocall).performClick();
        Intent audio = shadowOf(chat).getNextStartedActivity();
        assertEquals(Audio_Call.class.getName(), audio.getComponent().getClassName());
        assertEquals(3, audio.getIntExtra("key", 0));

        chat.findViewById(R.id.chat_vedioshare).performClick();
        // Share starts a chooser rather than a direct share target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(chat).getNextStartedActivity().getAction());
    }
}
