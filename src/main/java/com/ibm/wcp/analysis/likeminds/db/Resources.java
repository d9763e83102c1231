package com.ibm.wcp.analysis.likeminds.db;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is a holder for the access/cache of resource strings
 */
public class Resources {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
      "(C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
      "ADP Schedule Contract with Acme Systems.";
    private static ResourceBundle m_SQLResources = null;
    private static ResourceBundle m_helpResources = null;
    private static ResourceBundle m_labelResources = null;
    private static ResourceBundle m_appResources = null;
    private static ResourceBundle m_hostResources = null;

    static {
        // All five bundles load when the class initializes. A missing one throws
        // MissingResourceException, which makes the class unusable.
        m_SQLResources = ResourceBundle.getBundle(Globals.Resources.SQL);
        m_appResources = ResourceBundle.getBundle(Globals.Resources.GENERAL);
        m_helpResources = ResourceBundle.getBundle(Globals.Resources.HELP);
        m_labelResources = ResourceBundle.getBundle(Globals.Resources.LABEL);
        m_hostResources = ResourceBundle.getBundle(Globals.Resources.HOSTS);
    }

    /**
     * Lookup resource string
     * @param bundle
     * @param strKey
     * @return String, or null if the key is missing
     */
    private static String getString(ResourceBundle bundle, String strKey) {
        // A missing key is logged and returns null. Callers must handle null.
        try {
            return bundle.getString(strKey);
        }
        catch (MissingResourceException mrEx) {
            logError("Resources lookup failure: key=" + strKey + ", message=" + mrEx.getMessage());
            return null;
        }
    }
    /**
     * Lookup sql string
     * @param strKey
     * @return String
     */
    public static String getSQLString(String strKey) {
        return getString(m_SQLResources, strKey);
    } // getSQLString()

    /**
     * Lookup label string
     * @param strKey
     * @return String
     */
    public static String getLabelString(String strKey) {
        return getString(m_labelResources, strKey);
    } // getLabelString()

    /**
     * Lookup help string
     * @param strKey
     * @return String
     */
    public static String getHelpString(String strKey) {
        return getString(m_helpResources, strKey);
    } // getHelpString()

    /**
     * Lookup application string
     * @param strKey
     * @return String
     */
    public static String getAppString(String strKey) {
        return getString(m_appResources, strKey);
    } // getAppString()

    /**
     * Gets the hosts from the host properties file as name value pairs in a hash table.
     * The format for the value is: hostname,serviceport
     * Example: host1:,lmhost.example,1099
     * Where host1 is the name that will show up on menus and lmhost.example is the hostname
     * Falls back to the Hostname and Portnumber application strings if no valid entry exists.
     * @return Hashtable
     */
    public static Hashtable getHosts() {
        Hashtable htRet = new Hashtable();
        Enumeration keys = m_hostResources.getKeys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            String element = m_hostResources.getString(key);
            // Only values with a comma after the first character are kept. For example,
            // "lmhost.example,1099" is kept, while ",1099" and "lmhost" are skipped.
            if (element.indexOf(",") <= 0)
                continue;
            
            htRet.put(key, element);
        }

        // The fallback applies only when no entry is valid. "Hostname" and "Portnumber" must exist
        // in the general bundle, because trim is called on the lookup result.
        if (htRet.isEmpty()) {
            String host = Resources.getAppString("Hostname").trim();
            String port = Resources.getAppString("Portnumber").trim();       
            // For example, Hostname "lmhost.example" and Portnumber "1099" give "host1:" mapped to
            // "lmhost.example,1099".
            htRet.put("host1:", host + "," + port);
        }
            
        return htRet;
    }
  
    /**
     * Log error message(s)
     * @param strError
     */
    private static void logError(String strError) {
        // Errors go to stdout with a fixed prefix.
        System.out.println("LMAdminServlet ERROR: " + strError);
    }
}
