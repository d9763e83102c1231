package com.ibm.wps.propertybroker.core.wire;

import java.util.Map;

/**
 * The corresponding modification interface for the <code>Wire</code>
 * class.
 * 
 */
public interface WireController extends Wire
{
	/**
	 * Sets the source container.
	 */
	public void setSourceContainerId(Object sourceContainer);	
	
	/**
	 * Sets the target container to which the target property or action 
	 * belongs to.
	 */
	public void setTargetContainerId(Object targetContainer);
	
	/**
	 * Sets the source entity id from which the source property originates.
	 */
	public void  setSourceEntityId(Object owningEntityId);

	/**
	 * Sets the target entity id for which the target property or action 
	 * belongs to.
	 */
	public void setTargetEntityId(Object targetEntityId);
	
	/**
	 * Sets the source entity definition id.
	 */
    public void setSourceDefinitionId(Object definitionId);

	/**
	 * Sets the target entity definition id.
	 */
	public void setTargetDefinitionId(Object definitionId);
	
	/**
	 * Sets the set of constant parameters associated with 
	 * the wire.
	 */
	public void setConstantParameters(Map constantParameters);

	/**
	 * Sets the source property name.
	 */
	public void setSourcePropertyName(String sourcePropertyName);	
	
	/**
	 * Source action name the wire originates from.
	 */
	public void setSourceActionName(String name);
	
	/**
	 * Name of the parameter on the action that will be bound to the user selected 
	 * property.
	 */
	public void setSourceParameterName(String parameterName);

	/**
	 * Sets the name of the target property.
	 */
	public void setTargetPropertyName(String targetPropertyName);	

	/**
	 * Sets the name of the targeted action.
	 */
	public void setTargetActionName(String targetAction);
	
	/**
	 * Name of the action parameter that will be set on the target application.
	 */
	public void setTargetParameterName(String parameterName);

	/**
	 * Sets whether this wire applies to all authenticated users or not.
	 */
	public void setAppliesToAllAuthenticatedUsers(boolean appliesToAllAuthUser);

	
	/**
	 * Sets whether this wire applies to all users or not.
	 * 
	 */
	public void setAppliesToAllUsers(boolean appliesToAllUsers);
	
	/**
	 * Sets the type of this wire.
	 */
	public void setType(WireType type);

	/**
	 * Determines whether this wire can be used in production mode.
	 * NOTE: This is only a validity check and cannot guarantee proper wiring at runtime.
	 */
	public boolean  validateWire();	
}
