/*
 * Runs ExternalCommandAction on real shell commands and reads back the exit code it reports as a
 * string. The TemporaryFolder rule gives each test a fresh directory for its script. The tests
 * check a script's own exit code, "-1" for a command that cannot start, and that a failed start
 * after a successful run does not keep the earlier code.
 */
package com.ibm.wps.install;

import static org.junit.Assert.assertEquals;

import com.installshield.wizard.WizardBeanEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExternalCommandActionTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Each call uses a new action and a new event, so no state carries over between commands.
     */
    private static String run(String command)
    {
        ExternalCommandAction action = new ExternalCommandAction();
        action.setCommand(command);
        action.execute(new WizardBeanEvent());
        return action.getReturnCode();
    }

    @Test
    public void theActionReportsTheCommandsExitCode() throws Exception
    {
        File script = dir.newFile("step.sh");
        // The one-second sleep means "3" can be reported only if the action waits for the process
        // to end.
        Files.write(script.toPath(), "sleep 1\nexit 3\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("3", run("sh " + script));
        assertEquals("-1", run("/no/such/installer-command"));
    }

    @Test
    public void aCommandThatCannotStartDoesNotReportTheLastRunsExitCode() throws Exception
    {
        File script = dir.newFile("step.sh");
        Files.write(script.toPath(), "exit 0\n".getBytes(StandardCharsets.UTF_8));
        ExternalCommandAction action = new ExternalCommandAction();
        action.setCommand("sh " + script);
        action.execute(new WizardBeanEvent());
        // Reusing the same action means a leftover "0" from the first run would show if the code
        // were not replaced.
        action.setCommand("/no/such/installer-command");
        action.execute(new WizardBeanEvent());
        assertEquals("-1", action.getReturnCode());
    }
}
