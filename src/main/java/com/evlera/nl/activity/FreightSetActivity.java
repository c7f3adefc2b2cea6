/*
 * Lets the user choose who pays the freight and returns the choice to the calling activity.
 * Clicking the seller radio button returns type 0 with freight 0 at once. Clicking the buyer
 * button opens an input dialog, and a valid amount returns type 1 with that amount. The top and
 * save views close the screen without setting a result.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.InputDialog;

public class FreightSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to 1 or 2 as the seller or buyer button is clicked; initData starts it at 1.
     */
    private int mYunState = 0;
    //运费输入对话框
    private InputDialog mInputDialog = null;
    public static final int SELECT_YUNFEI_TYPE = 5;

    @Bind(R.id.radio_group) RadioGroup radio_group;
    @Bind(R.id.radio_sell) RadioButton radio_sell;
    @Bind(R.id.radio_buy) RadioButton radio_buy;

    @Override
    protected int getContentView() {
        return R.layout.activity_freight_set;
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void initData() {
        mYunState = 1;
    }

    @OnClick({R.id.top,R.id.save,R.id.radio_sell,R.id.radio_buy})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top:
                finish();
                break;
            case R.id.save:
                finish();
                break;
            case R.id.radio_sell:
                mYunState = 1;
                finishForResult(0,0);
                break;
            case R.id.radio_buy:
                mYunState = 2;
                showInputDialog();
                break;
        }
    }

    /**
     * Type 0 always returns freight 0f. Type 1 needs a positive amount; otherwise a toast is shown
     * and the screen stays open. Any other type finishes with RESULT_OK and no extras.
     */
    private void finishForResult(int freightType, float freight) {
        Intent intent = new Intent();
        if (freightType == 0) {
            intent.putExtra("freightType", freightType);
            intent.putExtra("freight", 0f);
        } else if (freightType == 1) {
            if (freight <= 0) {
                ToastUtil.showToast(this, "买家承担运费金额不能为0");
                return;
            }

            intent.putExtra("freightType", freightType);
            intent.putExtra("freight", freight);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 弹出运费输入框
     */
    private void showInputDialog() {
        mInputDialog = new InputDialog(mContext);
        EditText editText = mInputDialog.getEditContentView();
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Typing "." into an empty field inserts "0." instead, so the text never starts
                // with the point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the existing text has two digits after its point, any further insertion is
                // rejected by returning "". For example, in "12.34" the part ".34" has length 3.
                // Returning null accepts the input unchanged.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        } });
        mInputDialog.setContentHintMessage("请输入运费金额");
        mInputDialog.setButtonListener(new InputDialog.OnButtonListener() {
            @Override
            public void onRightButtonClick(InputDialog dialog) {
                // Hides the keyboard before validating, so it does not stay up when the dialog
                // closes.
                isKeyboardShownToHideKeyboard(FreightSetActivity.this,mInputDialog.getEditContentView());
                String content = dialog.getContent();
                // Blank text, or text starting with ".", is rejected with a toast and the dialog
                // stays open. Otherwise the dialog is cancelled and the parsed amount goes to
                // finishForResult, which still rejects 0.
                if (content == null || content.trim().length() <= 0) {
                    ToastUtil.showToast(FreightSetActivity.this, "运费金额不能为空");
                } else if (content.trim().startsWith(".")) {
                    ToastUtil.showToast(FreightSetActivity.this, "运费金额格式不正确");
                } else {
                    dialog.cancel();
                    finishForResult(1, Float.parseFloat(content));
                }

            }
        });
        mInputDialog.show();
    }

    /**
     * Treats the keyboard as shown when the root view's bottom lies more than 100dp below the
     * visible display frame. For example, at density 2.0 the threshold is 200px, so a 600px gap
     * counts as shown and the keyboard is hidden.
     */
    private void isKeyboardShownToHideKeyboard(Activity context,EditText edit)
    {
        Rect r = new Rect();
        edit.getRootView().getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = edit.getRootView().getResources().getDisplayMetrics();
        int heightThreshold = (int) (100 * dm.density);
        int heightDiff = edit.getRootView().getBottom() - r.bottom;
        boolean isKeyboardShown = (heightDiff > heightThreshold);

        if (isKeyboardShown)
        {
            InputMethodManager im = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(edit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
