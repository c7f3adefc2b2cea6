/*
 * Checks the seller's goods screens against the test backend; each test starts from a certified
 * shop and its dashboard built by SellerShop. Taking a reviewed product off the shelf changes its
 * status and empties the on-sale tab. Editing a product keeps fields the test set directly on its
 * row. A shop category is added through an input dialog and deleted from its list.
 */
package com.evlera.nl.sellerwallet;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BusinessHomePageActivity;
import com.evlera.nl.activity.CategorySetActivity;
import com.evlera.nl.activity.ProductAddActivity;
import com.evlera.nl.activity.ProductManageActivity;
import com.evlera.nl.dialog.InputDialog;
import com.evlera.nl.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Manage goods by state (take a product off the shelf), the shop's goods categories. */
@RunWith(AppTestRunner.class)
public class SellerGoodsTest extends BackendTestBase {

    @Test
    public void takeAProductOffTheShelf() {
        Store.Row shop = SellerShop.certified("上架", "上架小店");
        BusinessHomePageActivity home = SellerShop.dashboard();
        final Store.Row goods = SellerShop.publish(home, shop, "碧螺春", 36f, 5);
        // Publishing alone does not put the goods on sale; reviewGoods sets the row as the
        // platform's review would, so the product shows in the first tab.
        SellerShop.reviewGoods(goods);

        click(home, R.id.ll_gpgl);
        ProductManageActivity manage = next(home, ProductManageActivity.class);
        ViewPager pager = (ViewPager) manage.findViewById(R.id.viewPager);
        // the first tab: goods on sale
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
        SellerWalletSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row is created and bound by hand from the adapter, so its buttons can be reached
        // without a laid-out RecyclerView.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        View offShelf = row.itemView.findViewById(R.id.button2);
        assertEquals("下架", ((android.widget.TextView) offShelf).getText().toString());
        offShelf.performClick();
        // There are two waits: first the backend row changes to status 1, then the on-sale list
        // reloads without it.
        SellerWalletSupport.waitFor(() -> goods.is("status", 1));
        SellerWalletSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void editAProductOnSale() {
        Store.Row shop = SellerShop.certified("修改", "修改小店");
        BusinessHomePageActivity home = SellerShop.dashboard();
        final Store.Row goods = SellerShop.publish(home, shop, "白茶", 40f, 8);
        SellerShop.reviewGoods(goods);
        goods.put("freightType", 1); // the buyer pays 8 yuan freight, set earlier
        goods.put("freight", 8);
        goods.put("introduce", "明前头采");
        click(home, R.id.ll_gpgl);
        final ProductManageActivity manage = next(home, ProductManageActivity.class);
        View page = ((FragmentPagerAdapter) ((ViewPager) manage.findViewById(R.id.viewPager)).getAdapter()).getItem(0).getView();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
        SellerWalletSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.button4).performClick(); // 修改
        // The edit screen starts after the click, not within it, so its intent is awaited before
        // next() takes it.
        SellerWalletSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(manage).peekNextStartedActivity() != null);
        final ProductAddActivity edit = next(manage, ProductAddActivity.class);
        assertEquals("编辑商品", TestSupport.text(edit, R.id.text_title));
        assertEquals("白茶", TestSupport.text(edit, R.id.product_name));
        TestSupport.type(edit, R.id.product_name, "福鼎白茶");
        click(edit, R.id.product_submit);
        // Only the name was changed on screen; the checks after this show the save kept the price,
        // freight settings and introduction as they were.
        SellerWalletSupport.waitFor(() -> edit.isFinishing());
        assertEquals("福鼎白茶", goods.str("name"));
        assertEquals(40.0, goods.num("price"), 1e-6);
        assertEquals(1.0, goods.num("freightType"), 1e-6);
        assertEquals(8.0, goods.num("freight"), 1e-6);
        assertEquals("明前头采", goods.str("introduce"));
    }

    @Test
    public void addAndDeleteAShopCategory() {
        final Store.Row shop = SellerShop.certified("分类", "分类小店");
        BusinessHomePageActivity home = SellerShop.dashboard();
        click(home, R.id.ll_flsz);
        CategorySetActivity set = next(home, CategorySetActivity.class);
        TestSupport.settle(500);

        // an empty name is refused
        click(set, R.id.tv_set);
        // Each tap on tv_set shows a new InputDialog, so the latest dialog is fetched again for
        // the second try.
        InputDialog dialog = (InputDialog) SellerShop.latestDialog();
        SellerShop.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals("一级目录名称不能为空", toast());

        click(set, R.id.tv_set);
        dialog = (InputDialog) SellerShop.latestDialog();
        // Padding around the name is trimmed before saving, so the row stores 红茶 without spaces.
        dialog.getEditContentView().setText("  红茶 ");
        SellerShop.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        // The category is written asynchronously, so the test waits for a row with this shop id
        // before reading it.
        SellerWalletSupport.waitFor(() -> TestSupport.store().table("shopCommodityType").find("shopId", shop.get("id")) != null);
        final Store.Row type = TestSupport.store().table("shopCommodityType").find("shopId", shop.get("id"));
        assertEquals("红茶", type.str("name"));
        final ListView list = (ListView) set.findViewById(R.id.category_listview);
        SellerWalletSupport.waitFor(() -> list.getAdapter().getCount() == 1);

        // getView with no recycled view builds the row straight from the adapter, giving access to
        // its delete button.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("红茶", ((android.widget.TextView) row.findViewById(R.id.one_name)).getText().toString());
        row.findViewById(R.id.delete_whole_one).performClick();
        SellerWalletSupport.waitFor(() -> list.getAdapter().getCount() == 0);
        // Deleting removes the row from the backend table, not only from the list.
        assertNull(TestSupport.store().table("shopCommodityType").get(type.get("id")));
    }
}
