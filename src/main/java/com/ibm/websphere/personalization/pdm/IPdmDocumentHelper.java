/*
 * Reports node type names for documents, folders and libraries, and class names of two factories.
 */
package com.ibm.websphere.personalization.pdm;

public interface IPdmDocumentHelper {
	
	public String getDocumentNodeType();
	
	public String getFolderNodeType();

	public String getLibraryNodeType();

	public String getFolderPickerHelperFactoryClass();
	
	public String getPdmDocumentFactoryClass();
}
