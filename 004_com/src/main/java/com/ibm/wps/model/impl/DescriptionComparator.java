package com.ibm.wps.model.impl;

import com.ibm.portal.Localized;

import java.util.Locale;

/**
 Implements a comparison of two objects based on the the value returned
 from {@link Localized#getDescription(java.util.Locale)}.

 <p>The constructor takes a {@link java.util.Locale} that is used by 
 {@link #getStringValue(Localized)} to obtain the
 description string for the given object instance.</p>
  
 @see AbstractLocalizedComparator
 */
public class DescriptionComparator extends AbstractLocalizedComparator {

	private final static String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Example Corp.";


	
	/**
	 Creates a new description comparator for the given locale.
	 The {@link java.util.Locale} is passed to the call of 
	 {@link Localized#getDescription(java.util.Locale)} in 
	 {@link #getStringValue(Localized)}.
	 */
	public DescriptionComparator(Locale aLocale) {
		
		// The superclass keeps the locale as iLocale, which getStringValue reads.
		super(aLocale);
		
	}
	
	
	

	/**
	 Returns the description of the given object, localized for the locale 
	 given to the constructor. 
	 @see com.ibm.wps.model.impl.AbstractLocalizedComparator#getStringValue(Localized)
	 @see Localized#getDescription(java.util.Locale)
	 */
	public String getStringValue(Localized anObject) {
		
		// The description comes from the object itself, localized for the locale given to the
		// constructor.
		return anObject.getDescription(iLocale);
		
	}


	
	/**
	 Compares this instance against another object by equality.
	 Returns true if the other is an instance of the same class
	 with an equal locale.
	 @param other  the object to compare with
	 @return true if this object matches the other object
	 */
	public boolean equals(Object other){
	boolean result = false;
		if (other instanceof DescriptionComparator){
			result = iLocale.equals(((DescriptionComparator) other).iLocale);
		}else{
			result = false;
		}
		return result;
	}

	public int hashCode(){
		return iLocale.hashCode();
	}
}
