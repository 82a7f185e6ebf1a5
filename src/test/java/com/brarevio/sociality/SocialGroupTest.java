/*
 * Runs the app's group screens under Robolectric from the Services tab and checks two things after
 * each step: the text the screen shows, and the rows in the backend's state. setUp gives each test
 * a freshly seeded backend. Each test then chains Driver taps, typing, holds and settles, and
 * reads the results back from state lists such as groups, groupMembers, groupApplies, notices,
 * posts, follows and users. The helpers at the end turn a membership row into its identity number,
 * unwrap a repository reply code, read the latest toast, and search a view tree for a widget.
 */
package com.brarevio.sociality;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.activity.GroupAddMemberActivity;
import com.brarevio.sociality.group.activity.GroupIdentityActivity;
import com.brarevio.sociality.group.activity.GroupInfoActivity;
import com.brarevio.sociality.group.activity.GroupMainActivity;
import com.brarevio.sociality.group.activity.GroupMemberListActivity;
import com.brarevio.sociality.group.activity.GroupSingleMemberListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import backend.BackendServer;
import cn.lanlarex.urhttp.bean.ApiResult;
import host.Driver;

import static com.brarevio.sociality.SocialFeedTest.LI;
import static com.brarevio.sociality.SocialFeedTest.WANG;
import static com.brarevio.sociality.SocialFeedTest.call;
import static com.brarevio.sociality.SocialFeedTest.services;
import static com.brarevio.sociality.SocialFeedTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The group jobs from the program's start (the launcher, logged in, Services, the groups tab)
 * against the backend stand-in, and the group roles they rest on. Seed: Design Circle (1, closed:
 * owner Wang Fang, member Li Wei, open application of 13800000003), Riverside Hub News (2, open:
 * owner Li Wei, fan Wang Fang), Product Guild (3, closed: owner Li Wei).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h1400dp")
public class SocialGroupTest {
    /**
     * The Robolectric application; it is passed to reseed and to the photo helper.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced before every test; the tests both read its state and write rows into it directly to
     * set up cases.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Reseeding before each test means no test depends on another's changes, since JUnit does
        // not fix the order of tests.
        backend = SocialFeedTest.reseed(app);
    }

    @Test
    public void groupsTabListsMyGroupsAndTheOthers() throws Exception {
        // screen() renders the visible views as text, and the tests search it for "id=text" pairs
        // such as group_list_title=….
        String screen = groups(WANG).screen();
        int mine = screen.indexOf("我的群组");
        int others = screen.indexOf("推荐群组");
        // Checks the order of sections: the first heading comes before the group WANG owns, the
        // group he only follows comes before the second heading, and the group he is not in comes
        // after it. So a fan's group is listed under his own groups.
        assertTrue(screen, mine >= 0 && mine < screen.indexOf("group_list_title=Design Circle")
                && screen.indexOf("group_list_title=Riverside Hub News") < others && others < screen.indexOf("group_list_title=Product Guild"));
    }

    @Test
    public void createAGroupWithAMember() throws Exception {
        // The add button on the groups tab starts group creation; the member is picked by a name
        // search before completing.
        Driver d = groups(WANG).tap("group_list_add_btn");
        d.type("et_group_name", "Runners").tap("group_create_add_member");
        d.type("et_search_name", "Li").tap("Li Wei").tap("head_right");
        d.tap("group_create_complete");
        assertTrue(d.screen(), d.screen().contains("group_list_title=Runners"));
        JsonObject group = backend.state.find("groups", "groupName", "Runners");
        // The creator is stored as owner (1), and the picked member joins at once as a member (3),
        // not as an invitee.
        assertEquals(1, identity(group.get("id").getAsInt(), 1));
        assertEquals(3, identity(group.get("id").getAsInt(), 2));
    }

    @Test
    public void groupPageAndItsInfoNameAndDescription() throws Exception {
        Driver d = groups(WANG).tap("Design Circle");
        assertEquals(GroupMainActivity.class, d.top().getClass());
        // The page shows the seeded news and a count of two members for group 1.
        assertTrue(d.screen(), d.screen().contains("Critique night moved to Thursday.") && d.screen().contains("2 成员"));
        d.tap("group_head_main_info");
        assertEquals(GroupInfoActivity.class, d.top().getClass());
        // Each field is edited in its own screen and saved with head_right; the saves land in
        // groupName and groupSummary.
        d.tap("group_name_layout").type("group_name_edit", "Design Guild").tap("head_right");
        d.tap("group_desc_layout").type("group_desc", "Designers and friends.").tap("head_right");
        assertTrue(d.screen(), d.screen().contains("group_name=Design Guild") && d.screen().contains("group_desc=Designers and friends."));
        JsonObject group = backend.state.find("groups", "id", 1);
        assertEquals("Design Guild", group.get("groupName").getAsString());
        assertEquals("Designers and friends.", group.get("groupSummary").getAsString());
    }

    @Test
    public void membersListAndAnApplicationApproved() throws Exception {
        Driver d = groups(WANG).tap("Design Circle").tap("group_head_main_info").tap("group_member_layout");
        assertEquals(GroupMemberListActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("Wang Fang") && d.screen().contains("Li Wei"));
        // Switches to the list of pending applications, where the applicant's row carries the
        // group_user id.
        d.tap(str(StringResourceIds.group_reviewed));
        // A long press on the applicant offers to ignore them, and opens nothing else.
        d.hold("group_user");
        assertEquals(GroupMemberListActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains(str(StringResourceIds.group_ignore1)));
        // back() closes the ignore offer without choosing it; group_confirm then approves, so user
        // 3 becomes a member (identity 3).
        d.back().tap("group_confirm");
        assertEquals(3, identity(1, 3));
    }

    @Test
    public void addingMembersInvitesThem() throws Exception {
        // Builds group 4 whose only row in groupMembers is user 1 as owner, so every other user
        // can be added from the search.
        JsonObject club = new JsonObject();
        club.addProperty("id", 4);
        club.addProperty("groupName", "Book Club");
        club.addProperty("groupImage", "");
        club.addProperty("groupSummary", "");
        club.addProperty("groupType", 2);
        club.addProperty("isVisible", 1);
        club.addProperty("status", 1);
        backend.state.list("groups").add(club);
        JsonObject owner = new JsonObject();
        owner.addProperty("groupId", 4);
        owner.addProperty("userId", 1);
        owner.addProperty("identity", 1);
        backend.state.list("groupMembers").add(owner);

        // head_right_layout on the member list opens the add-member screen for the owner.
        Driver d = groups(WANG).tap("Book Club").tap("group_head_main_info").tap("group_member_layout").tap("head_right_layout");
        assertEquals(GroupAddMemberActivity.class, d.top().getClass());
        d.type("et_search_name", "Li").tap("Li Wei").tap("head_right").tap(str(StringResourceIds.confirm));
        assertEquals(GroupMemberListActivity.class, d.top().getClass());
        assertEquals(str(StringResourceIds.group_add_member_sended), toast());
        // Identity 0 shows that adding makes an invitation and not a membership; the invite
        // appears as an application row and as a notice.
        assertEquals(0, identity(4, 2));
        JsonObject invite = backend.state.find("groupApplies", "userId", 2);
        assertEquals("invite", invite.get("way").getAsString());
        assertNotNull(backend.state.find("notices", "content", "Wang Fang invited you to Book Club."));
    }

    @Test
    public void ownerMakesAMemberAManager() throws Exception {
        Driver d = groups(WANG).tap("Design Circle").tap("group_head_main_info").tap("group_admin_layout");
        // inRowOf starts from the name's view and climbs to the row that holds the switch, because
        // the switch has no text to find it by.
        CompoundButton toggle = (CompoundButton) inRowOf(d.find("Li Wei"), CompoundButton.class);
        assertFalse(toggle.isChecked());
        // setChecked fires the switch's listener just as a tap would; the 800 ms settle lets the
        // confirm dialog open before it is tapped.
        toggle.setChecked(true);
        d.settle(800);
        d.tap(str(StringResourceIds.confirm));
        assertEquals(2, identity(1, 2));
    }

    @Test
    public void memberQuitsAGroup() throws Exception {
        // LI is a member of group 1, so leaving goes straight through after the confirm: his row
        // is removed and the info screen closes.
        Driver d = groups(LI).tap("Design Circle").tap("group_head_main_info").tap("group_exit").tap(str(StringResourceIds.confirm));
        assertEquals(0, identity(1, 2));
        assertFalse(d.top() instanceof GroupInfoActivity);
    }

    /** The owner of a group with members is told to hand over first; after that notice, leaving can be tried again. */
    @Test
    public void theLastManagerIsToldToHandOverAndCanTryAgain() throws Exception {
        // WANG owns group 1 and it has another member, so exit shows the hand-over notice instead
        // of leaving.
        Driver d = groups(WANG).tap("Design Circle").tap("group_head_main_info").tap("group_exit");
        assertTrue(d.screen(), d.screen().contains(str(StringResourceIds.group_exit_title1)));
        d.tap(str(StringResourceIds.confirm));
        // After the notice, both buttons are enabled again and the ownership row is untouched.
        assertTrue(d.find("group_exit").isEnabled() && d.find("group_dismiss").isEnabled());
        assertEquals(1, identity(1, 1));
    }

    /** A member's list of the members, after the screen turns: one list. */
    @Test
    public void theMemberListShowsOnceAfterTheScreenTurns() throws Exception {
        Driver d = groups(LI).tap("Design Circle").tap("group_head_main_info").tap("group_member_layout");
        assertEquals(GroupSingleMemberListActivity.class, d.top().getClass());
        // Builds a second activity from the same intent and recreates it, as a screen turn would.
        // The activity must not add its fragment again on top of the one the fragment manager
        // restores.
        ActivityController<GroupSingleMemberListActivity> list = Robolectric.buildActivity(GroupSingleMemberListActivity.class, d.top().getIntent()).setup();
        list.recreate();
        d.settle(500);
        int shown = 0;
        for (Fragment f : list.get().getSupportFragmentManager().getFragments()) {
            // Only fragments in the content container are counted; more than one there means the
            // list is shown twice.
            shown += f.getId() == IdRes.fragment_content ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void ownerDismissesAGroup() throws Exception {
        Driver d = groups(WANG).tap("Design Circle").tap("group_head_main_info").tap("group_dismiss").tap(str(StringResourceIds.confirm));
        // Dismissing marks the group with status 2 rather than deleting the row; a live group
        // keeps status 1, as the roles test checks.
        assertEquals(2, backend.state.find("groups", "id", 1).get("status").getAsInt());
        assertEquals(str(StringResourceIds.group_dismiss_toast), SocialGroupTest.toast());
        assertFalse(d.top() instanceof GroupInfoActivity);
        // The list refreshes asynchronously, so this polls up to ten times at 300 ms (about 3 s)
        // until the dismissed group is gone.
        for (int i = 0; i < 10 && d.screen().contains("group_list_title=Design Circle"); i++) {
            d.settle(300);
        }
        assertFalse(d.screen(), d.screen().contains("group_list_title=Design Circle"));
    }

    @Test
    public void ownerAddsAManagerFoundBySearch() throws Exception {
        // LI owns open group 2, where WANG is a fan (3); picking him through the add-manager
        // search raises him to 2.
        Driver d = groups(LI).tap("Riverside Hub News").tap("group_head_main_info").tap("group_admin_layout").tap("head_right_layout");
        pickFoundBySearch(d, "Wang", "Wang Fang").tap(str(StringResourceIds.confirm));
        assertEquals(2, identity(2, 1));
    }

    @Test
    public void ownerAddsAManagerFoundBySearchInAClosedGroup() throws Exception {
        Driver d = groups(WANG).tap("Design Circle").tap("group_head_main_info").tap("group_admin_layout").tap("head_right_layout");
        pickFoundBySearch(d, "Li", "Li Wei");
        // In the closed group, a confirmation listing the picked member is shown before the change
        // is sent.
        assertTrue(d.screen(), d.screen().contains("确定将以下成员设为管理员吗？"));
        d.tap(str(StringResourceIds.confirm));
        assertEquals(2, identity(1, 2));
    }

    @Test
    public void managerSetsTheGroupBackgroundFromTheAlbum() throws Exception {
        Driver d = groups(LI).tap("Riverside Hub News").tap("group_head_main_info").tap("group_covers_layout");
        // pick queues the photo for the next picker request; tapping the album choice then takes
        // it.
        d.pick(SocialFeedTest.photo(app)).tap("从相册选择");
        // The upload finishes asynchronously; this polls up to ten times at 300 ms until group 2's
        // stored image is set.
        for (int i = 0; i < 10 && backend.state.find("groups", "id", 2).get("groupImage").getAsString().isEmpty(); i++) {
            d.settle(300);
        }
        assertFalse(backend.state.find("groups", "id", 2).get("groupImage").getAsString().isEmpty());
    }

    @Test
    public void anInvitationNoticeIsIgnoredWithALongPress() throws Exception {
        // Opens the unread notices and then the invitation to Product Guild, whose detail repeats
        // the notice text.
        Driver d = services(WANG).tap("feed_notice_no_read").tap("Li Wei invited you to Product Guild.");
        assertTrue(d.screen(), d.screen().contains("notice_content=Li Wei invited you to Product Guild."));
        d.hold("Li Wei invited you to Product Guild.").tap(str(StringResourceIds.group_ignore1));
        // Ignoring sets the invitation's application (id 2) to status 2.
        assertEquals(2, backend.state.find("groupApplies", "id", 2).get("status").getAsInt());
    }

    /** Product Guild has its owner alone; accepting the invitation makes Wang Fang its second member. */
    @Test
    public void anInvitationNoticeIsAcceptedAndTheGroupListsUnderMine() throws Exception {
        // Accepting from the notice list switches that notice's button to the accepted label.
        Driver d = services(WANG).tap("feed_notice_no_read").tap(str(cn.calriro.iCOOL.R.string.group_accept1));
        assertTrue(d.screen(), d.screen().contains("notice_btn=" + str(cn.calriro.iCOOL.R.string.group_accept)));
        d.back().tap(str(StringResourceIds.sociality_title_group));
        String screen = d.screen();
        // The accepted group now shows under the first heading, with a member count of 2.
        int guild = screen.indexOf("group_list_title=Product Guild | group_list_member=2");
        // Under 我的群组; 推荐群组 held only Product Guild, so it is gone.
        assertTrue(screen, screen.indexOf("我的群组") < guild && !screen.contains("推荐群组"));
        // The invitee joins as a plain member (3).
        assertEquals(3, identity(3, 1));
    }

    @Test
    public void sendNewsToAGroupFromItsPage() throws Exception {
        // The floating button on the group page opens the post editor with this group already
        // chosen as the target.
        Driver d = groups(LI).tap("Design Circle").tap("group_main_float");
        assertTrue(d.screen(), d.screen().contains("tv_feed_post_group=Design Circle"));
        // The 2000 ms settle gives the publish request time to reach the backend before the post
        // is looked up.
        d.type("et_feed_post_detail", "Lunch and learn on Friday").tap("tv_feed_post_publish").settle(2000);
        JsonObject post = backend.state.find("posts", "content", "Lunch and learn on Friday");
        assertEquals(1, post.get("groupId").getAsInt());
        assertEquals(2, post.get("userId").getAsInt());
    }

    @Test
    public void followAnOpenGroupAndApplyToAClosedOne() throws Exception {
        // WANG starts as a fan of the open group. Tapping the label shown while following removes
        // his row (0); tapping the other label makes him a fan (3) again and brings the first
        // label back.
        Driver d = groups(WANG).tap("Riverside Hub News").tap(str(StringResourceIds.group_header_follow_text2));
        assertEquals(0, identity(2, 1));
        d.tap(str(StringResourceIds.group_header_follow_text3));
        assertEquals(3, identity(2, 1));
        assertTrue(d.screen(), d.screen().contains(str(StringResourceIds.group_header_follow_text2)));

        // The closed group cannot be followed: entering sends an application, and its label then
        // shows the applied state.
        d.back().tap("Product Guild").tap(str(StringResourceIds.group_list_enter));
        assertTrue(d.screen(), d.screen().contains(str(StringResourceIds.group_list_apply)));
        // Index 1 is the new row for group 3; index 0 is the invitation the seed already holds.
        assertEquals("apply", backend.state.filter("groupApplies", "groupId", 3).get(1).get("way").getAsString());
    }

    /** Members neither edit, add, change roles nor dismiss; managers do all but dismiss and change the owner's role. */
    @Test
    public void onlyManagersRunAGroupAndOnlyTheOwnerDismissesIt() throws Exception {
        // LI is only a member of group 1, so each call is refused with code 1 and the group's name
        // and his role stay as they were.
        groups(LI);
        GroupRepository groups = GroupRepository.getInstance();
        assertEquals(1, code(groups.updateGroupInfo(1, "Mine now", null, null)));
        assertEquals(1, code(groups.addMemberList(1, Collections.singletonList("3"))));
        assertEquals(1, code(groups.updateMemberStatus(1, 2, 1)));
        assertEquals(1, code(groups.deleteGroup(1)));
        assertEquals("Design Circle", backend.state.find("groups", "id", 1).get("groupName").getAsString());
        assertEquals(3, identity(1, 2));

        // Promotes LI's row (the second of group 1's rows) to manager directly in state, without
        // going through the app.
        backend.state.filter("groupMembers", "groupId", 1).get(1).addProperty("identity", 2);
        assertEquals(0, code(groups.updateGroupInfo(1, "Design Guild", null, null)));
        // A manager may edit, but may not demote the owner or dismiss; the owner row and status 1
        // are left unchanged.
        assertEquals(1, code(groups.updateMemberStatus(1, 1, 3)));
        assertEquals(1, code(groups.deleteGroup(1)));
        assertEquals(1, identity(1, 1));
        assertEquals(1, backend.state.find("groups", "id", 1).get("status").getAsInt());
    }

    /** The last manager of a group with members hands over before leaving; the heir then owns it. */
    @Test
    public void theLastManagerHandsOverBeforeLeaving() throws Exception {
        groups(WANG);
        GroupRepository groups = GroupRepository.getInstance();
        // The owner of a group with members is refused (1) and stays owner. After he makes user 2
        // owner (code 0), leaving succeeds and user 2 holds identity 1.
        assertEquals(1, code(groups.quitGroup(1)));
        assertEquals(1, identity(1, 1));
        assertEquals(0, code(groups.updateMemberStatus(1, 2, 1)));
        assertEquals(0, code(groups.quitGroup(1)));
        assertEquals(0, identity(1, 1));
        assertEquals(1, identity(1, 2));
    }

    /** Post as: the person first, then only the official accounts the backend says they run; the choice shows. */
    @Test
    public void postAsListsThePersonAndTheOfficialAccountsTheyRun() throws Exception {
        // Two official accounts: one run by user 1 (WANG), who is logged in, and one run by user
        // 2, which must not be listed.
        JsonObject hub = official(90, "Riverside Hub Official", 1);
        JsonObject other = official(91, "North Gate Official", 2);
        try {
            // Opens the create screen by its URI from the Services tab; group_identity there opens
            // the post-as list.
            Driver d = SocialFeedTest.services(WANG).open("brarevio://CreateInfo").tap("group_identity");
            assertEquals(GroupIdentityActivity.class, d.top().getClass());
            String screen = d.screen();
            assertTrue(screen, screen.indexOf("group_name=Wang Fang") < screen.indexOf("group_name=Riverside Hub Official")
                    && screen.indexOf("group_name=Wang Fang") >= 0 && !screen.contains("North Gate Official"));
            d.tap("Riverside Hub Official");
            assertTrue(d.screen(), d.screen().contains("group_identity_name=Riverside Hub Official"));
        } finally {
            // Removed in finally so the two extra accounts leave the users list even when an
            // assertion fails.
            backend.state.list("users").remove(hub);
            backend.state.list("users").remove(other);
        }
    }

    /** Find people from the Services tab, narrowed by the filter; a recommended person followed from the feed. */
    @Test
    public void findPeopleFromTheStartAndFollowARecommendedPerson() throws Exception {
        // Adds a copy of post 1 under the new id 4 before the tabs load.
        JsonObject post = backend.state.find("posts", "id", 1).deepCopy();
        post.addProperty("id", 4);
        backend.state.list("posts").add(post);
        Driver d = SocialFeedTest.services(LI).tap(str(StringResourceIds.sociality_title_find));
        assertTrue(d.screen(), d.screen().contains("hunt_name=Wang Fang") && d.screen().contains("hunt_name=Li Wei"));
        // Filtering to women keeps WANG and drops LI.
        d.tap("hunt_filter_look").tap("find_people_radio_woman").tap("hunt_sure_look");
        assertTrue(d.screen(), d.screen().contains("hunt_name=Wang Fang") && !d.screen().contains("hunt_name=Li Wei"));

        d.tap(str(StringResourceIds.sociality_title_feed));
        assertTrue(d.screen(), d.screen().contains("iv_feed_report_name=Wang Fang"));
        d.tap("iv_feed_report_follow");
        // Following from the feed writes a follows row in which LI (2) follows user 1.
        assertEquals(1, backend.state.filter("follows", "userId", 2).get(0).get("followedUserId").getAsInt());
    }

    /** A sex box tapped again is cleared: confirmed, the list no longer keeps to that sex. */
    @Test
    public void findPeopleSexBoxTappedAgainClearsTheFilter() throws Exception {
        Driver d = SocialFeedTest.services(LI).tap(str(StringResourceIds.sociality_title_find));
        d.tap("hunt_filter_look").tap("find_people_radio_man").tap("hunt_sure_look");
        assertTrue(d.screen(), d.screen().contains("hunt_name=Li Wei") && !d.screen().contains("hunt_name=Wang Fang"));
        // Tapping the already-chosen box again and confirming clears the sex filter, so both
        // people are listed again.
        d.tap("hunt_filter_look").tap("find_people_radio_man").tap("hunt_sure_look");
        assertTrue(d.screen(), d.screen().contains("hunt_name=Wang Fang") && d.screen().contains("hunt_name=Li Wei"));
    }

    // ----

    /** An official account (a user of type 3) run by the operator. */
    private JsonObject official(int id, String name, int operator) {
        // Uses user 2 as a template and overrides the id, mobile, name and type (3), then sets a
        // one-element operatorIds array holding the operator. The user is added to the list and
        // returned so the caller can remove it.
        JsonObject user = backend.state.find("users", "id", 2).deepCopy();
        user.addProperty("id", id);
        user.addProperty("mobile", "");
        user.addProperty("realname", name);
        user.addProperty("type", 3);
        com.google.gson.JsonArray operators = new com.google.gson.JsonArray();
        operators.add(operator);
        user.add("operatorIds", operators);
        backend.state.list("users").add(user);
        return user;
    }

    private static Driver groups(String mobile) throws InterruptedException {
        // Logs in through services(mobile) and then opens the groups tab by its title.
        return services(mobile).tap(str(StringResourceIds.sociality_title_group));
    }

    /** The user's identity in the group (1 owner, 2 manager, 3 member or fan), 0 if not in it. */
    private int identity(int groupId, int userId) {
        // Scans the group's rows and returns the identity of the first row for the user; if the
        // user has several rows, the later ones are ignored.
        for (JsonObject m : backend.state.filter("groupMembers", "groupId", groupId)) {
            if (m.get("userId").getAsInt() == userId) {
                return m.get("identity").getAsInt();
            }
        }
        return 0;
    }

    private static int code(rx.Observable observable) throws InterruptedException {
        // A reply that is not an ApiResult also reads as 0, the same as success, so the tests
        // check the backend state as well as the code.
        Object reply = call(observable);
        return reply instanceof ApiResult ? ((ApiResult) reply).getCode() : 0;
    }

    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // With no toast at all, or a toast that has text set, this returns String.valueOf of that
        // text; with no toast that is the string "null".
        if (toast == null || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
            return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        // A toast with a custom view has no recorded text, so the first TextView in its view tree
        // supplies it, or "" if there is none.
        View text = firstOf(toast.getView(), android.widget.TextView.class);
        return text == null ? "" : String.valueOf(((android.widget.TextView) text).getText());
    }

    /** The first view of the type in the list row (the nearest parent holding one) of the view. */
    private static View inRowOf(View view, Class<?> type) {
        // Climbs from the view to its parents until a parent is not a View, and searches each
        // level's subtree. If the row itself lacks the type, a match may come from a wider
        // ancestor, such as another row.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = firstOf(v, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View firstOf(View view, Class<?> type) {
        // A depth-first search that checks the view itself before its children, in child order,
        // and returns the first match.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Searches the add-manager list for the query, waits for the person's row, picks them and confirms the choice. */
    private static Driver pickFoundBySearch(Driver d, String query, String name) throws Exception {
        d.type("et_search_name", query);
        // Waits up to ten times at 300 ms for the searched row (tv_name=name) to appear before
        // tapping it.
        for (int i = 0; i < 10 && !d.screen().contains("tv_name=" + name); i++) {
            d.settle(300);
        }
        return d.tap(name).tap("head_right");
    }

    /** 13800000003 has no real name: his application row shows his mobile, masked. */
    @Test
    public void anApplicantWithoutARealNameShowsHisMaskedMobile() throws Exception {
        Driver d = groups(WANG).tap("Design Circle").tap("group_head_main_info").tap("group_member_layout").tap(str(StringResourceIds.group_reviewed));
        // The 11-digit mobile keeps its first and last digits, with nine stars in between.
        assertTrue(d.screen(), d.screen().contains("tv_info_user_name=1*********3"));
    }
}
