// Stand-in for SAP's Java connector JCo (com.sap.mw.jco): the parameter lists a function declares,
// each null where it has none.
package com.sap.mw.jco;

public interface IFunctionTemplate {
	IMetaData getImportParameterList();

	IMetaData getExportParameterList();

	IMetaData getTableParameterList();
}
