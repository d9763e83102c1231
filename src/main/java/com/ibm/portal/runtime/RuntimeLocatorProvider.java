package com.ibm.portal.runtime;

/**
* Interface to access the locator over a  RuntimeListModel or
* any other object implementing this interface.
*
* @param <E> type of the objects retrieved by the locator
*/
public interface RuntimeLocatorProvider<E>
{

    /**
    * Return a  locator object capable of retrieving Objects E.
    * @return a locator object, E specifies the object to be returned
    */
    RuntimeLocator<E> getRuntimeLocator();

}
