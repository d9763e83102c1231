/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASILogger): hands events to its handlers. */
package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;

public interface RASILogger {
    void addHandler(RASIHandler handler);

    void removeHandler(RASIHandler handler);

    Enumeration getHandlers();

    String getName();

    void setName(String name);

    boolean isLoggable(long type);

    void setLogging(boolean logging);

    boolean isLogging();

    boolean isSynchronous();

    void setSynchronous(boolean synchronous);

    Hashtable getConfig();

    void setConfig(Hashtable config);
}
