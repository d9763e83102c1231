package com.ibm.wps.state.resourceserving;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * This class allows filters to be chained together. The filter chain stops at the first filter that returns value false
 * for a given tag
 */
public class FilterChain
    implements Filter
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private List<Filter>    iFilters = null;

    /**
     * The number of filters that will be added to the chain (the constructor only creates the data structure to hold
     * the filters)
     * 
     * @param size the number of filters to add to the chain
     */
    public FilterChain(int size)
    {
        super();

        // The size only presets the list capacity; more filters than that can still be added.
        iFilters = new ArrayList<Filter>(size);
    }

    /**
     * Add the given filter to the chain. Filters are applied in the order in which they are added.
     * 
     * @param filter the filter to add.
     */
    public void addFilter(Filter filter)
    {
        // The chain accepts an element only if all filters accept it, so order only decides which
        // filters are still consulted.
        iFilters.add(filter);
    }

    /**
     * Accepts the element only if every filter in the chain accepts it
     */
    @Override
    public boolean accept(String uri, String localName, String qName, Attributes atts)
    {
        Iterator it = iFilters.iterator();
        boolean accept = true;
        // Stops at the first filter that returns false, so later filters are not called for that
        // element. An empty chain accepts every element.
        while (it.hasNext() && accept)
            accept = ((Filter) it.next()).accept(uri, localName, qName, atts);

        return accept;
    }
}
