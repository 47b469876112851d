/*
 * The hooks through which BaseRepository.request reports a parsed answer or a failure message.
 */
package com.sy277.app.core.inner;

public interface OnNetWorkListener<T> {
    void onSuccess(T data);

    void onFailure(String msg);

    /** Runs last, after success or failure. */
    void onAfter();
}
