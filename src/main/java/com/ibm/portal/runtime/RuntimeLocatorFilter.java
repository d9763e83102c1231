package com.ibm.portal.runtime;

/**
* Filter to be passed to RuntimeFilteredLocator.findWithFilter method to return
* resources accepted by this filter.
*/

public interface RuntimeLocatorFilter<E>
{

    /**
    * Return <code>true</code>, if this filter accepts the objectToTest argument.
    * @param ctx optional for future use
    * @param objectToTest the object to test
    */
    boolean accept(RuntimeContext ctx, E objectToTest);

}
