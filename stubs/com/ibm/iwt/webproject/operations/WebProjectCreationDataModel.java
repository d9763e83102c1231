// Stand-in for the IDE's web project creation settings (com.ibm.iwt.webproject.operations), a host
// framework: the module creation settings of a web project.
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.application.operations.J2EEModuleCreationDataModel;

public class WebProjectCreationDataModel extends J2EEModuleCreationDataModel {
}
