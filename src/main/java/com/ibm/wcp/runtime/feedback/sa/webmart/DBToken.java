/*
 * Holds one token: a database ID, a type code, a value (String, byte array or any object) capped
 * at maxLength, and an optional DBTokenLocatorHelper. Equality and hashing use the byte-array
 * value, and the hash is cached in the hashcode field, where 0 means not yet computed. Clones copy
 * each field but share the value and helper references. runBatch, resetBlock and resetHelper
 * forward to the helper when one is set and otherwise do nothing.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.SQLException;

public class DBToken extends ListItem
{
	private long lID;
	private int iTokenType;
	private Object theObject = null;
	private int iObjectDataType;
	/**
	 * Cached hash; 0 doubles as not computed, so a value whose hash works out to 0 is recomputed
	 * on every call.
	 */
	protected int hashcode = 0;
	protected DBTokenLocatorHelper tokenLocatorHelper = null;

	/**
	 * Cap applied by the String and byte[] setters, in characters and bytes respectively; copyAll
	 * does not copy it, so clones keep the default.
	 */
	protected int maxLength = 250;


	//************************************************************************
	// LOGGING UTILITIES
	//************************************************************************

	private static Logger logger = new Logger(
		"com.ibm.wcp.runtime.feedback.sa.webmart.DBToken", // name of this class
		"WebMart"); // name of the subcomponent


	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. " +
	"2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
	"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append ("Token ID = ");
		sb.append (this.lID);
		sb.append (" Token Type = ");
		sb.append (this.iTokenType);
		sb.append (" ObjectDataType = ");
		sb.append (this.iObjectDataType);
		sb.append (" hashcode = ");
		sb.append (this.hashcode);
		return sb.toString();
	}

	/**
	 * Tokens can be cloned in order to carry the information about the token
	 * (i.e. ID and TokenType) when the same token may go through different paths
	 */
	public static DBToken clone(DBToken aDBToken)
	{
		// A null argument yields a fresh token with zero ID and no value.
		DBToken newDBToken = new DBToken();
		if (aDBToken != null)
		{
			newDBToken.copyAll(aDBToken);
		}
		return newDBToken;
	}

    protected Object clone()
    {
    	return clone(this);
    }

	protected void copyAll(DBToken aDBToken)
	{
		this.lID = aDBToken.lID;
		this.iTokenType = aDBToken.iTokenType;
		this.iObjectDataType = aDBToken.iObjectDataType;
		// The value and helper are shared references, so a clone's byte array is the same array as
		// the source's.
		this.theObject = aDBToken.theObject;
		this.hashcode = aDBToken.hashcode;
		this.tokenLocatorHelper = aDBToken.tokenLocatorHelper;
	}

	public void setID(long tokenID)
	{
		this.lID = tokenID;
	}

	public long getID()
	{
		return this.lID;
	}

	public void setTokenType(int tokenType)
	{
		iTokenType = tokenType;
	}

	public int getTokenType()
	{
		return iTokenType;
	}

	public void setTokenObject(Object obj)
	{
		theObject = obj;
	}

	public void setTokenObject(String obj)
	{
		// For example, a 300-character string keeps its first 250 characters; the cached hash is
		// not cleared here, so reset() is needed before a new value gets a new hash.
		if (obj.length()>maxLength)
		{
			obj = obj.substring(0,maxLength);
		}
		theObject = obj;
	}

	public void setTokenObject(byte[] obj)
	{
		// Truncation copies into a new array; an array within the cap is stored as the same
		// reference passed in.
		if (obj.length>maxLength)
		{
			byte newObj[] = new byte[maxLength];
			System.arraycopy(obj,0,newObj,0,maxLength);
			obj = newObj;
		}
		theObject = obj;
	}

	public Object getTokenObject()
	{
		return theObject;
	}

	public void setObjectDataType(int dataType)
	{
		iObjectDataType = dataType;
	}

	public int getObjectDataType()
	{
		return iObjectDataType;
	}

	public boolean equals(Object o)
	{
		// Both tokens must hold byte arrays and o must be a DBToken; arrays of equal length and
		// hash are then compared byte by byte.
		boolean rc = false;

		if (   ( ( (byte[]) theObject).length == ( (byte []) ( (DBToken)o).getTokenObject()).length )
			&&(this.hashCode() == ((DBToken)o).hashCode())
			&& java.util.Arrays.equals((byte[]) theObject, (byte[]) ((DBToken)o).getTokenObject()) ) {

			rc = true;
		}
		else {
			rc = false;
		}

		return rc;
	}

	public int hashCode()
	{
		if (this.hashcode == 0)
		{
		    this.hashcode = hashCode((byte[])theObject);
		}

		return this.hashcode;
	}

	protected int hashCode(byte[] bytes)
	{
		if (this.hashcode == 0) {
			if (bytes != null) {
				for (int i = 0; i<bytes.length; i++) {
					// Example: bytes {1, 2} give 0*31+1 = 1, then 1*31+2 = 33; bytes are signed,
					// so values above 127 add negatively, and int overflow wraps.
					this.hashcode = (31*this.hashcode) + bytes[i];
				}
			}
		}
		return this.hashcode;
	}

	protected int hashCode(String s)
	{
		if (this.hashcode == 0) {
			if (s != null) {
				for (int i = 0; i < s.length(); i++) {
					// Writes into the same cached field as the byte version, so whichever form
					// runs first while the field is 0 fixes the hash.
					hashcode = (31 * hashcode) + s.charAt(i);
				}
			}
		}
		return this.hashcode;
	}

	/**
     * Allows the tokenLocator helper to be set. This helper will
     * be used for future access to all objects of this type
     */
    public void setTokenLocatorHelper(DBTokenLocatorHelper aHelper)
    {
		this.tokenLocatorHelper = aHelper;
	}

	public DBTokenLocatorHelper getTokenLocatorHelper()
	{
		return this.tokenLocatorHelper;
	}

	public void reset()
	{
		// Token type, data type and helper are left unchanged, and isReset does not look at them
		// either.
		this.lID = 0;
		this.theObject = null;
		this.hashcode = 0;
	}

	public boolean isReset()
	{
		if (   (this.lID == 0)
			&& (this.theObject == null)
			&& (this.hashcode == 0)) {

			return true;
		}
		return false;
	}

	// Clears the helper's cache, if a helper is set.
	public void resetHelper()
	{
		if (this.tokenLocatorHelper != null) {
			this.tokenLocatorHelper.resetCache();
		}
		return;
	}

	public void removeHelper()
	{
		this.tokenLocatorHelper = null;
	}

	public DBTokenLocatorHelper getHelper()
	{
		return this.tokenLocatorHelper;
	}

	public void runBatch() throws SQLException
	{
		if (this.tokenLocatorHelper != null) {
			this.tokenLocatorHelper.runBatch();
		}
		return;
	}

	public void resetBlock()
	{
		if (this.tokenLocatorHelper != null) {
			this.tokenLocatorHelper.resetBlock();
		}
		return;
	}
}
