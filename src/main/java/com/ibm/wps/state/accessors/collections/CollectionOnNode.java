/*
 * Keeps a modifiable collection of entries in step with a CollectionController. Each mutator and
 * iterator() first calls the inherited update(), then changes entryCollection, and only if that
 * succeeds forwards the same change to the controller. Null arguments return false and make no
 * controller call, and retainAll works out which elements will be dropped in a scratch buffer that
 * reset clears.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CollectionOnNode extends UnmodifiableCollectionOnNode implements ResettableCollection
{
    /** Copyright message. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
                        "US Government Users Restricted Rights - " +
                        "Use, duplication or disclosure restricted by GSA ADP " +
                        "Schedule Contract with Example Corp.";
                        
	// Iterator that also removes the element through the controller
	protected class ModifiableIterator implements Iterator
	{
		// Iterator of elements contained in the Collection
		protected final Iterator parent = entryCollection.iterator();
		
		// Last result of next
		protected Object last;
		
		/**
		 * Throws IllegalStateException unless next() has returned an element since the last
		 * remove. The controller is told first, then the backing iterator drops the element, and
		 * last is cleared so a second remove fails.
		 */
		public void remove()
		{

			if ( last == null )
			{
				throw new java.lang.IllegalStateException();
			}

			controller.remove( last );
			parent.remove();
			last = null;
			
		}

		public boolean hasNext()
		{

			return parent.hasNext();

		}

		public Object next()
		{

			last = parent.next();
			return last;

		}

	}

	/**
	 * Logger for this class
	 */
	private static final Logger  LOGGER = LogManager.getLogManager().getLogger( CollectionOnNode.class );

	protected final CollectionController controller;
	protected Collection buffer;

	public CollectionOnNode( CollectionController controller )
	{

		super( controller );

		this.controller = controller;
		
	}

	public boolean add( Object object )
	{

		if ( object == null )
		{
			return false;
		}
		
		update();
		
		// The controller is called only when entryCollection actually changed, so an element the
		// collection refuses is never forwarded.
		if ( entryCollection.add( object ) )
		{
			
			controller.add( object );
			return true;
			
		}
		
		return false;

	}

	public boolean addAll( Collection collection )
	{

		if ( collection == null )
		{
			return false;
		}

		update();

		// The whole argument is forwarded, not only the elements that changed entryCollection.
		if ( entryCollection.addAll( collection ) )
		{

			controller.add( collection );
			return true;

		}

		return false;

	}

	public void clear()
	{

		update();
		
		// Skipped when there is nothing to remove; it runs before clear() so the controller still
		// sees the current entries.
		if ( !entryCollection.isEmpty() )
		{
			
			controller.remove( entryCollection );

		}

		entryCollection.clear();
		
	}

	public boolean remove( Object object )
	{

		if ( object == null )
		{
			return false;
		}

		update();

		if ( entryCollection.remove( object ) )
		{

			controller.remove( object );
			return true;

		}

		return false;

	}

	public boolean removeAll( Collection collection )
	{

		if ( collection == null )
		{
			return false;
		}

		update();

		if ( entryCollection.removeAll( collection ) )
		{

			controller.remove( collection );
			return true;

		}

		return false;

	}

	public boolean retainAll( Collection collection )
	{

		if ( collection == null )
		{
			return false;
		}

		update();

		Collection buffer = getBuffer();

		// The buffer ends up holding the entries minus the argument, which are the ones retainAll
		// will drop: entries {a, b, c} with argument {b} give {a, c}, and these go to
		// controller.remove before entryCollection is trimmed.
		buffer.addAll( entryCollection );
		buffer.removeAll( collection );

		if ( !this.buffer.isEmpty() )
		{
			
			controller.remove( buffer );

		}

		return entryCollection.retainAll( collection );

	}

	public void reset()
	{

		super.reset();

		if ( buffer != null )
		{
		
			buffer.clear();
		
		}

	}

	/**
	 * Overridable factory for the scratch buffer; an ArrayList keeps order and duplicates.
	 */
	protected Collection newBuffer()
	{

		return new ArrayList();

	}

	/**
	 * Creates the buffer once and clears it on each later call, so its contents last only until
	 * the next call.
	 */
	protected Collection getBuffer()
	{

		if ( buffer == null )
		{

			buffer = newBuffer();

		}
		else
		{
			
			buffer.clear();
			
		}
		
		return buffer;

	}

	public Iterator iterator()
	{

		update();
		return new ModifiableIterator();

	}

}
