package com.ibm.wps.propertybroker.core.wire;

import java.io.Serializable;
import java.util.Map;

/**
 * A wire represents a <code>Property</code> connection between a source and
 * target property or action. Several connections types exist and are regrouped in
 * the class <code>WireType</code>. This interface exposes all data necessary to a caller to use an
 * instance of a <code>Wire</code>. For modification purposes, 
 * the <code>WireController</code> interface extends this interface and
 * exposes the setters methods.
 */
public interface Wire extends Serializable
{
	/**
	 * Gets the user id that owns of the instance of this wire.
	 * This property is to be used for managing a wire (e.g. deleting it, modifying its name).
	 */
	public Object getUserId();
	
	/**
	 * Gets the user object for which this wire was instantiated.
	 * This property is to be used for establishing access context when performing  
	 * user transforms.
	 */
	public Object getUser();
	
	/**
	 * Retrieves the source container from which the source property is 
	 * originating. May return null.
	 */
	public Object getSourceContainerId();
	
	/**
	 * Retreives the target container to which the target property or action 
	 * belongs to. May return null if the target container is not yet known.
	 */
	public Object getTargetContainerId();
	
	/**
	 * Retrieves the source entity id that owns the source property being consumed. Note that this 
	 * property will be set to null if the source property comes from a generic 
	 * source. 
	 */
	public Object getSourceEntityId();
	
	/**
	 * Retreives the target entity id for which the target property or action 
	 * belongs to.
	 */
	public Object getTargetEntityId();

	/**
	 * Definition id associated with the source entity.
	 * Note that this value can be null. 
	 */
	public Object getSourceDefinitionId();

	/**
	 * Definition id associated with the target entity.
	 * Note that this value can be null. 
	 */
	public Object getTargetDefinitionId();
	
	/**
	 * Retrieves the set of constant parameters associated with 
	 * the wires.
	 */
	public Map getConstantParameters();

	/**
	 * Retrieves the source property name. A source property name must exits unless 
	 * this source properties describes an action to action type wire.
	 */
	public String getSourcePropertyName();
	
	/**
	 * Retreives the name of the target property.
	 */
	public String getTargetPropertyName();	

	/**
	 * Retrieves the name of the targeted action.
	 */
	public String getTargetActionName();

	/**
	 * Name of the action parameter that will be set on the target application.
	 */
	public String getTargetParameterName();

	/**
	 * Returns the flag that indicates if this wire applies to all authenticated users
	 * or not.
	 * 
	 */
	public boolean appliesToAllAuthenticatedUsers();

	/**
	 * Returns the flag that indicates if this wire applies to all users
	 * or not.
	 * 
	 */
	public boolean appliesToAllUsers();
	
	/**
	 * The type of connections that can be made between a property of a source
	 * consumer or producer and a property or action on the target.
	 */
	public WireType getType();

	/**
	 * Source action name the wire originates from.
	 */
	public String getSourceActionName();
	
	/**
	 * Name of the parameter on the action that will be bound to the user selected 
	 * property.
	 */	
	public String getSourceParameterName();
	
	/**
	 * Unique identifier for the wire instance. This identifier is opaque to the caller
	 * but tied to a specific implementation.
	 */
	public Object getId();
}
