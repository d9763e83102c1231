/*
 * Holds a class name and method name exactly as passed to the constructor; the getters return them
 * unchanged, and nothing checks them for null.
 */
package com.ibm.wps.config.logging;

class CallerInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * These fields are package-private, so code in this package can read or set them directly.
     */
    String m_className;
    String m_methodName;

    public CallerInfo(String className, String methodName) {
        m_className = className;
        m_methodName = methodName;
    }

    public String getClassName() {
        return m_className;
    }

    public String getMethodName() {
        return m_methodName;
    }

} // end class CallerInfo
