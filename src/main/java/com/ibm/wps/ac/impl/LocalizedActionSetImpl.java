/*
 * Bundles an ActionSet with its title and description in one locale and the resource types it
 * applies to, exposing them through the LocalizedActionSet interface. Package-private setters fill
 * it, so only code in this package can populate an instance; fields never set come back as null.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.internal.LocalizedActionSet;

import java.util.Collection;

/**
 * @see com.ibm.wps.ac.internal.LocalizedActionSet
 *
 */
public class LocalizedActionSetImpl implements LocalizedActionSet
{
	/**
	 * Copyright.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
											+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
											+ "Contract with Example Vendor Inc.";
	
	private ActionSet actionSet;
	private String localizedTitle;
	private String localizedDescription;
	/**
	 * Kept as the same collection object given to setApplicableResourceTypes, so changes its owner
	 * makes to that collection show through getApplicableResourceTypes.
	 */
	private Collection resourceTypes;

	/**
	 * @see com.ibm.wps.ac.internal.LocalizedActionSet#getActionSet()
	 */
	public ActionSet getActionSet()
	{
		return actionSet;
	}

	/**
	 * @see com.ibm.wps.ac.internal.LocalizedActionSet#getLocalizedTitle()
	 */
	public String getLocalizedTitle()
	{
		return localizedTitle;
	}

	/**
	 * @param actionSet
	 */
	void setActionSet(ActionSet actionSet)
	{
		this.actionSet = actionSet;
	}

	/**
	 * @param localizedName
	 */
	void setLocalizedTitle(String localizedName)
	{
		// The parameter is called a name, but it sets the title.
		localizedTitle = localizedName;
	}

	/**
	 * @see com.ibm.wps.ac.internal.LocalizedActionSet#getLocalizedDescription()
	 */
	public String getLocalizedDescription()
	{
		return localizedDescription;
	}

	/**
	 * @param localizedDescription
	 */
	void setLocalizedDescription(String localizedDescription)
	{
		this.localizedDescription = localizedDescription;
	}

	/**
	 * @return Returns the resourceTypes.
	 */
	public Collection getApplicableResourceTypes()
	{
		return resourceTypes;
	}

	/**
	 * @param resourceTypes the applicable resource types.
	 */
	void setApplicableResourceTypes(Collection resourceTypes)
	{
		this.resourceTypes = resourceTypes;
	}
}
