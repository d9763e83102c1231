package com.ibm.portal.portletmodel.propertybroker;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationTarget;

/**
 * <code>PageCommunicationAssociation</code> represents the localization part of a {@link com.ibm.portal.portletmodel.CommunicationTarget}.
 * 
 */
public interface PageCommunicationAssociation extends Localized, Identifiable
{

    /**
     * Returns the associated page's ObjectID
     * 
     * @return ObjectID of associated page
     */
    public ObjectID getPageId();

    /**
     * Returns the <code>CommunicationTarget</code> associated with the page
     * 
     * @return associated <code>CommunicationTarget</code> instance
     */
    public CommunicationTarget getTarget();

    /**
     * Returns the associated portlet window's object id
     * 
     * @return ObjectID of the associated portlet window
     */
    public ObjectID getPortletWindowId();
}
