/*
 * Adds per-request control to SerializationManager's lookups. reset binds request-scoped services
 * before the manager is used. add serializes a state holder, or reuses the cached serialization of
 * its model, and can make the result the global base.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.ModelException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.docmanager.exceptions.GlobalBaseAlreadyAssignedException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface SerializationController extends SerializationManager {
	public void reset(HttpServletRequest request, HttpServletResponse response) throws IOException, StateException, ModelException ;

    public  SerializedDocument add(StateHolder model, Boolean globalize) throws OutputMediatorException, IOException, GlobalBaseAlreadyAssignedException;
}
