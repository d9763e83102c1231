/*
 * Base chain node shared by the object-keyed tables. Subclasses add a typed value, and next links
 * entries within one bucket.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

public abstract class ObjectHashObject {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	ObjectHashObject next; 
	Object key;

}
