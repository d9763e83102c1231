/*
 * Gives access to a Controller through a single getter.
 */
package com.ibm.cei;

public interface ControllerProvider {

	public Controller getController();

}
