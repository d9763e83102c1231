package com.ibm.xsl.launch;

import com.ibm.xsl.launch.plugin.XSLLaunchPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.xml.sax.InputSource;

/**
 * Static helpers that build the JVM arguments, classpath and launch configurations for XSL
 * transforms. All jar and directory paths are resolved from the installed plug-in's root
 * directory.
 */
public class XSLLaunchUtils {

	/**
	 * Plug-in ID of the XSLLaunch plug-in
	 */
   protected static final String TRANSFORMER_PLUGIN_ID = "com.ibm.xsl.launch";

	/**
	 * The relative path and filename of the XERCES parser jar file
	 */
	protected static final String XERCES_IMPL_JAR = "dependencies/xercesImpl.jar"; 

	/**
	 * The relative path and filename of the XML APIs jar file
	 */
	protected static final String XML_APIS_JAR = "dependencies/xml-apis.jar";

	/**
	 * The relative path and filename of the XALAN XSLT processor jar file
	 */
	protected static final String XALAN_JAR = "dependencies/xalan.jar";
	
	/**
	 * The relative path and filename of the BSF bean scripting framework 
	 * jar file
	 */
	protected static final String BSF_JAR = "dependencies/bsf.jar";
	
	/**
	 * The relative path and filename of the transform.jar
	 */
	protected static final String TRANSFORM_JAR = "dependencies/transform.jar";
	
	/**
	 * The relative path and directory name of the XERCES parser and XALAN XSLT processor
	 * jar files. This directory is passed to the JVM as the endorsed directory.
	 */
	protected static final String DEPENDENCIES_DIR = "dependencies"; 

	/**
	 * Default filename suffix constant "_transform"
	 */	
	public static final String FILE_PREFIX = "_transform";
	
	/**
	 * String array of Jar files required to run the application.  It is assumed that 
	 * each required jar file is found in the runtime plugin installation folder.
	 * The format of the array is as follows:
	 * 
	 * <pre>
	 *    String[][] {
	 *       { plugin 1, path to jar file 1 },
	 *       { plugin 2, path to jar file 2 },
	 *       ...
	 *       { plugin n, path to jar file n }
	 *    };
	 * </pre>
	 * 			
	 */
	protected static final String[][] XSL_JARS = {
			{TRANSFORMER_PLUGIN_ID, TRANSFORM_JAR},			
		};
	
	/**
	 * This method returns an array of JVM argument Strings to be 
	 * set in the launch configuration object.  
	 * 
	 * @return	String array of JVM arguments
	 */
	public static String[] getJVMArguments() {
		// The endorsed-dirs option is the only argument that can be added, so the result holds
		// zero or one entry.
		Vector args = new Vector( 5 );		

		// set JVM endorsed dir property 
		IPath dir = getPluginPath( XSLLaunchUtils.TRANSFORMER_PLUGIN_ID );
		// A null path means the plug-in could not be found or its URL could not be resolved. In
		// that case no argument is added and nothing is thrown.
		if (dir != null) {
			dir = dir.append( DEPENDENCIES_DIR );
			String libdir = dir.toString();
			File f = new File( libdir );

			// The option is added only when the dependencies directory exists on disk. A missing
			// directory gives an empty array.
			if (f.exists()) {
				args.add( "-Djava.endorsed.dirs=" + f.getAbsolutePath() ); 
			}
		}
		
		// Convert Vector to a String array
		return (String[]) args.toArray(new String[args.size()]);
	}

	/**
	 * This method will build up an array of Strings representing the jar file paths 
	 * for all jar files listed in the static variable XSL_JARS.
	 * 
	 * @return	The String array of the full paths of the required jar files.
	 * 
	 * @exception CoreException	The exception to throw to Eclipse if the plug-in 
	 *     cannot be resolved or if a transformer jar file cannot be found.
	 *           
	 */
	public static String[] getXSLClasspathEntries() throws CoreException {
		// Each slot matches the XSL_JARS row with the same index, in the same order.
		String[] jars = new String[XSL_JARS.length];
		for (int i=0; i < XSL_JARS.length; i++ ) {
			String jar = null;
			try {
				jar = getRequiredJar(XSL_JARS[i][0], XSL_JARS[i][1]);
			} catch (IOException e) {
				// Resolution errors go to abort with the exception's own message.
				XSLLaunchPlugin.abort(e.getMessage());
			}			
			// Null here means the plug-in was not found, or the jar does not exist at the resolved
			// path.
			if (jar == null) {
				XSLLaunchPlugin.abort( 
					XSLLaunchPlugin.getFormattedString("XSLLaunchUtils.missingJarFile", XSL_JARS[i][1]) );
			}			
			jars[i] = jar;
		}
  				
		return jars;
	}
	
	/**
	 * Helper method to build the full path to a Java jar file.  
	 * 
	 * @param	pluginId The String representation of the plugin ID where the 
	 *           jar file is located
	 * @param	jarfile The jar file name and it's containing path relative to 
	 *           the root plugin directory 
	 * 
	 * @return	String representation of the path or null
	 * 			An null return value probably signals that the Plugin's jar file 
	 *           couldn't be found
	 * 			
	 * @exception IOException may be thrown during path resolution
	 */
	public static String getRequiredJar( String pluginId, String jarfile )
		throws IOException {
		
		// Stays null unless the plug-in resolves and the file exists.
		String result = null;  // return value

		// locate entry for the class archive 
		Plugin plugin = Platform.getPlugin( pluginId );
		
		// A missing plug-in is only logged. The caller sees a null result, not an exception.
		if (plugin == null) {
			XSLLaunchPlugin.logText( XSLLaunchPlugin.getString("XSLLaunchUtils.pluginNotFoundError") + pluginId );
		} else { 
			// getEntry("/") gives a bundle URL for the plug-in root. Platform.resolve turns it
			// into a local URL, so getPath yields a file-system directory.
			URL pluginURL = plugin.getBundle().getEntry( "/" );							
			IPath pluginPath= new Path( Platform.resolve( pluginURL ).getPath() );
			
			// append the jar path relative to the plugin root directory
			pluginPath = pluginPath.append( jarfile );
			
			// a properly formed path to the XML transformer jar file does 
	   		// not guarantee it's existence so check to ensure the file can be 
	   		// found
	   		File f = new File( pluginPath.toOSString() );
	   		
	   		// return the file system path to the caller
	   		if (f.exists())
	   			result = pluginPath.toOSString();
		}
		
		return result;
	}
	
	/**
	 * This method searches the launch configurations which meet the combination of arguements.
	 * If none is found, a new launch configuration is created.
	 * 
	 * @param	project Resource object representing the currently selected project
	 * @param	sourceXSL The String representation of the source URL for the 
	 * 			stylesheet used for the transform.
	 * @param	inputXML The String representation of the source URL for the input 
	 * 			XML document on which the transform will be performed.
	 * 
	 * @return	Launch configurations for the specified arguements
	 * 
	 * @exception CoreException
	 */
	public static ILaunchConfiguration[] findLaunchConfiguration(IProject project, String sourceXSL, String inputXML)
		throws CoreException {
			
		// Both file arguments are needed for matching. The project may be null.
		if (sourceXSL == null || inputXML == null)
			XSLLaunchPlugin.abort(
					XSLLaunchPlugin.getString("XSLLaunchUtils.invalidParameters"));
 			
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType configType =
			launchManager.getLaunchConfigurationType("com.ibm.xsl.launch.XSLLaunch");
		if (configType == null)
			XSLLaunchPlugin.abort(
					XSLLaunchPlugin.getString("XSLLaunchUtils.configTypeNotFound"));
		// Returns every saved configuration of the XSL launch type, whatever project it belongs
		// to.
		ILaunchConfiguration configs[] =launchManager.getLaunchConfigurations(configType);

		List candidateConfigs = new ArrayList(configs.length);			
		for(int i=0; i < configs.length; i++) {
			ILaunchConfiguration config = configs[i];	
			
			// Look for the specified source XSL
			String configXSL = config.getAttribute("com.ibm.xsl.launch.attr_source_xsl", "");
			// Missing attributes read as "", so a configuration without them never matches a
			// non-empty argument.
			if(!sourceXSL.equals(configXSL))
				continue;
				
			// Look for the specified input XML
			String configXML = config.getAttribute("com.ibm.xsl.launch.attr_input_xml", "");
			if(!inputXML.equals(configXML))
				continue;
				
			// Look for the specified project
			String configProjectName = config.getAttribute("com.ibm.debug.attr_project_name", "");
			// A null project, or one with a null name, is matched as "". It then finds only
			// configurations saved without a project name.
			String projectName = "";
			if(project != null && project.getName() != null)
				projectName = project.getName();
			if(!projectName.equals(configProjectName))
				continue;
				
			// All the tests for a match have passed, so it's okay to add
			// this one to the list of candidates.
			candidateConfigs.add(config);
		}

		// Return a newly created configuration if no match was found
		int candidateCount = candidateConfigs.size();
		// When nothing matches, a configuration is created and saved, so the returned array is
		// never empty.
		if(candidateCount < 1) {
			return new ILaunchConfiguration[] {createConfiguration(project, sourceXSL, inputXML)};
		}
		
		// return all of the matches to the caller
		return (ILaunchConfiguration[])(candidateConfigs.toArray(
			new ILaunchConfiguration[candidateConfigs.size()]));
	}	
	
	/**
	 * This method creates a default launch configuration based on the specified arguements.
	 * 
	 * @param	project Resource object representing the currently selected project
	 * @param	sourceXSL The String representation of the source URL for the 
	 * 			stylesheet used for the transform.
	 * @param	inputXML The String representation of the source URL for the input 
	 * 			XML document on which the transform will be performed.
	 * 
	 * @return	LaunchConfiguration
	 * 
	 * @exception CoreException
	 */
	public static ILaunchConfiguration createConfiguration(IProject project, String sourceXSL, String inputXML)
		throws CoreException {
			
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType configType =
			launchManager.getLaunchConfigurationType("com.ibm.xsl.launch.XSLLaunch");
		if (configType == null)
			XSLLaunchPlugin.abort(
				XSLLaunchPlugin.getString("XSLLaunchUtils.configTypeNotFound"));
		
		// The name base is the stylesheet name without its extension, else the XML name, else "".
		// For example, "/a/b/style.xsl" gives "style".
		String fileName = "";
		//Generate the launch configuration filename
		String xsl = sourceXSL == null ? "" : sourceXSL; 
		String xml = inputXML == null ? "" : inputXML;
		if(!xsl.equals("")) {
			IPath path = new Path(xsl);
			path = path.removeFileExtension();
			path.lastSegment();
			if(path.lastSegment() != null)
				fileName = path.lastSegment();
		} else {
			if(!xml.equals("")) {
				IPath path = new Path(xml);
				path = path.removeFileExtension();
				path.lastSegment();
				if(path.lastSegment() != null)
					fileName = path.lastSegment();
			}
		}
		// The launch manager changes the name when it is already taken, so an existing
		// configuration is never overwritten.
		fileName = launchManager.generateUniqueLaunchConfigurationNameFrom(fileName);		

		// A null container makes this a local configuration, stored in workspace metadata rather
		// than in a project.
		ILaunchConfigurationWorkingCopy configCopy = configType.newInstance(null, fileName);
		if (configCopy == null) {
			XSLLaunchPlugin.abort(
				XSLLaunchPlugin.getString("XSLLaunchUtils.createConfigFailed"));
		}
			

		// Both stay null without a project. javaProjectName is set only when the project has the
		// Java nature.
		String projectName = null;
		String javaProjectName = null;
		if(project != null) {
			projectName = project.getName();		
			//determine if this is a java project and set the debuggable resource if it is
			if (project.hasNature("org.eclipse.jdt.core.javanature")) {
				javaProjectName = projectName;
			}
		}
			
		// Determine a default extension for the output file
		String extension = XSLLaunchUtils.determineOutputType(sourceXSL);
		
		// Determine default output method
		boolean overrideOutputMethodDefault = configCopy.getAttribute(
			"com.ibm.xsl.launch.attr_output_method_override_default", false);
		if(overrideOutputMethodDefault) {
			int method = configCopy.getAttribute("com.ibm.xsl.launch.attr_output_method", 0);
			// Method codes 0, 1 and 2 map to xml, html and text. Any other code keeps the
			// extension found in the stylesheet.
			switch(method) {
				case 0:			
					 extension = "xml";
					 break;
				case 1:
					extension = "html";
					 break;
				case 2:
					 extension = "text";
					 break;
			}
		}
		
		// For example, "/p/style.xsl" with "/p/data/in.xml" and "html" gives
		// "/p/data/_in_transform.html".
		String outputFile = createOutputFilename(xsl, xml, extension);
		
		//set the project and input file before it gets launched
		configCopy.setAttribute("com.ibm.debug.attr_project_name", projectName);
		configCopy.setAttribute("com.ibm.xsl.launch.attr_source_xsl", sourceXSL);
		configCopy.setAttribute("com.ibm.xsl.launch.attr_input_xml", inputXML);
		configCopy.setAttribute("com.ibm.xsl.launch.attr_output_file", outputFile);
		configCopy.setAttribute("com.ibm.xsl.launch.attr_first_template_stop_option", true);
		configCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, javaProjectName);

		return configCopy.doSave(); 
	}
	
	/**
	 * Builds the default output path. When an input XML is given, its folder and base name take
	 * precedence over the stylesheet's.
	 */
	public static String createOutputFilename(String sourceXSL, String inputXML, String extension) {
		String inputFile = "";
		String sourceFile = "";
		IPath path = new Path("");
		
		// If both names are null or empty, the result is the relative name "__transform" plus the
		// extension.
		if(sourceXSL != null && !sourceXSL.equals("")) {
			path = (new Path(sourceXSL)).removeLastSegments(1);
			sourceFile = (new Path(sourceXSL)).removeFileExtension().lastSegment();
		} 
		if(inputXML != null && !inputXML.equals("")) {
			path = (new Path(inputXML)).removeLastSegments(1);
			sourceFile = (new Path(inputXML)).removeFileExtension().lastSegment();
		}
		
		String file = inputFile + "_" + sourceFile + FILE_PREFIX;
		path = path.append(file);
		path = path.addFileExtension(extension);
		return path.toString();
	}
	
	/**
	 * The string is used as a SAX system ID. Any parse failure, or an empty method, leaves the
	 * default "xml".
	 */
	protected static String determineOutputType(String sourcexsl) {
		String method = "xml";
		XSLContentHandler contentHandler = new XSLContentHandler();
		try {
			contentHandler.parseContents(new InputSource(sourcexsl));
			String tmpMethod = contentHandler.getOutputMethod();
			if(tmpMethod != null && !tmpMethod.equals("")) {
				method = tmpMethod;
			}
		} catch (Exception e) {
			// fall back to the default "xml" method
		}
		return method;
	}
	
	/** 
	 * Calculate a full path to the installation path of the plugin. This
	 * path is based on the plugin id.
	 * 
	 * @param	id  The unique ID of the plugin relative to the workspace.
	 * 
	 * @return IPath object of the full path to the root plugin directory
	 */
	public static IPath getPluginPath(String id) {
		// Resolves the path the same way as getRequiredJar, but an IOException is logged and null
		// is returned instead of thrown.
		Plugin plugin= Platform.getPlugin(id);

		if (plugin != null)  {		
			try {
				URL pluginURL = plugin.getBundle().getEntry( "/" );									
				return new Path( Platform.resolve( pluginURL ).getPath() );
			} catch (IOException e) {
				// log the problem and return null
				XSLLaunchPlugin.logError(e);
			} 
		}
		return null;
	}
}
