package com.ibm.workplace.wcm.api;

/**
 * An enumerator class to define document types that should be filtered for within a folder
 */
public enum FolderDocumentType
{

	/**
	 * Reordering these constants changes their ordinals and so which type a stored ordinal maps
	 * back to.
	 */
	AUTHORING_TEMPLATE (DocumentTypes.AuthoringTemplate),
	
	PRESENTATION_TEMPLATE (DocumentTypes.PresentationTemplate),
	
	COMPONENT (DocumentTypes.LibraryComponent);
	

	private DocumentType m_documentType;
	
	private FolderDocumentType(DocumentType _documentType)
	{
		m_documentType = _documentType;
	}
	
    /**
     * Get the DocumentType for this enum
     *
     * @return DocumentType 
     */
	public DocumentType getDocumentType()
	{
		return m_documentType;
	}
	
    /**
     * Static helper so you can map a DocumentType to its FolderDocumentType.
     *
     * @param _documentType type to map the FolderDocumentType to
     * @return FolderDocumentType for the input, or null if none matches
     */
	static public FolderDocumentType getFolderDocumentTypeByDocumentType(DocumentType _documentType)
	{
		FolderDocumentType retVal = null;
		for (FolderDocumentType fdt:FolderDocumentType.values())
		{
			// This is a linear scan; the first constant whose DocumentType equals the argument
			// wins, and null is returned when none match.
			if (fdt.getDocumentType().equals(_documentType))
			{
				retVal = fdt;
				break;
			}
		}
		return retVal;
	}
	
    /**
     * Static helper so you can map an ordinal to its FolderDocumentType.
     *
     * @param _ordinal type to map the FolderDocumentType to
     * @return FolderDocumentType for the input ordinal, or null if none matches
     */
	static public FolderDocumentType getFolderDocumentTypeByOrdinal(int _ordinal)
	{
		FolderDocumentType retVal = null;
		for ( FolderDocumentType fdt: FolderDocumentType.values())
		{
			// Ordinals follow declaration order: AUTHORING_TEMPLATE is 0, PRESENTATION_TEMPLATE is
			// 1, COMPONENT is 2. Any other value gives null.
			if (fdt.ordinal() == _ordinal)
			{
				retVal = fdt;
				break;
			}
		}
		return retVal;
	}
	
}
