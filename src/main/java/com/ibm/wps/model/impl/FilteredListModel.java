package com.ibm.wps.model.impl;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.PagedListModel;
import com.ibm.wps.model.factory.ModelFilter;

import java.util.Iterator;

/**
 Defines a filtering {@link com.ibm.portal.ListModel} wrapper for another
 {@link com.ibm.portal.ListModel}
 and exposes an iterator over the elements of the wrapped model 
 that are accepted by the {@link com.ibm.wps.model.factory.ModelFilter} 
 passed to the constructor.

 <p>
 The <code>FilteredListModel</code> is both an {@link com.ibm.portal.Invalidatable}
 and a {@link com.ibm.portal.PagedListModel}.
 */
public class FilteredListModel implements InvalidatableListModel, PagedListModel
{

	private final static String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * The wrapped model is not copied, and filtering happens anew on every iteration.
	 */
	private final ListModel iListModel;
	private final ModelFilter iFilter;



	/**
	 Creates a new {@link FilteredListModel} object 
	 for the given {@link com.ibm.portal.ListModel ListModel} 
	 and the given {@link com.ibm.wps.model.factory.ModelFilter ModelFilter} 
	 objects.

	 @param aListModel                    a model, not <code>null</code>
	 @param aFilter                   a filter object, not <code>null</code>

	 */
	public FilteredListModel(ListModel aListModel, ModelFilter aFilter) {

		iListModel = aListModel;
		iFilter = aFilter;

	}



	/**
	 Returns an {@link com.ibm.wps.model.impl.FilteredIterator} 
	 instance as an iterator over the wrapped <code>ListModel</code> 
	 that is limited to the objects that are accepted by 
	 the {@link com.ibm.wps.model.factory.ModelFilter ModelFilter}.
	 @see com.ibm.portal.ListModel#iterator()
	 */
	public Iterator iterator() throws ModelException
	{

		// Each call wraps a fresh iterator of the wrapped model, so results follow its current
		// content.
		return new FilteredIterator(
									iListModel.iterator(), 
									iFilter
									);

	}



	/**
	 Invalidates the wrapped ListModel if it is an instance of 
	 {@link Invalidatable}.

	 @see com.ibm.portal.Invalidatable#invalidate()
	 */
	public void invalidate()
	{
		// When the wrapped model is not Invalidatable this does nothing, since this class keeps no
		// cache of its own.
		if(iListModel instanceof Invalidatable) {
			((Invalidatable) iListModel).invalidate();
		}
	}



	/**
	 Calls <code>invalidate()</code>.

	 @see #invalidate()
	 @see com.ibm.portal.Invalidatable#invalidate(ObjectID, InvalidationType)
	 */
	public void invalidate(ObjectID anObjectID, InvalidationType aType)
	{
		// The object ID and type are dropped, and the wrapped model is invalidated as a whole.
		invalidate();
	}




	/**
	 Returns a {@link DefaultPagedIterator} that uses the 
	 {@link #iterator() iterator()} of this object 
	 as the underlying iterator.

	 @see com.ibm.portal.PagedListModel#pagedIterator()
	 */
	public PagedIterator pagedIterator() throws ModelException {
	    // Pages run over the filtered iterator, so rejected elements never appear in a page.
	    return new DefaultPagedIterator(this.iterator());
	}


}
