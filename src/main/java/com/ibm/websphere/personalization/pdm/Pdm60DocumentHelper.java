/*
 * Gives fixed IPdmDocumentHelper answers: node type names for documents, libraries and folders,
 * plus the fully qualified names of a folder picker helper factory and a document factory.
 * PdmDocumentHelperManager uses it as both its default and its fallback.
 */
package com.ibm.websphere.personalization.pdm;

public class Pdm60DocumentHelper implements IPdmDocumentHelper {
	/**
	 * Public so other code can compare against the same node type names; CmResourceManagerHelper
	 * tests for this same document type literal.
	 */
	public static final String DOCUMENT_NODE_TYPE = "lotus:collaborativeDocument";
	public static final String LIBRARY_NODE_TYPE = "icm:documentLibrary";
	public static final String FOLDER_NODE_TYPE = "icm:folder";
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.pdm.IPdmDocumentHelper#getDocumentNodeType()
	 */
	public String getDocumentNodeType() {
		return DOCUMENT_NODE_TYPE;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.pdm.IPdmDocumentHelper#getFolderNodeType()
	 */
	public String getFolderNodeType() {
		return FOLDER_NODE_TYPE;
	}
	
	public String getLibraryNodeType() {
		return LIBRARY_NODE_TYPE;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.pdm.IPdmDocumentHelper#getFolderPickerHelperFactoryClass()
	 */
	public String getFolderPickerHelperFactoryClass() {
		return "com.ibm.websphere.personalization.ui.views.picker.pdm.Pdm60FolderPickerHelperFactory";
	}
	
	public String getPdmDocumentFactoryClass() {
		return "com.ibm.websphere.personalization.ui.documents.Pdm60DocumentFactory";
	}
	
}
