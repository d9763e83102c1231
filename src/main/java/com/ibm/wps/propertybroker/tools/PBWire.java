/*
 * Holds the names that describe one wire, from a portlet's output property to another portlet's
 * action input parameter, and prints them as a tab-indented block; the tool's potential-wire menu
 * option prints each wire this way.
 */
package com.ibm.wps.propertybroker.tools;

import java.io.PrintStream;

/**
 * class for storing wire information components which connect
 * an output prop of a portlet with an action of another portlet.
 */
public class PBWire
{
	private String iSourcePortletName;
	private String iSourcePropertyName;
	private String iTargetPorltetName;
	private String iTargetActionName;
	private String iTargetInputParameter;
	
	
	/**
	 * The last argument is stored as the target input parameter, so callers pass the receiving
	 * parameter's name there; no argument is checked for null.
	 */
	public PBWire(String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetProperty)
	{
		iSourcePortletName = sourcePortlet;
		iSourcePropertyName = sourceProperty;
		iTargetPorltetName = targetPortlet;
		iTargetActionName = targetAction;
		iTargetInputParameter = targetProperty;

	}
	public String getSourcePortletName()
	{
		return iSourcePortletName;
	}
	
	public String getSourcePropertyName()
	{
		return iSourcePropertyName;
	}

	public String getTargetActionName()
	{
		return iTargetActionName;
	}
	
	public String getTargetInputParameter()
	{
		return iTargetInputParameter;
	}
	
	public String getTargetPortletName()
	{
		return iTargetPorltetName;
	}
	
	/**
	 * Prints the source lines before the target lines, then a blank line that separates wires
	 * printed one after another.
	 */
	public void dumpWireInformation( PrintStream stream )
	{
		stream.println(  "Wire " );
		stream.println(  "\tsource portlet \t" + iSourcePortletName );
		stream.println(  "\t\tsending    \t" + iSourcePropertyName );

		stream.println(  "\ttarget portlet \t" + iTargetPorltetName );			
		stream.println(  "\t\ttarget action  \t" + iTargetActionName );		
		stream.println(  "\t\treceiving \t"+ iTargetInputParameter);
		stream.println(  );

	}
	
}
