package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletDefinition;

/**
 * Locates the base portlet definition of the IWidget wrapper portlet.
 * 
 */
public interface IWidgetWrapperBasePortletLocator<T extends PortletDefinition> extends Locator<T> {

    /**
     * Finds and returns the unique PortletDefinition based on the IWidget wrapper portlet. 
     * 
     * @return unique portletDefinition -- should always be found
     * @throws ModelException 
     * @throws DataException 
     */
    PortletDefinition getIWidgetWrapperPortlet() throws ModelException, DataException;
    
}
