/*
 * Keys must supply equals and hashCode for Hashtable lookup, and a creation time that ObjectCache
 * compares against its maximum age.
 */
package com.ibm.wps.ac.cache;

public abstract interface ObjectCacheKey {

  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public abstract boolean equals( Object aObject );
	public abstract int hashCode();
	public abstract long getTimeCreated(); 
	
}
