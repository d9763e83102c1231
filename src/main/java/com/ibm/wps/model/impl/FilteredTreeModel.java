package com.ibm.wps.model.impl;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.wps.model.factory.ModelFilter;

import java.util.Iterator;

/**
 Wrapper for {@link com.ibm.portal.TreeModel} that applies a {@link ModelFilter}
 to the returned results.
 <p>
 This class assumes that the {@link ModelFilter filter}
 may be applied individually to members of the iteration.
 */
public class FilteredTreeModel implements InvalidatableTreeModel {

	private final static String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Example Corp.";



	private final TreeModel iTreeModel;
	private final ModelFilter iFilter;



	/**
	 Creates a model based on the given tree model.
	 @param aTreeModel  the tree model to wrap
	 @param aFilter     the filter applied to the results
	 */
	public FilteredTreeModel(TreeModel aTreeModel, ModelFilter aFilter) {
		super();
		iTreeModel = aTreeModel;
		iFilter = aFilter;
	}



	/**
	 Returns the parent from the wrapped model if the filter accepts it,
	 otherwise <code>null</code>.
	 @see TreeModel#getParent(Object)
	 */
	public Object getParent(Object aNode) throws ModelException,
			ObjectNotFoundException {

		// The filter is called even when the wrapped model returns null, as for the root's parent.
		Object parent = iTreeModel.getParent(aNode);

		// A rejected parent is returned as null, which cuts the upward path at this node.
		if(iFilter.accept(parent)) {
			return parent;
		} else {
			return null;
		}
	}




	/**
	 Returns whether the filtered children iterator has any elements.
	 @see com.ibm.portal.TreeModel#hasChildren(Object)
	 */
	public boolean hasChildren(Object aNode) throws ModelException,
			ObjectNotFoundException {

		// Builds a new filtered iterator and stops at the first accepted child. When no child is
		// accepted, all children are scanned.
		return getChildren(aNode).hasNext();
	}




	/**
	 Returns the children of the wrapped model that the filter accepts.
	 @see TreeModel#getChildren(Object)
	 */
	public Iterator getChildren(Object aNode) throws ModelException,
			ObjectNotFoundException {

		// Filtering is lazy: children are checked only as the iterator is advanced.
		return
			new FilteredIterator(
								 iTreeModel.getChildren(aNode),
								 iFilter
								 );
	}




	/**
	 Returns the root of the wrapped model if the filter accepts it,
	 otherwise <code>null</code>.
	 @see com.ibm.portal.TreeModel#getRoot()
	 */
	public Object getRoot() throws ModelException, ObjectNotFoundException {

		Object result = iTreeModel.getRoot();

		// A rejected root makes getRoot return null, so none of the tree is reachable from the
		// root.
		if(iFilter.accept(result)) {
			return result;
		} else {
			return null;
		}
	}




	/**
	 Invalidates the wrapped TreeModel if it is an instance of
	 {@link Invalidatable}.

	 @see com.ibm.portal.Invalidatable#invalidate()
	 */
	public void invalidate() {
		// When the wrapped model is not Invalidatable this does nothing.
		if(iTreeModel instanceof Invalidatable) {
			((Invalidatable) iTreeModel).invalidate();
		}
	}



	/**
	 Calls <code>invalidate()</code>.

	 @see #invalidate()
	 @see com.ibm.portal.Invalidatable#invalidate(ObjectID, InvalidationType)
	 */
	public void invalidate(ObjectID anObjectID, InvalidationType aType) {

		invalidate();
	}


}
