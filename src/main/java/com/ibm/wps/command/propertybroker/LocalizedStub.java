package com.ibm.wps.command.propertybroker;

import java.util.Locale;

/** 
* Data Transfer Object holding localized values
*/
public class LocalizedStub
{
	/**
	 * The fields are package-private, so classes in this package can reach them without the
	 * accessors.
	 */
	Locale   locale = null;
	String Descripten = null;
	String Title = null;

	/**
 	* Returns the description of this object
 	*/

	public String getDescripten() {
		return(Descripten);
	}

	/**
 	* Returns the locale 
 	*/

	public Locale getLocale() {
		return(locale);
	}

	/**
 	* Returns the title
 	*/
 	
	public String getTitle(){
		return(Title);
	}

	/**
 	* Sets the description
 	*/

	public void setDescripten(String descripten) {
		Descripten = descripten;
	}

	/**
 	* Sets the locale 
 	*/

	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	/**
 	* Sets the title
 	*/

	public void setTitle(String title)  {
		Title = title;
	}


}
