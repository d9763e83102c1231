package com.ibm.portal.admin.runtime;

import com.ibm.portal.ListModel;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

/**
 * Locates resources by the markups they support. The target can be given as a Markup object or by
 * its markup name. Each returned list is meant to hold each resource only once.
 */
public interface RuntimeMarkupResourceLocator<E> extends RuntimeLocator<E> {

    /** 
     * Retrieves all resources that support the given markup. 
     * @param rc The governing context object for this operation.
     * @param target The target markup that we search for.
     * @return A list of resources that support the target markup. The list should contain no duplicates.
     */
    public ListModel<E> findAllSupportingMarkup(RuntimeContext rc,Markup target);
    
    /**
     * Retrieves all resources that support the given markup.
     * @param rc The governing context object for this operation.
     * @param markupName The name of the markup that we search for.
     * @return A list of resources that support the target markup. The list should contain no duplicates.
     */
    public ListModel<E> findAllSupportingMarkup(RuntimeContext rc, String markupName);
}
