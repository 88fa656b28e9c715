package area;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import cn.com.cynovo.common_base.bean.UserCommon;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.push.AreaRelation;
import cn.com.cynovo.henanmeteor.bean.push.City;
import cn.com.cynovo.henanmeteor.bean.push.County;
import util.AppUtils;

/**
 * Area names and codes of a user's region, from the asset AreaRelation.json (Henan, its cities
 * and their counties).
 */
public final class AreaCodeMap {

    /** First entry of every user's map: the whole province, which filters nothing (code ""). */
    public static final String PROVINCE = "全省";

    /** Whether station pages offer navigation to the station. */
    public static boolean isEnabled = true;

    private static AreaRelation relation;

    private AreaCodeMap() {
    }

    private static synchronized AreaRelation relation(Context context) {
        if (relation == null) {
            try (InputStream in = context.getAssets().open("AreaRelation.json")) {
                relation = new Gson().fromJson(new String(AppUtils.readBytes(in), StandardCharsets.UTF_8), AreaRelation.class);
            } catch (IOException e) {
                return null;
            }
        }
        return relation;
    }

    /**
     * The areas a user may pick, in picker order: the whole province, then the province user's
     * cities, the city user's city and its counties, or the county user's county. Empty when the
     * user or the user's area code is unknown.
     */
    public static LinkedHashMap<String, String> getMap(UserCommon user) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        AreaRelation root = user == null ? null : relation(MyApp.getContext());
        if (root == null || root.getChildren() == null) return map;
        String code = user.getLevelAdCode();
        if (user.getLevel() == 1 && code.equals(root.getAreacode())) {
            map.put(PROVINCE, "");
            for (City city : root.getChildren()) map.put(city.getName(), city.getAreacode());
            return map;
        }
        for (City city : root.getChildren()) {
            if (user.getLevel() == 2 && code.equals(city.getAreacode())) {
                map.put(PROVINCE, "");
                map.put(city.getName(), city.getAreacode());
                if (city.getChildren() != null) {
                    for (County county : city.getChildren()) map.put(county.getName(), county.getAreacode());
                }
                return map;
            }
            if (user.getLevel() == 3 && city.getChildren() != null) {
                for (County county : city.getChildren()) {
                    if (code.equals(county.getAreacode())) {
                        map.put(PROVINCE, "");
                        map.put(county.getName(), county.getAreacode());
                        return map;
                    }
                }
            }
        }
        return map;
    }

    /** Every city, then every county of Henan, name to area code. */
    public static LinkedHashMap<String, String> codeMap(Context context) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        AreaRelation root = relation(context);
        if (root == null || root.getChildren() == null) return map;
        for (City city : root.getChildren()) map.put(city.getName(), city.getAreacode());
        for (City city : root.getChildren()) {
            if (city.getChildren() == null) continue;
            for (County county : city.getChildren()) {
                if (!map.containsKey(county.getName())) map.put(county.getName(), county.getAreacode());
            }
        }
        return map;
    }
}
