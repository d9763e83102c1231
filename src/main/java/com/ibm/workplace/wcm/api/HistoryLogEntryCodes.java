package com.ibm.workplace.wcm.api;

/**
 * History log message IDs.
 */
public interface HistoryLogEntryCodes {
    
    /** <code>UNAVAILABLE</code>. The entry was not created based on a failure to obtain the data.*/
    public static final int UNAVAILABLE = -1;

    
    /** <code>DOCUMENT_CREATED</code>. The Document was created in the content manager.*/
    public static final int DOCUMENT_CREATED = 1100;

    /** <code>DOCUMENT_CREATED_AS_COPY</code>. The Document has been created as a copy.*/
    public static final int DOCUMENT_CREATED_AS_COPY = 1200;
    
    /** <code>DOCUMENT_UPDATED</code>. The Document has been updated without using drafts. */
    public static final int DOCUMENT_UPDATED = 1300;
    
    /** <code>DOCUMENT_MOVED</code>. The Document has been moved to another folder. */
    public static final int DOCUMENT_MOVED = 1400;
    
    /** <code>DOCUMENT_REVERTED</code>. The Document is going to be reverted to a previous version.*/
    public static final int DOCUMENT_REVERTED = 1500;
    
    /** <code>DOCUMENT_IMPORTED</code>. The Document is going to be imported. */
    public static final int DOCUMENT_IMPORTED = 1600;
    
    /** <code>DOCUMENT_DELETED</code>. The Document is going to be deleted. */
    public static final int DOCUMENT_DELETED = 1700;
    
    /** <code>DOCUMENT_APPLY_AUTHORING_TEMPLATE</code>. Applied an authoring template presentation component to a Document. */
    public static final int DOCUMENT_APPLY_AUTHORING_TEMPLATE = 1800;
    
    /** <code>DRAFT_CANCELED</code>. User canceled a draft out of the Document's draft folder. */
    public static final int DRAFT_CANCELED = 2100;

    /** <code>DRAFT_CREATED</code>. User created a draft into the Document's draft folder. */
    public static final int DRAFT_CREATED = 2200;
    
    
    /** <code>WORKFLOW_NEXT_STAGE</code>. Executed a stage in a workflow process. */
    public static final int WORKFLOW_NEXT_STAGE = 3100;

    /** <code>WORKFLOW_APPROVED</code>. Executed the last stage in a workflow process. */
    public static final int WORKFLOW_APPROVED = 3200;

    /** <code>WORKFLOW_REJECTED</code>. A workflow process has been rejected. */
    public static final int WORKFLOW_REJECTED = 3300;

    /** <code>WORKFLOW_REJECTED_STAGE_EXECUTED</code>. A workflow process has been rejected and a stage has been executed. */
    public static final int WORKFLOW_REJECTED_STAGE_EXECUTED = 3310;

    /** <code>WORKFLOW_RESTARTED</code>. A workflow process has been restarted. */
    public static final int WORKFLOW_RESTARTED = 3400;

    /** <code>WORKFLOW_CHANGED</code>. A new workflow has been chosen. */
    public static final int WORKFLOW_CHANGED = 3500;


    /** <code>STATE_TO_PUBLISHED</code>. The Document was put into published state. */
    public static final int STATE_TO_PUBLISHED = 4100;

    /** <code>STATE_TO_PENDING_PUBLISHED</code>. The Document was put into pending published state. */
    public static final int STATE_TO_PENDING_PUBLISHED = 4200;

    /** <code>STATE_REVERT_TO_DRAFT</code>. The Document has been reverted to draft state. */
    public static final int STATE_REVERT_TO_DRAFT = 4400;

    /** <code>STATE_REVERT_TO_PUBLISHED</code>. The pending published Document has been reverted to published state. */
    public static final int STATE_REVERT_TO_PUBLISHED = 4500;

    
    /** <code>PROJECT_VALIDATION_STARTED</code>. A project validation has started. The message specifies the project name, execution ID and, if applicable, the user ID on behalf of which the validation was performed. */
    public static final int PROJECT_VALIDATION_STARTED = 5200;

    /** <code>PROJECT_VALIDATION_CANCELLED_DUE_TO_PUBLISHING</code>. A project validation has been cancelled because a new document has been submitted for publishing while it was running. The message specifies the project name, execution ID and, if applicable, the user ID on behalf of which the validation was performed. */
    public static final int PROJECT_VALIDATION_CANCELLED_DUE_TO_PUBLISHING = 5210;

    /** <code>PROJECT_VALIDATION_CANCELLED_DUE_TO_UPDATE</code>. A project validation has been cancelled because a document in the project has been updated while it was running. The message identifies the project, execution ID and, if applicable, the user ID on behalf of which the validation was performed. */
    public static final int PROJECT_VALIDATION_CANCELLED_DUE_TO_UPDATE = 5211;

    /** <code>PROJECT_VALIDATION_COMPLETE</code>. A project validation has completed. The message identifies the project, execution ID and, if applicable, the user ID on behalf of which the validation was performed. */
    public static final int PROJECT_VALIDATION_COMPLETE = 5220;

    /** <code>PROJECT_VALIDATION_COMPLETE_WITH_ERRORS</code>. A project validation has completed, however validation errors have occurred. The message identifies the project, execution ID, and the user ID (only if applicable). */
    public static final int PROJECT_VALIDATION_COMPLETE_WITH_ERRORS = 5230;

    /** <code>PROJECT_DOCUMENT_ADDED</code>. A document has been added to a project. The message identifies the project, the document, and, if applicable, the user ID on behalf of which the document has been added. */
    public static final int PROJECT_DOCUMENT_ADDED = 5300;

    
    /** <code>PROJECT_DOCUMENT_REMOVED</code>. A document has been removed from a project. The message identifies the project, the document, and, if applicable, the user ID on behalf of which the document has been removed. */
    public static final int PROJECT_DOCUMENT_REMOVED = 5400;

    /**<code>PROJECT_CHANGED_STATE</code>. The project's state has been changed. */
    public static final int PROJECT_CHANGED_STATE = 5500;
    
    /** <code>PROJECT_ENTERED_ACTIVE</code>. The project's state was set to Active. */
    public static final int PROJECT_ENTERED_ACTIVE = 5505;

    /** <code>PROJECT_ENTERED_REVIEW</code>. The project's state was set to Under Review. */
    public static final int PROJECT_ENTERED_REVIEW = 5510;

    /** <code>PROJECT_ENTERED_REJECTED</code>. The project's state was set to Rejected. */
    public static final int PROJECT_ENTERED_REJECTED = 5520;

    /** <code>PROJECT_ENTERED_SYNDICATING</code>. The project's state was set to Syndicating. */
    public static final int PROJECT_ENTERED_SYNDICATING = 5530;

    /** <code>PROJECT_ENTERED_PENDING</code>. The project's state was set to Published Pending. */
    public static final int PROJECT_ENTERED_PENDING = 5540;

    /** <code>PROJECT_ENTERED_PUBLISHING</code>. The project's state was set to Publishing. */
    public static final int PROJECT_ENTERED_PUBLISHING = 5550;

    /** <code>PROJECT_ENTERED_PUBLISHED</code>. The project's state was set to Published. */
    public static final int PROJECT_ENTERED_PUBLISHED = 5560;

    /** <code>PROJECT_ENTERED_PUBLISH_FAILED</code>. The project's state was set to Publish Failed. */
    public static final int PROJECT_ENTERED_PUBLISH_FAILED = 5570;

    /** <code>PROJECT_PUBLISHED_STATE</code>. The results of publishing the project are indicated by this message. The message indicates whether the publish operation succeeded or failed as well as the time the project was published. */
    public static final int PROJECT_PUBLISHED_STATE = 5600;

    
    /** <code>PROJECT_SUBMITTED_FOR_REVIEW</code>. The project has been submitted for reviewing. The message indicates the user ID on behalf of which the project was submitted for review, if applicable. */
    public static final int PROJECT_SUBMITTED_FOR_REVIEW = 5700;

    /** <code>PROJECT_WITHDRAWN_FROM_REVIEW</code>. The project has been withdrawn from review. The message indicates the user ID on behalf of which the project was withdrawn from review, if applicable. */
    public static final int PROJECT_WITHDRAWN_FROM_REVIEW = 5750;

    /** <code>PROJECT_APPROVED</code>. The project has been approved. The message indicates the user ID on behalf of which the project was approved, if applicable. */
    public static final int PROJECT_APPROVED = 5800;
    /** <code>PROJECT_REJECTED</code>. The project has been rejected. The message indicates the user ID on behalf of which the project was rejected, if applicable. */
    public static final int PROJECT_REJECTED = 5850;

    
    /** <code>PROJECT_APPROVAL_WITHDRAWN</code>. The project approval has been withdrawn. The message indicates the user ID on behalf of which the project approval was withdrawn, if applicable. */
    public static final int PROJECT_APPROVAL_WITHDRAWN = 5900;

    
    /** <code>COMMENT_DRAFT_CANCELED</code>. User canceled a draft out of the Document's draft folder. */
    public static final int COMMENT_DRAFT_CANCELED = 10100;

    /** <code>COMMENT_DRAFT_CREATED</code>. User created a draft into the Document's draft folder. */
    public static final int COMMENT_DRAFT_CREATED = 10200;

    
    /** <code>COMMENT_WORKFLOW_APPROVED</code>. Executed the last stage in a workflow process. */
    public static final int COMMENT_WORKFLOW_APPROVED = 10300;

    /** <code>COMMENT_WORKFLOW_REJECTED</code>. A workflow process has been rejected. */    
    public static final int COMMENT_WORKFLOW_REJECTED = 10400;

    /** <code>COMMENT_WORKFLOW_PUBLISHED</code>. The Document was put into published state. */
    public static final int COMMENT_WORKFLOW_PUBLISHED = 10500;

    /** <code>COMMENT_WORKFLOW_NEXT_STAGE</code>. Executed a stage in a workflow process. */
    public static final int COMMENT_WORKFLOW_NEXT_STAGE = 10600;

    /** <code>COMMENT_WORKFLOW_PREVIOUS_STAGE</code>. Ran previous stage in a workflow process. */    
    public static final int COMMENT_WORKFLOW_PREVIOUS_STAGE = 10700;

    /** <code>COMMENT_WORKFLOW_PROCESS_NOW</code>. Executed current stage in a workflow process. */    
    public static final int COMMENT_WORKFLOW_PROCESS_NOW = 10800;

    /** <code>COMMENT_WORKFLOW_RESTARTED</code>. A workflow process has been restarted. */
    public static final int COMMENT_WORKFLOW_RESTARTED = 10900;


    /** <code>API_FREE_FORM_MESSAGE</code>. This type is used when a comment is added by a user or by an API call. */
    public static final int API_FREE_FORM_MESSAGE = 11100;

    /** <code>COMMENT_PROJECT_SUBMITTED_FOR_REVIEW</code>. The user has submitted the project for reviewing. The user's comments are indicated by this message. */
    public static final int COMMENT_PROJECT_SUBMITTED_FOR_REVIEW = 11200;
    
    /** <code>COMMENT_PROJECT_WITHDRAWN_FROM_REVIEW</code>. The user has withdrawn the project from review. The user's comments are indicated by this message. */
    public static final int COMMENT_PROJECT_WITHDRAWN_FROM_REVIEW = 11300;

    /** <code>COMMENT_PROJECT_APPROVAL_WITHDRAWN</code>. The user has withdrawn the project approval. The user's comments are indicated by this message. */
    public static final int COMMENT_PROJECT_APPROVAL_WITHDRAWN = 11600;

    /** <code>COMMENT_PROJECT_PUBLISHED</code>. The user has published the project or results of publishing it indicated by this message. The user's comments are indicated as well. */
    public static final int COMMENT_PROJECT_PUBLISHED = 11800;


    /** <code>HISTORY_ENTRIES_REMOVED</code>. An API call has removed history log entries. The message specifies the document(s) in which the entries were removed and the number of the removed entries. */
    public static final int HISTORY_ENTRIES_REMOVED = 20100;
    
}
