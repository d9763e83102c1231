package com.ibm.wps.composition.model;

import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * Iterator to iterate over nodes accepted by filter(s). Used to filter out
 * nodes implicitly while iterating over a group. Any number of filters can be
 * applied.
 */
public class NodeIterator implements Iterator 
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor. All Rights reserved.";
  
    // *** Logger *** 
    private final static Logger iLogger = LogManager.getLogManager()
        .getLogger(NodeIterator.class);    
    
    // *** Constructors ***
    
    /**
     * Create an iterator to iterate over nodes considered by the supplied
     * filter list. Will take control over supplied iterator for the duration
     * of this one.
     * @param nodes to iterate over.
     * @param filterList to apply on every node.
     */
    public NodeIterator(Iterator nodes, List filterList)
    {
        // Precondition: filterList is non-null. The assert only runs when assertions are enabled;
        // nodes must also be non-null, since advance runs right away.
        assert filterList != null;
        
        iIterator = nodes;
        iFilterList = filterList;
        iFilter = null;
        
        // Look-ahead: the first accepted node is found now. Filters therefore run during
        // construction, and hasNext never touches the source.
        advance();
    }
    
    
    /**
     * Create an iterator to iterate over nodes considered by the supplied
     * filter. Will take control over supplied iterator for the duration
     * of this one.
     * @param nodes to iterate over.
     * @param filter to apply on every node.
     */
    public NodeIterator(Iterator nodes, NodeFilter filter)
    {
        assert filter != null;
        
        iIterator = nodes;
        iFilterList = null;
        iFilter = filter;
        
        advance();
    }

    /**
     * Returns true if there are more nodes.
     */
    public boolean hasNext()
    {
        // Null marks the end, so a null element from the source is never returned, even if a
        // filter accepts it.
        return (iCurrent != null);
    }

    /**
     * Get next node.
     */
    public Object next()
    {
        // Once exhausted, this returns null instead of throwing NoSuchElementException.
        Node current = iCurrent;
        
        if(current != null)
        {
            // Advancing here runs the filters on the following elements before the current node is
            // handed out.
            advance();
        }
         
        return current;
    }

    public void remove() 
    {
        throw new UnsupportedOperationException(
            "com.ibm.wps.composition.model.NodeIterator: Method remove() not implemented");
    }
    
    //********************** private methods **************************
    
    /**
     * Move to the next accepted node.
     */
    private void advance()
    {
        iCurrent = null;
         
        // Stops at the first accepted node. Rejected nodes are consumed from the source and cannot
        // be recovered.
        while(iIterator.hasNext() && iCurrent == null)
        {
            // Source elements must be Node instances; anything else throws ClassCastException.
            Node next = (Node) iIterator.next();
            if(iLogger.isLogging(112))
                iLogger.text(112,"advance()",
                    "currently evaluating: "+next);            
            
            // Exactly one of iFilter and iFilterList is set by the constructors; a single filter
            // is used when present.
            if(iFilter != null)
            {
                if(applyFilter(next))
                {
                    iCurrent = next;
                }
            }   
            else
            {
                if(applyFilters(next))
                {
                    iCurrent = next;
                }
            }
        }
        
        if(iLogger.isLogging(112))
            iLogger.text(112,"advance()","next is: "+iCurrent);
        
    }    
     
    /**
     * Apply filters and return true if node is accepted by all of them.
     */
    private boolean applyFilters(Node node)
    {
         boolean accept = true;
         
         // Evaluation stops at the first rejecting filter, so later filters are not called for
         // that node. An empty list accepts every node.
         for(Iterator filters = iFilterList.iterator(); filters.hasNext()
             && accept;)
         {
             NodeFilter filter = (NodeFilter) filters.next();
             if(!filter.accept(node)) 
             {
                 accept = false;
             }
             if(iLogger.isLogging(112))
                 iLogger.text(112,"applyFilters()",
                     "node accepted= "+accept+" for filter: "+ filter);
         }

         return accept;
    }

    /**
     * Apply filter and return true if node is accepted.
     */
    private boolean applyFilter(Node node)
    {
         boolean accept = iFilter.accept(node);
         
         if(iLogger.isLogging(112))
             iLogger.text(112,"applyFilter()",
                 "node accepted= "+accept+" for filter: "+ iFilter);

         return accept;
    }
    
    // *** Fields ***    
    
    /** Next node to return. */
    private Node iCurrent = null;
    
    /** Iterator of nodes to filter. */
    private final Iterator iIterator;
    
    /** List of filters to apply. */ 
    private final List iFilterList;
    
    /** Single filter. */
    private final NodeFilter iFilter;

}
