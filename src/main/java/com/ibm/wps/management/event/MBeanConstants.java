/*
 * Holds string constants for application-server deployment data: management task names, column
 * names, and fixed file and folder names of an installed application. As interface fields they are
 * implicitly public, static and final, even without modifiers.
 */
package com.ibm.wps.management.event;

/**
 * Constants to retrieve some AppServer specific info from the AppMgt MBean
 */
public interface MBeanConstants
{
	

	 static final String			CTXROOTFORWEBMOD_TASKNAME				= "CtxRootForWebMod";
	 static final String			MAPMODULETOSERVER_TASKNAME				= "MapModulesToServers";
	 static final String			APPDEPLOYMENTOPTIONS_TASKNAME			= "AppDeploymentOptions";
	 static final String			 WEB_CONTEXTROOT_COLUMNNAME			= "web.contextroot";
	 static final String			EAR_INSTALLDIR_COLUMNNAME				= "installed.ear.destination";
	 static final String			MODULE_COLUMNNAME						= "module";
	 static final String			 MODULETYPE_COLUMNNAME				= "moduletype";
	 static final String			 URI_COLUMNNAME						= "uri";
	 /**
	  * The extension includes its leading dot, so it can be appended to or matched against a file
	  * name as is.
	  */
	 static final String			 EAR_FILE_EXTENSION						= ".ear";
	 static final String			 METAINF							= "META-INF";
	 static final String			 WEBINF								= "WEB-INF";
	 static final String			 WEBXML_FILE							= "web.xml";
	
}
