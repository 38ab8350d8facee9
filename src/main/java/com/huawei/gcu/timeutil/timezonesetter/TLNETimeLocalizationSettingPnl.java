/*
 * Combines a time-zone chooser, a daylight-saving check box and a daylight-saving detail panel
 * into one form for a TLExTnDInfo record. setDetailValue pushes the record's zone, DST values and
 * DST flag into the sub-panels and decides whether they are editable. User edits flow back through
 * three listeners that keep the check box and the DST panel in step, set panelStateChanged and
 * notify every registered TLValueChangedIf. getTLNETimeLocalizationSetting writes the on-screen
 * state back into the same record. When the DST rules no longer match the chosen zone's built-in
 * rule, it appends "<modified>" to the zone name.
 */
package com.huawei.gcu.timeutil.timezonesetter;

import com.huawei.gcu.common.resource.ResourceManager;
import com.huawei.gcu.timeutil.TLDSTInfo;
import com.huawei.gcu.timeutil.TLExTnDInfo;
import com.huawei.gcu.timeutil.TLZoneToDSTInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * 该类提供功能：nemuS时间国际化设置. 面板名称：
 * <p>
 * com.huawei.u2000.umcommon.cbb.timelocalization.timezonesetting.TLNETimeLocalizationSettingPnl
 * <p>
 * 类名：TLNETimeLocalizationSettingPnl.java
 * <p>
 */

public class TLNETimeLocalizationSettingPnl extends JPanel {
    /**
     * This must stay declared before m_cbDSTSetting, whose initializer calls getString. Java runs
     * field initializers in declaration order, so otherwise res would still be null at that point.
     */
    private ResourceManager res = new ResourceManager("res");
    /**
     * 时区设置面板
     */
    private TLTimeZoneSettingPnl m_pnlTLTimeZoneSetting = new TLTimeZoneSettingPnl();

    /**
     * 夏令时设置面板
     */
    private TLDSTSettingPnl m_pnlTLDSTSetting = new TLDSTSettingPnl();

    /**
     * 夏令时设置复选框
     */
    private JCheckBox m_cbDSTSetting = new JCheckBox(getString("daylightSavingTimeSetting"));

    /**
     * 时区设置容器面板
     */
    private JPanel m_pnlTimeZone = new JPanel();

    /**
     * 主面板
     */
    private JPanel m_pnlMain = new JPanel();

    /**
     * 时区与夏令时信息
     */
    private TLExTnDInfo tLNEInfo = null;

    /**
     * 边框
     */
    private TitledBorder titledBorder1;

    /**
     * 基本 网格包布局
     */
    private GridBagLayout gridBagLayout3 = new GridBagLayout();

    /**
     * 基本 网格包布局
     */
    private GridBagLayout gridBagLayout4 = new GridBagLayout();

    /**
     * 夏令时设置动作监听器
     */
    private ActionListener dstSettingActionListener = null;

    /**
     * 夏令时属性改变监听器，用于监听夏令时详细信息改变
     */
    private TLDSTValueChangeIf dstValueChangeListener;

    /**
     * 时区改变监听器，当时区改变时，如果该时区存在夏令时，相应的更新详细夏令时信息
     */
    private TLDSTValueChangeIf timeZoneValueChangeListener;

    /**
     * 值改变列表
     */
    private List listenerList = new ArrayList();

    /**
     * 值改变状态:true 已改变;false 未改变
     */
    private boolean panelStateChanged = false;


    /**
     * 构造函数
     */
    public TLNETimeLocalizationSettingPnl() {
        // With tLNEInfo left null, setDetailValue takes its read-only path, so every control is
        // disabled until setTLNETimeLocalizationSetting supplies a record.
        init();

    }

    /**
     * 构造函数
     *
     * @param tLNEInfo NE的时区与夏令时信息
     */
    public TLNETimeLocalizationSettingPnl(TLExTnDInfo tLNEInfo) {
        this.tLNEInfo = tLNEInfo;
        // The sub-panels already exist from the field initializers, so init can lay them out and
        // load this record straight away.
        init();
    }

    /**
     * 设置时区与夏令时信息并刷新面板
     *
     * @param tLNEInfo NE的时区与夏令时信息
     */
    public void setTLNETimeLocalizationSetting(final TLExTnDInfo tLNEInfo) {
        this.tLNEInfo = tLNEInfo;
        // Reloading happens with listeners attached. The combo's selection events are held back by
        // the time zone panel's isInit flag, and setSelected on the check box raises no
        // ActionEvent, so these cannot fire the check-box or time-zone listeners.
        initData();
    }

    /**
     * 获取修改后的时区与夏令时信息
     *
     * @return NE的时区与夏令时信息
     */
    public TLExTnDInfo getTLNETimeLocalizationSetting() {

        // This updates the held record in place and returns that same object. It dereferences
        // tLNEInfo without a check, so a record must have been supplied first.
        getModifiedValues();

        return tLNEInfo;
    }

    /**
     * 获取值改变状态
     *
     * @return 值改变状态
     */
    public boolean isValueChanged() {
        // The three listeners set this flag, and only setValueChanged clears it.
        return panelStateChanged;
    }

    /**
     * 设置值改变状态
     *
     * @param valueChanged 值改变状态
     */
    public void setValueChanged(final boolean valueChanged) {
        panelStateChanged = valueChanged;
    }

    /**
     * 初始化
     */
    private void init() {
        try {
            jbInit();
            initData();
            // Listeners are attached after the first data load, so filling the controls initially
            // sends no change notifications.
            initListener();
            setName("com.huawei.u2000.umcommon.cbb.timelocalization.timezonesetting.TLNETimeLocalizationSettingPnl");
            setSize(513, 361);
        } catch (Exception e) {
            // An exception here is only printed, which can leave the panel partly built or
            // unloaded.
            e.printStackTrace();
        }
    }

    /**
     * 面板布局初始化
     *
     * @throws Exception 抛出异常
     */
    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());

        Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(
            148, 145, 140));
        titledBorder1 = new TitledBorder(border1, getString("timeZoneSetting"));
        m_pnlTimeZone.setBorder(titledBorder1);
        m_pnlMain.setLayout(gridBagLayout3);
        m_pnlTimeZone.setLayout(gridBagLayout4);
        this.add(m_pnlMain, java.awt.BorderLayout.CENTER);
        // The grid stacks three rows: the titled time-zone box and the check box stretch only
        // horizontally, while the DST panel in row 2 has weighty 1.0 and takes all extra height.
        m_pnlTimeZone.add(m_pnlTLTimeZoneSetting, new GridBagConstraints(0, 0,
            1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 0, 4, 0), 0, 0));

        m_pnlMain.add(m_pnlTimeZone, new GridBagConstraints(0, 0, 1, 1, 1.0,
            0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 4, 0), 0, 0));

        m_pnlMain.add(m_cbDSTSetting, new GridBagConstraints(0, 1, 1, 1, 1.0,
            0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 4, 0), 0, 0));

        m_pnlMain.add(m_pnlTLDSTSetting, new GridBagConstraints(0, 2, 1, 1,
            1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * 设置初始数据
     */
    private void initData() {
        setDetailValue();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        dstSettingActionListener = new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // The negation here and the one inside setDSTSettingEnable cancel out, so the DST
                // panel becomes editable exactly when the box is ticked.
                setDSTSettingEnable(!m_cbDSTSetting.isSelected());
                panelStateChanged = true;
                setTLValueChanged();
            }
        };

        dstValueChangeListener = new TLDSTValueChangeIf() {
            public void changeEvent() {
                panelStateChanged = true;
                setTLValueChanged();
            }
        };

        timeZoneValueChangeListener = new TLDSTValueChangeIf() {
            public void changeEvent() {

                // The selected item is the combo's display string, not a zone ID. Reading the
                // protected field works because both classes share a package.
                final String selectedStr = (String) m_pnlTLTimeZoneSetting
                    .timeZoneComboBox.getSelectedItem();

                timeZoneChange2dSTSetting(selectedStr);

                panelStateChanged = true;
                setTLValueChanged();
            }
        };

        m_cbDSTSetting.addActionListener(dstSettingActionListener);
        m_pnlTLDSTSetting.addValueChangeEvent(dstValueChangeListener);
        // TLTimeZoneSettingPnl keeps only one listener, so a later addValueChangeEvent call there
        // would replace this one.
        m_pnlTLTimeZoneSetting.addValueChangeEvent(timeZoneValueChangeListener);
    }

    /**
     * @param isEnable 设置可用状态
     */
    private void setDSTSettingEnable(final boolean isEnable) {
        // Both branches pass !isEnable, so true locks the DST panel and false unlocks it; callers
        // pass the inverse of the check box state.
        if (isEnable) {
            m_pnlTLDSTSetting.setUIEditable(!isEnable);
        } else {
            m_pnlTLDSTSetting.setUIEditable(!isEnable);
        }
    }

    /**
     * 设置详细值
     */
    public void setDetailValue() {
        try {
            // Only a DST flag equal to dstEnabled or dstDisabled makes the controls editable. A
            // null record or any other flag value leads to the read-only branch.
            if (tLNEInfo != null && (tLNEInfo.getDstFlag() == TLExTnDInfo.dstEnabled
                || tLNEInfo.getDstFlag() == TLExTnDInfo.dstDisabled)) {
                m_pnlTLDSTSetting.setUIEditable(true);
                m_cbDSTSetting.setEnabled(true);
                m_pnlTLTimeZoneSetting.setUIEditable(true);
                m_pnlTLTimeZoneSetting.setDetailValue(tLNEInfo);
                m_pnlTLDSTSetting.setDetailValue(tLNEInfo.getDstInfo());
                if (tLNEInfo.getDstFlag() == TLExTnDInfo.dstDisabled) {
                    m_cbDSTSetting.setSelected(false);
                    // With DST off, the box is cleared and the detail panel locked; the enabled
                    // case below ticks it and unlocks the panel.
                    setDSTSettingEnable(true);
                } else if (tLNEInfo.getDstFlag() == TLExTnDInfo.dstEnabled) {
                    m_cbDSTSetting.setSelected(true);
                    setDSTSettingEnable(false);
                }
            } else {
                // A null record loads nothing, so the sub-panels keep their previous contents
                // before being disabled.
                if (tLNEInfo != null) {
                    m_pnlTLTimeZoneSetting.setDetailValue(tLNEInfo);
                    m_pnlTLDSTSetting.setDetailValue(tLNEInfo.getDstInfo());
                    // Only the disabled flag is synced to the check box here; all three controls
                    // are then greyed out whatever the flag was.
                    if (tLNEInfo.getDstFlag() == TLExTnDInfo.dstDisabled) {
                        m_cbDSTSetting.setSelected(false);
                        setDSTSettingEnable(true);
                    }
                }
                m_pnlTLDSTSetting.setUIEditable(false);
                m_cbDSTSetting.setEnabled(false);
                m_pnlTLTimeZoneSetting.setUIEditable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改值，如果有改变，放入参数对象中
     */
    private void getModifiedValues() {
        // 通过复选框设置夏令时信息
        tLNEInfo.setDstFlag(m_cbDSTSetting.isSelected() ? TLExTnDInfo.dstEnabled : TLExTnDInfo.dstDisabled);

        // 修改时区
        m_pnlTLTimeZoneSetting.getModifiedValues(tLNEInfo);

        // 修改夏令时设置
        TLDSTInfo p_tLDSTInfo = null;
        // A record without DST info gets a fresh TLDSTInfo, so the DST panel always has an object
        // to write into; it is stored back on the record below.
        if (tLNEInfo.getDstInfo() == null) {
            p_tLDSTInfo = new TLDSTInfo();
        } else {
            p_tLDSTInfo = tLNEInfo.getDstInfo();
        }

        m_pnlTLDSTSetting.getModifiedValues(p_tLDSTInfo);
        tLNEInfo.setDstInfo(p_tLDSTInfo);

        // 当时区与夏令时信息不匹配的时候，时区名加入标记"modified"
        String _timeZoneId = tLNEInfo.getTimeZoneName();

        // After the time-zone panel has written its values, this name is a zone ID when a listed
        // zone is selected. Looking that ID up succeeds only for listed IDs, so custom combo
        // entries skip the comparison.
        if (TLTimeZoneInfoComboBox.getTimeZoneMap().get(_timeZoneId) != null) {
            TLZoneToDSTInfo zone2dst = new TLZoneToDSTInfo(_timeZoneId);
            TLDSTInfo j_tLDSTInfo = zone2dst.getDSTInfo();
            if (zone2dst.getDSTInfo() != null) {
                // If the edited rules differ from the zone's built-in rule, the name gets a
                // suffix, e.g. "Europe/Paris" becomes "Europe/Paris<modified>". Zones without a
                // built-in DST rule are never marked.
                if (!p_tLDSTInfo.hasSameDSTInfo(j_tLDSTInfo)) {
                    tLNEInfo.setTimeZoneName(_timeZoneId + "<modified>");
                }
            }
        }
    }

    /**
     * 时区改变时，按所选时区更新夏令时设置
     *
     * @param selectedStr 所选时区的显示名
     */
    private void timeZoneChange2dSTSetting(final String selectedStr) {
        // The map translates the display string back to an ID. The custom entry added by
        // TLTimeZoneSettingPnl is not in the map, so it yields null.
        String timeZoneID = (String) TLTimeZoneInfoComboBox
            .getTimeZoneMap().get(selectedStr);
        if (timeZoneID != null) {
            TLZoneToDSTInfo zone2dst = new TLZoneToDSTInfo(timeZoneID);
            // A zone with a built-in DST rule ticks the box and loads that rule into an editable
            // DST panel; a zone without one clears the box and locks the panel.
            if (zone2dst.getDSTInfo() != null) {
                m_cbDSTSetting.setSelected(true);
                m_pnlTLDSTSetting.setUIEditable(true);
                m_pnlTLDSTSetting.setDetailValue(zone2dst.getDSTInfo());
            } else {
                m_cbDSTSetting.setSelected(false);
                m_pnlTLDSTSetting.setUIEditable(false);
            }
        } else {
            // For a custom entry, the stored record's DST values and flag are restored instead;
            // this path reads tLNEInfo and so needs a loaded record.
            m_pnlTLDSTSetting.setDetailValue(tLNEInfo.getDstInfo());
            if (tLNEInfo.getDstFlag() == TLExTnDInfo.dstDisabled) {
                m_cbDSTSetting.setSelected(false);
                setDSTSettingEnable(true);
            } else if (tLNEInfo.getDstFlag() == TLExTnDInfo.dstEnabled) {
                m_cbDSTSetting.setSelected(true);
                setDSTSettingEnable(false);
            }
        }
    }

    /**
     * 增加值改变监听器
     *
     * @param tLValueChanged 时间国际化值改变接口
     */
    public void addTLValueChangedListener(
        final TLValueChangedIf tLValueChanged) {
        // Duplicates are kept, so a listener added twice is notified twice and needs two removals.
        listenerList.add(tLValueChanged);

    }

    /**
     * 移除值改变监听器
     *
     * @param tLValueChanged 时间国际化值改变接口
     */
    public void removeTLValueChangeListener(
        final TLValueChangedIf tLValueChanged) {
        listenerList.remove(tLValueChanged);
    }

    /**
     * 调用值改变监听器
     */
    private void setTLValueChanged() {
        if (listenerList != null) {
            // Listeners are called in the order they were added.
            for (int i = 0; i < listenerList.size(); i++) {
                TLValueChangedIf tLValueChanged = (TLValueChangedIf) listenerList
                    .get(i);
                tLValueChanged.valueChanged();
            }
        } else {
            return;
        }
    }

    /**
     * 得到国际化资源
     *
     * @param strKey 关键字
     * @return 根据关键字key得到的国际化资源值
     */
    private String getString(final String strKey) {
        // Keys are resolved through the "res" resource bundle held by res.
        return res.getString(strKey);
    }
}
