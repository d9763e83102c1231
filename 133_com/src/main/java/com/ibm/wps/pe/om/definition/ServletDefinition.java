package com.ibm.wps.pe.om.definition;

import com.ibm.wps.util.RemoteCacheInfo;

import java.util.Enumeration;

import javax.portlet.WindowState;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * Enhancements to the object model servlet
 * definition interface.
 */
public interface ServletDefinition
    extends org.apache.pluto.om.servlet.ServletDefinition
{
    /**
     * Returns a string representing the <code>PortletDefinition</code>,
     * that is, the abstract portlet name plus an optional portlet part name.
     * 
     * @return an abstract portlet name
     */
    public String getAbstractPortletName();

    /**
     * Returns whether the servlet is an active portlet or not. If the servlet is inactive 
     * it is assumed to be a servlet used to define MVC presentation-controllers and not
     * a portlet.
     * @return whether the servlet is active or not
     */
    public boolean isActive();
    
    
    /**
     * Returns an <code>Enumeration</code> of all the supported window states
     * for this portlet definition.
     * 
     * @return Enumeration of states
     */
    public Enumeration getSupportedStates();
    
    
    /**
     * Determines if the supplied state is included in this portlet definition's 
     * set of supported states.
     * @param state
     * @return true if supported state, false otherwise
     */
    public boolean supportsState(PortletWindow.State state);

    
    /**
     * Determines if the supplied state is included in this portlet definition's 
     * set of supported states.
     * @param windowState
     * @return true if supported state, false otherwise
     */
	public boolean supportsState(WindowState windowState);

    /**
     * Returns the bit map of listener objects known by this portlet definition.
     * 
     * @return listener bit map
     */
    public int getListeners();

    /**
     * Returns the prefix or pattern for servlet mapping.
     * @return the prefix or pattern for servlet mapping
     */
    public String getServletMapping();
    
    /**
     * Return an Integer whose value of the major version number found for the <version> element in the portlet application
     * deployment descriptor. 
     * @return integer major version number
     */
    
    public Integer getMajorVersion();
    
    /**
     * Return an Integer whose value of the minor version number found for the <version> element in the portlet application
     * deployment descriptor. 
     * @return integer minor version number
     */
    
    public Integer getMinorVersion();   

	/**
	 * Returns the boolean indicating whether the portlet content can be cached
	 * (in public proxy caches) or not.
	 * @return boolean pertaining to whether this portlet's content can be cached
	 *         or not
	 */
	public boolean isSharedCache();
	
	/**
	 * Returns the expiration value for cached portlet data
	 * @return int pertaining to the expiration value
	 */
	public int getCacheExpiration();
	
	/**
	 * Returns the set of supported content types (i.e. mime types) that this portlet declares itself to be able to support.
	 * @return ContentTypeSet containing the supported content types
	 */
	public ContentTypeSet getContentTypeSet();

    /**
     * Provides the resource bundle name for this portlet.
     * @return the string name of the resource bundle collection
     */
    public String getResourceBundleName();
    
    /**
     * Get the portlet validator class name.
     * 
     * @return  The portlet validator class name or null.
     */
    public String getValidatorClassName();
   
	/**
	 * Provides the flag, which allows to determine if the portlet is standard compliant or not. 
	 * @return boolean value
	 */
	public boolean isStandard();

    /**
     * Return whether the portlet's remote cache setting is dynamic.
     */
    public boolean getRemoteCacheDynamic();

    /**
     * Return the scope of the portlet's remote cache setting.
     */
    public RemoteCacheInfo.Scope getRemoteCacheScope();

    /**
     * @return true when the portlet supports preference hierarchies.
     */
	public boolean supportsPreferenceHierarchies();
}
