package com.ibm.wps.pe.om.definition;

import com.ibm.wps.util.RemoteCacheInfo;

import java.util.Locale;

import org.apache.pluto.om.common.ParameterSet;

/**
 * Enhancements to the object model portlet
 * definition interface.
 */
public interface PortletDefinition
    extends org.apache.pluto.om.portlet.PortletDefinition
{
	/**
	 * Returns whether the portlet definition is active or not. 
	 * @return whether the portlet definition is active or not
	 */
	public boolean isActive();
	
	/**
	 * Returns whether the portlet definition is standard compliant or not. 
	 * @return whether the portlet definition is standard compliant or not
	 */
	public boolean isStandard();
	
     /**
	 * Returns the parameter set; this extends the facility in the base
	 * PortletDefinition interface by providing access to the mutable
	 * ParameterSet which allows modification of the parameter set.
	 * @return the parameter set.
	 */	
	public ParameterSet getInitParameterSet();
	
	/**
	 * Returns the portlet's default locale. 
	 * @return the portlet's default locale.
	 */
	public Locale getDefaultLocale();
	
    /**
     * Return the scope of the portlet's remote cache setting.
     */
    public RemoteCacheInfo.Scope getRemoteCacheScope();

    /**
     * Return whether the portlet's remote cache setting is dynamic.
     */
    public boolean getRemoteCacheDynamic();    
	
}
