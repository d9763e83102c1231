/* Stand-in for the application server tools' running server model
 * (com.ibm.etools.websphere.tools.internal.servers.CommonServerModel), a host program's server
 * control: the settings of a server start in fields, the message it sends to the running server,
 * and the events it fires to its listeners. Only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.servers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.model.IProcess;

public abstract class CommonServerModel {
	protected IProcess serverProcess;
	protected boolean isServerDebugModeOn;
	protected int commPort;
	private String message;
	private String dataMsg;
	private final List sentMessages = new ArrayList();
	private final List listeners = new ArrayList();

	public void addModelActionListener(CommonServerLauncher listener) {
		listeners.add(listener);
	}

	protected void fireModelActionEvent(ModelActionEvent event) {
		if (dataMsg != null)
			event.setDataStr(dataMsg);
		for (int i = 0; i < listeners.size(); i++)
			((CommonServerLauncher) listeners.get(i)).handleModelActionEvent(event);
	}

	/** Carries out the action with its parameters. */
	public abstract boolean actionPerformed(int actionType, String[] params) throws ModelException;

	/** The arguments of the controller that starts the server. */
	public abstract String[] getControllerCommandArgs();

	/** The common controller arguments: the program, trace flag, class path, properties and labels. */
	protected String[] getControllerCommandArgs(String javaProg, boolean isTraced, String[] classpaths,
			String[] properties, String product, String sasPropertyFile, String serverLabel, String bootjarfolder,
			Integer id) {
		List args = new ArrayList();
		args.add(javaProg);
		args.add(String.valueOf(isTraced));
		args.add(String.join(java.io.File.pathSeparator, classpaths == null ? new String[0] : classpaths));
		args.add(String.join(" ", properties == null ? new String[0] : properties));
		args.add(product);
		args.add(sasPropertyFile);
		args.add(serverLabel);
		args.add(bootjarfolder);
		args.add(id == null ? null : id.toString());
		return (String[]) args.toArray(new String[args.size()]);
	}

	/** Starts the server: the subclass launches its runner. */
	protected void startServer() {
		launchServerRunner();
	}

	/** Stops the server process. */
	protected void stopServer() {
		try {
			if (serverProcess != null)
				serverProcess.terminate();
		} catch (Exception e) {
		}
	}

	protected abstract void launchServerRunner();

	public void serverHasStarted() {
	}

	protected void serverHasStopped() {
		serverProcess = null;
	}

	public IProcess getServerProcess() {
		return serverProcess;
	}

	protected String getRuntimeLocation() {
		return null;
	}

	public int getCommPort() {
		return commPort;
	}

	public String getDataMsg() {
		return dataMsg;
	}

	public void setDataMsg(String dataMsg) {
		this.dataMsg = dataMsg;
	}

	protected void setMessage(String message) {
		this.message = message;
	}

	/** Sends the message set to the running server; here the messages sent are kept in order. */
	protected void notifySend() {
		sentMessages.add(message);
	}

	public boolean getIsServerDebugModeOn() {
		return isServerDebugModeOn;
	}

	public void setIsServerDebugModeOn(boolean isServerDebugModeOn) {
		this.isServerDebugModeOn = isServerDebugModeOn;
	}
}
