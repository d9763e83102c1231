package com.ibm.wps.composition.elements;

import com.ibm.portal.ObjectID;
import com.ibm.wps.composition.Visitor;
import com.ibm.wps.datastore.ComponentInstance;

import java.util.Iterator;

/**********************************************************************************************
 * This class is the abstract representation of a portal container component.  Container is an
 * extension to the Component class.  A container component can be
 * thought of as a visual container for placing multiple components on a page, and is
 * responsible for mediating the position of its child components.
 */
public abstract class Container extends Component
{
  /**
   * Reinitializes this Container, updating sorting order and descriptor data.
   */
  @Override
  public void reinit(ComponentInstance instance)
  {
	  // Adds nothing to Component.reinit.
	  super.reinit(instance);

  }

  /**
   * Adds a new child component to the collection of components that are managed by
   * this container.
   * 
   * @param component The <code>Component</code> that is to be added to the internal collection
   * of components.
   * @return Whether the component was properly added or not.
   * 
   */
   
    abstract public boolean add(Component component);


  /**
   * Inserts a new child component into the collection of components that are managed by
   * this container.
   * 
   * @param component The <code>Component</code> that is to be inserted to the internal collection
   * of components.
   * @return Whether the component was properly added or not.
   * 
   */
  abstract public boolean insert(Component component);

   /**
   * Moves component from current parent to a new parent container.
   * @param targetID The <code>ObjectID</code> of the child.
   * @param newParent The new parent <code>Container</code>.
   * @return Whether the component was properly moved or not.
   * 
   */
  abstract  public boolean insert(ObjectID  targetID, final Container newParent);
  
   /**
   * Resolves ordinal conflicts by resetting all ordinals.
   */
  abstract public void resolveOrdinalConflicts();
  
   /**
   * Remove a child component from child collection.
   * @param componentID The id of the component to be removed.
   * @return   Whether the child component was removed.
   * 
   */
  abstract public boolean remove(ObjectID componentID);
  
    /*
   * Applies the given Visitor on the composition model's entire component tree.
   * See Component.apply for more information
   *
   * @param visitor  A non-null visitor object.
   * @return false if the visitor has terminated the traversal, true otherwise.
   */
  @Override
  public boolean apply( Visitor visitor ) 
  {
	boolean proceed = true;
	// Read once here for the pre-visit and the final result; the post-order check asks the visitor
	// again.
	Visitor.TraversalOrder order = visitor.getTraversalOrder();
	if ( order == Visitor.PRE_ORDER || order == Visitor.PARTIAL_ORDER )
	{
	  // A false result from the pre-visit skips all children.
	  proceed = visitor.visit( this );
	}
	
	if ( proceed )
	{
	  // Stops at the first child whose subtree returns false; later siblings are not visited.
	  for ( Iterator it = getChildren(); proceed && it.hasNext(); )
	  {
		Component component = (Component)it.next();
		proceed = component.apply( visitor );
	  }
	}

	// The post-order visit happens only if no child stopped the traversal.
	if ( proceed && visitor.getTraversalOrder() == Visitor.POST_ORDER )
	{
	  proceed = visitor.visit( this );
	}
	// PARTIAL_ORDER always reports true upward, so a false result prunes only this subtree and the
	// parent goes on with the siblings.
	if (  order == Visitor.PARTIAL_ORDER )
			proceed=true;

	return proceed;
  }


	/**
	* Helper method to determine whether container has a container
	* subcomponent.
	*/
	public boolean hasContainerChild()
	{
	  boolean found  = false;
	  // Stops at the first match; a container without children gives false.
	  for ( Iterator it = getChildren(); !found && it.hasNext(); )
	  {
		 if (it.next()  instanceof Container)
		  found=true;
	  }
		return found;
	}
	
	/**
	* Helper method to determine whether container has at least
	* one control subcomponent.
	*/
	public boolean hasControlChild()
	{
	  boolean found  = false;
	  for ( Iterator it = getChildren(); !found && it.hasNext(); )
	  {
		 if (it.next()  instanceof Control)
		  found=true;
	  }
	  return found;
	}

	/**
	* Indicate whether the portal container is locked.
	* @return Whether structure of children is locked.
	*
	* @see #setContentLocked
	*/
	public boolean isContentLocked()
	{
		// Content locking is the inverse of the modifiable flag, not separate state.
		return (!getModifiableFlag());
	}

	/**
	* Set whether the content of the portal container is locked.
	* @param locked Whether or not child structure is locked.
	*
	* @see #isContentLocked
	*/
	public void setContentLocked(boolean locked)
	{
        setModifiableFlag(!locked);
	}

}
