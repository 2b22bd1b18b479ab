package com.dw.zhwmuser.tool;

/**
 * TimeSelector's name for DisplayUtil: Utils.getWindowHeight is DisplayUtil.getWindowHeight.
 */
public class Utils extends DisplayUtil {
}
