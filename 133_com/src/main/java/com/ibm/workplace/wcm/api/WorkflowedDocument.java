package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.util.Date;

/**
 * A WorkflowedDocument is a Document that is bound to a workflow.
 * <p>
 * A WorkflowedDocument has additional properties which can be set by any 
 * user with sufficient permission on the document or owner of the document.
 * The possible roles for the WorkflowedDocument are determined by the type of 
 * document that is specified, all WorkflowedDocuments share a core set of
 * roles.</p>
 *
 */
public interface WorkflowedDocument
{
    /**
     * Retrieves the workflow specified for the document.
     * 
     * @return The ID of the specified workflow.
     * @throws AuthorizationException Thrown where the required permission to perform the operation are not held.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public DocumentId getWorkflowId() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Specifies a workflow to be associated with the content instance.
     * 
     * The workflow specified in the method must have been 'published' in the Content
     * Management view otherwise an error will be thrown. If no workflow is specified
     * then the system default is used.
     * 
     * @param workflowId The ID of the workflow to be assigned to the content. 
     * @param resetStage Whether to reset the workflow stage after changing the workflow
     * @throws OperationFailedException Thrown if the workflow could not be set properly.
     */
    public void setWorkflowId( DocumentId workflowId, 
			     boolean resetStage ) throws OperationFailedException;

    /**
     * Specifies a workflow to be associated with the content instance.
     * 
     * The workflow specified in the method must have been 'published' in the Content
     * Management view otherwise an error will be thrown. If no workflow is specified
     * then the system default is used.
     * 
     * @param workflowId The ID of the workflow to be assigned to the content.
     * @throws OperationFailedException Thrown if the workflow could not be set properly. 
     */
    public void setWorkflowId( DocumentId workflowId ) throws OperationFailedException;

    /**
     * Returns the ID of the current workflow stage the content is in.
     * 
     * If there is no workflow for this Document then null  will be returned regardless
     * of any errors.
     * 
     * @return The ID of the current workflow stage.
     * @throws AuthorizationException Thrown where the required permission to perform the operation are not held.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public DocumentId getWorkflowStageId() throws AuthorizationException, PropertyRetrievalException;

    /**
     * Retrieves the content instance's'Effective Date'. The effective date
     * specifies when the content instance officially comes into effect.
     * 
     * @return The 'Effective Date' as a Date object.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public Date getEffectiveDate() throws PropertyRetrievalException;

    /**
     * Sets the content instance's 'Effective Date'. The effective date specifies
     * when the content instance officially comes into effect. If the effective
     * date is set as null then the date and time at which the content is approved
     * will become its effective date.
     * 
     * @param effectiveDate The effective date of this content instance as a Date object.
     * @throws OperationFailedException Thrown when a save operation fails.
     */
    public void setEffectiveDate( Date effectiveDate ) throws OperationFailedException;

    /**
     * Retrieves the content instance's 'Expiry Date'.
     * 
     * @return The Expiry Date of the document as a Date object or null if not set.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public Date getExpiryDate() throws PropertyRetrievalException;

    /**
     * Sets the content instance's 'Expiry Date'.
     * 
     * @param expiryDate The Date to expire the document. Use null to remove the date.
     * @throws OperationFailedException Thrown when a save operation fails.
     */
    public void setExpiryDate( Date expiryDate ) throws OperationFailedException;

    /**
     * Retrieves the content instance's 'General Date 1' if one has been set.
     * If it has not been set null is returned.
     * 
     * @return The General Date One of the document as a Date object or null if not set.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public Date getGeneralDateOne() throws PropertyRetrievalException;

    /**
     * Sets the content instance's'General Date 1'. If the general date one is set
     * as null it will be removed from the Document.
     * 
     * @param generalDateOne The General Date 1 of the document as a Date object
     * @throws OperationFailedException Thrown when a save operation fails.
     */
    public void setGeneralDateOne( Date generalDateOne ) throws OperationFailedException;

    /**
     * Retrieves the content instance's'General Date 2' if one has been set.
     * If it has not been set null is returned.
     * 
     * @return The General Date Two of the document as a Date object or null if not set.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public Date getGeneralDateTwo() throws PropertyRetrievalException;

    /**
     * Sets the content instance's 'General Date 2'. If the general date two is set
     * as null it will be removed from the Document.
     * 
     * @param generalDateTwo The General Date 2 of the document as a Date object .
     * @throws OperationFailedException Thrown when a save operation fails.
     */
    public void setGeneralDateTwo( Date generalDateTwo ) throws OperationFailedException;

    /**
     * Retrieves the additional viewers who will have access to the document when published.
     * 
     * If the publicView property of the DocumentPermission object is set to false and
     * additionalViewers is set to null then the document will not be viewable regardless of
     * the userProfile requesting the document.
     * 
     * @return A String array of additional viewers properly formatted.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public String[] getAdditionalViewers() throws PropertyRetrievalException;

    /**
     * Adds a list of additional viewers for the document when published.
     * 
     * @param viewers Viewers to add.
     * @throws OperationFailedException Thrown upon a save operation failure.
     */
    public void addAdditionalViewers( String[] viewers ) throws OperationFailedException;

    /**
     * Removes a list of additional viewers for the document.
     * 
     * @param viewers Viewers to remove
     * @throws OperationFailedException Thrown upon a save operation failure.
     */
    public void removeAdditionalViewers( String[] viewers ) throws OperationFailedException;

    /**
     * Gets the current approvers for a WorkflowedDocument. This method should be used
     * to glean dynamic information obtained during a workflow.
     * 
     * @return String[] the names of the approvers or null if there are none.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public String[] getCurrentApprovers() throws PropertyRetrievalException;

    /**
     * Checks whether the supplied UserProfile has approval access to the WorkflowedDocument.
     *
     * @param profile Profile to check approval access for
     * @return whether the profile has approval access or not
     * @throws OperationFailedException Thrown when an error in attempting to check the approve status.
     */
    public boolean hasApproverAccess( UserProfile profile ) throws OperationFailedException;

    /**
     * Checks whether the current UserProfile has approval access to the WorkflowedDocument.
     *
     * @return whether the profile has approval access or not
     * @throws OperationFailedException Thrown when an error in attempting to check the approve status.
     */
    public boolean hasApproverAccess() throws OperationFailedException;

    /**
     * Adds a list of approvers for the WorkflowedDocument. Used in combination with
     * the approvers defined on the current stage of the workflow.
     * 
     * @param approvers String[] of groups and/or users that can approve the WorkflowedDocument.
     */
    public void addApprovers( String[] approvers );

    /**
     * Removes a list of approvers from the WorkflowedDocument. Used in combination with
     * the approvers defined on the current stage of the workflow. Nothing happens if approvers
     * to be removed don't exist.
     *
     * @param approvers String[] of groups and/or users to remove from the WorkflowedDocument.
     */
    public void removeApprovers( String[] approvers );
    
    /**
     * Checks whether or not the document has a 'draft' version.
     * 
     * @return Whether there is a draft document or not.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public boolean hasDraft() throws PropertyRetrievalException;

    /**
     * Restarts the workflow for the WorkflowedDocument. It does this by deleting
     * any 'draft' version of the document and by setting the workflow stage back to the
     * first stage.
     * 
     * @throws AuthorizationException Thrown where the required permission to perform the operation are not held.
     * @throws OperationFailedException Thrown when an operation (such as retrieving a value from the content manager, or saving changes)
     * has failed.
     */
    public void restartWorkflow() throws AuthorizationException, OperationFailedException;

    /**
     * Moves a WorkflowedDocument onto the next stage of the workflow. Listeners on the
     * document that have the 'onBeforeAccept' hook will be called prior to these actions.
     * 
     * If the document is of the status DRAFT then a new draft is not created, if the 
     * document is published then a draft is created. 
     * 
     * If auto-archive is set for the initial stage of the workflow maximum number
     * of drafts will be removed using the date modified of the draft.
     * 
     * @throws AuthorizationException Thrown where the required permission to perform the operation are not held, or when user attempts to accept at Final Stage.
     *      This also occurs when an API call is attempted in a localized workspace where the document is non-localizable.
     * @throws OperationFailedException Thrown when an operation (such as retrieving a value from the content manager, or saving changes)
     *      has failed.
     * @throws NoMoreWorkflowStagesException Thrown when an attempt is made to move beyond the final stage of the workflow.
     */
    public void nextWorkflowStage() throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException; 
    
    /**
     * Moves a WorkflowedDocument onto the next stage of the workflow. Listeners on the
     * document that have the 'onBeforeAccept' hook will be called prior to these actions.
     * 
     * If the document is of the status DRAFT then a new draft is not created, if the 
     * document is published then a draft is created. 
     * 
     * If auto-archive is set for the initial stage of the workflow maximum number
     * of drafts will be removed using the date modified of the draft.
     * 
     * Use of the force flag is required if there is a 'draft' document associated with
     * the published document, it allows the next stage to be forced despite the warning
     * that there is a draft document associated with the published version.
     * 
     * @param notify Whether or not notifications should be sent on reject/accept of a workflow stage
     * @param force Whether the stage should be forced through or not
     * @throws AuthorizationException Thrown where the required permission to perform the operation are not held, or when user attempts to accept at Final Stage.
     *      This also occurs when an API call is attempted in a localized workspace where the document is non-localizable.
     * @throws OperationFailedException Thrown when an operation (such as retrieving a value from the content manager, or saving changes)
     *      has failed.
     * @throws NoMoreWorkflowStagesException Thrown when an attempt is made to move beyond the final stage of the workflow.
     */
    public void nextWorkflowStage( boolean notify, boolean force ) throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException; 

    /**
     * Returns whether the WorkflowedDocument is in a status of DRAFT. i.e. the document
     * will not be visible by anyone apart from approvers.
     * 
     * @return boolean Whether the Document is a draft or not.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public boolean isDraft() throws PropertyRetrievalException;

    /**
     * Returns whether the WorkflowedDocument is in a status of PUBLISHED i.e. the document will
     * be visible according to its workflow effective and expired values and the documents
     * additional viewers and additional viewer groups defined in its permissions.
     * 
     * @return boolean Whether the Document is published or not.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public boolean isPublished() throws PropertyRetrievalException;

    /**
     * Returns whether the WorkflowedDocument has expired i.e. the 'expiredDate' of the document
     * has been reached.
     * 
     * @return boolean Whether the Document is expired or not.
     * @throws PropertyRetrievalException Thrown when an error in attempting to retrieve the property from the property service occurs.
     */
    public boolean isExpired() throws PropertyRetrievalException;

    /**
     * Declines a WorkflowedDocument of a status of DRAFT.
     * 
     * @throws OperationFailedException Thrown when an operation (such as retrieving a value from the content manager, or saving changes)
     * has failed.
     * @throws AuthorizationException Thrown where the required permission to perform the operation are not held.
     */
    public void decline() throws AuthorizationException, OperationFailedException;

    /**
     * Create a draft version of the document.
     * 
     * @return New draft of the document.
     * @throws AuthorizationException Thrown where the required permission to perform the operation are not held.
     * @throws OperationFailedException Thrown when an operation (such as retrieving a value from the content manager, or saving changes)
     * has failed.
     */
    public Document createDraftDocument() throws AuthorizationException, OperationFailedException;

    /**
     * Deletes the draft version of a WorkflowedDocument that has a status of Published. This method is
     * equivalent to calling delete() on a Document with a status of DRAFT. If the content instance
     * does not have a document of a status of Draft then an exception will be thrown.
     * 
     * @return The published document without a draft.
     * @throws AuthorizationException Thrown where the required permission to perform the operation are not held.
     * @throws OperationFailedException Thrown when an operation (such as retrieving a value from the content manager, or saving changes)
     * has failed.
     */
    public Document cancelDraftDocument() throws AuthorizationException, OperationFailedException;
}
