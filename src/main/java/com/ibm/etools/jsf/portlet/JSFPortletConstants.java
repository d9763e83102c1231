package com.ibm.etools.jsf.portlet;

/**
 * Shared keys and values for portlet projects. The standard and WP4 portlet variants each pair a
 * taglib URI, a prefix and an init tag name.
 */
public interface JSFPortletConstants {

	/**
	 * Project property key for the type of portlet that has been requested
	 * for the project.
	 */
	public static final String KEY_PORTLET_TYPE = "portletType";
	/**
	 * The definition for a standard portlet
	 * 
	 */
	public static final String URI_STD_PORTLET = "http://java.sun.com/portlet";
	public static final String PFX_STD_PORTLET = "portlet";
	public static final String SFX_STD_INITTEXT = "defineObjects";
	/**
	 * Constants for the Portlet definition for a WP4 project
	 */
	public static final String URI_WP4_PORTLET = "/portlet.tld";
	/**
	 * WP4 counterparts of the standard prefix and init tag above; keep each set of three values
	 * together.
	 */
	public static final String PFX_WP4_PORTLET = "portletAPI";
	public static final String SFX_WP4_INITTEXT = "init";

	public static final String MODE_PARAM_PREFIX = "com.ibm.faces.portlet.page.";
	public static final String VIEW_MODE = "view";
	public static final String EDIT_MODE = "edit";
	public static final String HELP_MODE = "help";
	/**
	 * CONFIGURE_MODE and CONFIG_MODE are different strings, so compare against the one the caller
	 * expects.
	 */
	public static final String CONFIGURE_MODE = "configure";
	public static final String CONFIG_MODE = "config";

	/**
	 * Property Broker values: page context parameter, application portlet
	 * class parameter and portlet wrapper class
	 */
	public static final String PAGE_CONTEXT_PARAM = "com.ibm.portal.pagecontext.enable";
	public static final String PROPERTY_BROKER_PARAM = "c2a-application-portlet-class";
	public static final String PORTLET_WRAPPER_CLASS = "com.ibm.wps.pb.wrapper.PortletWrapper";

	/**
	 * Constant EJB REFERENCE
	 */
	public static final String EJB_REF_NAME = "ejb/BusinessProcessHome";
	public static final String EJB_REF_HOME = "com.ibm.bpe.api.BusinessProcessHome";
	public static final String EJB_REF_REMOTE = "com.ibm.bpe.api.BusinessProcess";

}
