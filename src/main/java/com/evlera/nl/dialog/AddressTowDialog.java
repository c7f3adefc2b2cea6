/*
 * Two-tier picker over a JoinCityBean: provinces come from getResult() and each province's cities
 * from its getChilds(). The two setData overloads swap the list view between CitySelectTwoAdapter
 * and CitySelectOneAdapter and replace the item handler to match. The chosen province and city are
 * kept as text and tag of the header TextViews. Submit requires both labels before passing the
 * tags to DialogOnSuccess.
 */
package com.evlera.nl.dialog;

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
import com.evlera.nl.adapter.CitySelectOneAdapter;
import com.evlera.nl.adapter.CitySelectTwoAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.City;
import com.evlera.nl.bean.JoinCityBean;
import com.evlera.nl.core.util.ToastUtil;

import java.util.List;

/**
 * 两级城市选择
 */
public class AddressTowDialog implements View.OnClickListener {
    private ListView mCityListView = null;
    private CitySelectTwoAdapter mAdapter = null;
    private CitySelectOneAdapter cmAdapter = null;
    private List<City.ResultBean.DataBean> mCitySItems = null;
    /**
     * Must be non-null with a result list, because the constructor's setData() reads it straight
     * away.
     */
    JoinCityBean joinCityBean;
    private Context context;
    private Dialog mShareDialog;
    private TextView shengfen;
    private TextView chengshi;
    private TextView quxian;
    private TextView close;
    private TextView submit;
    LinearLayout select_linear;
    DialogOnSuccess onSuccess;




    public AddressTowDialog(final Context context, JoinCityBean joinCityBean, DialogOnSuccess onSuccess) {
        this.joinCityBean = joinCityBean;
        this.context = context;
        this.onSuccess = onSuccess;
        mShareDialog = new Dialog(context, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mShareDialog.setCancelable(true);
        final Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); // 添加动画
        // Uses the same layout as the three-tier picker, but only the province and city labels are
        // filled here.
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
        // Opens on the province list.
        setData();
    }

    /**
     * 设置省份数据
     *
     */
    private void setData() {

        // The context is cast to BaseActivity, so the dialog has to be created from one.
        mAdapter = new CitySelectTwoAdapter((BaseActivity) context, joinCityBean.getResult());
        mCityListView.setAdapter(mAdapter);

        mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select_linear.setVisibility(View.VISIBLE);
                // Switches the list to this province's cities. The province label and tag are then
                // set, and the city label is cleared so submit asks for a new city.
                setData(joinCityBean.getResult().get(position));
                shengfen.setText(joinCityBean.getResult().get(position).getName());
                shengfen.setTag(joinCityBean.getResult().get(position));
                chengshi.setText("");
            }
        });
    }

    /**
     * 设置城市数据
     *
     */
    public void setData(final JoinCityBean.ResultBean bean) {

        // bean is final so the item handler below can index its child list by the clicked
        // position. This assumes the adapter shows getChilds() in the same order.
        cmAdapter = new CitySelectOneAdapter((BaseActivity) context, bean.getChilds());
        mCityListView.setAdapter(cmAdapter);

        mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chengshi.setText(bean.getChilds().get(position).getName());
                // The tag is cast back to ChildsBean on submit.
                chengshi.setTag(bean.getChilds().get(position));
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
                // Both labels must be non-empty. A province picked without a city gets the city
                // prompt.
                if (TextUtils.isEmpty(shengfen.getText())) {
                    ToastUtil.showToast(context, "请选择省份");
                }else if (TextUtils.isEmpty(chengshi.getText())) {
                    ToastUtil.showToast(context, "请选择城市");
                }else {
                    onSuccess.success((JoinCityBean.ResultBean) shengfen.getTag(),(JoinCityBean.ResultBean.ChildsBean) chengshi.getTag());
                    mShareDialog.dismiss();
                }
                break;
            case R.id.close:
                mShareDialog.dismiss();
                break;
            case R.id.shengfen:
                // Back to the province list; the labels keep their values until a new province is
                // picked.
                setData();
                break;
            case R.id.chengshi:
                // Reopens the cities of the chosen province, and is ignored until a province has
                // been picked.
                if (shengfen.getTag() != null) {
                    JoinCityBean.ResultBean dataBean = (JoinCityBean.ResultBean) shengfen.getTag();
                    setData(dataBean);//根据当前相应获取子级数据
                }
                break;

            default:
                break;
        }

    }


    /**
     * Receives the chosen province and the chosen city.
     */
    public interface DialogOnSuccess {
        void success(JoinCityBean.ResultBean shengfen, JoinCityBean.ResultBean.ChildsBean chengshi);
    }
}
