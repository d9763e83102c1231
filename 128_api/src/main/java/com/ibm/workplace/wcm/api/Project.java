package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.ProjectException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;
import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.api.query.WorkflowSelectors;

import java.util.Locale;

/**
 * Represents a WCM project.
 * Contains three choices for publish option:
 * Automatic, Manual and At a set time.
 */
public interface Project extends Editable
{
    /**
     * Indicates the publish option for a project.
     * If set to AUTOMATIC, the document will be published as soon
     * as it is approved.
     * If set to MANUAL, you must manually publish the document
     * after the document is approved. 
     * If set to DATE, the document is published approximately at 
     * the specified time.
     */
    public enum PublishOptions
    {
        /**
         * When an object is approved for this project,
         * it will automatically be published. 
         * Page and navigation items will automatically be published also. 
        */
        AUTOMATIC, 
        /**
         * When an object is approved for this project,
         * it will not be automatically published. 
         * The publish() method must be used to start publication. 
         * Navigation items will need to be manually published. 
         * Page items will have to be individually manually published 
         * or the publishPage method of PageCapability must be used to publish 
         * a page and all its components. 
        */
        MANUAL, 
        /**
         * Use the "Schedule date option" 
         * to specify the time when all items in the project should be published. 
         * The publish date entry described in the UI explanation of this option 
         * actually refers to a publish time as well.
         */
        DATE
    };
    
    /**
     * Indicates the comment mode for a project. If the comment mode 
     * is set to DISABLED then comments will not be saved. 
     * If the comment mode is set to ENABLED then comments will be saved.
     */
    public enum CommentMode 
    {
        /**
         * Comments are not saved in this mode. setCommentMode treats a null argument as this
         * value, so passing null and passing DISABLED have the same effect, and getCommentMode has
         * no separate value for a mode that was never set.
         */
        DISABLED, 
        /**
         * Comments are saved only in this mode. The String overloads of publish, submitForReview
         * and withdrawFromReview still reject a null comment with IllegalArgumentException
         * whichever mode is set.
         */
        ENABLED
    }; 
    
    /**
     * The possible approval modes a project can be set to.
     */
    public enum ApprovalMode 
    {
        /**
         * setApprovalMode treats a null argument as this value. Under either mode, the approval
         * that completes the requirement is the one whose approve call runs the entry actions for
         * the approved state. Those actions run in the order they were added with
         * setWorkflowActionsForState.
         */
        REQUIRE_SINGLE_APPROVAL, 
        /**
         * Approval is complete only once getOutstandingApprovers returns an empty array. Until
         * then, publish throws ProjectException, because it requires that all approvers have
         * approved. withdrawApproval and withdrawFromReview retract given approvals, so a
         * completed set can become incomplete again.
         */
        REQUIRE_ALL_APPROVALS
    }
    
    /**
     * Determines whether a project is publishable. 
     * This requires that:
     * <ul>
     * <li>There must be at least one direct item in the project</li>
     * <li>The user must have the "publish" access right</li>
     * <li>The project must be approved or after submission, 
     * have the Review State of approved.</li>
     * </ul>
     * @return true if a project is publishable. False if otherwise.
     */
    boolean canPublish();

    /**
     * Publishes all approved items within the project and creates
     * a publish event with blank description and comment.
     * <p>Only projects that are publishable can be published. 
     * Moreover, for a project to be publishable, 
     * it must satisfy the following conditions:</p>
     * <ul>
     * <li>The define approvers action must have been executed. The current status must not be "None"</li>
     * <li>All approvers have approved</li> 
     * <li>All items are approved</li>
     * </ul>
     * @throws ProjectException If the project is not publishable.
     */
    public void publish() throws ProjectException;

    /**
     * Attempts to publish all items in this project. 
     * Only direct items in the project are considered.
     * @param comment the comment of the publish event. The value cannot be null.
     * @throws IllegalArgumentException if comment is null
     * @throws ProjectException if the project is not in a publishable state
     */
    void publish(String comment) 
        throws IllegalArgumentException, ProjectException;

    /**
    * Returns an iterator through the project items.
    * <p>Only WorkflowedDocument (Subtypes included) objects will be returned from iterator.
    * If a type DocumentType.FORMATTEDCOMPONENT is used, browse access right is needed to
    * obtain a full listing of the project contents.</p>
    */
    ResultIterator<Document> getItems();

    /**
     * Returns an iterator through the project items.
     * This call provides control over whether or not to retrieve 
     * child items and/or deleted items.
     * 
     * <p>Only WorkflowedDocument (Subtypes included) objects will be returned from iterator.
     * If a type DocumentType.FORMATTEDCOMPONENT is used, browse access right is needed to
     * obtain a full listing of the project contents.</p>
     * 
     * @param includeSubItems Set to true to include all items within the project. 
     * Set to false to include only the direct items within the project.
     * @param includeDeletedItems Set to true to include all items marked as deleted in the project. 
     * Set to false to exclude all items marked as deleted in the project. 
     * Deleted items are only included in project queries 
     * if they are also draft, pending, in review or rejected items 
     * according to the specified workflow state constraints.
     */
    ResultIterator<Document> getItems(boolean includeSubItems, boolean includeDeletedItems);

    /**
     * Returns a DocumentIdIterator through the project items.
     * Only WorkflowedDocument (Subtypes included) objects will be returned from iterator.

     * Note: The ignoreToolkitFlag property will be ignored if a query is 
     * performed for component documents and if Toolkit instances were created.
     * Instead of returning Toolkit instances, component documents will be returned 
     * regardless of this property. To retrieve Toolkit instances instead, 
     * use the DocumentType selector for getting the results. 
     *
     * @return a DocumentIdIterator through the project items
     */
    DocumentIdIterator getItemIds();

    /**
     * Returns an iterator through the project items according to workflow status.
     * <p>Note that this call does not work on document IDs for any toolkit instances contained within this project. 
     * Therefore, any toolkit instances will not appear in this iterator's output.</p>
     * <p>Only WorkflowedDocument (Subtypes included) objects will be returned from iterator.</p>
     * 
     * @param status the workflow status values to filter the results
     * @throws QueryServiceException if there was an error performing the query
     */
    ResultIterator<Document> getItemsByWorkflowStatus(WorkflowSelectors.Status status)
        throws QueryServiceException;

    /**
     * Same as {@link #getItemsByWorkflowStatus(WorkflowSelectors.Status)}, but also allows child items to be retrieved.
     * <p>Note that this call does not work on document IDs for any toolkit instances contained within this project. 
     * Therefore, any toolkit instances will not appear in this iterator's output.</p>
     * <p>Only WorkflowedDocument (Subtypes included) objects will be returned from iterator.</p>
     * 
     * @param status the workflow status values to filter the results
     * @param includeSubItems flag to indicate if child documents are included in the result set
     * @param includeDeletedItems flag to indicate that the removal of items marked as deleted 
     * from results should be excluded, for example, 
     * because results will only include items whose Publish State is set to Deleted and Exclude Deleted Items. 
     * Deleted items are only included in project queries if they are also draft, 
     * pending, in review or rejected items according to the specified workflow state constraints.
     * @throws QueryServiceException if there was an error performing the query
     */
    ResultIterator<Document> getItemsByWorkflowStatus(WorkflowSelectors.Status status, boolean includeSubItems, boolean includeDeletedItems) 
        throws QueryServiceException;
        
    /**
     * Same as {@link #getItemsByWorkflowStatus(WorkflowSelectors.Status)}, but returns a DocumentIdIterator
     * over all matching items in this project.
     * <p>Note that this call does not work on document IDs for any toolkit instances contained within this project. 
     * Therefore, any toolkit instances will not appear in this iterator's output.</p>
     * <p>Only WorkflowedDocument (Subtypes included) objects will be returned from iterator.</p>
     * 
     * @param status the workflow status values to filter the results
     * @throws QueryServiceException if there was an error performing the query
     */
    DocumentIdIterator getItemIdsByWorkflowStatus(WorkflowSelectors.Status status)
        throws QueryServiceException;


    /**
     * Returns the number of items in a project.
     * @return the number of items in the project
     */
    long getItemCount();

    /**
     * Returns the publish option for the project.
     * @return the current publish option for the project
     */
    PublishOptions getPublishOption();

    /**
     * Sets the publish option for the project.
     * @param option the publish option for the project
     * @throws ProjectException
     */
    void setPublishOption(PublishOptions option) throws ProjectException;

    /**
     * Returns the publish date value in the form of milliseconds as a long.
     * @return the publish date of the project
     */
    long getPublishDate();

    /**
     * Sets the publish date of a project.
     * @param date the publish date of the project as a long
     * @throws ProjectException
     */
    void setPublishDate(long date) throws ProjectException;

    /**
     * Returns the locale identifier.
     * @return the locale for the project
     */
    Locale getLocale();

    /**
     * Sets the locale identifier.
     * @param locale the locale identifier of a project
     */
    void setLocale(Locale locale);

    /**
     * Returns the state of a project.
     * @return the State of a project 
     */
    ProjectStateSelectors.State getState();

    /**
     * Sets the specified workflow actions as the actions which will be executed
     * when the project enters the target State.
     * <p>If there exist more than one onEntry-action for a project which could be executed for the same 
     * target state, the execution order of those actions will be chronological depending on when 
     * the actions were added to the project. The earlier an action was added, the earlier it will be executed.</p> 
     * 
     * @param state The workflow state.
     * @param  actions The workflow actions to be added. Must not be null.
     * @throws IllegalArgumentException If actions is null.
     */
    void setWorkflowActionsForState(ProjectStateSelectors.State state, DocumentId... actions);

    /**
     * Resets a list of workflow actions which are assigned to a target state 
     * so that for the target state nothing will be executed.
     * @param state the specified State
     */
    void clearWorkflowActionsForState(ProjectStateSelectors.State state);

    /**
     * Returns the workflow actions which are currently mapped 
     * to the given state for the current Editable.
     * @param state the workflow State which is used to map actions. Must not be null.
     * @return The workflow actions which are currently mapped to the given state. Never null.
     */
    DocumentId[] getWorkflowActionsForState(ProjectStateSelectors.State state);

    /**
     * Adds authenticated users to the list of project approvers.
     * Each must be a valid entry that can be converted
     * into a User object during runtime.
     * @param approvers a list of names of users that can be converted
     * into a UserProfile object at runtime.
     */
    void addApprovers(String... approvers);

    /**
     * Removes approvers from the project approvers list.
     * @param approvers a list of search strings of the users to remove
     */
    void removeApprovers(String... approvers);

    /**
     * Clears the current list of approvers.
     */
    void clearApprovers();

    /**
     * Retrieves the list of approvers from the current approval step.
     * Approvers will be expressed as DNs as provided by the
     * valid user when it was added at runtime.
     * @return a string array containing the list of authenticated users 
     * that have approval access on the project for the current step. 
     * If no approvers exist, a zero length array of strings will be returned
     * @throws PropertyRetrievalException thrown if users could not be retrieved.
     */
    String[] getCurrentApprovers() throws PropertyRetrievalException;

   /**
    * Retrieves the list of users that have not completed approval at the current approval step.
    * Each String will be a uid of a valid <code>User</code> at runtime.
    * @return a string array containing the list of uid strings representing
    * the users that still have outstanding approval to perform for this step. 
    * If no approvers exist, or all approvers have completed approval, 
    * a zero length array of strings will be returned.
    */
   String[] getOutstandingApprovers();

   /**
    * Determines if the given user has approval permission 
    * on the current project step.
    * <p>The user for whom approver access is requested is 
    * specified by a UserProfile.</p>
    * @param inpUserProfile the UserProfile for whom approval access is requested.
    * @return boolean true if given user has approval access
    * @throws WorkflowException thrown if HasApprovalAccess check could not be performed
    */
   boolean hasApproverAccess(UserProfile inpUserProfile) throws WorkflowException;
   
   /**
    * Determines if the current user has approval permission on the current project step.
    * @return boolean true if current user has approval access
    * @throws WorkflowException thrown if HasApprovalAccess check could not be performed
    */
   boolean hasApproverAccess() throws WorkflowException;

    /**
     * Sets the comment mode for a project.
     * @param commentMode the comment mode for a project. 
     * Null is equivalent to <strong>CommentMode.DISABLED</strong>
     */
    void setCommentMode(CommentMode commentMode);


    /**
     * Returns the comment mode for a project.
     * @return the comment mode for a project
     */
    CommentMode getCommentMode();


    /**
     * Sets the approval mode for a project.
     *@param approvalMode the approval mode for a project. 
     * Null is equivalent to <strong>ApprovalMode.REQUIRE_SINGLE_APPROVAL</strong>
     */
    void setApprovalMode(ApprovalMode approvalMode);

    /**
     * Returns the approval mode for a project.
     * @return the approval mode for a project
     */
    ApprovalMode getApprovalMode();

    /**
     * Submits a project for review.
     * The default comment is used.
     * @throws AuthorizationException thrown if user does not have reviewer access.
     * @throws WorkflowException thrown if workflow processing down in action failed.
     */
    void submitForReview() throws AuthorizationException, WorkflowException;

    /**
     * Submits a project for review and adds the provided comment.
     * @param comment the comment. Must be a non-null string.
     * @throws IllegalArgumentException thrown if comment is null
     * @throws AuthorizationException thrown if user does not have reviewer access.
     * @throws WorkflowException thrown if workflow processing down in action failed.
     */
    void submitForReview(String comment) 
        throws IllegalArgumentException, AuthorizationException, WorkflowException;

    /**
     * Withdraws submission of a project and retracts approvals of approvers,
     * if any; the default comment is used.
     * @throws AuthorizationException thrown if user does not have reviewer access
     * @throws WorkflowException thrown if workflow processing down in action failed.
     */
    void withdrawFromReview() throws AuthorizationException, WorkflowException;

    /**
     * Withdraws submission of a project and retracts approvers' approvals, 
     * with reviewer comments about withdrawal.
     * @param comment string that describe the withdrawal
     * @throws IllegalArgumentException if comment is null
     * @throws AuthorizationException if user does not have reviewer access
     * @throws WorkflowException if workflow processing down in action failed.
     */
    void withdrawFromReview(String comment) 
        throws IllegalArgumentException, AuthorizationException, WorkflowException;

    /**
     * Approves a project and executes the corresponding approval entry actions when approval is
     * the last approval that triggers before-state to approved-state transition. The default comment
     * is used.
     * @throws AuthorizationException if user does not have approver access
     * @throws WorkflowException if workflow processing down in action failed.
     */
    void approve() throws AuthorizationException, WorkflowException;

    /**
     * Approves a project and executes the corresponding approval entry actions when approval is
     * the last approval that triggers before-state to approved-state transition.
     * @param comment the approval comment
     * @throws AuthorizationException if user does not have approver access
     * @throws WorkflowException if workflow processing down in action failed.
     */
    void approve(String comment) throws AuthorizationException, WorkflowException;

    /**
     * Withdraws approval from the project.
     * The default comment is used.
     * @throws AuthorizationException if user does not have approver access
     * @throws WorkflowException if workflow processing down in action failed.
     */
    void withdrawApproval() throws AuthorizationException, WorkflowException;

    /**
     * Declines the project.
     * The default comment is used.
     * @throws AuthorizationException If user does not have approver access.
     * @throws WorkflowException If workflow processing down in action failed.
     */
    void decline() throws AuthorizationException, WorkflowException;

    /**
     * Declines the project and comments on the decline.
     * @param comment the string that describes the decline
     * @throws AuthorizationException If user does not have approver access
     * @throws WorkflowException If workflow processing down in action failed
     */
    void decline(String comment) throws AuthorizationException,WorkflowException;

}
