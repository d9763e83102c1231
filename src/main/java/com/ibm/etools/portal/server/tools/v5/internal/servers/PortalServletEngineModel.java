package com.ibm.etools.portal.server.tools.v5.internal.servers;

import com.ibm.debug.wsa.WSADebugPlugin;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPSDebugPluginV5;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerModel;
import com.ibm.etools.websphere.tools.internal.servers.ConnectionException;
import com.ibm.etools.websphere.tools.internal.servers.ModelActionEvent;
import com.ibm.etools.websphere.tools.internal.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.WebSpherePluginDynamicPathFactory;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.ws.management.tools.WsServerLauncher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;

/**
 * A model of a standalone WebSphere server
 */
public class PortalServletEngineModel extends CommonServerModel {
	// The flag indicating whether the trace message should be on or not
	protected boolean traceMsgOn = false;

	// The flag for whether the server has started
	protected boolean isStarted = false;

	// The flag for whether the debug mode is on or not
	protected boolean debugModeOn = false;

	// The flag whether you need to retrieve the syntax error from the socket
	// connection
	protected boolean isRetrieveSyntaxErr = false;

	// Variables needed for passing command args to the server
	private Object[] defaultClasspath = null;

	protected String[] extraClasspathLst = new String[0];

	protected String[] environmentStrLst = new String[0];

	protected String extraPathStr = null;

	/**
	 * 0 appends, 1 prepends, 2 uses the extra path plus the runtime bin only; other values leave
	 * the default path.
	 */
	protected int extraPathOption = 0;

	protected String[] extraVMArguments = null;

	private String runtimeCommandStr = " ";

	// The flag whether you need to retrieve the trace message from the client
	// socket
	protected boolean runtimeTraceFlag = false;

	// Values of the current runtime configuration
	private String bootClasspathStr = " ";

	private String runtimeClasspathStr = " ";

	private String runtimeEnvironmentStr = " ";

	private String runtimeProcessLabel = " ";

	private String runtimeConfigFile = " ";

	private String runtimeServerRoot = " ";

	private String runtimePluginDir = " ";

	// The flag for whether running in profile mode
	protected boolean runtimeProfileFlag = false;

	protected String serverConfigDir = null;

	protected boolean isProfile = false;

	protected boolean isJspSrcDebug = false;

	protected boolean isBSFDebugModeOn = false;

	/**
	 * When on, a debug launch adds the -Xj9 options instead of disabling the JIT.
	 */
	protected boolean isHotMethodReplace = true;

	/**
	 * Zero or below means no fixed port, so a free one is searched for at launch.
	 */
	protected int debugPortNum = -1;

	/**
	 * 1 prepends the extra ws.ext.dirs entries; any other value appends them.
	 */
	protected int extraWsExtDirsAppendFlag = 0;

	protected String extraWsExtDirsStr = null;

	protected String serverProcessLabel = null;

	protected String sasServerPropFile = null;

	protected String jspCacheDir = null;

	private String serverTempDirectory = null;

	private String pathMapsFile = null;

	/**
	 * 0 is treated as Unix form for environment strings.
	 */
	private int remotePlatform = 0;

	/**
	 * When on, the runtime's native folders are put in front of a custom java.library.path.
	 */
	protected boolean isForcePrependJavaLibPath = true;

	protected boolean isEnabledJava2Security = false;

	protected String webSphereInstallPath = null;

	protected String jmsProvider = "";

	protected String processIdStr = null;

	protected String cellName = null;

	protected String nodeName = null;

	protected String serverName = null;

	private ILaunch launch = null;

	/**
	 * Debug port of the current launch; written while building the command and read when attaching
	 * the debugger.
	 */
	transient int launchedDebugPortNum = -1;

	/**
	 * This method renders the command line based on the command line arguments.
	 * The returned result can be used in the attr command line attribute of
	 * {@link IProcess}.
	 * 
	 * @see IProcess
	 * @param cmdArray
	 */
	protected static String renderCommandLine(String[] cmdArray) {
		// Null or empty input gives "". Otherwise arguments are joined with single spaces and no
		// quoting, so {"java","-cp","a b"} becomes "java -cp a b", which cannot be split back
		// exactly.
		if (cmdArray == null || cmdArray.length < 1) {
			return "";
		}

		StringBuffer commandLineBuffer = new StringBuffer(cmdArray[0]);
		for (int i = 1; i < cmdArray.length; i++) {
			commandLineBuffer.append(' ');
			commandLineBuffer.append(cmdArray[i]);
		}

		return commandLineBuffer.toString();
	}

	/**
	 * The method handles the actions the server client has take. It
	 * communicates through a message protocol to execute or handle the server
	 * actions.<br>
	 * The method is public since it is called from another class.
	 * 
	 * @param actionType
	 *            int the integer that indicates the action the server has
	 *            performed
	 * @param params
	 *            String[] the array of parameters needed for the action, if
	 *            any, else the array should have length==0
	 * @return boolean always false
	 */
	public boolean actionPerformed(int actionType, String[] params) {
		// Always false
		boolean mbIsConnectionActive = false;

		// Action 10 starts the server. Exactly 13 params replace the runtime configuration first;
		// any other count starts with the configuration already held.
		if (actionType == 10) {
			fireModelActionEvent(new ModelActionEvent(this, 10));

			// update the configure
			if (params != null && params.length == 13) {
				// Only indexes 0 to 7 and 12 are read; 8 to 11 are not used here.
				setRuntimeCommandStr(params[0]);
				setRuntimeTraceFlag(params[1].equalsIgnoreCase("true"));
				setRuntimeClasspathStr(FileUtil.getClasspathStr(FileUtil
						.parseClasspathStr(params[2], false),
						getRemotePlatform(), false));

				// the environment string format depends on the remote platform
				boolean isOnUnix = true;
				// Platform 0 is parsed in Unix form, every other value in the other form.
				if (getRemotePlatform() != 0) {
					isOnUnix = false;
				}
				setRuntimeEnvironmentStr(FileUtil.getEnvironmentStr(FileUtil
						.parseEnvironmentStr(params[3], isOnUnix, !isOnUnix),
						false));
				setRuntimeProcessLabel(params[4]);
				setRuntimeConfigFile(params[5]);
				setRuntimeServerRoot(params[6]);
				setRuntimePluginDir(params[7]);

				// The profile flag comes from the model's own isProfile, not from params.
				setRuntimeProfileFlag(isProfile);
				setBootClasspathStr(FileUtil.getClasspathStr(FileUtil
						.parseClasspathStr(params[12], false),
						getRemotePlatform(), false));
			}

			try {
				// Start the server according to the info specified in the
				// launcher
				startServer();
			} catch (Throwable e) {
				// Start failures are reported as event 16 with the throwable; the restart branch
				// below reuses the same code.
				fireModelActionEvent(new ModelActionEvent(this, 16, e));
			}
		} else if (actionType == 11 || actionType == 1) {
			// Actions 11 and 1 both stop the server; any params are joined into the pending data
			// message before stopServer runs.
			if (params != null) {
				String msg = new String();
				for (int i = 0; i < params.length; i++) {
					msg = DefaultSocketProtocol.pendMsgStr(msg, params[i]);
				}

				setDataMsg(msg);
			}

			try {
				stopServer();
			} catch (Throwable e) {
				fireModelActionEvent(new ModelActionEvent(this, 17, e));
			}
		} else if (actionType == 12) {
			fireModelActionEvent(new ModelActionEvent(this, 12));

			try {
				restartServer(params);
			} catch (Throwable e) {
				fireModelActionEvent(new ModelActionEvent(this, 16, e));
			}
		} else if (actionType == 40) {
			fireModelActionEvent(new ModelActionEvent(this, 45));

			// Application actions need exactly one param. The announcing event is fired even when
			// the count is wrong, and nothing else happens.
			if (params != null && params.length == 1) {
				try {
					applicationStart(params[0]);
				} catch (Throwable e) {
					fireModelActionEvent(new ModelActionEvent(this, 42, e));
				}
			}
		} else if (actionType == 41) {
			fireModelActionEvent(new ModelActionEvent(this, 46));

			if (params != null && params.length == 1) {
				try {
					applicationStop(params[0]);
				} catch (Throwable e) {
					fireModelActionEvent(new ModelActionEvent(this, 43, e));
				}
			}
		} else if (actionType == 42) {
			fireModelActionEvent(new ModelActionEvent(this, 47));

			if (params != null && params.length == 1) {
				try {
					applicationRestart(params[0]);
				} catch (Throwable e) {
					fireModelActionEvent(new ModelActionEvent(this, 44, e));
				}
			}
		} else if (actionType == 50) {
			fireModelActionEvent(new ModelActionEvent(this, 55));

			// Module actions need exactly two params, passed on as content and var.
			if (params != null && params.length == 2) {
				try {
					moduleStart(params[0], params[1]);
				} catch (Throwable e) {
					fireModelActionEvent(new ModelActionEvent(this, 52, e));
				}
			}
		} else if (actionType == 51) {
			fireModelActionEvent(new ModelActionEvent(this, 56));

			if (params != null && params.length == 2) {
				try {
					moduleStop(params[0], params[1]);
				} catch (Throwable e) {
					fireModelActionEvent(new ModelActionEvent(this, 53, e));
				}
			}
		} else if (actionType == 52) {
			fireModelActionEvent(new ModelActionEvent(this, 57));

			if (params != null && params.length == 2) {
				try {
					moduleRestart(params[0], params[1]);
				} catch (Throwable e) {
					fireModelActionEvent(new ModelActionEvent(this, 54, e));
				}
			}
		}

		// Always false; no branch changes it.
		return mbIsConnectionActive;
	}

	protected void applicationRestart(String content) {
		sendSingleMessage("APPLICATION_RESTART", content);
	}

	protected void applicationStart(String content) {
		sendSingleMessage("APPLICATION_START", content);
	}

	protected void applicationStop(String content) {
		sendSingleMessage("APPLICATION_STOP", content);
	}

	/**
	 * Helper function to create a Debug Target and associate it to the server.
	 * 
	 * @param params
	 *            String[]
	 * @param label
	 *            String
	 * @return IProcess
	 */
	protected IProcess createServerProcess(String[] params, String label) {
		IProcess serverProcess = null;
		try {
			Process javaProc = null;
			try {
				Runtime rt = Runtime.getRuntime();
				// Building the command also sets launchedDebugPortNum, which the debug target
				// below connects to.
				String[] cmd = getFullLaunchCommands();
				if (Logger.isLog()) {
					Logger.println(1, this, "createServerProcess()",
							"Server starting launch command is:");
					for (int i = 0; i < cmd.length; i++) {
						Logger.println(1, null, "", "    command["
								+ i + "]: " + cmd[i]);
					}
				}
				javaProc = rt.exec(cmd);

				// put in a process label
				String processLabel = WPSDebugPluginV5.getResourceStr(
						"L-WebSpherePortalV50Process", label);
				// replace thin process with valued process.
				Map attributes = new HashMap();
				// The command line attribute is display text only; the process itself was started
				// from the array.
				attributes.put(IProcess.ATTR_CMDLINE, renderCommandLine(cmd));
				attributes.put(IProcess.ATTR_PROCESS_TYPE, "java");
				serverProcess = DebugPlugin.newProcess(launch, javaProc,
						processLabel, attributes);
			} catch (IOException ex) {
				// in the case of an exception, destroy java process if created
				// but do not associate debug target
				if (javaProc != null) {
					javaProc.destroy();
				}
				Logger.println(0, this, "createServerProcess()",
						"Cannot create server process", ex);
				return serverProcess;
			}

			// create the debug target for the server if a debug mode is on
			if (getIsServerDebugModeOn()) {
				// wait up to 5 secs for the debug connection

				String webdebugPort = null;
				// A fixed web debug port is used only when BSF debugging is on; otherwise null is
				// passed.
				if (isBSFDebugModeOn) {
					webdebugPort = "4444";
				}

				// try to create the debug target
				try {
					String debugTargetName = WPSDebugPluginV5.getResourceStr(
							"L-WebSpherePortalV50DebugTarget", label,
							"localhost" + ":" + String.valueOf(launchedDebugPortNum));//$NON-NLS-1$
					IDebugTarget debugTarget = WSADebugPlugin
							.createWSADebugTarget(launch, serverProcess,
									"localhost", launchedDebugPortNum + "",
									webdebugPort, 5000, true, true,
									debugTargetName, true, 2);

					launch.addDebugTarget(debugTarget);
				} catch (Exception e) {
					Logger
							.println(
									0,
									this,
									"createServerProcess()",
									"Cannot connect to launched process.",
									e);
					// The server is terminated when the debugger cannot attach, so no debug-mode
					// server is left running without a target.
					try {
						serverProcess.terminate();
					} catch (Exception e2) {
						;
					}
				}
			}
		} catch (Exception ex) {
			// Any other failure is only logged, and the caller may then get a null process.
			Logger.println(0, this, "createServerProcess()",
					"Cannot create the server process.", ex);
		}

		return serverProcess;
	}

	public String generateSettingsFileName() {
		return WebSpherePluginDynamicPathFactory.getWebSphereFullPath()
				+ File.separator + "jspdebug.properties";
	}

	/*
	 * Get the file names of the basic classpath that is needed for running the
	 * application server controller.
	 */
	List getBasicClasspathLst(String websphere_path, String plugin_path) {
		List fileNames = new ArrayList();

		// Names are joined directly to the given roots, so both must end with a separator; for
		// example, "/opt/was/" gives "/opt/was/lib/bootstrap.jar".
		String repo_path = websphere_path + "classes/";
		fileNames.add(repo_path + "131745.jar");
		fileNames.add(websphere_path + "properties");

		String lib_path = websphere_path + "lib/";
		fileNames.add(lib_path + "bootstrap.jar");
		fileNames.add(lib_path + "j2ee.jar");
		fileNames.add(lib_path + "lmproxy.jar");
		fileNames.add(lib_path + "jaaslogin.jar");
		fileNames.add(lib_path + "wasjmx.jar");
		fileNames.add(lib_path + "processmgmt.jar");

		fileNames.add(plugin_path + "wteServers.jar");
		fileNames.add(plugin_path + "wasToolsCommon.jar");

		return fileNames;
	}

	/*
	 * Get the file names of the basic bootclasspath that is needed for running
	 * the application server controller.
	 */
	String[] getBasicBootClasspaths(String java_path) {
		return new String[0];
	}

	String getBootClasspathStr() {
		return bootClasspathStr;
	}

	/*
	 * @see CommonServerModel#getControllerCommandArgs()
	 */
	public String[] getControllerCommandArgs() {
		// The runtime location is used without adding a separator, so it must already end with one
		// for the paths below.
		String webspherePath = getRuntimeLocation();

		String serverName = " ";

		boolean isTraced = WebSpherePlugin
				.getInstance()
				.getPreferenceStore()
				.getBoolean(
						"com.ibm.etools.websphere.tools.common.IS_ENABLE_TRACE");
		String javaPath = webspherePath + "java/";
		String javaBinPath = javaPath + "bin";

		String pluginPath = WebSpherePlugin.getInstallLocation().toString();

		List fileNames = getBasicClasspathLst(webspherePath, pluginPath);
		String[] classpaths = new String[fileNames.size()
				+ extraClasspathLst.length];

		int count = 0;
		Iterator itor = fileNames.iterator();
		while (itor.hasNext()) {
			classpaths[count++] = (String) itor.next();
		}

		for (int i = 0; i < extraClasspathLst.length; i++) {
			classpaths[i + count] = extraClasspathLst[i];
		}

		String classpath = FileUtil.getClasspathStr(classpaths,
				getRemotePlatform(), false);
		classpath = FileUtil.removeToken(classpath, "\"");

		// A single leading '/' is removed from the field itself; for example,
		// "/props/sas.server.props" becomes "props/sas.server.props". A lone "/" is kept.
		if ((sasServerPropFile != null) && (sasServerPropFile.length() > 1)
				&& (sasServerPropFile.startsWith("/"))) {
			sasServerPropFile = sasServerPropFile.substring(1);
		}
		String pathSeparator = java.io.File.pathSeparator;
		String nativeList = null;
		/* Extract the custom Path for native libs if it exists; keep the
		 * other environment entries as properties */
		List environmentStrNewLst = new ArrayList();
		for (int i = 0; i < environmentStrLst.length; i++) {
			String envVar = environmentStrLst[i];
			// An entry starting with java.library.path is taken out of the properties. If several
			// qualify the last one wins, and one with no value after '=' is dropped entirely.
			if ((envVar != null)
					&& (envVar.startsWith("java.library.path"))  ) {
				int idx = envVar.indexOf("=");
				if ((idx != -1) && (idx < envVar.length() - 1)) {
					nativeList = envVar.substring(idx + 1);
					// For example, "java.library.path=/opt/lib" becomes
					// "java.library.path=<ws>bin:<ws>java/bin:<ws>java/jre/bin:/opt/lib" with ':'
					// as separator.
					if (isForcePrependJavaLibPath) {
						nativeList = webspherePath + "bin" + pathSeparator
								+ javaBinPath + pathSeparator + javaPath + "jre/bin"
								+ pathSeparator + nativeList;
					}
				}
			} else {
				environmentStrNewLst.add(envVar);
			}
		}

		StringBuffer javaLibPathBuffer = new StringBuffer();
		// Extra paths and extraPathOption only apply when the environment gives no
		// java.library.path of its own.
		if (nativeList != null) {
			// Use the custom Path for native libs
			javaLibPathBuffer.append(nativeList);
		} else {
			// set javaLibPth to the sum of the default paths for the VM.
			javaLibPathBuffer.append(webspherePath + "bin");
			javaLibPathBuffer.append(pathSeparator + javaBinPath);
			javaLibPathBuffer.append(pathSeparator + javaPath + "jre/bin");
			javaLibPathBuffer.append(pathSeparator
					+ System.getProperty("java.library.path"));
			String extraBinPath = webspherePath + "/bin";
			
			String extraPathStrTemp1 = extraPathStr; 
						
			if ((extraPathStrTemp1 != null) && (extraPathStrTemp1.length() > 0)) {
				// Custom Path for native libs does not exist set it with extra Paths
				// 0: append, 1: prepend, 2: extra path only
				switch (extraPathOption) {
				case 0:
					javaLibPathBuffer.append(pathSeparator + extraPathStrTemp1);
					break;
				case 1:
					javaLibPathBuffer.insert(0, pathSeparator).insert(0,
							extraPathStrTemp1);
					break;
				case 2:
					javaLibPathBuffer = new StringBuffer(extraPathStrTemp1
							+ pathSeparator + extraBinPath);
					break;
				default:
					break;
				}
			}
		}

		javaLibPathBuffer.insert(0, "java.library.path=");

		String wsExtDirsStr1 = getWsExtDirsClasspath(javaPath, webspherePath,
				pluginPath);
		//Add in any addition entries to the ws.ext.dirs
		String wsExtDirsStr = wsExtDirsStr1;
		if (extraWsExtDirsStr != null && extraWsExtDirsStr.length() > 0) {
			// Flag 1 puts the extra entries before the default ws.ext.dirs; any other value puts
			// them after.
			if (extraWsExtDirsAppendFlag == 1) {
				wsExtDirsStr = extraWsExtDirsStr
						+ System.getProperty("path.separator") + wsExtDirsStr1;
			} else {
				wsExtDirsStr = wsExtDirsStr1
						+ System.getProperty("path.separator")
						+ extraWsExtDirsStr;
			}
		}
		String serverLabel = webspherePath;
		// strip a trailing separator
		if (serverLabel.replace(File.separatorChar, '/').endsWith("/")) {
			serverLabel = serverLabel.substring(0, serverLabel.length() - 1);
		}

		// Four fixed entries come first, then the remaining environment entries in their original
		// order.
		String[] properties = new String[4 + environmentStrNewLst.size()];

		// Use the (derived or custom) java.library.path
		String javaLibPath = FileUtil.removeToken(javaLibPathBuffer.toString(),
				"\"");

		properties[0] = javaLibPath;
		properties[1] = "was.variable.map=" + pathMapsFile;

		FileUtil.makeDir(jspCacheDir);

		IPath serverDir = new Path(serverTempDirectory);
		properties[2] = "was.loose.config="
				+ serverDir.append("looseconfig.xmi").toString();
		IPath repositoryDir = serverDir.append("repository");
		String repositoryPath = repositoryDir.toString();
		FileUtil.makeDir(repositoryPath);
		properties[3] = "was.repository.root=" + repositoryPath;

		int base = 4;
		Iterator itor2 = environmentStrNewLst.iterator();
		for (int i = 0; itor2.hasNext(); i++) {
			properties[base + i] = (String) itor2.next();
		}

		// The local serverName of " " goes in as the serverLabel argument, while the field
		// this.serverName is passed as the server name.
		return getControllerCommandArgs(javaBinPath + "/javaw",
				isTraced, classpaths, properties, "WebSphere Server",
				serverConfigDir, serverName, pluginPath, new Integer(-1),
				cellName, nodeName, this.serverName, getBasicBootClasspaths(javaPath));
	}

	/**
	 * Appends the cell, node and server names and the boot classpath to the
	 * controller command args of the super class.
	 * 
	 * @param javaProg
	 * @param isTraced
	 * @param classpaths
	 * @param properties
	 * @param product
	 * @param sasPropertyFile
	 * @param serverLabel
	 * @param bootjarfolder
	 * @param id
	 * @param cellName
	 * @param nodeName
	 * @param serverName
	 * @param bootClassPaths
	 */
	protected String[] getControllerCommandArgs(String javaProg,
			boolean isTraced, String[] classpaths, String[] properties,
			String product, String sasPropertyFile,
			String serverLabel/*userpropertyfile*/, String bootjarfolder,
			Integer id /* relatedprocessid */, String cellName,
			String nodeName, String serverName, String[] bootClassPaths) {
		String[] args = super.getControllerCommandArgs(javaProg, isTraced,
				classpaths, properties, product, sasPropertyFile, serverLabel,
				bootjarfolder, id);
		// Empty array if super gives none. Otherwise exactly four entries follow super's: cell,
		// node, server and the boot classpath.
		String[] controllerCommandArgs = new String[0];
		if (args != null) {
			int base = args.length;
			controllerCommandArgs = new String[base + 4];
			int i = 0;
			for (i = 0; i < base; i++) {
				controllerCommandArgs[i] = args[i];
			}

			controllerCommandArgs[i++] = cellName;
			controllerCommandArgs[i++] = nodeName;
			controllerCommandArgs[i++] = serverName;

			// getBasicBootClasspaths returns no entries here, so this last argument is built from
			// an empty list.
			String bootClasspath0 = FileUtil.getClasspathStr(bootClassPaths,
					getRemotePlatform(), false);
			bootClasspath0 = FileUtil.removeToken(bootClasspath0, "\"");
			controllerCommandArgs[i++] = bootClasspath0;
		}
		return controllerCommandArgs;
	}

	/**
	 * Null when the variable is unset or the lookup throws; callers skip the entry then.
	 */
	String getDb2Location() {
		String defautl_dbjdbcPath = null;
		try {
			//get path from the DB2_DRIVER_PATH classpath variable
			IPath db2jdbcPath = JavaCore.getClasspathVariable("DB2_DRIVER_PATH"); //$NON-NLS-1$
			if (db2jdbcPath != null)
				defautl_dbjdbcPath = db2jdbcPath.toString();
		} catch (Exception e) {
			//ignore errors
		}

		return defautl_dbjdbcPath;
	}

	/**
	 * Lazily set to an empty array so callers never get null.
	 */
	protected Object[] getDefaultClasspath() {
		if (defaultClasspath == null) {
			defaultClasspath = new String[0];
		}

		return defaultClasspath;
	}

	/**
	 * Get all the full arguments that needs to be passed into the Runtime Exec
	 * method for launching the server controller.
	 * 
	 * @return String[]
	 */
	protected String[] getFullLaunchCommands() throws ConnectionException {
		/** Create a repository temp dir in the server temp dir. */
		IPath path = new Path(serverTempDirectory);
		// The repository directory is created before the launcher is asked for the command. The
		// same directory is passed as repository root and config, with temp and backup below it.
		IPath repositoryDir = path.append("repository"); //$NON-NLS-1$
		FileUtil.makeDir(repositoryDir.toString());

		// Get the applications context
		String websphere_path = getRuntimeLocation() + File.separator;
		String java_path = websphere_path + "java/";
		String javaBinDir = java_path + "bin";

		String local_path = websphere_path + "bin";

		StringBuffer javaLibPathBuffer = new StringBuffer(local_path);
		String pathSeparator = java.io.File.pathSeparator;
		javaLibPathBuffer.append(pathSeparator + javaBinDir);
		javaLibPathBuffer.append(pathSeparator + java_path + "jre/bin");
		javaLibPathBuffer.append(pathSeparator
				+ System.getProperty("java.library.path"));
		String extraPathStr1 = extraPathStr;
		if ((extraPathStr1 != null) && (extraPathStr1.length() > 0)) {
			// 0: append, 1: prepend, 2: extra path only
			switch (extraPathOption) {
			case 0:
				javaLibPathBuffer.append(pathSeparator + extraPathStr1);
				break;
			case 1:
				javaLibPathBuffer.insert(0, pathSeparator).insert(0,
						extraPathStr1);
				break;
			case 2:
				// Option 2 still keeps the runtime bin folder after the extra path; for example,
				// extra "/x" gives "/x:<ws>bin".
				javaLibPathBuffer = new StringBuffer(extraPathStr1
						+ pathSeparator + local_path);
				break;
			default:
				break;
			}
		}
		javaLibPathBuffer.insert(0, "-Djava.library.path=");

		String javaLibraryPathStr = javaLibPathBuffer.toString();
		// Remove the quotes (if any) wrapping the java.library path.
		javaLibraryPathStr = FileUtil
				.removeToken(javaLibraryPathStr, "\"");
		// Strip trailing path separators
		for (char lastChar = javaLibraryPathStr.charAt(javaLibraryPathStr
				.length() - 1); lastChar == '/' || lastChar == '\\'; lastChar = javaLibraryPathStr
				.charAt(javaLibraryPathStr.length() - 1)) {
			javaLibraryPathStr = javaLibraryPathStr.substring(0,
					javaLibraryPathStr.length() - 1);
		}

		// Set for the rest of this VM's life and never restored, unlike the two properties saved
		// below.
		System
				.setProperty("com.ibm.ws.management.launcher.ignoreDebug",
						"true");

		// Ask the WebSphere launcher for the full launch command
		List fullArgs_lst = new ArrayList();
		// These four come first, in this order, ahead of every -D option.
		fullArgs_lst.add(serverConfigDir);
		fullArgs_lst.add(cellName);
		fullArgs_lst.add(nodeName);
		fullArgs_lst.add(serverName);

		// Add JMS provider to system/env properties
		fullArgs_lst.add("-Dcom.ibm.ws.messaging.JMSProvider="
				+ getJmsProvider());
		fullArgs_lst.add("-Dwas.variable.map=" + pathMapsFile);
		fullArgs_lst.add("-Dwas.loose.config=file:"
				+ FileUtil.ensureStartPathSeparator(
						(path.append("looseconfig.xmi")).toString(), true));
		fullArgs_lst.add("-Dwas.repository.root=" + repositoryDir);
		fullArgs_lst.add("-Dwas.repository.config=" + repositoryDir);
		fullArgs_lst.add("-Dwas.repository.temp=" + repositoryDir + "/temp");
		fullArgs_lst.add("-Dwas.repository.backup=" + repositoryDir
				+ "/backup");

		fullArgs_lst.add("-Dcom.ibm.websphere.servlet.temp.dir="
				+ jspCacheDir);
		fullArgs_lst.add("-Dworkspace.root=" + serverConfigDir);
		fullArgs_lst
				.add("-Dworkspace.repository.adapter=com.ibm.ws.sm.workspace.impl.WorkSpaceSelfRepositoryAdapter");
		fullArgs_lst.add("-Dworkspace.user.root="
				+ path.append("wstemp").toString());
		// Add in JMT_trace settings
		fullArgs_lst
				.add("-Dcom.ibm.ws.tools.trace.traceFile="
						+ path.append("logs").append("startServer.log")
								.toString());
		fullArgs_lst.add("-Ddb2j.system.home="
				+ path.append("databases").toString());
		fullArgs_lst.add("-DPD_DT_ENABLED=true");
		fullArgs_lst.add("-DMQJMS_TRACE_DIR="
				+ path.append("logs").toString());
		if (isEnabledJava2Security) {
			if (webSphereInstallPath != null) {
				fullArgs_lst.add("-Dwas.install.root="
						+ FileUtil.ensureEndingPathSeparator(
								webSphereInstallPath, false));
			}
			//for security
			fullArgs_lst.add("-Dwte.tools.common="
					+ FileUtil.ensureEndingPathSeparator(WebSpherePlugin
							.getInstallLocation().toString(), false));
			fullArgs_lst.add("-Dwte.tools.v5="
					+ FileUtil.ensureEndingPathSeparator(WebSpherePluginV5
							.getInstallLocation().toString(), false));
		}

		// The java.library.path option is always the last argument given to the launcher.
		fullArgs_lst.add(javaLibraryPathStr);

		String[] fullArgs = new String[fullArgs_lst.size()];
		fullArgs_lst.toArray(fullArgs);

		String[] wsCmd = null;
		Properties props = System.getProperties();
		// Previous values are saved so the finally block can put them back; an absent property
		// comes back as an empty string rather than being removed.
		String oldVarMap = props.getProperty("was.variable.map");
		String oldTraceFile = props.getProperty("com.ibm.ws.tools.trace.traceFile");
		Thread curThread = null;
		ClassLoader bootClassLoader = null;
		try {
			// Set in this VM's own system properties while getLaunchCommand runs, in addition to
			// being passed as -D arguments above.
			props.setProperty("was.variable.map", pathMapsFile);
			props.setProperty("com.ibm.ws.tools.trace.traceFile", path
					.append("logs").append("startServer.log").toString());
			curThread = Thread.currentThread();
			bootClassLoader = curThread.getContextClassLoader();

			try {
				WsServerLauncher serverRunner = new WsServerLauncher();
				// Use the launcher's class loader as the context class loader
				curThread.setContextClassLoader(serverRunner.getClass()
						.getClassLoader());
				Vector wsCmdStrList = serverRunner.getLaunchCommand(fullArgs);

				if (wsCmdStrList != null) {
					wsCmd = new String[wsCmdStrList.size()];
					Iterator itor = wsCmdStrList.iterator();
					int count = 0;
					while (itor.hasNext()) {
						wsCmd[count++] = (String) itor.next();
					}
				}
			} catch (Exception ex) {
				Logger.println(0, this, "getFullLaunchCommands()",
						"Cannot get the full launch commands.", ex);
			}
		} catch (Throwable e) {
			Logger.println(0, this, "getFullLaunchCommands()",
					"Cannot get the full launch arguments.", e);
		} finally {
			if (props != null) {
				props
						.setProperty("was.variable.map", (oldVarMap != null ? oldVarMap
								: ""));
				props
						.setProperty("com.ibm.ws.tools.trace.traceFile",
								(oldTraceFile != null ? oldTraceFile : ""));
			}

			// Restore the original class loder of the cur thread
			if (curThread != null && bootClassLoader != null) {
				try {
					curThread.setContextClassLoader(bootClassLoader);
				} catch (Exception ex) {
					Logger
							.println(2, this,
									"getFullLaunchCommands()",
									"Cannot resume the original class loader.",
									ex);
					// A failure to restore the context class loader surfaces as a
					// ConnectionException. Failures inside getLaunchCommand are only logged and
					// leave wsCmd null, so null is returned.
					throw new ConnectionException(ex.getMessage());
				}
			}
		}

		return getServerRunnerLaunchCommand(wsCmd);
	}

	ILaunch getLaunch() {
		return launch;
	}

	/**
	 * Positional arguments placed after the runner class name in the final command; their order
	 * must stay as is.
	 */
	protected String[] getLaunchArgs() {
		String[] args = {
				String.valueOf(getCommPort()),
				getRuntimeConfigFile(),
				getRuntimeServerRoot(),
				"-1",
				cellName, nodeName, serverName };
		return args;
	}

	String getProcessIdStr() {
		return processIdStr;
	}

	public int getRemotePlatform() {
		return remotePlatform;
	}

	public String getJmsProvider() {
		return jmsProvider;
	}

	protected String getRuntimeClasspathStr() {
		return runtimeClasspathStr;
	}

	public String getRuntimeCommandStr() {
		return runtimeCommandStr;
	}

	public String getRuntimeConfigFile() {
		return runtimeConfigFile;
	}

	public String getRuntimeEnvironmentStr() {
		return runtimeEnvironmentStr;
	}

	public String getRuntimePluginDir() {
		return runtimePluginDir;
	}

	public String getRuntimeProcessLabel() {
		return runtimeProcessLabel;
	}

	public boolean getRuntimeProfileFlag() {
		return runtimeProfileFlag;
	}

	public String getRuntimeServerRoot() {
		return runtimeServerRoot;
	}

	protected String getServerProcessLabel() {
		return serverProcessLabel;
	}

	/**
	 * <p>
	 * Get the name of the server runner class used for launching the server.
	 */
	protected String getServerRunnerClassName() {
		return "com.ibm.etools.websphere.tools.runner.UnitTestServerRunnerV5";
	}

	/**
	 * <p>
	 * Builds the command that launches the server runner.
	 * 
	 * <p>
	 * 1. copy the arguments before the main class com.ibm.ws.bootstrap.WSLauncher,
	 * appending wteServers.jar and wasToolsCommon.jar to the classpath
	 * <p>
	 * 2. if serverDebug flag is enabled appends following parameters to the
	 * launch command
	 * 
	 * <pre>
	 *  -Dwas.debug.mode=true -Xdebug -Xnoagent -Xrunjdwp:transport=dt_socket,
	 *  server=y,address=&lt;port&gt; [-Xj9 -Dcom.ibm.ws.classloader.j9enabled=true |-Djava.compiler=NONE]
	 * </pre>
	 * 
	 * 3. otherwise, if runtimeProfileFlag is enabled appends
	 * '-XrunpiAgent:server=enabled' to the launch command
	 * <p>
	 * 4. append -Xquickstart, the server runner class and the parameters from
	 * getLaunchArgs()
	 */
	private String[] getServerRunnerLaunchCommand(String[] command) {
		if (command == null)
			return null;

		String[] returningCommand = command;

		// find the main class WSLaucher to replace
		int replacingIndex = -1;
		// Scans from the end, so the last WSLauncher entry is the one replaced. Everything from it
		// onward, including the launcher's own arguments, is dropped and replaced by the runner
		// class and getLaunchArgs().
		for (int i = command.length - 1; replacingIndex == -1 && i >= 0; i--) {
			if ("com.ibm.ws.bootstrap.WSLauncher".equals(command[i])) //$NON-NLS-1$
				replacingIndex = i;
		}

		// An index of 0 is treated like not found, since nothing would precede the main class; the
		// launcher command is then returned unchanged.
		if (replacingIndex <= 0)
			return returningCommand;

		// get parameters to append to WSLauncher's parameters
		String[] launchArgs = getLaunchArgs();
		if (launchArgs == null)
			return returningCommand;

		int numArgs = launchArgs.length;
		List commands = new ArrayList();

		//now copy the command
		boolean appendNextWSOSgi = false;
		String libArg = null;
		for (int inx = 0; inx < replacingIndex; inx++) {
			// appends wteServers.jar
			if (appendNextWSOSgi) {
				appendNextWSOSgi = false;
				StringBuffer sb = new StringBuffer(command[inx]);
				String pathSep = java.io.File.pathSeparator;
				String installLoc = WebSpherePlugin.getInstallLocation()
						.toString();
				String wteServers = installLoc + "wteServers.jar"; //$NON-NLS-1$
				String wasTools = installLoc + "wasToolsCommon.jar"; //$NON-NLS-1$
				sb.append(pathSep).append(wteServers).append(pathSep).append(
						wasTools);
				commands.add(sb.toString());
				continue;
			}

			if ("-classpath".equals(command[inx])) //$NON-NLS-1$
				appendNextWSOSgi = true;

			String appendContents = command[inx];
			/* Add in the DB2 runtime classpath */
			if (command[inx].startsWith("-Dws.ext.dirs=")) { //$NON-NLS-1$
				String extPath = getDb2Location();
				if (extPath != null && extPath.length() > 0)
					appendContents += File.pathSeparator + extPath;

				/* add worf.jar of the soap plugin to the ws.ext.dirs */
				Bundle pluginBundle = Platform
						.getBundle("com.ibm.etools.webservice.consumption.soap");
				if (pluginBundle != null) {
					String libStr = FileUtil
							.getBundleFullLocationPath(pluginBundle);

					if (libStr != null) {
						appendContents += File.pathSeparator + libStr
								+ "runtime/worf.jar"; //$NON-NLS-1$
					}
				}
			} else if (appendContents.startsWith("-Djava.library.path")) {
				// The first java.library.path entry is held back rather than copied, and a later
				// one replaces it. Only the last entry survives, and it is added after all other
				// copied arguments. Only an entry that replaces an earlier one gets the runtime's
				// native folders prepended.
				if (libArg == null) {
					libArg = appendContents;
					continue;
				} else {
					libArg = appendContents;
					if (isForcePrependJavaLibPath) {
						String pathSeparator = FileUtil
								.getPathSeparator(getRemotePlatform() == 0);
						// Prepend the runtime's native lib folders to the given path
						int idx = libArg.indexOf("=");
						if ((idx != -1) && (idx < libArg.length() - 1)) {
							String nativeList = libArg.substring(idx + 1);

							String runtimeLoc = getRuntimeLocation();

							// runtimeLoc is joined without a separator, so getRuntimeLocation()
							// must end with one. For example, "/opt/was/" gives
							// "/opt/was/bin:/opt/was/java/bin:/opt/was/java/jre/bin:<given>" with
							// ':' as separator.
							nativeList = runtimeLoc + "bin" + pathSeparator
									+ runtimeLoc + "java/bin" + pathSeparator
									+ runtimeLoc + "java/jre/bin"
									+ pathSeparator + nativeList;

							libArg = "-Djava.library.path" + "=" + nativeList;
						}
					}
					continue;
				}
			}
			commands.add(appendContents);
		}

		if (libArg != null) {
			commands.add(libArg);
		}

		if (getIsServerDebugModeOn()) {
			// try to get it from the instance variable first
			launchedDebugPortNum = debugPortNum;

			// if debug port is not set, try to find from socket
			if (launchedDebugPortNum <= 0) {
				// A configured port of zero or below means none was set, so an unused local port
				// from 5002 to 15000 is looked up; -1 means none was found.
				launchedDebugPortNum = DefaultSocketProtocol
						.findUnusedLocalPort("127.0.0.1", 5002, 15000); //$NON-NLS-1$
				// A null return here makes getFullLaunchCommands return null as well, so
				// createServerProcess gets no command to run.
				if (launchedDebugPortNum == -1) {
					Logger
							.println(0, this,
									"createServerProcess()",
									"Cannot create server process because empty debug port number cannot be found.");
					return null;
				}
			}

			// These options come after the copied arguments and java.library.path, and before
			// -Xquickstart and the main class.
			commands.add("-Dwas.debug.mode=true"); //$NON-NLS-1$
			commands.add("-Xdebug"); //$NON-NLS-1$
			commands.add("-Xnoagent"); //$NON-NLS-1$
			commands.add("-Xrunjdwp:transport=dt_socket,server=y,address=" //$NON-NLS-1$
					+ launchedDebugPortNum);
			if (isHotMethodReplace) {
				commands.add("-Xj9"); //$NON-NLS-1$
				commands.add("-Dcom.ibm.ws.classloader.j9enabled=true"); //$NON-NLS-1$
			} else {
				commands.add("-Djava.compiler=NONE"); //$NON-NLS-1$
			}
		} else {
			if (runtimeProfileFlag)
				commands.add("-XrunpiAgent:server=enabled");
		}
		commands.add("-Xquickstart"); //$NON-NLS-1$

		// set main class to the server runner
		commands.add(getServerRunnerClassName());

		// append the parameters here
		for (int n = 0; n < numArgs; n++)
			commands.add(launchArgs[n]);

		//		 create the final returned commands
		returningCommand = new String[commands.size()];
		commands.toArray(returningCommand);

		return returningCommand;
	}

	/*
	 * Get the classpath for the ws.ext.dirs need for launching the application
	 * server controller.
	 */
	String getWsExtDirsClasspath(String java_path, String websphere_path,
			String plugin_path) {
		// Platform 0 selects the same form the start action treats as Unix.
		String pathSeparator = FileUtil
				.getPathSeparator(getRemotePlatform() == 0);
		StringBuffer clsPathBuf = new StringBuffer();

		// the java extension lib folder
		clsPathBuf.append(java_path + "lib"); //$NON-NLS-1$

		clsPathBuf.append(pathSeparator + websphere_path + "classes"); //$NON-NLS-1$

		clsPathBuf.append(pathSeparator + websphere_path + "lib"); //$NON-NLS-1$

		clsPathBuf.append(pathSeparator + websphere_path + "lib/ext"); //$NON-NLS-1$

		clsPathBuf.append(pathSeparator + websphere_path + "web/help"); //$NON-NLS-1$

		clsPathBuf
				.append(pathSeparator + websphere_path
						+ "deploytool/itp/plugins/com.ibm.etools.ejbdeploy/runtime"); //$NON-NLS-1$

		clsPathBuf
				.append(pathSeparator + websphere_path
						+ "deploytool/itp/plugins/org.eclipse.core.boot"); //$NON-NLS-1$

		// DB2 jars
		String defaultClaspath = getDb2Location();
		// Added only when the DB2_DRIVER_PATH variable is set and non-empty.
		if (defaultClaspath != null && defaultClaspath.length() > 0) {
			clsPathBuf.append(pathSeparator + defaultClaspath);
		}

		clsPathBuf.append(pathSeparator + plugin_path
				+ "runtime/wasListener.jar"); //$NON-NLS-1$

		Bundle bundle = Platform
				.getBundle("com.ibm.etools.webservice.consumption.soap");
		if (bundle != null) {
			String libStr = FileUtil.getBundleFullLocationPath(bundle);
			if (libStr != null) {
				clsPathBuf.append(pathSeparator + libStr + "runtime/worf.jar"); //$NON-NLS-1$
			}
		}

		return clsPathBuf.toString();
	}

	public boolean isStarted() {
		return isStarted;
	}

	protected void launchServerRunner() {
		String[] launchArgs = getLaunchArgs();
		String processLabel = getServerProcessLabel();
		// Fallback label when none was set.
		if (processLabel == null)
			processLabel = Messages.getString("PortalServletEngineModel.0");

		serverProcess = createServerProcess(launchArgs, processLabel);
	}

	protected void moduleRestart(String content, String var) {
		sendSingleMessage("MODULE_RESTART", content, var);
	}

	protected void moduleStart(String content, String var) {
		sendSingleMessage("MODULE_START", content, var);
	}

	protected void moduleStop(String content, String var) {
		sendSingleMessage("MODULE_STOP", content, var);
	}

	protected void prepareRestartServer(String[] params) {
		if (params != null && params.length == 9) {
			// Only a 9-element params array contributes; elements 5 and 6 become the pending data
			// message.
			setDataMsg(DefaultSocketProtocol.pendMsgStr(params[5], params[6]));
		}
	}

	protected void restartServer(String[] params) {
		prepareRestartServer(params);

		String action = "RESTART";
		String dataMsg = getDataMsg();
		// A pending data message is sent once as "RESTART&<data>" and then cleared.
		if (dataMsg != null && dataMsg.length() > 0) {
			action = action + '&' + dataMsg;
			setDataMsg(null);
		}
		setMessage(action);
		notifySend();
	}

	/**
	 * Common method for sending a single String content command to the launched
	 * process.
	 * 
	 * @param actionMsg
	 *            String
	 * @param content
	 *            String
	 */
	protected void sendSingleMessage(String actionMsg, String content) {
		if (actionMsg == null || actionMsg.length() <= 0)
			return;

		String msg = actionMsg;
		// A null or empty content sends the bare action. A pending data message is cleared only
		// when content is added.
		if (content != null && content.length() > 0) {
			msg = msg + '&' + content;
			setDataMsg(null);
		}

		setMessage(msg);
		notifySend();
	}

	/**
	 * Common method for sending two String contents command to the launched
	 * process.
	 * 
	 * @param actionMsg
	 *            String
	 * @param content
	 *            String
	 * @param var
	 *            String
	 */
	protected void sendSingleMessage(String actionMsg, String content,
			String var) {
		if (actionMsg == null || actionMsg.length() <= 0)
			return;

		String msg = actionMsg;
		if (content != null && content.length() > 0) {
			msg = msg + '&' + content;
			setDataMsg(null);
		}

		// Fields are joined with '&'. An empty content is left out, so var then becomes the first
		// field after the action.
		if (var != null && var.length() > 0) {
			msg = msg + '&' + var;
			setDataMsg(null);
		}

		setMessage(msg);
		notifySend();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.websphere.tools.internal.servers.CommonServerModel#serverHasStarted()
	 */
	public void serverHasStarted() {
		// The flag is set before delegating, so anything super triggers already sees the server as
		// started.
		isStarted = true;
		super.serverHasStarted();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.websphere.tools.internal.servers.CommonServerModel#serverHasStopped()
	 */
	protected void serverHasStopped() {
		isStarted = false;
		super.serverHasStopped();
	}

	void setBootClasspathStr(String bootClasspathStr) {
		this.bootClasspathStr = bootClasspathStr;
	}

	void setCellName(String cellName) {
		this.cellName = cellName;
	}

	void setDebugPortNum(int debugPortNum) {
		this.debugPortNum = debugPortNum;
	}

	/**
	 * @param environment_str
	 *            String
	 */
	void setEnvironmentStr(String environment_str) {
		// Reset first so the list is never null; the loops over it rely on that.
		environmentStrLst = new String[0];
		if (environment_str != null) {
			environmentStrLst = FileUtil.parseEnvironmentStr(environment_str,
					false, false);
		}
	}

	/**
	 * @param classpath_str
	 *            String
	 */
	void setExtraClasspath(String classpath_str) {
		// Reset first so the list is never null; the classpath array is sized from its length.
		extraClasspathLst = new String[0];
		if (classpath_str != null) {
			extraClasspathLst = FileUtil.parseClasspathStr(classpath_str, true);
		}
	}

	/**
	 * @param extraPathOption
	 *            int
	 */
	void setExtraPathOption(int extraPathOption) {
		this.extraPathOption = extraPathOption;
	}

	/**
	 * @param extraPathStr
	 *            String
	 */
	void setExtraPathStr(String extraPathStr) {
		this.extraPathStr = extraPathStr;
	}

	/**
	 * @param extraVMArguments
	 *            String[]
	 */
	void setExtraVMArguments(String[] extraVMArguments) {
		this.extraVMArguments = extraVMArguments;
	}

	public void setExtraWsExtDirsAppendFlag(int flag) {
		this.extraWsExtDirsAppendFlag = flag;
	}

	public void setExtraWsExtDirsStr(String str) {
		this.extraWsExtDirsStr = str;
	}

	void setIsForcePrependJavaLibPath(boolean force) {
		this.isForcePrependJavaLibPath = force;
	}

	void setIsBSFDebugModeOn(boolean isBsfModeOn) {
		this.isBSFDebugModeOn = isBsfModeOn;
	}

	void setIsEnabledJava2Security(boolean java2Security) {
		this.isEnabledJava2Security = java2Security;
	}

	void setIsJspSrcDebug(boolean isSrcDebugEnabled) {
		this.isJspSrcDebug = isSrcDebugEnabled;
	}

	void setIsHotMethodReplace(boolean isReplace) {
		this.isHotMethodReplace = isReplace;
	}

	void setLaunch(ILaunch launch) {
		this.launch = launch;
	}

	void setIsProfile(boolean isProfile) {
		this.isProfile = isProfile;
	}

	void setJmsProvider(String theJmsProvider) {
		jmsProvider = theJmsProvider;
	}

	public void setJspCacheDir(String dir) {
		this.jspCacheDir = dir;
	}

	void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * @param value
	 *            String
	 */
	void setPathMapsFile(String value) {
		this.pathMapsFile = value;
	}

	/**
	 * @param platformID
	 *            the enumeration ID for the remote platform
	 */
	void setRemotePlatform(int platformID) {
		this.remotePlatform = platformID;
	}

	/**
	 * Sets the runtimeClasspathStr.
	 * 
	 * @param runtimeClasspathStr
	 *            The runtimeClasspathStr to set
	 */
	protected void setRuntimeClasspathStr(String runtimeClasspathStr) {
		this.runtimeClasspathStr = runtimeClasspathStr;
	}

	/**
	 * Sets the runtimeCommandStr.
	 * 
	 * @param runtimeCommandStr
	 *            The runtimeCommandStr to set
	 */
	public void setRuntimeCommandStr(String runtimeCommandStr) {
		this.runtimeCommandStr = runtimeCommandStr;
	}

	/**
	 * Sets the runtimeConfigFile.
	 * 
	 * @param runtimeConfigFile
	 *            The runtimeConfigFile to set
	 */
	public void setRuntimeConfigFile(String runtimeConfigFile) {
		this.runtimeConfigFile = runtimeConfigFile;
	}

	/**
	 * Sets the runtimeEnvironmentStr.
	 * 
	 * @param runtimeEnvironmentStr
	 *            The runtimeEnvironmentStr to set
	 */
	public void setRuntimeEnvironmentStr(String runtimeEnvironmentStr) {
		this.runtimeEnvironmentStr = runtimeEnvironmentStr;
	}

	/**
	 * Sets the runtimePluginDir.
	 * 
	 * @param runtimePluginDir
	 *            The runtimePluginDir to set
	 */
	public void setRuntimePluginDir(String runtimePluginDir) {
		this.runtimePluginDir = runtimePluginDir;
	}

	/**
	 * Sets the runtimeProcessLabel.
	 * 
	 * @param runtimeProcessLabel
	 *            The runtimeProcessLabel to set
	 */
	public void setRuntimeProcessLabel(String runtimeProcessLabel) {
		this.runtimeProcessLabel = runtimeProcessLabel;
	}

	/**
	 * Sets the runtimeProfileFlag.
	 * 
	 * @param runtimeProfileFlag
	 *            The runtimeProfileFlag to set
	 */
	protected void setRuntimeProfileFlag(boolean runtimeProfileFlag) {
		this.runtimeProfileFlag = runtimeProfileFlag;
	}

	/**
	 * Sets the runtimeServerRoot.
	 * 
	 * @param runtimeServerRoot
	 *            The runtimeServerRoot to set
	 */
	public void setRuntimeServerRoot(String runtimeServerRoot) {
		this.runtimeServerRoot = runtimeServerRoot;
	}

	/**
	 * Sets the runtimeTraceFlag.
	 * 
	 * @param runtimeTraceFlag
	 *            The runtimeTraceFlag to set
	 */
	protected void setRuntimeTraceFlag(boolean runtimeTraceFlag) {
		this.runtimeTraceFlag = runtimeTraceFlag;
	}

	public void setSasServerPropFile(String sasServerPropFile) {
		this.sasServerPropFile = sasServerPropFile;
	}

	/**
	 * @param dir
	 *            String
	 */
	void setServerConfigDir(String dir) {
		this.serverConfigDir = dir;
	}

	void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * Sets the serverProcessLabel.
	 * 
	 * @param serverProcessLabel
	 *            The serverProcessLabel to set
	 */
	public void setServerProcessLabel(String serverProcessLabel) {
		this.serverProcessLabel = serverProcessLabel;
	}

	void setServerTempDirectory(String serverTempDirectory) {
		this.serverTempDirectory = serverTempDirectory;
	}

	void setWebSphereInstallPath(String path) {
		this.webSphereInstallPath = path;
	}

	/**
	 * Same value as the install path given to setWebSphereInstallPath.
	 */
	protected String getRuntimeLocation() {
		return this.webSphereInstallPath;
	}

	public String getProcessId() {
		return null;
	}
}
