/*
 * Gives code that holds a state manager service its action ID handler and its fragment path
 * selector service.
 */
package com.ibm.wps.state.services;

import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.services.selection.FragmentPathSelectorService;

public interface InternalStateManagerService
{

	public ActionIdHandler getActionIdHandler();

	public FragmentPathSelectorService getPathSelectorService();

} // -------------------------------------------------- InternalStateManagerService
