package com.ibm.wps.services.queryservice;

import java.util.List;

public interface Query
{

    /**
     * Gets the provider for an object type.
     */
    public Provider getProvider(Class providerClass, com.ibm.portal.ObjectType objectType);

    /**
     * This method will return the maxReturnedObject, which can be accessed by all asynchronous
     * query providers. This method will also be callable by synchronous query providers.
     */
    public int getDefaultMaxLimit();

    /**
     * Converts the result IDs into displayable objects for sorting, choosing each locale through
     * lss. A selection failure ends the call with LocaleSelectionStrategyException.
     */
    public java.util.List toDisplayableObjects(QueryResult queryResult, LocaleSelectionStrategy lss)
        throws LocaleSelectionStrategyException;

    /**
     * Same conversion as above, but starting from a plain collection of object IDs.
     */
    public java.util.List toDisplayableObjects(java.util.Collection objectIDs, LocaleSelectionStrategy lss)
        throws LocaleSelectionStrategyException;

    /**
     * Wraps one localized object, using lss to choose the locale it is displayed in.
     */
    public DisplayableObject toDisplayableObject(LocalizedObject localizedObject, LocaleSelectionStrategy lss)
        throws LocaleSelectionStrategyException;

    /**
     * Provides access to a locale selection strategy factory.
     */
    public LocaleSelectionStrategyFactory getLocaleSelectionStrategyFactory();

    /**
     * Provides access to the comparator factory.
     */
    public DisplayableObjectComparatorFactory getComparatorFactory();

    /**
     * Sorts and cuts off a given list of DisplayableObjects.
     */
    public SortResult getSortResult(List list, DisplayableObjectComparator comparator);

    /**
     * Sorts the given list of DisplayableObjects.
     */
    public void sort(List list, DisplayableObjectComparator comparator);
}
