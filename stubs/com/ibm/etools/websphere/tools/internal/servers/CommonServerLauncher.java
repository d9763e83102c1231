/* Stand-in for the application server tools' server launcher
 * (com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher), a host program's server
 * control: it makes its model, hears the model's events and tells its listeners of the server's
 * state. Only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.servers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.model.IProcess;

public abstract class CommonServerLauncher {
	protected boolean isNodeExiting;
	private CommonServerModel model;
	private final List stateListeners = new ArrayList();

	protected abstract CommonServerModel createModel();

	public CommonServerModel getModel() {
		if (model == null) {
			model = createModel();
			model.addModelActionListener(this);
		}
		return model;
	}

	public void addServerStateListener(IServerStateListener listener) {
		stateListeners.add(listener);
	}

	protected void fireServerStateChangeEvent(int state, String extraInfo) {
		for (int i = 0; i < stateListeners.size(); i++)
			((IServerStateListener) stateListeners.get(i)).handleServerStateChanged(state, extraInfo);
	}

	/** An error while the node exits is reported as the server's stop. */
	protected void notifyErrorOnExit(String message) {
		fireServerStateChangeEvent(6, message);
	}

	/** Events that the subclass does not handle: the server's start and stop. */
	public void handleModelActionEvent(ModelActionEvent event) {
		if (event.getActionCommandID() == 10)
			fireServerStateChangeEvent(1, null);
		else if (event.getActionCommandID() == 11)
			fireServerStateChangeEvent(6, null);
	}

	public IProcess getServerProcess() {
		return getModel().getServerProcess();
	}

	public abstract void start();

	public abstract void stop();

	public abstract void restart();

	public abstract void moduleRestart(String earName, String moduleName);

	public abstract void moduleStart(String earName, String moduleName);

	public abstract void moduleStop(String earName, String moduleName);
}
