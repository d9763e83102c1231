package com.ibm.websphere.personalization.ui.beanmr;

/**
 * NodeReference bean
 */
public class NodeReference
{

	private static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - "
			+ "All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor.";

	/**
	 * Set only by the constructor, with no public setter, so the value is fixed after
	 * construction.
	 */
	private String _uuidValueString;

	/**
	 * This constructor takes in a string in UUID format.
	 * 
	 * @param uuidString The supplied string in format of a UUID.
	 */
	public NodeReference(String uuidString)
	{
		// No format check is made. Any string, including null or a non-UUID value, is stored and
		// returned unchanged by toString().
		setUuidString(uuidString);
	}

	private void setUuidString(String uuidValueString)
	{
		this._uuidValueString = uuidValueString;
	}

	private String getUuidString()
	{
		return this._uuidValueString;
	}

	/**
	 * Returns the UUID value of the node reference.
	 */
	public String toString()
	{
		return getUuidString();
	}
}
