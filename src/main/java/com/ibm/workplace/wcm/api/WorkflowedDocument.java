/*
 * Declares the workflow side of a document: its workflow and stage ids, its effective, expiry and
 * two general dates, its extra viewers and approvers, and its draft, published and expired state.
 * Stage movement is spread over restartWorkflow, nextWorkflowStage, previousWorkflowStage and
 * decline. Each of these declares AuthorizationException and OperationFailedException, and the
 * stepping methods add NoMoreWorkflowStagesException. Property getters declare
 * PropertyRetrievalException, while setters declare OperationFailedException.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PreviousStageNotEnabledException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.util.Date;

/**
 * Extends nothing, unlike Workflow and WorkflowStage. ProjectService.addItemToProject takes it as
 * its own parameter type, apart from Document.
 */
public interface WorkflowedDocument
{

    public DocumentId getWorkflowId()
      throws AuthorizationException, PropertyRetrievalException;

    public void setWorkflowId(DocumentId workflowId)
      throws OperationFailedException;

    public void setWorkflowId(DocumentId workflowId,
                              boolean useLiveStage)
      throws OperationFailedException;

    public DocumentId getWorkflowStageId()
      throws AuthorizationException, PropertyRetrievalException;

    public java.util.Date getEffectiveDate()
      throws PropertyRetrievalException;

    public void setEffectiveDate(java.util.Date date)
      throws OperationFailedException;

    public java.util.Date getExpiryDate()
      throws PropertyRetrievalException;

    public void setExpiryDate(java.util.Date date)
        throws OperationFailedException;

    public java.util.Date getGeneralDateOne()
        throws PropertyRetrievalException;

    public void setGeneralDateOne(java.util.Date date)
        throws OperationFailedException;

    public java.util.Date getGeneralDateTwo()
        throws PropertyRetrievalException;
  
    public void setGeneralDateTwo(java.util.Date date)
        throws OperationFailedException;

    public String[] getAdditionalViewers()
      throws PropertyRetrievalException;

    /**
     * Viewers change only through separate add and remove calls taking arrays; there is no setter
     * that replaces the whole list.
     */
    public void addAdditionalViewers(String[] viewers)
        throws OperationFailedException;
    
    public void removeAdditionalViewers(String[] viewers)
        throws OperationFailedException;
    
    public String[] getCurrentApprovers()
      throws PropertyRetrievalException;

    /**
     * used to check if the given user has approval permissions for the document in its workflow stage.
     */
    public boolean hasApproverAccess(UserProfile user)
        throws OperationFailedException;

    /**
     * used to check if the current user has approval permissions for the document.  This will be evaluated
     * based on current user context.
     */
    public boolean hasApproverAccess()
      throws OperationFailedException;

    /**
     * used to assign approver access to the currently checked out document.
     */
    public void addApprovers(String [] approvers);

    /**
     * used to remove user/group access to the document for the specified approvers.
     */
    public void removeApprovers(String [] approvers);
    
    public boolean hasDraft()
      throws PropertyRetrievalException;

    public void restartWorkflow()
      throws AuthorizationException, OperationFailedException;

    public void nextWorkflowStage()
           throws AuthorizationException, OperationFailedException,
                  NoMoreWorkflowStagesException;

    /**
     * Overload taking the previousStageEnabled and moveToPreviousWorkflowStage flags; the
     * no-argument form above passes neither.
     */
    public void nextWorkflowStage(boolean previousStageEnabled,
                                  boolean moveToPreviousWorkflowStage)
           throws AuthorizationException, OperationFailedException,
                  NoMoreWorkflowStagesException;
    
    /**
     * The only stage move that also declares PreviousStageNotEnabledException.
     */
    public void previousWorkflowStage(boolean moveToPreviousWorkflowStage)
    throws AuthorizationException, OperationFailedException,
           NoMoreWorkflowStagesException, PreviousStageNotEnabledException;

    public boolean isDraft()
      throws PropertyRetrievalException;

    public boolean isPublished()
      throws PropertyRetrievalException;
    
    public boolean isExpired()
        throws PropertyRetrievalException;

    public void decline()
      throws AuthorizationException, OperationFailedException;

    /**
     * Both draft calls return a Document rather than changing this object in place.
     */
    public Document createDraftDocument() 
      throws AuthorizationException, OperationFailedException;
    
    public Document cancelDraftDocument() 
      throws AuthorizationException, OperationFailedException;

    /**
     * Declares no checked exception, unlike the state queries hasDraft, isDraft, isPublished and
     * isExpired, which each declare PropertyRetrievalException.
     */
    public boolean isWorkflowMovingBackward();
}
