package com.ibm.portal.content;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;

import java.util.Locale;

/**
 * A TitleNodeLocator locates content nodes by their title in a given locale.
 */
public interface TitleNodeLocator extends Locator {

    /**
     * As a compile-time constant this value is copied into every class that reads it, so changing
     * it needs those classes recompiled. ContentModelLocator inherits it alongside
     * ShareableResourceLocator's, which is why that interface declares its own.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Returns a ListModel containing all nodes having the given title 
     * in the given locale.
     * 
     * @param title the title of the requested ContentNodes
     * @param locale the locale of the title
     * @return ListModel with the found ContentNodes
     */
    public ListModel findByTitle(final String title, final Locale locale);
    
    
    /**
     * Returns a ListModel containing all nodes whose title in the given 
     * locale matches the given pattern.
     * 
     * @param title the title pattern of the requested ContentNodes
     * @param locale the locale of the title
     * @return ListModel with the found ContentNodes
     */
    public ListModel findByTitlePattern(final String title, final Locale locale);    
    
}
