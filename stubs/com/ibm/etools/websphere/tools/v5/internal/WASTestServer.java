/* Stand-in for the application server tools' test server (com.ibm.etools.websphere.tools.v5.internal.WASTestServer),
 * the base of the portal's test server, a host program: the server of the workspace it is the
 * delegate of, its launcher and its settings in fields. The application server itself is not run
 * here. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.model.IProcess;

import com.ibm.etools.websphere.tools.internal.ApplicationModuleStatus;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.model.IModule;

/**
 * Holds the workspace server given to initialize and answers most settings from that server's
 * string attributes with fixed defaults, parsing ints and booleans; with no server set, the
 * defaults come back. VM arguments are the attribute split on whitespace, and none for a blank
 * value. Nothing here starts the application server: publishStart always reports OK, and terminate
 * stops only a process given through setServerProcess, ignoring any failure. Adding modules is
 * refused with an error status at the first one that is neither an enterprise application nor a
 * J2EE module.
 */
public abstract class WASTestServer extends com.ibm.etools.websphere.tools.v5.common.internal.JavaServerV5Common implements IAdaptable {
	protected IServer server;
	protected final boolean isLocal;
	protected CommonServerLauncher serverLauncher;
	protected ApplicationModuleStatus deployableStatus;
	protected boolean isEnableJspSrcDebug;
	protected boolean isVerboseServerStateAction = true;
	protected String lastStartMode;
	private IProcess serverProcess;
	protected String lastLoadedResourceLocation;

	protected WASTestServer(boolean local) {
		this.isLocal = local;
	}

	/** The server of the workspace that this one is the delegate of. */
	public void initialize(IServer server) {
		this.server = server;
	}

	public IServer getOriginalServer() {
		return server;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public String getName() {
		return server == null ? null : server.getName();
	}

	public IModule[] getModules() {
		return server == null ? new IModule[0] : server.getModules();
	}

	public IPath getTempDirectory() {
		return server.getTempDirectory();
	}

	/** The folder of the server's runtime. */
	public IPath getRuntimeLocation() {
		return server.getRuntime() == null ? null : server.getRuntime().getWorkingCopy().getLocation();
	}

	public WASServerConfiguration getWASServerConfigurationDelegate() {
		if (server == null || server.getServerConfiguration() == null)
			return null;
		return (WASServerConfiguration) server.getServerConfiguration().getDelegate();
	}

	public IProcess getServerProcess() {
		return serverProcess;
	}

	public void setServerProcess(IProcess serverProcess) {
		this.serverProcess = serverProcess;
	}

	/** The state of each installed application's modules, by application name. */
	protected List createDeployableStatusLst(WASServerConfiguration config) {
		return config == null ? new ArrayList() : new ArrayList(config.getConfigModel().getInstalledAppEarNames());
	}

	public void handleServerStateChanged(int serverState, String extraInfo) {
		if (server != null)
			server.setServerState((byte) serverState);
	}

	public IStatus publishStart(IProgressMonitor monitor) {
		return Status.OK_STATUS;
	}

	/** Stops the server process, if one runs. */
	public void terminate() {
		try {
			if (serverProcess != null)
				serverProcess.terminate();
		} catch (Exception e) {
		}
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(this) ? adapter.cast(this) : null;
	}

	public String getAttribute(String name, String defaultValue) {
		return server == null ? defaultValue : server.getAttribute(name, defaultValue);
	}

	public int getAttribute(String name, int defaultValue) {
		String value = getAttribute(name, (String) null);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	public boolean getAttribute(String name, boolean defaultValue) {
		String value = getAttribute(name, (String) null);
		return value == null ? defaultValue : Boolean.valueOf(value).booleanValue();
	}

	public int getDebugPortNum() { return getAttribute("debugPortNum", 7777); }
	public int getRacPortNum() { return getAttribute("racPortNum", 10002); }
	public int getExtraWsExtDirsAppendFlag() { return getAttribute("extraWsExtDirsAppendFlag", 0); }
	public int getJavaLibraryPathOption() { return getAttribute("javaLibraryPathOption", 0); }
	public boolean getIsEnableJspSrcDebug() { return isEnableJspSrcDebug; }
	public boolean getIsForcePrependJavaLibPath() { return getAttribute("isForcePrependJavaLibPath", false); }
	public boolean isBSFDebuggingEnabled() { return getAttribute("isBSFDebuggingEnabled", false); }
	public boolean isHotMethodReplaceEnabled() { return getAttribute("isHotMethodReplaceEnabled", false); }
	public String getJavaLibraryPath() { return getAttribute("javaLibraryPath", ""); }
	public String getJmsProvider() { return getAttribute("jmsProvider", ""); }
	public String getRuntimeClasspathString() { return getAttribute("runtimeClasspath", ""); }
	public String getRuntimeWsExtDirsStr() { return getAttribute("runtimeWsExtDirs", ""); }
	public String getSysPropsStr() { return getAttribute("sysProps", ""); }
	public String[] getUTCExtraClasspathLst() { return new String[0]; }

	public String[] getVMArguments() {
		String args = getAttribute("vmArguments", "").trim();
		return args.length() == 0 ? new String[0] : args.split("\\s+");
	}

	/** Whether the agent controller answers on the port of the host. */
	public boolean isAgentControllerStarted(String host, int port) {
		return com.ibm.etools.websphere.tools.internal.util.FileUtil.pingServer(host, port);
	}

	public void setConfigurationSyncState(byte state) {
		if (server != null)
			server.setConfigurationSyncState(state);
	}

	/** Modules can be added when each is an enterprise application or a J2EE module. */
	public IStatus canModifyModules(IModule[] add, IModule[] remove) {
		for (int i = 0; add != null && i < add.length; i++)
			if (!com.ibm.etools.websphere.tools.internal.util.J2EEUtil.isEnterpriseApplication(add[i])
					&& !com.ibm.etools.websphere.tools.internal.util.J2EEUtil.isJ2EEModule(add[i]))
				return new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.v5", "Not a J2EE module: " + add[i].getName());
		return Status.OK_STATUS;
	}
}
