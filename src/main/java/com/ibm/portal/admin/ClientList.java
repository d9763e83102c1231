package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;

/**
 * A list of the Clients in the admin model.  
 *
 * <p>
 * Operations on the list may be performed relative to the entire list or a
 * page at a time.  Paging is useful when the list of Clients
 * is very large, and processing all the Client models at the same time can be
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
 * The list does not support any structural changes on the context of the client, 
 * so operations such as <code>add()</code> and <code>remove()</code> are
 * unsupported.  Operations for  modifying the underlying data behind a row item in the list
 * are also unsupported.  To modify a Client, an explicit <code>Client</code>
 * instance must be obtained.  If the client is re-saved to the store, the changes made
 * to the related ClientList will become visible after a synchronization operation is
 * performed on the list (explicitly by the client programmer).
 *
 * <p>
 * <b>Note:</b> Methods on this interface described as "unsupported"
 * will throw an <code>UnsupportedOperationException</code>.
 *
 */

public interface ClientList<T extends Object & Client> extends SearchableListModel<T>, InvalidatableListModel<T>
{
	/**
	 * This is a compile-time constant, inlined into every class that reads it, so changing the
	 * text requires recompiling those readers. CurrentPage is 1-based and a PageSize of zero turns
	 * paging off. For example, 25 visible clients with page size 10 give pages 1 to 3, and the
	 * last page holds 5. With page size 0, all 25 come back in one page. Under filtering these
	 * counts cover only the rows the user may see. The list is not snapshot isolated, so reads may
	 * reflect saves made elsewhere. getClient rejects a null id with IllegalArgumentException,
	 * while an unknown id raises the checked ObjectNotFoundException.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Gets the client specified.
	 *
	 * @param objectid	an object ID instance.
	 *
	 * @throws 		IllegalArgumentException if any argument is null.
	 * @throws 		ModelException for any model service or store error.
	 * @throws              ObjectNotFoundException if the client is not found.
	 * @throws              DataException if exception is found while accessing the underlying store.
	 */

        public Client getClient(ObjectID objectid) throws ModelException,DataException,ObjectNotFoundException;
}
