package com.ibm.wps.state.utils.clone;

/**
 * As <code>java.lang.Cloneable</code> is a marker interface only
 * this interface provides a more readable method and a return type
 * that is more meaningfull. Implementors usually return the proper
 * subtype in place of Object.
 * 
 */
public interface Cloneable {
	
	/**
	 * This method should clone the actual object.
	 * 
	 * @return a clone copy of this object
	 */
	Object clone() throws CloneNotSupportedException;

}
