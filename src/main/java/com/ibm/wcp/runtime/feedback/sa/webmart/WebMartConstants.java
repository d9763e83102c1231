package com.ibm.wcp.runtime.feedback.sa.webmart;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The database kinds of the feedback and recommender databases. A key is the number the
 * factories switch on (DBHitLocatorHelperFactory, DBSessionLocatorHelperFactory,
 * DBUtilities.getInstance): 0 DB2, 1 DB2 for z/OS, 2 Oracle, 3 SQL Server, 4 Informix,
 * 5 Cloudscape. DRIVERS_TO_DB maps an upper-case JDBC driver name, or the upper-case
 * sub-protocol of a JDBC URL (jdbc:db2:SAMPLE gives DB2), to its key.
 */
public class WebMartConstants {

    public static final Integer KEY_DB2 = new Integer(0);
    public static final Integer KEY_DB2390 = new Integer(1);
    public static final Integer KEY_ORL = new Integer(2);
    public static final Integer KEY_MSSQL = new Integer(3);
    public static final Integer KEY_INFORMIX = new Integer(4);
    public static final Integer KEY_CLOUDSCAPE = new Integer(5);

    public static final Map DRIVERS_TO_DB;

    static {
        Map map = new HashMap();
        map.put("DB2", KEY_DB2);
        map.put("IBM DB2 JDBC UNIVERSAL DRIVER ARCHITECTURE", KEY_DB2);
        map.put("ORACLE", KEY_ORL);
        map.put("ORACLE JDBC DRIVER", KEY_ORL);
        map.put("SQLSERVER", KEY_MSSQL);
        map.put("MICROSOFT", KEY_MSSQL);
        map.put("MICROSOFT SQL SERVER JDBC DRIVER", KEY_MSSQL);
        map.put("INFORMIX", KEY_INFORMIX);
        map.put("INFORMIX-SQLI", KEY_INFORMIX);
        map.put("CLOUDSCAPE", KEY_CLOUDSCAPE);
        map.put("DERBY", KEY_CLOUDSCAPE);
        map.put("APACHE DERBY EMBEDDED JDBC DRIVER", KEY_CLOUDSCAPE);
        map.put("APACHE DERBY NETWORK CLIENT JDBC DRIVER", KEY_CLOUDSCAPE);
        DRIVERS_TO_DB = Collections.unmodifiableMap(map);
    }

    private WebMartConstants() {
    }
}
