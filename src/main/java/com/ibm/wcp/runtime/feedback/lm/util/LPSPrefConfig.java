package com.ibm.wcp.runtime.feedback.lm.util;

import java.util.Iterator;

/**
 * Decodes backslash-octal escapes on store and passes retrieved values through valueToOctal.
 */
public class LPSPrefConfig extends PrefConfig
{
	private static final String COPYRIGHT  = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
		"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government "+
		"Users Restricted Rights - Use, duplication or disclosure restricted "+
		"by GSA ADP Schedule Contract with IBM Corp.";
        

    //                                        
    //                       Public           
    //                  Methods and Members   
	//                                        
	//                                        
	
	public 
	LPSPrefConfig ()
	{
		return;
	}

	public 
	LPSPrefConfig (boolean loadConfig)
	{
		// Each loaded value is read through getStringValue and stored back through addKeyValue, so
		// octal escapes in the loaded configuration end up decoded.
		super (loadConfig);
		
		// convert octal values found in the main hash table
		Iterator pKeys = getKeys("*");
		while (pKeys.hasNext())
		{
			String strKey = (String)pKeys.next();

			String strValue = getStringValue(strKey);

			if (strValue != null)
				addKeyValue (strKey, strValue);
		}
	} // LPSPrefConfig ()
	
	public void
	addKeyValue (String strKey, String strValue)
	{
		// A null value throws NullPointerException inside valueFromOctal, because the string's
		// length is taken.
		String strTemp = valueFromOctal (strValue);

		// store the replaced value
		super.addKeyValue (strKey, strTemp);
	} // addKeyValue ()

	public String
	getStringValue (String strKey)
	{
		String strTemp = super.getStringValue (strKey);
		if (strTemp != null)
			// convert the unicode characters into an octal representation
			strTemp = valueToOctal (strTemp);

		return strTemp;
	} // getStringValue ()


	public static boolean 
	isOctal (char ch)
	{
		return (	(ch == '0')
				||	(ch == '1')
				||	(ch == '2')
				||	(ch == '3')
				||	(ch == '4')
				||	(ch == '5')
				||	(ch == '6')
				||	(ch == '7'));
	} // isOctal ()
		
		
	/**
	 * A backslash followed by one to three octal digits becomes the char with that value, so
	 * "\101" gives 'A' (65). A fourth digit stays literal: "\1012" gives "A2". A backslash not
	 * followed by an octal digit is kept unchanged.
	 */
	public static String 
	valueFromOctal (String strValue)
	{
		// decode any octal values
		String strNewValue = "";
		
		int nLength = strValue.length();
		
		char[] och = new char [1];
		
		for (int i=0; i < nLength; i++)
		{
			char ch = strValue.charAt (i);
			
			if (ch == '\\')
			{
				String strOctal = "";
				
				int j = 1;
				
				// skip leading '\' if present		
				for (j=1; j <= 3 && i + j < nLength; j++)
				{
					och[0] = strValue.charAt (i + j);
					if (isOctal (och[0]))
						strOctal += och[0];
					else
						break;
				}
				
				// if we have an octal value, convert it
				if (strOctal.length() != 0)
				{
					// On every exit of the loop above, j - 1 equals the number of digits consumed,
					// so this skips exactly those digits.
					i += j - 1;
					
					
					int length = strOctal.length();
					int power = length - 1;
					
					// convert from base 8 back to decimal
					int decimal = 0;
					for (int x=0; x < length; x++)
					{
						och[0] = strOctal.charAt(x);
						String strChar = new String (och);
						
						try {
							// power counts down from the most significant digit: "101" gives 1*64
							// + 0*8 + 1*1 = 65.
							decimal += (Integer.parseInt (strChar) * (int)(Math.pow(8, power--)));
						} catch (NumberFormatException e) {
							// continue execution
						}
					}
					
					// set the updated character
					ch = (char)decimal;
				}
			}
				
			strNewValue += ch;
		}
		
		return strNewValue;
	} // valueFromOctal ()
	
	public static String 
	valueToOctal (String strValue)
	{
		// encode characters as octal values
		String strNewValue = "";
		
		int nLength = strValue.length();
		
		for (int i=0; i < nLength; i++)
		{
			char ch = strValue.charAt (i);
			if ((ch >= 0)
					&& (ch <= 127)
					&& !(Character.UnicodeBlock.BASIC_LATIN.equals(Character.UnicodeBlock.of(ch))))					
			{
				String strOctal = "";
				
				int value = ch;
				// convert to octal from base 10
				while (value != 0)
				{
					int i1 = value / 8;
					int i2 = value % 8;			// get the ones place
					
					strOctal = Integer.toString(i2) + strOctal;	// add to beginning
					value = i1;
				}
				
				// Pads to three digits, so 10 becomes "12" and then "012".
				while (strOctal.length() < 3)
					strOctal = "0" + strOctal;
				
				// set the updated character
				strNewValue += ("\\" + strOctal);					
			}
			else
			{
				strNewValue += ch;
			}
		}
		
		return strNewValue;
	} // valueToOctal ()
}
