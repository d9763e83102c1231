package com.ibm.portal.admin;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;

/**
 * This is an interface for the physical access resources
 */
public interface MarkupResourceLocator<E> extends Locator<E> {

    /**
     * Returns a {@link ListModel} containing all locatable resources,
     * which supports the given markup
     * based on the current skin registry.
     * @param markup the markup for this query
     * @return list model with resources which supports this markup
     */
    public ListModel<E> findAllSupportingMarkup(Markup markup);
    
    /**
     * Returns a {@link ListModel} containing all locatable resources,
     * which supports the given markup
     * based on the current skin registry.
     * @param markupName the markup name for this query
     * @return list model with resources which supports this markup
     */
    public ListModel<E> findAllSupportingMarkup(String markupName);
}
