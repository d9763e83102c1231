/*
 * Checks how EnablePortletApplicationCommand.throwAppMgrException turns exceptions from the
 * application manager into command exceptions. The helper converted() passes one cause to it and
 * returns the class of the CommandException that comes out. Each assertion therefore pairs one
 * manager exception type with its expected command exception. The services start once for the
 * class, on their own in-memory store, before any test runs.
 */
package com.ibm.wps.command.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.exceptions.AppMgrRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.ChildException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarClassNotFoundException;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.MessageCode;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The application commands turn what the application manager throws into their own exceptions:
 * a WAR that is already installed, a module that still has children, a broken portlet.xml and
 * a WAR missing a class are usage errors that each get their own command exception.
 */
public class AppMgrExceptionConversionTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-appcmds", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        // Stops any services already started in this JVM, so that init starts them on this class's
        // store.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    /**
     * Returns the exception's class rather than the instance, so tests compare types; between
     * calls only the cause varies, while the message code and the null argument stay fixed.
     */
    private static Class converted(Throwable cause) {
        try {
            new EnablePortletApplicationCommand().throwAppMgrException(PortletAppMgmtMessages.PAM_STATUS_INFO_1, null, cause);
            fail("nothing thrown for " + cause);
            // Not reached, because fail() throws an AssertionError, which is not a
            // CommandException and so passes through the catch; the return only satisfies the
            // compiler.
            return null;
        } catch (CommandException e) {
            return e.getClass();
        }
    }

    @Test
    public void usageErrorsOfTheManagerBecomeTheirCommandExceptions() {
        MessageCode code = PortletAppMgmtMessages.PAM_STATUS_INFO_1;
        // Each usage error maps to its own class; for example, DuplicateAppException yields
        // AppAlreadyExistsException.
        assertEquals(AppAlreadyExistsException.class, converted(new DuplicateAppException(code)));
        assertEquals(AppChildException.class, converted(new ChildException(code)));
        assertEquals(AppDescriptorException.class, converted(new PortletXmlException(code)));
        assertEquals(AppWarFileException.class, converted(new WarClassNotFoundException(code)));
    }

    @Test
    public void aRecoverableErrorOfNoKnownTypeFailsTheCommand() {
        // The base AppMgrRecoverableException is none of the specific types above, and it comes
        // out as the general CommandFailedException.
        assertEquals(CommandFailedException.class, converted(new AppMgrRecoverableException(PortletAppMgmtMessages.PAM_STATUS_INFO_1)));
    }
}
