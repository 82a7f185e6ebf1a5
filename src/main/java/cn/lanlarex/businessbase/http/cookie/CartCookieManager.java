/*
 * Keeps cart selections as "sku_qty-sku_qty" strings in a SharedPreferences file named
 * CartCookieFile plus the current user id, so each user id has its own cart. Every edit reads the
 * stored string, parses it into a SparseArray keyed by sku, changes it and writes it back through
 * markCookie. For the CRAT_COOKIE key, addCookie also mirrors the result into the WebView cookie
 * for UW_BASE_URL through UWCookieManager. The methods ending in 0 read or remove entries in the
 * id-0 file.
 */
package cn.lanlarex.businessbase.http.cookie;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.SPUtils;

public class CartCookieManager {
    public static final String CRAT_COOKIE = "cart";
    public static final String CRAT_HTTP_COOKIE = "cartHttp";
    public static final String CRAT_SELECT_COOKIE = "cartSelect";
    public static final String CRAT_COOKIE_FILE = "CartCookieFile";
    private volatile static CartCookieManager instance = null;

    private CartCookieManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static CartCookieManager getInstance() {
        if (instance == null) {
            synchronized (CartCookieManager.class) {
                if (instance == null) {
                    instance = new CartCookieManager();
                }
            }
        }
        return instance;
    }

    protected Context getContext() {
        return ApplicationConfig.getInstance().getContext();
    }


    /**
     * 解析 "sku_数量-sku_数量" 格式的 cookie
     */
    @NonNull
    public SparseArray<Integer> resolveCookie(String cookie) {
        // For "12_3-7_1" this returns sku 7 with quantity 1 and sku 12 with quantity 3. Empty
        // pieces and pieces without "_" are skipped, and text after a second "_" is ignored. A
        // repeated sku keeps its last quantity, and a non-numeric part throws
        // NumberFormatException from Integer.valueOf.
        SparseArray<Integer> pairArray = new SparseArray<>();
        if (!TextUtils.isEmpty(cookie)) {
            final String[] parents = cookie.split("-");
            for (String parent : parents) {
                if (!TextUtils.isEmpty(parent)) {
                    final String[] childes = parent.split("_");
                    if (childes != null && childes.length > 1) {
                        pairArray.put(Integer.valueOf(childes[0]), Integer.valueOf(childes[1]));
                    }
                }
            }
        }
        return pairArray;
    }

    public String markCookie(SparseArray pairArray) {
        StringBuilder cookie = new StringBuilder();

        int count = pairArray.size();
        // SparseArray iterates keys in ascending order, so the output is sorted by sku: sku 7 qty
        // 1 and sku 12 qty 3 give "7_1-12_3". An empty array gives "", and every value must be an
        // Integer for the cast.
        for (int i = 0; i < count; i++) {
            int value = pairArray.keyAt(i);
            int number = (int) pairArray.get(value);
            cookie.append(value);
            cookie.append("_");
            cookie.append(number);
            if (i != count - 1) {
                cookie.append("-");
            }
        }
        return cookie.toString();
    }

    public void saveCookie(String saveKey, String value) {
        final int uid = getUid();
        // The file name includes the uid, so the same key under another user is a separate entry.
        SPUtils.put(getContext(), CRAT_COOKIE_FILE + uid, saveKey, value);
    }

    public String getCartCookie(String saveKey) {
        final int uid = getUid();
        return (String) SPUtils.get(getContext(), CRAT_COOKIE_FILE + uid, saveKey, "");
    }

    /**
     * Reads from the id-0 file, whoever is logged in.
     */
    public String getCratCookie0(String saveKey) {
        final int uid = 0;
        return (String) SPUtils.get(getContext(), CRAT_COOKIE_FILE + uid, saveKey, "");
    }

    public void removeCookie0(String saveKey) {
        final int uid = 0;
        SPUtils.remove(getContext(), CRAT_COOKIE_FILE + uid, saveKey);
    }

    public int getUid() {
        final UserVo userVo = UserVo.get(getContext());
        // No user, or a negative id, maps to 0.
        return userVo != null ? Math.max(userVo.getId(), 0) : 0;
    }

    public void addCookie(String saveKey, int sku, int num) {
        final String oldCrat = getCartCookie(saveKey);

        final SparseArray<Integer> pairArray = resolveCookie(oldCrat);

        // The old entry is dropped so the new quantity replaces it rather than adding to it, and
        // the new pair goes to the front: stored "7_1-12_3" with sku 12, num 5 becomes "12_5-7_1".
        if (pairArray.indexOfKey(sku) >= 0) {
            pairArray.remove(sku);
        }

        String crat = markCookie(pairArray);

        String cookie = TextUtils.concat(String.valueOf(sku), "_", String.valueOf(num)).toString();

        if (!TextUtils.isEmpty(crat)) {
            cookie = TextUtils.concat(cookie, "-", crat).toString();
        }
        saveCookie(saveKey, cookie);
        // Only a key equal to CRAT_COOKIE ("cart") copies the cart into the web cookie for
        // UW_BASE_URL.
        if (CRAT_COOKIE.equals(saveKey)) {
            UWCookieManager.getInstance().saveWebCookie(getContext(), HttpConstant.UW_BASE_URL, CRAT_COOKIE, cookie);
        }
    }

    public boolean isChecked(String saveKey, int pid) {
        final String oldCrat = getCartCookie(saveKey);
        SparseArray<Integer> pairArray = resolveCookie(oldCrat);
        return pairArray.indexOfKey(pid) >= 0;
    }

    public void removeCookie(String saveKey, int sku) {
        final String oldCrat = getCartCookie(saveKey);

        final SparseArray<Integer> pairArray = resolveCookie(oldCrat);

        pairArray.remove(sku);
        String crat = markCookie(pairArray);

        // Removing the last sku stores an empty string rather than deleting the key.
        saveCookie(saveKey, crat);
    }

    public void clear(String saveKey) {
        final int uid = getUid();
        SPUtils.remove(getContext(), CRAT_COOKIE_FILE + uid, saveKey);
    }

    public int getCartCookieTotal1(String saveKey) {
        final String oldCrat = getCartCookie(saveKey);
        final SparseArray<Integer> pairArray = resolveCookie(oldCrat);
        // Counts distinct skus, not quantities.
        return pairArray.size();
    }

    public int getCartCookieTotal(String saveKey) {
        final String oldCrat = getCartCookie(saveKey);
        final SparseArray<Integer> pairArray = resolveCookie(oldCrat);
        int nums = 0;
        for (int i = 0; i < pairArray.size(); i++) {
            // Sums quantities, so "7_1-12_3" gives 4.
            nums += pairArray.valueAt(i);
        }
        return nums;
    }

    public int getCookie(String saveKey, int sku) {
        String cookie = getCartCookie(saveKey);
        final SparseArray<Integer> pairArray = resolveCookie(cookie);
        // A missing sku yields 0.
        return pairArray.get(sku) == null ? 0 : pairArray.get(sku);
    }

    public String merge(String cookie1, String cookie2) {
        final SparseArray<Integer> pairArray1 = resolveCookie(cookie1);
        final SparseArray<Integer> pairArray2 = resolveCookie(cookie2);

        // cookie1 wins on a shared sku, so merging "7_2" into "7_1-9_4" gives "7_2-9_4". Nothing
        // is saved; the caller stores the result.
        for (int i = 0; i < pairArray1.size(); i++) {
            int save = pairArray1.keyAt(i);
            int desValue = pairArray1.valueAt(i);
            pairArray2.put(save, desValue);
        }
        String newCart = markCookie(pairArray2);
        return newCart;
    }


}
