/*
 * Lets callers read and replace a component instance's variables, held as a ListModel.
 */
package com.ibm.portal.app.component;

import com.ibm.portal.ListModel;
import com.ibm.portal.app.exceptions.ComponentException;

public interface Variability
{
	public ListModel  getVariables(String instanceID);
	public void 	  setVariables(String instanceID, ListModel listModel) throws ComponentException;
	
}
