/*
 * Supplies a portlet list with no entries, inheriting list and search behavior from
 * EmptySearchableListModel; EmptyAdminPortletModel.getPortletList returns its shared SINGLETON.
 */
package com.ibm.wps.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.admin.PortletList;
import com.ibm.wps.model.impl.EmptySearchableListModel;

/**
 * Represents an empty portlet list.
 * 
 */
public class EmptyPortletList extends EmptySearchableListModel<Portlet>
    implements PortletList<Portlet>
{
    /**
     * Any objectID, known or not, gives null; the declared ObjectNotFoundException is not thrown
     * here, so callers need a null check.
     */
    public Portlet getPortlet(ObjectID objectID) throws ModelException,
        DataException, ObjectNotFoundException
    {
        return null;
    }

    public static final EmptyPortletList SINGLETON = new EmptyPortletList();
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
