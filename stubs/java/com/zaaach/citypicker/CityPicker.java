/* Stand-in for CityPicker's com.zaaach.citypicker.CityPicker (the real library is not served here): a
 * full-screen dialog (support DialogFragment on the given FragmentManager) to pick a city from the located
 * city, the hot cities and the stand-in's own list of cities (the major cities of each province, in place of
 * the library's city database), with a search box filtering that list by name. When no located city is given the picker asks
 * the listener to locate (onLocate) and shows the answer from locateComplete. A pick calls onPick and
 * closes the dialog. Views are built in code. */
package com.zaaach.citypicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities form one flat list in table order. There is none of the library's grouping by initial
 * letter and no side index bar.
 */
public class CityPicker {

    private static final String TAG = "CityPicker";
    private static final CityPicker INSTANCE = new CityPicker();

    private FragmentManager fragmentManager;
    private boolean enableAnim;
    private int animStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;
    private PickerDialog dialog;

    /** The cities the picker lists: name, province, code, latitude, longitude. */
    private static final String[][] CITIES = {
            {"北京", "北京", "101010100", "39.90", "116.41"}, {"上海", "上海", "101020100", "31.23", "121.47"},
            {"天津", "天津", "101030100", "39.13", "117.20"}, {"重庆", "重庆", "101040100", "29.56", "106.55"},
            {"广州", "广东", "101280101", "23.13", "113.26"}, {"深圳", "广东", "101280601", "22.54", "114.06"},
            {"杭州", "浙江", "101210101", "30.27", "120.16"}, {"南京", "江苏", "101190101", "32.06", "118.80"},
            {"苏州", "江苏", "101190401", "31.30", "120.58"}, {"武汉", "湖北", "101200101", "30.59", "114.31"},
            {"成都", "四川", "101270101", "30.57", "104.07"}, {"西安", "陕西", "101110101", "34.34", "108.94"},
            {"长沙", "湖南", "101250101", "28.23", "112.94"}, {"郑州", "河南", "101180101", "34.75", "113.63"},
            {"济南", "山东", "101120101", "36.65", "117.12"}, {"青岛", "山东", "101120201", "36.07", "120.38"},
            {"沈阳", "辽宁", "101070101", "41.81", "123.43"}, {"大连", "辽宁", "101070201", "38.91", "121.61"},
            {"哈尔滨", "黑龙江", "101050101", "45.80", "126.53"}, {"长春", "吉林", "101060101", "43.82", "125.32"},
            {"石家庄", "河北", "101090101", "38.04", "114.51"}, {"太原", "山西", "101100101", "37.87", "112.55"},
            {"合肥", "安徽", "101220101", "31.82", "117.23"}, {"福州", "福建", "101230101", "26.07", "119.30"},
            {"厦门", "福建", "101230201", "24.48", "118.09"}, {"南昌", "江西", "101240101", "28.68", "115.86"},
            {"南宁", "广西", "101300101", "22.82", "108.37"}, {"昆明", "云南", "101290101", "24.88", "102.83"},
            {"贵阳", "贵州", "101260101", "26.65", "106.63"}, {"海口", "海南", "101310101", "20.04", "110.20"},
            {"兰州", "甘肃", "101160101", "36.06", "103.83"}, {"西宁", "青海", "101150101", "36.62", "101.78"},
            {"银川", "宁夏", "101170101", "38.49", "106.23"}, {"呼和浩特", "内蒙古", "101080101", "40.84", "111.75"},
            {"乌鲁木齐", "新疆", "101130101", "43.83", "87.62"}, {"拉萨", "西藏", "101140101", "29.65", "91.14"}};

    private CityPicker() {
    }

    public static CityPicker getInstance() {
        return INSTANCE;
    }

    public CityPicker setFragmentManager(FragmentManager fm) {
        this.fragmentManager = fm;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    /** Window animation style used when animation is enabled. */
    public CityPicker setAnimationStyle(int style) {
        this.animStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.hotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        if (fragmentManager == null) {
            return;
        }
        PickerDialog old = dialog;
        if (old != null && old.isAdded()) {
            old.dismissAllowingStateLoss();
        }
        dialog = new PickerDialog();
        dialog.located = locatedCity;
        dialog.hot = hotCities == null ? new ArrayList<HotCity>() : new ArrayList<>(hotCities);
        dialog.listener = onPickListener;
        dialog.animStyle = enableAnim ? animStyle : 0;
        dialog.show(fragmentManager, TAG);
    }

    /** The answer to onLocate: the located city (null if locating failed); state is the caller's code. */
    public void locateComplete(LocatedCity location, int state) {
        // The state argument is ignored here: a null location shows the failure text and any other
        // is shown as found. The library's picker reads the state (its LocateState values) to
        // choose between them.
        this.locatedCity = location;
        if (dialog != null) {
            dialog.setLocated(location);
        }
    }

    /** The picker dialog. */
    public static class PickerDialog extends DialogFragment {

        LocatedCity located;
        List<HotCity> hot = new ArrayList<>();
        OnPickListener listener;
        int animStyle;
        private boolean locating;

        private TextView locatedView;
        private final List<City> all = new ArrayList<>();
        private final List<City> shown = new ArrayList<>();
        private ArrayAdapter<String> adapter;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog d = super.onCreateDialog(savedInstanceState);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return d;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog d = getDialog();
            if (d != null && d.getWindow() != null) {
                d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (animStyle != 0) {
                    d.getWindow().setWindowAnimations(animStyle);
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(inflater.getContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(dp(12), dp(6), dp(12), dp(6));
            EditText search = new EditText(inflater.getContext());
            search.setHint("输入城市名");
            search.setSingleLine(true);
            bar.addView(search, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button cancel = new Button(inflater.getContext());
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
            bar.addView(cancel);
            root.addView(bar);

            ListView list = new ListView(inflater.getContext());
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            list.addHeaderView(section("当前定位城市"), null, false);
            locatedView = row("");
            locatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (located != null) {
                        pick(0, located);
                    } else {
                        startLocate();
                    }
                }
            });
            list.addHeaderView(locatedView, null, false);

            if (!hot.isEmpty()) {
                list.addHeaderView(section("热门城市"), null, false);
                LinearLayout hotRow = new LinearLayout(inflater.getContext());
                hotRow.setOrientation(LinearLayout.VERTICAL);
                hotRow.setPadding(dp(12), dp(4), dp(12), dp(4));
                LinearLayout line = null;
                for (int i = 0; i < hot.size(); i++) {
                    if (i % 3 == 0) {
                        line = new LinearLayout(inflater.getContext());
                        hotRow.addView(line);
                    }
                    final int index = i;
                    Button b = new Button(inflater.getContext());
                    b.setText(hot.get(i).getName());
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pick(index, hot.get(index));
                        }
                    });
                    line.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                list.addHeaderView(hotRow, null, false);
            }
            list.addHeaderView(section("全部城市"), null, false);

            adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
            list.setAdapter(adapter);
            final ListView listView = list;
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int index = position - listView.getHeaderViewsCount();
                    if (index >= 0 && index < shown.size()) {
                        pick(index, shown.get(index));
                    }
                }
            });
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    filter(s.toString().trim());
                }
            });

            rebuildAll();
            showLocated();
            if (located == null) {
                startLocate();
            }
            return root;
        }

        private void startLocate() {
            locating = true;
            showLocated();
            if (listener != null) {
                listener.onLocate();
            }
        }

        void setLocated(LocatedCity city) {
            located = city;
            locating = false;
            if (locatedView != null) {
                showLocated();
                rebuildAll();
            }
        }

        private void showLocated() {
            if (located != null) {
                locatedView.setText(located.getName());
            } else if (locating) {
                locatedView.setText("正在定位…");
            } else {
                locatedView.setText("定位失败，点击重新定位");
            }
        }

        /** All cities: the located one, the hot ones and the listed ones, each name once. */
        private void rebuildAll() {
            all.clear();
            if (located != null) {
                all.add(located);
            }
            List<City> others = new ArrayList<City>(hot);
            for (String[] c : CITIES) {
                others.add(new City(c[0], c[1], c[2], c[3], c[4]));
            }
            for (City c : others) {
                boolean seen = false;
                for (City a : all) {
                    if (a.getName() != null && a.getName().equals(c.getName())) {
                        seen = true;
                        break;
                    }
                }
                if (!seen) {
                    all.add(c);
                }
            }
            filter("");
        }

        private void filter(String key) {
            shown.clear();
            List<String> names = new ArrayList<>();
            for (City c : all) {
                String name = c.getName() == null ? "" : c.getName();
                // Only names containing the text match. The library's search also matches a city's
                // pinyin.
                if (key.length() == 0 || name.contains(key)) {
                    shown.add(c);
                    names.add(name);
                }
            }
            if (adapter != null) {
                adapter.clear();
                adapter.addAll(names);
                adapter.notifyDataSetChanged();
            }
        }

        private void pick(int position, City city) {
            if (listener != null) {
                listener.onPick(position, city);
            }
            dismissAllowingStateLoss();
        }

        private TextView section(String text) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextColor(Color.GRAY);
            tv.setBackgroundColor(0xFFF2F2F2);
            tv.setPadding(dp(12), dp(6), dp(12), dp(6));
            return tv;
        }

        private TextView row(String text) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(16);
            tv.setPadding(dp(12), dp(12), dp(12), dp(12));
            return tv;
        }

        private int dp(float v) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
        }
    }
}
