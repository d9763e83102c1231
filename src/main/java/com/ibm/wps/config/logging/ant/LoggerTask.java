package com.ibm.wps.config.logging.ant;

import com.ibm.wps.config.logging.LogEngine;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task to write a configuration message through the LogEngine.
 * The task accepts the following parameters:
 * 
 * logFileName (optional)
 *   This will be the name of the log file to which config information is written.
 *   If it is not supplied, ConfigMessages.log will be written to the log
 *   subdirectory of the EngineInstallLocation directory.
 * resourceBundleName (optional)
 *   This will be the name of the resource bundle from which message text is drawn.
 *   If it is not supplied, com.ibm.wps.config.logging.resources.InstallAndConfigMessages
 *   will be used.
 * resourceBundleLibrary (optional)
 *   This is the absolute pathname of the jar or zip library containing the resource bundle.
 *   If this parameter is not supplied, the library /bin/wp.config.jar below
 *   Wp.configHome will be used.
 * 
 */
public class LoggerTask extends Task {
		
	private String logFileName = null;
	public void setLogFileName(String logFileName) {
		this.logFileName = logFileName;
	}
	
	private String resourceBundleName = null;
	public void setResourceBundleName(String resourceBundleName) {
		this.resourceBundleName = resourceBundleName;
	}
	
	private String resourceBundleLibrary = null;
	public void setResourceBundleLibrary(String resourceBundleLibrary) {
		this.resourceBundleLibrary = resourceBundleLibrary;
	}
	
	private String level = null;
	public void setLevel(String level) {
		this.level = level;
	}
	
	private String task = null;
	public void setTask(String task) {
		this.task = task;
	}
	
	private String subTask = null;
	public void setSubTask(String subTask) {
		this.subTask = subTask;
	}

	private String message = null;
	public void setMessage(String message) {
		this.message = message;
	}

	private String m_param1 = null;
	private String m_param2 = null;
	private String m_param3 = null;

	public void setParam1(String p1) {
		m_param1 = p1;
	}

	public void setParam2(String p2) {
		m_param2 = p2;
	}

	public void setParam3(String p3) {
		m_param3 = p3;
	}
	
	public void execute()
		throws BuildException {	
		
		try {
			// Defaults are written back into the fields, so if this instance executes again they
			// are already set and are not recomputed.
			if (resourceBundleName == null)
				resourceBundleName = "com.ibm.wps.config.logging.resources.InstallAndConfigMessages";
			if (resourceBundleLibrary == null) {
				resourceBundleLibrary = getProject().getProperty("Wp.configHome")
											+ "/bin/wp.config.jar";
			}
			
			if (logFileName == null) {
				logFileName = getProject().getProperty("EngineInstallLocation");
				// With EngineInstallLocation "/opt/wp" this gives
				// "/opt/wp//log/ConfigMessages.log".
				logFileName = logFileName + "/" + "/log/ConfigMessages.log";
			}
			
			LogEngine engine = new LogEngine(logFileName, resourceBundleName, resourceBundleLibrary);

			// Associate resource parameters before initialization.
			engine.setLevel(level);
			engine.setTask(task);
			engine.setSubTask(subTask);
			engine.setMessage(message);
			engine.setParam1(m_param1);
			engine.setParam2(m_param2);
			engine.setParam3(m_param3);
			engine.init();
				
			// The message is written only after init has run with every parameter set.
			engine.writeMessage();
			
		} catch (Exception e) {
			// Any failure, including one from the engine, is printed and rethrown as a
			// BuildException that wraps the cause, which fails the build.
			e.printStackTrace();
			throw new BuildException(e);
		}
	}
}
