package com.evlera.nl.util;

import com.evlera.nl.bean.RequestFriend;
import com.evlera.nl.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 联系人按首字母排序，"#"（非字母开头）排在最后
 */
public class SortUtils {

    private SortUtils() {
    }

    private static int compareIndex(String l, String r) {
        boolean lHash = l == null || "#".equals(l);
        boolean rHash = r == null || "#".equals(r);
        if (lHash && rHash) {
            return 0;
        }
        if (lHash) {
            return 1;
        }
        if (rHash) {
            return -1;
        }
        return l.compareToIgnoreCase(r);
    }

    /** 通讯录（用户）排序 */
    public static void sortContacts(ArrayList<User.ResultBean> list) {
        Collections.sort(list, new Comparator<User.ResultBean>() {
            @Override
            public int compare(User.ResultBean l, User.ResultBean r) {
                return compareIndex(l.getCharindex(), r.getCharindex());
            }
        });
    }

    /** 好友排序；服务器数据没有索引字母时按昵称算出 */
    public static void sortNewContacts(List<RequestFriend.ResultBean> list) {
        for (RequestFriend.ResultBean bean : list) {
            if (bean.getCharindex() == null) {
                bean.setCharindex(PinyinUtils.convertHanzi2Pinyin(bean.getMyNickName(), false));
            }
        }
        Collections.sort(list, new Comparator<RequestFriend.ResultBean>() {
            @Override
            public int compare(RequestFriend.ResultBean l, RequestFriend.ResultBean r) {
                return compareIndex(l.getCharindex(), r.getCharindex());
            }
        });
    }
}
