/*
 * Applies fixes for a batch of validation errors to the server configuration in one pass with no
 * undo, touching the configuration model, the memento store and the child-module list. Each
 * non-null error is dispatched by its error type. The working variables are reset at the top of
 * each iteration so a value from one error never carries into the next. Nothing runs when the
 * memento store or error array is null, and execute always returns true.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.MementoStore;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;

public class FixProjectsCommand extends ConfigurationCommand {
	ValidationError[] validationErrors = null;

	public FixProjectsCommand(WPServerConfigurationWorkingCopy wpsConfig,
			ValidationError[] validationErrors) {
		super(wpsConfig);
		this.validationErrors = validationErrors;
	}

	/**
	 * The changes span the model and the memento store and are not recorded, so they cannot be
	 * reversed.
	 */
	public boolean canUndo() {
		return false;
	}

	public boolean execute() {
		MementoStore mementoStore = config.getMementoStore();
		// Fetched before the null check, but used only by error types 21 and 2.
		WASConfigurationModel configModel = config.getConfigModel();
		if (mementoStore != null && validationErrors != null) {
			int validationErrorsLength = validationErrors.length;
			ValidationError validationError = null;
			// Declared once outside the loop and cleared per error. fixed tells the memento cases
			// whether a real factoryId:id mapping was written.
			boolean fixed = false;
			String earName = null;
			String moduleName = null;
			String memento = null;
			IEnterpriseApplication enterpriseApplication = null;
			String factoryId = null;
			String id = null;
			IJ2EEModule j2eeModule = null;
			String uri = null;
			String name = null;
			for (int i = 0; i < validationErrorsLength; i++) {
				validationError = validationErrors[i];
				if (validationError != null) {
					fixed = false;
					earName = null;
					moduleName = null;
					memento = null;
					enterpriseApplication = null;
					factoryId = null;
					id = null;
					j2eeModule = null;
					uri = null;
					name = null;
					switch (validationError.getErrorType()) {
					case 21:
						Logger.println(1, this, "execute()", "Fixing EAR URL migration.");
						earName = validationError.getEarName();
						// The installed app URL becomes a variable reference built from the EAR
						// name; for example, EAR Shop gives ${WS_EAR_Shop}.
						if (earName != null) {
							configModel.setInstalledAppURL(earName,
									new StringBuffer().append(
											"${WS_EAR_").append(
											earName).append(
											"}").toString());
						}
						break;
					case 2:
						Logger.println(1, this, "execute()", "Fixing module removed.");
						// Drops the module from the configuration model and then drops its memento
						// mapping, keyed by module name.
						configModel.removeModule(validationError.getEarName(), validationError.getModuleName());							
						mementoStore.removeMementoMapEntry(validationError.getModuleName());
						break;
					case 1:
						Logger.println(1, this, "execute()", "Fixing EAR removed.");
						earName = validationError.getEarName();
						if (earName != null) {
							// The EAR name fills both sides of the missing-factory memento; for
							// example, EAR Shop gives
							// org.eclipse.server.core.missingDeployableFactory:Shop/Shop.
							mementoStore.addMementoMapEntry(earName, new StringBuffer().append("org.eclipse.server.core.missingDeployableFactory:").append(earName).append("/").append(earName).toString());
						}
						break;
					case 6:
						Logger.println(1, this, "execute()", "Fixing EAR recreated.");
						earName = validationError.getEarName();
						if(earName != null){
							enterpriseApplication = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
							if(enterpriseApplication != null){
								factoryId = enterpriseApplication.getFactoryId();
								id = enterpriseApplication.getId();
								// The mapping is rewritten only when the resolved application
								// gives both a factory id and an id; otherwise the existing entry
								// is left alone.
								if(factoryId != null && id != null){
									mementoStore.addMementoMapEntry(earName, new StringBuffer().append(factoryId).append(":").append(id).toString());
								}
							}
						}
						break;
					case 3:
						// child module to add
						config.addChildModule(validationError.getEarName(), validationError.getModuleName());
						break;
					case 12:
						Logger.println(1, this, "execute()", "Fixing J2EE module memento.");
						earName = validationError.getEarName();
						moduleName = validationError.getModuleName();
						if (earName != null && moduleName != null) {
							enterpriseApplication = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
							if (enterpriseApplication != null) {
								IJ2EEModule[] j2eeModules = enterpriseApplication.getModules();
								if (j2eeModules != null) {
									int j2eeModulesSize = j2eeModules.length;
									// Searches the EAR's modules for the one whose URI equals the
									// module name and writes its factoryId:id. If none matches, or
									// the EAR does not resolve, the module is mapped to the
									// missing-deployable factory under earName/moduleName. A null
									// module array writes nothing.
									for (int j = 0; !fixed && j < j2eeModulesSize; j++) {
										j2eeModule = j2eeModules[j];
										if (j2eeModule != null) {
											uri = J2EEProjectsUtil.getModuleURI(enterpriseApplication, j2eeModule);
											if (moduleName.equals(uri)) {
												mementoStore.addMementoMapEntry(moduleName, new StringBuffer().append(j2eeModule.getFactoryId()).append(":").append(j2eeModule.getId()).toString());
												fixed = true;
											}
										}
									}
									if (!fixed) {
										mementoStore.addMementoMapEntry(moduleName, new StringBuffer().append("org.eclipse.server.core.missingDeployableFactory:").append(earName).append("/").append(moduleName).toString());
									}
								}
							} else {
								mementoStore.addMementoMapEntry(moduleName, new StringBuffer().append("org.eclipse.server.core.missingDeployableFactory:").append(earName).append("/").append(moduleName).toString());
							}
						}
						break;
					case 11:
						// EAR memento; unresolved EARs are mapped to the missing factory
						earName = validationError.getEarName();
						if(earName != null){
							// With no memento yet, the EAR is looked up by name. With one, the EAR
							// is resolved from the stored memento and its mapping rewritten, and
							// each of its modules that has no memento under its own name is added
							// as a child module.
							memento = mementoStore.getMemento(earName);
							if(memento == null){
								enterpriseApplication = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
								if(enterpriseApplication != null){
									mementoStore.addMementoMapEntry(earName, new StringBuffer().append(enterpriseApplication.getFactoryId()).append(":").append(enterpriseApplication.getId()).toString());
									fixed = true;
								}
							}else{
								enterpriseApplication = J2EEProjectsUtil.getEnterpriseApplicaitonFromMemento(mementoStore, earName);
								if(enterpriseApplication != null){
									mementoStore.addMementoMapEntry(earName, new StringBuffer().append(enterpriseApplication.getFactoryId()).append(":").append(enterpriseApplication.getId()).toString());
									fixed = true;
									IJ2EEModule[] j2eeModules = enterpriseApplication.getModules();
									if(j2eeModules != null){
										name = null;
										for(IJ2EEModule j2eeModule1 : j2eeModules){
											if(j2eeModule1 != null){
												name = j2eeModule1.getName();
												if(name != null){
													memento = mementoStore.getMemento(name);
													if(memento == null){
														config.addChildModule(enterpriseApplication, j2eeModule1);
													}
												}
											}
										}
									}
								}
							}
							// Reached when neither lookup resolves the EAR, so the EAR is mapped
							// to the missing-deployable factory under earName/earName.
							if(!fixed){
								mementoStore.addMementoMapEntry(earName, new StringBuffer().append("org.eclipse.server.core.missingDeployableFactory:").append(earName).append("/").append(earName).toString());
							}
						}
						break;
					default:
						break;
					}
				}

			}
		}
		return true;
	}

	public String getDescription() {
		return null;
	}

	public String getLabel() {
		return null;
	}

	public void undo() {
		// do nothing
	}
}
