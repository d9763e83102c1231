/*
 * Bundles an Action with its title and description in one locale and exposes them read-only
 * through the LocalizedAction interface. The setters are package-private, so only code in this
 * package fills an instance; any field it leaves unset is returned as null.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.internal.LocalizedAction;

/**
 * @see com.ibm.wps.ac.internal.LocalizedAction
 *
 */
public class LocalizedActionImpl implements LocalizedAction {
    /**
     * Copyright.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                            + "Contract with Example Vendor Inc.";

    /**
     * The getters return these exactly as stored, without localizing or copying them.
     */
    private Action action;
    private String localizedTitle;
    private String localizedDescription;

    /**
     * @see com.ibm.wps.ac.internal.LocalizedAction#getAction()
     */
    public Action getAction()	{
        return action;
    }
    
    /**
     * @see com.ibm.wps.ac.internal.LocalizedAction#getLocalizedTitle()
     */
    public String getLocalizedTitle()	{
        return localizedTitle;
    }
    
    /**
     * @param action
     */
    void setAction(Action action) {
        this.action = action;
    }

    /**
     * @param localizedName
     */
    void setLocalizedTitle(String localizedName) {
        // The parameter is called a name, but it is stored as the title; there is no separate name
        // field.
        localizedTitle = localizedName;
    }

    /**
     * @see com.ibm.wps.ac.internal.LocalizedAction#getLocalizedDescription()
     */
    public String getLocalizedDescription() {
        return localizedDescription;
    }
    
    /**
     * @param localizedDescription
     */
    void setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
    }
}
