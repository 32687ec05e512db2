/*
 * Declares only a private constant set to 4 and no methods.
 */
package com.cj.dropshipping.dataCore.sql;

public class RealmOperateHelper {

    /**
     * 个性化推荐的分类个数
     */
    private static final int PERSONAL_RECOMMEND_CATEGORY_TOTAL_NUM = 4;
}
