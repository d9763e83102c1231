/*
 * Runs the markup creation command with its parameters supplied one at a time and checks that each
 * run is refused with the message code for the first parameter still missing.
 */
package com.ibm.wps.command.markup;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.util.MessageCode;
import java.util.Locale;
import org.junit.Test;

/** The markup creation command's checks before it reaches the store: name, MIME type, then no removals. */
public class CreateMarkupCommandTest {

    /**
     * Runs the command and returns the message code of the MissingParameterException it throws; if
     * execute returns normally the test fails, and any other exception passes up to the test.
     */
    private static MessageCode missing(CreateMarkupCommand cmd) throws Exception {
        try {
            cmd.execute();
            fail("executed without its parameters");
            // Never reached, because fail throws an AssertionError; the return is only there so
            // the method compiles.
            return null;
        } catch (MissingParameterException e) {
            return e.getMessageCode();
        }
    }

    @Test
    public void reportsTheFirstRuleBroken() throws Exception {
        CreateMarkupCommand cmd = new CreateMarkupCommand();
        // A fresh command has no name, so the first check refuses it.
        assertSame(FrameworkCommandMessages.CREMK1_1, missing(cmd));
        cmd.setName("wml");
        assertSame(FrameworkCommandMessages.CREMK2_1, missing(cmd));
        cmd.setMimeType("text/vnd.wap.wml");
        // The same command is reused, so the name and MIME type set above stay in place and only
        // the locale removal is left to refuse it.
        cmd.removeLocale(Locale.GERMAN);
        assertSame(FrameworkCommandMessages.CREMK3_1, missing(cmd));
    }
}
