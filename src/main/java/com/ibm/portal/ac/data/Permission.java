package com.ibm.portal.ac.data;

/**
 * A permission that can be checked by the Access Control infrastructure.
 */
public interface Permission {

	/**
	 * Returns the hashcode for this permission, which allows use in maps and sets.
	 * 
	 * @return the hashcode for this permission.
	 * 
	 * @see #equals(Object)
	 */
	public int hashCode();

	/**
	 * Returns true if the other object is a semantically equal Permission.
	 * 
	 * @param o The other object to compare with this Permission.
	 * 
	 * @return true, if the other object is semantically equal to this Permission.
	 * 
	 * @see #hashCode()
	 */
	public boolean equals(Object o);
	
}
