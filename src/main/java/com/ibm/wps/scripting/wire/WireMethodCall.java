package com.ibm.wps.scripting.wire;

import java.io.Serializable;

/**
 * Method call wire-enabled encapsulation.<br>
 *
 * Holds method descriptor and method call arguments.
 */

public final class WireMethodCall implements java.io.Serializable
	{
    public static final String COPYRIGHT = Copyright.LONG;

	/**
	 * Method descriptor. 
	 */
	 
	 private final MethodWrapper method;
	 
	 /**
	 * Method arguments.
	 */
	 
	 private final Serializable args;
	
	/**
	 * args is kept as given and can be null.
	 */
	public WireMethodCall (MethodWrapper method, Serializable args)
		{
		this.method = method;		
		this.args = args;
		}
	
	public MethodWrapper getMethodWrapper () {return this.method;}
	/**
	 * args must be an Object[] or null for this cast to work.
	 */
	public Object[] getArguments () {return (Object[])this.args;}		
	}
