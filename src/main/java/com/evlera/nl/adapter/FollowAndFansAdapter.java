/*
 * Binds a list of follow records into follow_fans_item rows, each with the user's avatar, nickname
 * and a state button. The int type given at construction sets how the button behaves for every
 * row. All taps go to the ClickBtn callback with the row position, so the caller does the network
 * work and updates the list. getData returns the same list the adapter reads, so the caller can
 * change entries and then call a notify method.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.bean.queryFollow;

import java.util.List;

public class FollowAndFansAdapter extends RecyclerView.Adapter <FollowAndFansAdapter.ViewHolder>{
    private List<queryFollow.Follow> datas ;
    private Context context;
    /**
     * Selects the button mode. With 0, each row is styled by its mutual-follow flag. With 1, every
     * row gets the same followed label and an unfollow action. Any other value sets nothing, so
     * the button keeps whatever a recycled view last showed.
     */
    private int type;
    private ClickBtn clickBtn;

    public FollowAndFansAdapter(Context context, List<queryFollow.Follow> datas, int type, ClickBtn clickBtn) {
        this.datas=datas;
        this.context=context;
        this.type=type;
        this.clickBtn=clickBtn;
    }
        @Override
        public FollowAndFansAdapter.ViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_fans_item, parent, false);
            FollowAndFansAdapter.ViewHolder vh = new FollowAndFansAdapter.ViewHolder(view);
            return vh;
        }

        @Override
    public void onBindViewHolder(FollowAndFansAdapter.ViewHolder holder, int position ) {
      // The placeholder stays until the avatar at the record's path loads, centre-cropped into the
      // row image.
      Glide.with(context).load(datas.get(position).getUserHeadPortraitPath()).placeholder(R.mipmap.chengtitong).centerCrop().into(holder.ffi_img);
      holder.ffi_text_name.setText(datas.get(position).getUserNickName());


        // The whole row reports taps as clickItem, using the position captured at bind time.
        holder.viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtn.clickItem(position);
            }
        });
            if (type==0){
                // A flag of 0 gets the bordered style, and a tap reports deleteFollow. Any other
                // value gets the filled follow style, and a tap reports addFollow.
                if (datas.get(position).getIsMutualFollow()==0){
                    holder.ffi_btn_state.setBackgroundResource(R.drawable.jine_border_shape1);
                    holder.ffi_btn_state.setTextColor(context.getResources().getColor(R.color.t_8));
                    holder.ffi_btn_state.setText("互相关注");
                    // A new listener is set on every bind, so a recycled button never keeps the
                    // action of the row it showed before.
                    holder.ffi_btn_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickBtn.deleteFollow(position);
                        }
                    });
                }else{
                    holder.ffi_btn_state.setBackgroundResource(R.drawable.bg_button_follow);
                    holder.ffi_btn_state.setTextColor(context.getResources().getColor(R.color.t_w));
                    holder.ffi_btn_state.setText("关注");
                    holder.ffi_btn_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickBtn.addFollow(position);
                        }
                    });
                }

            }else if (type==1){

                    holder.ffi_btn_state.setBackgroundResource(R.drawable.jine_border_shape1);
                    holder.ffi_btn_state.setTextColor(context.getResources().getColor(R.color.t_8));
                    holder.ffi_btn_state.setText("已关注");
                    holder.ffi_btn_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickBtn.deleteFollow(position);
                        }
                    });


            }
    }

    @Override
        public int getItemCount () {
        return datas.size();
        }
        /**
         * Looks up the row's child views once per inflated layout. viewById is the itemAll
         * container that receives whole-row taps.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ffi_img;
            TextView ffi_text_name , ffi_text_pos ;
            Button ffi_btn_state;
            View viewById;

            public ViewHolder(View view) {
                super(view);
                ffi_img=view.findViewById(R.id.ffi_img);
                ffi_text_name=view.findViewById(R.id.ffi_text_name);
                ffi_text_pos=view.findViewById(R.id.ffi_text_pos);
                ffi_btn_state=view.findViewById(R.id.ffi_btn_state);
                viewById=view.findViewById(R.id.itemAll);
            }



        }

    public List<queryFollow.Follow> getData(){
        return datas;
    }
    /**
     * Implemented by the screen that owns the list. Each method receives the adapter position of
     * the tapped row; the adapter itself changes no data.
     */
    public interface ClickBtn{
        //点击关注
        void addFollow(int index);
        //点击取关
        void deleteFollow(int index);
        void clickItem(int index);
    }

}
