/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASHandler). */
package com.ibm.ras;

import java.util.Enumeration;
import java.util.Vector;

public abstract class RASHandler extends RASMaskChangeGenerator implements RASIHandler {
    private final Vector formatters = new Vector();
    private String name;
    private String description;

    /** A new handler takes every message and trace type; its loggers' masks do the filtering. */
    protected RASHandler() {
        setMessageMask(-1L);
        setTraceMask(-1L);
    }

    protected RASHandler(String name, String description) {
        this();
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void addFormatter(RASIFormatter formatter) {
        formatters.add(formatter);
    }

    public void removeFormatter(RASIFormatter formatter) {
        formatters.remove(formatter);
    }

    public Enumeration getFormatters() {
        return formatters.elements();
    }

    public synchronized void logEvent(RASIEvent event) {
        if (!accepts(event)) {
            return;
        }
        for (Object f : formatters) {
            RASIFormatter formatter = (RASIFormatter) f;
            if (formatter.isSupportedEventClass(event)) {
                writeEvent(formatter.format(event));
            }
        }
    }

    /** Writes one formatted event. */
    protected abstract void writeEvent(String line);

    public void stop() {
    }
}
