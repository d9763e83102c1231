package com.ibm.etools.portal.server.tools.common.xmlaccess;

import com.ibm.etools.portal.server.tools.common.configurator.ServerAppContent;

import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IProject;

/**
 * Defines the interface for Xml Access Extension classes 
 */
public interface IXmlAccessExtension {
	
	/**
	 * Determine if the extension is applicable for the current configuration.
	 * @param existingProjects Projects in the workspace.
	 * @param content Content of the server application.
	 * @return true if the extension is applicable. False otherwise.  
	 */
	boolean isExtensionApplicable(IProject[] existingProjects, ServerAppContent content);
	
	/**
	 * Returns the actual XML request to be sent to the target system.
	 * @return the XML request
	 */
	ByteArrayOutputStream getXMLAccess();
	
}
