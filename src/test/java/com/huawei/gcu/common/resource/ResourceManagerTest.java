/*
 * Checks that ResourceManager reads texts from the bundle res, and that a key or a whole bundle it
 * cannot find gives the key itself back. It also checks that the main method prints exactly three
 * lines: a month name first and, last, the Japanese language name written in Japanese. The second
 * test swaps System.out and the default locale for the call and puts both back in a finally block.
 */
package com.huawei.gcu.common.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Texts from the bundle res in the resources folder beside the classes' folder.
 */
class ResourceManagerTest
{
    @Test
    void textsComeFromTheBundleAndAMissingKeyGivesItself()
    {
        ResourceManager res = new ResourceManager("res", Locale.CHINA);
        assertEquals("January", res.getString("month1"));
        assertEquals("Time zone setting", res.getString("timeZoneSetting"));
        assertEquals("noSuchKey", res.getString("noSuchKey"));
        assertEquals("month1", new ResourceManager("noSuchBundle").getString("month1"));
    }

    @Test
    void mainPrintsAMonthAndTwoLanguageNames()
    {
        // Saved so the finally block can restore the default locale whatever main sets it to.
        Locale saved = Locale.getDefault();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            ResourceManager.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
            Locale.setDefault(saved);
        }
        String[] lines = printed.toString().split("\\R");
        assertEquals(3, lines.length);
        assertEquals("January", lines[0]);
        assertTrue(lines[2].equals(Locale.JAPANESE.getDisplayLanguage(Locale.JAPANESE)));
    }
}
