/*
 * Shows a bottom sheet with three wheels side by side and reports the chosen province, city and
 * district names to a Callback. The wheel items are parsed again from the REGIONS text on every
 * call. The Sheet keeps three indices. Turning the province wheel resets city and district to 0
 * and refills the two lower wheels. Turning the city wheel resets district and refills only the
 * district wheel. setUiBeforShow fills all three wheels before the sheet appears, and 确定 dismisses
 * the sheet and then looks the three names up again by index.
 */
package car.more.worse.widget.location;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.notify.dialog.widget.base.BottomBaseDialog;
import org.torbevo.view.widget.WheelView;

/**
 * A sheet from the bottom with three wheels, province, city and district; 确定 hands the three
 * names to the callback. The regions are those in REGIONS: every province with its capital (and a
 * second big city in some), each with its central districts.
 */
public class LocationPicker3 {

    /**
     * Only the 确定 button calls it, with a new three-element array each time; 取消 dismisses the
     * sheet without calling it.
     */
    public interface Callback {
        /**
         * @param arr province, city and district
         */
        void onSelected(String[] arr);
    }

    /**
     * One province a line: "省|市:区,区;市:区,区".
     */
    static final String REGIONS =
            "北京|北京:东城区,西城区,朝阳区,海淀区,丰台区,石景山区,通州区,昌平区\n"
            + "天津|天津:和平区,河东区,河西区,南开区,河北区,红桥区,滨海新区\n"
            + "上海|上海:黄浦区,徐汇区,长宁区,静安区,普陀区,虹口区,杨浦区,浦东新区\n"
            + "重庆|重庆:渝中区,江北区,南岸区,沙坪坝区,九龙坡区,渝北区\n"
            + "河北|石家庄:长安区,桥西区,新华区,裕华区;唐山:路南区,路北区\n"
            + "山西|太原:小店区,迎泽区,杏花岭区,万柏林区\n"
            + "内蒙古|呼和浩特:新城区,回民区,玉泉区,赛罕区\n"
            + "辽宁|沈阳:和平区,沈河区,皇姑区,铁西区;大连:中山区,西岗区,沙河口区\n"
            + "吉林|长春:南关区,朝阳区,宽城区,绿园区\n"
            + "黑龙江|哈尔滨:道里区,南岗区,道外区,香坊区\n"
            + "江苏|南京:玄武区,秦淮区,鼓楼区,建邺区;苏州:姑苏区,吴中区,相城区\n"
            + "浙江|杭州:上城区,拱墅区,西湖区,滨江区;宁波:海曙区,江北区,鄞州区\n"
            + "安徽|合肥:瑶海区,庐阳区,蜀山区,包河区\n"
            + "福建|福州:鼓楼区,台江区,仓山区,晋安区;厦门:思明区,湖里区,集美区\n"
            + "江西|南昌:东湖区,西湖区,青云谱区,青山湖区\n"
            + "山东|济南:历下区,市中区,槐荫区,天桥区;青岛:市南区,市北区,黄岛区,崂山区\n"
            + "河南|郑州:中原区,二七区,金水区,惠济区\n"
            + "湖北|武汉:江岸区,江汉区,武昌区,洪山区\n"
            + "湖南|长沙:芙蓉区,天心区,岳麓区,开福区\n"
            + "广东|广州:越秀区,海珠区,天河区,白云区;深圳:罗湖区,福田区,南山区,宝安区\n"
            + "广西|南宁:兴宁区,青秀区,江南区,西乡塘区\n"
            + "海南|海口:秀英区,龙华区,琼山区,美兰区\n"
            + "四川|成都:锦江区,青羊区,金牛区,武侯区,成华区\n"
            + "贵州|贵阳:南明区,云岩区,花溪区,乌当区\n"
            + "云南|昆明:五华区,盘龙区,官渡区,西山区\n"
            + "西藏|拉萨:城关区,堆龙德庆区,达孜区\n"
            + "陕西|西安:新城区,碑林区,莲湖区,雁塔区\n"
            + "甘肃|兰州:城关区,七里河区,西固区,安宁区\n"
            + "青海|西宁:城东区,城中区,城西区,城北区\n"
            + "宁夏|银川:兴庆区,西夏区,金凤区\n"
            + "新疆|乌鲁木齐:天山区,沙依巴克区,新市区,水磨沟区\n"
            + "台湾|台北:中正区,大同区,中山区,松山区\n"
            + "香港|香港:中西区,湾仔区,东区,南区\n"
            + "澳门|澳门:花地玛堂区,圣安多尼堂区,大堂区";

    /**
     * Passed to each new Sheet, which uses it to build its views.
     */
    private final Context context;
    private final Callback callback;

    public LocationPicker3(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds a fresh Sheet each time, so its indices start at 0 and the wheels open on the first
     * province, city and district rather than on the previous choice.
     */
    public void showActionSheet() {
        new Sheet(context).show();
    }

    /**
     * Takes the text before '|' on each line, so the line for 河北 gives '河北'. The order of the
     * lines is the province index that cities and districts expect, and a line without '|' would
     * throw from substring.
     */
    static List<String> provinces() {
        List<String> r = new ArrayList<>();
        for (String line : REGIONS.split("\n")) {
            r.add(line.substring(0, line.indexOf('|')));
        }
        return r;
    }

    /**
     * Returns the text after '|' split at ';', one 'city:districts' entry per city; for province 4
     * (河北) that is two entries, 石家庄 and 唐山. REGIONS is split again on every call, and an index
     * past the last line throws ArrayIndexOutOfBoundsException.
     */
    private static String[] citiesOf(int province) {
        String line = REGIONS.split("\n")[province];
        return line.substring(line.indexOf('|') + 1).split(";");
    }

    /**
     * A city name is the text before ':' in each entry, so cities(4) gives [石家庄, 唐山] and index 1
     * is 唐山.
     */
    static List<String> cities(int province) {
        List<String> r = new ArrayList<>();
        for (String city : citiesOf(province)) {
            r.add(city.substring(0, city.indexOf(':')));
        }
        return r;
    }

    /**
     * Splits the text after ':' of the chosen city at ','. For example, districts(4, 1) gives
     * [路南区, 路北区]. city must be below cities(province).size().
     */
    static List<String> districts(int province, int city) {
        String c = citiesOf(province)[city];
        List<String> r = new ArrayList<>();
        for (String d : c.substring(c.indexOf(':') + 1).split(",")) {
            r.add(d);
        }
        return r;
    }

    /**
     * Owns the three wheels and the indices that the wheel listeners update and the 确定 button
     * reads.
     */
    private class Sheet extends BottomBaseDialog<Sheet> {
        private WheelView wv_province, wv_city, wv_district;
        /**
         * These index into provinces(), cities(province) and districts(province, city) and must
         * stay consistent with each other, which is why a change higher up resets the ones below
         * it to 0.
         */
        private int province, city, district;

        Sheet(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Builds a white vertical layout: a 44dp bar with 取消 on the left and 确定 on the right,
            // then a row of three equal-width wheels.
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            FrameLayout bar = new FrameLayout(getContext());
            bar.setBackgroundColor(0xFFF5F5F5);
            TextView tv_cancel = button("取消", 0xFF999999);
            TextView tv_ok = button("确定", 0xFF30AAFE);
            bar.addView(tv_cancel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT));
            bar.addView(tv_ok, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
            root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));

            LinearLayout wheels = new LinearLayout(getContext());
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            wv_province = wheel(wheels);
            wv_city = wheel(wheels);
            wv_district = wheel(wheels);
            root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            wv_province.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // After a new province is chosen, the old city and district indices may be out
                    // of range for it. Both go back to 0 before the lower wheels are refilled from
                    // that province's first city.
                    province = selectedIndex;
                    city = 0;
                    district = 0;
                    wv_city.setItems(cities(province));
                    wv_district.setItems(districts(province, city));
                }
            });
            wv_city.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // Only the district wheel depends on the city, so only that wheel is refilled
                    // and only its index is reset.
                    city = selectedIndex;
                    district = 0;
                    wv_district.setItems(districts(province, city));
                }
            });
            wv_district.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    district = selectedIndex;
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The names are rebuilt from the three stored indices. A wheel that was never
                    // turned contributes index 0, which matches the first item it was filled with.
                    dismiss();
                    callback.onSelected(new String[]{provinces().get(province), cities(province).get(city),
                            districts(province, city).get(district)});
                }
            });
            return root;
        }

        @Override
        public void setUiBeforShow() {
            // Runs before the sheet shows. With all indices at 0, this puts every province, the
            // first province's cities and its first city's districts into the wheels, in
            // dependency order.
            wv_province.setItems(provinces());
            wv_city.setItems(cities(province));
            wv_district.setItems(districts(province, city));
            wv_province.setSeletion(province);
        }

        private WheelView wheel(LinearLayout parent) {
            WheelView wv = new WheelView(getContext());
            wv.setOffset(2);
            // Width 0 with weight 1 gives each of the three wheels a third of the row.
            parent.addView(wv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            return wv;
        }

        private TextView button(String text, int color) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(16), 0, dp(16), 0);
            return tv;
        }

        /**
         * Converts dp to pixels, rounding to the nearest pixel: 44dp at density 2.0 gives 44*2+0.5
         * = 88.5, which is cast to 88.
         */
        private int dp(int v) {
            return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
