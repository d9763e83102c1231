/*
 * Portlet command contract adding nothing beyond the inherited portlet ID setter.
 */
package com.ibm.wps.scripting.cmdifce.portlets;

public interface DeletePortletCommand extends PortletsCommand {
}
