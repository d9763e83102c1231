package com.ibm.portal;

import javax.xml.transform.TransformerException;

/**
 * Wrapper for {@link javax.xml.transform.TransformerException}s occuring during serialization/deserialization to 
 * <code>xml</code>.
 */ 
public class TransformerModelException
	extends WrappedModelException
{
	
	// Constants ----------------------------------------------------
	
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	/**
	 * Fixed value; changing it makes previously serialized instances fail to deserialize.
	 */
	private final static long serialVersionUID = 7L;

	// Attributes ----------------------------------------------------

	private final TransformerException cause; // NOPMD: serialized field

	// Constructors -------------------------------------------------

	/**
	 * Constructs a new {@link TransformerModelException} wrapping
	 * the specified {@link javax.xml.transform.TransformerException} exception.
	 * 
	 * @param cause the {@link javax.xml.transform.TransformerException} to wrap.
	 */
	public TransformerModelException( TransformerException cause )
	{
		// The superclass derives localization from the cause, using it directly when it implements
		// Localized or decorating it otherwise.
		super( cause );
		// Kept with its narrower type so getCause can return TransformerException without a cast.
		this.cause = cause;
	}
	
	// ModelException implementation ---------------------------------
	
	/**
	 * Returns the wrapped {@link javax.xml.transform.TransformerException}.
	 * 
	 * @return the wrapped {@link javax.xml.transform.TransformerException}. 
	 */
    public TransformerException getCause()
    {
		// The same object that was handed to the superclass constructor.
		return this.cause;
	}

}
