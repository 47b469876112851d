/*
 * Both checks put the constant first, so a null state reads as neither ok nor ID check.
 */
package com.sy277.app.core.data.model;

/**
 * Common answer shape {"state", "msg"}: state "ok" is success, "no_real_name" asks for the ID check.
 */
public class BaseVo {
    public String state;
    public String msg;

    public boolean isStateOK() {
        return "ok".equals(state);
    }

    public boolean isStateIDCheck() {
        return "no_real_name".equals(state);
    }
}
