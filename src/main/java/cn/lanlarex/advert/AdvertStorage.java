/*
 * Rebuilds the saved advert from the private "ADVERT" preferences, with empty, zero or false
 * defaults for missing keys. The item list is stored as a JSON array string and turned into items
 * by parseAdvertItems. loadAdvert always returns a new object, never null.
 */
package cn.lanlarex.advert;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lanlarex.advert.beans.AdvertItemVo;
import cn.lanlarex.advert.beans.AdvertVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertStorage {

    public static AdvertVo loadAdvert(Context context) {
        AdvertVo advertVo = new AdvertVo();
        SharedPreferences sp = context.getSharedPreferences("ADVERT", Context.MODE_PRIVATE);
        advertVo.setAdvID(sp.getString("advID", ""));
        advertVo.setShowType(sp.getInt("showType", 0));
        advertVo.setShowSec(sp.getFloat("showSec", 0));
        advertVo.setCreateDate(sp.getString("createDate", ""));
        advertVo.setType(sp.getInt("type", 0));
        try {
            // With the empty default the JSONArray constructor throws, the exception is swallowed
            // and the item list setter is not called.
            advertVo.setAdvertItemVos(parseAdvertItems(new JSONArray(sp.getString("advertItemVos", ""))));
        } catch (JSONException e) {

        }
        advertVo.setIsShow(sp.getBoolean("isShow", false));
        advertVo.setIsError(sp.getBoolean("isError", false));

        return advertVo;
    }


    public static ArrayList<AdvertItemVo> parseAdvertItems(final JSONArray jsonArray) {
        ArrayList<AdvertItemVo> items = new ArrayList<>();
        if (jsonArray != null) {
            AdvertItemVo item;
            JSONObject jsonObj;
            // Entries that are not objects are skipped, and missing keys become empty strings, so
            // [{"imageUrl":"a"}, 5] yields one item with action "".
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.optJSONObject(i);
                if (jsonObj == null) {
                    continue;
                }
                item = new AdvertItemVo();
                item.setImage(jsonObj.optString("imageUrl"));
                item.setAction(jsonObj.optString("action"));
                items.add(item);
            }

        }
        return items;
    }


}
