package com.ibm.portal.content;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;

import java.util.Locale;
import java.util.Map;

/**
 * A locator that finds resources by a search term in their localized texts: the title or the
 * description in each of the given locales, or their unique names.
 *
 * @param <E> the type of the located resources
 */
public interface LocalizedLocator<E> extends Locator<E> {

    /**
     * How the search term is compared with a text (both in lower case of the text's locale).
     */
    enum SearchPattern {
        /** The text starts with the term. */
        STARTSWITH,
        /** The text contains the term. */
        CONTAINS
    }

    /**
     * Finds the resources whose title matches the term in one of the given locales.
     *
     * @return each matching resource with the locales in which its title matches
     */
    Map<E, Iterable<Locale>> findByTitle(SearchPattern pattern, String term, Iterable<Locale> locales) throws ModelException;

    /**
     * Finds the resources whose description matches the term in one of the given locales.
     *
     * @return each matching resource with the locales in which its description matches
     */
    Map<E, Iterable<Locale>> findByDescription(SearchPattern pattern, String term, Iterable<Locale> locales) throws ModelException;

    /**
     * Finds the resources whose unique name matches the term.
     */
    IterableListModel<E> findByUniqueNamePattern(SearchPattern pattern, String term) throws ModelException;
}
