/*
 * Checks that DeleteAllPortletApplicationsCommand depends on the user set on it. After reset() the
 * command is no longer ready to execute; with the wpsadmin user it runs and leaves
 * DeleteAllWebModulesActivityList empty. The services start once, on a separate in-memory store
 * and member manager.
 */
package com.ibm.wps.command.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.portal.puma.User;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import java.lang.reflect.Proxy;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Deleting all applications acts for the user set on the command; a command that was reset
 * acts for nobody until a user is set again.
 */
public class DeleteAllPortletApplicationsCommandTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-deleteall", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-deleteall-wmm");
        GlobalExtensionRegistry.bind();
        // Stops services already running in this JVM so that init starts them on this class's
        // store.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void aResetCommandNoLongerActsForTheEarlierUser() {
        // A dynamic proxy whose handler returns null for every call gives a User with no directory
        // entry behind it; here only its presence on the command matters.
        User earlier = (User) Proxy.newProxyInstance(User.class.getClassLoader(), new Class[] { User.class }, (proxy, method, args) -> null);
        DeleteAllPortletApplicationsCommand cmd = new DeleteAllPortletApplicationsCommand();
        cmd.setUser(earlier);
        // After reset() the earlier user no longer counts, so isReadyToCallExecute() reports
        // false.
        cmd.reset();
        assertFalse(cmd.isReadyToCallExecute());
    }

    @Test
    public void theAdministratorDeletesAllApplications() throws Exception {
        DeleteAllPortletApplicationsCommand cmd = new DeleteAllPortletApplicationsCommand();
        // Takes the first user whose uid is wpsadmin; get(0) throws if the search finds none.
        cmd.setUser((User) Puma.findUserByAttribute("uid", "wpsadmin").get(0));
        cmd.execute();
        // An activity list built after execute() must hold no entries.
        assertEquals(0, new DeleteAllWebModulesActivityList().getList().size());
    }
}
