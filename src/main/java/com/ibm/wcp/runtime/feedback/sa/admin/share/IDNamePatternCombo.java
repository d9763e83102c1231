package com.ibm.wcp.runtime.feedback.sa.admin.share;

import com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor.AsciiString;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Holds a name together with its pattern, either as a String or as an AsciiString.
 */
public class IDNamePatternCombo implements Serializable {

	    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	 
	 public String name;
	 public String pattern;
	 public AsciiString patternAsciiString;

	 public IDNamePatternCombo()
	{
		super();
	}
	 
	 public IDNamePatternCombo(String pName, AsciiString pPattern)
	 {
	 	super();
	 	name = pName;
	 	patternAsciiString = pPattern;
	 }
	 
		/**
		 * Constructor used for initializing IDNamePatternCombo 
		 * @param pName String VariableName in Pattern
		 * @param pPattern String Pattern
		 */	 
	 public IDNamePatternCombo(String pName, String pPattern)
	 {
	 	super();
	 	name = pName;
	 	pattern = pPattern;
	 }
	 
	 /**
	  * Returns the pattern as an AsciiString, building it from the trimmed
	  * String pattern (UTF8 bytes) on first use.
	  */
	 public AsciiString getPatternasAsciiString() 
	 {
	 	// A value passed to the AsciiString constructor is returned as is, without trimming.
	 	if(patternAsciiString == null)
	 	{
	 	  try
	 	  {
	 	   // The pattern is trimmed before encoding, and the result is cached for later calls. A
	 	   // null pattern throws NullPointerException here.
	 	   patternAsciiString = new AsciiString(pattern.trim().getBytes("UTF8"));
	 	  }
		 catch(UnsupportedEncodingException mUEE)
		 {
		 }
	 	  
	 	}
	 	return patternAsciiString;
	 }
	 
}
