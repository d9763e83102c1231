/*
 * A one-method contract: implementers answer exists() with a boolean, and the interface does not
 * extend Command.
 */
package com.ibm.wps.command;

public interface AbstractQueryCommand {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    boolean exists();

}
