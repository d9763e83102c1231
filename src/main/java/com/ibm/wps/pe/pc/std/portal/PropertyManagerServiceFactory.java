package com.ibm.wps.pe.pc.std.portal;

import org.apache.pluto.factory.Factory;
import org.apache.pluto.services.property.PropertyManagerService;

/**
 * The factory, registered with the factory manager, of the property manager service that the
 * portlet container service hands to the standard container.
 */
public interface PropertyManagerServiceFactory extends Factory
{
    public PropertyManagerService getPropertyManagerService();
}
