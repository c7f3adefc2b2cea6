/*
 * Bottom-sheet dialog for choosing a product's specs and quantity. setData fills the header (name,
 * price, stock, and image via Glide) and sets the submit button's label and background from the
 * type. It also creates the DialogSpecAdapter that holds the selection. getChick, getSpec and
 * getSpecName all read that adapter, so they work only after setData. The plus and minus buttons
 * adjust the quantity text, which getNums returns trimmed.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.adapter.DialogSpecAdapter;
import com.evlera.nl.bean.SpecAddBean;

import java.util.List;
import java.util.Map;

public class SpecDialog implements View.OnClickListener {
    private Dialog mShareDialog;
    private Context context;
    private ImageView colose;
    private ImageView good_image;
    TextView good_name;
    TextView good_price;
    TextView good_stock;
    TextView submit;
    RecyclerView spec_item;
    TextView reduce;
    TextView add;
    EditText numbers;
    DialogSpecAdapter mAdapter;
    private int type;
    private String name;
    private String price;
    private String stock;
    private String imageUrl;
    private List<SpecAddBean.ResultBean> spec;
    /**
     * Slides in at the bottom with the share animation, spans the full screen width, and closes on
     * back press or an outside touch; it is not shown until show() is called.
     */
    public SpecDialog(Context context) {
        this.context = context;
        mShareDialog = new Dialog(context, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(context, R.layout.dialog_spec, null);
        colose=(ImageView)view.findViewById(R.id.colose);
        good_image=(ImageView)view.findViewById(R.id.good_image);
        good_name=(TextView)view.findViewById(R.id.good_name);
        good_price=(TextView)view.findViewById(R.id.good_price);
        good_stock=(TextView)view.findViewById(R.id.good_stock);
        submit=(TextView)view.findViewById(R.id.submit);
        colose=(ImageView)view.findViewById(R.id.colose);
        spec_item=(RecyclerView)view.findViewById(R.id.spec_item);
        reduce=(TextView)view.findViewById(R.id.reduce);
        add=(TextView)view.findViewById(R.id.add);
        numbers=(EditText)view.findViewById(R.id.numbers);
        reduce.setOnClickListener(this);
        add.setOnClickListener(this);
        colose.setOnClickListener(this);
        submit.setOnClickListener(this);
        //设置显示内容
        window.setContentView(view);
        //设置窗口宽度为充满全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * type picks the submit label: 0 is the cart with its own background; 1 buy, 2 exchange and 3
     * flash purchase share the buy background; other values leave the button as it was. Each call
     * builds a new adapter, dropping earlier selections.
     */
    public void setData(int type, String name, String price, String stock, String imageUrl,List<SpecAddBean.ResultBean> spec) {
        this.type = type;
        this.name = name;
        this.price = price;
        this.stock = stock;
        this.imageUrl = imageUrl;
        this.spec = spec;
        if (type == 0) {//加入购物车
            submit.setText("加入购物车");
            submit.setBackgroundResource(R.mipmap.jiarigouwuche);
        } else if (type == 1) {//立即购买
            submit.setText("立即购买");
            submit.setBackgroundResource(R.mipmap.lijigoumai);
        } else if (type == 2) {//立即兑换
            submit.setText("立即兑换");
            submit.setBackgroundResource(R.mipmap.lijigoumai);
        }else if (type == 3) {//立即抢购
            submit.setText("立即抢购");
            submit.setBackgroundResource(R.mipmap.lijigoumai);
        }
        good_name.setText(name);
        good_price.setText(price);
        good_stock.setText("库存" + stock + "件");
        Glide.with(context).load(imageUrl).into(good_image);
        initSepc();
    }

    public void initSepc() {
        spec_item.setFocusableInTouchMode(false);
        spec_item.requestFocus();
        spec_item.setNestedScrollingEnabled(false);
        spec_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        spec_item.setHasFixedSize(true);
        mAdapter = new DialogSpecAdapter(spec, context);
        spec_item.setAdapter(mAdapter);
    }

    public void show() {
        mShareDialog.show();
    }

    public void dismiss() {
        mShareDialog.dismiss();
    }

    public void setSubmit(View.OnClickListener l) {
        submit.setOnClickListener(l);
    }

    public Map<String, SpecAddBean.ResultBean.ChildsBean> getChick() {
        return mAdapter.getCheck();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                setNumbers(1);
                break;
            case R.id.reduce:
                setNumbers(0);
                break;
            case R.id.colose:
                mShareDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * clicktype 0 decrements and anything else increments; minus is disabled when the count
     * reaches 1 and re-enabled on any increment. Example: 3 then minus gives 2 with minus still
     * on, and minus again gives 1 and disables it. An empty field is reset to 1 without applying
     * the click.
     */
    public void setNumbers(int clicktype) {
        if (TextUtils.isEmpty(numbers.getText().toString().trim())) {
            numbers.setText("1");
            reduce.setEnabled(false);
        } else {
            int num = Integer.parseInt(numbers.getText().toString().trim());
            if (clicktype == 0) {
                // Values of 1 or less, including 0 or negatives typed by hand, are clamped to 1.
                if (num <= 1) {
                    num = 1;
                    reduce.setEnabled(false);
                }
                else if (--num == 1) {
                    reduce.setEnabled(false);
                }
            } else {
                num++;
                reduce.setEnabled(true);
            }
            numbers.setText(num + "");
        }
    }

    public String getNums() {
        return numbers.getText().toString().trim();
    }

    /**
     * Returns an empty string unless the adapter holds at least one choice per spec group.
     * Otherwise each entry adds its key and its child id, comma-separated: keys a and b with ids 5
     * and 7 give "a,5,b,7", in the map's key order.
     */
    public String getSpec() {
        Map<String, SpecAddBean.ResultBean.ChildsBean> map = mAdapter.getCheck();
        String specStr = "";
        if (map.size() >= spec.size()) {
            for (String key : map.keySet()) {
                if (specStr.equals("")) {
                    specStr += key;
                } else {
                    specStr += "," + key;
                }
                specStr += "," + map.get(key).getId();
            }
        }
        return specStr;
    }
    /**
     * Joins the chosen children's names with three spaces in the map's key order; unlike getSpec,
     * it does not require every group to be chosen.
     */
    public String getSpecName() {
        Map<String, SpecAddBean.ResultBean.ChildsBean> map = mAdapter.getCheck();
        String specStr = "";
        for (String key : map.keySet()) {
            if (specStr.equals("")) {
                specStr += map.get(key).getName();
            } else {
                specStr += "   " + map.get(key).getName();
            }

        }
        return specStr;
    }

}
