/*
 * Shows one task and, when editing is switched on, lets the user save the title, content and room
 * address or delete the task. init binds the views and starts read-only. setData fills the views
 * from a TaskBean.ResultBean, and setCanEdit toggles the inputs and buttons. Save and delete each
 * post a queued JSON request. On code "0" the host activity gets RESULT_OK and finishes, carrying
 * either isEdit with the updated bean under resultBean, or isdelete. setData must run before
 * either button is pressed, because both requests read resultBean's id.
 */
package com.evlera.nl.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.baseapp.uapp.BaseFragment;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

/**
 * 任务详情 / 编辑（TaskEditActivity 里使用）：可编辑时保存修改或删除任务，结果带回详情页
 */
public class TaskEditFragmen extends BaseFragment {

    private EditText title;
    private EditText content;
    private EditText roomAddress;
    private TextView address;
    private TextView price;
    private TextView time;
    private Button save;
    private Button delete;

    /**
     * The task shown here; set by setData and updated in place after a successful save.
     */
    private TaskBean.ResultBean resultBean;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_task_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        title = (EditText) view.findViewById(R.id.taskEdit_title);
        content = (EditText) view.findViewById(R.id.taskEdit_content);
        roomAddress = (EditText) view.findViewById(R.id.taskEdit_roomAddress);
        address = (TextView) view.findViewById(R.id.taskEdit_address);
        price = (TextView) view.findViewById(R.id.taskEdit_price);
        time = (TextView) view.findViewById(R.id.taskEdit_time);
        save = (Button) view.findViewById(R.id.taskEdit_save);
        delete = (Button) view.findViewById(R.id.taskEdit_delete);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDelete();
            }
        });
        // Starts read-only; the host must call setCanEdit(true) to show the save and delete
        // buttons.
        setCanEdit(false);
    }

    /**
     * Must run after init, since it writes to the views; it only fills the text, and editability
     * is set separately with setCanEdit.
     */
    public void setData(TaskBean.ResultBean data, boolean canEdit) {
        this.resultBean = data;
        // A null task clears resultBean but leaves the previous text on screen.
        if (data != null) {
            // Concatenating with "" turns a null title into the text "null"; content and address
            // behave the same way.
            title.setText("" + data.getTitle());
            content.setText("" + data.getContent());
            // Only the room address is null-checked, so a missing one shows as empty.
            roomAddress.setText(data.getRoomAddress() == null ? "" : data.getRoomAddress());
            address.setText("" + data.getAddress());
            // Example: price 50.0 shows 酬金：￥50.0.
            price.setText("酬金：￥" + data.getPrice());
            // Joins the start and end strings unchanged around 至.
            time.setText("任务时间" + data.getValidityStartDate() + "至" + data.getValidityEndDate());
        }
    }

    /**
     * 是否进入编辑状态
     */
    public void setCanEdit(boolean canEdit) {
        title.setEnabled(canEdit);
        content.setEnabled(canEdit);
        roomAddress.setEnabled(canEdit);
        save.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        delete.setVisibility(canEdit ? View.VISIBLE : View.GONE);
    }

    private void clickSave() {
        final String titleStr = title.getText().toString().trim();
        // Title and content are trimmed and required: an empty one shows a toast and nothing is
        // sent. Room address may be empty.
        if (TextUtils.isEmpty(titleStr)) {
            ToastUtil.showToast(getActivity(), "请输入任务标题");
            return;
        }
        final String contentStr = content.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtil.showToast(getActivity(), "请输入任务内容");
            return;
        }
        final String roomAddressStr = roomAddress.getText().toString().trim();
        // Sends id and userId from the loaded task together with the trimmed edits as one JSON
        // object.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/scUserService/updateMyTaskInfo")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", resultBean.getId())
                .addEntityParameter("userId", resultBean.getUserId())
                .addEntityParameter("title", titleStr)
                .addEntityParameter("content", contentStr)
                .addEntityParameter("roomAddress", roomAddressStr)
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        ToastUtil.showToast(getActivity(), response.getMsg());
                        // Code "0" means success; the toast shows the server message in both
                        // cases.
                        if ("0".equals(response.getCode())) {
                            // The bean changes only after success, so a failed save leaves the
                            // loaded task as it was.
                            resultBean.setTitle(titleStr);
                            resultBean.setContent(contentStr);
                            resultBean.setRoomAddress(roomAddressStr);
                            Intent intent = new Intent();
                            intent.putExtra("isEdit", true);
                            // The whole bean goes back in the Intent, which works because
                            // ResultBean is Serializable.
                            intent.putExtra("resultBean", resultBean);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast; the screen stays open for a retry.
                        ToastUtil.showToast(getActivity(), "网络不稳定，请重试");
                    }
                })
                .requestRxNoHttp();
    }

    private void clickDelete() {
        // Sends only the task id, and the request goes out directly on the tap.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/scUserService/deleteTask")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", resultBean.getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        ToastUtil.showToast(getActivity(), response.getMsg());
                        if ("0".equals(response.getCode())) {
                            Intent intent = new Intent();
                            // The key is lower-case isdelete, unlike isEdit, and the caller must
                            // read this exact key.
                            intent.putExtra("isdelete", true);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getActivity(), "网络不稳定，请重试");
                    }
                })
                .requestRxNoHttp();
    }
}
