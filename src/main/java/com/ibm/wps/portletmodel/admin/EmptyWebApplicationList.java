/*
 * Supplies a web application list with no entries, inheriting list and search behavior from
 * EmptySearchableListModel; EmptyAdminPortletModel.getWebApplicationList returns its shared
 * SINGLETON.
 */
package com.ibm.wps.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.portal.portletmodel.admin.WebApplicationList;
import com.ibm.wps.model.impl.EmptySearchableListModel;

/**
 * Represents an empty web application list.
 * 
 */
public class EmptyWebApplicationList extends EmptySearchableListModel<WebApplication> implements WebApplicationList<WebApplication>
{

	/**
	 * Every id yields null instead of ObjectNotFoundException, so a caller that relies on that
	 * exception to detect a missing application must check for null here.
	 */
	public WebApplication getWebApplication(ObjectID id)
		throws ModelException, DataException, ObjectNotFoundException
	{
		return null;
	}
	
    /**
     * Created once when the class is initialized; having no fields, it can be shared by all
     * callers.
     */
    public static final EmptyWebApplicationList SINGLETON = new EmptyWebApplicationList();
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
