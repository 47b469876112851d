/*
 * Lets a caller override only onSuccess, since the failure and after hooks are empty.
 */
package com.sy277.app.core.inner;

public abstract class OnBaseCallback<T> implements OnNetWorkListener<T> {
    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onAfter() {
    }
}
