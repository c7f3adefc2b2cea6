/* Stand-in for the NetEase IM UI kit's InputPanel: the kit (shipped as source, never as a Maven artifact) and
 * its IM SDK can't be had here. The input bar of a conversation, built in code: a text box and a send button
 * (sends a text message through the container's proxy), and under them one button per action of the
 * session customization; activity results come back to the action whose request code it was. */
package com.netease.nim.uikit.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.ait.AitTextChangeListener;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Builds a bare text box, a send button and a row of action buttons in code. The kit's InputPanel
 * also offers emoji and voice recording and keeps its actions in a panel opened by a more button;
 * this stub has none of these.
 */
public class InputPanel implements AitTextChangeListener {
    public EditText messageEditText;
    public View sendMessageButtonInInputBar;

    private final Container container;
    private final List<BaseAction> actions;
    private final LinearLayout view;

    public InputPanel(Container container, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions;
        Context context = container.activity;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(pad, pad, pad, pad);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        messageEditText = new EditText(context);
        messageEditText.setHint("请输入消息");
        bar.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        sendMessageButtonInInputBar = send;
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.addView(bar);

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout actionBar = new LinearLayout(context);
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            Button b = new Button(context);
            if (action.getTitleId() != 0) {
                b.setText(action.getTitleId());
            }
            if (action.getIconResId() != 0) {
                b.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            }
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionBar.addView(b);
        }
        scroll.addView(actionBar);
        view.addView(scroll);
        initInputBarListener();
    }

    public View getView() {
        return view;
    }

    /** (Re)sets the send button to send the typed text as a text message. */
    public void initInputBarListener() {
        sendMessageButtonInInputBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = messageEditText.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
                if (container.proxy.sendMessage(message)) {
                    restoreText(true);
                }
            }
        });
    }

    public void restoreText(boolean clearText) {
        if (clearText) {
            messageEditText.setText("");
        }
    }

    public int getEditSelectionStart() {
        return messageEditText.getSelectionStart();
    }

    public void addAitTextWatcher(TextWatcher watcher) {
        messageEditText.removeTextChangedListener(watcher);
        messageEditText.addTextChangedListener(watcher);
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        Editable editable = messageEditText.getEditableText();
        if (start < 0 || start > editable.length()) {
            editable.append(content);
        } else {
            editable.insert(start, content);
        }
    }

    @Override
    public void onTextDelete(int start, int length) {
        Editable editable = messageEditText.getEditableText();
        int end = Math.min(start + length, editable.length());
        if (start >= 0 && start < end) {
            editable.delete(start, end);
        }
    }

    /** Hands an activity result to the action that asked for it (see BaseAction.makeRequestCode). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index < 0 || index >= actions.size()) {
            return;
        }
        actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }
}
