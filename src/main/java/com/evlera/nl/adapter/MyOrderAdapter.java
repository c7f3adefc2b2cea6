/*
 * Shows a list of user orders, one row each, with the shop name, a status label, totals and up to
 * three action buttons. onBindViewHolder branches first on the order type (0, 1 or 2) and then on
 * the pay status. That choice sets the label, the price text and which buttons show. Every button
 * tap is forwarded to the ViewOnclick callback stored by setOnclick, so that callback must be set
 * before any button is tapped. Each row also holds a nested goods list backed by a fresh
 * OrderGoodsAdapter. Taps on that list are passed on to the row's content view.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.activity.OrderInfoActivity;
import com.evlera.nl.bean.UserOrder;

import java.io.Serializable;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {
    /**
     * Backing list, kept without copying. The click listeners look up datas.get(position) when
     * tapped, not when bound, so after setDatas they read the list that is current at tap time.
     * getItemCount calls datas.size(), so the list must not be null.
     */
    private List<UserOrder.ResultBean> datas;
    /**
     * Used to start OrderInfoActivity, to read colour resources and to build each nested goods
     * adapter.
     */
    private Context context;
    public MyOrderAdapter(List<UserOrder.ResultBean> datas, Context contexti) {
        this.datas = datas;
        this.context=contexti;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params;
        // RecyclerView attaches the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order,parent,false);
        ViewHolder vh =new ViewHolder(view);
        return vh;
    }

    /**
     * Replaces the whole list and redraws every row, since notifyDataSetChanged gives no finer
     * change information.
     */
    public void setDatas(List<UserOrder.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnclick(ViewOnclick onclick) {
        this.onclick = onclick;
    }

    /**
     * Receives every button action; the listeners call it directly, so it must be set before a
     * tap.
     */
    private ViewOnclick onclick;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.showButton.setVisibility(View.GONE);
        holder.btn_right_bei.setVisibility(View.GONE);
        holder.btn_right.setEnabled(true);
        // Clearing the listener keeps a recycled row from an order of type 0 from still opening
        // the details screen for another order type.
        holder.content.setOnClickListener(null);
        // Only orders of type 0 get a tap handler on the row and the freight and duty line.
        if (datas.get(position).getOrderType() == 0) {
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pay status goes as a string under "type" and the whole bean under
                    // "orderinfo"; the cast requires ResultBean to implement Serializable.
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("type", datas.get(position).getPayStatus() + "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderinfo", (Serializable) datas.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // With totalNum 3 the text begins "共3件商品    合计：¥", followed by the totalPrice value as
            // Java string concatenation renders it.
            holder.numPrice.setText(
                    "共"+datas.get(position).getTotalNum()+"件商品    合计：¥"+datas.get(position).getTotalPrice());
            holder.cost.setVisibility(View.VISIBLE);
            holder.cost.setText("(含运费 ¥"
                    +datas.get(position).getTotalFreight()+"    商品税费 ¥"+
                    datas.get(position).getTotalImportDuty()+")");
            // For status 0 the left button cancels the order and the right button pays for it.
            if (datas.get(position).getPayStatus() == 0) {
                holder.state.setText("未支付");
                holder.showButton.setVisibility(View.VISIBLE);
                holder.btn_left.setVisibility(View.VISIBLE);
                holder.btn_right.setVisibility(View.VISIBLE);
                holder.btn_left.setText("取消订单");
                holder.btn_right.setText("付款");

                holder.btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The second argument is 0 for this cancel, and 1 for the delete actions
                        // in statuses 2 and 4.
                        onclick.deleteCommodityOrder(datas.get(position),0);
                    }
                });

                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onclick.payOrder(datas.get(position));
                    }
                });
            } else if (datas.get(position).getPayStatus() == 1) {
                // Status 1 shows only the right-hand button, labelled "退款" and wired to tuikuan.
                holder.state.setText("待发货");
                holder.showButton.setVisibility(View.VISIBLE);
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.VISIBLE);
                if(datas.get(position).getOrderType()==0) {
                    holder.btn_right.setText("退款");
                    holder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onclick.tuikuan(datas.get(position));
                        }
                    });
                }else{
                    holder.btn_right.setVisibility(View.GONE);
                }
            } else if (datas.get(position).getPayStatus() == 2) {
                // Status 2 offers only a delete, passing 1 as the type.
                holder.state.setText("交易关闭");
                holder.showButton.setVisibility(View.VISIBLE);
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.VISIBLE);
                holder.btn_right.setText("删除");
                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onclick.deleteCommodityOrder(datas.get(position),1);
                    }
                });
            } else if (datas.get(position).getPayStatus() == 3) {
                // Status 3 pairs a logistics button on the left with a confirm-receipt button on
                // the right.
                holder.state.setText("待收货");
                holder.showButton.setVisibility(View.VISIBLE);
                holder.btn_left.setVisibility(View.VISIBLE);
                holder.btn_right.setVisibility(View.VISIBLE);
                holder.btn_left.setText("查看物流");
                holder.btn_right.setText("确认收货");
                holder.btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onclick.showLogistics(datas.get(position));
                    }
                });
                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onclick.confirmOrder(datas.get(position));
                    }
                });
            } else if (datas.get(position).getPayStatus() == 4) {
                // Status 4 also restyles the right button with bai_shape and colour t_1. Those
                // styles are not undone in the reset at the top of the method.
                holder.state.setText("已完成");
                holder.showButton.setVisibility(View.VISIBLE);
                holder.btn_left.setVisibility(View.VISIBLE);
                holder.btn_right.setVisibility(View.VISIBLE);
                holder.btn_left.setText("删除订单");
                holder.btn_right.setText("评价");
                holder.btn_right.setBackgroundResource(R.drawable.bai_shape);
                holder.btn_right.setTextColor(context.getResources().getColor(R.color.t_1));
                holder.btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onclick.deleteCommodityOrder(datas.get(position),1);
                    }
                });
                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the first commodity is sent for evaluation, so the commodity list
                        // must hold at least one item.
                        onclick.evaluateGood(datas.get(position).getCommodity().get(0));
                    }
                });
            } else if (datas.get(position).getPayStatus() == 5) {
                // Status 5 shows a single right-hand button labelled "查看进度", which calls
                // showProgress.
                holder.showButton.setVisibility(View.VISIBLE);
                holder.state.setText("退款中");
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.VISIBLE);
                holder.btn_right.setText("查看进度");
                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onclick.showProgress(datas.get(position));
                    }
                });
            } else if (datas.get(position).getPayStatus() == 6) {
                // Statuses 6 to 9 set only the label; showButton stays GONE from the reset, so
                // these rows show no buttons.
                holder.state.setText("已退款");
            } else if (datas.get(position).getPayStatus() == 7) {
                holder.state.setText("已拒绝");
            } else if (datas.get(position).getPayStatus() == 8) {
                holder.state.setText("售后中");
            } else if (datas.get(position).getPayStatus() == 9) {
                holder.state.setText("售后成功");
            }
        }else if(datas.get(position).getOrderType()==2){//积分订单
            // For this type the total is shown in points rather than currency, and the freight and
            // duty line is hidden.
            holder.numPrice.setText(
                    "共"+datas.get(position).getTotalNum()+"件商品    合计：积分"+datas.get(position).getTotalPrice());
            holder.cost.setVisibility(View.GONE);
            // Status 0 leaves showButton hidden and only disables the right button.
            if (datas.get(position).getPayStatus() == 0) {
                holder.state.setText("未开奖");
                holder.btn_right.setEnabled(false);
            }else {

                // Statuses other than 0 and 1 and 4 keep the label left by the previous bind
                // unless the status-3 block below replaces it.
                if (datas.get(position).getPayStatus()==1) {
                    holder.state.setText("已开奖");
                }else if (datas.get(position).getPayStatus()==4) {
                    holder.state.setText("交易成功");
                }
                    // Every non-zero status first gets the single "开奖结果" button, which calls
                    // kaijiang. Status 3 then overrides this layout below.
                    holder.btn_right.setEnabled(true);
                    holder.showButton.setVisibility(View.VISIBLE);
                    holder.btn_right.setVisibility(View.GONE);
                    holder.btn_right_bei.setVisibility(View.GONE);
                    holder.btn_left.setVisibility(View.VISIBLE);
                    holder.btn_left.setText("开奖结果");
                    holder.btn_left.setBackgroundResource(R.drawable.bai_shape);
                    holder.btn_left.setTextColor(context.getResources().getColor(R.color.t_1));
                    holder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onclick.kaijiang(datas.get(position));
                        }
                    });

                    // Status 3 hides the draw-result button and shows two right-hand buttons:
                    // logistics on btn_right and confirm receipt on btn_right_bei.
                    if (datas.get(position).getPayStatus()==3) {
                        holder.state.setText("已发货");
                        holder.btn_right.setVisibility(View.VISIBLE);
                        holder.btn_left.setVisibility(View.GONE);
                        holder.btn_right_bei.setVisibility(View.VISIBLE);
                        holder.btn_right.setBackgroundResource(R.drawable.bai_shape);
                        holder.btn_right.setTextColor(context.getResources().getColor(R.color.t_1));
                        holder.btn_right.setText("查看物流");
                        holder.btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                onclick.showLogistics(datas.get(position));
                            }
                        });

                        holder.btn_right_bei.setVisibility(View.VISIBLE);
                        holder.btn_right_bei.setText("确认收货");
                        holder.btn_right_bei.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                onclick.confirmOrder(datas.get(position));
                            }
                        });

                    }

            }
        }else if(datas.get(position).getOrderType()==1){
            // Orders of type 1 show no totals text and no freight line.
            holder.numPrice.setText("");
            holder.cost.setVisibility(View.GONE);
            // As with type 2, status 0 shows no buttons and only disables the right one.
            if (datas.get(position).getPayStatus() == 0) {
                holder.state.setText("未支付");
                holder.btn_right.setEnabled(false);

            }else {

                if (datas.get(position).getPayStatus()==1) {
                    holder.state.setText("已支付");
                }else if (datas.get(position).getPayStatus()==4) {
                    holder.state.setText("已支付");
                }
                // For non-zero statuses the button bar is shown but all three buttons are hidden.
                // Only statuses 3 and 4 below make any of them visible.
                holder.btn_right.setEnabled(true);
                holder.showButton.setVisibility(View.VISIBLE);
                holder.btn_right.setVisibility(View.GONE);
                holder.btn_right_bei.setVisibility(View.GONE);
                holder.btn_left.setVisibility(View.GONE);
                // The left button is cleared and restyled here even though it stays hidden unless
                // status 4 shows it.
                holder.btn_left.setText("");
                holder.btn_left.setBackgroundResource(R.drawable.bai_shape);
                holder.btn_left.setTextColor(context.getResources().getColor(R.color.t_1));

                // Status 3 uses the same two-button logistics and confirm layout as the type-2
                // branch.
                if (datas.get(position).getPayStatus()==3) {
                    holder.state.setText("已发货");
                    holder.btn_right.setVisibility(View.VISIBLE);
                    holder.btn_left.setVisibility(View.GONE);
                    holder.btn_right_bei.setVisibility(View.VISIBLE);
                    holder.btn_right.setBackgroundResource(R.drawable.bai_shape);
                    holder.btn_right.setTextColor(context.getResources().getColor(R.color.t_1));
                    holder.btn_right.setText("查看物流");
                    holder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onclick.showLogistics(datas.get(position));
                        }
                    });

                    holder.btn_right_bei.setVisibility(View.VISIBLE);
                    holder.btn_right_bei.setText("确认收货");
                    holder.btn_right_bei.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onclick.confirmOrder(datas.get(position));
                        }
                    });

                }else if (datas.get(position).getPayStatus()==4) {
                    holder.state.setText("已完成");
                    holder.showButton.setVisibility(View.VISIBLE);
                    holder.btn_left.setVisibility(View.VISIBLE);
                    holder.btn_right.setVisibility(View.VISIBLE);
                    holder.btn_left.setText("删除订单");
                    holder.btn_right.setText("评价");
                    holder.btn_right.setBackgroundResource(R.drawable.bai_shape);
                    holder.btn_right.setTextColor(context.getResources().getColor(R.color.t_1));
                    holder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onclick.deleteCommodityOrder(datas.get(position),1);
                        }
                    });
                    holder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onclick.evaluateGood(datas.get(position).getCommodity().get(0));
                        }
                    });
                }
            }
        }

        // The steps from here on run for every order type, after the status-specific setup.
        holder.shopName.setText(datas.get(position).getShopName());
        // Disabling nested scrolling lets the outer list handle scrolling, so the inner list does
        // not take scroll gestures for itself.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayout=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        holder.recyclerView.setLayoutManager(linearLayout);
        // A new adapter is built on each bind from this order's commodities and its order type.
        OrderGoodsAdapter mAdapter=new OrderGoodsAdapter(datas.get(position).getCommodity(),context,datas.get(position).getOrderType());
        holder.recyclerView.setAdapter(mAdapter);

        // Taps on the goods list open the order, like taps on the item itself
        holder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the nested list. For orders not of type 0
                // the content view has no listener, so performClick does nothing.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    holder.content.performClick();
                }
                return false;
            }
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the row's views so each findViewById runs once per inflated row, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView shopName,state,numPrice,cost;
        RecyclerView recyclerView;

        LinearLayout showButton, content;
        /**
         * btn_right_bei is shown only for status 3 in order types 1 and 2, where it carries the
         * confirm-receipt action.
         */
        TextView btn_left, btn_right,btn_right_bei;

        public ViewHolder(View view) {
            super(view);
            shopName=view.findViewById(R.id.shopName);
            state=view.findViewById(R.id.state);
            recyclerView=view.findViewById(R.id.recyclerView);
            numPrice=view.findViewById(R.id.numPrice);
            cost=view.findViewById(R.id.cost);
            showButton=view.findViewById(R.id.showButton);
            btn_left=view.findViewById(R.id.btn_left);
            btn_right=view.findViewById(R.id.btn_right);
            content=view.findViewById(R.id.content);
            btn_right_bei=view.findViewById(R.id.btn_right_bei);
        }
    }
    /**
     * Callbacks for the row actions; each receives the order bean the tapped row was bound to,
     * except evaluateGood, which gets a single commodity.
     */
    public interface ViewOnclick {

        /**
         * 删除订单
         *
         * @param resultBean
         */
        public void deleteCommodityOrder(UserOrder.ResultBean resultBean, int type);

        /**
         * 付款
         *
         * @param resultBean
         */
        public void payOrder(UserOrder.ResultBean resultBean);

        /**
         * 退款
         *
         * @param resultBean
         */
        public void tuikuan(UserOrder.ResultBean resultBean);

        /**
         * 查看进度
         *
         * @param resultBean
         */
        public void showProgress(UserOrder.ResultBean resultBean);

        /**
         * 查看物流
         *
         * @param resultBean
         */
        public void showLogistics(UserOrder.ResultBean resultBean);

        /**
         * 确认收货
         *
         * @param resultBean
         */
        public void confirmOrder(UserOrder.ResultBean resultBean);

        /**
         * 评价商品
         *
         * @param resultBean
         */
        public void evaluateGood(UserOrder.ResultBean.CommodityBean resultBean);



        /**
         * 开奖结果
         *
         * @param resultBean
         */
        public void kaijiang(UserOrder.ResultBean resultBean);

    }
}
