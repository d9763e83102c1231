/*
 * Fixed set of four wire kinds; code outside this class cannot call the private constructor, and
 * toString returns the name each constant was built with.
 */
package com.ibm.wps.propertybroker.core.wire;

import java.io.Serializable;

/**
 * Defines all possible wire types that can exist in the system.
 * 
 */
public class WireType implements Serializable
{
	private final String type;

	private WireType(String type)
	{
		this.type = type;
	}

	public String toString()
	{
		return this.type;
	}

	/**
	 * Each name pairs a source kind with a target kind, property or action; equals is not
	 * overridden, so comparison is by identity.
	 */
	public static final WireType PROPERTY_TO_ACTION_WIRE = new WireType("PROPERTY_TO_ACTION_WIRE");

	public static final WireType PROPERTY_TO_PROPERTY_WIRE = new WireType("PROPERTY_TO_PROPERTY_WIRE");
	
	public static final WireType ACTION_TO_PROPERTY_WIRE = new WireType("ACTION_TO_PROPERTY_WIRE");
	
	public static final WireType ACTION_TO_ACTION_WIRE = new WireType("ACTION_TO_ACTION_WIRE");
	
}
