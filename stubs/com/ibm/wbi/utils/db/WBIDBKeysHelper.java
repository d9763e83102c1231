/* Stand-in for the process server's database type keys (com.ibm.wbi.utils.db.WBIDBKeysHelper). */
package com.ibm.wbi.utils.db;

public class WBIDBKeysHelper {
    public static boolean isOracle(String databaseType) {
        return databaseType != null && databaseType.toUpperCase().startsWith("ORACLE");
    }
}
