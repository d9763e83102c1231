/*
 * Bundles an action set with its localized title and description. Any class may read the three
 * values through the public getters, but the setters are package-private, so only code in
 * com.ibm.wps.ac.impl can fill them in. Each field stays null until its setter is called, and
 * nothing checks that all three were set.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.internal.LocalizedActionSet;

public class LocalizedActionSetImpl implements LocalizedActionSet
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
		
    /**
     * The getter returns this reference as stored.
     */
    private ActionSet actionSet;
    private String localizedTitle;
    private String localizedDescription;

    public ActionSet getActionSet()
    {
        return actionSet;
    }

    public String getLocalizedTitle()
    {
        return localizedTitle;
    }

    /**
     * @param actionSet The actionSet to set.
     */
    void setActionSet(ActionSet actionSet)
    {
        this.actionSet = actionSet;
    }

    /**
     * @param localizedName The localized title to set.
     */
    void setLocalizedTitle(String localizedName)
    {
        // The parameter is called localizedName, but it is the value that getLocalizedTitle
        // returns.
        this.localizedTitle = localizedName;
    }

    /**
     * Returns the localizedDescription.
     * @return String
     */
    public String getLocalizedDescription()
    {
        return localizedDescription;
    }

    /**
     * Sets the localizedDescription.
     * @param localizedDescription The localizedDescription to set
     */
    void setLocalizedDescription(String localizedDescription)
    {
        // The description is set separately from the title, so either one may be null while the
        // other is filled.
        this.localizedDescription = localizedDescription;
    }

}
