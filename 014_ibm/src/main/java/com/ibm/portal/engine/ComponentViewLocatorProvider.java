/*
 * Obtains a ComponentViewLocator for a given ViewContext.
 */
package com.ibm.portal.engine;

public interface ComponentViewLocatorProvider
{
    ComponentViewLocator getLocator( final ViewContext context );
}
