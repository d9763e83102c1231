/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASIMaskChangeListener). */
package com.ibm.ras;

import java.util.EventListener;

public interface RASIMaskChangeListener extends EventListener {
    void maskValueChanged(RASMaskChangeEvent event);
}
