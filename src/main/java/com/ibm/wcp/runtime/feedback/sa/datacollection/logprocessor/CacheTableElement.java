package com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor;

import java.io.UnsupportedEncodingException;

/**
 * CacheTableElement is a class describing the structure of a cache element
 * stored in a CacheTable, tabular array. It is essentially a data structure
 * consisting of the stored information as well as a set of indexes into a
 * list of similar elements.
 *
 */
 
public class CacheTableElement {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                  "5724-E76 and " +
                                  "5724-E77, " +
                                  "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
                                  "US Government Users Restricted Rights - Use, " +
                                  "duplication or disclosure restricted by GSA ADP " +
                                  "Schedule Contract with IBM Corp.";

	/**
	 * These links are set and cleared only by CacheTable.
	 */
	public CacheTableElement prevCacheElement = null;
	public CacheTableElement nextCacheElement = null;

	/**
	 * This is the slot this element occupies in the CacheTable array, set by add.
	 */
	public int index= 0;				//token index the cache
	/**
	 * This is always in the range 0 to SECONDARY_CACHE_TABLE_COUNT - 1.
	 */
	public int simpleHashCode = 0;	//hashcode for second level indexing into the cache
	public Object value = null;
	public Object token = null;

	private boolean isTokenByteArray = true;
	private int hashCode = 0;

	// ------------------------------------------------
	// Constructor
	// ------------------------------------------------
	public CacheTableElement() {  /* empty constructor */ }

	/**
	 * CacheTableElement constructor.
	 * 
	 * @param tokenParm the cache element's identifying token
	 * @param valueParm the Object to be cached associated with the token
	 * @see initialize method in this class
	 * 
	 */
	public CacheTableElement(Object tokenParm,
									 Object valueParm)
	{
		// This form assumes the token is a byte[].
		initialize(tokenParm,valueParm, true);
	}


	/**
	 * CacheTableElement constructor.
	 * 
	 * @param tokenParm the cache element's identifying token
	 * @param valueParm the Object to be cached associated with the token
	 * @param isByteArrayParm set to true if the token is a byte[]
	 * @see initialize method in this class
	 * 
	 */
	public CacheTableElement(Object tokenParm,
									 Object valueParm,
	                         boolean isByteArrayParm)
	{
		initialize(tokenParm,valueParm, isByteArrayParm);
	}




	// ------------------------------------------------
	// Public methods
	// ------------------------------------------------
	/**
	 * repopulates the CacheElement from the given information
	 * 
	 * @param tokenParm the cache element's identifying token
	 * @param valueParm the Object to be cached associated with the token
	 * @param isByteArrayParm set to true if the token is a byte[]
	 * 
	 */
	public void initialize(Object tokenParm,
									 Object valueParm,
	                         boolean isByteArrayParm)
	{
		// The links and index are reset so that an evicted element can be reused for a new token.
		this.prevCacheElement = null;
		this.nextCacheElement = null;
		this.index = 0;

		hashCode = 1;
		token = tokenParm;
		value = valueParm;
		isTokenByteArray = isByteArrayParm;

		if (isTokenByteArray)
		{
			byte[] localByteArrayToken = (byte[]) token;

			// Tokens shorter than 16 bytes hash every byte. Longer tokens sample every length/8-th
			// byte, so a 20-byte token uses bytes 0, 2, ... 18. Tokens differing only in unsampled
			// bytes share a hash, but equals still compares every byte.
			if (localByteArrayToken.length < 16)
			{
				for (int i = 0; i < localByteArrayToken.length; i++)
				{
					// For {1,2} this gives 1*37+1 = 38, then 38*37+2 = 1408. Overflow wraps
					// silently as int arithmetic.
					hashCode = (hashCode*37) + localByteArrayToken[i];
				}
			}
			else
			{
				int skip = localByteArrayToken.length / 8;
				for (int i = 0; i < localByteArrayToken.length; i += skip)
				{
					hashCode = (hashCode * 39) + localByteArrayToken[i];
				}
			}
		}
		else
			hashCode = token.hashCode();

		// Java's % keeps the sign of the dividend, so a negative hash gives a negative remainder,
		// which is flipped below.
		simpleHashCode = hashCode % LastInFirstCheckCache.SECONDARY_CACHE_TABLE_COUNT;

		if (simpleHashCode < 0)
			simpleHashCode = -simpleHashCode;
	}




	/**
	 * overriding the equals method
	 * 
	 */
	public boolean equals(Object compareObjParm)
	{
		// The hashes are compared first so that most mismatches skip the byte-by-byte compare. The
		// argument must be a CacheTableElement.
		CacheTableElement localCacheElement = (CacheTableElement) compareObjParm;
		
		//first check the hash code
		if (hashCode != localCacheElement.hashCode)
			return false;

		// Both tokens are cast according to this element's flag, so only elements of the same
		// token kind should be compared.
		if (isTokenByteArray)
		{
			//do an expensive byte array compare
			byte[] localTokenBytes = (byte[]) token;
			byte[] localCompTokenBytes = (byte[]) localCacheElement.token;
			
			if (localTokenBytes.length != localCompTokenBytes.length)
				return false;

			for (int i = 0; i < localTokenBytes.length; i++)
				if (localTokenBytes[i] != localCompTokenBytes[i])
					return false;

			return true;
		}
		else
			return token.equals(localCacheElement.token);
	}



	/**
	 * returns the full hash code computed for the token
	 * 
	 */
	public int hashCode()
	{
		// Equal elements always have equal hashes, because equals rejects any pair whose hashes
		// differ.
		return this.hashCode;
	}   



	/**
	 * converts the CacheElement object to a printable string
	 *
	 * @return a String representing the CacheElement object where the token
	 *	all byte array fields are shown in string form
	 * 
	 */
	public String toString() 
   {
   	StringBuffer localStringBuffer = new StringBuffer();
      String localTokenString = null;

		if (isTokenByteArray) 
		{
      	try
      	{
				// Byte tokens are decoded as UTF-8 for display only.
				localTokenString = new String((byte[]) token, "UTF8");
			}
      	catch(UnsupportedEncodingException ignored) { }
      }
      else
      	localTokenString = token.toString();

      localStringBuffer.append("token = " + localTokenString);

      if (value != null)
         localStringBuffer.append("; value = " + value);

      localStringBuffer.append("; simpleHashcode = " + simpleHashCode);
      localStringBuffer.append("; hashcode = " + hashCode);
		
		if (prevCacheElement != null)
		{
			// The neighbour's token is decoded according to this element's flag, not the
			// neighbour's own.
			if (isTokenByteArray)
         {
         	try
         	{
					localTokenString = new String((byte[]) prevCacheElement.token, "UTF8");
				}
         	catch(UnsupportedEncodingException ignored) { }
			}
			else
      		localTokenString = prevCacheElement.token.toString();
		
      	localStringBuffer.append("; prevCacheElement = " + localTokenString);
		}

		if (nextCacheElement != null)
		{
			if (isTokenByteArray)
         {
         	try
         	{
					localTokenString = new String((byte[]) nextCacheElement.token, "UTF8");
				}
         	catch(UnsupportedEncodingException ignored) { }
			}
			else
      		localTokenString = nextCacheElement.token.toString();
		
      	localStringBuffer.append("; nextCacheElement = " + localTokenString);
		}

      return localStringBuffer.toString();
	}
	
	
}
