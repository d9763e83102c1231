/* Stand-in for the IDE's data model of an enterprise application archive's export
 * (com.ibm.etools.application.operations.EARExportDataModel), a host framework: the export's settings by
 * property name, as the base model holds them. Only the members the project calls. */
package com.ibm.etools.application.operations;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class EARExportDataModel extends WTPOperationDataModel {
}
