/*
 * Value holder for a remote request: the URL, an optional action name that download actions use as
 * the file name, and a list of items that uploads send as request parameters.
 */
package com.garvevo.mobile.download;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestParams {

    /**
     * 请求参数集合
     */
    protected List items = new ArrayList();

    /**
     * 扩展参数
     */
    protected Map extras = new HashMap();

    /**
     * 请求URL
     */
    protected String url;

    /**
     * 操作名称，可选
     */
    protected String actionName;

    /**
     * 构造方法
     */
    public RequestParams(){}


    /**
     * 构造方法
     *
     * @param url 请求URL
     */
    public RequestParams(String url) {
        this.url = url;
    }

    /**
     * 构造方法
     *
     * @param url        请求URL
     * @param actionName 操作名称
     */
    public RequestParams(String url, String actionName) {
        this.actionName = actionName;
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final String getActionName() {
        return actionName;
    }

    /**
     * Returns the list held in this object, so items added by the caller are what the upload later
     * sends.
     */
    public final List getItems() {
        return items;
    }

}
