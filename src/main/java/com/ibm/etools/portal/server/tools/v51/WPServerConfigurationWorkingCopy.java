/*
 * Edits a Portal 5.1 server configuration through the model returned by getConfigModel, and keeps
 * mementoStore in step with it. mementoStore maps installed application and module names either to
 * "factoryId:id" strings of workspace modules or to NON_DEPLOY_PROJECT markers. Most setters
 * compare against the current value and return when nothing changes; otherwise they fire a
 * PropertyChangeEvent and update the model. addDeployable and removeDeployable install and remove
 * enterprise applications, and handle the wps application specially by restoring a default install
 * through setupDefaultWPSModule. fixValidationErr applies repairs for validation errors at once,
 * while getRepairCommands only collects command objects built from workspace module events.
 */
package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.portal.server.tools.v51.internal.command.ConfigAddChildModuleCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.ConfigChangeLooseArchiveCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.ConfigRemoveChildModuleCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.ConfigRemoveEarModuleCommand;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v5.internal.util.EditApplicationModuleEventInfo;
import com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;

import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleEvent;
import com.ibm.wtp.server.core.model.IModuleFactoryEvent;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * The editable Portal 5.1 server configuration: each setter changes the configuration model and
 * tells the property listeners, unless the value stays the same.
 */
public class WPServerConfigurationWorkingCopy extends WPServerConfiguration implements IWASV51ServerConfigurationWorkingCopy {

	/**
	 * Does nothing while no listener list exists. Each listener gets the same event, and an
	 * exception from one listener is logged so the rest still run.
	 */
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
		// Module URIs are read from the deployment before the application is removed, so their
		// mementos can still be dropped once the application itself is gone.
		Vector children = new Vector();
		ApplicationDeploymentInfo info = getConfigModel().getInstalledApp(appName);
		if (info != null && info.getApplicationDeployment() != null)
			for (Iterator it = info.getApplicationDeployment().getModules().iterator(); it.hasNext();)
				children.add(((ModuleDeployment) it.next()).getUri());
		getConfigModel().removeEarModule(appName);
		// Mementos are keyed by the application name and by each module URI. For example, removing
		// an application with modules "a.war" and "b.jar" drops three entries.
		mementoStore.removeMementoMapEntry(appName);
		for (Iterator it = children.iterator(); it.hasNext();)
			mementoStore.removeMementoMapEntry((String) it.next());
	}

	/**
	 * Renames the default server (also the server name of server.xml).
	 */
	public void renameDefaultServer(String name) {
		String oldName = getDefaultServerName();
		// Two nulls count as equal and other values are compared with equals, so renaming to the
		// current name fires nothing. Unlike most setters here, the model changes before the event
		// fires.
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
		// The event fires before the application is installed or removed.
		firePropertyChangeEvent("isEnableTestClient", Boolean.valueOf(oldBool), Boolean.valueOf(b)); //$NON-NLS-1$
		if (b) {
			// Installing is skipped when an application named IBMUTC is already present, and the
			// memento is then left untouched too.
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
		// Any two negative values count as the same unset state. For example, -1 to -5 returns
		// with no event, -1 to 30 fires with "-1" and "30" as string values, and 30 to 30 returns.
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
		// The event carries the module URI as its old value and the new policy as its new value,
		// not the previous policy.
		firePropertyChangeEvent("setWarClassLoaderPolicy", uri, clPolicy); //$NON-NLS-1$
		getConfigModel().setWarClassLoaderPolicy(uri, clPolicy);
	}

	public void setWebModuleClassLoaderMode(ApplicationDeployment appDeploy, String uri, ClassLoadingMode newMode) {
		ClassLoadingMode a = getWebModuleClassLoaderMode(appDeploy, uri);
		if ((a == null && newMode == null) || (a != null && a.equals(newMode)))
			return;
		// The old-value slot carries an EditApplicationModuleEventInfo naming the application and
		// module, instead of the previous mode.
		firePropertyChangeEvent("setWebModuleClassLoaderMode", new EditApplicationModuleEventInfo(appDeploy, uri), newMode); //$NON-NLS-1$
		getConfigModel().setWebModuleClassLoaderMode(appDeploy, uri, newMode);
	}

	/**
	 * Add the default wps web module and copy over the default deployment settings
	 */
	public void setupDefaultWPSModule() {
		// The wps application is installed first so that getInstalledApp below finds the
		// deployment that the default settings are copied onto.
		getConfigModel().addWebModule("wps", "$(WAS_INSTALL_ROOT)/installedApps/localhost/wps.ear", "wps.war", wasRuntimePath);

		ApplicationDeployment appDeploy = null;
		// Bean Settings
		ApplicationDeployment wpsAppDeploy = getDefaultWPSAppDeployInfo();
		// Get the existing modules defined for this ear 
		ApplicationDeploymentInfo wpsAppDeployInfo = getConfigModel().getInstalledApp("wps");
		// Nothing is copied when either the default deployment or the installed wps deployment is
		// missing; the wps module added above then stays as it is.
		if (wpsAppDeploy != null && wpsAppDeployInfo != null) {
			appDeploy = wpsAppDeployInfo.getApplicationDeployment();
			if (appDeploy != null) {
				// Put in the IDs so the delta works correctly
				try {
					((XMLResource) appDeploy.eResource()).getEObjectToIDMap().putAll(((XMLResource) wpsAppDeploy.eResource()).getEObjectToIDMap());
				} catch (Exception ex) {
					// ignore
				}

				// Whether or not the ID maps merged, the deployment id, starting weight and reload
				// interval come from the default deployment, distribution and MBean creation are
				// switched on, and reloading is switched off.
				appDeploy.setDeploymentId(wpsAppDeploy.getDeploymentId());
				appDeploy.setStartingWeight(wpsAppDeploy.getStartingWeight());
				appDeploy.setEnableDistribution(true);
				appDeploy.setCreateMBeansForResources(true);
				appDeploy.setReloadInterval(wpsAppDeploy.getReloadInterval());
				appDeploy.setReloadEnabled(false);
				// Only the first target mapping of each deployment is used; the installed one
				// takes the default's config.
				DeploymentTargetMapping dtm = (appDeploy.getTargetMappings().get(0));
				DeploymentTargetMapping dtmInstalled = (wpsAppDeploy.getTargetMappings().get(0));
				if (dtm != null && dtmInstalled != null) {
					dtm.setConfig(dtmInstalled.getConfig());
				}

				// Add the default installedApps properties
				EList appList = wpsAppDeploy.getConfigs();
				if (appList != null && appDeploy.getConfigs() != null)
					appDeploy.getConfigs().addAll(appList);

				// Set the module with the correct deployment id
				EList wpsModListDefault = wpsAppDeploy.getModules();
				EList wpsModList = appDeploy.getModules();
				// Only the first module of each list is paired, so the first installed module
				// takes the deployment id of the first default module and any further modules keep
				// theirs.
				if (wpsModListDefault != null && wpsModListDefault.size() > 0) {
					if (wpsModList != null && wpsModList.size() > 0) {
						ModuleDeployment user = (ModuleDeployment) wpsModList.get(0);
						ModuleDeployment dflt = (ModuleDeployment) wpsModListDefault.get(0);
						user.setDeploymentId(dflt.getDeploymentId());
					}
				}

				// defaultAdminConsoleAppDeploy is cleared only on this path, after the settings
				// have been applied.
				defaultAdminConsoleAppDeploy = null;
			}
		}
	}

	/**
	 * Add an enterprise application and its child modules to the configuration
	 */
	public void addDeployable(IModule m) {
		if (m == null)
			return;

		try {
			// Modules that are not enterprise applications are ignored.
			if (J2EEUtil.isEnterpriseApplication(m)) {
				IEnterpriseApplication earProj = (IEnterpriseApplication) m;
				String appName = earProj.getName();
				// An existing wps install is removed without restoring the default, so the steps
				// below can install the project's own wps application in its place.
				if ("wps".equals(m.getName()))
					removeDeployable(m, false);

				// An application already installed under this name is left untouched, so adding
				// the same EAR twice installs it once.
				if (getConfigModel().getInstalledApp(appName) == null) {
					// The EAR path is a variable reference built from the name; for example,
					// "MyEar" gives "${WS_EAR_MyEar}".
					String earPath = "${WS_EAR_" + appName + "}";
					getConfigModel().addEarModule(appName, earPath, null);
					getConfigModel().setApplicationClassLoaderMode(appName, ClassLoadingMode.get(1));
					// The memento records the module's factory id and id joined by a colon, the
					// form that getRepairCommands splits again.
					mementoStore.addMementoMapEntry(appName, m.getFactoryId() + ":" + m.getId());

					IJ2EEModule[] modules = earProj.getModules();
					if (modules != null) {
						for (int i=0; i<modules.length; i++) {
							addChildModule(earProj, modules[i]);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception is logged and swallowed, and the steps that ran before it stay
			// applied. For example, the application stays installed with only the child modules
			// added so far.
			Logger.println(1, this, "addDeployable()", "Cannot add the deployable: " + m, e);
		}
	}

	public void removeDeployable(IModule m) {
		removeDeployable(m, true);
	}
	
	/**
	 * With deploy true, a removed wps application is replaced by the default wps module. With
	 * deploy false, only its wps.war memento is dropped, which is what addDeployable needs before
	 * installing its own wps.
	 */
	public void removeDeployable(IModule m, boolean deploy) {
		if (m == null)
			return;

		removeEarModule(m.getName());
		
		if ("wps".equals(m.getName())) {
			if (deploy) {
				setupDefaultWPSModule();
				// Update the memento to keep track of the non-deployable project
				mementoStore.addMementoMapEntry("wps.war", "NON_DEPLOY_PROJECT:wps");
			} else {
				mementoStore.removeMementoMapEntry("wps.war");
			}
		}
	}

	/**
	 * Fix up the entries that have might have problems
	 */
	public void fixValidationErr(ValidationError[] errs, boolean bDeletewps) {
		// A null array changes nothing. Each error is handled by its getErrorType value, and types
		// not listed in the switch are skipped.
		if (errs == null) {
			return;
		}

		int errType = 0;
		for (int i=0; i<errs.length; i++) {
			errType = errs[i].getErrorType();
			switch (errType) {
				case 1: 
					// The application is removed only when bDeletewps is set; otherwise this error
					// type is left alone.
					if (bDeletewps) {
						getConfigModel().removeEarModule(errs[i].getEarName());		
						mementoStore.removeMementoMapEntry(errs[i].getEarName());
					}
					break;
				case 2: 
					// The module is removed from its application, and its memento, keyed by module
					// name, goes with it.
					getConfigModel().removeModule(errs[i].getEarName(), errs[i].getModuleName());
					mementoStore.removeMementoMapEntry(errs[i].getModuleName());
					break;
				case 3: 
					addChildModule(errs[i].getEarName(), errs[i].getModuleName());
					break;
				case 11: 
					// Restore the memento entry of the EAR
					String earName = errs[i].getEarName();
					if (earName != null) {
						// The memento is rebuilt from the workspace enterprise application of that
						// name; nothing happens when none is found.
						IEnterpriseApplication ear = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
						if (ear != null) {
							mementoStore.addMementoMapEntry(earName, ear.getFactoryId() + ":" + ear.getId());
						}
					}
					break;
				case 12: 
					Logger.println(1, this, "execute()", "Fixing J2EE module memento.");
					// earName is the variable declared in the previous case, in scope because all
					// cases share the switch block, and it is reassigned here before use.
					earName = errs[i].getEarName();
					String moduleName = errs[i].getModuleName();
					if (earName != null && moduleName != null) {
						IEnterpriseApplication ear = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
						if (ear != null) {
							boolean bSet = false;
							IJ2EEModule[] modules = ear.getModules();
							if (modules != null) {
								IJ2EEModule module = null;
								int len = modules.length;
								// The loop stops at the first module of the EAR whose URI equals
								// the error's module name, and records that module's factory id
								// and id.
								for (int j=0; !bSet && j<len; j++) {
									module = modules[j];
									if (module != null && moduleName.equals(J2EEProjectsUtil.getModuleURI(ear, module))) {
										mementoStore.addMementoMapEntry(moduleName, module.getFactoryId()+":"+module.getId());
										bSet = true;
									}
								}
							}
						}
					}
					break;   
				default:
					break;
			}
		}

    }

	/**
	 * Returns the collected commands in order: EAR removals found through factory events first,
	 * then commands from module events in event order.
	 */
	public ITask[] getRepairCommands(IModuleFactoryEvent[] mfe, IModuleEvent[] me) {
		List list = new ArrayList();
		
		// Loop through the factory events and find the WAS ears
		// that should have existed but have been removed.
		if (mfe != null) {
			Vector earNames = getConfigModel().getInstalledAppEarNames();
			int max = earNames.size();
			for (int i=0; i<max; i++) {
				String earName = (String) earNames.get(i);
				String memento = getMementoStore().getMemento(earName);
				if (memento != null) {
					boolean foundMatch = false;
					// Each memento must contain a colon, since indexOf would return -1 and
					// substring(0, -1) would throw. The split is at the first colon, so "f:a:b"
					// gives factory id "f" and id "a:b".
					int idx = memento.indexOf(":");
					String factoryId = memento.substring(0, idx);
					String id = memento.substring(idx+1);
					// foundMatch stops both loops at the first removed module with the same
					// factory id and id, so each EAR gets at most one remove command.
					for (int j=0, max2=mfe.length; !foundMatch && j<max2; j++) {
						IModuleFactoryEvent fe = mfe[j];
						IModule[] removed = fe.getRemovedModules();
						if (removed != null) {
							for (int k=0, len4=removed.length; !foundMatch && k<len4; k++) {
								if (removed[k] != null) {
									if (removed[k].getFactoryId().equals(factoryId) && removed[k].getId().equals(id)) {
										list.add(new ConfigRemoveEarModuleCommand(this, earName));
										foundMatch = true;
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Loop through the module events looking for WebSphere ear (IEnterpriseApplication)
		// and child module (IJ2EEModule) changes
		if (me != null) {
			for (int i=0; i<me.length; i++) {
				IModule m = me[i].getModule();
				if (m instanceof IEnterpriseApplication) {
					IEnterpriseApplication earProject = (IEnterpriseApplication) m;
					// Make sure a module with the same name exists
					if (getConfigModel().getInstalledApp(m.getName()) != null) {
						IModule[] addedChildModules = me[i].getAddedChildModules();
						if (addedChildModules != null) {
							for (int j=0, max2=addedChildModules.length; j<max2; j++) {
								list.add(new ConfigAddChildModuleCommand(this, earProject, addedChildModules[j]));
							}
						}

						IModule[] removedChildModules = me[i].getRemovedChildModules();
						if (removedChildModules != null) {
							for (int j=0, max2=removedChildModules.length; j<max2; j++) {
								String uri = null;
								try {
									// When the URI cannot be found, including when the child is
									// not an IJ2EEModule and the cast throws, the child's name is
									// used as the URI.
									uri = J2EEProjectsUtil.getModuleURI(earProject, (IJ2EEModule) removedChildModules[j]);
								} catch (Exception ex) {
									// do nothing
								}
								if (uri == null)
									uri = removedChildModules[j].getName();
								list.add(new ConfigRemoveChildModuleCommand(this, m.getName(), uri));
							}
						}
					}
				} else if (m instanceof IJ2EEModule) {
					IJ2EEModule changedModule = (IJ2EEModule) m;
					IEnterpriseApplication[] enterpriseApps = J2EEUtil.getEnterpriseApplications(changedModule);
					if (enterpriseApps != null) {
						// There may be more than one parent of this module, check them all
						for (int i2 = 0; i2 < enterpriseApps.length; i2++) {
							if (getConfigModel().getInstalledApp(enterpriseApps[i2].getName()) != null) {
								IModule[] addedChildModules = me[i].getAddedChildModules();
								if (addedChildModules != null && addedChildModules.length > 0) {
									// Only the first added child module is named in the command;
									// later ones in the same event are not.
									list.add(new ConfigChangeLooseArchiveCommand(this, addedChildModules[0].getName()));
								}
		
								IModule[] removedChildModules = me[i].getRemovedChildModules();
								if (removedChildModules != null && removedChildModules.length > 0) {
									list.add(new ConfigChangeLooseArchiveCommand(this, removedChildModules[0].getName()));
								}
							}
						}
					}
				}
			}
		}
		
		ITask[] commands = new ITask[list.size()];
		list.toArray(commands);
		return commands;
	}

	/**
	 * Enable or disable the place holder
	 */	
	public void setIsEnabledPlaceHolder(boolean b, String extensionPath) {
		// No property event is fired for the placeholder, unlike setIsEnabledTestClient.
		if (getIsEnabledPlaceHolder() == b)
			return;
		
		if (b) {
			if (getConfigModel().getInstalledApp("placeholder") == null) {
				// For example, an extensionPath of "/ext" on a system whose separator is "/" gives
				// "/ext/placeholder.ear".
				String earPath = extensionPath + File.separator + "placeholder" + ".ear";
				getConfigModel().addWebModule("placeholder", earPath, "placeholder.war", null);

				// Update the memento to keep track of the non-deployable project
				mementoStore.addMementoMapEntry("placeholder.war", "NON_DEPLOY_PROJECT:placeholder");
			}
		} else {
			removeEarModule("placeholder");
		}
	}
}
