/*
 * Serializable contract for an object described by three strings: a name, a context key and a
 * class name.
 */
package com.ibm.websphere.personalization.applicationObjects;

import java.io.Serializable;

public interface ApplicationObject extends Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724S31, " + (char) 169 + " Copyright Sample Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	public String getApplicationObjectName();
	public String getContextKey();
	public String getClassName();
}
