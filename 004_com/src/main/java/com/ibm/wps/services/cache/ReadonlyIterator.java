package com.ibm.wps.services.cache;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator which does not allow the <code>remove()</code> method.
 */
public class ReadonlyIterator implements Iterator
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
  /**
   * A null wrapped iterator behaves as an empty one: hasNext returns false and next throws
   * NoSuchElementException. remove always throws.
   */
  Iterator myIter = null;

	/**
	 * Constructor
	 * @param p_iter the wrapped iterator
	 */
  public ReadonlyIterator(Iterator p_iter)
  {
  	myIter = p_iter;
  }

	/**
	 * Query if this iterator has more elements.
	 * @return <code>true</code> if the underlying iterator has more elements or
	 * <code>false</code> if it does not or is <code>null</code>.
	 */
  public boolean hasNext()
  { if (myIter != null)
  	return (myIter.hasNext());
    return false;
  }
  
	/**
	 * Return the next entry.
	 * @return the next entry
	 * @throws NoSuchElementException if the underlying iterator  does not have more
	 * elements or is <code>null</code>.
	 */
  public Object next()
  { if (myIter != null)
  	return (myIter.next());
    throw new NoSuchElementException();
  }
  
	/**
	 * Always throws an UnsupportedOperationException.
	 */
  public void remove()
  { throw new UnsupportedOperationException();
  }

}
