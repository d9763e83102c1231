/*
 * Holds a transformation's name and description in plain mutable fields with no validation; unlike
 * the portlet info, there is no object ID.
 */
package com.ibm.wps.pe.mgr;

/**
 * Class representing an implementation of TransformationInfo
 * 
 */
public class TransformationInfoImpl implements TransformationInfo
{

	private String transformationName = null;
	private String transformationDescription = null;

	/**
	 * Constructor using a default description
	 */
	public TransformationInfoImpl(String name)
	{
		// Chains to the two-argument constructor with a fixed placeholder description.
		this(name, "no description available");   //$NON-NLS-1$
	}

	/**
	 * Explicit Constructor
	 */
	public TransformationInfoImpl(String name, String description)
	{
		// Both values are stored exactly as given, null included.
		this.transformationName = name;
		this.transformationDescription = description;
	}

	/**
	 * @see com.ibm.wps.pe.mgr.TransformationInfo#getDescription()
	 */
	public String getDescription()
	{
		return this.transformationDescription;
	}

	/**
	 * @see com.ibm.wps.pe.mgr.TransformationInfo#getName()
	 */
	public String getName()
	{
		return this.transformationName;
	}

	/**
	 * @see com.ibm.wps.pe.mgr.TransformationInfo#setDescription(String)
	 */
	public void setDescription(String description)
	{
		this.transformationDescription = description;
	}

	/**
	 * @see com.ibm.wps.pe.mgr.TransformationInfo#setName(String)
	 */
	public void setName(String name)
	{
		this.transformationName = name;
	}
}
