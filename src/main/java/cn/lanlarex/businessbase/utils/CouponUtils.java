/*
 * Picks a set of coupons whose face values cover a target price as closely as possible, and
 * reports the chosen coupons with their total. match moves the work onto ThreadPoolUtils. toMatch
 * first tries a single coupon or an exact-price coupon; otherwise it gets an ascending copy from
 * toSortedList and fills greedily in its callback. Every result from toMatch reaches
 * ResultMatchInterface on the main thread, through postResult or through the sort's main-thread
 * observer. giveChange and getMaxList form a second strategy that splits coupons around the price
 * and reports on the caller's thread.
 */
package cn.lanlarex.businessbase.utils;

import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.www.utils.ThreadPoolUtils;

import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

/***
 * 优惠券匹配器
 */
public class CouponUtils {
    public static String TAG = "CouponUtils";

    /**
     * 匹配/找零
     */
    public interface ResultMatchInterface {
        /**
         * In every toMatch path, realPrice equals the summed face values of results taken as
         * floats, which can be above, equal to or below the target price.
         */
        void result(ArrayList<CouponVo> results, float realPrice);
    }

    /***
     *
     * 匹配/找零（异步）
     */
    public static void match(final ArrayList<CouponVo> list, final BigDecimal priceBigDecimal, final ResultMatchInterface
            resultMatchInterface) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run () {
                toMatch(list, priceBigDecimal, resultMatchInterface);
            }
        });
    }

    /**
     * 匹配/找零
     *
     * @param list
     * @param price
     * @param resultMatchInterface
     */
    private static void toMatch (final ArrayList<CouponVo> list, final BigDecimal price, final
    ResultMatchInterface
            resultMatchInterface) {
        // One-element arrays let the anonymous sort callback update these totals, since captured
        // locals must stay effectively final.
        final float[] tempPrice = {0};
        final float[] max = {0};
        final ArrayList<CouponVo> result = new ArrayList<>();
        // A lone coupon is returned whatever its value, without comparing it to the price; an
        // empty list falls through to the sort and comes back as an empty result with 0.
        if (list.size() == 1) {
            postResult(resultMatchInterface, list, list.get(0).getPrice().floatValue());
        } else {
            for (int i = 0; i < list.size(); i++) {
                // BigDecimal compareTo ignores scale, so 10 and 10.00 count as an exact match; the
                // first such coupon in list order wins.
                if (list.get(i).getPrice().compareTo(price) == 0) {
                    result.add(list.get(i));
                    postResult(resultMatchInterface, result, list.get(i).getPrice().floatValue());
                    return;
                }
            }
            toSortedList(list, new Action1<List<CouponVo>>() {
                @Override
                public void call (List<CouponVo> couponVos) {
                    for (int i = 0; i < couponVos.size(); i++) {
                        // Coupons arrive ascending. Each one that keeps the running sum below the
                        // price is taken, and the first one that reaches the price closes the set,
                        // so tempPrice was still under the price just before it.
                        if (tempPrice[0] + couponVos.get(i).getPrice().floatValue() >= price.floatValue()) {
                            max[0] = tempPrice[0] + couponVos.get(i).getPrice().floatValue();
                            result.add(couponVos.get(i));
                            // Overshoot is trimmed from the cheapest end. A copied list is walked
                            // so removals from result do not shift the loop, and each coupon no
                            // larger than the remaining diff is dropped. Since diff started below
                            // the closing coupon's value, that coupon is never dropped and the
                            // loop always reports. Example: price 10 and coupons 3, 5, 8 give 3+5,
                            // then 16 with diff 6; 3 is dropped, leaving diff 3, and 5 exceeds it,
                            // so result is [5, 8] with realPrice 13.
                            float diff = max[0] - price.floatValue();
                            if (diff == 0) {
                                resultMatchInterface.result(result, price.floatValue() + diff);
                                return;
                            } else if (diff > 0) {
                                ArrayList<CouponVo> resultCoupon = new ArrayList<>(result);
                                for (int j = 0; j < resultCoupon.size(); j++) {
                                    if (diff >= resultCoupon.get(j).getPrice().floatValue()) {
                                        result.remove(resultCoupon.get(j));
                                        diff -= resultCoupon.get(j).getPrice().floatValue();
                                    } else {
                                        // Price plus the remaining diff equals the sum of the
                                        // coupons still in result, because each removal lowers
                                        // both by the same amount.
                                        resultMatchInterface.result(result, price.floatValue() + diff);
                                        return;
                                    }
                                }
                            }
                        } else {
                            tempPrice[0] += couponVos.get(i).getPrice().floatValue();
                            result.add(couponVos.get(i));
                        }
                    }
                    // When all coupons together stay below the price, result holds every coupon
                    // and realPrice is their sum.
                    resultMatchInterface.result(result, tempPrice[0]);
                }
            });
        }
    }

    /**
     * Posts to the main looper so the early results of toMatch, computed on a pool thread, reach
     * the callback on the same thread as the sorted path.
     */
    private static void postResult (final ResultMatchInterface resultMatchInterface, final ArrayList<CouponVo> results,
                                    final float realPrice) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run () {
                resultMatchInterface.result(results, realPrice);
            }
        });
    }

    /**
     * 找零
     */

    private static void giveChange (final ArrayList<CouponVo> list, final BigDecimal price, final
    ResultMatchInterface resultMatchInterface) {
        ArrayList<CouponVo> result = new ArrayList<>();
        ArrayList<CouponVo> minList = new ArrayList<>();
        CouponVo greater = null;
        if (list.size() == 1) {
            resultMatchInterface.result(list, list.get(0).getPrice().floatValue());
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPrice().compareTo(price) == 0) {
                    result.add(list.get(i));
                    resultMatchInterface.result(result, list.get(i).getPrice().floatValue());
                    return;
                } else if (list.get(i).getPrice().compareTo(price) == -1) {
                    minList.add(list.get(i));
                } else {
                    // Of the coupons above the price, only the last in list order is kept.
                    greater = list.get(i);
                }
            }
            if (minList.size() == 0 && greater != null) {
                result.add(greater);
                resultMatchInterface.result(result, greater.getPrice().floatValue());
            }
            getMaxList(minList, greater, price.floatValue(), resultMatchInterface);
        }
    }

    private static void getMaxList (List<CouponVo> couponVos, CouponVo maxCoupon, float oldPrice, ResultMatchInterface resultMatchInterface) {
        CouponVo price = new CouponVo();
        price.setPrice(new BigDecimal(oldPrice));
        ArrayList<CouponVo> nextCoupons = new ArrayList<>(couponVos);
        ArrayList<CouponVo> result = new ArrayList<>();
        for (int i = 0; i < couponVos.size(); i++) {
            // Coupons are taken in list order, not sorted, whenever they still fit in the
            // remaining amount held in price.
            if (price.getPrice().floatValue() >= couponVos.get(i).getPrice().floatValue()) {
                result.add(couponVos.get(i));
                nextCoupons.remove(couponVos.get(i));
                price.setPrice(price.getPrice().subtract(couponVos.get(i).getPrice()));
            }
        }
        if (price.getPrice().floatValue() == 0) {
            resultMatchInterface.result(result, oldPrice);
            return;
        }
        float totle = oldPrice - price.getPrice().floatValue();
        if (maxCoupon == null) {
            resultMatchInterface.result(result, totle);
            return;
        }
        float max = maxCoupon.getPrice().floatValue();
        float bestMin = totle - oldPrice;
        float bestMax = max - oldPrice;
        if (bestMin > bestMax) {
            result.clear();
            result.add(maxCoupon);
            totle = maxCoupon.getPrice().floatValue();
        }
        resultMatchInterface.result(result, totle);
    }

    /***
     * 排序（异步）
     * @param list
     * @param callback
     */
    @SuppressWarnings("all")
    private static void toSortedList (final ArrayList<CouponVo> list, Action1<List<CouponVo>> callback) {
        // The copy leaves the caller's list unchanged; sorting runs on the io scheduler and the
        // ascending list is delivered on the main thread.
        ArrayList<CouponVo> sorte = new ArrayList<CouponVo>(list);
        Observable.from(sorte)
                .toSortedList(new Func2<CouponVo, CouponVo, Integer>() {
                    @Override
                    public Integer call (CouponVo couponVo, CouponVo couponVo2) {
                        return couponVo.getPrice().compareTo(couponVo2.getPrice());
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 找到最相近的差值的数据
     */
    public interface MinMatchInterface {
        void match (CouponVo cou, CouponVo oldCou);
    }
}
