/*
 * Bottom-sheet menu whose entries are added at runtime. Each addMenu call appends a menuBean
 * holding text, size, colour and click listener to the list that BottomMenuAdapter renders, then
 * refreshes the adapter. ShowStyle picks one of two layouts before the title, the menu
 * RecyclerView and the close button are looked up. The window is anchored to the bottom at full
 * width.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.adapter.BottomMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 底部列表弹框 </p>
 */
public class BottomListDialog implements View.OnClickListener {

    private Context context;
    BottomMenuAdapter menuAdapter;
    private Dialog mShareDialog;
    /**
     * Handed to the adapter at construction and changed in place afterwards, so the adapter sees
     * every item that is added.
     */
    private List<menuBean> title=new ArrayList<>();
    private TextView titleTxt;
    /**
     * Must be 0 or 1; any other value inflates no layout, and the view lookups that follow have
     * nothing to search.
     */
    private int ShowStyle;

    public BottomListDialog(final Context context,int ShowStyle) {
        this.ShowStyle=ShowStyle;
        this.context = context;

        mShareDialog = new Dialog(context, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mShareDialog.setCancelable(true);
        final Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); // 添加动画
        View view=null;
        if(ShowStyle==0){
             view = View.inflate(context, R.layout.dialog_bottom_list, null);
        }else if(ShowStyle==1){
             view=View.inflate(context,R.layout.dialog_bottom_list_b,null);
            // Style 1 also forces a white background on the lin_dig container.
            view.findViewById(R.id.lin_dig).setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        titleTxt=(TextView) view.findViewById(R.id.title);
        RecyclerView menu=(RecyclerView) view.findViewById(R.id.menu);
        TextView colose=(TextView) view.findViewById(R.id.colose);
        colose.setOnClickListener(this);
        menu.setFocusableInTouchMode(false);
        menu.requestFocus();
        menu.setNestedScrollingEnabled(false);
        menu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that data changes do not alter its own size, so it can skip
        // re-measuring itself.
        menu.setHasFixedSize(true);

        // The adapter gets the same list instance that addMenu appends to.
        menuAdapter=new BottomMenuAdapter(title,context);
        menu.setAdapter(menuAdapter);
        window.setContentView(view);
        // 宽度铺满屏幕，高度自适应
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 添加菜单项
     */
    public void addMenu(String text,int textSize,int textClolor,View.OnClickListener onClickListener) {
        // Attaching the listener to its row is left to BottomMenuAdapter; nothing in this class
        // dismisses the dialog after a menu tap.
        menuBean mb=new menuBean();
        mb.setText(text);
        mb.setTextSize(textSize);
        mb.setTextClolor(textClolor);
        mb.setOnClickListener(onClickListener);
        title.add(mb);
        // Rebinds the whole list on each call, so adding three items redraws the list three times.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title){
        titleTxt.setText(title);
    }



    public void show() {
        mShareDialog.show();
    }

    public void dismiss() {
        mShareDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener.
        switch (v.getId()){
            case R.id.colose:
                mShareDialog.dismiss();
                break;
        }
    }




    /**
     * Inner non-static class, so each instance holds a reference to its enclosing dialog and can
     * only be created through one.
     */
    public class menuBean{
        private String text;
        private int textSize;
        private int textClolor;
        private View.OnClickListener onClickListener;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int getTextClolor() {
            return textClolor;
        }

        public void setTextClolor(int textClolor) {
            this.textClolor = textClolor;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
