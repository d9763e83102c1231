package com.ibm.wps.state.information;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;

/** 
 * Provides access to all the information the portlet container services asks for
 * via the InformationProvider interface. In addition to InformationProvider,
 * this interface gives access to the current state holder controller.
 */
public interface ModifiableInformationProvider extends InformationProvider {

	/**
	 * Gets the current controller for the portlet.
	 * 
	 * @return the current controller for the portlet.
	 * @throws StateNotInRequestException if the current controller is not accessed in a request context.
	 * @throws StateNotWriteableException if the current controller cannot be modified.
	 */
	public StateHolderController getController()
			throws StateNotInRequestException, StateNotWriteableException;

}
