package com.ibm.ws.wmm.common;

/**
 * The names of the attributes that hold a person's logon id and password, and the filter that
 * maps a certificate to a person, as the configuration sets them.
 */
public class SecurityHelper {
    private static String userSecurityNameAttribute = "uid";
    private static String passwordAttribute = "userPassword";
    private static String certificateFilter = null;

    public static String getUserSecurityNameAttribute() {
        return userSecurityNameAttribute;
    }

    public static void setUserSecurityNameAttribute(String name) {
        userSecurityNameAttribute = name;
    }

    public static String getPasswordAttribute() {
        return passwordAttribute;
    }

    public static void setPasswordAttribute(String name) {
        passwordAttribute = name;
    }

    public static String getCertificateFilter() {
        return certificateFilter;
    }

    public static void setCertificateFilter(String filter) {
        certificateFilter = filter;
    }
}
