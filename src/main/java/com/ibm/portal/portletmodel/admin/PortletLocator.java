package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.WebApplication;

/** The <code>PortletLocator</code> locates <code>Portlet</code>.
 * 
 * @param E The class, that implements <code>Portlet</code>, to be returned. 
 *  
 */
public interface PortletLocator<E extends Object & Portlet> extends Locator<E>
{
    /**
     * Returns a list of all portlets in a web application.
     * 
     * @param webApplication web application aggregate, cannot be null.
     * @return a list of portlet aggregates
     * @throws ModelException If an unexpected and unrecoverable problem occurs.
     */
    ListModel<E> getAllForWebApplication( WebApplication webApplication ) throws ModelException, DataException;

}
