package com.brarevio.sociality;

/*
 * 数据绑定变量id
 */
public class BR {
    /**
     * Ids run from 0 upward in name order, one per bound variable of this module's layouts. 0
     * (_all) stands for all properties at once.
     */
    public static final int _all = 0;

    public static final int adapter = 1;

    public static final int group = 2;

    public static final int groupMainViewModel = 3;

    public static final int groupVo = 4;

    public static final int isRecommend = 5;

    public static final int name = 6;

    public static final int title = 7;

    public static final int viewModel = 8;

}
