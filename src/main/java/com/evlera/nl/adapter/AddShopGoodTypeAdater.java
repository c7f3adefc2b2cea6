/*
 * Shows a two-level list of shop goods categories, each parent row holding its child category
 * rows, with buttons to add a child and to delete either level. Rows come from mItems, and each
 * parent's children are looked up in mTempItems; both collections are the caller's own and are
 * changed in place after a delete. A delete first posts the category id to the server, and only a
 * reply code of "0" removes the entry locally and redraws the list. Choosing to add a child is
 * handed to the AddShopGoodTypeInterface.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.AddShopGoodType;
import com.evlera.nl.bean.DeleteShopGoodTypeBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.inter.AddShopGoodTypeInterface;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.List;
import java.util.Map;

public class AddShopGoodTypeAdater extends BaseAdapter {

    private Activity mContext = null;

    private AddShopGoodTypeInterface mInterface = null;

    private List<AddShopGoodType> mItems = null;

    /**
     * Maps each parent in mItems to its child list; getView needs an entry for every parent, an
     * empty list when it has no children.
     */
    private Map<AddShopGoodType, List<AddShopGoodType>> mTempItems = null;

    private QUMITipDialog mDialog = null;

    public AddShopGoodTypeAdater(Activity context, List<AddShopGoodType> items,
                                 Map<AddShopGoodType, List<AddShopGoodType>> tempTtems,
                                 AddShopGoodTypeInterface inter) {
        this.mContext = context;
        this.mInterface = inter;
        this.mItems = items;
        this.mTempItems = tempTtems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddShopGoodType parentType = mItems.get(i);
        List<AddShopGoodType> childrens = mTempItems.get(parentType);
        // A fresh row is inflated on every call, so inner_layout starts empty and the loop below
        // adds each child row to it once.
        View view1 = mContext.getLayoutInflater().inflate(R.layout.add_dianpu_category_item, null);

        TextView one_name = view1.findViewById(R.id.one_name);
        TextView set_two = view1.findViewById(R.id.set_two);
        TextView delete_one = view1.findViewById(R.id.delete_whole_one);
        LinearLayout good_type_lastline = view1.findViewById(R.id.sanjiao);
        LinearLayout innerLayout = view1.findViewById(R.id.inner_layout);

        one_name.setText(parentType.getName());
        set_two.setTag(parentType);
        delete_one.setTag(parentType);
        // The sanjiao strip is shown only when the parent has at least one child.
        if (childrens.size() > 0) {
            good_type_lastline.setVisibility(View.VISIBLE);
        } else {
            good_type_lastline.setVisibility(View.GONE);
        }

        for (int k = 0; k < childrens.size(); k++) {
            final AddShopGoodType type = childrens.get(k);
            View innerView = mContext.getLayoutInflater().inflate(R.layout.add_dianpu_category_inner_item, null);
            TextView two_name = innerView.findViewById(R.id.two_name);
            TextView two_delete = innerView.findViewById(R.id.two_delete);
            // Each delete button carries its child in the tag, and the listener reads it back from
            // the clicked view rather than from the loop variable.
            two_delete.setTag(type);
            innerLayout.addView(innerView);
            two_name.setText(type.getName());
            two_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AddShopGoodType twoType = (AddShopGoodType) view.getTag();
                    deleteType(twoType,false);
                }
            });
        }

        set_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddShopGoodType type = (AddShopGoodType) view.getTag();
                // A missing tag or a null interface makes the click do nothing.
                if (type == null || mInterface == null) {
                    return;
                }
                mInterface.forTypeSelect(type);
            }
        });

        delete_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AddShopGoodType type = (AddShopGoodType) view.getTag();
                deleteType(type,true);
            }
        });

        return view1;
    }

    /**
     * Posts the id as a JSON body through the request queue; on code "0" the entry is removed
     * locally, the server message is toasted for every reply, and the error's message on failure.
     * isParent selects which level showSuccessDelete searches.
     */
    private void deleteType(final  AddShopGoodType type,final boolean isParent) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/retailersService/deleteShopCommodityType")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", type.getId())
                .transitionToRequest()
                .builder(DeleteShopGoodTypeBean.class, new OnIsRequestListener<DeleteShopGoodTypeBean>() {
                    @Override
                    public void onNext(DeleteShopGoodTypeBean response) {
                        if ("0".equals(response.getCode())) {
                            showSuccessDelete(type,isParent);
                            ToastUtil.showToast(mContext, response.getMsg());
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Finds the deleted entry by comparing ids rather than by object, removes it and then redraws.
     */
    private void showSuccessDelete(final AddShopGoodType type,boolean isParent){
        //一级类型的删除
        if(isParent){
            // For a parent, only the first entry in mItems with the same id is removed.
            AddShopGoodType error = null;
            for(AddShopGoodType parent:mItems){
                if(parent.getId() == type.getId()){
                    error = parent;
                    break;
                }
            }
            //删除一级类型
            if(error != null){
                mItems.remove(error);
            }
        }else{
            //二级类型的删除
            for(AddShopGoodType parent:mItems){
                List<AddShopGoodType> childrens = mTempItems.get(parent);
                AddShopGoodType error = null;
                if(childrens != null){
                    for(AddShopGoodType child:childrens){
                        if(child.getId() == type.getId()){
                            error = child;
                            break;
                        }
                    }
                    if(error != null){
                        childrens.remove(error);
                    }
                }
                if(error != null){
                    //找到对应一级类型继续寻找二级类型并在删除时找到就退出
                    break;
                }
            }
        }
        // Redraws from the changed collections, which also rebuilds child rows since getView
        // inflates them anew.
        notifyDataSetChanged();
    }

    /**
     * Builds the loading tip dialog on the first call and returns the same instance afterwards.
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
}
