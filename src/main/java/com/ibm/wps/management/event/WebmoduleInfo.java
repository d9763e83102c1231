package com.ibm.wps.management.event;

import java.io.File;

/**
* Interface representing required information to create a
* {@link com.ibm.portal.management.event.WebmoduleLifecycleEvent} 
*/

public interface WebmoduleInfo 
{
	
	/**
	 * &lt;Application name&gt;<br/>
	 * Name of the application that contains the web module. Name can contain '.' characters.<br/>
	 *  
	 * @return Name of the application that contains the web module.
	 */
	public String getAppName();
	
    /**
     * <p>
     * &lt;Context-Root&gt;<br/>
     * Context root of the web module. Example: <kbd>/myportal</kbd><br/>
     * The followings characters aren't allowed: <kbd>&lt; &gt; , ; : " / \ | ? * space</kbd>
     * 
     * @return the web context root. 
     */
    String getContextRoot();

    /**
     * <p>
     * &lt;Module&gt;<br/>
     * Name of the web module. Name can contain '.' characters.<br/>   
     *
     * @return Name of the web module
     */
    String getModule();

    /**
     * <p>
     * &lt;Moduletype&gt;<br/>
     * Type of the module: <kbd>WebModuleDeployment</kbd>, 
     * <kbd>WebServicesModule</kbd>, <kbd>EJBModuleDeployment</kbd>...  
     *
     * @return Type of the module.
     */
    String getModuleType();

    /**
     * <p>
     * &lt;Uri&gt;<br/>
     * URI of the web module archive. Example:
     * <kbd>PortalResourceApp#PortalResourceApp.war</kbd>   
     *
     * @return URI of the web module archive.
     */
    String getUri();
    
    
	
    /**
	 * <p>
	 * The physical location where the ear archives have been extracted. May be null or invalid
	 * </p>
	 * 
   	 * @return Physical location or <kbd>null</kbd> if it wasn't possible to retrieve the information.
	 */
	 public File getInstallLocation();

	
	 /**
	  * <p>
	  * The server the module is running on.
	  * </p>
	  * 
	  * @return the server of the module
	  */
	 public String getServer();
		
	 /**
	  * <p>
	  * The module version.
	  * </p>
	  * 
	  * @return the module version
	  */
	public String getModuleVersion();

}
