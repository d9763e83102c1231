package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;

/**
 * A list of Markups in the admin model.  The items
 * in the list represent the discrete set of Markups the portal
 * systems supports.
 * <p>
 * A particular Markup may be obtained by referencing it by its identifying object
 * id, or its name.
 *
 * <p>
 * Operations on the list may be performed relative to the entire list or a
 * page at a time.  Paging is useful when the list of markups is very large, and
 * processing all the Markup objects at the same time can be
 * prohibitive in terms of either time or memory, or both.  When using paging,
 * the current page may be changed by setting the <code>CurrentPage</code>
 * property to the desired 1-based value.  The <code>setCurrentPage</code>
 * method offers a convenient way to change the page and perform a search at the
 * same time.  The page size is defined via the <code>PageSize</code>
 * property.  If this property is set to zero, paging is disabled and by default,
 * the model returns all objects in the list in a single page.
 *
 * <p>
 * Structural changes to this list remain "in sync" with the underlying list
 * through time in that the list is not "snapshot isolated".  Updates
 * to the underlying list since the last client-initiated synchronization become
 * visible after one of the following operations:
 * <li>any operation on an individual row in the list
 * <li>a change in page or page size, or a request to perform search
 * <li>an explicit call to invalidate() or sync().
 *
 * <p>
 * <b>Note:</b> Methods on this interface described as "unsupported"
 * will throw an <code>UnsupportedOperationException</code>.
 *
 * 
 */

public interface MarkupList<T extends Object & Markup> extends SearchableListModel<T>, InvalidatableListModel<T> {

	/**
	 * This is a compile-time constant, inlined into readers. A markup can be fetched by name or by
	 * object id. A null argument to either lookup raises IllegalArgumentException, while an
	 * argument that matches nothing raises the checked ObjectNotFoundException. CurrentPage is
	 * 1-based and a PageSize of zero returns every markup in one page. For example, 7 markups with
	 * page size 3 give pages 1 to 3, the last holding 1. The list is not snapshot isolated, so
	 * changes made elsewhere show up after a row access, a page change, a search, invalidate() or
	 * sync().
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Gets a Markup by name.
     * 
     * @param 		name The markup's name.
     * @return the Markup.
     * @throws 		IllegalArgumentException if  name argument is null.
     * @throws 		ModelException if an error occurs handling this request.
     * @throws 		ObjectNotFoundException if the Markup is not found.
     * @throws              DataException if exception is found while accessing the underlying store.
     */
    public Markup getByName(String name) throws ModelException, DataException, ObjectNotFoundException;

    /**
     * Gets the Markup that matches the specified ID.
     * @param objectid	an object ID instance.
     * @return the Markup.
     * @throws 		IllegalArgumentException if the ID argument is null.
     * @throws 		ModelException if an error occurs handling this request.
     * @throws              DataException if exception is found while accessing the underlying store.
     * @throws              ObjectNotFoundException if the Markup is not found.
     */

    public Markup getMarkup(ObjectID objectid) throws ModelException, ObjectNotFoundException, DataException; 
}
