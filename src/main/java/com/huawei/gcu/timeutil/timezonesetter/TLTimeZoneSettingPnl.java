/*
 * Wraps the time-zone combo box and translates between its selection and the time-zone fields of a
 * TLExTnDInfo. setDetailValue selects the record's zone, or appends and selects one extra custom
 * entry when the zone ID is unknown or its DST settings differ from the zone's built-in rule.
 * getModifiedValues writes the selected zone back only when it is a listed zone. Selection events
 * reach the single registered TLDSTValueChangeIf, except while setDetailValue runs, when isInit
 * suppresses them.
 */
package com.huawei.gcu.timeutil.timezonesetter;

import com.huawei.gcu.timeutil.TLDSTInfo;
import com.huawei.gcu.timeutil.TLExTnDInfo;
import com.huawei.gcu.timeutil.TLZoneToDSTInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 该类提供功能：时区设置的面板.
 * <p>
 * 类名：TLTimeZoneSettingPnl.java
 * <p>
 * 继承关系：extends JPanel
 * <p>
 */
public class TLTimeZoneSettingPnl extends JPanel {
    /**
     * 时区容器
     */
    protected TLTimeZoneInfoComboBox timeZoneComboBox = null;

    /**
     * 时区改变时的监听器
     */
    private TLDSTValueChangeIf valueChange = null;

    /**
     * 时区容器的监听器
     */
    private ItemListener m_cbxtimeZoneListener = null;

    /**
     * 标志是否正在初始化，防止初始化过程中调用监听器
     */
    private boolean isInit = false;

    /**
     * 标志是否增加了自定义的时区，如果ComboBox中有自定义的项，标志为true
     */
    private boolean isAdded = false;

    /**
     * 构造函数
     */
    protected TLTimeZoneSettingPnl() {
        super(new BorderLayout());
        init();
    }

    /**
     * 面板初始化
     */
    private void init() {
        setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));

        // Each panel gets its own freshly built combo containing every available zone.
        timeZoneComboBox = TLTimeZoneInfoComboBox.getTLTimeZoneInfoComboBox();

        timeZoneComboBox.setMinimumSize(new java.awt.Dimension(240, 21));
        timeZoneComboBox.setPreferredSize(new Dimension(140, 21));
        this.add(timeZoneComboBox, java.awt.BorderLayout.CENTER);
        initListener();
    }

    /**
     * 初始化时区容器的监听器
     */
    private void initListener() {
        m_cbxtimeZoneListener = new ItemListener() {
            public void itemStateChanged(final ItemEvent e) {
                // Only SELECTED events are passed on, so the DESELECTED event that accompanies
                // each change does not trigger a second notification.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    setApplyEnable();
                }
            }
        };
        timeZoneComboBox.addItemListener(m_cbxtimeZoneListener);
    }

    /**
     * 设置时区名
     *
     * @param timeZoneName 时区名
     */
    protected void setTimeZoneName(final String timeZoneName) {
        try {
            // At most one custom entry exists: any previous one is removed before the new one is
            // appended at the end and selected.
            deleteAdded();

            timeZoneComboBox.addItem(timeZoneName);
            timeZoneComboBox.setSelectedItem(timeZoneName);

            isAdded = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除自定义值的ComboBox的选项
     */
    private void deleteAdded() {
        // The custom entry is always the last item, because setTimeZoneName appends it after the
        // full zone list.
        int lastItem = timeZoneComboBox.getItemCount() - 1;
        if (isAdded) {
            timeZoneComboBox.removeItemAt(lastItem);
            isAdded = false;
        }
    }

    /**
     * 设置详细值
     *
     * @param tLNEInfo 时区信息
     */

    protected void setDetailValue(final TLExTnDInfo tLNEInfo) {
        // The flag blocks the listener while selections below fire item events, and it is cleared
        // at the end. An exception escaping this method would leave it set and mute later events.
        isInit = true;
        String timeZone = tLNEInfo.getTimeZone();

        // timeZoneName有可能为null
        String id;
        if (tLNEInfo.getTimeZoneName() == null) {
            id = "";
        } else {
            id = tLNEInfo.getTimeZoneName().trim();
        }

        // A zone ID stored on the record returns its display string, and a null name becomes ""
        // and finds nothing.
        String name = (String) TLTimeZoneInfoComboBox.getTimeZoneMap().get(id);

        if (name != null) {
            deleteAdded();
            timeZoneComboBox.setSelectedItem(name);
            TLZoneToDSTInfo zone2dst = new TLZoneToDSTInfo(id);
            TLDSTInfo j_tLDSTInfo = zone2dst.getDSTInfo();
            if (zone2dst.getDSTInfo() != null) {
                // The record's DST info is compared with the zone's built-in rule. A mismatch
                // shows a custom entry such as "UTC+01:00--(Europe/Paris<modified>)", built from
                // the record's timeZone text.
                if (!tLNEInfo.getDstInfo().hasSameDSTInfo(j_tLDSTInfo)) {
                    StringBuffer m_timeZoneName = new StringBuffer("");
                    m_timeZoneName.append(timeZone);
                    if (!id.equals("")) {
                        m_timeZoneName.append("--(");
                        m_timeZoneName.append(id);
                        m_timeZoneName.append("<modified>");
                        m_timeZoneName.append(")");
                    }
                    setTimeZoneName(m_timeZoneName.toString());
                }
            } else if (tLNEInfo.getDstFlag() == TLExTnDInfo.dstEnabled) {
                StringBuffer m_timeZoneName = new StringBuffer("");
                m_timeZoneName.append(timeZone);
                if (!id.equals("")) {
                    m_timeZoneName.append("--(");
                    m_timeZoneName.append(id);
                    m_timeZoneName.append("<modified>");
                    m_timeZoneName.append(")");
                }
                setTimeZoneName(m_timeZoneName.toString());
            } else {
                timeZoneComboBox.setSelectedItem(name);
            }
        } else {
            // An unknown ID shows as "<timeZone>--(<id>)", for example "UTC+08:00--(Foo)", or as
            // just the timeZone text when the ID is empty.
            StringBuffer m_timeZoneName = new StringBuffer("");
            m_timeZoneName.append(timeZone);
            if (!id.equals("")) {
                m_timeZoneName.append("--(");
                m_timeZoneName.append(id);
                m_timeZoneName.append(")");
            }
            setTimeZoneName(m_timeZoneName.toString());
        }

        isInit = false;

    }

    /**
     * 得到改变后的值
     *
     * @param tLNEInfo 时区信息
     */
    protected void getModifiedValues(final TLExTnDInfo tLNEInfo) {
        String temp = (String) timeZoneComboBox.getSelectedItem();
        String m_timeZone = tLNEInfo.getTimeZone();
        String m_timeZoneName = tLNEInfo.getTimeZoneName();
        int m_timeZoneOffset = tLNEInfo.getTimeZoneOffset();
        String timeZoneID = null;
        try {
            // The selected display string maps to an ID only for listed zones; a custom entry
            // yields null and leaves the record unchanged.
            timeZoneID = (String) TLTimeZoneInfoComboBox.getTimeZoneMap()
                .get(temp);
            if (timeZoneID != null) {
                long offset = TimeZone.getTimeZone(timeZoneID).getRawOffset();
                m_timeZone = "UTC" + TLTimeZoneInfoComboBox.ms2Hm(offset);
                m_timeZoneName = timeZoneID;
                // The raw offset is converted to minutes, e.g. Asia/Kolkata's 19800000 ms gives
                // 330 and a timeZone of "UTC+05:30".
                m_timeZoneOffset = TimeZone.getTimeZone(timeZoneID)
                    .getRawOffset()
                    / (60 * 1000);

                tLNEInfo.setTimeZone(m_timeZone);
                tLNEInfo.setTimeZoneName(m_timeZoneName);
                tLNEInfo.setTimeZoneOffset(m_timeZoneOffset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置本面板的可用状态
     *
     * @param bisEnable 可用状态
     */
    protected void setUIEditable(final boolean bisEnable) {
        timeZoneComboBox.setEnabled(bisEnable);
    }

    /**
     * 返回时区容器
     *
     * @return 时区容器
     */
    public TLTimeZoneInfoComboBox getTLTimeZoneInfoComboBox() {
        return timeZoneComboBox;
    }

    /**
     * 增加时区改变时的监听器
     *
     * @param valueChange 时区改变监听器
     */
    protected void addValueChangeEvent(final TLDSTValueChangeIf valueChange) {
        // This replaces any earlier listener rather than adding to a list.
        this.valueChange = valueChange;
    }

    /**
     * 触发时区改变事件（初始化期间不触发）
     */
    private void setApplyEnable() {
        // No listener is called while isInit is set, so programmatic loading does not look like a
        // user change.
        if ((valueChange != null) && !isInit) {
            valueChange.changeEvent();
        }
    }
}
