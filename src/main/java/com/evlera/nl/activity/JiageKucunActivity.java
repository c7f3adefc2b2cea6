/*
 * Edits one price and stock entry (price, original price, unit, stock count, import duty, country)
 * and hands it back as a "kc_item" result. initData reads the country list from the data keeper.
 * If launched with a "kc_item" extra, it prefills the form from it, and it installs filters that
 * cap decimals on the money fields. Clicks reach onClick, which opens the unit list dialog, opens
 * the country list dialog, or calls processData. processData validates the form, builds a new
 * PriceKuCunBean and finishes with RESULT_OK. The chosen unit id and country id live as view tags
 * on kc_unit and country_name, and processData reads them back.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.adapter.SelectCountryAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.Category;
import com.evlera.nl.bean.Country;
import com.evlera.nl.bean.PriceKuCunBean;
import com.evlera.nl.core.util.ToastUtil;

import java.util.List;

public class JiageKucunActivity extends BaseActivity implements View.OnClickListener  {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;

    @Bind(R.id.text_title)
    TextView text_title; // 主标题

    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.country_name)
    TextView country_name; // 国家名称

    @Bind(R.id.kc_price)
    EditText kc_price; // 产品价格

    @Bind(R.id.kc_oldprice)
    EditText kc_oldprice; // 产品原价

    @Bind(R.id.kc_unit)
    TextView kc_unit; // 产品单位

    @Bind(R.id.kc_number)
    EditText kc_number; // 库存数量

    @Bind(R.id.kc_jinkoushui)
    EditText kc_jinkoushui; // 进口税

    /**
     * Country data read from the data keeper. While it is null, the country button does nothing.
     */
    private Country mCountry = null;

    public static final int KC_WHOLE_ITEM = 6;

    /**
     * Entry being edited, from the intent extra. If null, the form starts empty.
     */
    private PriceKuCunBean mUpdateKuCunItem = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_jiage_kucun;
    }

    @Override
    protected void initWidget() {
        text_title.setText("价格库存");

    }

    @Override
    protected void initData() {
        // Read under the key "country". The cast throws if a different type was stored there.
        mCountry = (Country)getDataKeeper().get("country");

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mUpdateKuCunItem = (PriceKuCunBean)bundle.getSerializable("kc_item");
            }
        }

        // 限制单价格式：最多两位小数
        kc_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A lone "." typed into an empty field becomes "0.", and returning null accepts input
        // unchanged. Example: with "12.3", typing "4" at the end is accepted because ".3" has
        // length 2. With "12.34", a digit after the dot is dropped, but typing "9" before the dot
        // (dstart not past index) gives "912.34".
        kc_price.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }

                // Once two digits follow the dot, every insertion after the dot is dropped. For example, "12.34"
                // gives ".34", whose length is 3.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3 && dstart > index) {
                        return "";
                    }
                }

                return null;
            }
        }});


        // 限制原价格式：最多两位小数
        kc_oldprice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Same as the price filter but without the dstart test. Once two decimals exist, any
        // insertion anywhere, even before the dot, is dropped until a character is deleted.
        kc_oldprice.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }

                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }

                return null;
            }
        }});


        // 限制进口税格式：最多两位小数
        kc_jinkoushui.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Import duty uses the same rule as the original price field.
        kc_jinkoushui.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }

                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }

                return null;
            }
        }});

        if (mUpdateKuCunItem != null) {
            kc_price.setText(mUpdateKuCunItem.getPrice() + "");
            kc_oldprice.setText(mUpdateKuCunItem.getOldPrice());

            // Unit ids 0, 1 and 2 map to the same names the unit dialog sets for positions 0 to 2.
            // Any other id leaves the text empty, so processData refuses to save until a unit is
            // picked.
            kc_unit.setTag(mUpdateKuCunItem.getUnitId());
            String unitName = "";
            if (mUpdateKuCunItem.getUnitId() == 0) {
                unitName = "台";
            } else if (mUpdateKuCunItem.getUnitId() == 1) {
                unitName = "套";
            } else if (mUpdateKuCunItem.getUnitId() == 2) {
                unitName = "件";
            }
            kc_unit.setText(unitName);



            kc_number.setText(mUpdateKuCunItem.getStockNum() + "");
            // A duty of 0 or less shows an empty field, so saving without typing one leaves the
            // import duty unset on the new bean.
            if (mUpdateKuCunItem.getImportDuty() > 0.0f)
                kc_jinkoushui.setText(mUpdateKuCunItem.getImportDuty() + "");

            // The country tag is only set together with the name, matching processData, which
            // reads the tag only when the name is non-empty.
            if (mUpdateKuCunItem.getCountryName() != null) {
                country_name.setText(mUpdateKuCunItem.getCountryName());
                country_name.setTag(mUpdateKuCunItem.getCountryId());
            }

        }
    }

    @OnClick({R.id.button_title_left, R.id.save, R.id.guojia_guan, R.id.kc_danwei})
    @Override
    public void onClick(View v) {
        // Each case is one of the ids in @OnClick. The binder forwards all four of them here.
        switch (v.getId()) {
            case R.id.button_title_left: // 返回

                finish();

                break;

            case R.id.save: // 保存数据

                processData();

                break;

            case R.id.kc_danwei:
                // 单位
                showOperationDialog(R.array.kc_danwei);

                break;

            case R.id.guojia_guan: // 国家选择

                // The dialog opens only when the first result has a non-empty data list. Otherwise
                // the click is silently ignored.
                if (mCountry == null) break;
                if (mCountry.getResult() == null || mCountry.getResult().size() <= 0) break;
                if (mCountry.getResult().get(0).getData() == null || mCountry.getResult().get(0).getData().size() <= 0) break;

                List<Category.ChildsBean> items = mCountry.getResult().get(0).getData();

                showCountryTypeDialog(items);

                break;

            default:
                break;
        }
    }

    // 处理数据
    private void processData() {
        // 产品价格
        String price = kc_price.getText().toString();
        if (price == null || price.trim().length() <= 0) {
            ToastUtil.showToast(JiageKucunActivity.this, "产品价格不能为空");
            return;
        } else if (price.trim().startsWith(".")) {
            ToastUtil.showToast(JiageKucunActivity.this, "产品价格格式不正确");
            return;
        }

        price = price.trim();


        String danwei = kc_unit.getText().toString();
        if (danwei == null || danwei.trim().length() <= 0) {
            ToastUtil.showToast(JiageKucunActivity.this, "产品单位不能为空");
            return;
        }

        String number = kc_number.getText().toString();
        if (number == null || number.trim().length() <= 0) {
            ToastUtil.showToast(JiageKucunActivity.this, "库存数量不能为空");
            return;
        }

        String jinkoushui = kc_jinkoushui.getText().toString();
        if (jinkoushui != null && jinkoushui.trim().length() > 0) {
            if (jinkoushui.trim().startsWith(".")) {
                ToastUtil.showToast(JiageKucunActivity.this, "进口税格式不正确");
                return;
            }
        }

        String oldPrice = kc_oldprice.getText().toString();

        // A fresh bean is built on every save, so nothing from mUpdateKuCunItem is carried over
        // except what the form fields hold.
        PriceKuCunBean item = new PriceKuCunBean();


        if (country_name.getText().toString() != null && country_name.getText().toString().trim().length() > 0) {
            item.setCountryId((Integer) country_name.getTag());
            item.setCountryName(country_name.getText().toString().trim());
        }


        if (jinkoushui != null && jinkoushui.trim().length() > 0) {
            item.setImportDuty(Float.parseFloat(jinkoushui));
        }

        item.setPrice(Float.parseFloat(price));
        // An empty original price is stored as null rather than an empty string.
        item.setOldPrice(oldPrice != null && oldPrice.trim().length() > 0 ? oldPrice.trim() : null);
        item.setStockNum(Integer.parseInt(number.trim()));
        // The unit id comes from the tag, which the unit dialog and the prefill both set.
        item.setUnitId((Integer) kc_unit.getTag());
        item.setUnitName(danwei.trim());


        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result uses the same "kc_item" key as the incoming extra, so one key serves both
        // directions.
        bundle.putSerializable("kc_item", item);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }


    //单位数据
    private void showOperationDialog(int arrayOpertion){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Text and tag are chosen from the position alone, not from the array's labels. Positions
        // beyond 2 leave the unit unchanged.
        builder.setItems(arrayOpertion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                switch (position) {
                    case 0:
                        kc_unit.setText("台");
                        kc_unit.setTag(0);
                        break;

                    case 1:
                        kc_unit.setText("套");
                        kc_unit.setTag(1);
                        break;

                    case 2:
                        kc_unit.setText("件");
                        kc_unit.setTag(2);
                        break;

                    default:
                        break;
                }

            }
        });

        // show() returns the dialog, and tapping outside it then dismisses it without a choice.
        builder.show().setCanceledOnTouchOutside(true);
    }


    /**
     * 显示国家选择对话框
     */
    private void showCountryTypeDialog(final List<Category.ChildsBean> items) {
        // The dialog is shown first, and then its window gets the list layout and a width fix.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        View view = getLayoutInflater().inflate(R.layout.company_type_dialog, null);

        Window window = dialog.getWindow();
        window.setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the display width, truncated, e.g. 1080 px gives 864.
        layoutParams.width = (int) (display.getWidth() * 0.8);

        window.setAttributes(layoutParams);
        ListView list = (ListView) view.findViewById(R.id.company_listview);

        SelectCountryAdapter adapter = new SelectCountryAdapter(this, items);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked country's name and id go to country_name's text and tag, which
                // processData reads. The dialog closes after a single pick.
                Category.ChildsBean item = items.get(i);

                country_name.setText(item.getName());
                country_name.setTag(item.getId());

                dialog.dismiss();
            }
        });
    }

}
