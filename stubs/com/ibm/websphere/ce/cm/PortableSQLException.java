/* Stand-in for the application server's portable SQL exception (com.ibm.websphere.ce.cm.PortableSQLException). */
package com.ibm.websphere.ce.cm;

import java.sql.SQLException;

public class PortableSQLException extends SQLException {
    public PortableSQLException(String reason) {
        super(reason);
    }
}
