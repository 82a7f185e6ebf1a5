/*
 * Robolectric tests for the social feed; each starts at the launcher, logs in, and opens the
 * Services tab through services(). The tests drive screens with a Driver, then check what is shown
 * and the records in the backend's state. setUp puts back the seeded posts, comments, likes,
 * follows, groups and notices before each test. Some tests skip the screens and send FeedApi
 * requests through call(), which pumps the main looper until a reply or an error comes back, to
 * check the server's rules on likes, pinning and deleting. shown() rebuilds the text a reader sees
 * by putting each TextSpan's replacement in place of the raw span text.
 */
package com.brarevio.sociality;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevio.sociality.feed.FeedApi;
import com.brarevio.sociality.feed.FeedDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.State;
import cn.lanlarex.businessbase.span.TextSpan;
import cn.lanlarex.urhttp.Http;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.calriro.iCOOL.ui.home.MainActivity;
import com.brarevio.loginpersonal.ui.personal.activity.ProfileActivity;
import host.Driver;
import host.Host;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed jobs from the program's start (the launcher, logged in as a person does, the Services
 * tab) against the backend stand-in, and the rules they rest on. Seed: post 1 by Li Wei (liked by
 * Wang Fang, two comments), post 2 by Wang Fang naming Li Wei, post 3 by Wang Fang in Design
 * Circle (owner Wang Fang, member Li Wei); Li Wei is a feed administrator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h1400dp")
public class SocialFeedTest {
    /**
     * Login numbers of the two seeded users the tests act as; services() logs in with a fixed
     * password.
     */
    static final String WANG = "13800000001";
    static final String LI = "13800000002";
    /**
     * The contents of seeded posts 1, 2 and 3 in that order, used to find rows and to check which
     * posts are listed.
     */
    static final String LUNCH = "Anyone up for a lunch run on Friday?";
    static final String JOB = "A two-week job for our next app.";
    static final String CRITIQUE = "Critique night moved to Thursday.";

    /**
     * Created with the test instance and used for strings, resource ids and the gallery photo.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() {
        // A new backend for every test, filled again from the seed.
        backend = reseed(app);
    }

    @Test
    public void feedListShowsThePostsAndALikeTogglesFromIt() throws Exception {
        Driver d = services(WANG);
        String screen = d.screen();
        assertTrue(screen, screen.contains(LUNCH) && screen.contains(JOB) && screen.contains(CRITIQUE));
        // Post 1 starts with two comments and one like.
        assertEquals("2", text(inRow(d, LUNCH, "info_discuzz")));
        assertEquals("1", text(inRow(d, LUNCH, "tv_feed_item_handler_like")));

        // WANG's like is the one already on post 1, so the first tap removes it and the count
        // gives way to the like label; the second tap likes the post again, taking the count back
        // to 1.
        click(d, inRow(d, LUNCH, "tv_feed_item_handler_like"));
        assertEquals(str(StringResourceIds.feed_like), text(inRow(d, LUNCH, "tv_feed_item_handler_like")));
        assertEquals(0, backend.state.filter("postLikes", "targetId", 1).size());
        click(d, inRow(d, LUNCH, "tv_feed_item_handler_like"));
        assertEquals("1", text(inRow(d, LUNCH, "tv_feed_item_handler_like")));
        assertEquals(1, backend.state.filter("postLikes", "targetId", 1).size());
    }

    /** A person followed from the feed's people strip shows followed: their 关注 takes another colour. */
    @Test
    public void followingFromThePeopleStripChangesTheButtonsColour() throws Exception {
        Driver d = services(LI);
        // The follow button's colour is read before the tap, to compare with afterwards.
        int unfollowed = ((TextView) d.find("iv_feed_report_follow")).getCurrentTextColor();
        d.tap("iv_feed_report_follow");
        // The follow is stored for user 1.
        assertNotNull(backend.state.find("follows", "followedUserId", 1));
        assertNotEquals(unfollowed, ((TextView) d.find("iv_feed_report_follow")).getCurrentTextColor());
    }

    @Test
    public void commentOnAPostThenDeleteIt() throws Exception {
        Driver d = services(WANG);
        // Clears old toasts, so any toast found later comes from opening the post.
        ShadowToast.reset();
        d.tap(LUNCH);
        assertEquals(FeedDetailActivity.class, d.top().getClass());
        // The post opens without an error (its comments were asked for before its id was known).
        assertNull(d.screen(), ShadowToast.getLatestToast());
        d.type("et_feed_detail_input", "Me too").tap("tv_feed_detail_send");
        // Adding a comment to the two seeded ones makes the header count 3.
        assertTrue(d.screen(), d.screen().contains("Me too") && d.screen().contains(str(StringResourceIds.info_detail_reply2) + " 3"));
        assertNotNull(backend.state.find("postComments", "content", "Me too"));
        // The reply's text takes its row's width, and the row the screen's.
        View reply = inRow(d, "Me too", "info_reply_content");
        View row = (View) reply.getParent();
        // The reply text fills its row less the row's left and right padding, and the row spans
        // the window's full width.
        assertEquals(d.top().getWindow().getDecorView().getWidth() - row.getPaddingLeft() - row.getPaddingRight(), reply.getWidth());

        // Deleted from the post's own menu (its 评论 link), the header counts again.
        click(d, inRow(d, "Me too", "info_discuzz"));
        d.tap(str(StringResourceIds.info_detail_delete));
        assertFalse(d.screen(), d.screen().contains("Me too"));
        assertTrue(d.screen(), d.screen().contains(str(StringResourceIds.info_detail_reply2) + " 2"));
        assertNull(backend.state.find("postComments", "content", "Me too"));

        d.type("et_feed_detail_input", "On my way").tap("tv_feed_detail_send");
        // Tapping the comment's text opens its actions, and the delete action removes it.
        d.tap("On my way").tap(str(StringResourceIds.reply_detail_delete));
        assertFalse(d.screen(), d.screen().contains("On my way"));
        // Deleted from the reply list, the header counts again too.
        assertTrue(d.screen(), d.screen().contains(str(StringResourceIds.info_detail_reply2) + " 2"));
        assertNull(backend.state.find("postComments", "content", "On my way"));
    }

    @Test
    public void replyToACommentNamingAPersonFromThePicker() throws Exception {
        // Taps the seeded comment on post 1 and chooses reply; typing "@" then opens the person
        // picker.
        Driver d = services(WANG).tap(LUNCH).tap("Great, 12:30 in the lobby.").tap(str(StringResourceIds.reply_detail));
        d.type("et_feed_detail_input", "@");
        d.tap("Li Wei");
        ((EditText) d.find("et_feed_detail_input")).append(" see you there");
        d.settle(300);
        d.tap("tv_feed_detail_send");

        // The third comment on post 1, after the two seeded ones, is the reply.
        JsonObject reply = backend.state.filter("postComments", "postId", 1).get(2);
        // The reply points at comment 2 and its author, user 2, and the mentioned user ids are
        // kept as the string "2".
        assertEquals(2, reply.get("replyId").getAsInt());
        assertEquals(2, reply.get("replyToUserId").getAsInt());
        assertEquals("2", reply.get("userids").getAsString());
        // The shown text is the reply prefix filled in with the name, followed by the mention and
        // the typed words.
        assertEquals(app.getString(StringResourceIds.info_detail_reply, "Li Wei") + "@Li Wei see you there", shown(d.find("see you there")));
    }

    /** A backspace on the space after a mention takes the space alone: the mention stays. */
    @Test
    public void backspaceAfterAMentionKeepsTheMention() throws Exception {
        Driver d = services(WANG).tap(LUNCH);
        d.type("et_feed_detail_input", "@");
        d.tap("Li Wei");
        EditText input = (EditText) d.find("et_feed_detail_input");
        input.append(" see you there");
        // Puts the cursor one character past the end of the mention span, just after the character
        // that follows it, so the delete key removes that character alone.
        input.setSelection(input.getText().getSpanEnd(input.getText().getSpans(0, input.length(), TextSpan.class)[0]) + 1);
        input.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("@Li Weisee you there", shown(input));
    }

    /** Once a reply is sent, the next comment goes to the post itself, as the input's hint says. */
    @Test
    public void aCommentAfterAReplyGoesToThePost() throws Exception {
        Driver d = services(WANG).tap(LUNCH).tap("Great, 12:30 in the lobby.").tap(str(StringResourceIds.reply_detail));
        d.type("et_feed_detail_input", "See you").tap("tv_feed_detail_send");
        d.type("et_feed_detail_input", "Me too").tap("tv_feed_detail_send");
        JsonObject comment = backend.state.find("postComments", "content", "Me too");
        assertNotNull(d.screen(), comment);
        // replyId 0 marks the second message as a comment on the post itself, not another reply.
        assertEquals(0, comment.get("replyId").getAsInt());
    }

    @Test
    public void likesTabListsWhoLikedThePost() throws Exception {
        // The likes tab is labelled with the like text and the count 1; opening it lists who liked
        // the post.
        Driver d = services(LI).tap(LUNCH).tap(str(StringResourceIds.feed_like) + " 1");
        assertTrue(d.screen(), d.screen().contains("Wang Fang"));
    }

    @Test
    public void relatedFilterKeepsThePostsOfTheUser() throws Exception {
        Driver d = services(LI).tap("tv_feed_list_filter");
        // The filter menu is a PopupWindow, so the shadow's latest popup is searched for the
        // option.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        click(d, byText(pop.getContentView(), "与我相关"));
        String screen = d.screen();
        // The two posts tied to the logged-in user stay; the group post is filtered out.
        assertTrue(screen, screen.contains(LUNCH) && screen.contains(JOB));
        assertFalse(screen, screen.contains(CRITIQUE));
    }

    @Test
    public void postTextWithAPhotoAndAMention() throws Exception {
        // Picks the photo before opening the post screen, so the picker has it to offer.
        Driver d = services(WANG).pick(photo(app)).tap("tv_feed_list_post");
        d.type("et_feed_post_detail", "@").tap("Li Wei");
        ((EditText) d.find("et_feed_post_detail")).append(" lunch is ready");
        d.tap("tv_feed_post_add").tap("iv_pick_or_not").tap("btn_choose_finish");
        d.tap("tv_feed_post_publish").settle(2000);

        assertEquals(MainActivity.class, d.top().getClass());
        // The new post is id 4, after the three seeded posts; it keeps the mentioned user as [2]
        // and has a non-empty image value.
        JsonObject post = backend.state.find("posts", "id", 4);
        assertEquals("[2]", post.get("userIds").toString());
        assertFalse(post.get("imgUrls").getAsString().isEmpty());

        // The mention shows as the person's name, and a tap on the name opens their page.
        TextView content = (TextView) d.find("lunch is ready");
        assertEquals(contents(d).get(0), content.getText().toString());
        assertEquals("@Li Wei lunch is ready", shown(content));
        Layout layout = content.getLayout();
        // A down and an up at 5 px past the left padding and 5 px above the first line's baseline
        // land on the start of the text, where the mention is, and open that person's profile with
        // uid 2.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            content.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, content.getTotalPaddingLeft() + 5,
                    content.getTotalPaddingTop() + layout.getLineBaseline(0) - 5, 0));
        }
        d.settle(1500);
        assertEquals(ProfileActivity.class, d.top().getClass());
        assertEquals(2, d.top().getIntent().getIntExtra("uid", 0));
    }

    @Test
    public void aQueuedPostIsSentOnce() throws Exception {
        Driver d = services(WANG).tap("tv_feed_list_post");
        d.type("et_feed_post_detail", "Only once").tap("tv_feed_post_publish").settle(2000);
        assertEquals(1, backend.state.filter("posts", "content", "Only once").size());

        // The app starts again: nothing is left in its queue to send or to show twice.
        Driver again = new Driver().start((String) null).tap("tv_home_service");
        assertEquals(1, backend.state.filter("posts", "content", "Only once").size());
        // Both the backend and the feed on screen hold the post exactly once.
        assertEquals(1, count(contents(again), "Only once"));
    }

    @Test
    public void authorDeletesAPostFromItsPage() throws Exception {
        Driver d = services(WANG).tap(CRITIQUE).tap("head_right_image");
        // The author is not a feed administrator, so the post's menu offers no pin action.
        assertFalse(d.screen(), d.screen().contains(str(StringResourceIds.info_top)));
        d.tap(str(StringResourceIds.info_detail_delete));
        assertEquals(MainActivity.class, d.top().getClass());
        // Once post 3 is deleted, the feed lists post 2 first, then post 1.
        assertEquals(asList(JOB, LUNCH), contents(d));
        assertNull(backend.state.find("posts", "id", 3));
    }

    @Test
    public void administratorPinsAPostToTheTop() throws Exception {
        Driver d = services(LI).tap(JOB).tap("head_right_image").tap(str(StringResourceIds.info_top));
        // The administrator's pin sets top to 1 on post 2, and going back lists that post first.
        assertEquals(1, backend.state.find("posts", "id", 2).get("top").getAsInt());
        d.back();
        assertEquals(JOB, contents(d).get(0));
    }

    /** Pinning is for feed administrators; deleting for the author, a manager of the post's group or an administrator. */
    @Test
    public void onlyAdministratorsPinAndAuthorsOrGroupManagersDelete() throws Exception {
        // Post 9 is a copy of post 1 put into group 1, so it has the same author but lies inside
        // WANG's group.
        JsonObject inGroup = backend.state.find("posts", "id", 1).deepCopy();
        inGroup.addProperty("id", 9);
        inGroup.addProperty("groupId", 1);
        inGroup.addProperty("content", "Li Wei in Design Circle");
        backend.state.list("posts").add(inGroup);
        services(WANG);

        // WANG is not an administrator: both requests come back as errors with code 1, and post 1
        // keeps top 0 and stays stored.
        assertEquals(1, ((ApiResult) call(FeedApi.getInstance().setPostTop(1, 1))).getCode());
        assertEquals(0, backend.state.find("posts", "id", 1).get("top").getAsInt());
        assertEquals(1, ((ApiResult) call(FeedApi.getInstance().deletePost(1))).getCode());
        assertNotNull(backend.state.find("posts", "id", 1));

        // Wang Fang owns Design Circle: its posts are hers to delete.
        Driver d = new Driver().start((String) null).tap("tv_home_service").tap("Li Wei in Design Circle").tap("head_right_image");
        d.tap(str(StringResourceIds.info_detail_delete));
        assertNull(backend.state.find("posts", "id", 9));
    }

    /** Dragged up by a finger past the list's header, the feed shows its type and filter bar on top. */
    @Test
    public void theCategoryBarShowsOnceTheHeaderIsScrolledAway() throws Exception {
        // Nine copies of post 1, ids 4 to 12, make the feed long enough to scroll past its header.
        for (int id = 4; id <= 12; id++) {
            JsonObject post = backend.state.find("posts", "id", 1).deepCopy();
            post.addProperty("id", id);
            backend.state.list("posts").add(post);
        }
        Driver d = services(WANG);
        assertFalse(d.shows("fl_feed_list_cate"));
        View list = d.find("refreshLoadListView");
        int[] at = new int[2];
        list.getLocationInWindow(at);
        View window = list.getRootView();
        // The drag starts at the middle of the list.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms and 30 px apart, drag the finger up a total of 300 px before the up
        // event.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 16 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y - 300, 0));
        d.settle(1500);
        assertTrue(d.screen(), d.shows("fl_feed_list_cate"));
    }

    /** A like counts once a user: a second like of the same post is refused, another user's counts. */
    @Test
    public void aLikeCountsOncePerUser() throws Exception {
        services(LI);
        // The first like comes back as reply text; a repeat like, and the call with arguments "2"
        // and "-1", both come back as errors with code 1.
        assertTrue(call(FeedApi.getInstance().likePost("1", "1")) instanceof String);
        assertEquals(1, ((ApiResult) call(FeedApi.getInstance().likePost("1", "1"))).getCode());
        assertEquals(1, ((ApiResult) call(FeedApi.getInstance().likePost("2", "-1"))).getCode());
        // Post 1 ends up with two likes, the seeded one plus this one, and post 2 has none.
        assertEquals(2, backend.state.filter("postLikes", "targetId", 1).size());
        assertEquals(0, backend.state.filter("postLikes", "targetId", 2).size());
    }

    // ---- shared with SocialGroupTest

    /** Starts the backend stand-in and puts back the seed's social sections. */
    static BackendServer reseed(Application app) {
        // Starts a new backend, then copies each listed section from the seed into its state under
        // the same name.
        BackendServer backend = Host.startBackend(app);
        State seed = State.load(null);
        for (String section : new String[]{"posts", "postComments", "postLikes", "follows", "groups", "groupMembers",
                "groupApplies", "notices"}) {
            backend.state.data.add(section, seed.data.get(section));
        }
        return backend;
    }

    /** The app from its launcher, logged in as a person does, on the Services tab. */
    static Driver services(String mobile) throws InterruptedException {
        // The same launcher, agreement and login path as a person takes, with the Services tab
        // tapped at the end.
        return new Driver().start((String) null).tap("agreement_button").login(mobile, "123456").tap("tv_home_service");
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    static void click(Driver d, View view) throws InterruptedException {
        // performClick calls the click listener directly instead of going through touch events,
        // and then waits 1500 ms for what follows.
        view.performClick();
        d.settle(1500);
    }

    /** The view with that id name in the list row that shows the text. */
    static View inRow(Driver d, String text, String id) {
        View view = d.find(text);
        // Climbs from the view showing the text to the row, which is the child of the
        // RecyclerView; the text must be inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** The text as a person sees it: each TextSpan drawn as its replacement (a mention as "@name"). */
    static String shown(View view) {
        Spanned text = (Spanned) ((TextView) view).getText();
        StringBuilder out = new StringBuilder();
        // Steps from one TextSpan boundary to the next; for example, a span over the first 8 raw
        // characters adds its replacement once, and the unspanned rest is copied as it is.
        for (int i = 0, next; i < text.length(); i = next) {
            next = text.nextSpanTransition(i, text.length(), TextSpan.class);
            TextSpan[] spans = text.getSpans(i, next, TextSpan.class);
            // Where spans overlap, only the first one found gives the replacement.
            out.append(spans.length > 0 ? spans[0].getTextSpanVo().getReplice() : text.subSequence(i, next));
        }
        return out.toString();
    }

    static View byText(View view, String text) {
        // contentEquals compares characters, so spanned text matches too; the search is
        // depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs a request through the app's Http and answers the reply text or the ApiResult error. */
    static Object call(Observable<String> observable) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        new Http(RuntimeEnvironment.getApplication()).request(observable, String.class, new Http.HttpRequestCallback<String>() {
            @Override
            public void onResponse(String s) {
                // A null reply is stored as "", so a null in the reference always means that
                // nothing has come back yet.
                out.set(s == null ? "" : s);
            }

            @Override
            public void onError(ApiResult error) {
                out.set(error);
            }
        });
        // Idles the main looper up to 500 times, 10 ms apart (about five seconds), until the
        // callback fills the reference.
        for (int i = 0; i < 500 && out.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no reply", out.get());
        // Callers tell success, a String, from failure, an ApiResult, by the type of the result.
        return out.get();
    }

    /** The contents of the feed's posts on screen, top first. */
    private static List<String> contents(Driver d) {
        List<String> out = new ArrayList<>();
        // Splits the screen dump on " | " and keeps the text after each "tv_info_content=" label,
        // in the order the dump lists them.
        for (String part : d.screen().split(" \\| ")) {
            if (part.startsWith("tv_info_content=")) {
                out.add(part.substring("tv_info_content=".length()));
            }
        }
        return out;
    }

    private static List<String> asList(String... items) {
        List<String> out = new ArrayList<>();
        for (String item : items) {
            out.add(item);
        }
        return out;
    }

    private static int count(List<String> items, String item) {
        int n = 0;
        for (String s : items) {
            n += s.equals(item) ? 1 : 0;
        }
        return n;
    }

    /** A picture in the phone's gallery. */
    static String photo(Application app) throws Exception {
        // Writes a 40x30 bitmap, filled with one colour, as a PNG in the app's files directory,
        // and returns its path for Driver.pick.
        File file = new File(app.getFilesDir(), "lunch.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
