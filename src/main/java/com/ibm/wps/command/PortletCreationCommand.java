package com.ibm.wps.command;

/**
 * A <code>PortletCreationCommand</code> creates a single local portlet in
 * an existing portlet application.
 * It will initialize and register the portlet internally.
 * 
 *
 * @see com.ibm.wps.command.Command
 */
public interface PortletCreationCommand extends Command {

    /**
     * Returns the portlet key of the created portlet after <code>execute</code>
     * was called (successful or not).
     *
     * @return the portlet key or null when <code>execute</code> was not called yet.
     */
    public ObjectKey getPortletKey();

    /* module-ID */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, "
            + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";
}
