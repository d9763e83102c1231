package com.ibm.workplace.wcm.api;

import java.io.Serializable;
import java.util.Locale;

/**
 * Defines a type of document in the library. Document types unify the
 * classification or typing of documents without forcing a hierarchy onto the
 * structure of documents. This can be done by using
 * {@link #isOfEquivalentType(DocumentType)}.
 * 
 * @param <T> Type of the document
 */
public interface DocumentType<T extends WCMApiObject> extends Serializable {

	/**
	 * Returns the API type class of any document of this type.
	 * 
	 * @return java.lang.Class API class for any document of this type
	 */
	public Class<T> getApiType();

	/**
	 * Checks whether the specified type is equivalent to this document
	 * type. The meaning of equivalent depends on the specific document type.
	 * 
	 * @param doctarget
	 *            Target document type to check for equivalence to this document
	 *            type.
	 * @return <code>true</code> if the provided target document type is
	 *         equivalent to this document, <code>false</code> if not.
	 */
	public boolean isOfEquivalentType(DocumentType<? extends WCMApiObject> doctarget);

	/**
	 * Checks whether the specified document type is of this type.
	 * 
	 * @param someDocType Document type to check for compatible types
	 * @return true if the document type is of this type
	 */
	public boolean isOfType(DocumentType<? extends WCMApiObject> someDocType);
	
	/**
	 * Checks whether this document type is a {@link ContentComponent} type.
	 * 
	 * @return <code>true</code> if this document type is a
	 *         {@link ContentComponent}.
	 */
	public boolean isContentComponentType();

	/**
	 * Checks whether this document type is an {@link AuthoringTemplate} type.
	 * 
	 * @return <code>true</code> if this document type is an
	 *         {@link AuthoringTemplate}.
	 */
	public boolean isAuthoringTemplateType();

	/**
	 * Checks whether this document type is a library component type.
	 * 
	 * @return <code>true</code> if this document type is a
	 *         library component.
	 */
	public boolean isLibraryComponentType();

	/**
	 * Checks whether this document type is a workflow action.
	 * 
	 * @return <code>true</code> if this document type is a
	 *         workflow action.
	 */
	public boolean isWorkflowAction();

	/***************************************************************************
	 * METHODS INHERITED FROM OBJECT (overriden)
	 **************************************************************************/

	/**
	 * Returns a full string specification of the document type.
	 * 
	 * @return String representation of this document type
	 */
	@Override
	public String toString();

	/**
	 *Gets the locale-specific title
	 *
	 * @param locale
	 * @return  String title
	 */
	public String getTitle(Locale locale);	
	
	/**
	 * Compares two Document Types.
	 * 
	 * @param object
	 *            Other Document Type to compare to
	 * @return true if the Document Types are equal false otherwise
	 */
	@Override
	public boolean equals(Object object);

	/**
	 * Returns a hashcode for this Document Type
	 * 
	 * @return the hashcode
	 */
	@Override
	public int hashCode();

}
