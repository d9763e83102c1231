/*
 * Runs the string helper's main with one sentence while System.out is swapped for a UTF-8 buffer,
 * then looks for three pieces of its printed output.
 */
package com.ibm.wps.config.db.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The database tools' string helper (165_config), run from its main with a text to wrap. */
public class StringHelperTest
{
    @Test
    public void mainWrapsItsArgumentAndTrimsToTheEncodedLength() throws Exception
    {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush and an explicit UTF-8 encoding let the captured bytes be decoded back exactly.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try
        {
            StringHelper.main(new String[] {"a b c d e f g h"});
        }
        finally
        {
            // The finally block restores the real stream even if main throws, so later tests still
            // print normally.
            System.setOut(old);
        }
        String printed = out.toString("UTF-8");
        assertTrue(printed, printed.contains("Soft Wrap 7 Characters:\na b c\nd e f\ng h\n\n---\n"));
        assertTrue(printed, printed.contains("&gt; greater than!\nOld: ab\uFF00cdef new: ab\n"));
        assertTrue(printed, printed.endsWith("Hello\nHELLOWORLD\ngoodbye\nHello\nHELLO\ngoodbye\nHelloWorld\nHELLOWORLD\nGoodbye\n"));
    }
}
