package com.ibm.wps.util;

import java.util.Iterator;

/**
 * Provides a means to access a set of name/value pairs.<BR>
 */

public abstract class NameValuePairs {
    
	/**
	 * The count of entries is defined by the subclass.
	 */
	public abstract int size();
	/**
	 * Get selected String
	 * @param aName identifier for the String of interest
	 * @return found String, or null
	 */
	public String getString(String aName) {
		// Only the first value of a multi-valued name is returned.
		return getValue(aName);
	}

	/**
	 * Get selected String or specified default if not found
	 * @param aName identifier for the String of interest
	 * @param aDefault default to return if string not found
	 * @return found String, or aDefault
	 */
	public String getString(String aName, String aDefault) {
		String result = getValue(aName);
		if (result == null) result = aDefault;
		return result;
	}

    /**
     * Get all Strings with specified key
     * @param aName key of interest
     * @return Strings with specified key
     */
    public String[] getStrings(String aName) {
        return getValues(aName);
    }

	/**
	 * Get selected Integer
	 * @param aName identifier for the Integer of interest
	 * @return found integer, or null
	 */
	public Integer getInteger(String aName) {
		return getInteger(aName, null);
	}

	/**
	 * Get selected Integer or specified default if not found
	 * @param aName identifier for the Integer of interest
	 * @param aDefault default to return if integer not found
	 * @return found integer, or aDefault
	 */
	public Integer getInteger(String aName, Integer aDefault) {
		Integer result = aDefault;
		String value = getValue(aName);
		// A value that is present but not numeric throws NumberFormatException. Only an absent
		// name yields the default.
		if (value != null)
			result = Integer.valueOf(value);
		return result;
	}

	/**
	 * Get selected int or specified default if not found
	 * @param aName identifier for the Integer of interest
	 * @param aDefault default to return if integer not found
	 * @return found integer, or aDefault
	 */
	public int getInteger(String aName, int aDefault) {
		int result = aDefault;
		String value = getValue(aName);
		// Same rule as above: only absence gives aDefault, and a bad value throws.
		if (value != null)
			result = Integer.parseInt(value);
		return result;
	}

	/**
	 * Get selected Boolean
	 * @param aName identifier for the Boolean of interest
	 * @return found Boolean, or null
	 */
	public Boolean getBoolean(String aName) {
		return getBoolean(aName, null);
	}

	/**
	 * Get selected Boolean or specified default if not found
	 * @param aName identifier for the Boolean of interest
	 * @param aDefault default to return if boolean not found
	 * @return found boolean, or aDefault
	 */
	public Boolean getBoolean(String aName, Boolean aDefault) {
		Boolean result = aDefault;
		String value = getValue(aName);
		// Parsing is left to StringUtils.booleanOf. The default applies only when the name is
		// absent.
		if (value != null)
			result = StringUtils.booleanOf(value);
		return result;
	}

	/**
	 * Get selected boolean or specified default if not found
	 * @param aName identifier for the boolean of interest
	 * @param aDefault default to return if boolean not found
	 * @return found boolean, or aDefault
	 */
	public boolean getBoolean(String aName, boolean aDefault) {
		// Boxes the default so both overloads share one lookup path.
		return getBoolean(aName, aDefault ? Boolean.TRUE : Boolean.FALSE);
	}

	
	/**
	 * Implements ability to iterate over set of name/values pairs.
	 * @return Iterator over set of keys
	 */
	public abstract Iterator names();
	
	/**
	 * @see #names()
	 */
	public final Iterator keys()
	{
		// Final so that it can never diverge from names().
		return names();
	}
	
	
	/**
	 * Sets the parent name/value pairs.
	 * @param aParent the parent
	 */
	public void setParent(NameValuePairs aParent)
	{
		// Lookups in this class never consult iParent; it is only stored here and is protected for
		// subclasses.
		iParent = aParent;
	}
	
	protected NameValuePairs()
	{
		super();
	}
	
	
	/**
	 * @param aName key of interest
	 * @return all values with the specified key, or null
	 */
	protected abstract String[] getValues(String aName);
	
	

	// Private methods:
	private String getValue(String aName)
    {
        String result = null;
        String[] values = getValues(aName);
        // A null array and an empty array both count as absent.
        if (values != null  &&  values.length > 0) result = values[0];
        return result;
    }

    protected NameValuePairs iParent;	
}
