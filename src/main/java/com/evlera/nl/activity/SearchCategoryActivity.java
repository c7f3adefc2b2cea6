/*
 * Searches a three-level category tree for the typed text and lets the user pick a result.
 * initData reads the tree from getDataKeeper under "syscategory" and creates the result handler.
 * Pressing Enter runs search, which fills mItems with one row per match and posts message 0 so the
 * handler shows the list. Tapping a row opens SysCategoryNextActivity for that row's top-level
 * category with request code 10, and an OK result carrying an id is passed back as this screen's
 * own result before it finishes.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SearchSysCategoryAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.Category;
import com.evlera.nl.bean.Category.ChildsBean;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryActivity extends BaseActivity implements View.OnClickListener {

    public static final int SEARCH_SYS_CATEGORY_RESULT = 8;
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.search_result_listview)
    ListView search_result_listview;
    @Bind(R.id.et_search)
    EditText et_search;

    @Bind(R.id.title_right)
    TextView title_right;
    /**
     * Created in initData; searchContentType posts to it after each search that has a tree to
     * search.
     */
    private Handler mHandler = null;
    private QUMITipDialog mDialog = null;
    /**
     * The tree to search; while it is null a search does nothing at all, not even the empty-result
     * toast.
     */
    private Category mCategory = null;
    /**
     * Rows of the latest search, rebuilt in place by searchContentType and read by the handler,
     * the adapter and the row click listener; finish sets it to null.
     */
    private List<SearchResultItem> mItems;
    private SearchSysCategoryAdapter mAdapter = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_category;
    }

    @Override
    protected void initWidget() {

        // Enter is consumed on both key actions so the box does not get it, while the keyboard is
        // hidden and search runs only on ACTION_UP.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        switch (event.getAction()) {
                            case KeyEvent.ACTION_UP:
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchCategoryActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                search();
                                return true;
                            default:
                                return true;
                        }
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void search() {
        String content = et_search.getText().toString();
        // Blank text only shows a toast; otherwise the untrimmed text is matched, so surrounding
        // spaces become part of the substring.
        if (content == null || content.trim().length() <= 0) {
            ToastUtil.showToast(this, "搜索内容不能为空");
            return;
        }
        searchContentType(content);
    }

    @Override
    protected void initData() {
        // A missing entry leaves mCategory null, which makes every later search silent.
        mCategory = (Category) getDataKeeper().get("syscategory");
        mItems = new ArrayList<SearchResultItem>();
        // Results are shown through a message to this handler, so the list updates after the
        // current key event finishes. Only what == 0 is handled. An empty result shows a toast
        // and clears any rows already shown.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        if (mItems.size() <= 0) {
                            ToastUtil.showToast(SearchCategoryActivity.this, "没有搜索到相关类目");
                            if (mAdapter != null) {
                                showListView();
                            }
                        } else {
                            showListView();
                        }
                        break;
                    default:
                        break;
                }

            }
        };
    }

    private void showListView() {
        // A new adapter over the same mItems list is set on each search, and the click listener
        // indexes mItems by position, so rows and items line up only while the adapter shows the
        // list in order.
        mAdapter = new SearchSysCategoryAdapter(this, mItems);
        search_result_listview.setAdapter(mAdapter);
        search_result_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchResultItem item = mItems.get(position);

                // Every row's parent is its top-level node, so even a level-three match opens the
                // top-level category, not the matched one.
                if (item.getParentBean() != null) {
                    goSysCategoryPage(item.getParentBean());
                }
            }
        });
    }

    private void goSysCategoryPage(Category.ChildsBean childs) {

        // A node with a null or empty child list shows a toast instead; request code 10 is the one
        // onActivityResult handles.
        if (childs == null || childs.getChilds() == null || childs.getChilds().size() <= 0) {
            ToastUtil.showToast(this, "该类目下没有子类目了");
        } else {
            Intent intent = new Intent(this, SysCategoryNextActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("child", childs);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10);
        }
    }

    @OnClick({R.id.button_title_left, R.id.title_right})
    @Override
    public void onClick(View v) {
        // Both title buttons close the screen without setting a result.
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.title_right:
                finish();
                break;
        }
    }


    /**
     * Matching uses String.contains, so it is case-sensitive, and it checks every node at levels
     * one, two and three. A matching level-three node always gives a row "one/two/three"; a
     * matching level-two node gives "one/two" only when none of its children matched; a matching
     * level-one node gives "one" only when nothing beneath it produced a row. For example, with
     * Fruit > Apple > Red Apple, searching "Apple" yields only "Fruit/Apple/Red Apple", while
     * searching "Fruit" yields "Fruit".
     */
    private void searchContentType(String content) {
        if (mCategory != null) {
            List<ChildsBean> one = mCategory.getResult();

            // Results are cleared only when a tree exists, so with no tree the previous rows stay
            // on screen.
            mItems.clear();
            for (ChildsBean beanOne : one) {
                if (beanOne.getName().contains(content)) {
                    // Set once any row has been added under beanOne, which suppresses the bare
                    // "one" row below.
                    boolean hereInTwo = false;
                    if (beanOne.getChilds() != null) {
                        for (ChildsBean beanTwo : beanOne.getChilds()) {
                            if (beanTwo.getName().contains(content)) {
                                // An empty child list behaves like a null one: the loop adds
                                // nothing and the "one/two" row is added.
                                boolean isHereThree = false;
                                if (beanTwo.getChilds() != null) {
                                    for (ChildsBean beanThree : beanTwo.getChilds()) {
                                        if (beanThree.getName().contains(content)) {
                                            SearchResultItem item = new SearchResultItem();
                                            item.setName(beanOne.getName() + "/" + beanTwo.getName() + "/" + beanThree.getName());
                                            item.setParentBean(beanOne);
                                            item.setBean(beanThree);
                                            mItems.add(item);
                                            hereInTwo = true;
                                            isHereThree = true;
                                        }
                                    }
                                    if (!isHereThree) {
                                        SearchResultItem item = new SearchResultItem();
                                        item.setName(beanOne.getName() + "/" + beanTwo.getName());
                                        item.setParentBean(beanOne);
                                        item.setBean(beanTwo);
                                        mItems.add(item);
                                        hereInTwo = true;
                                    }
                                } else {
                                    SearchResultItem item = new SearchResultItem();
                                    item.setName(beanOne.getName() + "/" + beanTwo.getName());
                                    item.setParentBean(beanOne);
                                    item.setBean(beanTwo);
                                    mItems.add(item);
                                    hereInTwo = true;
                                }
                            } else {
                                // A level-two node that does not match adds no row of its own,
                                // only rows for its matching children.
                                if (beanTwo.getChilds() != null) {
                                    for (ChildsBean beanThree : beanTwo.getChilds()) {
                                        if (beanThree.getName().contains(content)) {
                                            SearchResultItem item = new SearchResultItem();
                                            item.setName(beanOne.getName() + "/" + beanTwo.getName() + "/" + beanThree.getName());
                                            item.setParentBean(beanOne);
                                            item.setBean(beanThree);
                                            mItems.add(item);
                                            hereInTwo = true;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when beanOne matched; without this, a matching top-level
                        // category whose children all fail to match would give no row.
                        if (!hereInTwo) {
                            SearchResultItem item = new SearchResultItem();
                            item.setParentBean(beanOne);
                            item.setName(beanOne.getName());
                            item.setBean(beanOne);
                            mItems.add(item);
                        }
                    } else {
                        // A matching top-level node with a null child list always gives its own
                        // row.
                        SearchResultItem item = new SearchResultItem();
                        item.setParentBean(beanOne);
                        item.setName(beanOne.getName());
                        item.setBean(beanOne);
                        mItems.add(item);
                    }
                } else {
                    // When the top-level name does not match, the same descent runs but no "one"
                    // row can be added, so no flag is needed.
                    if (beanOne.getChilds() != null) {
                        for (ChildsBean beanTwo : beanOne.getChilds()) {
                            if (beanTwo.getName().contains(content)) {
                                boolean isHereThree = false;
                                if (beanTwo.getChilds() != null) {
                                    for (ChildsBean beanThree : beanTwo.getChilds()) {
                                        if (beanThree.getName().contains(content)) {
                                            SearchResultItem item = new SearchResultItem();
                                            item.setName(beanOne.getName() + "/" + beanTwo.getName() + "/" + beanThree.getName());
                                            item.setParentBean(beanOne);
                                            item.setBean(beanThree);
                                            mItems.add(item);
                                            isHereThree = true;
                                        }
                                    }
                                    if (!isHereThree) {
                                        SearchResultItem item = new SearchResultItem();
                                        item.setName(beanOne.getName() + "/" + beanTwo.getName());
                                        item.setParentBean(beanOne);
                                        item.setBean(beanTwo);
                                        mItems.add(item);
                                    }
                                } else {
                                    SearchResultItem item = new SearchResultItem();
                                    item.setName(beanOne.getName() + "/" + beanTwo.getName());
                                    item.setParentBean(beanOne);
                                    item.setBean(beanTwo);
                                    mItems.add(item);
                                }
                            } else {
                                if (beanTwo.getChilds() != null) {
                                    for (ChildsBean beanThree : beanTwo.getChilds()) {
                                        if (beanThree.getName().contains(content)) {
                                            SearchResultItem item = new SearchResultItem();
                                            item.setName(beanOne.getName() + "/" + beanTwo.getName() + "/" + beanThree.getName());
                                            item.setParentBean(beanOne);
                                            item.setBean(beanThree);
                                            mItems.add(item);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Sent even when mItems is empty, so the handler can show the no-results toast.
            mHandler.sendEmptyMessage(0);
        }
    }


    /**
     * One result row: name is the slash-joined path of names, parentBean is always the top-level
     * node it was found under, and bean is the node whose name ends that path.
     */
    public class SearchResultItem {

        public Category.ChildsBean parentBean;
        public String name;
        public Category.ChildsBean bean;

        public Category.ChildsBean getParentBean() {
            return parentBean;
        }

        public void setParentBean(Category.ChildsBean parentBean) {
            this.parentBean = parentBean;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Category.ChildsBean getBean() {
            return bean;
        }

        public void setBean(Category.ChildsBean bean) {
            this.bean = bean;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 10 with RESULT_OK and an id extra is relayed; -1 is the default when the
        // extra is absent, and then this screen stays open. The relayed name and id become this
        // activity's result.
        switch (requestCode) {
            case 10://二级类目
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("name");
                    int id = data.getIntExtra("id", -1);
                    if (id != -1) {
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        intent.putExtra("id", id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the dialog on first use and returns the same instance afterwards.
     */
    private QUMITipDialog getLoadingDialog() {
        if (mDialog == null) {
            mDialog = new QUMITipDialog.Builder(mContext)
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }
        return mDialog;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish; the null check lets finish be called more than once without
        // failing.
        if (mItems != null) {
            mItems.clear();
            mItems = null;
        }
    }
}
