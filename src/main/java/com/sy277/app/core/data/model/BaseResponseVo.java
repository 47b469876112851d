/*
 * Answer envelope: BaseVo's state and msg plus a payload typed by T.
 */
package com.sy277.app.core.data.model;

public class BaseResponseVo<T> extends BaseVo {
    public T data;
}
