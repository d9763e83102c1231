/*
 * Repairs entries in the configuration's memento store from a batch of validation errors in one
 * pass that cannot be undone. Each non-null error is handled by its error type: type 12 maps a
 * module name to that module's factory id and id, and type 11 maps an EAR name to its
 * application's factory id and id. Other types are ignored. Nothing happens when the store or the
 * error array is null, and execute always returns true.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.MementoStore;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;

public class FixMementoCommand extends ConfigurationCommand {
	/**
	 * Null entries in this array are skipped.
	 */
	ValidationError[] validationErrors = null;

	public FixMementoCommand(WPServerConfigurationWorkingCopy wpsConfig,
			ValidationError[] validationErrors) {
		super(wpsConfig);
		this.validationErrors = validationErrors;
	}

	/**
	 * Memento changes are not recorded, so undo has nothing to restore.
	 */
	public boolean canUndo() {
		return false;
	}

	public boolean execute() {
		MementoStore mementoStore = config.getMementoStore();
		if (mementoStore != null && validationErrors != null) {
			int validationErrorsLength = validationErrors.length;
			ValidationError validationError = null;
			IEnterpriseApplication enterpriseApplication = null;
			for (int i = 0; i < validationErrorsLength; i++) {
				validationError = validationErrors[i];
				if (validationError != null) {
					String earName = null;
					String moduleName = null;
					switch (validationError.getErrorType()) {
					// Mementos take the form factoryId:id. When the EAR or a matching module
					// cannot be found, the module is mapped to the missing-deployable factory; for
					// example, EAR Shop and module Web.war give
					// org.eclipse.server.core.missingDeployableFactory:Shop/Web.war.
					case 12:
						Logger.println(1, this, "execute()", "Fixing J2EE module memento.");
						earName = validationError.getEarName();
						moduleName = validationError.getModuleName();
						if (earName != null && moduleName != null) {
							enterpriseApplication = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
							if (enterpriseApplication != null) {
								IJ2EEModule[] j2eeModules = enterpriseApplication.getModules();
								// When the EAR resolves but getModules returns null, no entry is
								// written at all.
								if (j2eeModules != null) {
									int j2eeModulesSize = j2eeModules.length;
									IJ2EEModule j2eeModule = null;
									String uri = null;
									boolean fixed = false;
									// Stops at the first module whose URI within the EAR equals
									// the error's module name.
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
						// EAR memento
						earName = validationError.getEarName();
						// Only an EAR that resolves gets an entry; an unresolved EAR is left as it
						// is.
						if(earName != null){
							enterpriseApplication = J2EEProjectsUtil.getEnterpriseApplicaiton(earName);
							if(enterpriseApplication != null){
								mementoStore.addMementoMapEntry(earName, new StringBuffer().append(enterpriseApplication.getFactoryId()).append(":").append(enterpriseApplication.getId()).toString());
							}
						}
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
