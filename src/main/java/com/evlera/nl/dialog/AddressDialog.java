/*
 * Bottom-sheet picker that walks a province, city and district hierarchy held as one flat list in
 * the first result of a City. setData(pid) keeps the entries whose pid matches and rebinds the
 * list view and its item handler. Picking an entry stores it as the text and tag of the matching
 * header TextView and, up to the configured level, loads its children by id. Submit checks the
 * header texts against level before handing the three tags to DialogOnSuccess.
 */
package com.evlera.nl.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.adapter.CitySelectAdapter;
import com.evlera.nl.bean.City;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog implements View.OnClickListener {
    private ListView mCityListView = null;
    private CitySelectAdapter mAdapter = null;
    private List<City.ResultBean.DataBean> mCitySItems = null;
    /**
     * Source of all entries; only getResult().get(0) is read, and parent and child entries are
     * linked through pid and id.
     */
    City tCity;
    private Context context;
    private Dialog mShareDialog;
    private TextView shengfen;
    private TextView chengshi;
    private TextView quxian;
    private TextView close;
    private TextView submit;
    LinearLayout select_linear;
    DialogOnSuccess onSuccess;
    /**
     * Number of tiers the user must choose: 1 means province only, 2 adds city, 3 adds district.
     * It limits both drilling down and the submit checks.
     */
    private int level;



    /**
     * Defaults level to 3, so province, city and district are all required.
     */
    public AddressDialog(final Context context, City tCity, DialogOnSuccess onSuccess) {
        this(context,tCity,3,onSuccess);
    }
    /**
     *
     * @param level 等级：1省2省市 3省市区，默认3
     */
    public AddressDialog(final Context context, City tCity, int level, DialogOnSuccess onSuccess) {
        this.tCity = tCity;
        this.context = context;
        this.level=level;
        this.onSuccess = onSuccess;
        mShareDialog = new Dialog(context, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mShareDialog.setCancelable(true);
        final Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); // 添加动画
        View view = View.inflate(context, R.layout.address_dialog, null);
        mCityListView = (ListView) view.findViewById(R.id.city_listview);
        shengfen = (TextView) view.findViewById(R.id.shengfen);
        chengshi = (TextView) view.findViewById(R.id.chengshi);
        quxian = (TextView) view.findViewById(R.id.quxian);
        close = (TextView) view.findViewById(R.id.close);
        submit = (TextView) view.findViewById(R.id.submit);
        select_linear = (LinearLayout) view.findViewById(R.id.select_linear);

        close.setOnClickListener(this);
        shengfen.setOnClickListener(this);
        chengshi.setOnClickListener(this);
        quxian.setOnClickListener(this);
        submit.setOnClickListener(this);

        window.setContentView(view);

        // 宽度铺满屏幕，高度自适应
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Starts at the top tier, because the item handler treats entries with pid 0 as provinces.
        setData(0);
    }

    /**
     * 设置数据
     *
     * @param pid 返回pid下的信息
     */
    private void setData(int pid) {
        // A new list is built on each call. If the City, its result list or the first result's
        // data is null or empty, the list stays empty and the list view shows no rows.
        mCitySItems = new ArrayList<>();
        if (this.tCity != null && this.tCity.getResult() != null && !this.tCity.getResult().isEmpty() && this.tCity.getResult().get(0) != null) {
            City.ResultBean result=this.tCity.getResult().get(0);
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                List<City.ResultBean.DataBean> dataBeans = result.getData();
                for (City.ResultBean.DataBean dataBean : dataBeans) {
                    if (dataBean.getPid() == pid) {
                        mCitySItems.add(dataBean);
                    }
                }
            }
        }

        // The context is cast to Activity, so the dialog must be built from an Activity context.
        mAdapter = new CitySelectAdapter((Activity) context, mCitySItems);
        mCityListView.setAdapter(mAdapter);

        mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tier is inferred from the clicked entry: pid 0 is a province, level 2 is a
                // city, and anything else is taken as a district.
                if (mCitySItems.get(position).getPid() == 0) {
                    select_linear.setVisibility(View.VISIBLE);
                    shengfen.setText(mCitySItems.get(position).getName());
                    shengfen.setTag(mCitySItems.get(position));
                    // Clearing the lower labels makes submit ask for city and district again after
                    // a new province is picked.
                    chengshi.setText("");
                    quxian.setText("");
                    // With level 1 the list stays on provinces and the user can submit at once.
                    // With level 2 or 3 the cities of this province, those with pid equal to its
                    // id, replace the list.
                    if (level>1) {
                        setData(mCitySItems.get(position).getId());//根据当前相应获取子级数据
                    }
                } else if (mCitySItems.get(position).getLevel()==2) {
                    chengshi.setText(mCitySItems.get(position).getName());
                    chengshi.setTag(mCitySItems.get(position));
                    quxian.setText("");
                    // Only level 3 goes on to load districts. With level 2, a city tap just fills
                    // the city label and the list keeps showing cities.
                    if (level>2) {
                        setData(mCitySItems.get(position).getId());//根据当前相应获取子级数据
                    }

                }else {
                    quxian.setText(mCitySItems.get(position).getName());
                    quxian.setTag(mCitySItems.get(position));
                }
            }
        });
    }

    public void show() {
        mShareDialog.show();
    }

    public void dismiss() {
        mShareDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Checks run top down and stop at the first empty label. For example, with level
                // 2, an empty district label passes, and the district tag handed on is null if no
                // district was ever picked.
                if (TextUtils.isEmpty(shengfen.getText())) {
                    ToastUtil.showToast(context, "请选择省份");
                }else if (TextUtils.isEmpty(chengshi.getText())&&level>1) {
                    ToastUtil.showToast(context, "请选择城市");
                }else if (TextUtils.isEmpty(quxian.getText())&&level>2) {
                    ToastUtil.showToast(context, "请选择地区");
                } else {
                    // The tags hold the DataBean entries set by the item handler; a tag for a tier
                    // beyond level may be null.
                    onSuccess.success((City.ResultBean.DataBean) shengfen.getTag(),(City.ResultBean.DataBean) chengshi.getTag(),(City.ResultBean.DataBean) quxian.getTag());
                    mShareDialog.dismiss();
                }
                break;
            case R.id.close:
                mShareDialog.dismiss();
                break;
            case R.id.shengfen:
                // Returns to the province list without clearing the current labels or tags.
                setData(0);
                break;
            case R.id.chengshi:
                // Reloads the cities of the chosen province so the city can be changed.
                if (chengshi.getTag() != null) {
                    City.ResultBean.DataBean dataBean = (City.ResultBean.DataBean) shengfen.getTag();
                    setData(dataBean.getId());//根据当前相应获取子级数据
                }
                break;
            case R.id.quxian:
                // Reloads the districts of the chosen city so the district can be changed.
                if (quxian.getTag() != null) {
                    City.ResultBean.DataBean dataBean = (City.ResultBean.DataBean) chengshi.getTag();
                    setData(dataBean.getId());//根据当前相应获取子级数据
                }
                break;

            default:
                break;
        }

    }


    /**
     * Receives the chosen province, city and district entries in that order.
     */
    public interface DialogOnSuccess {
        void success(City.ResultBean.DataBean shengfen, City.ResultBean.DataBean chengshi, City.ResultBean.DataBean quxian);
    }
}
