// Stand-in for the IDE's data model listener (com.ibm.wtp.common.operation), a host framework: told
// when a property of a data model changes.
package com.ibm.wtp.common.operation;

public interface WTPOperationDataModelListener {
	void propertyChanged(WTPOperationDataModelEvent event);
}
