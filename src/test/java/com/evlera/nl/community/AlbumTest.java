/*
 * Walks the personal album (MySpaceActivity with type 0) through a post's lifecycle. A long press
 * on the header opens SendAlbumTwoActivity for a text post, and tapping the listed post opens
 * AssociationDatailActivity to like and delete it. A tap on the header then goes through the
 * camera, TakePhotoActivity and SendAlbumTwoActivity to make a photo post. Each child screen is
 * started for a result and built by hand from the caught intent; its result is fed back with
 * receiveResult, and the album's item count (header plus day row) is checked after each round
 * trip. A second test checks that an empty text post is refused.
 */
package com.evlera.nl.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.AssociationDatailActivity;
import com.evlera.nl.activity.MySpaceActivity;
import com.evlera.nl.activity.SendAlbumTwoActivity;
import com.evlera.nl.activity.TakePhotoActivity;
import com.evlera.nl.bean.User;
import com.evlera.nl.server.Store;
import com.stfalcon.multiimageview.MultiImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My album (Mine›相册; 发现›发布›动态 opens it too): publish a text post from it, open the post, like it,
 * delete it, then post a photo and see it listed. */
@RunWith(AppTestRunner.class)
public class AlbumTest extends BackendTestBase {

    @Test
    public void myAlbumPublishesOpensLikesAndDeletesAPost() {
        final Store.Row me = CommunitySupport.user("相册主人");
        // loginAs returns the User whose first result is passed as toBean, as the Mine page does.
        User user = TestSupport.loginAs(me.str("telNum"), "pw1234");
        // as NewMineFragment's 相册 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySpaceActivity.class);
        intent.putExtra("toBean", user.getResult().get(0));
        intent.putExtra("type", 0);
        final MySpaceActivity album = Robolectric.buildActivity(MySpaceActivity.class, intent).setup().get();
        assertEquals("我的相册", text(album, R.id.text_title));
        // Row 0 of this list is the header; posts appear from row 1 on, grouped by day.
        final RecyclerView list = (RecyclerView) album.findViewById(R.id.recyclerview);

        // a long press on the header writes a text post
        CommunitySupport.row(list, 0, 2000).findViewById(R.id.space_a_img).performLongClick();
        // The long press starts the writer for a result; that intent is reused to build it and to
        // return its result.
        ShadowActivity.IntentForResult write = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(SendAlbumTwoActivity.class.getName(), write.intent.getComponent().getClassName());
        final SendAlbumTwoActivity send = Robolectric.buildActivity(SendAlbumTwoActivity.class, write.intent).setup().get();
        TestSupport.type(send, R.id.et_content, "今天天气很好");
        click(send, R.id.title_right);
        TestSupport.waitFor(send::isFinishing);
        final Store.Row post = TestSupport.store().table("association").find("userId", me.get("id"));
        assertEquals("今天天气很好", post.str("content"));

        // back in the album the post shows under today
        shadowOf(album).receiveResult(write.intent, Activity.RESULT_OK, shadowOf(send).getResultIntent());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The day row holds its posts in ll_album_container; child 0 is the only post here.
        LinearLayout day = (LinearLayout) CommunitySupport.row(list, 1, 2000).findViewById(R.id.ll_album_container);
        assertEquals("今天天气很好", text(day.getChildAt(0), R.id.space_context));
        day.getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(album).getNextStartedActivityForResult();
        final AssociationDatailActivity detail = Robolectric.buildActivity(AssociationDatailActivity.class, open.intent).setup().get();

        click(detail, R.id.iv_fab);
        // One tap makes the like count 1 on screen and writes exactly one associationFab row for
        // the post.
        TestSupport.waitFor(() -> "1".equals(text(detail, R.id.tv_fabNum)));
        assertEquals(1, TestSupport.store().table("associationFab").where("associationId", post.get("id")).size());

        click(detail, R.id.delete_btn);
        // Delete asks for confirmation first; only 确认 removes the post and finishes the detail
        // screen.
        CommunitySupport.clickText(CommunitySupport.dialog(), "确认");
        TestSupport.waitFor(detail::isFinishing);
        assertNull(TestSupport.store().table("association").get(post.get("id")));
        shadowOf(album).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // With the post gone only the header stays, so the count drops from 2 to 1.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // a tap on the header takes a photo and posts it; the album lists the photo post
        click(CommunitySupport.row(list, 0, 2000), R.id.space_a_img);
        // A header tap opens an AlertDialog list whose first item, 拍照, starts the camera screen
        // for a result.
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        assertEquals("拍照", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class, camera.intent).setup().get();
        click(take, R.id.take_photo_shoot);
        // Once the photo result is delivered, the album starts SendAlbumTwoActivity for a result,
        // which is then read off.
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(take).getResultIntent());
        ShadowActivity.IntentForResult photo = shadowOf(album).getNextStartedActivityForResult();
        final SendAlbumTwoActivity sendPhoto = Robolectric.buildActivity(SendAlbumTwoActivity.class, photo.intent).setup().get();
        TestSupport.type(sendPhoto, R.id.et_content, "一张照片");
        click(sendPhoto, R.id.title_right);
        TestSupport.waitFor(sendPhoto::isFinishing);
        shadowOf(album).receiveResult(photo.intent, Activity.RESULT_OK, shadowOf(sendPhoto).getResultIntent());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        day = (LinearLayout) CommunitySupport.row(list, 1, 2000).findViewById(R.id.ll_album_container);
        assertEquals("一张照片", text(day.getChildAt(0), R.id.space_context));
        // A photo post's row carries a MultiImageView, which a text post's row was not checked
        // for.
        assertTrue(day.getChildAt(0).findViewById(R.id.space_multi_img) instanceof MultiImageView);
    }

    @Test
    public void rule_anEmptyTextPostIsNotSent() {
        Store.Row me = CommunitySupport.user("空动态");
        CommunitySupport.login(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendAlbumTwoActivity.class);
        // imgsType -1 is the extra the header's long press sets for a text-only post.
        intent.putExtra("imgsType", -1); // as the album header's long press opens it
        SendAlbumTwoActivity send = Robolectric.buildActivity(SendAlbumTwoActivity.class, intent).setup().get();
        click(send, R.id.title_right);
        assertEquals("请输入内容", TestSupport.toast());
        // settle gives any request time to run; no association row and an open screen show nothing
        // was sent.
        TestSupport.settle(300);
        assertNull(TestSupport.store().table("association").find("userId", me.get("id")));
        assertEquals(false, send.isFinishing());
    }
}
