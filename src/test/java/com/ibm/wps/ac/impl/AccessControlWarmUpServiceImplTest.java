package com.ibm.wps.ac.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * The access control warm-up service, started with the portal's services (off, as shipped): turned
 * on, it checks the permissions of its configured users on the portal, on the configured unique
 * names' resources and on the virtual resources, and of their first children, with no failure.
 */
public class AccessControlWarmUpServiceImplTest {

    @Test
    public void theWarmUpChecksTheConfiguredUsersOnTheConfiguredResources() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:warmup", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:warmup-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        Logger log = Logger.getLogger(AccessControlWarmUpServiceImpl.class.getName());
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        };
        log.addHandler(handler);
        log.setLevel(Level.ALL);
        try {
            AccessControlWarmUpServiceImpl warmUp = (AccessControlWarmUpServiceImpl) ServiceManager.getService(AccessControlWarmUpService.class);
            Properties settings = new Properties();
            settings.put("enabled", "true");
            settings.put("numberOfUsers", "1");
            settings.put("user.1", "wpsadmin");
            settings.put("numberOfUniquenames", "1");
            settings.put("uniquename.1", "wps.content.root");
            settings.put("excludeVirtualResources", "");
            warmUp.execute(settings);
            // each check went through (a failed one is logged with its exception), to the end
            boolean done = false;
            for (LogRecord record : records) {
                assertNull(record.getMessage(), record.getThrown());
                done |= record.getParameters() != null && String.valueOf(record.getParameters()[0]).startsWith("time to warm up");
            }
            assertTrue(done);
        } finally {
            log.removeHandler(handler);
            log.setLevel(null);
            ServiceManager.destroy(null);
        }
    }
}
