/*
 * Controls a portal servlet engine through a PortalServletEngineModel supplied by createModel.
 * Control methods (server, application and module start, stop and restart) send a numeric command
 * ID and a string array to the model's actionPerformed. A ModelException from the model is logged
 * and shown in an error dialog, not rethrown. Model events come back through
 * handleModelActionEvent, which turns them into server state change events and passes unknown IDs
 * to the superclass. Most setters cast getModel() to PortalServletEngineModel, so they depend on
 * createModel returning that type.
 */
package com.ibm.etools.portal.server.tools.v5.internal.servers;

import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerModel;
import com.ibm.etools.websphere.tools.internal.servers.ModelActionEvent;
import com.ibm.etools.websphere.tools.internal.servers.ModelException;
import com.ibm.etools.websphere.tools.internal.servers.ServletEngineClasspathInfo;
import com.ibm.etools.websphere.tools.internal.util.MessageHandler;
import com.ibm.etools.websphere.tools.internal.util.WebSpherePluginDynamicPathFactory;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

import org.eclipse.debug.core.ILaunch;

/**
 * Servlet Engine Launcher for Portal
 */
public class PortalServletEngineLauncher extends CommonServerLauncher {

	/**
	 * Unlike most settings here, this flag is stored on the launcher itself and is never forwarded
	 * to the model.
	 */
	protected boolean traceMsgOn = false;
	protected boolean isProfile = false;
	protected boolean isBSFDebugModeOn = false;

	ServletEngineClasspathInfo classpathInfo = null;

	/**
	 * Sets the web control path from the V5 plugin install location first, then forwards the
	 * debug, config directory, profile, launch and BSF flags through the setters. Each of those
	 * setters calls getModel(), so the model is already in use during construction.
	 */
	public PortalServletEngineLauncher(ILaunch launch, boolean isServerDebugModeOn, String serverConfigDir, boolean isProfile, boolean isBSFDebugModeOn) {
		super();
		WebSpherePluginDynamicPathFactory.setWebControlFullPath(WebSpherePluginV5.getInstallLocation().toString());
		setIsServerDebugModeOn(isServerDebugModeOn);
		setServerConfigDir(serverConfigDir);
		setIsProfile(isProfile);
		setLaunch(launch);
		setIsBSFDebugModeOn(isBSFDebugModeOn);
	}

	/**
	 * Sends command 42 with a one-element array holding the application name. On failure the
	 * dialog text is the localized prefix followed by the exception message.
	 */
	public void applicationRestart(String applicationName) {

		try {
			String[] args = new String[1];
			args[0] = applicationName;
			getModel().actionPerformed(42, args);
		} catch (ModelException e) {
			Logger.println(0, this, "applicationRestart()",
					"Cannot restart the application: " + applicationName,
					e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotRestartApplication") + e.getMessage());
		}
	}

	/**
	 * Command 40 is also the event ID that handleModelActionEvent reports as "application
	 * started".
	 */
	public void applicationStart(String applicationName) {
		try {
			String[] args = new String[1];
			args[0] = applicationName;
			getModel().actionPerformed(40, args);
		} catch (ModelException e) {
			Logger.println(0, this, "applicationStart()",
					"Cannot start the application: " + applicationName, e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStartApplication") + e.getMessage());
		}
	}

	/**
	 * Command 41 matches the "application stopped" event ID handled in handleModelActionEvent.
	 */
	public void applicationStop(String applicationName) {
		try {
			String[] args = new String[1];
			args[0] = applicationName;
			getModel().actionPerformed(41, args);
		} catch (ModelException e) {
			Logger.println(0, this, "applicationStop()",
					"Cannot stop the application: " + applicationName, e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStopApplication") + e.getMessage());
		}
	}

	protected CommonServerModel createModel() {
		return new PortalServletEngineModel();
	}

	public boolean getTraceMsgOn() {
		return traceMsgOn;
	}

	/**
	 * Maps each model event ID to a state code for fireServerStateChangeEvent. For example, 10
	 * (starting) and 12 (restarting) both fire 1, 11 fires 5, 30 fires 2, and 31 and 34 both fire
	 * 6. Application events 40, 41, 45 and 46 fire 30 to 33, and module events 50, 51, 55 and 56
	 * fire 40 to 43. Those application and module cases pass the event's data string along. Any
	 * other ID goes to the superclass handler.
	 */
	public void handleModelActionEvent(ModelActionEvent modelActionEvent) {

		switch (modelActionEvent.getActionCommandID()) {
		
		case 12: {
			Logger.println(1, this, "handleModelActionEvent()",	"Server restarting message received.");
			fireServerStateChangeEvent(1, null);
			break;
		}
		case 10: {
			Logger.println(1, this, "handleModelActionEvent()",
					"Server starting message received.");
			fireServerStateChangeEvent(1, null);
			break;
		}
		case 11: {
			Logger.println(1, this, "handleModelActionEvent()",
					"Server stopping message received.");
			fireServerStateChangeEvent(5, null);
			break;
		}
		case 30: {
			Logger.println(1, this, "handleModelActionEvent()",
					"Server started message received.");
			fireServerStateChangeEvent(2, null);
			break;
		}
		case 31: {
			Logger.println(1, this, "handleModelActionEvent()", "Server stopped message received.");
			fireServerStateChangeEvent(6, null);
			break;
		}

		case 34: {
			Logger.println(1, this, "handleModelActionEvent()",
					"Server killed message received.");
			fireServerStateChangeEvent(6, null);
			break;
		}
		// For start failures, the state becomes 6, the same as "stopped". The error is only
		// logged, with no dialog, unlike the stop and kill failure cases.
		case 16:
		case 32: {
			fireServerStateChangeEvent(6, null);

			Throwable th = modelActionEvent.getException();
			String str = WebSpherePlugin.getResourceStr("E-CannotStartServer");
			if (th != null) {
				str += "\r\n" + th.toString();
			}
			Logger.println(0, this, "handleModelActionEvent()", "Cannot start the server: " + str, th);
			break;
		}
		// For stop failures, the state becomes 2, the same as "started", so the server is still
		// reported as running.
		case 17:
		case 33: {
			fireServerStateChangeEvent(2, null);

			Throwable th = modelActionEvent.getException();
			String str = WebSpherePlugin.getResourceStr("E-CannotStopServer");
			if (th != null)
				str += "\n" + th;
			Logger.println(0, this, "handleModelActionEvent()", "Cannot stop the server: " + str, th);

			// While the node is exiting, the error goes to notifyErrorOnExit instead of a dialog.
			// The flag is then cleared so that later failures show a dialog again.
			if (super.isNodeExiting == false) {
				MessageHandler.showErrorDlg(str);
			} else {
				notifyErrorOnExit(str);
				super.isNodeExiting = false;
			}
			Logger.println(0, this, "handleModelActionEvent()", "Cannot stop the server: " + str, th);
			break;
		}

		// For kill failures, the state becomes 6. The process ID string is fetched for the
		// message, and any Throwable from the cast or the call is swallowed. A null result is
		// replaced by a single space, so the resource lookup always gets a non-null parameter.
		case 35:
			{
				fireServerStateChangeEvent(6, null);
				String version = null;
				try {
					version = ((PortalServletEngineModel) getModel()).getProcessIdStr();
				} catch (Throwable t) {}
				if (version == null) {
					version = " ";
				}
				Throwable th = modelActionEvent.getException();
				String str = WebSpherePlugin.getResourceStr("E-CannotKillServer", version);
				// This case appends only the exception's message, while the start and stop failure
				// cases append its full string form.
				if (th != null)
					str += "\n" + th.getMessage();
				Logger.println(0, this, "handleModelActionEvent()", "Cannot kill the server: " + str, th);
				if (super.isNodeExiting == false) {
					MessageHandler.showErrorDlg(str);
				} else {
					notifyErrorOnExit(str);
					super.isNodeExiting = false;
				}
				Logger.println(0, this, "handleModelActionEvent()", "Cannot kill the server: " + str, th);
				break;
			}

		case 40: {
			Logger.println(1, this, "handleModelActionEvent()", "Application started message received.");
			fireServerStateChangeEvent(30, modelActionEvent.getDataStr());
			break;
		}
		case 41: {
			Logger.println(1, this, "handleModelActionEvent()", "Application stopped message received.");
			fireServerStateChangeEvent(31, modelActionEvent.getDataStr());
			break;
		}
		case 45: {
			Logger.println(1, this, "handleModelActionEvent()", "Application is starting message received.");
			fireServerStateChangeEvent(32, modelActionEvent.getDataStr());
			break;
		}
		case 46: {
			Logger.println(1, this, "handleModelActionEvent()", "Application is stopping message received.");
			fireServerStateChangeEvent(33, modelActionEvent.getDataStr());
			break;
		}
		case 50: {
			Logger.println(1, this, "handleModelActionEvent()", "Module started message received.");
			fireServerStateChangeEvent(40, modelActionEvent.getDataStr());
			break;
		}
		case 51: {
			Logger.println(1, this, "handleModelActionEvent()", "Module stopped message received.");
			fireServerStateChangeEvent(41, modelActionEvent.getDataStr());
			break;
		}
		case 55: {
			Logger.println(1, this, "handleModelActionEvent()", "Module is starting message received.");
			fireServerStateChangeEvent(42, modelActionEvent.getDataStr());
			break;
		}
		case 56: {
			Logger.println(1, this, "handleModelActionEvent()", "Module is stopping message received.");
			fireServerStateChangeEvent(43, modelActionEvent.getDataStr());
			break;
		}
		default: {
			super.handleModelActionEvent(modelActionEvent);
		}
		}

	}

	/**
	 * Sends command 52 with a two-element array: the EAR name first, then the module name.
	 */
	public void moduleRestart(String earName, String modoleName) {
		try {
			String[] args = new String[2];
			args[0] = earName;
			args[1] = modoleName;
			getModel().actionPerformed(52, args);
		} catch (ModelException e) {
			Logger.println(0, this, "moduleRestart()",
					"Cannot restart the model: earName" + earName + ", moduleName=" + modoleName, e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotRestartModule") + e.getMessage());
		}
	}

	/**
	 * Command 50 is also the "module started" event ID handled in handleModelActionEvent.
	 */
	public void moduleStart(String earName, String modoleName) {
		try {
			String[] args = new String[2];
			args[0] = earName;
			args[1] = modoleName;
			getModel().actionPerformed(50, args);
		} catch (ModelException e) {
			Logger.println(0, this, "moduleStart()",
					"Cannot start the model: earName" + earName + ", moduleName=" + modoleName, e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStartModule") + e.getMessage());
		}
	}

	/**
	 * Command 51 matches the "module stopped" event ID handled above.
	 */
	public void moduleStop(String earName, String modoleName) {
		try {
			String[] args = new String[2];
			args[0] = earName;
			args[1] = modoleName;
			getModel().actionPerformed(51, args);
		} catch (ModelException e) {
			Logger.println(0, this, "moduleStop()",
					"Cannot stop the model: earName" + earName + ", moduleName=" + modoleName, e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStopModule") + e.getMessage());
		}
	}

	/**
	 * Takes its arguments from the model's controller command args. These are fetched before the
	 * try block, so only a ModelException from actionPerformed is caught and shown.
	 */
	public void restart() {
		String[] args = getModel().getControllerCommandArgs();
		try {
			getModel().actionPerformed(12, args);
		} catch (ModelException e) {
			Logger.println(0, this, "restart()", "Cannot restart the server", e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotRestartServer") + e.getMessage());
		}
	}

	public void setCellName(String cellName) {
		((PortalServletEngineModel) getModel()).setCellName(cellName);
	}

	public void setDebugPortNum(int debugPortNum) {
		((PortalServletEngineModel) getModel()).setDebugPortNum(debugPortNum);
	}

	public void setExtraClasspath(String extraclasspath) {
		((PortalServletEngineModel) getModel()).setExtraClasspath(extraclasspath);
	}

	public void setExtraPathOption(int extraPathOption) {
		((PortalServletEngineModel) getModel()).setExtraPathOption(extraPathOption);
	}

	public void setExtraPathStr(String extraPathStr) {
		((PortalServletEngineModel) getModel()).setExtraPathStr(extraPathStr);
	}

	public void setExtraVMArguments(String[] args) {
		((PortalServletEngineModel) getModel()).setExtraVMArguments(args);
	}

	public void setExtraWsExtDirsAppendFlag(int appendFlag) {
		((PortalServletEngineModel) getModel()).setExtraWsExtDirsAppendFlag(appendFlag);
	}

	public void setExtraWsExtDirsStr(String extraDirsStr) {
		((PortalServletEngineModel) getModel()).setExtraWsExtDirsStr(extraDirsStr);
	}

	public void setIsBSFDebugModeOn(boolean isBSFDebugModeOn) {
		((PortalServletEngineModel) getModel()).setIsBSFDebugModeOn(isBSFDebugModeOn);
	}

	public void setIsEnabledJava2Security(boolean isEnabledJava2Security) {
		((PortalServletEngineModel) getModel()).setIsEnabledJava2Security(isEnabledJava2Security);
	}

	public void setIsForcePrependJavaLibPath(boolean isForcePrependJavaLibPath) {
		((PortalServletEngineModel) getModel()).setIsForcePrependJavaLibPath(isForcePrependJavaLibPath);
	}

	public void setIsHotMethodReplace(boolean isHotMethodReplace) {
		((PortalServletEngineModel) getModel()).setIsHotMethodReplace(isHotMethodReplace);
	}

	public void setIsJspSrcDebug(boolean isJspSrcDebug) {
		((PortalServletEngineModel) getModel()).setIsJspSrcDebug(isJspSrcDebug);
	}

	public void setIsProfile(boolean isProfile) {
		((PortalServletEngineModel) getModel()).setIsProfile(isProfile);
	}

	/**
	 * This is the one setter that calls the base CommonServerModel method directly, with no cast
	 * to PortalServletEngineModel.
	 */
	public void setIsServerDebugModeOn(boolean isServerDebugModeOn) {
		getModel().setIsServerDebugModeOn(isServerDebugModeOn);
	}

	public void setJspCacheDir(String jspCacheDir) {
		((PortalServletEngineModel) getModel()).setJspCacheDir(jspCacheDir);
	}

	public void setLaunch(ILaunch launch) {
		((PortalServletEngineModel) getModel()).setLaunch(launch);
	}

	public void setNodeName(String nodeName) {
		((PortalServletEngineModel) getModel()).setNodeName(nodeName);
	}

	public void setPathMapsFile(String pathMapsFile) {
		((PortalServletEngineModel) getModel()).setPathMapsFile(pathMapsFile);
	}

	public void setRemotePlatform(int platform) {
		((PortalServletEngineModel) getModel()).setRemotePlatform(platform);
	}

	public void setSasServerPropFile(String sasPropFile) {
		((PortalServletEngineModel) getModel()).setSasServerPropFile(sasPropFile);
	}

	public void setServerConfigDir(String serverConfigDir) {
		((PortalServletEngineModel) getModel()).setServerConfigDir(serverConfigDir);
	}

	public void setServerName(String serverName) {
		((PortalServletEngineModel) getModel()).setServerName(serverName);
	}

	public void setServerProcessLabel(String processLabel) {
		((PortalServletEngineModel) getModel()).setServerProcessLabel(processLabel);
	}

	/**
	 * The system properties string is stored in the model as its environment string.
	 */
	public void setSysProps(String sysProps) {
		((PortalServletEngineModel) getModel()).setEnvironmentStr(sysProps);
	}

	public void setServerTempDirectory(String folder) {
		((PortalServletEngineModel) getModel()).setServerTempDirectory(folder);
	}

	public void setTraceMsgOn(boolean value) {
		this.traceMsgOn = value;
	}

	public void setWebSphereInstallPath(String wsInstallPath) {
		((PortalServletEngineModel) getModel()).setWebSphereInstallPath(wsInstallPath);
	}
	
	public void setJmsProvider(String provider) {
		((PortalServletEngineModel) getModel()).setJmsProvider(provider);
	}

	/**
	 * Command 10 matches the "server starting" event ID. The model's controller command args are
	 * fetched outside the try, as in restart().
	 */
	public void start() {
		String[] args = getModel().getControllerCommandArgs();
		try {
			getModel().actionPerformed(10, args);
		} catch (ModelException e) {
			Logger.println(0, this, "start()", "Cannot start the server.", e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStartServer") + e.getMessage());

		}
	}

	/**
	 * Unlike start and restart, this passes an empty argument array instead of the model's
	 * controller command args.
	 */
	public void stop() {
		String[] args = new String[0];
		try {
			getModel().actionPerformed(11, args);
		} catch (ModelException e) {
			Logger.println(0, this, "stop()",
					"Cannot stop the server.", e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStopServer") + e.getMessage());
		}
	}
}
