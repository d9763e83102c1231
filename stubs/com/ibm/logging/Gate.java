/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.Gate): a switch that
 * lets records through. */
package com.ibm.logging;

public interface Gate {
    boolean isLogging();

    void setLogging(boolean logging);
}
