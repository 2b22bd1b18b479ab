/*
 * Defines the permission name string used for JPush messages as a constant.
 */
package com.dw.zhwmuser;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dw.zhwmuser.permission.JPUSH_MESSAGE";
    }
}
