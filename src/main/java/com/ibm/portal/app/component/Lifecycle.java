package com.ibm.portal.app.component;

import com.ibm.portal.ListModel;
import com.ibm.portal.app.exceptions.ComponentException;

/**
 * getCreateParameters describes what createInstance expects in its parameters list. Creation and
 * removal report failure as ComponentException.
 */
public interface Lifecycle
{
	public ListModel 	createInstance(ListModel parameters) throws ComponentException;
	
	/**
	 * @return a list of create instance parameters that components can use for simple
	 * associative associations or for stateful wizard flows when chained where each 
	 * component is part of a chain split by ordering list
	 */
	public ListModel 	getCreateParameters();
	
	public void 		removeInstance(String instanceID)  throws ComponentException;
}
