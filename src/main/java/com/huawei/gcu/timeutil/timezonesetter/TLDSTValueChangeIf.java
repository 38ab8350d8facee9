/*
 * Callback a settings panel fires when its time zone or daylight-saving values change.
 */
package com.huawei.gcu.timeutil.timezonesetter;

/**
 * 该接口提供当夏令时相关参数改变时，响应的方法。
 *
 */
public interface TLDSTValueChangeIf {
    public void changeEvent();
}
