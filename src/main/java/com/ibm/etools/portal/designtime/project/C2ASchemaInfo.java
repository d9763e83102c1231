package com.ibm.etools.portal.designtime.project;

import java.util.List;

import org.eclipse.core.resources.IFile;

/** A portlet's C2A WSDL file and the data types (C2ADataTypeInfo) of its properties, in order. */
public class C2ASchemaInfo {

	private final IFile file;
	private final List dataTypes;

	public C2ASchemaInfo(IFile file, List dataTypes) {
		this.file = file;
		this.dataTypes = dataTypes;
	}

	public IFile getFile() {
		return file;
	}

	public List getDataTypes() {
		return dataTypes;
	}
}
