/*
 * Holds a package-wide logger name string; the command classes here implement this interface and
 * so inherit the constant.
 */
package com.ibm.wps.command.credentialvault;

public interface PackageLogger
{
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String LOGGER = "com.ibm.wps.command.credentialvault";
}
