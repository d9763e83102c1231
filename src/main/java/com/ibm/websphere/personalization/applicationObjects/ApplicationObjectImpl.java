/*
 * Holds an application object's name, context key and class name, all changeable through setters.
 * isValid checks that all three are usable. Equality and hashing depend on the name alone, so two
 * instances with the same name but different keys or classes count as equal.
 */
package com.ibm.websphere.personalization.applicationObjects;

/**
 *  Simple ApplicationObject holding a name, a context key and a class name.
 *  Equality is decided by the name alone.
 */
public class ApplicationObjectImpl implements ApplicationObject {

	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724S31, " + (char) 169 + " Copyright Sample Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private String name;
	private String key;
	private String className;

	public ApplicationObjectImpl(String name, String key, String className ) {
		this.name = name;
		this.key = key;
		this.className = className;
	}
	
	public String getClassName() {
		return className;
	}
	
	public void setClassName( String className ) {
		this.className = className;
	}


	public String getContextKey() {
		return key;
	}
	
	public void setContextKey( String key ) {
		this.key = key;
	}
	
	public String getApplicationObjectName() {
		return name;
	}
	
	public void setApplicationObjectName( String name ) {
		this.name = name;
	}
	
	/**
	 * Requires a non-empty name and non-null key and class name. An empty key or class name still
	 * passes, so ("a", "", "x") is valid but ("", "k", "c") is not.
	 */
	public boolean isValid() {
		if( name == null || name.length() <= 0 || key == null || className == null )
			return false;
		return true;
	}
	
	public boolean equals( Object o ) {
		boolean equal = o instanceof ApplicationObjectImpl ;
		if( equal ) {
			ApplicationObjectImpl o2 = (ApplicationObjectImpl)o;
			// Two null names are equal; a non-null name is compared with String.equals, and the
			// key and class name are ignored.
			equal = (name == null && o2.getApplicationObjectName() == null) || ( name != null && name.equals( o2.getApplicationObjectName() ) );
		}
		return equal;
	}

	public int hashCode() {
		// Matches equals by hashing only the name, with 0 for a null name. Calling
		// setApplicationObjectName on an instance already stored in a hash-based collection
		// changes its hash and strands it there.
		return name == null ? 0 : name.hashCode();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("ApplicationObject: ");
		// For example, ("n", "k", "c") prints "ApplicationObject: name=n, key=k, class=c", and
		// null fields print as "null".
		sb.append("name=").append(name).append(", key=").append(key).append(", class=").append( className );
		return sb.toString();
	}
}
