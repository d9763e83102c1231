/*
 * Drives the audit logging implementation alone, without the service manager. Dynamic proxies
 * answer for the servlet config and its context, init takes the log file name from the properties,
 * and log writes one event that is read back from the file.
 */
package com.ibm.wps.services.audit.logging.impl;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AuditLoggingImplTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An audit event goes to the configured file, the user first, then the event's parameters. */
    @Test
    public void writesAnAuditEventToTheLogFile() throws Exception {
        // Every getAttribute call, whatever the name, answers server1 and every other call answers
        // null; this value takes the place of $APPSERVER_NAME in the file name.
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ServletContext.class}, (p, m, a) -> m.getName().equals("getAttribute") ? "server1" : null);
        ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ServletConfig.class}, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        // $APPSERVER_NAME is replaced when init runs, so the file read at the end is
        // audit_server1.log, not this path.
        File log = new File(tmp.getRoot(), "audit_$APPSERVER_NAME.log");
        Properties props = new Properties();
        props.setProperty("audit.logFileName", log.getPath());

        AuditLoggingImpl logging = new AuditLoggingImpl();
        logging.init(config, props);
        // Time 0, user wpsadmin, transaction tx1; {1} takes the first parameter, so the message is
        // written as Portlet Application created Welcome.
        logging.log(0L, "wpsadmin", "tx1", "Portlet Application created {1}", Arrays.asList("Welcome"));

        String text = new String(Files.readAllBytes(new File(tmp.getRoot(), "audit_server1.log").toPath()), "UTF-8");
        assertTrue(text, text.contains(" I Audit tx1 "));
        assertTrue(text, text.trim().endsWith(" Portlet Application created Welcome"));
    }
}
