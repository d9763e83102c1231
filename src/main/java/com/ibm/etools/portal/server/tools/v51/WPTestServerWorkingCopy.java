/*
 * Editable working copy of a portal test server: settings are written as attributes on the wrapped
 * IServerWorkingCopy, and registered listeners are told about most changes. initialize must run
 * before any setter, because every setter writes through workingCopy. The admin console and the
 * universal test client are opened in a web browser from URLs built out of the server
 * configuration delegate. validateConfiguration repeatedly runs a project validator and a memento
 * validator, fixing errors automatically or with the user's consent, until both pass or it throws
 * ConfigurationInconsistentException. Resource-delta handlers walk from a module's server root to
 * WEB-INF and then to web.xml or portlet.xml, marking the module as needing a restart;
 * modifyModules edits and saves the deployables of a configuration working copy.
 */
package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.websphere.tools.internal.ConfigurationInconsistentException;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.client.AdminWebBrowserEditorInput;
import com.ibm.etools.websphere.tools.internal.client.UTCWebBrowserEditorInput;
import com.ibm.etools.websphere.tools.internal.util.IMemento;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.internal.util.MessageHandler;
import com.ibm.etools.websphere.tools.internal.util.ModuleUtil;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v5.common.internal.WebSpherePluginV5Common;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfiguration;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerWorkingCopy;
import com.ibm.etools.websphere.tools.v5.common.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;
import com.ibm.wtp.server.core.resources.IModuleResourceDelta;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IWebModule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.webbrowser.WebBrowser;

public class WPTestServerWorkingCopy extends WPTestServer implements IWASV5CommonServerWorkingCopy {
	protected byte serverType = 26;
	/**
	 * Set only by initialize; until then every setter that writes an attribute fails with a
	 * NullPointerException.
	 */
	protected IServerWorkingCopy workingCopy;

	/**
	 * Opens the admin console for the server instance it holds; both methods do nothing, or return
	 * false, when that instance is null.
	 */
	protected class AdminClientLauncher {
		WPTestServerWorkingCopy inst = null;
		
		protected AdminClientLauncher(WPTestServerWorkingCopy inst) {
			super();
			this.inst = inst;
		}
		
		/**
		 * True only when a configuration delegate exists, the admin client is enabled and a plain
		 * admin host port is set.
		 */
		protected boolean canLaunchAdminClient() {
			if (inst == null) {
				return false;
			}
			boolean canLaunch = false;
			WASServerConfiguration config = inst.getWASServerConfigurationDelegate();
			if (config != null)
				canLaunch = config.getIsEnabledAdminClient() &&  config.getAdminHostPort() != null;
			return canLaunch;
		}

		protected void launchAdminClient() {
			if (inst == null) {
				return;
			}
			WASServerConfiguration config = inst.getWASServerConfigurationDelegate();
			if (config == null)
				return;

			String protocol = "http://";
	
			Boolean isEnabledSecurity = config.getIsEnabledSecurity();
			if (isEnabledSecurity != null && isEnabledSecurity.booleanValue())
				protocol = "https://";
				
			String host = protocol + server.getHostname();
	
			Integer port = null;
			if (isEnabledSecurity != null && isEnabledSecurity.booleanValue())
				port = config.getAdminHostSecurePort();
			else
				port = config.getAdminHostPort();
	
			if (port != null)
				host = host + ":" + port.intValue();
			
			String adminPath = "/admin";
			URL url = null;
			try {
				// the handler is never used to open a connection; it only lets the URL be built
				url = new URL(null, host + adminPath, new URLStreamHandler() {
					protected URLConnection openConnection(URL u) {
						return null;
					}
				});
				// getName() resolves to the enclosing server's name; any failure while building
				// the URL or opening the browser is only logged, and only when logging is on.
				WebBrowser.openURL(new AdminWebBrowserEditorInput(getName(), url, 5));
			} catch (Exception e) {
				if (com.ibm.etools.websphere.tools.v51.internal.util.Logger.isLog()) {
					com.ibm.etools.websphere.tools.v51.internal.util.Logger.println(0, this, "launchAdminClient()", "Cannot launch the web client: " + e.toString(), e);
				}
			}
		}
	}

	/**
	 * WPTestServerWorkingCopy constructor.
	 */
	public WPTestServerWorkingCopy() {
		super(true);
	}

	// Property changes
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// The list is created on first use and accepts duplicates, so a listener added twice is
		// notified twice.
		if (propertyListeners == null)
			propertyListeners = new Vector<PropertyChangeListener>();
		propertyListeners.add(listener);
	}

	/**
	 * Fire a PropertyChangeEvent for a specific property.
	 */
	public void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		if (propertyListeners == null)
			return;
		final PropertyChangeEvent pce = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		try {
			// Listeners are notified from a copy, so one that adds or removes listeners during
			// notification does not disturb this pass; an exception from one listener is swallowed
			// so the others still run.
			Vector<?> list = (Vector<?>)propertyListeners.clone();
			int size = list.size();
			for (int i = 0; i < size; i++)
				try {
					((PropertyChangeListener) list.elementAt(i)).propertyChange(pce);
				} catch (Exception e) {
				}
		} catch (Exception e) {}
	}

	/**
	 * Updates the configuration sync. state
	 */
	public void updateConfiguration(IServerConfigurationDelegate configuration) {
		// The configuration argument is not read; any update marks the configuration sync state
		// and flags the server for restart.
		setConfigurationSyncState((byte) 2);
		server.setRestartNeeded(true);
	}

	public boolean launchTestClient(String[] classes, String[] objects) {
		boolean launched = false;
		WASServerConfiguration config = getWASServerConfigurationDelegate();
		if (config == null) {
			return launched;
		}
		// Returns false when there is no configuration delegate, no base URL, or the browser
		// cannot be opened.
		String baseURL = getBaseURL();
		if (baseURL != null) {
			StringBuffer urlStr = new StringBuffer(baseURL);
			if (!baseURL.endsWith("/")) {
				urlStr.append("/");
			}
			urlStr.append("UTC/preload?");
			boolean noArgs = true;
			if (classes != null) {
				int size = classes.length;
				for (int i = 0; i < size; i++) {
					if (noArgs == false) {
						urlStr.append("&");
					}
					noArgs = false;
					// Class and object names are appended as given, without URL encoding.
					urlStr.append("class=").append(classes[i]);
				}
			}
			if (objects != null) {
				int size = objects.length;
				for (int i = 0; i < size; i++) {
					if (noArgs == false) {
						urlStr.append("&");
					}
					noArgs = false;
					urlStr.append("object=").append(objects[i]);
				}
			}
			Integer port = config.getOrbBootstrapPort();
			if (port != null) {
				if (noArgs == false) {
					urlStr.append("&");
				}
				urlStr.append("port=").append(port.intValue());
			}
			try {
				WebBrowser.openURL(new UTCWebBrowserEditorInput(getName(), new URL(urlStr.toString())));
				launched = true;
			} catch (Exception e) {
				com.ibm.etools.websphere.tools.v51.internal.util.Logger.println(0, this, "launchTestClient()", "Cannot launch the general test client.", e);
				launched = false;
			}
		}
		return launched;
	}

	protected boolean verifyFileKey(String key) {
		// A null key is rejected; otherwise the key must equal the test-environment key or the
		// localized V5 server file key.
		return key != null && (key.equals(FILE_KEY_TEST_ENVIRONMENT) || key.equals(WebSpherePluginV51.getResourceStr("L-WebSphereV5ServerFileKey")));
	}

	public void moduleRestart(String projectName, String moduleName) {
		// Module control is passed straight to the server launcher, which must already be set.
		serverLauncher.moduleRestart(projectName, moduleName);
	}

	public void moduleStart(String projectName, String moduleName) {
		serverLauncher.moduleStart(projectName, moduleName);
	}

	public void moduleStop(String projectName, String moduleName) {
		serverLauncher.moduleStop(projectName, moduleName);
	}


	/**
	 * Null properties or key write nothing; a null value is stored as an empty string only when
	 * requireValueForce is set, otherwise it is skipped.
	 */
	static void putPropertyValue(IMemento properties, String key, String value, boolean requireValueForce) {
		if (properties == null)
			return;
		if (key == null)
			return;
		String realValue;
		if (value != null)
			realValue = value;
		else if (requireValueForce)
			realValue = "";
		else
			return;
		properties.putString(key, realValue);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners != null)
			propertyListeners.remove(listener);
	}

	/**
	 * Marks the server as started.
	 */
	protected void reportServerHasStarted() {
		server.setServerState((byte) 2);	
	}

	/**
	 * Restarts the server through the server launcher.
	 */
	public void restartInProcess() {
		serverLauncher.restart();
	}

	public void setBSFDebuggingEnabled(boolean enabled) {
		// Setting the current value does nothing; the event carries null as its old value.
		if (enabled == isBSFDebuggingEnabled())
			return;
		workingCopy.setAttribute("bsfDebug", enabled);
		firePropertyChangeEvent("bsfDebug", null, new Boolean(enabled));
	}

	public void setDebugPortNum(int portNum) {
		// This setter and the next two write the attribute with no change check and fire no event.
		workingCopy.setAttribute("debugPortNumId", portNum);
	}

	public void setExtraWsExtDirsAppendFlag(int appendFlag) {
		workingCopy.setAttribute("wdDirsAppendFlagId", appendFlag);
	}

	public void setIsEnableJspSrcDebug(boolean enable) {
		boolean oldValue = getIsEnableJspSrcDebug();
		if (oldValue == enable)
			return;
		workingCopy.setAttribute("jspSrcDebugId", enable);
		// The event name "jspSrcDebug" differs from the attribute key "jspSrcDebugId", so
		// listeners must match the event name.
		firePropertyChangeEvent("jspSrcDebug", new Boolean(oldValue), new Boolean(enable));
	}

	public void setIsForcePrependJavaLibPath(boolean force) {
		workingCopy.setAttribute("forcePrependJavaLibPathId", force);
	}

	/**
	 * Sets the Hot Method Replace flag.
	 */
	public void setIsHotMethodReplaceEnabled(boolean enabled) {
		if (enabled == isHotMethodReplaceEnabled())
			return;
		workingCopy.setAttribute("hotMethodReplace", enabled);
		firePropertyChangeEvent("hotMethodReplace", null, new Boolean(enabled));
	}

	public void setJmsProvider(String value) {
		// A null provider is ignored; the new value in the event is read back from the getter
		// after the write.
		if (value == null)
			return;
		if (value.equals(getJmsProvider()))
			return;
		String oldValue = getJmsProvider();
		workingCopy.setAttribute("jmsProvider", value);
		firePropertyChangeEvent("jmsProvider", oldValue, getJmsProvider());
	}

	public void setJavaLibraryPath(String value) {
		// getJavaLibraryPath must not return null here, or the comparison throws; changes are
		// announced under the event name "path".
		if (value == null || getJavaLibraryPath().equals(value))
			return;
		String oldValue = getJavaLibraryPath();
		workingCopy.setAttribute("javaLibraryPath", value);
		firePropertyChangeEvent("path", oldValue, value);
	}

	public void setJavaLibraryPathOption(int value) {
		// Always writes and fires "path-type", even when the option is unchanged.
		workingCopy.setAttribute("javaLibraryPathOption", value);
		firePropertyChangeEvent("path-type", null, new Integer(value));
	}

	void setLastLoadedResourceLocation(String lastLoadedResourceLocation) {
		this.lastLoadedResourceLocation = lastLoadedResourceLocation;
	}

	public void setRacPortNum(int portNum) {
		if (getRacPortNum() == portNum)
			return;
		workingCopy.setAttribute("racPortNumId", portNum);
		// The event's new value is read back from the getter rather than taken from the argument.
		firePropertyChangeEvent("racConfigPort", null, new Integer(getRacPortNum()));
	}

	/**
	 * Returns the server name wrapped in localized text.
	 */
	public String toString() {
		return Messages.getString("WPTestServerWorkingCopy.0") + getName() + Messages.getString("WPTestServerWorkingCopy.1");
	}

	public void updateDeployable(IModule module, IModuleResourceDelta delta) {
		try {
			// Only enterprise applications change the sync state; the delta is not read and any
			// exception is ignored.
			if (module != null && module instanceof IEnterpriseApplication)
				setConfigurationSyncState((byte) 2);
		} catch (Exception e) {
		}
	}

	
	/**
	 * Project errors come first, then memento errors; when both are null or empty the result is
	 * null rather than an empty array, which callers test for.
	 */
	private ValidationError[] combineValidationErrors(ValidationError[] projectErr, ValidationError[] mementoErr) {
		List allErr = new ArrayList();
		if (projectErr != null) {
			for (int i=0; i<projectErr.length; i++) {
				allErr.add(projectErr[i]);
			}
		}
		if (mementoErr != null) {
			for (int i=0; i<mementoErr.length; i++) {
				allErr.add(mementoErr[i]);
			}
		}

		ValidationError[] result = null;
		if (allErr.size() > 0) {			
			result = new ValidationError[allErr.size()];
			allErr.toArray(result);
		}
		return result;
	}	
	
			
	public boolean validateConfiguration(IWASV5CommonServerConfiguration serverConfig, boolean autoFix, boolean aForPublishing, IProgressMonitor monitor) {
		// Delegates with promptFix set, so a user may be asked before errors are fixed.
		return validateConfiguration(serverConfig, autoFix, aForPublishing, true, monitor);
	}

	public boolean validateConfiguration(IWASV5CommonServerConfiguration serverConfig, boolean autoFix, boolean aForPublishing, boolean promptFix, IProgressMonitor monitor) {
		if (com.ibm.etools.websphere.tools.v51.internal.util.Logger.isLog()) {
			com.ibm.etools.websphere.tools.v51.internal.util.Logger.println(2, this, "validateConfiguration()", "Validating the server configuration");
		}
		boolean isValidationPassed = false;
		boolean fixSuccess = false;

		// cast to WPServerConfiguration type here
		WPServerConfiguration config = (WPServerConfiguration)serverConfig;
		IWASV5CommonServerConfigurationWorkingCopy configWC = (IWASV5CommonServerConfigurationWorkingCopy)config;
						
		while (!isValidationPassed) {

			// Validators are fetched again on each pass, and a missing validator counts as valid.
			IWebSphereServerConfigValidator projectValidator = WebSpherePluginV51.getServerConfigValidator("PROJECT_VALIDATOR");
			IWebSphereServerConfigValidator mementoValidator = WebSpherePluginV51.getServerConfigValidator("MEMENTO_VALIDATOR");
			Logger.println(2, this, "validateConfiguration()", "Validating server config: projectValidator=" + projectValidator + ", mementoValidator=" + mementoValidator);
			
			boolean isProjectValid = true;
			if (projectValidator != null) {
				IStatus projectStatus = projectValidator.validate(configWC);
				if (!projectStatus.isOK()) {
					isProjectValid = false;
				}
			}
			
			boolean isMementoValid = true;
			if (mementoValidator != null) {
				IStatus mementoStatus = mementoValidator.validate(configWC);
				if (!mementoStatus.isOK()) {
					isMementoValid = false;
				}
			}		
			
			// Both checks passing is the only way a pass ends the loop without a fix.
			if (isProjectValid && isMementoValid) {
				isValidationPassed = true;
				fixSuccess = true;
			}
			else {
				ValidationError[] projectErr = null;
				if (projectValidator != null && !isProjectValid) {
					projectErr = projectValidator.getDetailedValidationErrors();
					Logger.println(2, this, "validateConfiguration()", "Project validation error is: " + projectErr);
				}
				
				ValidationError[] mementoErr = null;
				if (mementoValidator != null && !isMementoValid) {
					mementoErr = mementoValidator.getDetailedValidationErrors();
					Logger.println(2, this, "validateConfiguration()", "Memento validation error is: " + mementoErr);
				}		

				ValidationError[] allErr = combineValidationErrors(projectErr, mementoErr);
				Logger.println(2, this, "validateConfiguration()", "Combined validation error is: " + allErr);
				
				if (allErr != null) {
					Logger.println(2, this, "validateConfiguration()", "Combined validation error size is: " + allErr.length);
				
					// The message is built only when autoFix is off, and it becomes the text of
					// the exception thrown when nothing is fixed.
					String msg = "";
					boolean doFix = true;
					if (!autoFix) {
						// build the message describing the problems, optionally asking the user to fix them
						StringBuffer buff = new StringBuffer();
						String separator = System.getProperty("line.separator");
						buff.append(WebSpherePlugin.getResourceStr("E-InconsistentConfiguration")).append(separator);
						for (int i = 0; i < allErr.length; i++) {
							buff.append(allErr[i].getErrorMsg()).append(separator);
						}
						buff.append(WebSpherePluginV5Common.getResourceStr("L-ProblemCanFixInEditor", getName(), server.getServerConfiguration().getName())).append(separator);
						msg = buff.toString();
						// With promptFix the user decides by a yes/no dialog; without it nothing
						// is fixed and the method ends in the exception below.
						if(promptFix) {
							buff.append(separator).append(WebSpherePlugin.getResourceStr("E-FixErrAutomatically"));
							doFix = MessageHandler.showYesNoDlg(buff.toString());
						}
						else {
							doFix = false;
						}
					}
					if (doFix) {
						//Need fix all the project and memento related stuff
						((WPServerConfigurationWorkingCopy)config).fixValidationErr(allErr, aForPublishing);
					
						final IFile f = server.getServerConfiguration().getFile();
						// The configuration file is refreshed later on the UI thread so the
						// workspace sees what the fix changed; the Thread is used only as a
						// Runnable, and a refresh failure is ignored.
						Display.getDefault().asyncExec(new Thread() {
							public void run() {
								if (f != null) {
									try {
										f.refreshLocal(IResource.DEPTH_INFINITE, null);
									} catch (CoreException exc) {
										//if the file does not exist, do nothing					  
									}
								}
							}
						});

						// After an automatic fix the loop ends without validating again; after a
						// fix the user agreed to, continue runs the validators once more.
						if (autoFix) {
							// fixed without user notification and launching editor
							// fix succeed
							fixSuccess = true;
							isValidationPassed = true;
						}
						continue;
					}
		
					else {
						// not fixed: stop and report the inconsistency
						if (monitor != null)
							monitor.done();
						if (promptFix)
							MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-InconsistentErrServerNotStarted"));
						throw new ConfigurationInconsistentException(msg);
					}
				}
			}
		}
		return fixSuccess;
	}

	public void verifyConfigurationSyncState(IProgressMonitor monitor) {
	}

	public void verifyProjectSyncState(IProject p, IProgressMonitor monitor) {
	}

	public void webModuleOutputChanged(IProject project, IResourceDelta cmEvt) {
		try {
			// Only direct children named WEB-INF are followed; any exception, including one from a
			// null delta, is ignored.
			IResourceDelta[] rds = cmEvt.getAffectedChildren();
			for (int i = 0; i < rds.length; i++) {
				if ("WEB-INF".equals(rds[i].getResource().getName()))
					webModuleWebInfChanged(project, rds[i]);
			}
		} catch (Exception exc) {
			//no op
		}
	}

	public void webModuleWebInfChanged(IProject project, IResourceDelta cmEvt) {
		try {
			IResourceDelta[] rds = cmEvt.getAffectedChildren();
			for (int i = 0; i < rds.length; i++) {
				// A change to web.xml or portlet.xml marks the project's module as needing a
				// restart.
				if ("web.xml".equals(rds[i].getResource().getName()) || "portlet.xml".equals(rds[i].getResource().getName())) {
					deployableStatus.setModuleIsRestartNeeded(project.getName(), true);
				}
			}
		} catch (Exception exc) {
			//no op
		}
	}

	public void webProjectChanged(IProject project, IWebModule webModule, IResourceDelta delta) {
		try {
			if (webModule != null) {
				IResourceDelta[] rds = delta.getAffectedChildren();
				for (int i = 0; i < rds.length; i++) {
					// Only the child whose full path equals the web module's server root is passed
					// on to the output handler; a null web module does nothing.
					if (J2EEUtil.getModuleServerRoot(ModuleUtil.getProject(webModule)).getFullPath().equals(rds[i].getResource().getFullPath()))
						webModuleOutputChanged(project, rds[i]);
				}
			}
		} catch (Exception exc) {
			//no op
		}
	}



	public void dispose() {
	}

	public IStatus publishConfiguration(IProgressMonitor monitor) {
		// Nothing is published; an empty MultiStatus has OK severity.
		return new MultiStatus("com.ibm.etools.websphere.tools.v51", 0, WebSpherePluginV51.getResourceStr("%publishConfigurationTask"), null);
	}

	public void initialize(IServerWorkingCopy aServerWorkingCopy) {
		// Must be called before any setter, since all of them write to this working copy.
		workingCopy = aServerWorkingCopy;
	}

	public void setDefaults() {
	}

	public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException {
		IStatus status = canModifyModules(add, remove);
		// A null or non-OK status takes the else branch and is thrown as a CoreException.
		if (status != null && status.isOK()) {
			
			IServerConfigurationWorkingCopy wc = server.getServerConfiguration().getWorkingCopy();
			WPServerConfigurationWorkingCopy copy = (WPServerConfigurationWorkingCopy)wc.getWorkingCopyDelegate();
			boolean update = false;
			if (add != null) {
				for (int i = 0; i < add.length; i++) {
					copy.addDeployable(add[i]);
					update = true;
				}
			}
			if (remove != null) {
				for (int i = 0; i < remove.length; i++) {
					copy.removeDeployable(remove[i]);
					update = true;
				}
			}
			// When both arrays are null or empty nothing changed, so the working copy is released
			// instead of saved.
			if (!update)
				wc.release();
			else {
				// The placeholder lives under the server's temp directory, e.g. "/tmp/s" gives
				// "/tmp/s/placeholder" on Unix, and is enabled only when the configuration has a
				// portal project.
				String configRootDir = server.getTempDirectory().toString();
				String placeholderPath = configRootDir + File.separator + "placeholder";
				copy.setIsEnabledPlaceHolder(copy.getPortalProject() != null, placeholderPath);
				wc.save(new NullProgressMonitor());
			}
		} else
			throw new CoreException(status);
	}
	
	/**
	 * This overload for the generic configuration type returns false without validating anything.
	 */
	public boolean validateConfiguration(IWebSphereServerConfiguration serverConfig, boolean autoFix, boolean aForPublishing, boolean promptFix, IProgressMonitor monitor) {
		return false;
	}

	/**
	 * Saving needs no extra work here, so the value and monitor are not read.
	 */
	public void handleSave(byte value, IProgressMonitor monitor) {
		
	}
}
