package com.ibm.portal.events;

/**
 * This is the portlet administration event listener interface.
 * <p>
 * All methods of this interface must be implemented in the class implementing
 * this interface.
 *
 */
public interface PortletAdministrationEventListener extends AdministrationEventListener
{

}
