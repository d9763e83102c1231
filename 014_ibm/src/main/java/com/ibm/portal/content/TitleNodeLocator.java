package com.ibm.portal.content;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;

import java.util.Locale;

/**
 * Adds title lookups to a locator. In both finders a null title or null locale acts as a wildcard,
 * so passing both as null matches everything the locator covers. A pattern without a trailing '*'
 * matches exactly.
 */
public interface TitleNodeLocator<E> extends Locator<E>
{
    /**
     * Find the elements with a given title.
     * @param title the requested object's title.
     * If this parameter is <code>null</code> all titles are matched.
     * @param locale the requested object's locale. 
     * If this parameter is <code>null</code> all languages are matched.
     * @return the requested objects.
     */
    public ListModel<E> findByTitle(String title, Locale locale);
    
    /**
     * Find the object with a simple title using 'like' clause.
     * A wildcard can be specified by a '*' at the end of the pattern and
     * instructs the locator to find objects with titles beginning with
     * the specified pattern. Without a trailing '*' this method matches
     * exactly like {@link #findByTitle findByTitle()}.
     * @param titlePattern the requested object's title pattern.
     * If this parameter is <code>null</code> all titles are matched.
     * @param locale the requested object's locale. 
     * If this parameter is <code>null</code> all languages are matched.
     * @return the matching objects.
     */
    public ListModel<E> findByTitlePattern(String titlePattern, Locale locale);
}
