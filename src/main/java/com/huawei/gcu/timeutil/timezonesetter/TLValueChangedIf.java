package com.huawei.gcu.timeutil.timezonesetter;

/**
 * 时间国际化值改变接口，当面板值改变时调用。
 * <p>
 * 类名：TLValueChangedIf.java
 * <p>
 */
public interface TLValueChangedIf {
    /**
     * 值改变方法
     */
    public void valueChanged();
}
