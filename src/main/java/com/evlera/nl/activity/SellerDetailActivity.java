/*
 * Shows a single shop's page: it reads the shop id from the starting Intent, loads the shop with a
 * POST request, fills the header views and puts two SellerDianpuDetailFragment lists into a tabbed
 * ViewPager. initData creates mHandler and the sort popup and then calls getShopData. Only
 * fillWholeMessage sets mShopInfo, the two fragments and the fragments list, which the click
 * handlers and the load-more code read later. Clicks from the bound views and from the popup's two
 * sort entries all go through one onClick switch. A successful processShouCangSeller response
 * raises the shown fan count through mHandler message 1.
 */
package com.evlera.nl.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.sunfusheng.marqueeview.MarqueeView;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.AddShouCangBean;
import com.evlera.nl.bean.DirectSeeding;
import com.evlera.nl.bean.QueryShop;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.core.view.PagerSlidingTabStrip;
import com.evlera.nl.fragment.SellerDianpuDetailFragment;
import com.evlera.nl.live.nim.activity.LiveRoomActivity;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.view.ViewPagerForScrollView;
import com.evlera.nl.widget.dialog.QUMITipDialog;

import java.util.ArrayList;

@Deprecated
public class SellerDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.shop_name)
    TextView shop_name;
    @Bind(R.id.shop_fensi_number)
    TextView shop_fensi_number;
    @Bind(R.id.vip_year)
    TextView vip_year;
    @Bind(R.id.tv_live)
    TextView tv_live;//直播

    @Bind(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    @Bind(R.id.allitem)
    View allitem;
    @Bind(R.id.ll_goods_paixu)
    LinearLayout ll_goods_paixu;
    @Bind(R.id.whole_scrollview)
    ScrollView whole_scrollview;
    @Bind(R.id.seller_shoucang)
    Button seller_shoucang;
    @Bind(R.id.dianpu_headimg)
    ImageView dianpu_headimg;
    @Bind(R.id.seller_whole_speak)
    LinearLayout seller_whole_speak;
    @Bind(R.id.seller_marqueeView)
    MarqueeView seller_marqueeView;

    @Bind(R.id.tabs_bh)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager_bh)
    ViewPagerForScrollView viewPager;

    /**
     * mShopId stays 0 when the Intent has no shopid; initData treats 0 as missing and finishes the
     * activity without a request.
     */
    private String mShopName=null;
    private int mShopId=0;
    /**
     * Created in initData and used both to delay the load-more work and to deliver message 1 after
     * a successful processShouCangSeller.
     */
    private Handler mHandler=null;
    private QUMITipDialog mDialog=null;
    private User mLoginUser=null;
    /**
     * Set only in fillWholeMessage from the first entry of the shop result; the click handlers and
     * getDetail read its id and user.
     */
    private QueryShop.ResultBean mShopInfo=null;
    /**
     * Entries inside the sort popup; initData registers this activity as their listener, so their
     * clicks land in onClick beside the bound views.
     */
    private View mPX_Price=null;
    private View mPX_XiaoLiang=null;

    private BubbleLayout bubbleLayout=null;
    private PopupWindow popupWindow=null;
    /**
     * Passed to both fragments' newInstance; nothing in this class changes it from 0.
     */
    private int order=0;


    /**
     * Reassigned to the current fragment's getInnerItems list on each load more, and its size
     * decides which page is requested next.
     */
    private ArrayList<QueryShopGoodSimpleMessage.ResultBean> mItems=new ArrayList<>();
    /**
     * Index 0 holds mTypeOne and index 1 mTypeTwo; this order matches ContentAdapter's titles and
     * the getCurrentItem checks in the load-more code.
     */
    public ArrayList<BaseFragment> fragments;


    /**
     * Both stay null until the shop has loaded, which is why the load-more code checks them before
     * use.
     */
    private SellerDianpuDetailFragment mTypeOne=null;
    private SellerDianpuDetailFragment mTypeTwo=null;

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_detail;
    }

    @Override
    protected void initWidget() {
        // Pull-to-refresh only ends both indicators; no data is fetched on refresh, only on load
        // more.
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshlayout.finishRefreshing();
                refreshlayout.finishRefreshLoadMore();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page work is delayed 800 ms on mHandler; both indicators are stopped first
                // and the fragment's request is started afterwards.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishRefreshLoadMore();

                        // Tab index 0 is mTypeOne; every other index is handled by mTypeTwo.
                        if(viewPager.getCurrentItem()==0){//如果当前页面是 全部商品  实现
                          if(mTypeOne!=null){
                              mItems=mTypeOne.getInnerItems();
                              // The page moves on only once the items shown fill every page so
                              // far: with getPerPageNumber 10 on page 2, 20 items request page 3
                              // while 15 items request page 2 again; an empty list restarts at
                              // page 1.
                              if(mItems.size()==0){
                                  mTypeOne.setCurrentPage(1);
                              }else if(mItems.size()>=(mTypeOne.getCurrentPage()*mTypeOne.getPerPageNumber())){//只有当前一页加载出来的数据达到上限的时候，页数才 增加+1；
                                  mTypeOne.setCurrentPage(mTypeOne.getCurrentPage()+1);
                              }
                              mTypeOne.getWholeGoodForShop();
                          }
                        }else{//否则是新品上市 实现下拉加载
                            // Same paging rule as the first tab, applied to mTypeTwo's list and
                            // page counter.
                            if(mTypeTwo!=null){
                                mItems=mTypeTwo.getInnerItems();
                                if(mItems.size()==0){
                                    mTypeTwo.setCurrentPage(1);
                                }else if(mItems.size()>=(mTypeTwo.getCurrentPage()*mTypeTwo.getPerPageNumber())){//只有当前一页加载出来的数据达到上限的时候，页数才 增加+1；
                                    mTypeTwo.setCurrentPage(mTypeTwo.getCurrentPage()+1);
                                }
                                mTypeTwo.getWholeGoodForShop();
                            }
                        }

                    }
                }, 800L);
            }
        });

        refreshlayout.setWaveShow(false);//关闭 波浪效果
        refreshlayout.setIsOverLay(true);//两个view进行覆盖
        // Turns on the bottom pull that calls onRefreshLoadMore; the two finish calls below stop
        // any indicator still running at start.
        refreshlayout.setLoadMore(true);
        refreshlayout.finishRefreshing();//分别关闭加载、刷新
        refreshlayout.finishRefreshLoadMore();

    }

    @Override
    protected void initData() {
        // shopname and shopid come from the Intent that started this activity; with no Intent both
        // keep their null and 0 defaults.
        Intent mInteent=getIntent();
        if(mInteent!=null){
            mShopName=mInteent.getStringExtra("shopname");
            mShopId=mInteent.getIntExtra("shopid",0);
        }
        // The logged-in user is read from getDataKeeper under "user"; getShopData and
        // processShouCangSeller send the id of its first result.
        mLoginUser=(User)getDataKeeper().get("user");

        // Hidden until fillWholeMessage has shop data to show, so empty views are not seen while
        // loading.
        allitem.setVisibility(View.GONE);

        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:{
                        // The tag holds the count stored in fillWholeMessage; message 1 shows that
                        // count plus one and turns the button into its done state, and the tag
                        // itself is not changed here.
                        int shoucangNumber= (int) shop_fensi_number.getTag();
                        if(shoucangNumber>=0){
                            shop_fensi_number.setText((shoucangNumber+1)+" 粉丝");
                            seller_shoucang.setBackgroundResource(R.mipmap.bhome_had_shoucanghou);
                            seller_shoucang.setClickable(false);
                        }
                    }break;
                }
            }
        };

        // A shop id of 0 means none was passed, so the activity shows a toast and closes.
        if(mShopId==0){
            ToastUtil.showToast(this,"需要店铺ID参数");
            finish();
        }else{
            mItems.clear();//先清空
            // The sort popup is inflated once here and reused on every sort click, where it is
            // measured again before it is shown.
            bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.pop_bubble_sellerpaixu, null);
            popupWindow= BubblePopupHelper.create(this, bubbleLayout);
            mPX_Price=bubbleLayout.findViewById(R.id.px_price);
            mPX_Price.setOnClickListener(this);
            mPX_XiaoLiang=bubbleLayout.findViewById(R.id.px_xiaoliang);
            mPX_XiaoLiang.setOnClickListener(this);

            getShopData();
        }
    }



    /**
     * Sends mShopId and the logged-in user's id; code "0" with a non-empty result fills the page
     * from the first entry, code "0" with an empty result shows a toast, other codes show the
     * server's message and failures show the exception message.
     */
    private void getShopData(){
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.nl-service.example/nl_service/retailersService/queryShop")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id",mShopId)//店铺ID
                .addEntityParameter("loginUserId",mLoginUser.getResult().get(0).getId())
                .transitionToRequest()
                .builder(QueryShop.class, new OnIsRequestListener<QueryShop>() {
                    @Override
                    public void onNext(QueryShop response) {
                        if("0".equals(response.getCode())){
                            if(response.getResult()!=null&&response.getResult().size()>0){
                                fillWholeMessage(response.getResult().get(0));
                            }else{
                                ToastUtil.showToast(mContext,"店铺数据为空");
                            }
                        }else{
                            ToastUtil.showToast(mContext,response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(SellerDetailActivity.this,e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /**
     * Fills the header from the shop result, then creates both tab fragments; the fragments and
     * the ViewPager adapter are built only here, after the shop id is known.
     */
    private void fillWholeMessage(final QueryShop.ResultBean result){
        mShopInfo=result;
        shop_name.setText(result.getName());
        shop_fensi_number.setText(result.getCollectionNum()+" 粉丝");
        // The count is also kept as a tag so mHandler case 1 can compute count + 1 without parsing
        // the text.
        shop_fensi_number.setTag(result.getCollectionNum());//这个很有用，下面使用
        vip_year.setText(result.getUser().getCytVipYear()+"年");

        Glide.with(mContext)
                .load(result.getUser().getHeadPortraitPathUrl())//店铺所属人的 头像
                .placeholder(R.mipmap.chengtitong)
                .centerCrop()
                .into(dianpu_headimg);

        // getIsCollection 0 shows the button in its done state and disables it; any other value
        // shows the active image and allows the click.
        if(result.getIsCollection()==0){
            seller_shoucang.setBackgroundResource(R.mipmap.bhome_had_shoucanghou);
            seller_shoucang.setClickable(false);
        }else{
            seller_shoucang.setBackgroundResource(R.mipmap.bhome_go_shoucang);
            seller_shoucang.setClickable(true);
        }

        // getIsDirectSeeding 0 selects bg_bhome_live; any other value selects the default image.
        if (result.getUser().getIsDirectSeeding() == 0) {
            tv_live.setBackgroundResource(R.drawable.bg_bhome_live);
        }else{
            tv_live.setBackgroundResource(R.mipmap.bhome_no_zhibozhong_default);
        }

        allitem.setVisibility(View.VISIBLE);

        Log.e("DDD","notic:"+result.getNotice());
        // With a null or blank notice the bar keeps its space as INVISIBLE while the marquee is
        // taken out of layout with GONE; otherwise both show and the trimmed notice scrolls.
        if(result.getNotice()!=null&&result.getNotice().trim().length()>0){
            seller_whole_speak.setVisibility(View.VISIBLE);
            seller_marqueeView.setVisibility(View.VISIBLE);
            seller_marqueeView.startWithText(result.getNotice().trim());
        }else{
            seller_whole_speak.setVisibility(View.INVISIBLE);//使 占有布局位置空间，但是view 不可见。
            seller_marqueeView.setVisibility(View.GONE);
        }


        // A tap on the scrolling text opens the full notice in showResultDialog, under the same
        // null and blank check as above.
        seller_marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                if(result.getNotice()!=null&&result.getNotice().trim().length()>0) {
                    showResultDialog(result.getNotice());
                }
            }
        });


        // Both fragments get the loaded shop's id and the order value; type "1" fills the first
        // tab and type "2" the second.
        mTypeOne=SellerDianpuDetailFragment.newInstance("1",mShopInfo.getId(),order);
        mTypeTwo=SellerDianpuDetailFragment.newInstance("2",mShopInfo.getId(),order);
        fragments = new ArrayList<>();
        fragments.add(mTypeOne);
        fragments.add(mTypeTwo);
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
        tabs.setIndicatorColor(getResources().getColor(R.color.t_3));
        tabs.setSelectedTextColor(getResources().getColor(R.color.t_3));
        tabs.setTextSize(BaseUtil.sp2px(mContext, 18));
        tabs.setSelectedTabTextSize(BaseUtil.sp2px(mContext, 18));
        viewPager.setCurrentItem(0);//默认加载第一个fragment
    }


    /**
     * Sends the logged-in user's id, type 0 and mShopId as objId; on code "0" mHandler message 1
     * updates the fan text and button, and the server's message is shown whether the code is "0"
     * or not.
     */
    private void processShouCangSeller(){
        RxNoHttpUtils.rxNoHttpRequest()
                    .post()
                    .url("http://www.nl-service.example/nl_service/userService/addCollection")
                    .setQueue(true)
                    .requestJsonObjectEntity()
                    .addEntityParameter("userId", mLoginUser.getResult().get(0).getId())
                    .addEntityParameter("type", 0)//0：店铺
                    .addEntityParameter("objId", mShopId)//店铺Id
                    .transitionToRequest()
                    .builder(AddShouCangBean.class, new OnIsRequestListener<AddShouCangBean>() {
                        @Override
                        public void onNext(AddShouCangBean response) {
                            if ("0".equals(response.getCode())) {
                                mHandler.sendEmptyMessage(1);
                                ToastUtil.showToast(mContext,response.getMsg());
                            }
                            else {
                                ToastUtil.showToast(mContext,response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(SellerDetailActivity.this,e.getMessage());
                        }
                    }).requestRxNoHttp();
    }


    /**
     * One switch for the bound views listed here and for the popup entries px_price and
     * px_xiaoliang, which initData registers with this activity as listener.
     */
    @OnClick({R.id.button_title_left,R.id.tv_live,R.id.seller_shoucang,R.id.seller_speaker_close,R.id.ll_goods_paixu
            ,R.id.ll_category,R.id.ll_company_intro})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left: {
                finish();
            }break;
            case R.id.tv_live:{//直播
                ToastUtil.showToast(this,"直播功能正在努力开发中……");
            }break;
            case R.id.seller_shoucang:{
                // Compares the logged-in user's id with the shop owner's id; when they are equal a
                // toast is shown and no request is sent.
                if(mLoginUser!=null&&mLoginUser.getResult()!=null&&mLoginUser.getResult().size()>0
                        &&mLoginUser.getResult().get(0).getId()==mShopInfo.getUser().getId()){
                    ToastUtil.showToast(mContext,"不能收藏自己的店铺");
                }else{
                    processShouCangSeller();
                }
            }break;
            case R.id.seller_speaker_close:{
                seller_whole_speak.setVisibility(View.INVISIBLE);
            }break;
            case R.id.ll_goods_paixu:{//子商品列表 排序Item点击后
                // The popup is measured with UNSPECIFIED specs to get its natural size, then
                // placed 25 px right of the row's left edge and its own height plus 3 px above the
                // row's top; a row at (40, 900) with a popup 120 px high puts it at (65, 777).
                final int[] location=new int[2];
                ll_goods_paixu.getLocationInWindow(location);//获得所在View在屏幕中的坐标
                int widthT=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                int heitgtT=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                bubbleLayout.measure(widthT,heitgtT);
                final int mPopHeight=bubbleLayout.getMeasuredHeight();//获得leBubbleView的高度
                final int mPopWidth=bubbleLayout.getMeasuredWidth();//悬浮窗的宽度
                popupWindow.showAtLocation(ll_goods_paixu,Gravity.NO_GRAVITY,location[0]+25,location[1]-mPopHeight -3);
            }break;
            // Both sort entries close the popup and click the matching button inside the current
            // tab's fragment view, so the fragment does the sorting itself: px_price clicks
            // price_order and px_xiaoliang clicks xiaoliang_order.
            case R.id.px_price:
            case R.id.px_xiaoliang:{//排序弹窗 价格、销量：交给当前商品列表的排序按钮
                popupWindow.dismiss();
                fragments.get(viewPager.getCurrentItem()).getView()
                        .findViewById(v.getId()==R.id.px_price?R.id.price_order:R.id.xiaoliang_order).performClick();
            }break;
            case R.id.ll_category:{//全部分类 进入
                Intent mICategory=new Intent(mContext,ProductCategoryActivity.class);
                mICategory.putExtra("shopid", mShopId);
                startActivity(mICategory);
            }break;
            case R.id.ll_company_intro:{//企业介绍
                Intent mIntro=new Intent(mContext,CompanyIntroActivity.class);
                mIntro.putExtra("shopid", mShopId);
                mIntro.putExtra("shopuserid", mShopInfo.getUser().getId());
                startActivity(mIntro);
            }break;
        }
    }


    /**
     * Queries by the shop owner's getDsId; on code "0" with a first result it opens
     * LiveRoomActivity as an audience member using that entry's room id, id and pull URL, and
     * otherwise shows a toast.
     */
    private void getDetail() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.nl-service.example/nl_service/findService/queryDirectSeedingById")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", mShopInfo.getUser().getDsId())
                .transitionToRequest()
                .builder(DirectSeeding.class, new OnIsRequestListener<DirectSeeding>() {
                    @Override
                    public void onNext(DirectSeeding response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getResult() != null&&response.getResult().get(0)!=null) {
                                DirectSeeding.ResultBean mBean1=response.getResult().get(0);
                                LiveRoomActivity.startAudience(mContext, mBean1.getRoomId()+"",mBean1.getId()+"",mBean1.getRtmpPullUrl(), true, mBean1);

                            } else {
                                ToastUtil.showToast(mContext, "查询直播信息为空");
                            }
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /**
     * Builds the QUMITipDialog on first call and returns the same instance on later calls.
     */
    private QUMITipDialog getLoadingDialog(){
        if(mDialog==null){
            mDialog=new QUMITipDialog.Builder(mContext)
                    .setIconType(1)
                    .setTipWord("请稍后...")
                    .create();
        }
        return mDialog;
    }


    /**
     * Shows the item_dialog_singlemessage layout in an AlertDialog that closes when the user
     * touches outside it.
     */
    private void showOperationDialog(String message){
        AlertDialog.Builder mDialog=new AlertDialog.Builder(mContext);
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_dialog_singlemessage,null);
        mDialog.setView(view);
        AlertDialog mWholeDialog=mDialog.show();
        mWholeDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The positive button's listener is empty because AlertDialog closes itself when one of its
     * buttons is clicked.
     */
    private  void  showResultDialog(String message){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("公告");
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialog.show();
    }



    /**
     * Serves the fragments list to the ViewPager; the page count comes from fragments.size() while
     * titles has two entries, so both must keep the same length and order.
     */
    private class ContentAdapter extends FragmentPagerAdapter {
        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        String[] titles = {"全部商品","新品上市"};

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
