/*
 * Builds a combo box of every time zone known to java.util.TimeZone and a two-way lookup between
 * each zone ID and its display string. Both builders format each entry identically as
 * "(UTC±hh:mm)--<display name> (<id>)", using ms2Hm for the raw offset. Because of this, an item
 * selected in the combo can be looked up in the map to get back its ID.
 */
package com.huawei.gcu.timeutil.timezonesetter;

import java.util.HashMap;
import java.util.TimeZone;

import javax.swing.JComboBox;

/**
 * 该类提供功能：时区的ComboBox.
 * <p>
 * 类名：TLTimeZoneInfoComboBox.java
 * <p>
 */
public class TLTimeZoneInfoComboBox extends JComboBox {
    /**
     * 构造函数
     */
    private TLTimeZoneInfoComboBox() {

    }

    /**
     * 得到时区设置下拉框
     *
     * @return 返回时区设置下拉框
     */
    public static TLTimeZoneInfoComboBox getTLTimeZoneInfoComboBox() {
        // Items are added in the order getAvailableIDs returns, and the raw offset ignores
        // daylight saving.
        String[] ids = TimeZone.getAvailableIDs();
        final TLTimeZoneInfoComboBox combobox = new TLTimeZoneInfoComboBox();

        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            long offset = TimeZone.getTimeZone(id).getRawOffset();

            StringBuffer name = new StringBuffer("");
            name.append("(UTC");
            name.append(ms2Hm(offset));
            name.append(")--");
            name.append(TimeZone.getTimeZone(id).getDisplayName());
            name.append(" (");
            name.append(id);
            name.append(")");

            combobox.addItem(name.toString());
        }

        return combobox;
    }

    /**
     * 得到时区设置下拉框的Map（时区ID与显示名双向映射）
     *
     * @return 返回时区设置下拉框的Map
     */
    public static HashMap getTimeZoneMap() {
        // A new map is rebuilt from all zones on every call, and callers invoke this on each
        // lookup.
        HashMap zoneMap = new HashMap();

        String[] ids = TimeZone.getAvailableIDs();

        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            long offset = TimeZone.getTimeZone(id).getRawOffset();

            StringBuffer name = new StringBuffer("");
            name.append("(UTC");
            name.append(ms2Hm(offset));
            name.append(")--");
            name.append(TimeZone.getTimeZone(id).getDisplayName());
            name.append(" (");
            name.append(id);
            name.append(")");

            zoneMap.put(id, name.toString());
            // Each zone is stored both ways, so one map answers ID-to-display and display-to-ID
            // lookups.
            zoneMap.put(name.toString(), id);
        }

        return zoneMap;
    }

    /**
     * 把毫秒数转化为：±hh:mm格式输出
     *
     * @param ms 毫秒
     * @return 转化为±hh:mm格式的字符串
     */
    public static String ms2Hm(final long ms) {
        // Integer division truncates toward zero, so both parts carry the sign of ms. For example,
        // -12600000 gives h=-3 and m=-30, which becomes "-03:30", and 19800000 gives "+05:30".
        long h = ms / (1000L * 60 * 60);
        long m = (ms % (1000L * 60 * 60)) / (1000L * 60);
        // The sign comes from ms, not h, so an offset of -1800000 (h=0, m=-30) still prints
        // "-00:30".
        if (ms < 0) {
            String HH = Long.toString(-h);
            String mm = Long.toString(-m);
            HH = HH.length() >= 2 ? HH : "0" + HH;
            HH = "-" + HH;
            mm = mm.length() >= 2 ? mm : "0" + mm;
            return (new String(HH + ":" + mm));
        } else {
            String HH = Long.toString(h);
            String mm = Long.toString(m);
            HH = HH.length() >= 2 ? HH : "0" + HH;
            HH = "+" + HH;
            mm = mm.length() >= 2 ? mm : "0" + mm;
            return new String(HH + ":" + mm);
        }

    }

}
