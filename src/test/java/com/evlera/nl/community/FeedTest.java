/*
 * Exercises the node-community feed and its related screens against the test backend: showing,
 * liking and commenting on posts, following an author from the 推荐 page, refusing a blank comment,
 * and adding and deleting comments on a post's own screens. Posts are placed in the store by
 * CommunitySupport.post, while comments go through the real addAssociationEvaluate endpoint with
 * hand-built JSON. Every action is checked through the store's tables (associationFab,
 * associationEvaluate, follow), usually polled with waitFor because requests finish
 * asynchronously.
 */
package com.evlera.nl.community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AssociationDatailActivity;
import com.evlera.nl.activity.NQActivity;
import com.evlera.nl.activity.NQCommentActivity;
import com.evlera.nl.bean.Association;
import com.evlera.nl.fragment.NQFragment;
import com.evlera.nl.server.Store;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The node-community feed (posts, like, comment), a post's detail, and the comment rules. */
@RunWith(AppTestRunner.class)
public class FeedTest extends BackendTestBase {

    @Test
    public void theFeedShowsPostsThatCanBeLikedAndCommented() {
        Store.Row author = CommunitySupport.user("作者");
        final Store.Row post = CommunitySupport.post(author, "今天天气不错");
        Store.Row other = CommunitySupport.user("旁人");
        // Another user's comment is posted before the feed is built, so the post already carries
        // one comment when it loads.
        TestSupport.post(CommunitySupport.FIND_SERVICE + "addAssociationEvaluate", "{\"userId\":" + other.str("id") + ",\"associationId\":" + post.str("id")
                + ",\"type\":0,\"content\":\"沙发\",\"sourceType\":0}");
        final Store.Row me = CommunitySupport.user("读者");
        CommunitySupport.login(me);

        NQActivity feed = Robolectric.buildActivity(NQActivity.class).setup().get();
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.recyclerview);
        // The post sits at adapter position 1, not 0; the list is laid out 2000 px tall while
        // waiting for that row.
        View postRow = CommunitySupport.row(list, 1, 2000);
        assertEquals("作者", text(postRow, R.id.nameTv));
        // The like count reads "0" before the like below.
        assertEquals("0", text(postRow, R.id.tv_fabNum));

        // 赞
        click(postRow, R.id.iv_fab);
        // A like is proven by an associationFab row for this post and my user id.
        TestSupport.waitFor(() -> TestSupport.store().table("associationFab").find("associationId", post.get("id"), "userId", me.get("id")) != null);

        // 评论: the comment bar opens, the text goes to the server
        click(postRow, R.id.iv_evaluate);
        // Tapping a post's comment icon shows the shared comment bar on the activity rather than
        // inside the row.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.ll_comment).getVisibility());
        TestSupport.type(feed, R.id.et_comment, "说得好");
        click(feed, R.id.tv_send);
        TestSupport.waitFor(() -> TestSupport.store().table("associationEvaluate").find("associationId", post.get("id"), "content", "说得好") != null);
        // After the send succeeds the bar is hidden again (GONE).
        TestSupport.waitFor(() -> feed.findViewById(R.id.ll_comment).getVisibility() == View.GONE);
        // the reply is the post's comment list: 旁人's and mine
        assertEquals(2, ((ViewGroup) CommunitySupport.row(list, 1, 2000).findViewById(R.id.commentList)).getChildCount());

        // 关注 the author on the 推荐 page (followed "0": not yet)
        RecyclerView recommended = null;
        // The 推荐 page is the NQFragment whose "type" argument is "2"; if none matches, recommended
        // stays null and the row lookup below fails.
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (f instanceof NQFragment && "2".equals(f.getArguments().getString("type"))) recommended = (RecyclerView) f.getView().findViewById(R.id.recyclerview);
        }
        View authorRow = null;
        // Positions are scanned from 1 upward, since other posts can share the page; the loop ends
        // only once a row names 作者.
        for (int i = 1; authorRow == null; i++) {
            View r = CommunitySupport.row(recommended, i, 4000);
            if ("作者".equals(text(r, R.id.nameTv))) authorRow = r;
        }
        click(authorRow, R.id.iv_gz);
        // Following is proven by a follow row with me as follower and the author as followed.
        TestSupport.waitFor(() -> TestSupport.store().table("follow").find("followUserId", me.get("id"), "beFollowUserId", author.get("id")) != null);
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        Store.Row author = CommunitySupport.user("作者二");
        final Store.Row post = CommunitySupport.post(author, "第二条");
        CommunitySupport.login(CommunitySupport.user("读者二"));

        NQActivity feed = Robolectric.buildActivity(NQActivity.class).setup().get();
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.recyclerview);
        click(CommunitySupport.row(list, 1, 2000), R.id.iv_evaluate);
        // Three spaces are typed, so the refusal shown by the toast covers whitespace-only text,
        // not only an empty field.
        TestSupport.type(feed, R.id.et_comment, "   ");
        click(feed, R.id.tv_send);
        assertEquals("评论内容不能为空...", TestSupport.toast());
        // The 300 ms pause gives any request that was sent time to land before asserting that no
        // comment row exists.
        TestSupport.settle(300);
        assertNull(TestSupport.store().table("associationEvaluate").find("associationId", post.get("id")));
    }

    @Test
    public void theRecommendedPageCommentsScreenPostsAComment() {
        Store.Row author = CommunitySupport.user("作者三");
        final Store.Row post = CommunitySupport.post(author, "推荐的动态");
        CommunitySupport.login(CommunitySupport.user("读者三"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NQCommentActivity.class);
        // The comments screen is started the way the 推荐 page starts it, with the post id and its
        // reply count; replayNum 0 is what makes the title read "查看全部0条回复".
        intent.putExtra("associationId", ((Number) post.get("id")).intValue());
        intent.putExtra("replayNum", 0);
        NQCommentActivity comments = Robolectric.buildActivity(NQCommentActivity.class, intent).setup().get();
        assertEquals("查看全部0条回复", text(comments, R.id.text_title));
        TestSupport.type(comments, R.id.et_comment, "第一条评论");
        click(comments, R.id.tv_send);
        TestSupport.waitFor(() -> TestSupport.store().table("associationEvaluate").find("associationId", post.get("id"), "content", "第一条评论") != null);
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.recyclerview);
        // The list reloads after sending and must hold exactly the one new comment.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void thePostDetailDeletesMyOwnComment() {
        Store.Row author = CommunitySupport.user("作者四");
        Store.Row post = CommunitySupport.post(author, "相册里的一条");
        Store.Row me = CommunitySupport.user("评论者");
        CommunitySupport.login(me);
        TestSupport.post(CommunitySupport.FIND_SERVICE + "addAssociationEvaluate", "{\"userId\":" + me.str("id") + ",\"associationId\":" + post.str("id")
                + ",\"type\":0,\"content\":\"我的评论\",\"sourceType\":0}");
        // The comment is looked up by its content to keep its id, which the deletion check at the
        // end uses.
        final Store.Row comment = TestSupport.store().table("associationEvaluate").find("content", "我的评论");
        assertNotNull(comment);

        // the album opens a post with the bean the feed gave it
        Association feed = new Gson().fromJson(TestSupport.post(CommunitySupport.FIND_SERVICE + "queryAssociation", "{\"userId\":" + me.str("id")
                + ",\"friendUserId\":" + author.str("id") + ",\"pageNum\":1}"), Association.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociationDatailActivity.class);
        intent.putExtra("associationBean", feed.getResult().get(0));
        AssociationDatailActivity detail = Robolectric.buildActivity(AssociationDatailActivity.class, intent).setup().get();
        assertEquals("作者四", text(detail, R.id.nickname));
        // The count shows "1": the comment posted above.
        assertEquals("1", text(detail, R.id.tv_evaluateNum));
        // a second comment: the reply is the post's comment list
        click(detail, R.id.iv_evaluate);
        TestSupport.type(detail, R.id.et_comment, "再说一句");
        click(detail, R.id.tv_send);
        // The count reaching "2" means the second comment was accepted and the screen reloaded.
        TestSupport.waitFor(() -> "2".equals(text(detail, R.id.tv_evaluateNum)));

        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recyclerview_comments);
        // Row 0 is expected to be my first comment; clicking it opens a dialog of actions.
        CommunitySupport.row(comments, 0, 2000).performClick();
        shadowOf(getMainLooper()).idle();
        // clickText climbs from the 删除 text to the nearest view with a click listener, then idles
        // the main looper.
        CommunitySupport.clickText(CommunitySupport.dialog(), "删除");
        // The first comment's id must vanish from the store, and the count falls back to "1".
        TestSupport.waitFor(() -> TestSupport.store().table("associationEvaluate").get(comment.get("id")) == null);
        TestSupport.waitFor(() -> "1".equals(text(detail, R.id.tv_evaluateNum)));
    }
}
