/*
 * Title bar fragment that inflates a fixed layout and keeps its title, right-hand image,
 * right-hand text and a second text view; it also wires the back image to finish the host
 * activity. The setters only change those views, so they work only after onCreateView has filled
 * the fields. setRightTitle and setRightImg each show their own view and hide the other, and
 * setRightInVisible can hide both.
 */
package com.evlera.nl.baseapp.components;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlera.nl.R;

/**
 * 标题栏：返回键（默认关闭页面）、标题、右侧图片或文字（点击由所在页面绑定）。
 */
public class TitleFragment extends Fragment {

    private TextView mTitle;
    private ImageView mRightImg;
    private TextView mRightText;
    /**
     * Public so a host screen can set or show this text directly; like the other view fields it is
     * null until onCreateView has run.
     */
    public TextView mTextView2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.components_title_fragment, container, false);
        mTitle = (TextView) view.findViewById(R.id.components_title_titlefragment_textview_title);
        mRightImg = (ImageView) view.findViewById(R.id.components_title_titlefragment_imageview_rightimg);
        mRightText = (TextView) view.findViewById(R.id.components_title_titlefragment_textview_righttext);
        mTextView2 = (TextView) view.findViewById(R.id.components_title_titlefragment_textview_text2);
        // 默认返回关闭页面；页面自己绑定了返回键时以页面的为准
        view.findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setRightTitle(String title) {
        mRightText.setText(title);
        mRightText.setVisibility(View.VISIBLE);
        mRightImg.setVisibility(View.GONE);
    }

    public void setRightImg(int resId) {
        mRightImg.setImageResource(resId);
        mRightImg.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
    }

    /**
     * false 隐藏右侧图片和文字
     */
    public void setRightInVisible(boolean visible) {
        // Passing true changes nothing and never makes the right views visible again; to show one,
        // call setRightTitle or setRightImg.
        if (!visible) {
            mRightImg.setVisibility(View.GONE);
            mRightText.setVisibility(View.GONE);
        }
    }
}
