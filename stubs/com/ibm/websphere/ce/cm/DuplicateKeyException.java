/* Stand-in for the application server's connection manager exception for a duplicate key
 * (com.ibm.websphere.ce.cm.DuplicateKeyException). */
package com.ibm.websphere.ce.cm;

public class DuplicateKeyException extends PortableSQLException {
    public DuplicateKeyException(String reason) {
        super(reason);
    }
}
