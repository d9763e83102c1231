package com.ibm.workplace.wcm.api;

/**
 * Interface to identify a Document type.
 * 
 * The actual type should be declared
 * using the interface DocumentTypes whose entries are implemented using
 * the Service Registry. An example:<br>
 * 
 * Example:
 * 
 * User interface:
 * <code>
 *    public interface DocumentTypes {
 *
 *      DocumentType Article = (DocumentType)Registry.get(DocumentType.class, "article");
 *      ...
 * </code>
 *
 * Registry data (sample only)
 * <code>
 *     service.implementation.class=com.ibm.workplace.wcm.api.DocumentType
 *     service.implementation=article
 *     com.ibm.workplace.wcm.api.DocumentType=com.acme.wcm.ArticleType
 * </code>
 */
public interface DocumentType {

    /**
     * Get the name of the document type, ex. "Content", "Quote", or "Template"
     * 
     * @return a String name of this DocumentType
     */
    public String toString();
}
