package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletDefinition;

import java.net.URI;

/**
 * Locates the portlet definitions that wrap a specific IWidget.
 * 
 */
public interface IWidgetWrapperLocator<T extends PortletDefinition> extends Locator<T> {

    /**
     * Finds and returns the List of unique PortletDefinition for a specific IWidget URL. 
     * 
     * @param relativeIWidgetURL of the IWidget 
     * @return real portletDefinition list -- should always be found
     * @throws ModelException 
     * @throws DataException 
     */
    ListModel<? extends T> getAllForIWidgetURL(String relativeIWidgetURL) throws ModelException, DataException;
    
    /**
     * Finds and returns the List of unique PortletDefinition for a specific IWidget URL. 
     * 
     * @param relativeIWidgetURL of the IWidget 
     * @param oid namespace OID to filter by
     * @return real portletDefinition list -- should always be found
     * @throws ModelException 
     * @throws DataException 
     */
    ListModel<? extends T> getAllForIWidgetURL(String relativeIWidgetURL, ObjectID oid) throws ModelException, DataException;
    
    /**
     * Finds and returns the List of unique PortletDefinition for a specific IWidget ID. 
     * 
     * @param IWidgetURI ID of the IWidget 
     * @return real portletDefinition list -- should always be found
     * @throws ModelException 
     * @throws DataException 
     */
    ListModel<? extends T> getAllForIWidgetURI(URI IWidgetURI) throws ModelException, DataException;

}
