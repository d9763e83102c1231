package com.ibm.wps.pe.pc.std.cmpf;

/**
 * 
 * Marker interface for portlet filters.
 * @see RenderFilter
 * @see ActionFilter
 * 
 */

public interface PortletFilter
{

}
