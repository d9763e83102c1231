/*
 * Stores ComponentViews, each added together with the ComponentViewProvider that registers it, and
 * returns them by resource id and type within a ComponentViewContext; get yields null when nothing
 * is registered.
 */
package com.ibm.portal.engine.finder;

import com.ibm.portal.ModelException;
import com.ibm.portal.WpsException;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewContext;

import javax.servlet.ServletContext;

public interface ComponentViewRegistry
{
    /**
     * Registers a view under a target resource path instead of a resource id and type pair.
     */
    void add( String targetResourcePath, ComponentView view, ComponentViewProvider provider )
            throws WpsException;

    void add( ComponentViewContext context, String resourceId, String resourceType, ComponentView view, ComponentViewProvider provider )
            throws WpsException;

    ServletContext getServletContext();

    /**
     * @return the registered {@link ComponentView} or <code>null</code> in case no view is registered
     * @throws ModelException
     */
    ComponentView get( ComponentViewContext context, String resourceId, String resourceType ) throws ModelException;
}
