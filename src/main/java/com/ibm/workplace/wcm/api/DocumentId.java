package com.ibm.workplace.wcm.api;

/**
 * A DocumentId represents a logical pointer to a document. A DocumentId is
 * associated with the Workspace in which it resides so that it can be unique
 * among the documents in the same Workspace.
 */
public interface DocumentId extends Identity
{

    /**
     * Returns a String representation of the document's actual ID.
     * 
     * @return The document id
     */
    String getId();

    /**
     * Returns a String which is the name of this document when it is
     * not restricted to a site or library
     * 
     * @return The document name
     */
    String getName();

    /**
     * Currently returns one of DocumentTypeXXX.
     *
     * @return the DocumentType info
     */
    public DocumentType getType();

    /**
     * Returns true if it is the same type as the parameter.
     * Takes DocumentTypeXXX as a parameter.
     *
     * @param type The type to test against
     * @return true if it is the same type as the parameter
     */
    public boolean isOfType(DocumentType type);

    /**
     * Returns a string representation of this document.
     * 
     * @return String String 
     */
    public String toString();

    /**
     * Returns the containing library, if any
     * 
     * @return the library, or null if none
     */
    public DocumentLibrary getContainingLibrary();

    /**
     * Returns a boolean indicating whether the referenced document is a
     * draft of some published document. Returns true for for draft documents,
     * false for all other documents.
     *  
     * @return  a boolean value indicating if the document is a Draft
     */
    public boolean isDraft();

    /**
     * Returns a boolean indicating whether the referenced document is published.
     * Returns false for Drafts, documents that are scheduled to be but are not
     * yet published, documents that have expired, Library Components 
     * Administrative and User documents.
     *  
     * @return  a boolean value indicating if the document is Published now
     */
    public boolean isPublished();

    /**
     * Returns a boolean indicating whether the referenced document has expired.
     * Applies only to Workspace.LIVE objects.
     * Returns true for documents that have expired, false for all other documents.
     *  
     * @return  a boolean value indicating if the document is Expired
     */
    public boolean isExpired();

}
