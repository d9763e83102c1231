package com.ibm.etools.portal.server.tools.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** The common server tools' plug-in activates in its host and logs its start through its message logger. */
public class WPSDebugPluginTest {

    @Test
    public void thePluginStartsInItsBundleAndLogsItsStart() throws Exception {
        final Bundle bundle = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Bundle.class},
                (p, m, a) -> m.getName().equals("getSymbolicName") ? WPSDebugPlugin.PLUGIN_ID
                        : m.getName().equals("getHeaders") ? new Hashtable() : m.getReturnType() == long.class ? (Object) 0L : null);
        BundleContext context = (BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {BundleContext.class},
                (p, m, a) -> m.getName().equals("getBundle") ? bundle : null);
        final List<String> log = new ArrayList<>();
        java.util.logging.Logger.getLogger(WPSDebugPlugin.PLUGIN_ID).addHandler(new Handler() {
            public void publish(LogRecord r) { log.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        WPSDebugPlugin plugin = new WPSDebugPlugin();
        plugin.start(context);
        assertSame(plugin, WPSDebugPlugin.getInstance());
        assertTrue(log.toString(), log.get(log.size() - 1).endsWith("WPSDebugPlugin.start(): Finished initializing the plugin: " + WPSDebugPlugin.PLUGIN_ID));
    }
}
