/*
 * Supplies a portlet definition list with no entries, taking its list and search behavior from
 * EmptySearchableListModel and adding an id lookup that finds nothing. EmptyAdminPortletModel
 * hands out this class's SINGLETON from getPortletDefinitionList.
 */
package com.ibm.wps.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.admin.PortletDefinitionList;
import com.ibm.wps.model.impl.EmptySearchableListModel;

/**
 * Represents an empty portlet definition list.
 * 
 */
public class EmptyPortletDefinitionList extends EmptySearchableListModel<PortletDefinition> implements PortletDefinitionList<PortletDefinition>
{

    /**
     * Returns null for every id, including null, rather than throwing ObjectNotFoundException, so
     * a null result is how a caller learns nothing matched.
     */
    public PortletDefinition getPortletDefinition(ObjectID id) throws ModelException, DataException, ObjectNotFoundException
    {
        return null;
    }

    public static final EmptyPortletDefinitionList SINGLETON = new EmptyPortletDefinitionList();
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


}
