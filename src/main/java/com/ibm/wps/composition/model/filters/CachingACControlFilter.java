package com.ibm.wps.composition.model.filters;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.composition.model.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to check if a node will be accessable.  Works as the
 * ACControlFilter class, but uses a cache to save execution time.
 */
public class CachingACControlFilter extends ACControlFilter
{
    // *** Fields ***
     
    /**
     * Decisions of the base class are cached.  
     */
    private final Map cache = new HashMap();
    
    // *** Constructor ***
    /**
     * Create a filter that accepts only accessible portlet windows.
     * @param aciUser viewing the nodes of the model
     */
    public CachingACControlFilter(final ACPrincipal aciUser)
    {
        // Without a markup, only the definition and permission checks apply.
        this(aciUser, null);
    }
    
    /**
     * Create a filter that accepts only accessible portlet windows.
     * @param aciUser viewing the nodes of the model
     * @param markup specifies the markup of the content to render.
     */
    public CachingACControlFilter(final ACPrincipal aciUser, final String markup)
    {
        super(aciUser, markup);
    }
    
    // *** Methods ***
    /**
     * @see ACControlFilter#accept(Node)
     */     
    public boolean accept(final Node node)
    {
        // Decisions are kept per node for this filter's lifetime, keyed by the node's equals and
        // hashCode. Later changes to permissions or markup support are not seen by this instance.
        final Boolean cacheValue = (Boolean) cache.get(node);
        if (null == cacheValue)
        {
            final boolean value = super.accept(node);
            // Both outcomes are cached, so a rejected node is not re-checked. A null node is
            // cached too and yields false.
            cache.put(node, new Boolean(value));
            return value;
        }
        else
        {
            return cacheValue.booleanValue();
        }
    }    
}
