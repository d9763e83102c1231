/* Stand-in for the application server's database helper (com.ibm.ws.extensionhelper.DatabaseHelper). */
package com.ibm.ws.extensionhelper;

public interface DatabaseHelper {
}
