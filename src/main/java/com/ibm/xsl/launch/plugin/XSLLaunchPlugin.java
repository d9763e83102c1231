package com.ibm.xsl.launch.plugin;

import com.ibm.xsl.launch.internal.XSLDebugSourceLocatorsRegistry;
import com.ibm.xsl.launch.internal.XSLDebugSourceLocatorsRegistryReader;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate;

public class XSLLaunchPlugin extends Plugin {
	//The shared instance.
	private static XSLLaunchPlugin plugin;

	// ID of this plug-in
	public static final String ID = "com.ibm.xsl.launch";

	//Resource bundle.
	private ResourceBundle resourceBundle;

	private XSLDebugSourceLocatorsRegistry sourceLocatorsRegistry;

	/**
	 * For example, this gives "com.ibm.xsl.launch.xslcontent.stylesheet".
	 */
	public static final String XSL_STYLESHEET_CONTENT = ID + ".xslcontent.stylesheet";

	public static final String XSL_TRANSFORM_CONTENT = ID + ".xslcontent.transform";

	public static final String XML_CONTENT = "org.eclipse.core.runtime.xml";

	public static boolean logging = false;
	
	/**
	 * Constructor.
	 */
	public XSLLaunchPlugin() {
		super();
		// The static accessors all go through this field. getDefault() returns null until the
		// runtime has constructed the plug-in.
		plugin = this;

		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.xsl.launch.plugin.messages");
		} catch (MissingResourceException e) {
			// A missing bundle is not fatal. Every later lookup through getString then falls back
			// to the key itself.
			resourceBundle = null;
		}
	}

	/**
	 * Get the resource bundle for this plug-in.
	 * @return The resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Get the Singleton instance of the XSLLaunchPlugin.
	 * @return The single instance.
	 */
	public static XSLLaunchPlugin getDefault() {
		return plugin;
	}

	/**
	 * Get the workspace.
	 * @return The workspace represented by the plugin resources descriptor
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Utility method that will generate an exception with the specified text.
	 * @param message The message text.
	 * @throws CoreException
	 */
	public static void abort(String message) throws CoreException {
		Status status = new Status(IStatus.ERROR, XSLLaunchPlugin.ID, IStatus.ERROR, message, null);
		throw new CoreException(status);
	}

	/**
	 * Utility method that will log a message with the specified text.
	 * @param s	The message text.
	 */
	public static void logText(String s) {
	 	// Logging is off by default. Both logText and logError do nothing until this flag is set,
	 	// and when on they write to the plug-in log and the console.
	 	if (logging) {
			s = "XSL Launch - " + s;
			Status status = new Status(IStatus.INFO, ID, 0, s, null);
			XSLLaunchPlugin.getDefault().getLog().log(status);
			System.out.println(s);
	 	}
	}

	/**
	 * Utility method that will log the exception.
	 * @param e	The exception to be logged.
	 */
	public static void logError(Exception e) {
	 	if (logging) {
			String msg = e.getMessage();
			// An exception without a message is logged with an empty string as its text.
			if (msg == null)
				msg = "";
			Status status = new Status(IStatus.ERROR, ID, IStatus.ERROR, msg, e);
			XSLLaunchPlugin.getDefault().getLog().log(status);
			e.printStackTrace();
		}
	}
	
	/**
	 * Get the workspace root represented by the plugin resources descriptor.
	 * @return The workspace root represented by the plugin resources descriptor.
	 */
	public static IWorkspaceRoot getWorkspaceRoot() {
		return getWorkspace().getRoot();
	}


	/**
	 * Get the project that specified by the project name.
	 * @param projectName The name of the project
	 * @return The project that specified by the parameters.
	 */
	public static IProject getProject(String projectName) {
		// This is a linear scan with an exact, case-sensitive name match. It returns null when no
		// project matches.
		IProject[] projectList = getWorkspaceRoot().getProjects();
		for(int i = 0;i < projectList.length; ++i) {
			if (projectList[i].getName().equals(projectName))
				return projectList[i];
		}
		return null;
	}

	/**
	 * Return specified file in workspace from the local (file) equivalent location
	 * @param localFileLocation The local equivalent location of the file
	 * @return file
	 */
	public static IFile getWorkspaceFileFromLocalLocation(String localFileLocation) {
		// getFileForLocation gives null for a path outside the workspace, and that null is passed
		// back to the caller.
		IFile file = getWorkspace().getRoot().getFileForLocation(new Path(localFileLocation));
		if (file != null) 
			return file;
		else
			return null;
	}
	
	/**
	 * Return specified folder in workspace from the local (file) equivalent location
	 * @param localFolderPath The local equivalent location of the folder
	 * @return folder
	 */
	public static IContainer getWorkspaceFolderFromLocalLocation(String localFolderPath) {
		IContainer folder = getWorkspace().getRoot().getContainerForLocation(new Path(localFolderPath));
		if (folder != null) 
			return folder;
		else
			return null;
	}
	
	/**
	 * Refresh the specified workspace resource.
	 * @param resource The workspace resource to refresh
	 * @see IResource.refreshLocal(int, IProgressMonitor) for more info on 'refreshLocal'
	 */
	public static boolean refreshLocalWorkspaceResource(IResource resource, IProgressMonitor progressMonitor) {
		if(resource != null)
		{
			try {				
				// DEPTH_INFINITE refreshes the resource and all its descendants. False means
				// either a null resource or a failed refresh, and the failure is logged only when
				// logging is on.
				resource.refreshLocal(IResource.DEPTH_INFINITE, progressMonitor);
				return true;
			} catch (CoreException e) 
			{
				logError(e);
			}
		}
		return false;		
	}
	
	/**
	 * Get a string from the resource bundle.
	 * @param key Key to the string in the resource bundle.
	 */
	public static String getString(String key) {
		ResourceBundle bundle = XSLLaunchPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			// A key absent from the bundle comes back wrapped as "!key!", so unresolved keys stand
			// out in the UI instead of failing. When no bundle loaded at all, the bare key is
			// returned instead.
			return '!' + key + '!';
		}
	}

	/**
	 * Get a string from the resource bundle and format it with the provided object.
	 * @param key Key to the string in the resource bundle.
	 * @param argument Object used to format the string.
	 */
	public static String getFormattedString(String key, Object argument) {
		String str = getString(key);
		// The pattern follows MessageFormat rules: "Cannot open {0}" with "a.xsl" gives "Cannot
		// open a.xsl", and single quotes in the text act as escapes.
		return MessageFormat.format(str, argument);
	}

	/**
	 * Get a string from the resource bundle and format it with the provided object.
	 * @param key Key to the string in the resource bundle.
	 * @param arguments Objects used to format the string.
	 */
	public static String getFormattedString(String key, Object[] arguments) {
		String str = getString(key);
		return MessageFormat.format(str, arguments);
	}

	private XSLDebugSourceLocatorsRegistry internalGetSourceLocatorsRegistry() {
		// The registry is built and read from the extension registry only on first use. Later
		// calls reuse the same instance.
		if (sourceLocatorsRegistry == null) {
			sourceLocatorsRegistry = new XSLDebugSourceLocatorsRegistry();
			new XSLDebugSourceLocatorsRegistryReader(sourceLocatorsRegistry).readRegistry();
		}
		return sourceLocatorsRegistry;
	}


	public static ISourceLookupDirector getSourceLookupDirecor() {
		return XSLLaunchPlugin.getDefault().internalGetSourceLocatorsRegistry().getSourceLookupDirecor();
	}

	public static ISourcePathComputerDelegate getSourcePathComputer() {
		return XSLLaunchPlugin.getDefault().internalGetSourceLocatorsRegistry().getSourcePathComputer();
	}

	/**
	 * Get the project that specified by the project name.
	 * @param configuration The launch configuration, containing the specified project name
	 * @return The project that specified by the parameters.
	 * @throws CoreException
	 */
	public static IProject getProject(ILaunchConfiguration configuration) throws CoreException {
		// A missing attribute yields null here, so the method returns null rather than throwing.
		String projectName = configuration.getAttribute("com.ibm.debug.attr_project_name", (String)null);
		if (projectName == null)
			return null;
		else
			return getProject(projectName);
	}
	
	
	
}
