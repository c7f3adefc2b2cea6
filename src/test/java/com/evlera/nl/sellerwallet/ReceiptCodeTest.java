/*
 * Drives the receipt-code screen through Robolectric. A new user opens it in type 2 and sets an
 * amount and remark on the money screen. That result is handed back by hand, so the code screen
 * updates its labels and redraws the QR image, whose decoded JSON is then checked field by field.
 * A second test shows the money screen refusing a lone dot and staying open.
 */
package com.evlera.nl.sellerwallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.MoneySetActivity;
import com.evlera.nl.activity.SFKCodeActivity;
import com.evlera.nl.server.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static com.evlera.nl.TestSupport.text;
import static com.evlera.nl.TestSupport.toast;
import static com.evlera.nl.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My receipt code with an amount and a remark. */
@RunWith(AppTestRunner.class)
public class ReceiptCodeTest extends BackendTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receiptCodeWithAnAmount() throws Exception {
        Store.Row me = SellerWalletSupport.user(SellerWalletSupport.newUser("收款"));
        final SFKCodeActivity code = open(SFKCodeActivity.class, new Intent().putExtra("keytype", "2"));
        TestSupport.settle(500);
        assertEquals("设置金额", text(code, R.id.tv_message));
        click(code, R.id.tv_message);
        final MoneySetActivity set = next(code, MoneySetActivity.class);
        type(set, R.id.et_value, "20");
        type(set, R.id.et_remarks, "午饭");
        click(set, R.id.tv_confirm);
        // Robolectric does not pass a finished activity's result to its caller by itself, so the
        // money screen's result intent is delivered to the code screen here. Without it the price
        // and remark labels would stay unset.
        shadowOf(code).receiveResult(new Intent(code, MoneySetActivity.class), Activity.RESULT_OK,
                shadowOf(set).getResultIntent());
        assertEquals("￥20", text(code, R.id.tv_price));
        assertEquals("午饭", text(code, R.id.tv_remarks));
        assertEquals("清除金额", text(code, R.id.tv_message));
        // the code asks the payer for this amount, as the app's scan reads it (type 2)
        final ImageView image = (ImageView) code.findViewById(R.id.iv_code);
        // The QR image is redrawn after the amount is set, so this waits until its decoded JSON
        // carries a price before reading it once more.
        TestSupport.waitFor(() -> new JSONObject(TestSupport.qrText(image)).has("price"));
        JSONObject qr = new JSONObject(TestSupport.qrText(image));
        assertEquals("2", qr.getString("type"));
        assertEquals(me.str("id"), qr.getString("userId"));
        assertEquals("20", qr.getString("price"));
        assertEquals("午饭", qr.getString("remarks"));
        assertEquals("收款", qr.getString("nickName"));
    }

    @Test
    public void aLoneDotIsAskedAgain() {
        SellerWalletSupport.newUser("收款点");
        MoneySetActivity set = open(MoneySetActivity.class);
        type(set, R.id.et_value, ".");
        click(set, R.id.tv_confirm);
        assertEquals("请输入正确的金额", toast());
        assertFalse(set.isFinishing());
    }
}
