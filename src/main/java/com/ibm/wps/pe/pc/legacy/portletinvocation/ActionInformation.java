package com.ibm.wps.pe.pc.legacy.portletinvocation;

/**
 * Interface to convey information about the portlet action invocation.
 */
public interface ActionInformation extends
		com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation {
	/**
	 * Get the action name
	 * 
	 * @return the action name
	 */
	public String getActionName();
}
