/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASIHandler): writes the events it accepts through its formatters. */
package com.ibm.ras;

import java.util.Enumeration;

public interface RASIHandler extends RASIMaskChangeGenerator {
    void logEvent(RASIEvent event);

    void addFormatter(RASIFormatter formatter);

    void removeFormatter(RASIFormatter formatter);

    Enumeration getFormatters();

    String getName();

    void stop();
}
