package com.ibm.wps.util;

import com.ibm.jsse.JSSEProvider;
import com.ibm.ws.security.util.PasswordUtil;

import java.io.InputStream;
import java.net.URL;
import java.security.Security;

/**
 * Provides access to SSL related properties
 */
public class SSLPropertyHandler {

    /**
     * Shared static state. The backups hold the values in force before the last setSSLProperties
     * call, until restoreSSLProperties clears them.
     */
    private static String trustStoreFilename = null;
    private static String trustStorePassword = null;
    private static String backupTrustStoreValue = null;
    private static String backupTrustStorePassword = null;
    private static String backupSSLHandler = null;
    private static boolean propertiesSet = false;
    
    /**
     * @param connection the URL to check
     * Test a url connection string
     * @return <code>true</code> if this connection is SSL based, <code>false</code> otherwise
     */
    public static boolean isHttpsUrl(String connection) {
        // Case-insensitive scheme check. A null argument throws NullPointerException.
        return (connection.toLowerCase().startsWith("https://"));
    }
    
    /**
     * Prepares the SSL properties before connecting to a SSL based service.
     * It saves the previous SSL settings to have the possibility to restore them.
     */
    public static void setSSLProperties() {
        java.util.Properties props = new java.util.Properties();
        try {
            // 	set the trust store parameter 
            String propFile = System.getProperty("com.ibm.CORBA.ConfigURL");
            // Any failure from here on is swallowed. This includes a missing property or an
            // unreadable file. The trust store fields then keep the values of an earlier call, or
            // null.
            URL url             = new URL(propFile);
            InputStream in      = url.openStream();
            try {
                props.load(in);
            } finally {
                in.close();
            }
            trustStoreFilename  = (String) props.get("com.ibm.ssl.trustStore");
            trustStorePassword  = (String) props.get("com.ibm.ssl.trustStorePassword");
            if (trustStorePassword != null){
                // The stored password is encoded and is decoded before use.
                String tempTrustStorePassword = PasswordUtil.decode(trustStorePassword);
                trustStorePassword = tempTrustStorePassword;
            }
        } catch (Exception e) { 
            // ignore errors while reading the SSL configuration
        }
        
        // 	save old parameters...
        backupTrustStoreValue     = System.getProperty("javax.net.ssl.trustStore");
        backupTrustStorePassword  = System.getProperty("javax.net.ssl.trustStorePassword");
        backupSSLHandler          = System.getProperty("java.protocol.handler.pkgs");
        
        // 	... and set new parameters
        if (trustStoreFilename != null) {
            System.setProperty("javax.net.ssl.trustStore",      trustStoreFilename);
        }
        if (trustStorePassword != null) {
            System.setProperty("javax.net.ssl.trustStorePassword",   trustStorePassword);
        }
        System.setProperty("java.protocol.handler.pkgs",    "com.ibm.net.ssl.internal.www.protocol");
        // System properties are JVM-wide, so these settings apply to every thread until restored.
        // addProvider does nothing if a provider of that name is already installed.
        Security.addProvider( new com.ibm.jsse.JSSEProvider() );
        propertiesSet = true;
    }
    
    /**
     * Restores the old SSL properties by reverting to its backup state
     */
    public static void restoreSSLProperties(){
        // Properties that had a value before are restored; those that had none are cleared.
        // Each backup is cleared, so a
        // second call does nothing. Calling setSSLProperties twice before restoring leaves the
        // backups holding the first call's values.
        if (backupTrustStoreValue != null) {
            System.setProperty("javax.net.ssl.trustStore", backupTrustStoreValue);
            backupTrustStoreValue = null;
        } else if (propertiesSet) {
            System.clearProperty("javax.net.ssl.trustStore");
        }
        if (backupTrustStorePassword != null) {
            System.setProperty("javax.net.ssl.trustStorePassword", backupTrustStorePassword);
            backupTrustStorePassword = null;
        } else if (propertiesSet) {
            System.clearProperty("javax.net.ssl.trustStorePassword");
        }
        if (backupSSLHandler != null) {
            System.setProperty("java.protocol.handler.pkgs", backupSSLHandler);
            backupSSLHandler = null;
        } else if (propertiesSet) {
            System.clearProperty("java.protocol.handler.pkgs");
        }
        propertiesSet = false;
    }
}
