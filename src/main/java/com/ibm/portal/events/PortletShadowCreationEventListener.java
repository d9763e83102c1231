package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

import java.util.EventListener;

/**
 *  Interface to extend an listener for portlet shadow creation.
 *  
 */
public interface PortletShadowCreationEventListener extends EventListener
{
    /**
     * called if a portlet shadow is created
     * @param user the current user which created the shadow
     * @param portletModid the unique id of the portlet
     * @param portletShadowModid the unique id of the portlet shadow
     * @param portletContainerModid the unique id of the portlet container parent
     */    
    
    public void portletShadowCreated(
        User user,
        ObjectID portletModid,
        ObjectID portletShadowModid,
        ObjectID portletContainerModid);
}
