package com.ibm.wps.ac.internal;

import com.ibm.wps.ac.ActionSet;

import java.util.Collection;

/**
 * LocalizedActionSet contains the title and description for an action set in the current locale
 * 
 * 
 */
public interface LocalizedActionSet {

    /**
     * Implicitly public static final, and inherited by implementers.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * @return the action set this represents
     */
    ActionSet getActionSet();

    /**
     * @return the action set title in the current locale
     */
    String getLocalizedTitle();

    /**
     * @return the action set description in the current locale
     */
    String getLocalizedDescription();

    Collection getApplicableResourceTypes();
}
