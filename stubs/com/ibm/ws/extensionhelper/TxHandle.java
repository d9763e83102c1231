/* Stand-in for the application server's handle of a transaction scope (com.ibm.ws.extensionhelper.TxHandle). */
package com.ibm.ws.extensionhelper;

public interface TxHandle {
}
