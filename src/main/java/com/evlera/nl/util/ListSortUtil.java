/*
 * Orders shop goods by selling count or by price, in ascending or descending order, as a
 * Comparator for list sorting. The constructor sets one key flag and stores the direction. compare
 * then sends each pair to sortUp or sortDown, which compare the chosen key with explicit three-way
 * tests. An unknown key or direction makes every pair compare as equal.
 */
package com.evlera.nl.util;

import com.evlera.nl.bean.QueryShopGoodSimpleMessage;

import java.util.Comparator;

/**
 * 经典的两种排序 应用于 升序降序
 *                抽象成一个工具类
 */
public class ListSortUtil implements Comparator<QueryShopGoodSimpleMessage.ResultBean> {
    // 升 降序
    public static final int UP = 1;
    public static final int DOWN = -1;

    //根据什么排序 x 才知道怎么排 就搞额外布尔变量
    public static final int SORT_XIAOLIANG = 11;
    public static final int SORT_PRICE = 12;

    /**
     * At most one flag is set; both stay false when the constructor gets a key other than the two
     * constants.
     */
    private boolean mXiaoLiang = false;
    private boolean mPrice = false;

    //排啥 怎么排序
    private int mSortState = 0;

    public ListSortUtil(int sort, int state){
        if (sort == SORT_XIAOLIANG){
            mXiaoLiang = true;
        }else if (sort == SORT_PRICE){
            mPrice = true;
        }

        //升序还是降序
        mSortState = state;
    }

    @Override
    public int compare(QueryShopGoodSimpleMessage.ResultBean lhs, QueryShopGoodSimpleMessage.ResultBean rhs) {
        // Only UP and DOWN are recognised; any other state makes compare return 0 for every pair.
        if (mSortState == UP){
            return sortUp(lhs, rhs);
        }else if (mSortState == DOWN){
            return sortDown(lhs, rhs);
        }
        return 0;
    }

    private int sortUp(QueryShopGoodSimpleMessage.ResultBean lhs, QueryShopGoodSimpleMessage.ResultBean rhs){
        int ret =0;
        if (mXiaoLiang){
            // Returns 1 when lhs sold more, so lower sellers come first, e.g. 5 against 9 gives
            // -1.
            ret = lhs.getSellingNum() > rhs.getSellingNum()?1:(lhs.getSellingNum() < rhs.getSellingNum()?-1:0);
        }else if (mPrice){
            ret = lhs.getPrice() > rhs.getPrice()?1:(lhs.getPrice() < rhs.getPrice()?-1:0);
        }
        return  ret;
    }

    private int sortDown(QueryShopGoodSimpleMessage.ResultBean lhs, QueryShopGoodSimpleMessage.ResultBean rhs){
        int ret =0;
        if (mXiaoLiang){
            //比较销量  右边大反而排在前面
            ret = lhs.getSellingNum() > rhs.getSellingNum()?-1:(lhs.getSellingNum() < rhs.getSellingNum()?1:0);
        }else if (mPrice){
            ret = lhs.getPrice() > rhs.getPrice()?-1:(lhs.getPrice() < rhs.getPrice()?1:0);
        }
        return  ret;
    }

}
