/*
 * Persists objects and lists as JSON strings in the default SPUtils preferences store. Single
 * objects go through saveObject and getObject under a key derived from their class. Lists go
 * through saveList and loadList under fixed or id-suffixed keys built by the named wrappers. Each
 * getter must pass the same element class and id that the matching save used.
 */
package com.jalrilio.duanju.other;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalrilio.duanju.http.api.AdConfigApi;
import com.jalrilio.duanju.http.api.InitApi;
import com.jalrilio.duanju.http.api.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MineSpUtils {

    public static final String SP_NAME = "default_sp";

    /**
     * Keeps only the last dot-separated segment: com.x.UserInfoBean gives cacheKey_UserInfoBean
     * and nested InitApi.SemInfo gives cacheKey_InitApi$SemInfo, so same-named classes in
     * different packages share one key.
     */
    public static String getCacheKey(Class<?> clazz) {
        String className = clazz.getName();
        String[] split = className.split("\\.");
        if (split.length > 0) {
            return "cacheKey" + '_' + split[(split.length - 1)];
        }
        return className;
    }

    /**
     * A null or empty list writes nothing, so any list stored earlier under the key stays and is
     * still loaded.
     */
    public static <T> void saveList(String key, List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        String json = GsonUtils.toJson(list);
        saveString(key, json);
    }

    /**
     * Returns a new empty list when nothing is stored; otherwise the text must be a JSON array,
     * each element is converted to clazz separately, and parse errors reach the caller.
     */
    public static <T> List<T> loadList(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        String json = SPUtils.getInstance().getString(key);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        Gson gson = new Gson();
        JsonArray jsonArray = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement jsonElement : jsonArray) {
            T item = gson.fromJson(jsonElement, clazz);
            list.add(item);
        }
        return list;
    }

    public static void saveString(String key, String value) {
        SPUtils spUtils = SPUtils.getInstance();
        //使用 apply 进行异步写入
        spUtils.put(key, value, false);
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }

    public static void removeCache(String key) {
        SPUtils spUtils = SPUtils.getInstance();
        spUtils.remove(key, false);
    }

    /**
     * The key comes from the runtime class, so a subclass instance is found only by getObject with
     * that subclass; a null obj throws.
     */
    public static void saveObject(Object obj) {
        saveString(getCacheKey(obj.getClass()), GsonUtils.toJson(obj));
    }

    /**
     * Returns null for a null class, a missing or empty value, or JSON that fails to convert, so
     * callers cannot tell these cases apart.
     */
    public static <T> T getObject(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        String cacheKey = getCacheKey(clazz);
        String jsonString = getString(cacheKey, null);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            T t = GsonUtils.fromJson(jsonString, clazz);
            return t;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes the entry saveObject wrote for that class.
     */
    public static void clearCacheByClass(Context context, Class<?> clazz) {
        removeCache(getCacheKey(clazz));
    }


    /**
     * Kept under cacheKey_UserInfoBean and replaced whole on each save.
     */
    public static void saveUserInfo(UserInfoBean bean) {
        MineSpUtils.saveObject(bean);
    }

    public static UserInfoBean getUserInfo() {
        return getObject(UserInfoBean.class);
    }

    public static void saveSemInfo(InitApi.SemInfo info) {
        MineSpUtils.saveObject(info);
    }

    public static InitApi.SemInfo getSemInfo() {
        return getObject(InitApi.SemInfo.class);
    }

    /**
     * List wrappers fix the key, so the theater tab list always lives under cache_theater_tab.
     */
    public static <T> List<T> getTheaterTabs(Class<T> clazz) {
        return loadList("cache_theater_tab", clazz);
    }

    public static <T> void saveTheaterTabs(List<T> bean) {
        MineSpUtils.saveList("cache_theater_tab", bean);
    }

    /**
     * The id is appended to the key: tabId 3 uses cache_rank_tab_3, kept apart from other tabs.
     */
    public static <T> List<T> getRankTabs(int tabId, Class<T> clazz) {
        return loadList("cache_rank_tab_" + tabId, clazz);
    }

    public static <T> void saveRankTabs(int tabId, List<T> bean) {
        MineSpUtils.saveList("cache_rank_tab_" + tabId, bean);
    }

    public static <T> List<T> getFilterTabs(int tabId, Class<T> clazz) {
        return loadList("cache_filter_tab_" + tabId, clazz);
    }

    public static <T> void saveFilterTabs(int tabId, List<T> bean) {
        MineSpUtils.saveList("cache_filter_tab_" + tabId, bean);
    }

    public static <T> List<T> getCustomItemList(int itemId, Class<T> clazz) {
        return loadList("cache_custom_item_type_" + itemId, clazz);
    }

    public static <T> void saveCustomItemList(int itemId, List<T> bean) {
        MineSpUtils.saveList("cache_custom_item_type_" + itemId, bean);
    }

    /**
     * Shares the cache_rank_item_type_ key with getRankItemList, so the same id reads back what
     * this writes.
     */
    public static <T> void saveRankItems(int itemId, List<T> bean) {
        MineSpUtils.saveList("cache_rank_item_type_" + itemId, bean);
    }

    public static <T> List<T> getRankItemList(int listId, Class<T> clazz) {
        return loadList("cache_rank_item_type_" + listId, clazz);
    }

    /**
     * Parent id comes before sub id in the key although the parameters take them in the other
     * order: subId 2, parentId 5 gives cache_custom_item_type_5_2, distinct from getCustomItemList
     * with id 5.
     */
    public static <T> List<T> getCustomItemListWithSubType(int subId, int parentId, Class<T> clazz) {
        return loadList("cache_custom_item_type_" + parentId + "_" + subId, clazz);
    }

    public static <T> void saveCustomItemListWithSubType(int subId, int parentId, List<T> bean) {
        MineSpUtils.saveList("cache_custom_item_type_" + parentId + "_" + subId, bean);
    }

    public static <T> void saveApiConfigs(List<T> bean) {
        MineSpUtils.saveList("cache_api_config", bean);
    }

    public static <T> List<T> getApiConfigs(Class<T> clazz) {
        return loadList("cache_api_config", clazz);
    }

    public static <T> void saveTheaterRecommendList(List<T> bean) {
        MineSpUtils.saveList("cache_theater_recommend", bean);
    }

    public static <T> List<T> getTheaterRecommendList(Class<T> clazz) {
        return loadList("cache_theater_recommend", clazz);
    }

    public static <T> void saveTheaterNewList(List<T> bean) {
        MineSpUtils.saveList("cache_theater_new", bean);
    }

    public static <T> List<T> getTheaterNewList(Class<T> clazz) {
        return loadList("cache_theater_new", clazz);
    }

    /**
     * Stored under cacheKey_AdConfigApi$Bean through saveObject.
     */
    public static void saveAdConfig(AdConfigApi.Bean bean) {
        MineSpUtils.saveObject(bean);
    }

    public static AdConfigApi.Bean getAdConfig() {
        return getObject(AdConfigApi.Bean.class);
    }

    public static void saveUpgradeBean(InitApi.UpgradeBean bean) {
        MineSpUtils.saveObject(bean);
    }

    public static InitApi.UpgradeBean getUpgradeBean() {
        return getObject(InitApi.UpgradeBean.class);
    }

    /**
     * The element class is fixed here, unlike the generic list wrappers.
     */
    public static void saveAdFreeConfigs(List<InitApi.AdFreeConfBean> bean) {
        MineSpUtils.saveList("cache_ad_free_conf", bean);
    }

    public static List<InitApi.AdFreeConfBean> getAdFreeConfigs() {
        return loadList("cache_ad_free_conf", InitApi.AdFreeConfBean.class);
    }
}
