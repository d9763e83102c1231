/*
 * Extends the resource request so that its header names include the fixed Accept-Encoding entry,
 * plus the wrapped request's header names minus any already in that fixed set.
 * getRequestHeaderNames wraps the superclass names in HeaderNames. Its iterator combines the
 * default names with a filtering HeaderIterator over the delegate names, so a default header is
 * listed once whether or not the underlying request also carries it.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.utilities.collections.iterators.AbstractFilteredIterator;
import com.ibm.utilities.collections.iterators.Iterators;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class RequestDispatcherHttpServletRequest
extends ResourceHttpServletRequest
{

  protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Header names reported whatever the wrapped request holds; the same set also serves as the
   * exclusion list for the delegate names.
   */
  private static final UnmodifiableSet<String> DEFAULT_HEADERS =
  		Sets.unmodifiableStringSet(new String[] {"Accept-Encoding"});

  private final class HeaderNames
  implements
  		Iterable<String>
  {
  	private final Iterable<String> delegate;

  	/**
  	 * Skips the default headers of the delegate names.
  	 */
  	private final class HeaderIterator extends AbstractFilteredIterator<String>
  	{
  		private HeaderIterator()
  		{
  			super(delegate.iterator());
  			initToNext();
  		}

  		@Override
  		protected boolean accept(String aName)
  		{
  			// Drops delegate names already in DEFAULT_HEADERS, such as Accept-Encoding, so they
  			// are not listed twice.
  			return !DEFAULT_HEADERS.contains(aName);
  		}
  	}

  	/**
  	 * No external use.
  	 */
  	private HeaderNames(Iterable<String> aDelegate)
  	{
  		this.delegate = aDelegate;
  	}

  	@Override
  	public Iterator<String> iterator()
  	{
  		// Builds a new filtered iterator on each call, so the Iterable can be walked more than
  		// once.
  		return Iterators.iterator(DEFAULT_HEADERS.iterator(), new HeaderIterator());
  	}

  }

	public RequestDispatcherHttpServletRequest(Map<String, String[]> aParams, HttpServletRequest aRequest)
	{
		super(aParams, aRequest);
	}

	@Override
	protected Iterable<String> getRequestHeaderNames()
	{
		return new HeaderNames(super.getRequestHeaderNames());
	}

}
