// Stand-in for the IDE's data model event (com.ibm.wtp.common.operation), a host framework: which
// property of which data model changed, and how (1: its value).
package com.ibm.wtp.common.operation;

public class WTPOperationDataModelEvent {
	public static final int PROPERTY_CHG = 1;
	private final WTPOperationDataModel dataModel;
	private final String propertyName;
	private final int flag;

	public WTPOperationDataModelEvent(WTPOperationDataModel dataModel, String propertyName, int flag) {
		this.dataModel = dataModel;
		this.propertyName = propertyName;
		this.flag = flag;
	}

	public WTPOperationDataModel getDataModel() {
		return dataModel;
	}

	public String getPropertyName() {
		return propertyName;
	}

	/** The property's value now. */
	public Object getNewValue() {
		return dataModel.getProperty(propertyName);
	}

	public int getFlag() {
		return flag;
	}
}
