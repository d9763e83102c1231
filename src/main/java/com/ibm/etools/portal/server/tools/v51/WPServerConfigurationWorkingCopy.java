package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.websphere.tools.v5.internal.util.EditApplicationModuleEventInfo;
import com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Vector;

/**
 * The editable Portal 5.1 server configuration: each setter changes the configuration model and
 * tells the property listeners, unless the value stays the same.
 */
public class WPServerConfigurationWorkingCopy extends WPServerConfiguration {

	protected void firePropertyChangeEvent(String property, Object oldValue, Object newValue) {
		if (propertyListeners == null)
			return;
		PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);
		// A listener that adds or removes listeners does not change this round.
		Vector list = (Vector) propertyListeners.clone();
		for (int i = 0; i < list.size(); i++) {
			try {
				((PropertyChangeListener) list.elementAt(i)).propertyChange(event);
			} catch (Exception e) {
				Logger.println(3, this, "firePropertyChangeEvent()", "Could not change the listener property event", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * Removes the installed application and the mementos of it and of its modules.
	 */
	public void removeEarModule(String appName) {
		if (appName == null)
			return;
		Vector children = new Vector();
		ApplicationDeploymentInfo info = getConfigModel().getInstalledApp(appName);
		if (info != null && info.getApplicationDeployment() != null)
			for (Iterator it = info.getApplicationDeployment().getModules().iterator(); it.hasNext();)
				children.add(((ModuleDeployment) it.next()).getUri());
		getConfigModel().removeEarModule(appName);
		mementoStore.removeMementoMapEntry(appName);
		for (Iterator it = children.iterator(); it.hasNext();)
			mementoStore.removeMementoMapEntry((String) it.next());
	}

	/**
	 * Renames the default server (also the server name of server.xml).
	 */
	public void renameDefaultServer(String name) {
		String oldName = getDefaultServerName();
		if (oldName == null && name == null || (oldName != null && oldName.equals(name)))
			return;
		getConfigModel().renameDefaultServer(name);
		firePropertyChangeEvent("renameDefaultServer", oldName, name); //$NON-NLS-1$
	}

	public void setDefaultServerName(String newServerName) {
		String oldServerName = getDefaultServerName();
		if (oldServerName == null && newServerName == null || (oldServerName != null && oldServerName.equals(newServerName)))
			return;
		getConfigModel().setDefaultServerName(newServerName);
		firePropertyChangeEvent("setDefaulServerName", oldServerName, newServerName); //$NON-NLS-1$
	}

	/**
	 * Enables the test client by installing its application, or disables it by removing it.
	 */
	public void setIsEnabledTestClient(boolean b) {
		boolean oldBool = getIsEnabledTestClient();
		if (oldBool == b)
			return;
		firePropertyChangeEvent("isEnableTestClient", Boolean.valueOf(oldBool), Boolean.valueOf(b)); //$NON-NLS-1$
		if (b) {
			if (getConfigModel().getInstalledApp("IBMUTC") == null) { //$NON-NLS-1$
				getConfigModel().addWebModule("IBMUTC", "${WS_EAR_IBMUTC}", "UTC.war", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// The memento keeps track of the non-deployable project.
				mementoStore.addMementoMapEntry("IBMUTC.war", "NON_DEPLOY_PROJECT:IBMUTC"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			removeEarModule("IBMUTC"); //$NON-NLS-1$
		}
	}

	/**
	 * Sets the transaction timeout; a negative value means unset.
	 */
	public void setTransactionTimeout(int newTimeout) {
		int oldTimeout = getTransactionTimeout();
		if ((oldTimeout < 0 && newTimeout < 0) || (oldTimeout > -1 && oldTimeout == newTimeout))
			return;
		firePropertyChangeEvent("setTransactionTimeout", oldTimeout + "", newTimeout + ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		getConfigModel().setTransactionServiceLifetimeTimeout(newTimeout);
	}

	public void setVMArguments(String newVMArguments) {
		String oldVMArguments = getVMArguments();
		if ((oldVMArguments == null && newVMArguments == null) || (oldVMArguments != null && oldVMArguments.equals(newVMArguments)))
			return;
		firePropertyChangeEvent("jvmArgumentsProperty", oldVMArguments, newVMArguments); //$NON-NLS-1$
		getConfigModel().setGenericJvmArguments(newVMArguments);
	}

	public void setWarClassLoaderPolicy(String uri, ClassLoaderPolicy clPolicy) {
		ClassLoaderPolicy p = getWarClassLoaderPolicy(uri);
		if ((p == null && clPolicy == null) || (p != null && p.equals(clPolicy)))
			return;
		firePropertyChangeEvent("setWarClassLoaderPolicy", uri, clPolicy); //$NON-NLS-1$
		getConfigModel().setWarClassLoaderPolicy(uri, clPolicy);
	}

	public void setWebModuleClassLoaderMode(ApplicationDeployment appDeploy, String uri, ClassLoadingMode newMode) {
		ClassLoadingMode a = getWebModuleClassLoaderMode(appDeploy, uri);
		if ((a == null && newMode == null) || (a != null && a.equals(newMode)))
			return;
		firePropertyChangeEvent("setWebModuleClassLoaderMode", new EditApplicationModuleEventInfo(appDeploy, uri), newMode); //$NON-NLS-1$
		getConfigModel().setWebModuleClassLoaderMode(appDeploy, uri, newMode);
	}
}
