package com.ibm.workplace.wcm.api;

/**
 * An enumeration for document types, allowed in a webcontent folder.
 */
public enum FolderDocumentType {
    /**
     * Declaration order fixes each ordinal that getFolderDocumentTypeByOrdinal looks up, so
     * reordering or inserting constants changes what a stored ordinal maps to.
     */
    AUTHORING_TEMPLATE(DocumentTypes.AbstractAuthoringTemplate),    
    PRESENTATION_TEMPLATE(DocumentTypes.PresentationTemplate),   
    COMPONENT(DocumentTypes.LibraryComponent),   
    SEGMENT(DocumentTypes.Segment);

    private DocumentType m_documentType;

    private FolderDocumentType(DocumentType documentType) {
        m_documentType = documentType;
    }

    /**
     * Gets the corresponding document type.
     * @return DocumentType instance.
     */
    public DocumentType getDocumentType() {
        return m_documentType;
    }

    /**
     * Gets the FolderDocumentType by the specified document type.
     * @param documentType Document type.
     * @return The corresponding FolderDocumentType instance.
     */    
    public static FolderDocumentType getFolderDocumentTypeByDocumentType(DocumentType documentType) {
        FolderDocumentType foundType = null;
        for (FolderDocumentType fdt : FolderDocumentType.values()) {
            // The first match wins; null is returned when no constant matches.
            if ( fdt.getDocumentType().equals(documentType)) {
                foundType = fdt;
                break;
            }
        }
        return foundType;
    }

    /**
     * Gets the FolderDocumentType by the enumeration ordinal.
     * @param ordinal FolderDocumentType's enumeration ordinal.
     * @return Corresponding FolderDocumentType instance.
     */    
    public static FolderDocumentType getFolderDocumentTypeByOrdinal(int ordinal) {
        FolderDocumentType foundType = null;
        for (FolderDocumentType fdt : FolderDocumentType.values()) {
            // The scan is used instead of values()[ordinal], so an out-of-range ordinal yields
            // null rather than throwing.
            if ( fdt.ordinal() == ordinal) {
                foundType = fdt;
                break;
            }
        }
        return foundType;
    }
}
