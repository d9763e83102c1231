/*
 * Implements the editable form of a portal test server: setters write attributes into the server
 * working copy supplied by initialize and notify registered property listeners. modifyModules
 * validates requested module changes, applies them to the configuration working copy and saves it
 * only when something was changed. Resource-delta handlers narrow a change from web project to
 * module server root, to WEB-INF, to web.xml or portlet.xml, and mark the project's module as
 * needing a restart. validateConfiguration loops over project and memento validators, either
 * auto-fixing reported errors or throwing ConfigurationInconsistentException.
 */
package com.ibm.etools.portal.server.tools.v5;

import com.ibm.etools.websphere.tools.internal.ConfigurationInconsistentException;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.client.AdminWebBrowserEditorInput;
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
import com.ibm.etools.websphere.tools.v5.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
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
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.webbrowser.WebBrowser;

/**
 * Adds setters, module changes, delta handling and validation on top of the inherited fields it
 * uses: server, propertyListeners, serverLauncher, deployableStatus and
 * lastLoadedResourceLocation.
 */
public class WPTestServerWorkingCopy extends WPTestServer implements IWASV5CommonServerWorkingCopy {

	/**
	 * AdminClientLauncher Inner class
	 */
	protected class AdminClientLauncher {

		/**
		 * Server whose configuration drives the launch; when null, both methods return without
		 * doing anything.
		 */
		WPTestServerWorkingCopy inst = null;

		protected AdminClientLauncher(WPTestServerWorkingCopy inst) {
			this.inst = inst;
		}

		/** Return whether this client can be launched */
		protected boolean canLaunchAdminClient() {
			if (inst == null)
				return false;
			boolean canLaunchAdminClient = false;
			WASServerConfiguration config = inst.getWASServerConfigurationDelegate();
			if (config != null) {
			    // Both conditions are required: an enabled admin client with a null admin port
			    // still yields false.
			    canLaunchAdminClient = config.getIsEnabledAdminClient() && config.getAdminHostPort() != null;
			}
			return canLaunchAdminClient;
		}

		/** Launches the client. */
		protected void launchAdminClient() {
			if (inst == null)
				return;
			WASServerConfiguration config = inst.getWASServerConfigurationDelegate();
			if (config != null) {
				boolean isSecure = false;
				// A null Boolean counts as not secure, so the plain scheme and plain port are
				// used.
				Boolean isAdminSecNeeded = config.getIsEnabledSecurity();
				if (isAdminSecNeeded != null && isAdminSecNeeded.booleanValue()) {
					isSecure = true;
				}
				String scheme = isSecure ? "https://" : "http://";
				String url = scheme + server.getHostname();
				Integer console_port = isSecure? config.getAdminHostSecurePort() : config.getAdminHostPort();
				if (console_port != null)
					url += ":" + console_port.intValue();
				String path = "/admin";
				URL newURL = null;
				try {
					// The URL is only handed to the browser, never opened here
					URLStreamHandler fakeHandler = new URLStreamHandler() {
			             protected URLConnection openConnection(URL u) {
			                 return null;
			             }
					};		
					// Supplying a handler makes the URL constructor use it instead of looking up a
					// default handler for the scheme.
					newURL = new URL(null, url + path, fakeHandler); 
					WebBrowser.openURL(new AdminWebBrowserEditorInput(getName(), newURL, 5));
				} catch (Exception e) {
					// Any failure is only logged, and only when logging is on; the method never
					// throws.
					if (Logger.isLog())
						Logger.println(0, this, "launchAdminClient()", "Cannot launch the web client: "+e.toString(), e);
				}
			}
		}
	}

	/** The working copy reference for this */
	protected IServerWorkingCopy workingCopy;

	public WPTestServerWorkingCopy() {
		super(true);
	}

	/**
	 * The list is created lazily; Vector accepts duplicates, so a listener added twice is notified
	 * twice per event.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners == null)
			propertyListeners = new Vector();
		propertyListeners.add(listener);
	}

	/**
	 * Notifies all registered listeners; listener failures are ignored.
	 */
	public void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		if (propertyListeners == null)
			return;

		PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		try {
			// Notification walks a copy, so listeners that add or remove listeners during the
			// callback do not disturb this pass.
			Vector clone = (Vector) propertyListeners.clone();
			int size = clone.size();
			for (int i = 0; i < size; i++) {
				// Each listener gets its own try block so one failing listener does not stop the
				// rest from being notified.
				try {
					PropertyChangeListener listener = (PropertyChangeListener) clone.elementAt(i);
					listener.propertyChange(event);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Vector.remove drops only the first matching entry.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners != null)
			propertyListeners.remove(listener);
	}

	/**
	 * Must be called before any attribute setter below, since they all write through this working
	 * copy.
	 */
	public void initialize(IServerWorkingCopy workingCopy) {
		this.workingCopy = workingCopy;
	}

	/**
	 * Adds and removes the given modules in the server configuration.
	 */
	public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException {
		// Check the modules, throw exception if error
		IStatus status = canModifyModules(add, remove);
		// A null status is rejected the same way as a non-OK one.
		if (status == null || !status.isOK())
			throw new CoreException(status);

		IServerConfigurationWorkingCopy configWC = server.getServerConfiguration().getWorkingCopy();

		// Assumes the configuration delegate is a WPServerConfigurationWorkingCopy; any other type
		// fails with ClassCastException here.
		WPServerConfigurationWorkingCopy realConfigWC = (WPServerConfigurationWorkingCopy) configWC.getWorkingCopyDelegate();

		// Becomes true as soon as either array has an element, so null or empty arrays on both
		// sides lead to release instead of save.
		boolean changed = false;
		if (add != null) {
			for (int i = 0; i < add.length; i++) {
				realConfigWC.addDeployable(add[i]);
				changed = true;
			}
		}
		if (remove != null) {
			for (int i = 0; i < remove.length; i++) {
				realConfigWC.removeDeployable(remove[i]);
				changed = true;
			}
		}

		// We don't need to save the configuration if nothing has been changed
		if (!changed)
			configWC.release();
		else {
			// Save the configuration so changes are persisted
			boolean placeHolderEnabled = realConfigWC.getPortalProject() != null;
			// The placeholder is enabled only when a portal project is set, and its location is
			// the temp directory plus "placeholder", e.g. "/tmp/srv" gives "/tmp/srv/placeholder".
			String placeHolderLoc = server.getTempDirectory().toString() + File.separator + "placeholder";
			realConfigWC.setIsEnabledPlaceHolder(placeHolderEnabled, placeHolderLoc);
			// The caller's monitor is not passed on; the save runs with a NullProgressMonitor.
			configWC.save(new NullProgressMonitor());
		}
	}

	/**
	 * Marks the configuration as out of sync and the server as needing a restart.
	 */
	public void updateConfiguration(IServerConfigurationDelegate config) {
		// The config argument is not read; any configuration update marks sync state and restart
		// the same way.
		setConfigurationSyncState((byte) 2);
		server.setRestartNeeded(true);

	}

	protected boolean verifyFileKey(String key) {
		// A null key is rejected; otherwise either the fixed literal or the localized resource
		// string is accepted.
		return key != null && (key.equals("WebSphere Portal v5.0 Test Environment Server") || key.equals(WPSDebugPluginV5.getResourceStr("L-PortalV50ServerFileKey")));
	}

	public String toString() {
		return Messages.getString("WPTestServerWorkingCopy.0") //$NON-NLS-1$
				+ getName()
				+ Messages.getString("WPTestServerWorkingCopy.1"); //$NON-NLS-1$
	}

	/**
	 * Does nothing; the save kind and monitor are ignored, as are the arguments of the empty
	 * methods that follow.
	 */
	public void handleSave(byte kind, IProgressMonitor monitor) {
	}

	public void verifyConfigurationSyncState(IProgressMonitor monitor) {
	}

	public void setDefaults() {
	}

	public void verifyProjectSyncState(IProject project, IProgressMonitor monitor) {
	}

	/**
	 * Returns an empty status for the configuration publish task.
	 */
	public IStatus publishConfiguration(IProgressMonitor monitor) {
		// A freshly built MultiStatus has no children and OK severity, so this always reports
		// success without publishing anything.
		return new MultiStatus("com.ibm.etools.websphere.tools.v5", 0, WebSpherePluginV5.getResourceStr("%publishConfigurationTask"), null);
	}

	public void dispose() {
	}

	public boolean validateConfiguration(IWebSphereServerConfiguration config, boolean domessage, boolean doError, boolean ok, IProgressMonitor monitor) {
		// This overload, taking the generic configuration type, always returns false and performs
		// no checks.
		return false;
	}

	/**
	 * Restarts the server.
	 */
	public void restartInProcess() {
		serverLauncher.restart();
	}

	/**
	 * Restarts the module specified.
	 */
	public void moduleRestart(String module, String project) {
		serverLauncher.moduleRestart(module, project);
	}

	/**
	 * Starts the module specified.
	 */
	public void moduleStart(String module, String project) {
		serverLauncher.moduleStart(module, project);
	}

	/**
	 * Stops the module specified.
	 */
	public void moduleStop(String module, String project) {
		serverLauncher.moduleStop(module, project);
	}

	/**
	 * Report server has started successfully, invoked from plug-in to set the
	 * server status
	 */
	protected void reportServerHasStarted() {
		server.setServerState((byte) 2);
	}

	public void updateDeployable(IModule module, IModuleResourceDelta delta) {
		try {
			// instanceof already excludes null; only enterprise applications change the sync state
			// and the delta is never inspected.
			if (module != null && module instanceof IEnterpriseApplication) {
				setConfigurationSyncState((byte) 2);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Flags the project's module for restart when web.xml or portlet.xml changed.
	 */
	public void webModuleWebInfChanged(IProject project, IResourceDelta delta) {

		try {
			// Only direct children of the delta are checked, so the files must sit directly under
			// the delta's resource.
			final IResourceDelta contentMembers[] = delta.getAffectedChildren();
			for (int i = 0; i < contentMembers.length; i++) {
				if ("web.xml".equals(contentMembers[i].getResource().getName()) || "portlet.xml".equals(contentMembers[i].getResource().getName())) {
					// The restart flag is keyed by project name, and the file names must match
					// exactly, including case.
					deployableStatus.setModuleIsRestartNeeded(project.getName(), true);
				}
			}
		} catch (Exception e) {
		}
	}

	public void webModuleOutputChanged(IProject project, IResourceDelta delta) {
		try {
			final IResourceDelta contentMembers[] = delta.getAffectedChildren();
			for (int i = 0; i < contentMembers.length; i++) {
				if ("WEB-INF".equals(contentMembers[i].getResource().getName())) {
					// The WEB-INF child delta is passed down, so web.xml and portlet.xml are found
					// only as direct children of WEB-INF.
					webModuleWebInfChanged(project, contentMembers[i]);
				}
			}
		} catch (Exception e) {
		}
	}

	public void webProjectChanged(IProject project, IWebModule webModule, IResourceDelta delta) {

		try {
			if (webModule != null) {
				final IResourceDelta contentMembers[] = delta.getAffectedChildren();
				for (int i = 0; i < contentMembers.length; i++) {
					// The module server root is recomputed for every child and compared by full
					// workspace path; any exception, such as a null delta, is swallowed.
					IPath serverModuleRoot = J2EEUtil.getModuleServerRoot(ModuleUtil.getProject(webModule)).getFullPath();
					if (serverModuleRoot.equals(contentMembers[i].getResource().getFullPath())) {
						webModuleOutputChanged(project, contentMembers[i]);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Merges both error arrays; returns null when there are no errors at all.
	 */
	private ValidationError[] combineValidationErrors(ValidationError[] projectValidationErrors, ValidationError[] mementoValidationErrors) {
		// Project errors come first, then memento errors, each in their original order.
		List errors = new ArrayList();
		
		if(projectValidationErrors != null)
			for(ValidationError error : projectValidationErrors) {
				errors.add(error);
			}
		
		if(mementoValidationErrors != null)
			for(ValidationError error : mementoValidationErrors) {
				errors.add(error);
			}
		
		ValidationError[] errArray = null;
		
		// Empty input yields null rather than a zero-length array: null plus an empty array gives
		// null, while two project errors and one memento error give an array of three.
		if(errors.size() > 0)
			errArray = new ValidationError[errors.size()];
		
		if(errArray != null)
			errors.toArray(errArray);
		
		return errArray;
	}

	public boolean validateConfiguration(IWASV5CommonServerConfiguration config, boolean noUI, boolean saveinfo,
			IProgressMonitor monitor) {
		// Delegates with showDialogs set to true.
		return validateConfiguration(config, noUI, saveinfo, true, monitor);
	}

	/**
	 * Perform all of the validation checks.
	 * Report on problems and try and fix them if appropriate.
	 */
	public boolean validateConfiguration(IWASV5CommonServerConfiguration wasConfig, boolean noUI, boolean saveInfo, boolean showDialogs,
			IProgressMonitor monitor) {
		
		if (Logger.isLog())
			Logger.println(1, this, "validateConfiguration()", "Validating the server configuration");
		
		boolean validated = false;
		boolean done = false;
		
		//VALIDATING THE SERVER CONFIGURATION:
		WASServerConfiguration serverConfig = (WASServerConfiguration) wasConfig;
		IWASV5CommonServerConfigurationWorkingCopy serverConfigWC = null;
		
		// instanceof is false for null, so serverConfigWC stays null when wasConfig is null, and
		// validators then receive null.
		if(serverConfig instanceof IWASV5CommonServerConfiguration)
			serverConfigWC = (IWASV5CommonServerConfigurationWorkingCopy) serverConfig;

		// Repeats until the configuration is valid or the errors were fixed without UI
		while (!done) {
			//Validator categories that we validate the server configuration against.
			//	IMPORTANT: THESE ALL HAVE TO RUN SUCCESSFULLY IN ORDER TO HAVE A VALID SERVER CONFIG
			IWebSphereServerConfigValidator projectValidator = WebSpherePluginV5.getServerConfigValidator("PROJECT_VALIDATOR");
			// Validators are looked up again on each pass; a validator that is not found counts as
			// valid.
			IWebSphereServerConfigValidator mementoValidator = WebSpherePluginV5.getServerConfigValidator("MEMENTO_VALIDATOR");

			Logger.println(1, this, "validateConfiguration()", "Validating server config: projectValidator=" + projectValidator + ", mementoValidator=" + mementoValidator);
			boolean isProjectValid = true;
			if(projectValidator != null) {
				IStatus status = projectValidator.validate(serverConfigWC);
				isProjectValid = status.isOK();
			}
			
			boolean isMementoValid = true;
			if(mementoValidator != null) {
				IStatus status = mementoValidator.validate(serverConfigWC);
				isMementoValid = status.isOK();
			}
			
			//IF THE SERVER CONFIG VALIDATING WENT OK THEN WE'RE DONE
			if (isProjectValid && isMementoValid) {
				done = true;
				validated = true;
				// done is already true, so continue ends the loop.
				continue;
			}

			//COMBINE THE ERRORS FROM THE CATEGORIES
			ValidationError[] pErrors = null;
			ValidationError[] mErrors = null;
			if(projectValidator != null && !isProjectValid) {
				pErrors = projectValidator.getDetailedValidationErrors();
				Logger.println(1, this, "validateConfiguration()", "Project validation error is: " + pErrors);
			}
			if(mementoValidator != null && !isMementoValid) {
				mErrors = mementoValidator.getDetailedValidationErrors();
				Logger.println(1, this, "validateConfiguration()", "Memento validation error is: " + mErrors);
			}
			// When the failing validators supply no detailed errors, nothing below runs and the
			// loop validates again.
			ValidationError[] errors = combineValidationErrors(pErrors, mErrors);
			Logger.println(1, this, "validateConfiguration()", "Combined validation error is: " + errors);
			if (errors != null) {
				Logger.println(1, this, "validateConfiguration()", "Combined validation error size is: " + errors.length);
				//THERE WERE ERRORS IN THE SERVER CONFIGURATION
				String errString = ""; //$NON-NLS-N$

				// With noUI the user is never asked, so fixErrors stays true and errors are fixed
				// automatically.
				boolean fixErrors = true;
				//set the error message(s)
				if (!noUI) {
					// The message is a header line, one line per error message, then a hint naming
					// the server and its configuration.
					StringBuffer err = new StringBuffer();
					String lineSep = System.getProperty("line.separator"); //$NON-NLS-N$
					err.append(WebSpherePlugin.getResourceStr("E-InconsistentConfiguration")).append(lineSep); //$NON-NLS-N$
					for (int i = 0; i < errors.length; i++) {
						err.append(errors[i].getErrorMsg()).append(lineSep);
					}
					err.append(WebSpherePluginV5Common.getResourceStr("L-ProblemCanFixInEditor", getName(), server.getServerConfiguration().getName())).append(lineSep);
					// Captured before the auto-fix question is appended, so the exception message
					// below never includes that question.
					errString = err.toString();
					
					//only ask about auto-fixing when dialogs may be shown
					if (showDialogs) {
						err.append(lineSep).append(WebSpherePlugin.getResourceStr("E-FixErrAutomatically")); //$NON-NLS-N$
						fixErrors = MessageHandler.showYesNoDlg(err.toString());
					} else {
						// Without dialogs in UI mode nothing is fixed, so control falls through to
						// the exception.
						fixErrors = false;
					}
				}

				// auto-fix the non-conforming aspects of the server
				// configuration
				if (fixErrors) {
					((WPServerConfigurationWorkingCopy) serverConfig).fixValidationErr(errors, saveInfo);
					//make sure configuration is refreshed.
					final IFile file = server.getServerConfiguration().getFile();
					// The refresh runs later on the UI thread; the Thread object is only used as a
					// Runnable and is never started.
					Display.getDefault().asyncExec(new Thread() {
						public void run() {
							if (file != null) {
								try {
									file.refreshLocal(IResource.DEPTH_INFINITE, null);
								} catch (CoreException e) {
								}
							}
						}
					}); 

					// Without UI the configuration is accepted right after fixing; with UI the
					// loop revalidates the fixed configuration.
					if (noUI) {
						done = true;
						validated = true;
					}
					continue;
				}

				// don't auto-fix the server config:
				// throw an exception that will indicate
				// that the configuration is invalid, so that the client
				// can handle the exception as he wants.
				if (monitor != null) {
					// The monitor is closed before throwing so the caller's progress ends.
					monitor.done();
				}

				if (showDialogs) {
					MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-InconsistentErrServerNotStarted"));
				}

				// Reached only in UI mode, when the user declined the fix or dialogs are off, so
				// errString always holds the built message.
				throw new ConfigurationInconsistentException(errString);

			} //end of if an error is present.				
		}


		// The loop only exits after a pass sets done, which always sets validated too, so this
		// returns true; failures surface as the exception.
		return validated;
	}

	void setLastLoadedResourceLocation(String lastLoadedResourceLocation) {
		this.lastLoadedResourceLocation = lastLoadedResourceLocation;
	}

	public void setJavaLibraryPathOption(int optionId) {
		workingCopy.setAttribute("javaLibraryPathOption", optionId);
		// The event always carries a null old value and fires even when the option did not change.
		firePropertyChangeEvent("path-type", null, new Integer(optionId));
	}

	public void setJavaLibraryPath(String path) {
		// A null path is ignored, and an unchanged path writes nothing and fires no event.
		if (path != null && !getJavaLibraryPath().equals(path)) {
			String oldPath = getJavaLibraryPath();
			workingCopy.setAttribute("javaLibraryPath", path);
			firePropertyChangeEvent("path", oldPath, path);
		}
	}

	/**
	 * This setter and the two after it write the attribute without firing any property event.
	 */
	public void setExtraWsExtDirsAppendFlag(int newFlag) {
		workingCopy.setAttribute("wdDirsAppendFlagId", newFlag);
	}

	public void setIsForcePrependJavaLibPath(boolean newFlag) {
		workingCopy.setAttribute("forcePrependJavaLibPathId", newFlag);
	}

	public void setDebugPortNum(int pNum) {
		workingCopy.setAttribute("debugPortNumId", pNum);
	}

	public void setRacPortNum(int pNum) {
		if (getRacPortNum() == pNum) {
			return;
		}

		workingCopy.setAttribute("racPortNumId", pNum);
		// The new value is read back after the write, and the old value is reported as null.
		firePropertyChangeEvent("racConfigPort", null, new Integer(getRacPortNum()));
	}

	public void setJmsProvider(String provider) {
		if (provider == null) {
			return;
		}
		// Null providers are ignored, and an unchanged provider neither writes nor fires.
		if (provider.equals(getJmsProvider())) {
			return;
		}
		String old = getJmsProvider();
		workingCopy.setAttribute("jmsProvider", provider);
		firePropertyChangeEvent("jmsProvider", old, getJmsProvider());
	}

	public void setIsHotMethodReplaceEnabled(boolean state) {
		if (state == isHotMethodReplaceEnabled()) {
			return;
		}

		workingCopy.setAttribute("hotMethodReplace", state);
		// Fires only on a real change, with null as the old value.
		firePropertyChangeEvent("hotMethodReplace", null, new Boolean(state));
	}

	public void setBSFDebuggingEnabled(boolean state) {
		if (state == isBSFDebuggingEnabled()) {
			return;
		}

		workingCopy.setAttribute("bsfDebug", state);
		firePropertyChangeEvent("bsfDebug", null, new Boolean(state));
	}

	public void setIsEnableJspSrcDebug(boolean state) {
		boolean oldState = getIsEnableJspSrcDebug();
		if (oldState == state) {
			return;
		}
		workingCopy.setAttribute("jspSrcDebugId", state);
		// Unlike the other boolean setters, this one reports both the old and the new state.
		firePropertyChangeEvent("jspSrcDebug", new Boolean(oldState), new Boolean(state));
	}
}
