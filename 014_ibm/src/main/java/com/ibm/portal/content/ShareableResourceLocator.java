package com.ibm.portal.content;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;

/**
 * Splits composition resources by the shareable flag into a marked list and an unmarked list.
 */
public interface ShareableResourceLocator<E> extends Locator<E>
{
    /**
     * Retrieves all composition model resources that are marked shareable.
     */
    public ListModel<E> findAllShareable() throws ModelException;

    /**
     * Retrieves all composition model resources that are not marked shareable.
     */
    public ListModel<E> findAllNotShareable() throws ModelException;

}
