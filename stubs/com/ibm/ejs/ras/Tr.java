/* Stand-in for the application server's trace facade (com.ibm.ejs.ras.Tr): writes through
 * java.util.logging. */
package com.ibm.ejs.ras;

import java.util.logging.Level;

public class Tr {
    public static TraceComponent register(Class c) {
        return new TraceComponent(c.getName());
    }

    public static TraceComponent register(Class c, String group, String bundle) {
        return new TraceComponent(c.getName());
    }

    public static TraceComponent register(String name, String group, String bundle) {
        return new TraceComponent(name);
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
        tc.logger.log(Level.INFO, msgKey + " " + o);
    }

    public static void audit(TraceComponent tc, String msgKey, Object o) {
        tc.logger.log(Level.INFO, msgKey + " " + o);
    }

    public static void warning(TraceComponent tc, String msgKey, Object o) {
        tc.logger.log(Level.WARNING, msgKey + " " + o);
    }

    public static void error(TraceComponent tc, String msgKey, Object o) {
        tc.logger.log(Level.SEVERE, msgKey + " " + o);
    }
}
