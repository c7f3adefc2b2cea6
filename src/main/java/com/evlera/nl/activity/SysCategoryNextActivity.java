/*
 * Second step of a category picker. It receives a category as the "child" extra and lists that
 * category's sub-categories on the left. Tapping one highlights it and lists its own children on
 * the right. Choosing a right-hand entry saves the received category at the front of a frequently
 * used list, capped at five, in the data keeper, then returns the chosen entry's name and id with
 * RESULT_OK and closes.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SelectSysCategoryNextAdapter;
import com.evlera.nl.adapter.SelectSysCategoryThridNextAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.Category;
import com.evlera.nl.bean.OffenUseCategoryBean;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.inter.SelctSysCategoryBackFeedInterface;

import java.util.List;

public class SysCategoryNextActivity extends BaseActivity implements View.OnClickListener, SelctSysCategoryBackFeedInterface {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.left_listview)
    ListView left_listview;
    @Bind(R.id.right_listview)
    ListView right_listview;

    private Category.ChildsBean mNextItem = null;
    public static final int RESULT_SYS_CATEGORY_TYPE = 10;
    private SelectSysCategoryNextAdapter mLeftAdapter = null;
    private SelectSysCategoryThridNextAdapter mRightAdapter = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_syscategory_next;
    }

    @Override
    protected void initWidget() {
        text_title.setText("类目选择");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Only the intent is checked for null; the extras are assumed present, and mNextItem is
        // used below even if no intent arrived.
        if (intent != null)
            mNextItem = (Category.ChildsBean) intent.getExtras().getSerializable("child");

        //默认左边listview显示，右边listview不显示
        left_listview.setVisibility(View.VISIBLE);
        right_listview.setVisibility(View.GONE);

        // The left adapter gets the received category's children and this activity as its
        // selection callback.
        List<Category.ChildsBean> beans = mNextItem.getChilds();
        mLeftAdapter = new SelectSysCategoryNextAdapter(this, beans, this);
        left_listview.setAdapter(mLeftAdapter);
    }

    @OnClick(R.id.button_title_left)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Handles a left-list selection: it recolours the visible rows and then either reports that
     * there are no deeper categories or fills the right list with the chosen entry's children.
     */
    @Override
    public void selectSysCategoryBackFeed(Category.ChildsBean bean, TextView textview) {
        //遍历所有的Item，设置选中与未选中的文字颜色
        for (int i = 0; i < left_listview.getChildCount(); i++) {
            View view = left_listview.getChildAt(i);
            if (view instanceof LinearLayout) {
                TextView nameTxt = (TextView) ((LinearLayout) view).findViewById(R.id.shopgood_name);
                if (nameTxt != null && nameTxt == textview) {
                    nameTxt.setTextColor(getResources().getColor(R.color.list_select));
                } else {
                    nameTxt.setTextColor(getResources().getColor(R.color.t_1));
                }
            }
        }

        // Colours the tapped text again directly, so it is highlighted even if it was not among
        // the rows checked above.
        textview.setTextColor(getResources().getColor(R.color.list_select));

        // With no children, the right list keeps whatever it showed before, and stays hidden on
        // the first tap.
        if (bean == null || bean.getChilds() == null || bean.getChilds().size() <= 0) {
            ToastUtil.showToast(this, "该类目下没有子类目了");
            return;
        }

        left_listview.setVisibility(View.VISIBLE);
        right_listview.setVisibility(View.VISIBLE);

        // Final so the click handler below can look up the tapped entry in this same list.
        final List<Category.ChildsBean> items = bean.getChilds();
        mRightAdapter = new SelectSysCategoryThridNextAdapter(this, items);
        right_listview.setAdapter(mRightAdapter);
        right_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This bean is the tapped right-hand entry and hides the method's parameter of the
                // same name.
                Category.ChildsBean bean = items.get(position);
                // When nothing is stored yet, a new empty list object is used.
                OffenUseCategoryBean offencategory = (OffenUseCategoryBean) getDataKeeper().get("offencategory");
                if (offencategory == null) {
                    offencategory = new OffenUseCategoryBean();
                }
                // The saved list is updated only when it holds five or fewer entries.
                if (offencategory.getBeans().size() <= 5) {
                    Category.ChildsBean error = null;
                    for (Category.ChildsBean childsBean : offencategory.getBeans()) {
                        // Looks for an entry with the received category's id, not the tapped
                        // entry's, so that category can be moved to the front instead of
                        // duplicated.
                        if (childsBean.getId() == mNextItem.getId()) {
                            error = childsBean;
                        }
                    }
                    if (error != null) {
                        //如果已存在该类目，将该类目删除
                        offencategory.getBeans().remove(error);
                    }
                    // After any duplicate is removed, a full list drops its last and oldest entry.
                    // For example, five entries with no duplicate become four and then five again
                    // after the insert.
                    if (offencategory.getBeans().size() == 5) {
                        //如果常用类目列表已有5个类目，则将最后一个类目删除
                        offencategory.getBeans().remove(offencategory.getBeans().size() - 1);
                    }
                    // The received category, not the tapped entry, goes in at index 0, so the list
                    // runs from most recent to oldest.
                    offencategory.getBeans().add(0, mNextItem);
                    //保存常用类目
                    getDataKeeper().put("offencategory", offencategory);
                }

                //返回类目名称和id
                Intent intent = new Intent();
                // The caller gets the tapped right-hand entry's name and id.
                intent.putExtra("name", bean.getName());
                intent.putExtra("id", bean.getId());
                SysCategoryNextActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
