package com.ibm.workplace.wcm.api;

/**
 * A handle for a document that allows it to be contained in other document id
 * lists, in content component reference lists, and in Strings using the Name
 * Path syntax.
 * 
 */
public interface DocumentId<T extends Document> extends Identity<T> {

	/**
	 * Returns the unique ID (of the associated document).
	 * 
	 * @return the document ID
	 */
	public String getId();

	/**
	 * Returns the name of this document id.
	 * 
	 * @return Name of this document id
	 */
	public String getName();

	/**
	 * Returns the document type of this document id.
	 * 
	 * @return Type of this document id
	 */
	public DocumentType<T> getType();

	/**
	 * Returns the API type class of this document.
	 * 
	 * @return Type class of this document id
	 */
	public Class<T> getApiTypeClass();

	/**
	 * Returns the type class of this document.
	 * 
	 * @return Type class of this document id
	 */
	@Override
	public Class<T> getTypeClass();

	/**
	 * Checks whether the specified type is equivalent to the bound document
	 * type.
	 * 
	 * @param otherDocType
	 *            Document type to check for equivalence to the document type of
	 *            this document.
	 * @return <code>true</code> if the provided other document type is
	 *         equivalent to the document type of this document,
	 *         <code>false</code> if not.
	 */
	public boolean isOfEquivalentType(DocumentType<? extends Document> otherDocType);

	/**
	 * Takes any document type, not only T, so an id whose type parameter is a wildcard can still
	 * be tested. Keep this distinct from isOfEquivalentType: DocumentType defines equivalence as
	 * specific to each type, so the two checks need not agree.
	 */
	public boolean isOfType(DocumentType<? extends Document> otherDocType);
	
	/**
	 * Returns a printable version of the id.
	 * 
	 * @return Printable version of the id
	 */
	@Override
	public String toString();

	/**
	 * Gets the library that contains the document associated with this id.
	 * 
	 * @return DocumentLibrary the document library
	 */
	public DocumentLibrary getContainingLibrary();
	
	/**
	 * Returns true if the document referenced by this document id is a draft.
	 * 
	 * @return boolean
	 */
	public boolean isDraft();

	/**
	 * Returns true if the document referenced by this document id is already
	 * published.
	 * 
	 * @return boolean
	 */
	public boolean isPublished();
	
	/**
	 * Returns true if the document referenced by this document id is expired.
	 * 
	 * @return boolean
	 */
	public boolean isExpired();

	/**
	 * Returns true if the document referenced by this document id is already
	 * Purged.
	 * 
	 * @return boolean
	 */
	public boolean isPurged();

	/**
	 * Returns true if the document referenced by this document id is already
	 * Deleted.
	 * 
	 * @return boolean
	 */
	public boolean isDeleted();
}
