// Stand-in for SAP's Java connector JCo (com.sap.mw.jco): what a parameter list, structure, table
// or function interface declares, field by field (see JCO.MetaData).
package com.sap.mw.jco;

public interface IMetaData {
	int getFieldCount();

	String getName(int index);

	String getDescription(int index);

	String getTabName(int index);

	IMetaData getMetaData(int index);

	int getType(int index);

	int getLength(int index);

	int getDecimals(int index);

	String getDefault(int index);

	boolean isOptional(int index);

	boolean isStructure(int index);

	boolean isTable(int index);

	boolean isImport(int index);

	boolean isExport(int index);
}
