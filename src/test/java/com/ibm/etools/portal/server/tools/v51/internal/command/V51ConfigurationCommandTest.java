/*
 * Loads an empty v5.1 configuration from a temp folder into a working copy and runs
 * SetTestClientCommand to enable the test client. The test checks the enabled flag and the memento
 * for the IBMUTC web module. Undo must clear the flag and leave no IBMUTC application installed.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v51.internal.wpsconfig.WPSConfigurationModel;
import java.io.File;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A command of the v5.1 server editor changes the loaded v5.1 configuration, and its undo restores it. */
public class V51ConfigurationCommandTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void enablesAndUndoesTheTestClient() throws Exception {
        File dir = tmp.getRoot();
        // Only the empty server folder exists, so the model starts without the test client
        // application, the state that undo is compared against.
        new File(dir, "cells/cell1/nodes/node1/servers/WebSphere_Portal").mkdirs();
        WPSConfigurationModel model = new WPSConfigurationModel();
        model.load(dir.getPath());
        WPServerConfigurationWorkingCopy config = new WPServerConfigurationWorkingCopy();
        config.setConfigModel(model);

        SetTestClientCommand command = new SetTestClientCommand(config, true);
        command.execute(new NullProgressMonitor());
        assertTrue(config.getIsEnabledTestClient());
        // The memento key is the module's file name, IBMUTC.war, and its value is the
        // NON_DEPLOY_PROJECT marker joined by a colon to the application name.
        assertEquals("NON_DEPLOY_PROJECT:IBMUTC", config.getMementoStore().getMemento("IBMUTC.war"));

        command.undo();
        assertFalse(config.getIsEnabledTestClient());
        assertEquals(null, model.getInstalledApp("IBMUTC"));
    }
}
