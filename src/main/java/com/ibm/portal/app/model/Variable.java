/*
 * Localized variable with a name, a value and a type, the type names being the string constants
 * below.
 */
package com.ibm.portal.app.model;

import com.ibm.portal.Localized;

public interface Variable extends Localized
{
	//types
	public final static String STRING = "String";
	public final static String TEXT = "text";
	
	public final static String ID = "id";
	
	
	public String getVariableName();
	public String getType();	
	
	public Object getValue();	
}
