package com.ibm.etools.portal.designtime.project;

/** A data type that a portlet's C2A WSDL declares for its properties, in its namespace. */
public class C2ADataTypeInfo {

	private final String dataType;
	private final String namespace;

	public C2ADataTypeInfo(String dataType, String namespace) {
		this.dataType = dataType;
		this.namespace = namespace;
	}

	public String getDataType() {
		return dataType;
	}

	public String getNamespace() {
		return namespace;
	}
}
