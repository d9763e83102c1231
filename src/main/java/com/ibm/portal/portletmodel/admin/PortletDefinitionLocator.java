package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;

/**
 * The PortletDefinitionLocator locates PortletDefinition, which is the administrative data needed to configure the Portlet. Each PortletDefinition has a unique name with within a web application and the
 * name can be used an alternative identifier to the location path. Also note the same PortletDefinition can be reused more than once within the same web application.
 * 
 */
public interface PortletDefinitionLocator<T extends PortletDefinition> extends Locator<T>
{
    /**
     * Returns a list of all PortletDefinition that implement the given portlet.
     * 
     * @param portlet the portlet implemented by the PortletDefinition, must not be null
     * @return a ListModel of PortletDefinition
     * @throws NullPointerException if portlet is null
     * @throws ModelException Unexpected authorization failure
     */
    ListModel<? extends T> getAllForPortlet(Portlet portlet) throws ModelException, DataException;
}
