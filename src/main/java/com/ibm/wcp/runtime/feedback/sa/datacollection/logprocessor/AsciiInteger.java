package com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor;

/**
 * AsciiInteger serves as a 8-bit interger wrapper always anticipating US-ASCII
 * data. Although 16-bit data can be stored from the valueOf methods, the
 * purpose of this class is to treat that data as a stream of 8-bit bytes.
 */
 
public class AsciiInteger {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                  "5724-E76 and " +
                                  "5724-E77, " +
                                  "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
                                  "US Government Users Restricted Rights - Use, " +
                                  "duplication or disclosure restricted by GSA ADP " +
                                  "Schedule Contract with IBM Corp.";

	private int integerValue;



	// ------------------------------------------------
	// Constructor
	// ------------------------------------------------
	/**
	 *  AsciiInteger constructor.  Wraps the given integer in an AsciiInteger object.
	 */
	public AsciiInteger(int integerParm) 
	{
		integerValue = integerParm;
   }



   // ------------------------------------------------
	// Class methods
	// ------------------------------------------------
	/**
	 *  parseInt returns the integer value represented by the specified AsciiString
	 */
	public static int parseInt(AsciiString intStringParm) throws java.lang.NumberFormatException
	{
		// A leading '-' or '+' is accepted, and every other byte must be an ASCII digit or
		// NumberFormatException is thrown. For example, " -42 " parses to -42.
		int localInt = 0;
		int localBeginDigit = 0;
		boolean localNegative = false;
		// trim() changes the caller's AsciiString in place and removes only spaces (0x20). Tabs
		// and other whitespace stay and then fail the digit check.
		intStringParm.trim();

		byte[] localByteArray = intStringParm.getBytes();
		// An empty or all-blank string has no bytes, and getBytes returns null for it.
		if (localByteArray == null)
			throw new NumberFormatException();

		if (localByteArray[0] == '-') 
		{
			localNegative = true;
			localBeginDigit = 1;
		} 
		else if (localByteArray[0] == '+') 
		{
			localBeginDigit = 1;
		} 

		for (int i = localBeginDigit ; i < localByteArray.length ; i++)
		{
			if (localByteArray[i] < '0' || localByteArray[i] > '9')
				throw new NumberFormatException();  
		     // This is decimal accumulation. For "305" the value goes 0, then 3, then 30, then
		     // 305.
		     localInt = localInt * 10 + (localByteArray[i] - '0');
		}

	   // The sign is applied once, after all digits have been read.
	   return localNegative ? -localInt : localInt;
	}



	// ------------------------------------------------
	//public methods
	// ------------------------------------------------
	/**
	 *  toAsciiString converts the integer to an AsciiString object
	 */
	public AsciiString toAsciiString() 
	{
	   return AsciiString.valueOf(integerValue);
	}


	/**
	 *  toString converts the integer to a String object
	 */
	public String toString() 
	{
	   return String.valueOf(integerValue);
	}


	/**
	 *  equals compares a AsciiInteger object to the given AsciiInteger object.
	 */
	public boolean equals(Object compareObjParm) 
	{
		// The argument is cast without a type check, so only another AsciiInteger may be passed.
		AsciiInteger localInteger = ((AsciiInteger) compareObjParm);
		return(integerValue == localInteger.intValue());
	}        


	/**
	 *  intValue returns the wrapper integer value
	 */
	public int intValue() 
	{
		return this.integerValue;
	}        

	
	/**
	 *  hashCode the hashcode for AsciiInteger objects
	 */
	public int hashCode() 
	{
		// The hash is the wrapped value itself, which keeps it consistent with equals.
		return integerValue;
	}

}
