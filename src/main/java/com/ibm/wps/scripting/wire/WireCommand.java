/*
 * Collects a named command and the ordered list of method calls recorded on it, each stored as a
 * WireMethodCall that pairs a method descriptor with its arguments.
 */
package com.ibm.wps.scripting.wire;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Container command wire-enabled encapsulation.<br>
 */

public final class WireCommand implements java.io.Serializable
	{
    public static final String COPYRIGHT = Copyright.LONG;

	/**
	 * Command name.
	 */
	 
	private final String command_name;
	
	/**
	 * List of WireMethodCall.
	 */
	 
	private List method_stack;
		
	public WireCommand (String ifce)
		{
		this.command_name = ifce;		
		this.method_stack = new ArrayList();
		}
			
	// Accessors
	
	public final String getCommandName () {return this.command_name;}
	
	// Mutators
	
	public final void addMethodCall (MethodWrapper method, Serializable args)
		{ 
		this.method_stack.add (new WireMethodCall (method, args));
		}
		
	public final List getCalledMethods ()
		{ 
		// Returns the internal list itself, so later addMethodCall calls show up in it and callers
		// can change it directly.
		return this.method_stack;
		}
	}
