package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;
import java.util.Collection;

/**
 * Array-backed LIFO: the top is buffer[count - 1] and every slot at or above count stays null.
 */
public final class Stack<E>
implements Constants
{
  protected static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.";

  static final int DEFAULT_SIZE = 16;

  protected static final Logger LOGGER =
    LogManager.getLogManager().getLogger( Stack.class );

	protected E[] buffer;

	protected int count;

	public Stack()
	{
    this( DEFAULT_SIZE );
  }

	public Stack( int i )
	{
    buffer = (E[]) new Object[i];
		count = 0;
  }

	public void clear()
	{
		// Only the used range needs clearing, since slots above count are already null.
		if( count > 0 )
			Arrays.fill( buffer, 0, count, null );
		count = 0;
  }

	public E get( int i )
	{
    return buffer[i];
  }

	public boolean isEmpty()
	{
    return count == 0;
  }

	public E peek()
	{
    // Throws ArrayIndexOutOfBoundsException when the stack is empty.
    return buffer[count - 1];
  }

	public E pop()
	{
    E e = buffer[--count];
		// Null the vacated slot so the stack does not keep the popped element reachable.
		buffer[count] = null;
		return e;
	}

	public E popPeek()
	{
		// Discards the top and returns the new top, which stays on the stack; needs at least two
		// elements.
		buffer[--count] = null;
    return buffer[count - 1];
  }

	public E push( E e )
	{
    if( count >= buffer.length)
    {
      // 2n+1 lets a zero-capacity stack grow too; 16 slots become 33.
      Object candidateArray[] = new Object[2 * buffer.length + 1];
      System.arraycopy( buffer, 0, candidateArray, 0, count);
      buffer = (E[]) candidateArray;
    }
    buffer[count++] = e;
		return e;
  }

	/**
	 * Push all of the contents of a stack onto the top of this stack
   *
	 * @param stack	stack of Ts (the same class as this stack)
	 */
	public void pushAll( Stack<? extends E> stack ) {

		final int spaceLeft = buffer.length - count;

		final int newSize = stack.size();

		// Grows even when the items would fit exactly; e.g. length 16, count 10, adding 6 gives a
		// new length of 38.
		final boolean expand = spaceLeft <= newSize;

		if ( expand ) {

			Object candidateArray[] = new Object[2 * buffer.length + newSize];

			System.arraycopy( buffer, 0, candidateArray, 0, count );

			buffer = (E[]) candidateArray;
		}

		// Copies the other stack bottom first, so its top becomes this stack's top.
		System.arraycopy( stack.buffer, 0, buffer, count, newSize );

		count += newSize;
	}

	/**
	 * push all of the contents of a collection onto the stack
   *
	 * @param collection	a collection of Ts (the same type as this stack)
	 */
	public void pushAll( Collection<? extends E> collection ) {

		final int spaceLeft = buffer.length - count;

		final int newSize = collection.size();

		final boolean expand = spaceLeft <= newSize;

		if ( expand ) {

			Object candidateArray[] = new Object[2 * buffer.length + newSize];

			System.arraycopy( buffer, 0, candidateArray, 0, count );

			buffer = (E[]) candidateArray;
		}

		// The collection's iteration order decides the order; its last element ends on top.
		for ( final E e : collection ) {

			buffer[count++] = e;
		}
	}

	/**
	 * Replace the top of stack with the specified object
	 *
	 * @param e	object to place on top of stack
	 */
	public void replace(E e )
	{
		buffer[count - 1] = e;
  }

	/**
	 * @return Returns the size.
	 */
	public int size()
	{
    return count;
  }

	public String toString()
	{
    return "Stack [" + size() + "]";
  }
}
