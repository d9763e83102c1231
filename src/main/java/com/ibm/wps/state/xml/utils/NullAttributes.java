package com.ibm.wps.state.xml.utils;

import org.xml.sax.Attributes;

/***************************************************************
 * Implementation of the {@link Attributes} interface.
 * Just a dummy object. Used to eliminate Null Pointer
 * Exceptions. 
 * <p>
***************************************************************/

public class NullAttributes implements Attributes
	{
	/** Copyright statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

	/** Singleton Object */
	public final static Attributes SINGLETON = new NullAttributes();

	/** {@inheritDoc} */
	public int getIndex(final String attr)
		{
		// -1 is the Attributes "not found" result.
		return -1;
		}

	/** {@inheritDoc} */
	public int getIndex(final String namespace, final String attr)
		{
		return -1;
		}

	/** {@inheritDoc} */
	public int getLength()
		{
		// Zero length means loops bounded by getLength never reach the index getters. The class
		// holds no state, which is what lets the shared SINGLETON stand in for any missing
		// Attributes.
		return 0;
		}

	/** {@inheritDoc} */
	public String getLocalName(final int index)
		{
		// Null is the Attributes result for an out-of-range index, and here every index is out of
		// range.
		return null;
		}

	/** {@inheritDoc} */
	public String getQName(final int index)
		{
		return null;
		}

	/** {@inheritDoc} */
	public String getType(final int index)
		{
		return null;
		}

	/** {@inheritDoc} */
	public String getType(final String attr)
		{
		return null;
		}

	/** {@inheritDoc} */
	public String getType(
		final String namespace, final String attr)
		{
		return null;
		}

	/** {@inheritDoc} */
	public String getURI(final int index)
		{
		return null;
		}

	/** {@inheritDoc} */
	public String getValue(final int index)
		{
		return null;
		}

	/** {@inheritDoc} */
	public String getValue(final String attr)
		{
		return null;
		}

	/** {@inheritDoc} */
    public String getValue(final String namespace, final String attr)
    	{
    	return null;
    	}
	}
