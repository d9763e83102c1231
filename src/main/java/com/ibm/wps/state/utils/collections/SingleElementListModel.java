package com.ibm.wps.state.utils.collections;

/**
 * List model over exactly one element, fixed at construction; the constructor accepts null and
 * does not check it.
 */
public class SingleElementListModel<T>
extends AbstractSingleElementListModel<T>
{
//Group: 1. Static Data
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

//Group: 2. Instance Data
	protected final T element;

//Group: 6. Protected Methods
	/* (non-Javadoc)
	 * @see com.ibm.wps.state.utils.collections.AbstractSingleElementListModel#getElement()
	 */
	protected T getElement()
	{
		return element;
	}

//Group: 8. Public Constructors
	/**
	 * Constructor
	*/
	public SingleElementListModel(final T element)
	{
		this.element = element;
	}

}
