/*
 * Starts the portal's services on an in-memory Derby store and member manager, then reconfigures
 * the audit service to write group events to a temporary file. It runs the puma command that
 * creates a group, as the shipped administrator, and reads the file back. Order matters: the data
 * store, member manager and extension registry are bound first, any services started earlier are
 * destroyed, and only then does the service manager start and the audit service take its new
 * settings.
 */
package com.ibm.wps.services.audit.impl;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.command.puma.CreateGroupCommand;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.audit.AuditService;
import com.ibm.wps.services.audit.logging.impl.AuditLoggingImpl;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.Properties;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The audit service, started with the portal's services, writes the events of the kinds it is set to audit. */
public class AuditServiceImplTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** With group events turned on, a group that the puma command creates outside a transaction is written to the audit log with its ID. */
    @Test
    public void writesTheCreationOfAGroup() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // A fresh temporary folder for each test, so lines from an earlier run cannot satisfy the
        // check at the end.
        File log = new File(tmp.getRoot(), "audit.log");
        Properties settings = new Properties();
        settings.put("audit.service.enable", "true");
        settings.put("audit.logging.class", AuditLoggingImpl.class.getName());
        settings.put("audit.groupEvents.enable", "true");
        // {1} is filled with the group's ID, which the log shows as the full DN
        // cn=auditors,o=defaultWIMFileBasedRealm, not as the short auditors.
        settings.put("audit.groupEvents.message.created", "Group {1} created");
        settings.put("audit.logFileName", log.getPath());
        ServiceManager.reconfigure(AuditService.class, settings, false);

        // The shipped administrator, found by uid in the member manager; get(0) needs the search
        // to return at least one user.
        User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);

        CreateGroupCommand command = new CreateGroupCommand();
        command.setCaller(admin);
        command.setGroupID("auditors");
        // Nothing opens a transaction around execute, so the log line shows <no transaction> where
        // a transaction ID would stand.
        command.execute();

        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text, text.contains(" Audit <no transaction> ")
            && text.trim().endsWith(" Group cn=auditors,o=defaultWIMFileBasedRealm created"));
    }
}
