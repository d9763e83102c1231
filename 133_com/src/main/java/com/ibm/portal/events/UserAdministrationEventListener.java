/*
 * Adds no methods; it only gives AdministrationEventListener a separate type to implement.
 */
package com.ibm.portal.events;

public interface UserAdministrationEventListener extends AdministrationEventListener 
{
}
