/*
 * Wraps a URISyntaxException as a model exception whose title, description and locales come from
 * the cause, and whose getCause returns the cause under its own type.
 */
package com.ibm.portal;

import java.net.URISyntaxException;

/**
 * Wrapper for {@link java.net.URISyntaxException}s occuring during serialization/deserialization to
 * <code>xml</code>.
 */
public class URISyntaxModelException
	extends WrappedModelException
{
	////////////////////////////////////////////////////////////////////////////
	// Constants
        
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	/**
	 * Fixed version number; changing it stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 7L;

	////////////////////////////////////////////////////////////////////////////
	// Instance Members
	
	private final URISyntaxException cause;

	////////////////////////////////////////////////////////////////////////////
	// Constructors
	
	/**
	 * Constructor
	 */
	public URISyntaxModelException( URISyntaxException cause )
	{
		// The superclass takes its localization from the cause, or from a ThrowableLocalized
		// decorator wrapping it.
		super( cause );
		// Kept so getCause can return the narrower type without a cast.
		this.cause = cause;
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Public Methods
	
	/**
	 * Returns the underlying <code>URISyntaxException</code>.
	 */
    public URISyntaxException getCause()
    {
		return this.cause;
	}
}
