/*
 * Starts each server tools plug-in against proxy OSGi objects and captures what it writes to the
 * java.util.logging logger named after the bundle id. Both tests then check that the started
 * instance is the one getInstance returns and that the last log message reports the finished
 * start. The common and V5 plug-ins share one start helper, which differs only in the plug-in and
 * id passed.
 */
package com.ibm.etools.portal.server.tools.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.server.tools.v5.WPSDebugPluginV5;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** The server tools' plug-ins activate in their hosts and log their start. */
public class WPSDebugPluginTest {

    /** Starts the plug-in in a bundle of the given name and answers what it logged. */
    private static List<String> start(org.eclipse.core.runtime.Plugin plugin, final String id) throws Exception {
        // getSymbolicName answers the given id, getHeaders an empty table and long-returning
        // methods 0, since a proxy that returns null for a primitive return type throws;
        // everything else answers null.
        final Bundle bundle = (Bundle) Proxy.newProxyInstance(WPSDebugPluginTest.class.getClassLoader(), new Class[] {Bundle.class},
                (p, m, a) -> m.getName().equals("getSymbolicName") ? id
                        : m.getName().equals("getHeaders") ? new Hashtable() : m.getReturnType() == long.class ? (Object) 0L : null);
        BundleContext context = (BundleContext) Proxy.newProxyInstance(WPSDebugPluginTest.class.getClassLoader(), new Class[] {BundleContext.class},
                (p, m, a) -> m.getName().equals("getBundle") ? bundle : null);
        final List<String> log = new ArrayList<>();
        // The handler is attached before start so that every record logged while starting is
        // collected; only the message text of each record is kept.
        java.util.logging.Logger.getLogger(id).addHandler(new Handler() {
            public void publish(LogRecord r) { log.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        plugin.start(context);
        return log;
    }

    @Test
    public void theCommonPluginStartsInItsBundleAndLogsItsStart() throws Exception {
        WPSDebugPlugin plugin = new WPSDebugPlugin();
        List<String> log = start(plugin, WPSDebugPlugin.PLUGIN_ID);
        assertSame(plugin, WPSDebugPlugin.getInstance());
        // Only the last message is checked, so any other messages logged earlier during start do
        // not affect the result.
        assertTrue(log.toString(), log.get(log.size() - 1).endsWith("WPSDebugPlugin.start(): Finished initializing the plugin: " + WPSDebugPlugin.PLUGIN_ID));
    }

    @Test
    public void theV5PluginStartsInItsBundleAndLogsItsStart() throws Exception {
        WPSDebugPluginV5 plugin = new WPSDebugPluginV5();
        List<String> log = start(plugin, WPSDebugPluginV5.PLUGIN_ID);
        assertSame(plugin, WPSDebugPluginV5.getInstance());
        assertTrue(log.toString(), log.get(log.size() - 1).endsWith("WPSDebugPluginV5.start(): Finished initializing the plugin: " + WPSDebugPluginV5.PLUGIN_ID));
    }
}
