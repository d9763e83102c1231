/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.mgr.IManageable):
 * an object the log manager administers. */
package com.ibm.logging.mgr;

public interface IManageable {
    String getName();
}
