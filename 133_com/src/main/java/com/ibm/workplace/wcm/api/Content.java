package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.util.Date;

/**
 * Provides access to the attributes of a content
 * object in the Web Content Management environment.
 */
public interface Content extends ContentComponentContainer
{
    /**
     * Returns all of the category IDs that are associated with this content.
     * Note that all types of categories (assigned, inherited via SiteAreas, 
     * and model categories) will be included in the returned IDs.
     * 
     * @return all of the category IDs for this content
     */
    public DocumentId[] getCategoryIds();
    
    /**
     * Adds the specified category IDs.
     * 
     * @param p_categoryIds the category IDs to add
     */
    public void addCategoryIds(
        DocumentId[] p_categoryIds );
    
    /**
     * Removes the specified category IDs.
     * 
     * @param p_categoryIds the category IDs to remove
     */
    public void removeCategoryIds(
        DocumentId[] p_categoryIds );

    /**
     * @return the Workflow ID for the Content
     * @exception AuthorizationException No authorization to the Workflow
     */
    public DocumentId getWorkflowId() 
    	throws AuthorizationException,PropertyRetrievalException;

    /**
     * Sets the Workflow ID for the Content. This will completely transfer the Content
     * to the new Workflow. No further operations are required after this method is
     * called; the Content is re-staged within the correct WorkflowStage in the new
     * Workflow.  
     * 
     * Note that in order to transfer the Content to another Workflow, one of the  
	 * parents of the content must be within the specified Workflow.
     * 
	 * @param p_workflowId the Workflow ID
	 * 
	 * @throws OperationFailedException operation failed
     */
    public void setWorkflowId( DocumentId p_workflowId ) throws OperationFailedException;

    /**
     * @return the WorkFlow Stage ID for the Content
     * @exception AuthorizationException No authorization to the Workflow
     */
    public DocumentId getWorkflowStageId() 
    	throws AuthorizationException,PropertyRetrievalException;

    /**
     * @return the  Effective Date
     */
    public Date getEffectiveDate() throws PropertyRetrievalException;

    /**
     * Sets the Effective Date
     * @param p_effectiveDate
     */
    public void setEffectiveDate( Date p_effectiveDate ) throws OperationFailedException;
    
	/**
	 * @return the Expiry Date
	 */
	public Date getExpiryDate() throws PropertyRetrievalException;

	/**
	 * Sets the Expiry Date
	 * @param p_expiryDate
	 */
	public void setExpiryDate(Date p_expiryDate) throws OperationFailedException;
	
	/**
	 * Returns the first generic date field.  This is defined as any date supplied
	 * in the Property arrays when calling any of the create, createDocument, 
	 * createChild or createLinkedChild methods.
	 * @return the generic date one
	 */
	public Date getGeneralDateOne() throws PropertyRetrievalException;
	
	/**
	 * Sets the first generic date.  This is defined as any date supplied
	 * in the Property arrays when calling any of the create, createDocument, 
	 * createChild or createLinkedChild methods.
	 * @param p_genDateOne
	 */
	public void setGeneralDateOne(Date p_genDateOne) throws OperationFailedException;
	
	/**
	 * Returns the second generic date field.  This is defined as any date supplied
	 * in the Property arrays when calling any of the create, createDocument, 
	 * createChild or createLinkedChild methods.
	 * @return the generic date two
	 */
	public Date getGeneralDateTwo() throws PropertyRetrievalException;
	
	/**
	 * Sets the second generic date.  This is defined as any date supplied
	 * in the Property arrays when calling any of the create, createDocument, 
	 * createChild or createLinkedChild methods.
	 * @param p_genDateTwo
	 */
	public void setGeneralDateTwo(Date p_genDateTwo) throws OperationFailedException;

    /**
     * @return the Additional Viewers
     */
    public String[] getAdditionalViewers() throws PropertyRetrievalException;

	/**
	 * Adds an array of additional viewers to the existing list of viewers
	 * @param p_additionalViewers
	 */
	public void addAdditionalViewers(String[] p_additionalViewers) 
	throws OperationFailedException;
	
	/**
	 * Removes an array of additional viewers from the existing list of viewers
	 * @param p_additionalViewers
	 */
	public void removeAdditionalViewers(String[] p_additionalViewers) 
	throws OperationFailedException;
	        
    /**
     * @return an array of the Current Approvers
     */
    public String[] getCurrentApprovers() 
    		throws PropertyRetrievalException;
	    
    /**
     * Creates a Draft of this Content
     * @return the draft
     * @throws AuthorizationException the user doesn't have access to create a draft.
     * @throws OperationFailedException the draft could not be created.
     */
    public Content createDraft() 
    throws AuthorizationException,OperationFailedException;

    /**
     * @return whether there is a Draft of this Content available
     */
    public boolean hasDraft() 
    	throws PropertyRetrievalException;

    /**
     * Re-starts the Workflow for this Content back to the first Stage
     * @throws OperationFailedException the workflow can't be started again.
     * @throws AuthorizationException the user doesn't have access to re-start the workflow.
     */
    public void restartWorkflow()
    	throws AuthorizationException,OperationFailedException;
    	
    /**
	 * @return the ID of the AuthoringTemplate (if any) that was used to 
     * create this Content
     */
    public DocumentId getAuthoringTemplateID()
    	throws AuthorizationException,PropertyRetrievalException;

	/**
     * Move the Content down one WorkflowStage in its Workflow
     * @throws OperationFailedException the content can't be moved to the next stage.
     * @throws AuthorizationException the user doesn't have access to move the content to the next stage.
     * @throws NoMoreWorkflowStagesException
     */
    public void nextWorkflowStage()
    	throws AuthorizationException,OperationFailedException, NoMoreWorkflowStagesException;
    	
    /**
     * @return whether the Content is a Draft
     */
    public boolean isDraft() 
    	throws PropertyRetrievalException;
    
    /**
     * @return whether the Content is Published
     */
    public boolean isPublished() 
    	throws PropertyRetrievalException;

    /**
     * @return whether the Content is expired
     */
    public boolean isExpired() 
    	throws PropertyRetrievalException;
        
    /**
     * Returns the keywords associated with the Content
     */
    public String[] getKeywords();
        
    /**
     * Sets the keywords associated with the Content.  This method will override
     * any existing keywords and the Content will be "changed".   
     */
    public void setKeywords(String[] p_keywords);
        
    /**
     * Returns all the direct parents of the Content
     * @return the parents of the Content
     */
    public DocumentIdIterator getParents();
        
    /**
     * Returns the parent of the Content
     * @return the SiteArea parent of the Content, or <tt>null</tt> if there is no SiteArea parent set.
     */
    public DocumentId getDirectParent();
        
    /**
     * Returns all the pointers to this Content
     * @return the pointers to this Content
     * @throws DocumentRetrievalException
     */
    public DocumentIdIterator getLinkedParents() throws DocumentRetrievalException;
	
	/**
	 * Declines this draft from the current workflow stage.
	 * @throws AuthorizationException The user does not have permission to decline the content.
	 * @throws OperationFailedException The operation failed.
	 */
	public void decline()
	throws AuthorizationException, OperationFailedException;
	
}
