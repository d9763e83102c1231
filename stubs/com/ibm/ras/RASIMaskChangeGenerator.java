/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASIMaskChangeGenerator): holds the message and trace masks and tells listeners of changes. */
package com.ibm.ras;

import java.util.Enumeration;

public interface RASIMaskChangeGenerator {
    String MESSAGE_MASK = "messageMask";
    String TRACE_MASK = "traceMask";

    void addMaskChangeListener(RASIMaskChangeListener listener);

    void removeMaskChangeListener(RASIMaskChangeListener listener);

    Enumeration getMaskChangeListeners();

    void fireMaskChangedEvent(RASMaskChangeEvent event);

    long getMessageMask();

    void setMessageMask(long mask);

    long getTraceMask();

    void setTraceMask(long mask);
}
