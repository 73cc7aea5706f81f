/*
 * Paging parameters that default to page 1 with 12 rows per page.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 分页参数
 */
public class PagerBean implements Serializable {
    //页码
    public Integer page = 1;
    //每页数据条数
    public Integer perPage = 12;


    /**
     * Gives the row offset: page 3 with 12 rows gives 36 - 12 = 24; a null field throws on
     * unboxing.
     */
    public Integer getBegin() {
        return page * perPage - perPage;
    }

}
