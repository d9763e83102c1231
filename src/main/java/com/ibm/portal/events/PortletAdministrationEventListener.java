/*
 * Joins the administration listener and administration pre-event listener interfaces into one type
 * and adds no methods of its own.
 */
package com.ibm.portal.events;

public abstract interface PortletAdministrationEventListener extends AdministrationEventListener, AdministrationPreEventListener
{
}
