/*
 * Wraps a PathSelector so that name substitutes can be set on a Resolver, while node selection is
 * passed unchanged to the wrapped selector.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.dom.PathSelector;

import java.util.List;

/**
 * Proxy for a PathSelector used to setup substitutes for node names.
 * 
 */
public class ResolvedSelectorProxy implements PathSelector
{
    protected final Resolver resolver;
    protected final PathSelector delegate;

    public ResolvedSelectorProxy(PathSelector delegate, Resolver resolver)
    {
        this.resolver = resolver;
        this.delegate = delegate;      
    }

    /**
     * Returns this proxy rather than the delegate so calls can be chained; the Element the
     * resolver returns is discarded.
     */
    public PathSelector setSubstitute(String selector, String substitute)
    {
        resolver.setSubstitute(selector, substitute);
        return this;
    }

    /**
     * No substitution happens at this point; the delegate does all of the selection.
     */
    public List getNodes(List result, Node curNode, DocumentModel curModel)
    {
        return delegate.getNodes(result, curNode, curModel);
    }

    public Node getNode(Node curNode, DocumentModel curModel)
    {
        return delegate.getNode(curNode, curModel);
    }
}
