/*
 * Merges the elements of two iterators, at each step returning the one whose page instance has the
 * lower ordinal. An implicit element from iterator2 is compared by its parent's ordinal, read from
 * home. Once one side runs out, the other's remaining elements follow in their own order.
 */
package com.ibm.wps.model.content.impl2;

import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MixedChildrenIterator implements Iterator
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected final Iterator iterator1;

	protected final Iterator iterator2;

	protected final PageInstanceHome home;

	protected Object current1;

	protected Object current2;

	protected MixedChildrenIterator(Iterator iterator1, Iterator iterator2,
			PageInstanceHome home)
	{
		this.iterator1 = iterator1;
		this.iterator2 = iterator2;
		this.home = home;
	}

	@Override
	public boolean hasNext()
	{
		// Each side holds one lookahead element, refilled only after next has returned it.
		if (current1 == null && iterator1.hasNext())
		{
			current1 = iterator1.next();
		}
		if (current2 == null && iterator2.hasNext())
		{
			current2 = iterator2.next();
		}
		return current1 != null || current2 != null;
	}

	@Override
	public Object next()
	{
		hasNext();
		if (current1 == current2 && current1 == null)
			throw new NoSuchElementException();
		Object result;
		if (current1 == null)
		{
			result = current2;
			current2 = null;
			return result;
		}
		if (current2 == null)
		{
			result = current1;
			current1 = null;
			return result;
		}
		// Ties go to iterator1, since iterator2 wins only when strictly lower: ordinals 3 and 3
		// return current1 first.
		assert current1 instanceof PageInstanceProvider;
		assert current2 instanceof PageInstanceProvider;
		PageInstance pi1 = ((PageInstanceProvider) current1)
				.getPageInstance();
		PageInstance pi2 = ((PageInstanceProvider) current2)
				.getPageInstance();
		// an implicit node is ordered by the ordinal of its parent
		if (pi2.isImplicit())
		{
			try
			{
				pi2 = (PageInstance) home.find(pi2.getParentObjectID());
			}
			catch (DataBackendException e)
			{
				// next cannot throw the checked backend exception, so it becomes the cause of a
				// NoSuchElementException; both lookahead elements stay in place.
				NoSuchElementException e2 = new NoSuchElementException();
				e2.initCause(e);
				throw e2;
			}
		}
		if (pi2.getOrdinal() < pi1.getOrdinal())
		{
			result = current2;
			current2 = null;
			return result;
		}
		result = current1;
		current1 = null;
		return result;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

}
