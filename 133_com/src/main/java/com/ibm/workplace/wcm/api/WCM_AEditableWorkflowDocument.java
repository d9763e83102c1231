package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.pluto.workflow.WorkflowDocumentFields;
import com.aptrix.util.AptrixException;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.workflow.CreateDraftFailedException;
import com.ibm.workplace.wcm.services.workflow.NextStageFailedException;
import com.ibm.workplace.wcm.services.workflow.RestartWorkflowFailedException;
import com.presence.connect.wmmcomms.PrincipalInformation;
import com.presence.connect.wmmcomms.UserManagementUtils;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Abstract base class for all editable Documents that provides workflow support. This
 * class is not part of the public wrapper API. It should not be directly used by clients
 * or extended.
 */
abstract class WCM_AEditableWorkflowDocument extends WCM_AEditableDocument implements WorkflowedDocument {

  /** Specifies if this document was previously a draft */
  private boolean m_previouslyDraft = true;

  /**
   * Set the underlying Controllable and checkout attributes of Workflow documents
   *
   * @param p_controllable    The Controllable object defining this Document.
   *
   */
  void setControllable(Controllable p_controllable) throws IllegalTypeChangeException {

    super.setControllable(p_controllable);
    // Only documents that carry a workflow control can be drafts. The control class is looked up
    // by name once and kept in the static field. Every path here overwrites m_previouslyDraft, so
    // its initial true never survives attaching a controllable.
    if (p_controllable.containsControl(workflowControlClass == null?
                            workflowControlClass = classForName("com.aptrix.pluto.workflow.WorkflowControl"):
                            workflowControlClass))
    {
      try {
          // This captures the draft state at the moment the controllable is attached. A missing
          // workflow counts as not a draft. isDraft() throws in that case instead.
          m_previouslyDraft = WCM_APIWorkflowService.isDraft(getWorkspace(),getControllableWrapper());
      } catch (WorkflowNotFoundException e) {
        m_previouslyDraft = false;
      }
    } else {
        m_previouslyDraft = false;
    }
  }

  /**
   * Reset the changed boolean of all editors.
   */
  protected void resetChanged () {
    super.resetChanged();

    try {
	    // The snapshot is refreshed after the base class resets, so previouslyDraft() reflects the
	    // state as of the last reset. A missing workflow again counts as not a draft rather than
	    // an error.
	    m_previouslyDraft = WCM_APIWorkflowService.isDraft(getWorkspace(),getControllableWrapper());
    } catch (WorkflowNotFoundException e) {
        m_previouslyDraft = false;
    }
  }


  /**
   * Decline the draft so the authoring process can be resumed.
   * @throws AuthorizationException
   * @throws OperationFailedException  
   */
  public void decline()
      throws AuthorizationException,
             OperationFailedException {
    try {
      // Any exception from the service, runtime ones included, is reported as
      // OperationFailedException.
      WCM_APIWorkflowService.decline(getWorkspace(),getControllableWrapper());      
    } catch (WorkflowNotFoundException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (Exception e) {
      throw new OperationFailedException(e.getMessage(), e);
    }

    
  }




  /**
   * This will retrieve the DocumentId of the workflow assigned to this Document.
   * @throws AuthorizationException
   * @throws PropertyRetrievalException  
   */
  public DocumentId getWorkflowId()
      throws AuthorizationException,
             PropertyRetrievalException {
    
    return WCM_APIWorkflowService.getWorkflowId(getWorkspace(),getControllableWrapper());
    
  }



  /**
   * This will return a boolean value indicating whether or not this Document has a 
   * draft document that has not been published.
   * @throws PropertyRetrievalException
   */
  public boolean hasDraft()
         throws PropertyRetrievalException {
    
    WCM_DocumentId docId = getControllableWrapper().getId(getDocumentType(),getWorkspace());
    // A draft cannot itself have a draft, so the content service is asked only for non-draft
    // documents, by identity reference.
    if (docId.isDraft()) {
        // if this document is itself a draft document, it doesn't have a draft document.
    	return false;
    }
    else {
    	IdentityReference dId = docId.getIdentityReference();
      return WCM_APIContentService.containsDraft(
                                      getWorkspace().getAPIAccessContext(),
                                      dId,
                                      getWorkspace());
    }
  }

  /**
   * This will return a boolean value indicating whether this Document is a draft Document.
   * @throws PropertyRetrievalException
   */
  public boolean isDraft()
         throws PropertyRetrievalException {

    try {
      return WCM_APIWorkflowService.isDraft(getWorkspace(),getControllableWrapper());
    } catch (WorkflowNotFoundException e) {
      throw new PropertyRetrievalException(e.getMessage(), e);
    }
  }

  /**
   * This will return a boolean value indicating whether this Document is in state 'Published' 
   * @throws PropertyRetrievalException 
   */
  public boolean isPublished()
      throws PropertyRetrievalException {

    try {
      return WCM_APIWorkflowService.isPublished(getWorkspace(),getControllableWrapper());
    } catch (WorkflowNotFoundException e) {
      throw new PropertyRetrievalException(e.getMessage(), e);
    }
  }

  /**
   * This will return a boolean value indicating whether this Document is in state 'Expired' 
   * @throws PropertyRetrievalException 
   */
  public boolean isExpired()
         throws PropertyRetrievalException {

    try {
      return WCM_APIWorkflowService.isExpired(getWorkspace(),getControllableWrapper());
    } catch (WorkflowNotFoundException e) {
      throw new PropertyRetrievalException(e.getMessage(), e);
    }
  }



  /**
   * Advance the workflow of this document. This is dependant on the workflow this content 
   * item belongs to and the current workflow stage of this document. The changes to this
   * document will not be committed to the database until the commit method is called.
   * <p>This method will execute the exit actions for the current stage and the entry actions
   * for the new stage.
   * @throws AuthorizationException
   * @throws OperationFailedException  
   */
  public void nextWorkflowStage()
  throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException {
    // The no-argument form runs both the exit actions of the current stage and the entry actions
    // of the next.
    nextWorkflowStage(true, true);
  }


  /**
   * Advance the workflow of this document. This is dependant on the workflow this content 
   * item belongs to and the current workflow stage of this document. The changes to this
   * document will not be committed to the database until the commit method is called.
   * @param p_runExitActions  A boolean value indicating whether the exit actions for the 
   *                          current stage should be executed.
   * @param p_runEntryActions A boolean value indicating whether the entry actions for the 
   *                          new stage should be executed.
   * @throws AuthorizationException
   * @throws OperationFailedException  
   */
  public void nextWorkflowStage (boolean p_runExitActions, boolean p_runEntryActions)
      throws AuthorizationException,
             OperationFailedException,
             NoMoreWorkflowStagesException {

    try {
      // The service takes the wrapper before the workspace here, which is the reverse of most
      // calls in this class. The pluto AuthorisationException maps to the API
      // AuthorizationException, and every other caught failure maps to OperationFailedException.
      WCM_APIWorkflowService.nextStage(getControllableWrapper(),getWorkspace(),p_runExitActions,
          p_runEntryActions);          
    } catch (AuthorisationException e) {
      throw new AuthorizationException(e.getMessage(), e);
    } catch (IllegalArgumentException e) {
      throw new OperationFailedException(e.getMessage(), e);      
    } catch (RepositoryException re) {
      throw new OperationFailedException(re.getMessage(), re);
    } catch (ItemNotFoundException infe) {
      throw new OperationFailedException(infe.getMessage(), infe);
    } catch (NextStageFailedException nsfe) {
      throw new OperationFailedException(nsfe.getMessage(), nsfe);
    } catch (IllegalTypeChangeException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (AptrixException e) {
      throw new OperationFailedException(e.getMessage(), e);        
    }
    // This is reached only when the stage move succeeded, so a failed move leaves the changed flag
    // as it was.
    setChanged();
  }



  /**
   * Restart the workflow stage for this document, this will remove the document from the current
   * workflow stage. No exit actions will be fired but the entry actions for the first stage of 
   * the current workflow will be fired.
   * @throws AuthorizationException
   * @throws OperationFailedException  
   */
  public void restartWorkflow()
         throws AuthorizationException,
                OperationFailedException {
    
    try {
      WCM_APIWorkflowService.restart(getWorkspace(),getControllableWrapper());    
    } catch (AuthorisationException e) {
      throw new AuthorizationException(e.getMessage(), e);
    } catch (WorkflowNotFoundException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (IllegalArgumentException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (RestartWorkflowFailedException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (AptrixException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (IllegalTypeChangeException e) {
      throw new OperationFailedException(e.getMessage(), e);
    }
    setChanged();

  }
  
  

  /**
   * Assign a new workflow for this document, you must call commit for this change to take 
   * effect. The document will be set to the first stage of the newly assigned workflow.
   * @param workflowId  The DocumentId of the new workflow.
   * @throws OperationFailedException
   */
  public void setWorkflowId(DocumentId workflowId) throws OperationFailedException {
    // With false, the document is moved to the first stage of the new workflow.
    setWorkflowId(workflowId, false);
  }



  /**
   * Assign a new workflow for this document, you must call commit for this change to take 
   * effect.
   * @param workflowId   The DocumentId of the new workflow.
   * @param maintainCurrentStage  If this is true then the workflow will not be advanced for 
   *                              this document. This document must be in a state that is 
   *                              compatible with the new workflow.
   * @throws OperationFailedException
   */
  public void setWorkflowId(DocumentId workflowId, boolean maintainCurrentStage) throws OperationFailedException {
    try {
      // The service's return value replaces the draft snapshot, so previouslyDraft() describes the
      // document after the workflow change. Every failure here, including authorisation, is
      // reported as OperationFailedException, unlike nextWorkflowStage and restartWorkflow.
      m_previouslyDraft = WCM_APIWorkflowService.setWorkflow(getWorkspace(),getControllableWrapper(),
                            workflowId,maintainCurrentStage);
    } catch (AuthorisationException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (WorkflowNotFoundException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (RepositoryException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (ItemNotFoundException e) {
      throw new OperationFailedException(e.getMessage(), e);
    }
    setChanged();
  }


  /**
   * This will return a boolean value indicating whether this Document was previously a draft.
   */
  public boolean previouslyDraft () {
    // This returns the snapshot taken by setControllable, resetChanged or setWorkflowId, not the
    // live state. Use isDraft() for the current value.
    return m_previouslyDraft;
  }
  
  
  

  /**
   * This will return the DocumentId for the stage that this document is currently set into.
   * 
   * @return DocumentId
   * @throws AuthorizationException
   * @throws PropertyRetrievalException  
   */
  public DocumentId getWorkflowStageId()
      throws AuthorizationException,
             PropertyRetrievalException {

    return WCM_APIWorkflowService.getWorkflowStageId(getWorkspace(),getControllableWrapper());
  } 




  /**
   * This method gets a pointer that represents the point in time at which this Document 
   * will be effective. This is only a reference and the method is not guaranteed to modify 
   * the original object. You must be sure that any modification you make to the supplied 
   * object is explicitly committed. This property is in no way related to the date range when 
   * the document will be visible on the web, to set or get the date for that use 
   * getGeneralDateOne() or getGeneralDateTwo() as appropriate to your workflow.
   * The changes will not be committed to the database until the commit method is called.
   * @return Date
   * @throws PropertyRetrievalException 
   */
  public Date getEffectiveDate ()
      throws PropertyRetrievalException {

    WorkflowDocumentFields documentFields;
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(
                              getWorkspace(),
                              getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new PropertyRetrievalException(wnfe.getMessage(), wnfe);
    }
    // The dates live in the workflow fields under fixed names. The getter and setter for each date
    // must use the same name, or they will read and write different fields.
    return documentFields.getDate("Live Date");  
    
  }
  




  /**
   * This method allows for the Document to be associated with a certain point in time at 
   * which this Document will be effective. This is only a reference and the method is not 
   * guaranteed to modify the original object. You must be sure that any modification you 
   * make to the supplied object is explicitly committed. This property is in no way related 
   * to the date range when the document will be visible on the web, to set or get the date 
   * for that use setGeneralDateOne() or setGeneralDateTwo() as appropriate to your workflow.
   * <p>The changes to this Document will not be committed to
   * the database until the commit method is called.
   * @param effectiveDate the date you want to set as the effective date
   * @throws OperationFailedException  
   */
  public void setEffectiveDate (Date effectiveDate) throws OperationFailedException {

    WorkflowDocumentFields documentFields;
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(
                              getWorkspace(),
                              getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new OperationFailedException(wnfe.getMessage(), wnfe);
    }

    // This writes into the workflow fields held for this document. Nothing is stored until commit,
    // which is why setChanged follows.
    documentFields.setDate("Live Date", effectiveDate);
    setChanged();
  }
  
  
  

  /**
   * This method gets a pointer that represents the point in time at which this Document 
   * will no longer be effective. This is only a reference and the method is not 
   * guaranteed to modify the original object. You must be sure that any modification you 
   * make to the supplied object is explicitly committed. This property is in no way related 
   * to the date range when the document will be visible on the web, to set or get the date 
   * for that use getGeneralDateOne() or getGeneralDateTwo() as appropriate to your workflow.
   * The changes will not be committed to the database until the commit method is called.
   *
   * @return Date
   * @throws PropertyRetrievalException  
   */

  public Date getExpiryDate ()
      throws PropertyRetrievalException {

    WorkflowDocumentFields documentFields;
    
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(
                              getWorkspace(),
                              getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new PropertyRetrievalException(wnfe.getMessage(), wnfe);
    }

    return documentFields.getDate("Expiry Date");

  }
    
    
 
  /**
   * This method allows for the Document to be associated with a certain point in time at 
   * which this Document will no longer be effective. This is only a reference and the method is not 
   * guaranteed to modify the original object. You must be sure that any modification you make to
   * the supplied object is explicitly committed. This property is in no way related to the 
   * date range when the document will be visible on the web, to set or get the date for that 
   * use setGeneralDateOne() or setGeneralDateTwo() as appropriate to your workflow.
   * <p>The changes to this Document will not be committed to
   * the database until the commit method is called.
   * @param expiryDate
   * @throws OperationFailedException  
   */
  public void setExpiryDate (Date expiryDate) throws OperationFailedException {

    WorkflowDocumentFields documentFields;
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(
                              getWorkspace(),
                              getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new OperationFailedException(wnfe.getMessage(), wnfe);
    }

    documentFields.setDate("Expiry Date", expiryDate);
    setChanged();
  }


  /**
   * This method gets the first general purpose date of this Document.
   * This is only a reference and the method is not guaranteed to modify 
   * the original object. You must be sure that any modification you make to the supplied object 
   * is explicitly committed. This property is in no way related to the 
   * date range when the document will be visible on the web, to set or get the date for that 
   * use getEffectiveDate() or getExpiryDate() as appropriate to your workflow.
   * <p>The changes will not be committed to the database until the commit method is called.
   *
   * @return Date
   * @throws PropertyRetrievalException  
   */

  public Date getGeneralDateOne ()
      throws PropertyRetrievalException {

    WorkflowDocumentFields documentFields;
    
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(getWorkspace(),
                                                                        getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new PropertyRetrievalException(wnfe.getMessage(), wnfe);
    }

    return documentFields.getDate("General Date One");

  }
    
    
 
  /**
   * This method sets the first general purpose date of this Document.
   * This is only a reference and the method is not 
   * guaranteed to modify the original object. You must be sure that any modification you make to
   * the supplied object is explicitly committed. This property is in no way related to the 
   * date range when the document will be visible on the web, to set or get the date for that 
   * use setEffectiveDate() or setExpiryDate() as appropriate to your workflow.
   * <p>The changes to this Document will not be committed to
   * the database until the commit method is called.
   * @param generalDateOne
   * @throws OperationFailedException  
   */
  public void setGeneralDateOne (Date generalDateOne) throws OperationFailedException {

    WorkflowDocumentFields documentFields;
    
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(getWorkspace(),
                                                                        getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new OperationFailedException(wnfe.getMessage(), wnfe);
    }

    documentFields.setDate("General Date One", generalDateOne);
    setChanged();
  }
  
  

  /**
   * This method gets the second general purpose date of this Document.
   * This is only a reference and the method is not guaranteed to modify 
   * the original object. You must be sure that any modification you make to the supplied object 
   * is explicitly committed.
   * <p>The changes will not be committed to the database until the commit method is called.
   *
   * @return Date
   * @throws PropertyRetrievalException  
   */

  public Date getGeneralDateTwo ()
      throws PropertyRetrievalException {

    WorkflowDocumentFields documentFields;
    
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(
                              getWorkspace(),
                              getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new PropertyRetrievalException(wnfe.getMessage(), wnfe);
    }

    return documentFields.getDate("General Date Two");

  }
    
    
 
  /**
   * This method sets the second general purpose date of this Document.
   * This is only a reference and the method is not 
   * guaranteed to modify the original object. You must be sure that any modification you make to
   * the supplied object is explicitly committed. This property is in no way related to the 
   * date range when the document will be visible on the web, to set or get the date for that 
   * use setEffectiveDate() or setExpiryDate() as appropriate to your workflow.
   * <p>The changes to this Document will not be committed to
   * the database until the commit method is called.
   * @param generalDateTwo
   * @throws OperationFailedException  
   */
  public void setGeneralDateTwo (Date generalDateTwo) throws OperationFailedException {

    WorkflowDocumentFields documentFields;
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(
                              getWorkspace(),
                              getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new OperationFailedException(wnfe.getMessage(), wnfe);
    }

    documentFields.setDate("General Date Two", generalDateTwo);
    setChanged();
  }
  
  

  
  /**
   * This method returns a list of String's that represent the user/group/role that will 
   * view/approve the draft document. A display name or distinguished name is returned depending
   * on whether distinguished names are used.
   * @return String[]
   * @throws PropertyRetrievalException  
   */
  public String[] getAdditionalViewers()
         throws PropertyRetrievalException {

    WorkflowDocumentFields documentFields;
    
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(
                              getWorkspace(),
                              getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new PropertyRetrievalException(wnfe.getMessage(), wnfe);
    }

    List viewers = null;
        
      viewers = documentFields.getAdditionalViewerReferenceList();
    
    // The workspace setting picks the name form returned. It is the same form that
    // addAdditionalViewers and removeAdditionalViewers expect as input.
    if (getWorkspace().isDistinguishedNamesUsed()) {
      // Distinguished names are in use so return them
      return UserManagementUtils.getDistinguishedNameArray(viewers);
    } else {
      // Otherwise return the display names
    	return UserManagementUtils.getDisplayNameArray(viewers);      
    }
  }
  
  

  
  /**
   * This method adds a series of names to the list of additional viewers for the document
   * that will approve or view a draft document.
   * </p>
   * <p>The accepted names will either be distinguished names or common names depending on the 
   * configuration of your user repository.
   * @param additionalViewers
   * @throws OperationFailedException  
   */
  public void addAdditionalViewers(String[] additionalViewers) throws OperationFailedException {

    WorkflowDocumentFields documentFields;
    
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(
                              getWorkspace(),
                              getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new OperationFailedException(wnfe.getMessage(), wnfe);
    }
        
    List viewerEntries;

    // Input names are read as distinguished or common names according to the same workspace
    // setting used when viewers are returned.
    if (getWorkspace().isDistinguishedNamesUsed()) {
      // The names passed in are distinguished names
      viewerEntries = WCM_Utils.distinguishedNameToPrincipalInformation(additionalViewers);
    } else {
      // The names passed in are common names
      viewerEntries = WCM_Utils.commonNameToPrincipalInformation(additionalViewers);
    }
    
    // The document is marked changed even when no entries were converted and the loop does not
    // run.
    for (int i=0; i<viewerEntries.size(); i++) {
      documentFields.addAdditionalViewer((PrincipalInformation)viewerEntries.get(i));
    }
    setChanged();

  }
  
  

  
  /**
   * This method removes a series of names from the list of additional viewers for the document
   * that will approve or view a draft document.
   * </p>
   * <p>The accepted names will either be distinguished names or common names depending on the 
   * configuration of your user repository.
   * @param additionalViewers
   * @throws OperationFailedException  
   */
  public void removeAdditionalViewers(String[] additionalViewers) throws OperationFailedException {

    WorkflowDocumentFields documentFields;
    
    try {
      documentFields = WCM_APIWorkflowService.getWorkflowDocumentFields(
                              getWorkspace(),
                              getControllableWrapper());
    } catch (WorkflowNotFoundException wnfe) {
      throw new OperationFailedException(wnfe.getMessage(), wnfe);
    }
        
    List viewerEntries;

    if (getWorkspace().isDistinguishedNamesUsed()) {
      // The names passed in are distinguished names
      viewerEntries = WCM_Utils.distinguishedNameToPrincipalInformation(additionalViewers);
    } else {
      // The names passed in are common names
      viewerEntries = WCM_Utils.commonNameToPrincipalInformation(additionalViewers);
    }
    
    // Removal follows the same name conversion as addition, so names must be given in the form the
    // workspace uses.
    for (int i=0; i<viewerEntries.size(); i++) {
      documentFields.removeAdditionalViewer((PrincipalInformation)viewerEntries.get(i));
    }
    setChanged();

  }

    
    
    /**
     * This method asks the workflow service who the approvers are for this document
     * and returns their names.
     * 
     * @throws PropertyRetrievalException 
     * @return String[] of the names of the users that can currently approve the document.
     */
  public String[] getCurrentApprovers()
      throws PropertyRetrievalException {
    
    Set approvers = null;
    
    try {
      approvers = WCM_APIWorkflowService.getCurrentApprovers(getWorkspace(),getControllableWrapper());
    } catch (AuthorisationException e) {
      throw new PropertyRetrievalException(e.getMessage(), e);
    } catch (RepositoryException re) {
      throw new PropertyRetrievalException(re.getMessage(), re);
    } catch (ItemNotFoundException infe) {
      throw new PropertyRetrievalException(infe.getMessage(), infe);
    }
    
    String[] namesToReturn = null;
    // A null set from the service becomes an empty array, so callers never receive null.
    if (approvers != null) {
      if (getWorkspace().isDistinguishedNamesUsed()) {
        // If distinguished names are being used then return them
        namesToReturn = 
            UserManagementUtils.getDistinguishedNameArray(
                approvers);
      } else {
        // Otherwise return the displays names
        namesToReturn = 
            UserManagementUtils.getDisplayNameArray(approvers);        
      }
      return namesToReturn;
    }
    // If we're here then getCurrentApprovers returned null so return an empty String[]
    return new String[0];
  }

  
  /**
   * Determines whether this person can approve the document specified. This is typically 
   * used on an entry action that will perform some check to see whether the person running 
   * actions on the document can approve its progress.
   * @param user
   * @return boolean indicating whether this user has approver access for this document.
   * @throws OperationFailedException 
   */
  public boolean hasApproverAccess(UserProfile user) throws OperationFailedException {
    boolean isApprover = false;
    // The cast requires the WCM_UserProfile implementation; any other UserProfile fails with
    // ClassCastException. A null user returns false without asking the service.
    WCM_UserProfile userProfile = (WCM_UserProfile)user;
    if (userProfile != null) {
      isApprover =  WCM_APIWorkflowService.hasApproverAccess(getWorkspace(),
                                                             getControllableWrapper(),
                                                             userProfile.getUser());
    }
    return isApprover;
  }
  
  /**
   * Determines whether the current user can approve the document specified. This is typically 
   * used on an entry action that will perform some check to see whether the person running 
   * actions on the document can approve its progress.
   * @return boolean indicating whether this user has approver access for this document.
   * @throws OperationFailedException 
   */
  public boolean hasApproverAccess() throws OperationFailedException {
     // This checks access for the workspace's own user profile, which must be a WCM_UserProfile.
     WCM_UserProfile userProfile = (WCM_UserProfile)getWorkspace().getUserProfile();
     return WCM_APIWorkflowService.hasApproverAccess(getWorkspace(),
                                            getControllableWrapper(),
                                            userProfile.getUser());
  }

  /**
   * Adds one or more users (by name) as approvers for this document.
   * @param approvers
   */
  public void addApprovers(String[] approvers) {
   // A null or empty array does nothing and does not mark the document changed.
   if ((approvers != null) && (approvers.length > 0)) {
     WCM_APIWorkflowService.addApprovers(approvers,getWorkspace(),getControllableWrapper());
     setChanged();
   }
  }
  
  
  /**
   * Removes one or more users (by name) as approvers for this document.
   * @param approvers
   */
  public void removeApprovers(String[] approvers) {
    // As with addApprovers, a null or empty array leaves the document unmarked.
    if ((approvers != null) && (approvers.length > 0)) {
      WCM_APIWorkflowService.removeApprovers(approvers,getWorkspace(),getControllableWrapper());
      setChanged();
    }
  }
    
  /**
   * Cancels the draft document associated with this published document and returns back the
   * published document.   
   * 
   *@return Document
   *@throws AuthorizationException
   *@throws OperationFailedException
   */
  public Document cancelDraftDocument() throws AuthorizationException,OperationFailedException {    
    Document publishedDocument = null;
    
    Controllable controllable;
    try {
      // The service returns the published controllable, which is wrapped as a separate document.
      // The document is not marked changed.
      controllable = WCM_APIWorkflowService.cancelDraft(getControllableWrapper(),getWorkspace());
    } catch (AuthorisationException e) {
     throw new AuthorizationException(e.getMessage(), e);
    } catch (WorkflowNotFoundException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (IllegalArgumentException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (CreateDraftFailedException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (AptrixException e) {
      throw new OperationFailedException(e.getMessage(), e);
    }
     
    // A null controllable from the service yields a null return rather than an exception.
    if (controllable != null) {
      try {
        publishedDocument = getWorkspace().createControllableWrapper(controllable,false);     
      } catch (DocumentCreationException e) {
        throw new OperationFailedException(e.getMessage(), e);
      }

    } 
   return publishedDocument;    
  }
  
  /**
   * Create a draft document from a published Document.
   * 
   *@return Document
   *@throws AuthorizationException
   *@throws OperationFailedException
   */
  public Document createDraftDocument() throws AuthorizationException,OperationFailedException {    
    Document draftDocument = null;
    
    Controllable controllable;
    try {
      // The new draft is returned as a separate document wrapper, and this document is not marked
      // changed.
      controllable = WCM_APIWorkflowService.createDraft(getControllableWrapper(),getWorkspace());
    } catch (AuthorisationException e) {
     throw new AuthorizationException(e.getMessage(), e);
    } catch (WorkflowNotFoundException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (IllegalArgumentException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (CreateDraftFailedException e) {
      throw new OperationFailedException(e.getMessage(), e);
    } catch (AptrixException e) {
      throw new OperationFailedException(e.getMessage(), e);
    }
     
    // A null controllable from the service yields a null return rather than an exception.
    if (controllable != null) {
      try {
        draftDocument = getWorkspace().createControllableWrapper(controllable,false);     
      } catch (DocumentCreationException e) {
        throw new OperationFailedException(e.getMessage(), e);
      }

    } 
   return draftDocument;    
  }


  // Variables for lazy acquisition of class objects
  static Class workflowControlClass;

  /**
   * The checked ClassNotFoundException is turned into NoClassDefFoundError so the lookup can sit
   * inside an expression without a try block. The cache is not synchronised, but a repeated lookup
   * from the same loader yields the same Class.
   */
  static Class classForName (String className)
  {
   try {
        return Class.forName(className);
      }
    catch (ClassNotFoundException e)
      { throw new NoClassDefFoundError (e.getMessage ()); }
  }
}
