/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASLogger). */
package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class RASLogger extends RASMaskChangeGenerator implements RASILogger {
    private final Vector handlers = new Vector();
    private String name;
    /** Whether events are passed on at all. */
    public boolean isLogging = true;
    private boolean synchronous = true;
    private Hashtable config = new Hashtable();

    protected RASLogger() {
    }

    protected RASLogger(String name) {
        this.name = name;
    }

    public void addHandler(RASIHandler handler) {
        handlers.add(handler);
    }

    public void removeHandler(RASIHandler handler) {
        handlers.remove(handler);
    }

    public Enumeration getHandlers() {
        return handlers.elements();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogging(boolean logging) {
        this.isLogging = logging;
    }

    public boolean isLogging() {
        return isLogging;
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

    public Hashtable getConfig() {
        return config;
    }

    public void setConfig(Hashtable config) {
        this.config = config;
    }

    /** Sends the event to every handler, when logging is on and its type is in the mask. */
    public void fireRASEvent(RASIEvent event) {
        if (isLogging && accepts(event)) {
            for (Object h : handlers.toArray()) {
                ((RASIHandler) h).logEvent(event);
            }
        }
    }
}
