/* Stand-in for the application server's exception for a connection the database dropped
 * (com.ibm.websphere.ce.cm.StaleConnectionException). */
package com.ibm.websphere.ce.cm;

public class StaleConnectionException extends PortableSQLException {
    public StaleConnectionException(String reason) {
        super(reason);
    }
}
