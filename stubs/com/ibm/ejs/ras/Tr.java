/* Stand-in for the application server's trace facade (com.ibm.ejs.ras.Tr): writes through
 * java.util.logging. */
package com.ibm.ejs.ras;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.logging.Level;

/**
 * Each register call builds a new TraceComponent and records it with no trace manager, unlike the
 * server's Tr. Every call writes to the component's java.util.logging logger, so the logger's
 * level alone decides what is printed.
 */
public class Tr {
    public static TraceComponent register(Class c) {
        return new TraceComponent(c.getName());
    }

    public static TraceComponent register(Class c, String group, String bundle) {
        return register(c.getName(), group, bundle);
    }

    public static TraceComponent register(String name, String group, String bundle) {
        TraceComponent tc = new TraceComponent(name);
        tc.bundle = bundle;
        return tc;
    }

    public static void debug(TraceComponent tc, String msg) {
        tc.logger.log(Level.FINEST, msg);
    }

    public static void debug(TraceComponent tc, String msg, Object o) {
        tc.logger.log(Level.FINEST, msg + " " + o);
    }

    public static void entry(TraceComponent tc, String method) {
        tc.logger.log(Level.FINER, "Entry " + method);
    }

    public static void entry(TraceComponent tc, String method, Object o) {
        tc.logger.log(Level.FINER, "Entry " + method + " " + o);
    }

    public static void exit(TraceComponent tc, String method) {
        tc.logger.log(Level.FINER, "Exit " + method);
    }

    public static void exit(TraceComponent tc, String method, Object o) {
        tc.logger.log(Level.FINER, "Exit " + method + " " + o);
    }

    public static void event(TraceComponent tc, String msg) {
        tc.logger.log(Level.FINE, msg);
    }

    public static void event(TraceComponent tc, String msg, Object o) {
        tc.logger.log(Level.FINE, msg + " " + o);
    }

    public static void info(TraceComponent tc, String msgKey, Object o) {
        tc.logger.log(Level.INFO, text(tc, msgKey, o));
    }

    /**
     * Audit messages are logged at INFO here, while the application server has a separate audit
     * level between INFO and WARNING.
     */
    public static void audit(TraceComponent tc, String msgKey, Object o) {
        tc.logger.log(Level.INFO, text(tc, msgKey, o));
    }

    public static void warning(TraceComponent tc, String msgKey, Object o) {
        tc.logger.log(Level.WARNING, text(tc, msgKey, o));
    }

    public static void error(TraceComponent tc, String msgKey, Object o) {
        tc.logger.log(Level.SEVERE, text(tc, msgKey, o));
    }

    /** The message key and its text from the component's bundle, formatted with the arguments
     * (an array or one object); without a bundle or that key, the key and the arguments. */
    private static String text(TraceComponent tc, String msgKey, Object o) {
        Object[] args = o instanceof Object[] ? (Object[]) o : new Object[] {o};
        try {
            return msgKey + " " + MessageFormat.format(ResourceBundle.getBundle(tc.bundle).getString(msgKey), args);
        } catch (RuntimeException noText) {
            return msgKey + " " + (o instanceof Object[] ? Arrays.asList(args) : o);
        }
    }
}
