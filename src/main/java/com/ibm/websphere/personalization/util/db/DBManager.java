/*
 * Works out and keeps the JNDI name prefix used to look up data sources. The first call to
 * getDataSourceContext runs initialize. That picks "java:comp/env/jdbc/" on OS/390 or z/OS and
 * "jdbc/" elsewhere, then lets the configured resourceEngine.datasourceContext value replace it.
 * The static result is reused after one successful run.
 */
package com.ibm.websphere.personalization.util.db;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

public class DBManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";
  private static final Logger log = LogFactory.getLog(DBManager.class);
  private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002, 2004";
  
  private static String dataSourceContext = null;
  private static boolean initialized = false;
  private static String osName = System.getProperty("os.name");

  public static final String getDataSourceContext () {
    // Lazy setup means callers never need to call initialize first.
    if (!initialized) {
      initialize();
    }
    return dataSourceContext;
  }
 
  /**
   * class intialization
   */
  public static void initialize() {
    String methodName = "initialize";
    if (log.isEntryExitEnabled()) log.entering(DBManager.class.getName(), methodName);

    if (!initialized) {
      
      try {
        if (osName.equals("OS/390") || osName.equals("z/OS")) {
          dataSourceContext = "java:comp/env/jdbc/";
        } else {
          dataSourceContext = "jdbc/";
        }

        String tmpString =
            PersConfig.getString(
              "resourceEngine.datasourceContext");

        // A null setting keeps the platform default, but an empty string replaces it.
        if (tmpString != null)
          dataSourceContext = tmpString;

        if (log.isDebugEnabled()) log.debug(
          methodName,
          dataSourceContext);
      } catch (Throwable t) {
        if (log.isDebugEnabled()) log.debug(methodName, "error initializing", t);

        // Any failure, including one from the configuration lookup, leaves initialized false, so
        // the next call tries again.
        throw new RuntimeException(
          "Caught exception ( " + t + " ) during initialization");
      }

      // This is reached only after success, so a partial failure is never cached.
      initialized = true;
    }

    if (log.isEntryExitEnabled()) log.exiting(DBManager.class.getName(), methodName);
  }
}
