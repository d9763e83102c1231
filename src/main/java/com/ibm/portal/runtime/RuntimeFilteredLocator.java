package com.ibm.portal.runtime;

import com.ibm.portal.ListModel;

/**
* Retrieve a subset of all resources depending on the provided
* RuntimeLocatorFilter.
*/

public interface RuntimeFilteredLocator<E>
    extends RuntimeLocator<E>
{

    /**
    * Return a subset of all resources represented by this locator handling the filtering over to
    * RuntimeLocatorFilter.
    * @param ctx optional for future use
    * @param f the filter to limit the resources output
    * @return a ListModel containing all objects accepted by the filter
    */
    ListModel<E> findWithFilter(RuntimeContext ctx, RuntimeLocatorFilter<E> f);

}
