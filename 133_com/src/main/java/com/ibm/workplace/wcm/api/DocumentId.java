package com.ibm.workplace.wcm.api;

/**
 * Identifies one document by name, type and containing library. An ID can refer to a temporary
 * draft instead of the created document, which isDraft reports.
 */
public interface DocumentId
{
    /**
     * @return the name of the ID
     */
    public String getName();

    /**
     * Returns the type of the document.
     * @return The type of the document.
     */
    public DocumentType getType();

    /**
     * Tests to see if the document is of a given type.
     * @param type The type to be tested for.
     * @return true
     *              if the type of the document matches the given;
     *         false
     *              if the types differ.
     */
    public boolean isOfType(DocumentType type);

    /**
     * The String representation of the <code>DocumentId</code>.
     */
    public String toString();

    /**
     * Get the library containing the document with this DocumentId.
     * @return the library containing the document with this DocumentId.
     */
    public DocumentLibrary getContainingLibrary();
    
    /**
     * Determines whether the referenced Document represents an officially created Document
     * or a temporary, draft version.
     * @return <code>true</code> if this id represents a Draft, <code>false</code> if not.
     */
    public boolean isDraft();
}
