/*
 * Binds a RuntimeNavigationSelectionModel to one RuntimeContext so callers can use it through the
 * context-free NavigationSelectionModel interface. The selection queries and the iterator forward
 * to the runtime model with the stored context added as first argument. Both invalidate methods
 * and toString forward without it. The locator is not forwarded directly: LocatorMapper converts
 * the runtime locator for the same context.
 */
package com.ibm.wps.model.wrappers;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.navigation.runtime.RuntimeNavigationSelectionModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.model.impl.LocatorMapper;

import java.util.Iterator;

public class NavigationSelectionModelWrapper<E extends Object & NavigationNode> implements NavigationSelectionModel<E>
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example, " +
        "5724-E76, 5655-R17, and 5655-M44, "  +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
   
    public NavigationSelectionModelWrapper(
            final RuntimeContext ctx, 
            final RuntimeNavigationSelectionModel<E> model)
    {
        iCtx = ctx;
        iModel = model;
    }

    public boolean isNodeSelected(final E node)
    {
        return iModel.isNodeSelected(iCtx, node);
    }

    public boolean isNodeInSelectionPath(final E node)
    {
        return iModel.isNodeInSelectionPath(iCtx, node);
    }

    public E getSelectedNode()
    {
        return iModel.getSelectedNode(iCtx);
    }

    public Iterator<E> iterator() throws ModelException
    {
        return iModel.iterator(iCtx);
    }

    public Locator<E> getLocator()
    {
        // Each call asks the LocatorMapper singleton for a locator built from the bound context
        // and the runtime model's current runtime locator; nothing is cached here.
        return LocatorMapper.getInstance().getLocator(iCtx, iModel.getRuntimeLocator());
    }

    public void invalidate()
    {
        iModel.invalidate();
    }

    public void invalidate(final ObjectID id, final InvalidationType type)
    {
        iModel.invalidate(id, type);
    }

    @Override
    public String toString() 
    {
        return iModel.toString();
    }

    
    /**
     * Context passed on every context-dependent call; it is fixed at construction, so one wrapper
     * serves exactly one context.
     */
    private final RuntimeContext iCtx;

    private final RuntimeNavigationSelectionModel<E> iModel;
}
