package com.ibm.portal;

import java.util.Iterator;

/**
 * TreeModel is a representation of a tree structure.
 */
public interface TreeModel<E>
{
	/**
	 * Returns <code>true</code> if the given node has any children. 
	 * 
	 * @param node the node to check for children.
	 * @return <code>true</code> if <code>node</code> has any children and 
	 * <code>false</code> otherwise. 
	 * @throws ModelException if an error occurs in the model.
	 * @throws ObjectNotFoundException if the object identified by <code>node</code>
	 * cannot be found.
	 */
	public boolean hasChildren(E node) throws ModelException, ObjectNotFoundException;

	/**
	 * Returns an Iterator over the children for a given node.
	 * 
	 * @param node to return an Iterator over its children.
	 * @return an {@link java.util.Iterator} over the children for <code>node</code>.
	 * @throws ModelException if an error occurs in the model.
	 * @throws ObjectNotFoundException if the object identified by <code>node</code>
	 * cannot be found.
	 */
	public Iterator<E> getChildren(E node) throws ModelException, ObjectNotFoundException;

	/**
	 * Returns the parent of the specified node.
	 * 
	 * @param node the node to return the parent for.
	 * @return the parent of <code>node</code>.
	 * @throws ModelException if an error occurs in the model.
	 * @throws ObjectNotFoundException if <code>node</code> cannot be found.
	 */
	public E getParent(E node) throws ModelException, ObjectNotFoundException;

	/**
	 * Returns the root node of the model.
	 * 
	 * @return the root node of the model.
	 * @throws ModelException if an error occurs in the model.
	 * @throws ObjectNotFoundException if the root node cannot be found.
	 */
	public E getRoot() throws ModelException, ObjectNotFoundException;
}
