package com.ibm.portal.runtime;

import com.ibm.portal.ListModel;

import java.util.Locale;

/**
 * findByTitle matches a given title and findByTitlePattern matches titles against a pattern. The
 * locale is optional; when given, only titles in that locale count. No match yields an empty list,
 * not null.
 */
public interface RuntimeTitleNodeLocator<E>
    extends RuntimeLocator<E>
{

    /**
    * Retrieve the collection of all objects with title given by displayTitle
    * in given locale and return those whos titles match.
    * @param ctx optional for future use
    * @param displayTitle  title string to look for
    * @param locale optional locale for title search, results will be matched iff locale matches
    * @return ListModel containing all matching objects, empty ListModel if none found
    */
    ListModel<E> findByTitle(RuntimeContext ctx, String displayTitle, Locale locale);

    /**
    * Retrieve the collection of all objects whose titles match the given searchString.
    * @param ctx optional for future use
    * @param searchString the pattern to match the titles against.
    * @param locale optional locale for title search, results will be matched iff locale matches
    * @return ListModel containing all matching objects, empty ListModel if none found
    */
    ListModel<E> findByTitlePattern(RuntimeContext ctx, String searchString, Locale locale);

}
