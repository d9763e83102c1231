package com.ibm.xsl.launch;

import com.ibm.xsl.launch.plugin.XSLLaunchPlugin;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.IStatusHandler;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.launching.IRuntimeClasspathEntry;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * This class is called by the workbench when an XSL 
 * launch configuration is launched.
 */
public class XSLLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {
	
	// Fully-qualified name of class to be invoked in a JVM
	protected static final String TRANSFORM_CLASS = "com.ibm.xsl.transform.InvokeTransformation";

	// Arguments that are passed into the transform class
	protected static final String IN_ARG = "-IN";
	protected static final String XSL_ARG = "-XSL";
	protected static final String OUT_ARG = "-OUT";
	protected static final String PARAM_ARG = "-PARAM";
	
	// Optional arguments
	protected static final String XML_ARG = "-XML";
	protected static final String HTML_ARG = "-HTML";
	protected static final String TEXT_ARG = "-TEXT";
	protected static final String VERSION_ARG = "-VERSION";
	protected static final String ENCODING_ARG = "-ENCODING";
	protected static final String INDENT_ARG = "-INDENT";	
	protected static final String CONTEXT_ARG = "-CONTEXT";
	protected static final String RECURSION_LIMIT_ARG = "-RECURSION_LIMIT";
	protected static final String BATCH_XML = "-BATCH_XML";
	protected static final String OUTPUT_EXT = "-OUTPUT_EXT";
	protected static final String OUTPUT_DIR = "-OUTPUT_DIR";
	
	/**
	 * Timer used to monitor completion of launch
	 */
	protected Timer timer = new Timer(true);
	
	/**
	 * Constructor
	 */
	public XSLLaunchConfigurationDelegate() {
	}
	
	/**
	 * Implementation of ILaunchConfigurationDelegate method.
	 * This is where the process to run the application is
	 * launched.
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
        
		// Do nothing if mode isn't supported
		if (!configuration.getType().supportsMode(mode)) {
			return;
		}

		getProject(configuration);		// Get project based on name in launch configuration
		
		//
		// Get & set JVM configuration
		//

		// Classpath
		String[] xslClasspathEntries = XSLLaunchUtils.getXSLClasspathEntries();
		// The transform class runs with the XSL classpath entries first; user entries are appended
		// after them.
		JVMConfiguration jvmConfig = new JVMConfiguration(TRANSFORM_CLASS, xslClasspathEntries);
		String[] userClasspathEntries = getUserClasspathEntries(configuration);
		if (userClasspathEntries != null) {
			jvmConfig.addClasspathEntries(userClasspathEntries);
		}
		
		// Boot classpath
		String[] bootClasspathEntries = getBootClasspathEntries(configuration);
		// A null result leaves the boot path unspecified.
		if (bootClasspathEntries != null) {
			jvmConfig.addBootClasspathEntries(bootClasspathEntries);
		}
		
		// Java program arguments
		String[] args = getTransformArguments(configuration);
		jvmConfig.addProgramArgs(args);
		
		// JVM arguments
		args = XSLLaunchUtils.getJVMArguments();		
		jvmConfig.addJVMArgs(args);
		
		// VM Installation
		IVMInstall vmInstall = getVMInstall(configuration);
		jvmConfig.setVMInstall(vmInstall);

		// Launch JVM
		IProcess process = launchJVM(launch, jvmConfig);
		
		// Prepare to listen for process termination
		if (process == null) {
			XSLLaunchPlugin.abort(XSLLaunchPlugin.getFormattedString("XSLLaunchConfigurationDelegate.jvmFailed", TRANSFORM_CLASS)); //$NON-NLS-1$
		}
		launch.addProcess(process);
		// Polls the launch every second, starting one second from now; the task cancels itself
		// once the launch has terminated. The timer thread is a daemon, so pending tasks do not
		// keep the JVM alive.
		timer.schedule(new MyTimerTask(this, configuration, launch), 1000, 1000);
	}

	/**
	 * Launch the JVM
	 */
	protected IProcess launchJVM(ILaunch launch, JVMConfiguration jvmConfig) {
		
		// Execute process
		String[] cmdLine = jvmConfig.getCommandLine(); 
		Process systemProcess = null;
		IProcess process = null;
		
		try {
			systemProcess = Runtime.getRuntime().exec(cmdLine);
			String[] args = new String[2];
			args[0] = cmdLine[0];
			// The process label combines the executable with the start time, formatted in the
			// default locale's date style.
			args[1] = DateFormat.getInstance().format(new Date(System.currentTimeMillis()));
			String label;
			label = XSLLaunchPlugin.getFormattedString("XSLLaunchConfigurationDelegate.processLabel", args);
			process = DebugPlugin.newProcess(launch, systemProcess, label);
			// The parts are joined with single spaces and no quoting, so the stored command line
			// is for display only.
			process.setAttribute(IProcess.ATTR_CMDLINE, getCommandLineString(cmdLine));
			
		} catch (java.io.IOException e) {
			XSLLaunchPlugin.logError(e);
			if (systemProcess != null) {
				systemProcess.destroy();
				systemProcess = null;
			}
		}
		
		// Returns null if exec fails. launch() then aborts with the jvmFailed message.
		return process;
	}
	
	/**
	 * Returns the project associated with the launch configuration
	 * @return the project
	 */
	protected IProject getProject(ILaunchConfiguration configuration) throws CoreException {
		// Returns null when the configuration has no project name attribute.
		String projectName = configuration.getAttribute("com.ibm.debug.attr_project_name", (String) null);
		if (projectName == null) {
			return null;
		}
		return XSLLaunchPlugin.getProject(projectName);
	}
	
	/**
	 * @return argument array for TRANSFORM_CLASS based on launch configuration 
	 */
	protected String[] getTransformArguments(ILaunchConfiguration configuration) throws CoreException {

		// Arguments are emitted in the order they are added, so each flag is immediately followed
		// by its value.
		Vector args = new Vector();

		//	Get other necessary params: source XSL, output XML file, output extension, version, output method
		String sourceXSL = configuration.getAttribute("com.ibm.xsl.launch.attr_source_xsl", "").trim();
		// The XSL source is required; a blank or whitespace-only value aborts the launch.
		if (sourceXSL.length() < 1) {
			XSLLaunchPlugin.abort(XSLLaunchPlugin.getString("XSLLaunchConfigurationDelegate.noXSLSourceSpecified"));					
		}
		args.add(XSL_ARG);
		args.add(sourceXSL);
		String outputExtension = XSLLaunchUtils.determineOutputType(sourceXSL);
		
		//
		// Output method
		//		
		boolean overrideOutputMethodDefault = configuration.getAttribute("com.ibm.xsl.launch.attr_output_method_override_default", false);
		if (overrideOutputMethodDefault) {
			int outputMethod = configuration.getAttribute("com.ibm.xsl.launch.attr_output_method", 0);
			// Any other value adds no method argument, but the extension from determineOutputType
			// is still passed with -OUTPUT_EXT.
			switch (outputMethod) {
				case 0:	// i.e., "xml"
					args.add(XML_ARG);
					outputExtension = "xml";
					break;
				case 1:	// i.e., "html"
					args.add(HTML_ARG);
					outputExtension = "html";
					break;
				case 2:	// i.e., "text"
					args.add(TEXT_ARG);
					outputExtension = "text";
					break;
			}		
			// -OUTPUT_EXT and -VERSION are sent only when the output method default is overridden.
			args.add(OUTPUT_EXT);
			args.add(outputExtension);
			
			//
			// Output version
			//		
			String version = configuration.getAttribute("com.ibm.xsl.launch.attr_output_version", "").trim();
			if (version.length() > 0) {
				args.add(VERSION_ARG);
				args.add(version);
			}
		}
		
		//
		// Input XML
		//
		int singleTranfrom = configuration.getAttribute("com.ibm.xsl.launch.attr_transform", 0 );
		// Any other transform value adds no input or output arguments at all.
		switch (singleTranfrom) {
			case 0: {	// i.e., "single"
				String inputXML = configuration.getAttribute("com.ibm.xsl.launch.attr_input_xml", "").trim();
				// Single mode requires an input XML. A blank output file falls back to a name
				// derived from the input.
				if (inputXML.length() < 1) {
					XSLLaunchPlugin.abort(XSLLaunchPlugin.getString("XSLLaunchConfigurationDelegate.noXMLInputSpecified"));					
				}
				args.add(IN_ARG);
				args.add(inputXML);

				//	Output file
				String outputFile = configuration.getAttribute("com.ibm.xsl.launch.attr_output_file", "").trim();
				if (outputFile.length() < 1) {
					// The extension, whether determined from the XSL or set by the override, is
					// appended to the input path, preceded by a dot if it has none.
					outputFile = inputXML + (outputExtension.startsWith(".") ? "" : ".") + outputExtension;
				}
				args.add(OUT_ARG);
				args.add(outputFile);
				break;
			}
			case 1: {	// i.e., "batch"
				//	Input XMLs
				List inputXMLs = new ArrayList();
				inputXMLs.addAll(configuration.getAttribute("com.ibm.xsl.launch.attr_input_xmls", new ArrayList()));
			
				// Output Folder
				String outputFolder = configuration.getAttribute("com.ibm.xsl.launch.attr_output_folder", "").trim();
				// Batch mode requires an output folder, but the input list may be empty.
				if (outputFolder.length() < 1) {
					XSLLaunchPlugin.abort(XSLLaunchPlugin.getString("XSLLaunchConfigurationDelegate.noOutputFolderForBatchTransformSpecified"));					
				}
				args.add(OUTPUT_DIR);
				args.add(outputFolder);
				
				// Every entry, including the last, is followed by ", ". For example, "a.xml" and
				// "b.xml" give "a.xml, b.xml, ". An empty list passes an empty string after
				// -BATCH_XML.
				StringBuffer batch = new StringBuffer();
				Iterator iter = inputXMLs.iterator();
				while (iter.hasNext()) {
					String batchInputXML = (String) iter.next();
					batch.append(batchInputXML);
					batch.append(", ");
				}
				args.add(BATCH_XML);
				args.add(batch.toString());
				break;
			}
		}
		
		//
		// Parameters, if any
		//
		List parameterNames = configuration.getAttribute("com.ibm.xsl.launch.attr_parameter_names", (List) null);
		List parameterValues = configuration.getAttribute("com.ibm.xsl.launch.attr_parameter_values", (List) null);
		// Parameters are passed only when both lists exist and have the same size; otherwise none
		// are passed. Each pair becomes three arguments: -PARAM, name, value.
		if ((parameterNames != null) && (parameterValues != null) && (parameterNames.size() == parameterValues.size())) {
			for (int i=0; i<parameterNames.size(); i++) {
				args.add(PARAM_ARG);
				args.add(parameterNames.get(i));
				args.add(parameterValues.get(i));
			}
		}
		
		//
		// Indentation, if specified
		//
		boolean overrideIndentDefault = configuration.getAttribute("com.ibm.xsl.launch.attr_indent_override_default", false);
		if (overrideIndentDefault) {
			int indent = configuration.getAttribute("com.ibm.xsl.launch.attr_indent", 0);
			switch (indent) {
				case 0: // i.e., "Yes"
					args.add(INDENT_ARG);
					// The indent value passed is the localized yes or no string from the plugin's
					// resources.
					args.add(XSLLaunchPlugin.getString("XSLLaunchConfigurationDelegate.yes"));
					break;
				case 1: // i.e., "No"
					args.add(INDENT_ARG);
					args.add(XSLLaunchPlugin.getString("XSLLaunchConfigurationDelegate.no"));
					break;
			}

		}
		
		//
		// Output encoding, if specified
		//
		boolean overrideEncodingDefault = configuration.getAttribute("com.ibm.xsl.launch.attr_encoding_override_default", false);
		if (overrideEncodingDefault) {
			// Unlike the other string attributes, the encoding is not trimmed.
			String encoding = configuration.getAttribute("com.ibm.xsl.launch.attr_encoding", "");
			if (encoding.length() > 0) {
				args.add(ENCODING_ARG);
				args.add(encoding);
			}
		}		

		//
		// Recursion, if specified
		//
		String recursionLimit = configuration.getAttribute("com.ibm.xsl.launch.attr_recursion_limit", "").trim();
		if (recursionLimit.length() > 0) {
			args.add(RECURSION_LIMIT_ARG);
			args.add(recursionLimit);
		}

		//
		// URI base
		//
		String uriBase = configuration.getAttribute("com.ibm.xsl.launch.attr_uri_base", "").trim();
		if (uriBase.length() > 0) {
			args.add(CONTEXT_ARG);
			args.add(uriBase);
		}

        return (String[])args.toArray(new String[args.size()]);
    }
	
	/**
	 * Returns the VM install pointed to by the given launch
	 * configuration. Throws an exception if the VM install does 
	 * not exist.
	 * 
	 * @param configuration launch configuration
	 * @return IVMInstall
	 * @exception CoreException if the install does not exist
	 */
	public IVMInstall getVMInstall(ILaunchConfiguration configuration) throws CoreException {
		// These checks run in order: VM present, install location set, location exists on disk.
		// Each failure aborts with its own message.
		IVMInstall vm = JavaRuntime.computeVMInstall(configuration);
		if (vm == null) {
			XSLLaunchPlugin.abort(XSLLaunchPlugin.getString("XSLLaunchConfigurationDelegate.jreNotExist")); //$NON-NLS-1$
		}
		File location = vm.getInstallLocation();
		if (location == null) {
			XSLLaunchPlugin.abort(XSLLaunchPlugin.getFormattedString("XSLLaunchConfigurationDelegate.jreHomeNotSpecified", vm.getName())); //$NON-NLS-1$
		}
		if (!location.exists()) {
			String[] args = new String[2];
			args[0] = vm.getName();
			args[1] = location.getAbsolutePath();
			XSLLaunchPlugin.abort(XSLLaunchPlugin.getFormattedString("XSLLaunchConfigurationDelegate.jreHomeNotExist", args)); //$NON-NLS-1$
		}
		return vm;
	}
		
	/**
	 * Evaluates and returns the classpath for this configuration
	 * @return an array containing classpath of entries
	 * @throws CoreException if unable to retrieve the associated launch
	 * configuration attribute
	 */
	protected String[] getUserClasspathEntries(ILaunchConfiguration configuration) throws CoreException {		

		IRuntimeClasspathEntry[] entries = JavaRuntime.computeUnresolvedRuntimeClasspath(configuration);
		entries = JavaRuntime.resolveRuntimeClasspath(entries, configuration);
		List userEntries = new ArrayList(entries.length);
		for (int i = 0; i < entries.length; i++) {
			// Only user-class entries are kept; bootstrap and standard entries go to
			// getBootClasspathEntries.
			if (entries[i].getClasspathProperty() == IRuntimeClasspathEntry.USER_CLASSES) {
				userEntries.add(entries[i].getLocation());
			}
		}
        return (String[])userEntries.toArray(new String[userEntries.size()]);
    }
	
	/**
	 * Evaluates and returns the boot classpath for this configuration
	 * 
	 * @return an array containing boot classpath entries to use,
	 * an empty array if there are none, or <code>null</code> if all
	 * entries are standard
	 * @throws CoreException if unable to retrieve the associated launch
	 * configuration attribute
	 */
	protected String[] getBootClasspathEntries(ILaunchConfiguration configuration) throws CoreException {
		IRuntimeClasspathEntry[] entries = JavaRuntime.computeUnresolvedRuntimeClasspath(configuration);
		entries = JavaRuntime.resolveRuntimeClasspath(entries, configuration);
		List bootEntries = new ArrayList(entries.length);
		// track whether all entries are standard, and if so, don't specify the boot path
		boolean allStandard = true; 
		// track whether there were any boot path elements - if none, set empty boot path
		boolean empty = true; 
		
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].getClasspathProperty() != IRuntimeClasspathEntry.USER_CLASSES) {
				
				String location = entries[i].getLocation();
				
				if (location != null) {
					empty = false;
					bootEntries.add(location);
				
					// Used to check if the boot path is all standard VM entries,
					// in which case we don't specify boot path
					allStandard = allStandard && (entries[i].getClasspathProperty() == IRuntimeClasspathEntry.STANDARD_CLASSES);
				}
			}
		}
		
		// There are three possible results. An empty array means no non-user entry had a location.
		// Null means every such entry is standard, so the JVM keeps its default boot path.
		// Otherwise the collected locations are returned.
		if (empty) {
			return new String[] {};
		} 
		
		// if entries are all standard - don't specify a boot path 
		if (allStandard) {
			return null;
		} 
        return (String[])bootEntries.toArray(new String[bootEntries.size()]);
	}
	
	/**
	 * Return a String from a String array
	 *
	 * @return a concatenated string
	 * @param s the command line parts
	 */
	protected String getCommandLineString(String[] s) {
		// An empty array gives an empty string.
		if (s.length < 1) {
			return "";
		}
		StringBuffer buffer = new StringBuffer(s[0]);
		for (int i = 1; i < s.length; i++) {
			buffer.append(' ');
			buffer.append(s[i]);
		}
		return buffer.toString();
	}	

	/*
	 * TimerTask inner class. Used to monitor completion of launch.
	 */
	protected static class MyTimerTask extends TimerTask {
		ILaunchConfiguration configuration;
		ILaunch launch;
		final XSLLaunchConfigurationDelegate outer;
		
		public MyTimerTask(XSLLaunchConfigurationDelegate delegate, ILaunchConfiguration aConfiguration, ILaunch aLaunch) {
			this.outer = delegate;
			configuration = aConfiguration;
			launch = aLaunch;
		}
		
		public void run() {
			if (launch.isTerminated()) {
				// Cancelling first stops any further runs, so the status handler is reached at
				// most once per launch. The current run still finishes.
				cancel();
				// Notify the registered status handler when the target program finishes
				IStatus status = new Status(IStatus.OK, "com.ibm.xsl.launch", IStatus.OK, "", null);
				if (DebugPlugin.getDefault() != null) {
					IStatusHandler handler= DebugPlugin.getDefault().getStatusHandler(status);				
					try {
						if (handler != null) {
							handler.handleStatus(status, configuration);
						}
					} catch (CoreException e) {
						XSLLaunchPlugin.logError(e);
					}
				}
			}
		}
	}
}
