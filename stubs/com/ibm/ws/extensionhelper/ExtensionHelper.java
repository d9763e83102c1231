/* Stand-in for the application server's extension helper (com.ibm.ws.extensionhelper.ExtensionHelper),
 * which the server binds in its naming context. */
package com.ibm.ws.extensionhelper;

import java.util.Map;

public interface ExtensionHelper {
    TransactionControl getTransactionControl();

    DatabaseHelper getDatabaseHelper(Map dbData);
}
