/*
 * Exercises the time-zone and daylight-saving setting panel end to end: each test builds the panel
 * from a zone record, drives its inner combo boxes, check box and fields as a user would, then
 * reads the record back and checks zone name, offset, DST flag and rule dates. Every Swing call
 * runs inside onEdt, which runs the body on the event dispatch thread and rethrows its exception
 * on the test thread. Private child components are reached by reflection through field, so the
 * tests depend on those exact field names.
 */
package com.huawei.gcu.timeutil.timezonesetter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.gcu.common.templates.TLIntegerTextField;
import com.huawei.gcu.timeutil.TLDSTInfo;
import com.huawei.gcu.timeutil.TLDayLightDate;
import com.huawei.gcu.timeutil.TLExTnDInfo;
import com.huawei.gcu.timeutil.TLZoneToDSTInfo;
import com.huawei.gcu.timeutil.datechooser.TLDateChooser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The time-zone and DST setting panel, and the frame that shows it. Needs a
 * display (xvfb-run on a machine without one).
 */
class TLNETimeLocalizationSettingPnlTest
{
    private static TLExTnDInfo zoneInfo(String id, int flag)
    {
        // The DST rules come from TLZoneToDSTInfo for the same id, so the panel starts with the
        // zone's own rules; flag is the DST flag, 1 in most tests.
        TLExTnDInfo info = new TLExTnDInfo();
        info.setTimeZoneName(id);
        info.setDstFlag(flag);
        info.setDstInfo(new TLZoneToDSTInfo(id).getDSTInfo());
        return info;
    }

    private static Object field(Object owner, String name) throws Exception
    {
        // getDeclaredField searches only the runtime class itself, not its superclasses, and a
        // wrong name throws NoSuchFieldException, which fails the test.
        Field f = owner.getClass().getDeclaredField(name);
        // The looked-up fields are private, so access checks must be switched off before reading.
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Like Runnable, but may throw checked exceptions, so test bodies can call field, pickZone and
     * combo directly.
     */
    private interface Body
    {
        void run() throws Exception;
    }

    private static void onEdt(Body body) throws Exception
    {
        AtomicReference<Exception> failure = new AtomicReference<>();
        // invokeAndWait blocks until the body finishes; a Runnable cannot throw checked
        // exceptions, so they are caught inside and carried out in failure, while assertion errors
        // escape wrapped in InvocationTargetException and still fail the test.
        SwingUtilities.invokeAndWait(() ->
        {
            try
            {
                body.run();
            }
            catch (Exception e)
            {
                failure.set(e);
            }
        });
        if (failure.get() != null)
        {
            // Rethrowing the original exception keeps the real cause in the test report.
            throw failure.get();
        }
    }

    private static TLDSTSettingPnl dstPanel(TLNETimeLocalizationSettingPnl pnl) throws Exception
    {
        return (TLDSTSettingPnl) field(pnl, "m_pnlTLDSTSetting");
    }

    private static JComboBox<?> combo(TLDSTSettingPnl dst, String name) throws Exception
    {
        return (JComboBox<?>) field(dst, name);
    }

    private static void pickZone(TLNETimeLocalizationSettingPnl pnl, String id) throws Exception
    {
        TLTimeZoneSettingPnl zones = (TLTimeZoneSettingPnl) field(pnl, "m_pnlTLTimeZoneSetting");
        // Selecting through the combo box fires the same listeners a user pick would, which is
        // what reloads the DST rules and notifies value listeners in the tests below.
        zones.getTLTimeZoneInfoComboBox().setSelectedItem(TLTimeZoneInfoComboBox.getTimeZoneMap().get(id));
    }

    /**
     * Only the fields that matter for the rule type are compared: type 0 checks day, type 1 checks
     * week of month, any type but 0 checks day of week, and hour is always checked; callers pass 0
     * for the unused ones.
     */
    private static void check(TLDayLightDate date, int type, int month, int day, int week, int weekDay, int hour)
    {
        assertEquals(type, date.getG_iDayLightType());
        assertEquals(month, date.getG_iMonth());
        if (type != 1)
        {
            assertEquals(day, date.getG_iDay());
        }
        if (type == 1)
        {
            assertEquals(week, date.getG_iWeekOfMonth());
        }
        if (type != 0)
        {
            assertEquals(weekDay, date.getG_iDayOfWeek());
        }
        assertEquals(hour, date.getG_iHour());
    }

    /**
     * Berlin is UTC+01:00, so the offset reads back as 60 minutes; loading alone must not count as
     * a change.
     */
    @Test
    void zoneLoadsAndReadsBackWithItsOwnRules() throws Exception
    {
        onEdt(() ->
        {
            TLExTnDInfo berlin = zoneInfo("Europe/Berlin", 1);
            TLNETimeLocalizationSettingPnl pnl = new TLNETimeLocalizationSettingPnl(berlin);
            TLExTnDInfo read = pnl.getTLNETimeLocalizationSetting();
            assertEquals("Europe/Berlin", read.getTimeZoneName());
            assertEquals("UTC+01:00", read.getTimeZone());
            assertEquals(60, read.getTimeZoneOffset());
            assertEquals(1, read.getDstFlag());
            assertTrue(new TLZoneToDSTInfo("Europe/Berlin").getDSTInfo().hasSameDSTInfo(read.getDstInfo()));
            assertFalse(pnl.isValueChanged());
        });
    }

    @Test
    void pickingAZoneLoadsOrClearsItsDstAndTellsListeners() throws Exception
    {
        onEdt(() ->
        {
            TLNETimeLocalizationSettingPnl pnl = new TLNETimeLocalizationSettingPnl(zoneInfo("Europe/Berlin", 1));
            AtomicInteger told = new AtomicInteger();
            pnl.addTLValueChangedListener(told::incrementAndGet);
            JCheckBox box = (JCheckBox) field(pnl, "m_cbDSTSetting");

            // Shanghai has no summer time, so the DST box clears, the rule combo is disabled and
            // the flag reads 0.
            pickZone(pnl, "Asia/Shanghai");
            assertFalse(box.isSelected());
            assertFalse(combo(dstPanel(pnl), "m_cbxRuleSelect").isEnabled());
            assertEquals(0, pnl.getTLNETimeLocalizationSetting().getDstFlag());

            pickZone(pnl, "America/Chicago");
            assertTrue(box.isSelected());
            assertTrue(combo(dstPanel(pnl), "m_cbxRuleSelect").isEnabled());
            TLExTnDInfo read = pnl.getTLNETimeLocalizationSetting();
            assertEquals("America/Chicago", read.getTimeZoneName());
            // Chicago is six hours behind UTC, so -360 minutes; its rules come back as type 1,
            // March week 2 to November week 1, weekday 1, hour 2.
            assertEquals(-360, read.getTimeZoneOffset());
            assertEquals(1, read.getDstFlag());
            check(read.getDstInfo().getStartDayLightDate(), 1, 3, 0, 2, 1, 2);
            check(read.getDstInfo().getEndDayLightDate(), 1, 11, 0, 1, 1, 2);

            // Troll's summer time is 120 minutes, the top of the offset field's range.
            pickZone(pnl, "Antarctica/Troll");
            read = pnl.getTLNETimeLocalizationSetting();
            assertEquals(120, read.getDstInfo().getOffset());
            assertEquals("Antarctica/Troll", read.getTimeZoneName());
            // Three zone picks give exactly three listener notifications.
            assertEquals(3, told.get());
            assertTrue(pnl.isValueChanged());
        });
    }

    @Test
    void editedRulesOfEachTypeReadBackAndMarkTheZoneModified() throws Exception
    {
        onEdt(() ->
        {
            TLNETimeLocalizationSettingPnl pnl = new TLNETimeLocalizationSettingPnl(zoneInfo("America/Chicago", 1));
            AtomicInteger told = new AtomicInteger();
            pnl.addTLValueChangedListener(told::incrementAndGet);
            TLDSTSettingPnl dst = dstPanel(pnl);

            // Start rule type 2; the start combos map index to value plus one, so month index 2
            // gives 3, date index 7 gives 8 and weekday index 0 gives 1, as checked below.
            combo(dst, "m_cbxRuleSelect").setSelectedIndex(2);
            combo(dst, "m_cbxStartMonth_DDWW").setSelectedIndex(2);
            combo(dst, "m_cbxStartDate_DDWW").setSelectedIndex(7);
            combo(dst, "m_cbxStartWeekDay_DDWW").setSelectedIndex(0);
            TLDateChooser startTime = (TLDateChooser) field(dst, "startTimeChose_DDWW");
            startTime.setCurrentHour(2);
            startTime.setMinute(0);
            combo(dst, "m_cbxRuleSelect1").setSelectedIndex(0);
            combo(dst, "m_cbxStopMonth").setSelectedIndex(7);
            combo(dst, "m_cbxStopDay").setSelectedIndex(0);
            TLDateChooser stopTime = (TLDateChooser) field(dst, "stopTimeChose");
            stopTime.setCurrentHour(3);
            stopTime.setMinute(0);
            ((TLIntegerTextField) field(dst, "m_pnlMinuteTimeoffset")).setText("30");
            // Each setter may notify, so only a nonzero count is required.
            assertTrue(told.get() > 0);

            TLExTnDInfo read = pnl.getTLNETimeLocalizationSetting();
            check(read.getDstInfo().getStartDayLightDate(), 2, 3, 8, 0, 1, 2);
            check(read.getDstInfo().getEndDayLightDate(), 0, 11, 1, 0, 0, 3);
            assertEquals(30, read.getDstInfo().getOffset());
            // Hand-edited rules append the marker to the zone id instead of keeping the plain
            // name.
            assertEquals("America/Chicago<modified>", read.getTimeZoneName());

            // A rule that ends in the next year: start in October, end in March.
            combo(dst, "m_cbxRuleSelect1").setSelectedIndex(1);
            // Start month index 9 reads back as month 10, checked below; the end becomes a type 1
            // rule with week 5 and weekday 7.
            combo(dst, "m_cbxStartMonth_DDWW").setSelectedIndex(9);
            combo(dst, "m_cbxStopMonth_MMWWDD").setSelectedIndex(4);
            combo(dst, "m_cbxStopWeek").setSelectedIndex(4);
            combo(dst, "m_cbxStopWeekDay").setSelectedIndex(6);
            read = pnl.getTLNETimeLocalizationSetting();
            assertEquals(10, read.getDstInfo().getStartDayLightDate().getG_iMonth());
            check(read.getDstInfo().getEndDayLightDate(), 1, 3, 0, 5, 7, 2);

            // Loading the edited rules again shows the same values.
            pnl.setTLNETimeLocalizationSetting(read);
            assertTrue(read.getDstInfo().hasSameDSTInfo(pnl.getTLNETimeLocalizationSetting().getDstInfo()));
        });
    }

    @Test
    void flagsOtherThanZeroAndOneMakeThePanelReadOnly() throws Exception
    {
        onEdt(() ->
        {
            // With the unSupportable flag the zone combo, the DST check box and the rule combo are
            // all disabled.
            TLNETimeLocalizationSettingPnl pnl = new TLNETimeLocalizationSettingPnl(
                zoneInfo("Europe/Berlin", TLExTnDInfo.unSupportable));
            TLTimeZoneSettingPnl zones = (TLTimeZoneSettingPnl) field(pnl, "m_pnlTLTimeZoneSetting");
            assertFalse(zones.getTLTimeZoneInfoComboBox().isEnabled());
            assertFalse(((JCheckBox) field(pnl, "m_cbDSTSetting")).isEnabled());
            assertFalse(combo(dstPanel(pnl), "m_cbxRuleSelect").isEnabled());

            // dstDisabled re-enables zone selection but leaves the DST rule combo disabled.
            pnl.setTLNETimeLocalizationSetting(zoneInfo("Europe/Berlin", TLExTnDInfo.dstDisabled));
            assertTrue(zones.getTLTimeZoneInfoComboBox().isEnabled());
            assertFalse(combo(dstPanel(pnl), "m_cbxRuleSelect").isEnabled());
        });
    }

    @Test
    void testDialogPrintsTheSettingsOnEveryChange() throws Exception
    {
        // Standard output is swapped for a buffer so TestDialog's prints can be checked; the
        // finally block restores it even when the test fails.
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            onEdt(() ->
            {
                TestDialog dlg = new TestDialog();
                pickZone(dlg.pnl, "Europe/Berlin");
                // The dialog is disposed on the event thread before output is inspected.
                dlg.dispose();
            });
        }
        finally
        {
            System.setOut(saved);
        }
        // The captured output is passed as the failure message, so a failing run shows what was
        // printed.
        assertTrue(out.toString().contains("inner changed"), out.toString());
        assertTrue(out.toString().contains("zoneNameEurope/Berlin"), out.toString());
    }
}
