/* Stand-in for the application server's connection manager exception for a duplicate key
 * (com.ibm.websphere.ce.cm.DuplicateKeyException). */
package com.ibm.websphere.ce.cm;

import java.sql.SQLException;

public class DuplicateKeyException extends SQLException {
    public DuplicateKeyException(String reason) {
        super(reason);
    }
}
