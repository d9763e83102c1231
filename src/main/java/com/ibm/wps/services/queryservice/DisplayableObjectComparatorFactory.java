package com.ibm.wps.services.queryservice;

/**
 * A toolkit for creating DisplayableObjectComparators.
 * 
 */

public interface DisplayableObjectComparatorFactory
{
    /**
     * Get a comparator that compares DisplayableObjects based on the title.
     */
    public DisplayableObjectComparator getTitleComperator(LocaleSelectionStrategy lss);

    /**
     * Get a comparator that compares DisplayableObjects based on the description.
     */
    public DisplayableObjectComparator getDescriptionComperator(LocaleSelectionStrategy lss);

    /**
     * Get a comparator that compares DisplayableObjects based on the unique name.
     */
    public DisplayableObjectComparator getUniqueNameComperator();
}
