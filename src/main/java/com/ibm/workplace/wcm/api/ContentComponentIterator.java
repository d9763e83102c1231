package com.ibm.workplace.wcm.api;

import java.util.Iterator;

/**
 * An iterator for accessing the ContentComponents of a WCM Document.
 *
 * @see Content
 */

public interface ContentComponentIterator extends Iterator
{

	 /**
	  * Return true if the iterator has more element.
	  *
	  * @return True if the iterator has more element.
	  */
	 public boolean hasNext();

	 /**
	  * Returns the next element in the iterator.
	  *
	  * @return The next element in the iterator.
	  */
	 public Object next();

	 /**
	  * Removes from the underlying collection the last element returned
	  * by the iterator (optional operation).
	  */
	 public void remove();

	 /**
	  * Returns the number of objects that this iterator has.
	  * Note that this is an optional operation and that implementations
	  * may or may not realize it. Returning -1 indicates that the
	  * count is not currently available.
	  *
	  * @return The number of objects this iterator has, or -1 if not available
	  */
        public int getCount();

}
