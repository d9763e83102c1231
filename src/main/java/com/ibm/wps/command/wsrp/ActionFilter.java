package com.ibm.wps.command.wsrp;

/**
 * Accepts an ActionFilterType as a parameter.
 */
public interface ActionFilter {
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Takes one of the shared ActionFilterType constants, which compare by identity.
     */
    public void setActionFilter(ActionFilterType aActionFilter);
}
