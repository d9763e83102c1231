/*
 * Configures the install logger to write its messages to a file in a temporary folder, then runs a
 * SwingPopUp at SEVERE level. The logger instance is not kept, so the check on messages.log
 * depends on the pop-up writing through the logger registered under the default name.
 */
package com.ibm.wps.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.config.logging.InstallAndConfigLogger;
import com.installshield.wizard.WizardBeanEvent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SwingPopUpTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** In silent mode the pop-up shows nothing; a severe message is logged and marks the return code. */
    @Test
    public void aSevereMessageIsLoggedAndSetsTheReturnCode() throws Exception {
        File messages = new File(dir.getRoot(), "messages.log");
        // The arguments are the logger name, the message bundle, the message file and the trace
        // file, all inside the temporary folder.
        new InstallAndConfigLogger(InstallAndConfigLogger.DEFAULT_LOGGER_NAME,
            "com.ibm.wps.config.logging.resources.InstallAndConfigMessages",
            messages.getPath(), new File(dir.getRoot(), "trace.log").getPath());
        SwingPopUp popUp = new SwingPopUp();
        popUp.setLogLevel("SEVERE");
        popUp.setMessage("The disk is full.");
        popUp.execute(new WizardBeanEvent());
        assertEquals("-1", popUp.getReturnCode());
        // Reads the whole log as UTF-8 and includes it in the failure message.
        String logged = new String(Files.readAllBytes(messages.toPath()), "UTF-8");
        assertTrue(logged, logged.contains("The disk is full."));
    }
}
