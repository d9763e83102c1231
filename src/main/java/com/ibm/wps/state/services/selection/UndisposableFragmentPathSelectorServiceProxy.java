/*
 * Wraps a FragmentPathSelectorService so that callers can use it but cannot dispose it. Each of
 * the five query methods passes its arguments straight to the wrapped service and returns its
 * result. dispose() does nothing, so the wrapped service stays usable after a holder of this proxy
 * calls it.
 */
package com.ibm.wps.state.services.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

import java.util.List;

public class UndisposableFragmentPathSelectorServiceProxy implements FragmentPathSelectorService {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Protected, so subclasses can reach the wrapped service directly. It never changes after
     * construction.
     */
    protected final FragmentPathSelectorService delegate;
    
    public UndisposableFragmentPathSelectorServiceProxy(final FragmentPathSelectorService delegate) {
        // No null check is made here, so a null delegate only fails with a NullPointerException on
        // the first forwarded call.
        this.delegate = delegate;
    }

    /**
     * @see FragmentPathSelectorService#getPathExpressions(ObjectID, ObjectID, String)
     */
    @Override
    public List<String> getPathExpressions(final ObjectID portletWindowID, final ObjectID selectedObjectID, final String pathPrefix) throws ModelException {
        // The delegate's list is returned as the same reference, not a copy. Any ModelException it
        // throws passes through unchanged.
        return delegate.getPathExpressions(portletWindowID, selectedObjectID, pathPrefix);
    }

    /**
     * @see FragmentPathSelectorService#getPathExpressions(PortletWindow, String)
     */
    @Override
    public List<String> getPathExpressions(final PortletWindow context, final String prefix) throws ModelException {
        return delegate.getPathExpressions(context, prefix);
    }

    /**
     * @see com.ibm.wps.state.services.selection.FragmentPathSelectorService#getPathSelector(java.lang.String)
     */
    @Override
    public PathSelector getPathSelector(final String uri) throws SelectorException {
        // Resolving a URI into a selector depends wholly on the delegate. The proxy adds no
        // caching or validation.
        return delegate.getPathSelector(uri);
    }

    /**
     * @see FragmentPathSelectorService#getPathSelectors(ObjectID, ObjectID, String)
     */
    @Override
    public List<PathSelector> getPathSelectors(final ObjectID portletWindowID, final ObjectID selectedObjectID, final String pathPrefix) throws ModelException, SelectorException {
        // Both ModelException and SelectorException from the delegate reach the caller unwrapped.
        return delegate.getPathSelectors(portletWindowID, selectedObjectID, pathPrefix);
    }

    /**
     * @see FragmentPathSelectorService#getPathSelectors(PortletWindow, String)
     */
    @Override
    public List<PathSelector> getPathSelectors(final PortletWindow portletWindow, final String pathPrefix) throws ModelException, SelectorException {
        return delegate.getPathSelectors(portletWindow, pathPrefix);
    }

    /**
     * @see FragmentPathSelectorService#dispose()
     */
    @Override
    public void dispose() {
        // the delegate is deliberately not disposed
    }
}
