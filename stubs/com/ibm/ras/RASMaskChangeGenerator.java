/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASMaskChangeGenerator). */
package com.ibm.ras;

import java.util.Enumeration;
import java.util.Vector;

public abstract class RASMaskChangeGenerator implements RASIMaskChangeGenerator {
    private final Vector listeners = new Vector();
    private long messageMask;
    private long traceMask;

    public void addMaskChangeListener(RASIMaskChangeListener listener) {
        listeners.add(listener);
    }

    public void removeMaskChangeListener(RASIMaskChangeListener listener) {
        listeners.remove(listener);
    }

    public Enumeration getMaskChangeListeners() {
        return listeners.elements();
    }

    public void fireMaskChangedEvent(RASMaskChangeEvent event) {
        for (Object l : listeners.toArray()) {
            ((RASIMaskChangeListener) l).maskValueChanged(event);
        }
    }

    public long getMessageMask() {
        return messageMask;
    }

    public void setMessageMask(long mask) {
        messageMask = mask;
        fireMaskChangedEvent(new RASMaskChangeEvent(this, MESSAGE_MASK, mask));
    }

    public long getTraceMask() {
        return traceMask;
    }

    public void setTraceMask(long mask) {
        traceMask = mask;
        fireMaskChangedEvent(new RASMaskChangeEvent(this, TRACE_MASK, mask));
    }

    /** True if the event's type is in the mask of its kind. */
    protected boolean accepts(RASIEvent event) {
        long mask = event instanceof RASITraceEvent ? traceMask : messageMask;
        return (event.getType() & mask) != 0;
    }
}
