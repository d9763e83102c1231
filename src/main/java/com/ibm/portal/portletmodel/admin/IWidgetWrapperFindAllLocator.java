package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletDefinition;

/**
 * Locates all portlet definitions that are clones of the IWidget wrapper portlet.
 * 
 */
public interface IWidgetWrapperFindAllLocator<T extends PortletDefinition> extends Locator<T> {

    /**
     * Finds and returns the ListModel of all IWidget wrappers. 
     * 
     * @return real portletDefinition list -- should always be found
     * @throws ModelException 
     * @throws DataException 
     */
    ListModel<? extends T> getAllIWidgetWrapperClones() throws ModelException, DataException;
    
}
