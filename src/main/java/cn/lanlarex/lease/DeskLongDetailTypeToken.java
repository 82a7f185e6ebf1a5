/*
 * A Gson TypeToken whose generic type is DeskLongDetailVo; it also keeps the details activity
 * passed to its constructor.
 */
package cn.lanlarex.lease;

import cn.lanlarex.lease.bean.DeskLongDetailVo;

import com.google.gson.reflect.TypeToken;

class DeskLongDetailTypeToken extends TypeToken<DeskLongDetailVo> {
    final RentStationLongOrderDetailsActivity activity;
    DeskLongDetailTypeToken(RentStationLongOrderDetailsActivity activity){
        super();
        this.activity=activity;
    }
}
