package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;

/**
 * A list of Themes in the admin model.
 * For each theme the portal knows about, a Theme
 * instance is defined.
 * <p>
 * Operations on the list may be performed relative to the entire list or a
 * page at a time.  Paging is useful when the list of Themes
 * is very large and processing all the Theme models at the same time can be
 * prohibitive in terms of either time or memory, or both.  When using paging,
 * the current page may be changed by setting the <code>CurrentPage</code>
 * property to the desired 1-based value.  The <code>setCurrentPage</code>
 * method offers a convenient way to change the page and perform a search at the
 * same time.  The page size is defined via the <code>PageSize</code>
 * property.  If this property is set to zero, paging is disabled and by default,
 * the model returns all objects in the list in a single page.
 * <p>
 * The list may also be "filtered" by governing rules.  These rules are
 * typically applied by an access management service (group manager) and reflect
 * the rights or privileges granted to the user.  For example, some users have
 * many privileges, yet others have few or none.  When using a filtered list,
 * care should be take to understand the the <code>size</code> of 
 * the list for a particular set of access rights does not reflect the
 * size of the completely unfiltered list.  An example of where this may be
 * significant is that the currently visible page, as reported by the 
 * <code>getCurrentPage</code> method, does not truly reflect the current page
 * of the unfiltered list.
 * <p>
 * Structural changes to this list remain "in sync" with the underlying list
 * through time in that the list is not "snapshot isolated".  Updates
 * to the underlying list since the last client-initiated synchronization become
 * visible after one of the following operations:
 * <li>any operation on an individual row in the list
 * <li>a change in page or page size, or a request to perform search
 * <li>an explicit call to invalidate() or sync().
 * <p>
 * <b>Note:</b> Methods on this interface described as "unsupported"
 * will throw an <code>UnsupportedOperationException</code>.
 *
 * 
 */

public interface ThemeList<T extends Object & Theme> extends SearchableListModel<T>, InvalidatableListModel<T> {

    /**
     * This is a compile-time constant, inlined into readers. getTheme rejects a null id with
     * IllegalArgumentException, and an unknown id raises the checked ObjectNotFoundException.
     * CurrentPage is 1-based and a PageSize of zero returns all themes in one page. For example, 9
     * visible themes with page size 4 give pages 1 to 3, the last holding 1. Access filtering
     * means size and page numbers reflect only the visible themes. The list is not snapshot
     * isolated, so updates appear after a row access, a page change, a search, invalidate() or
     * sync().
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Gets the default Theme.  
     *
     * @return		The default theme.
     * @throws 		ModelException if an error occurs handling this request.
     * @throws DataException if exception is found while accessing the underlying store.
     */
    public Theme getDefault() throws ModelException, DataException;

    /**
     * Gets a theme by object id.
     *
     * @param		objectid the object id.
     *
     * @throws 		IllegalArgumentException if the ID argument is null.
     * @throws 		ModelException if an error occurs handling this request.
     * @throws 	DataException if exception is found while accessing the underlying store.
     * @throws 	ObjectNotFoundException if the Theme is not found.
     */
    public Theme getTheme(ObjectID objectid) throws ModelException, DataException, ObjectNotFoundException;


}
