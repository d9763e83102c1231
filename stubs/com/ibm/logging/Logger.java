/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.Logger): hands records to its handlers while logging is on. */
package com.ibm.logging;

import java.util.Enumeration;
import java.util.Vector;

/**
 * While logging is on, every handler gets the record; a handler's NestedException goes to standard
 * error, and the other handlers still run.
 */
public class Logger extends LogObject {
    private final Vector handlers = new Vector();
    private boolean logging = true;

    public Logger() {
    }

    public Logger(String name) {
        super(name);
    }

    public Logger(String name, String description) {
        super(name, description);
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    public Enumeration getHandlers() {
        return handlers.elements();
    }

    public synchronized void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isLogging() {
        return logging;
    }

    public void log(ILogRecord record) {
        if (!logging) {
            return;
        }
        for (Object h : handlers.toArray()) {
            try {
                ((Handler) h).logRecord(record);
            } catch (NestedException e) {
                System.err.println(getName() + ": " + e.getMessage());
            }
        }
    }
}
