/*
 * Shows a Swing frame holding a time-localization settings panel, preloaded with a record for the
 * Asia/Shanghai zone and its DST rule. Each time the panel reports a change, the panel's current
 * record is printed field by field to standard output. init builds the record, passes it to the
 * panel, registers the change listener and then lays the panel out. main sets the locale and frame
 * decoration before it constructs the frame, then shows it.
 */
package com.huawei.gcu.timeutil.timezonesetter;

import com.huawei.gcu.timeutil.TLDSTInfo;
import com.huawei.gcu.timeutil.TLExTnDInfo;
import com.huawei.gcu.timeutil.TLZoneToDSTInfo;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JFrame;

public class TestDialog extends JFrame {

    private TLValueChangedIf testListener1 = null;

    /**
     * Shared by init and the listener callback, which reads it again on every change.
     */
    TLNETimeLocalizationSettingPnl pnl = null;

    public TestDialog() {
        init();
    }

    void init() {

        TLExTnDInfo tLInfo = new TLExTnDInfo();
        tLInfo.setTimeZoneName("Asia/Shanghai");
        TLZoneToDSTInfo zone2dst = new TLZoneToDSTInfo("Asia/Shanghai");
        // The DST rule is looked up from the same zone ID so the panel starts with zone and DST
        // fields consistent.
        TLDSTInfo j_tLDSTInfo = zone2dst.getDSTInfo();
        
        System.out.println("Dl : " + j_tLDSTInfo);
        tLInfo.setDstInfo(j_tLDSTInfo);
        new TLNETimeLocalizationSettingPnl();
        pnl = new TLNETimeLocalizationSettingPnl();
        pnl.setTLNETimeLocalizationSetting(tLInfo);

        // On each change, the callback asks the panel for its current setting instead of reusing
        // tLInfo.
        testListener1 = new TLValueChangedIf() {
            public void valueChanged() {
                System.out.println("inner changed");
                getTLNEInfoDetail(pnl.getTLNETimeLocalizationSetting());
            }
        };
        pnl.addTLValueChangedListener(testListener1);

        this.setResizable(true);
        this.getContentPane().setLayout(new BorderLayout());
        // CENTER makes the panel fill the whole content pane of the 600 by 400 frame.
        this.getContentPane().add(pnl, BorderLayout.CENTER);
        this.setSize(600, 400);
    }

    public static void main(String[] args) {

        // Runs first so that components created afterwards see the Chinese default locale.
        Locale.setDefault(Locale.CHINA);
        // set look and feel before the frame is built, then show
        setDefaultLookAndFeelDecorated(true);
        TestDialog dlg = new TestDialog();

        dlg.show();

    }

    /**
     * Prints the details of the NE info.
     * 
     * @param tLNEInfo
     *            tLNEInfo
     */
    public static void getTLNEInfoDetail(TLExTnDInfo tLNEInfo) {

        // Each label is joined to its value with no separator, for example "zone" followed
        // directly by the zone value.
        System.out.println("nestate :");
        System.out.println("id" + tLNEInfo.getNeID());
        System.out.println("zone" + tLNEInfo.getTimeZone());
        System.out.println("zoneName" + tLNEInfo.getTimeZoneName());
        System.out.println("dstFlag" + tLNEInfo.getDstFlag());
        // From here on, getDstInfo() and its start and end dates are used without checks, so the
        // record must carry DST info with both dates set.
        System.out.println("offset" + tLNEInfo.getDstInfo().getOffset());
        System.out.println("stype"
                + tLNEInfo.getDstInfo().getStartDayLightDate()
                        .getG_iDayLightType());
        System.out.println("etype"
                + tLNEInfo.getDstInfo().getEndDayLightDate()
                        .getG_iDayLightType());
        System.out.println("startMonth"
                + tLNEInfo.getDstInfo().getStartDayLightDate().getG_iMonth());
        System.out.println("startday"
                + tLNEInfo.getDstInfo().getStartDayLightDate().getG_iDay());
        System.out.println("startweek"
                + tLNEInfo.getDstInfo().getStartDayLightDate()
                        .getG_iWeekOfMonth());
        System.out.println("startweekday"
                + tLNEInfo.getDstInfo().getStartDayLightDate().getG_iDayOfWeek());
        System.out.println("starthh"
                + tLNEInfo.getDstInfo().getStartDayLightDate().getG_iHour());
        System.out.println("startmm"
                + tLNEInfo.getDstInfo().getStartDayLightDate().getG_iMinute());
        System.out.println("endMonth"
                + tLNEInfo.getDstInfo().getEndDayLightDate().getG_iMonth());
        System.out.println("endday"
                + tLNEInfo.getDstInfo().getEndDayLightDate().getG_iDay());
        System.out.println("endweek"
                + tLNEInfo.getDstInfo().getEndDayLightDate().getG_iWeekOfMonth());
        System.out.println("endweekday"
                + tLNEInfo.getDstInfo().getEndDayLightDate().getG_iDayOfWeek());
        System.out.println("endhh"
                + tLNEInfo.getDstInfo().getEndDayLightDate().getG_iHour());
        System.out.println("endmm"
                + tLNEInfo.getDstInfo().getEndDayLightDate().getG_iMinute());
    }

}
