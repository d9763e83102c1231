/*
 * Loads a one-server configuration and sets a transaction timeout of 120 through the working copy.
 * It then runs the command for 300 and checks that the working copy and the model's transaction
 * service lifetime timeout both read 300. Undo must then return the working copy to 120.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.wpsconfig.WPSConfigurationModel;
import java.io.File;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A configuration command of the server editor changes the loaded configuration, and its undo restores it. */
public class SetTransactionTimeoutCommandTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void setsAndUndoesTheTransactionTimeout() throws Exception {
        File dir = tmp.getRoot();
        new File(dir, "cells/cell1/nodes/node1/servers/WebSphere_Portal").mkdirs();
        WPSConfigurationModel model = new WPSConfigurationModel();
        model.load(dir.getPath());
        WPServerConfigurationWorkingCopy config = new WPServerConfigurationWorkingCopy();
        config.setConfigModel(model);
        // The starting value is set before the command runs, so undo has 120 to return to.
        config.setTransactionTimeout(120);

        SetTransactionTimeoutCommand command = new SetTransactionTimeoutCommand(config, 300);
        command.execute(new NullProgressMonitor());
        assertEquals(300, config.getTransactionTimeout());
        assertEquals(300, model.getTransactionServiceLifetimeTimeout());

        command.undo();
        assertEquals(120, config.getTransactionTimeout());
    }
}
