/* Stand-in for the application server tools' configuration validator
 * (com.ibm.etools.websphere.tools.v5.common.model.IWebSphereServerConfigValidator): only the members
 * the project calls. */
package com.ibm.etools.websphere.tools.v5.common.model;

import org.eclipse.core.runtime.IStatus;

import com.ibm.etools.websphere.tools.model.ValidationError;

public interface IWebSphereServerConfigValidator {
	IStatus validate(IWASV5CommonServerConfigurationWorkingCopy config);

	ValidationError[] getDetailedValidationErrors();
}
