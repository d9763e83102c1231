package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

/**
 * The Content interface is implemented by every WCM document that contains content components.
 * Note: Users should not implement the Content interface.
 */
public interface Content extends ContentComponentContainer
{

    /**
     * Get an array of DocumentId objects representing Category or Taxonomy objects directly
     * associated with this Content object.	These objects are ordered by their postion in
     * the Category ResultSet.  This is the order in which they will appear in
     * pull calls directed at this Content's Categories.
     *
     * @return An array of DocumentId objects representing the categories or taxonomy assigned to this document 
     */
    public DocumentId[] getCategoryIds();

    /**
     * Get an array of DocumentId objects representing Category or Taxonomy objects
     * associated with this Content object directly and via SiteAreas.
     * These objects are ordered by their postion in
     * the Category ResultSet (direct associations take precedence over implicit
     * associations).  This is the order in which they will appear in
     * pull calls directed at this Content's Categories.
     *
     * @return Categories that this Content is assigned to
     */
    public DocumentId[] getCombinedCategoryIds();

    /**
     * Adds the array of categories provided in the <code>categoryIds</code>
     * parameter to this Content document.
     *
     * <p>If the Category is assigned via a SiteArea it will not be assigned
     * as the direct parent.
     *
     * @param categoryIds New categories to add to this document
     */
    public void addCategoryIds(DocumentId[] categoryIds);

    /**
     * Removes a set of categories from the list of categories that this
     * Content document is assigned to.
     *
     * <p>If the Category is assigned via a SiteArea, it will NOT be unassigned
     * using this method.
     *
     * @param categoryIds Categories to remove from this document
     */
    public void removeCategoryIds(DocumentId[] categoryIds);

    /**
     * Return the DocumentId of the authoring template used to create
     * this Content object
     *
     * @return the DocumentId of the authoring template used to create this Content object
     * @throws AuthorizationException
     * @throws PropertyRetrievalException
     */
    public DocumentId getAuthoringTemplateID() 
	    throws AuthorizationException, PropertyRetrievalException;

    /**
     * Sets the authoring template used by this Content object to create
     * content components. This setter should be used with care,
     * as no validation is performed to ensure that the type of the
     * new authoring template id is compatible with the components in the
     * Content document.
     *
     * @param authoringTemplateId DocumentId of this document's authoring template
     * @throws IllegalDocumentTypeException
     */
    public void setAuthoringTemplateID(DocumentId authoringTemplateId)
	    throws IllegalDocumentTypeException;

    /**
     * Get all the keywords associated with this Content. Keywords are
     * specified during the creation of the Content. Keywords can be
     * used during a search for Content documents.
     *
     * @return Array of all keywords assigned to this document
     *
     */
    public String[] getKeywords();

    /**
     * Replace all the keywords associated with this Content with the
     * new keywords passed as a parameter.
     *
     * @param newKeywords New keywords to assign to this document
     */
    public void setKeywords(String[] newKeywords);

    /**
     * Get all the parents of this Content. This method will return the
     * DocumentIds of all the categories that are displayed as parent
     * categories. The DocumentIds can then be used to retrive other (i.e.
     * getName(), getTitle(), etc...) if needed.
     *
     * @return Iterator of this content's parents
     * @see com.ibm.workplace.wcm.api.Category Category
     */
    public DocumentIdIterator getParents();

    /**
     * Returns the direct parent of this content (if the content
     * object was retrieved from a pull call on a category,
     * this method will return that category).
     * 
     * @return Document id of the content's direct parent
     */
    public DocumentId getDirectParent();

    /**  
     * Returns DocumentId's of all categories linked (ie departments) 
     * to this content.
     *  
     * @return Iterator of categories this content is linked to
     * @throws DocumentRetrievalException if the documents cannot be retrieved
     */
    public DocumentIdIterator getLinkedParents() throws DocumentRetrievalException;

    /**
     * Get a reference to an existing Draft of this document,
     * or create a Draft if there isn't one.  If there is no
     * available Draft, one will be created.  If there is
     * already a Draft of this document, return a reference to that.
     *
     * @return Reference to a draft of published document
     * @throws AuthorizationException
     * @throws OperationFailedException
     */
    public Content createDraft()
	    throws AuthorizationException, OperationFailedException;

    /**
     * Undo all changes made to a Draft of the document,
     * and return a reference to the restored Draft.
     *
     * @return Reference to the restored Draft
     * @throws AuthorizationException
     * @throws OperationFailedException
     */
    public Content cancelDraft()
	    throws AuthorizationException, OperationFailedException;

}
