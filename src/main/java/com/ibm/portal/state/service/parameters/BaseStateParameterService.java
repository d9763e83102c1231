package com.ibm.portal.state.service.parameters;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateParameterException;

import java.util.Collection;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Contract shared by all state parameter services. Every getter returns clones, so changing a
 * returned map or value array does not alter the state holder. The overloads without a StateHolder
 * read the current request's holder and throw when it cannot be found. The overloads with a
 * StateHolder throw when it is null. setPublicParameters overwrites values whose names already
 * exist. Both set and remove take effect for the rest of the current request, and clones carry
 * over to later requests. The StateHolderController may carry the caller's transaction so that
 * handlers reading the parameters join it. Implementations are Disposable, and getStateHolder
 * names the holder that the no-holder overloads act on.
 */
public interface BaseStateParameterService extends Identifiable, Disposable
{

	/**
	 * Gets the cloned public render parameters from the current state holder.
	 * 
	 * @return a non-null but possibly empty map containing the state parameters, for this state (current request)
	 * @throws com.ibm.portal.state.exceptions.StateParameterException if request or current request state holder can not be retrieved from context attributes
	 */
	public Map<QName, String[]> getPublicParameters() throws StateParameterException;

	/**
	 * Gets the cloned public render parameters corresponding to the specified qualified names from the current state holder.
	 * 
	 * @param names
	 *            qualified names of the state parameters which are to be returned.
	 * @return a non-null but possibly empty map containing the state parameters, for this state (current request)
	 * @throws com.ibm.portal.state.exceptions.StateParameterException if request or current request state holder can not be retrieved from context attributes
	 */
	public Map<QName, String[]> getPublicParameters(Collection<QName> names) throws StateParameterException;

	/**
	 * Gets the cloned public render parameters corresponding to the specified qualified names from the specified state holder.
	 * 
	 * @param names
	 *            qualified names of the state parameters which are to be returned.
	 * @param stateHolder - the state holder (request state) from which to obtain state parameters names with values 
	 * @return a non-null but possibly empty map containing the state parameters corresponding the requested names, for this state (request holder)
	 * @throws com.ibm.portal.state.exceptions.StateParameterException if stateHolder is null
	 */
	public Map<QName, String[]> getPublicParameters(Collection<QName> names, StateHolder stateHolder) throws StateParameterException;
	
	/**
	 * Gets the cloned public render parameters (all of them) from the specified state holder.
	 * 
	 * @param stateHolder - the state holder (request state) from which to obtain state parameters names with values 
	 * @return a non-null but possibly empty map containing the state parameters, for this state (request holder)
	 * @throws com.ibm.portal.state.exceptions.StateParameterException if stateHolder is null
	 */
	public Map<QName, String[]> getPublicParameters(StateHolder stateHolder) throws StateParameterException;

	/**
	 * Set public parameters for the current request. These parameters are valid
	 * throughout the rest of the current request, and clones are propagated to successive requests. Should all handlers which read the configured state
	 * parameters participate in the transaction in which the caller is running, this transaction context may be passed in the StateHolderController.
	 * 
	 * @param controller when the set is performed under certain transaction.
	 * @param parameters The parameters wished to be set. Should the parameters already exist, their values will be overwritten.
	 * @throws com.ibm.portal.state.exceptions.StateParameterException if the parameters can not be set.
	 * @see com.ibm.portal.state.service.parameters.PublicRenderParameterResolver
	 */
	public void setPublicParameters(StateHolderController controller, Map<QName, String[]> parameters) throws StateParameterException;

	/**
	 * An explicit remove of the parameters for specified attribute names. These parameters are valid
	 * throughout the rest of the current request, and clones are propagated to successive requests.
	 * Should all handlers which read the configured state parameters participate in the transaction
	 * in which the caller is running, this transaction context may be passed in the StateHolderController.
	 * 
	 * @param controller when the set is performed under certain transaction.
	 * @param names names of parameters subject to remove.
	 * @return whether the parameters were removed
	 * @throws com.ibm.portal.state.exceptions.StateParameterException if the parameters can not be removed.
	 * @see com.ibm.portal.state.service.parameters.PublicRenderParameterResolver
	 */
	public boolean removePublicParameters(StateHolderController controller, Collection<QName> names) throws StateParameterException;

	/**
	 * Get state holder instance wired to this service.
	 * 
	 * @return state holder corresponding to the current state parameter service.
	 */
	public StateHolder getStateHolder();
	
	/**
	 * @return the public render parameter resolver
	 * @see com.ibm.portal.state.service.parameters.PublicRenderParameterResolver
	 */
	public PublicRenderParameterResolver getPublicRenderParameterResolver();	
}
