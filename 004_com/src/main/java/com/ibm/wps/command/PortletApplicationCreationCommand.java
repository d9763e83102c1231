/*
 * Extends Command with a single accessor, getPortletApplicationKey, through which callers of such
 * a command obtain an ObjectKey for a portlet application.
 */
package com.ibm.wps.command;

public interface PortletApplicationCreationCommand
    extends Command
{

    public abstract ObjectKey getPortletApplicationKey();

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
