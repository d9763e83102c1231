package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityControl;
import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.security.AccessContext;
import com.aptrix.pluto.workflow.Workflow;
import com.aptrix.pluto.workflow.WorkflowControl;
import com.aptrix.pluto.workflow.actions.ActionTracker;
import com.aptrix.pluto.workflow.actions.CustomAction;
import com.aptrix.pluto.workflow.actions.CustomActionDelegate;
import com.aptrix.pluto.workflow.actions.CustomActionDelegateResult;
import com.aptrix.pluto.workflow.actions.CustomActionFailedException;
import com.aptrix.pluto.workflow.actions.CustomActionRolledBackException;
import com.aptrix.pluto.workflow.stages.WorkflowStage;
import com.aptrix.util.AptrixException;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowAction;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.Directive;
import com.ibm.workplace.wcm.api.custom.Directives;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handles Custom Workflow Actions for documents and components.
 */
class CustomActionDelegateImpl implements CustomActionDelegate
{
    private static final Logger s_log = WCMLogger.getLogger( CustomActionDelegateImpl.class );


    /**
     *  Returns the execution date of the action.
     */
    public Date getDate(CustomAction p_action, Controllable p_target)
    {
        CodeIntegrityUtils.checkNotNull("p_action", p_action);
        CodeIntegrityUtils.checkNotNull("p_target", p_target);

        Date date = null;

        // A failure to wrap the target or to find the action never escapes; the date falls back to
        // DATE_EXECUTE_NOW, so this method always returns a non-null date.
        try
        {
            Document document = createDocument(p_target);
            CustomWorkflowAction customWorkflowAction = getAction(p_action, document);

            try
            {
                // Throwable is caught because this calls into custom code, which may throw Errors
                // as well as exceptions. The date then stays null and the check below replaces it.
                date = customWorkflowAction.getExecuteDate(document);
            }
            catch (Throwable t)
            {
                // If a custom action throws an exception, simply log the
                // exception. Allow processing to continue.
                if (s_log.isLoggable(Level.WARNING))
                    s_log.log(Level.WARNING, t.getMessage(), t);
            }

            // Reached both when the custom action returns null and when it threw above.
            if (date == null)
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("Null date returned.  Setting getDate to CustomWorkflowAction.DATE_EXECUTE_NOW.");
                date = CustomWorkflowAction.DATE_EXECUTE_NOW;
            }
        }
        catch (WCMException e)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Unable to create Document", e);

            date = CustomWorkflowAction.DATE_EXECUTE_NOW;
        }
        catch (CustomActionFailedException e)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Custom workflow action was not found.  Setting getDate to CustomWorkflowAction.DATE_EXECUTE_NOW.", e);

            date = CustomWorkflowAction.DATE_EXECUTE_NOW;
        }

        return date;
    }


    /**
     * Executes a custom workflow action.
     */
    public CustomActionDelegateResult doExecute(CustomAction p_action, Controllable p_target) throws AptrixException
    {
        CodeIntegrityUtils.checkNotNull("p_action", p_action);
        CodeIntegrityUtils.checkNotNull("p_target", p_target);

        Document document = null;

        try
        {
            // Unlike getDate, a wrapping failure here is fatal and is rethrown as
            // CustomActionFailedException with the factory and action names.
            document = createDocument(p_target);
        }
        catch (WCMException e)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Unable to create Document", e);

            throw new CustomActionFailedException( p_action.getFactoryName(), p_action.getActionName(), e );
        }

        // Throws CustomActionFailedException when the factory is not registered or yields no
        // action, so customWorkflowAction is never null below.
        CustomWorkflowAction customWorkflowAction = getAction(p_action, document);

        CustomWorkflowActionResult actionResult = null;
        try
        {
            // Anything the custom code throws, including Errors, is logged at WARNING and wrapped,
            // so callers only see CustomActionFailedException.
            actionResult = customWorkflowAction.execute(document);
        }
        catch (Throwable t)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.log(Level.WARNING, t.getMessage(), t);

            throw new CustomActionFailedException( p_action.getFactoryName(), p_action.getActionName(), t );
        }

        // A null actionResult is not checked here; processActionResult turns it into a failure.
        CustomActionDelegateResult delegateResult = processActionResult(p_action, actionResult, p_target,  p_action.getFactoryName(), p_action.getActionName());
        return delegateResult;
    }

    /* *******************************
     * Helper methods
     * ******************************* */

    /**
     * Performs the directive included in the action result.
     *
     * @param p_action the custom action.
     * @param p_actionResult the action result object.
     * @param p_modifiedControllable the controllable that was modified by the
     *        custom workflow action.
     * @param p_factoryName the factory name
     * @param p_actionName the action name
     * @return a custom action delegate result
     * @throws CustomActionFailedException if there is an error processing the
     *         action result
     * @throws AptrixException if there is an error processing the
     *         action result
     */
    private CustomActionDelegateResult processActionResult(CustomAction p_action, CustomWorkflowActionResult p_actionResult,
        Controllable p_modifiedControllable, String p_factoryName, String p_actionName)
      throws CustomActionFailedException, AptrixException
    {
        // A missing result counts as a failed action, never as an implicit CONTINUE.
        if (p_actionResult == null)
        {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                                    "ERROR_CUSTOM_ACTION_DID_NOT_RETURN_RESULT_2",
                                                                    new Object[] {p_actionName, p_factoryName});
            throw new CustomActionFailedException(p_factoryName, p_actionName, message);
        }

        // Set when no further actions should be performed on the
        // document/component.
        boolean stopFurtherActions = false;

        // This may be replaced by the instance returned from a workflow service call, and that
        // instance is what the returned result carries.
        Controllable controllable = p_modifiedControllable;

        WorkflowControl wfControl = (WorkflowControl)controllable.getControl(WorkflowControl.class);

        Directive actionDirective = p_actionResult.getDirective();

        // If workflow has changed, stop processing additional actions and
        // re-initialize the workflow.
        if (wfControl.isWorkflowChanged())
        {
            if (s_log.isLoggable( Level.FINE ))
                s_log.log( Level.FINE, "Workflow changed, re-initializing new workflow ..." );

            // The flag is cleared before the save notification so the change is handled once, not
            // again on the next action result.
            wfControl.setWorkflowChanged(false);
            wfControl.setInitialisedState(0);
            wfControl.notifySave(controllable);

            // All further actions should be skipped.
            stopFurtherActions = true;
        }
        else if (Directives.CONTINUE.equals(actionDirective))
        {
            // Continue to next action
            if (s_log.isLoggable( Level.FINE ))
                s_log.log( Level.FINE, "Received CONTINUE directive from custom action " + p_actionName );

            stopFurtherActions = false;
        }
        else if (Directives.ROLLBACK_DOCUMENT.equals(actionDirective))
        {
            // Roll back the action
            // Throws an exception which triggers rollback and aborts processing
            if (s_log.isLoggable( Level.FINE ))
                s_log.log( Level.FINE, "Received ROLLBACK_DOCUMENT directive from custom action " + p_actionName );

            // The custom action's own message is included, so the reason for the rollback reaches
            // the exception text.
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                                    "CUSTOM_CODE_ROLLBACK_3",
                                                                    new Object[] {p_actionName, p_factoryName, p_actionResult.getMessage()});

            // Rollback is signalled only by this exception. No result object is returned on this
            // path.
            throw new CustomActionRolledBackException(p_factoryName, p_actionName, message);
        }
        else if (Directives.STOP.equals(actionDirective))
        {
            // Stop processing further actions
            if (s_log.isLoggable( Level.FINE ))
                s_log.log( Level.FINE, "Received STOP directive from custom action " + p_actionName );

            stopFurtherActions = true;
        }
        else if (Directives.NEXT_WORKFLOW_STAGE.equals(actionDirective))
        {
            // Move on to the next stage
            if (s_log.isLoggable( Level.FINE ))
                s_log.log( Level.FINE, "Received NEXT_WORKFLOW_STAGE directive from custom action " + p_actionName );

            // Further actions stop even when no move happens, either because there is no next
            // stage or because the workflow control is missing.
            stopFurtherActions = true;

            WorkflowControl workflowControl = (WorkflowControl)controllable.getControl(WorkflowControl.class);

            if (workflowControl != null)
            {
                Workflow workflow = workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                WorkflowStage currentStage = workflowControl.getCurrentStage(AccessContext.SYSTEM_ACCESS);
                // Only the first destination stage is used when the definition lists several. For
                // example, with stages [Review, Publish] the document moves to Review.
                List stages = workflow.getWorkflowDefinition().getDestinationStages(AccessContext.SYSTEM_ACCESS, currentStage);
                if (!stages.isEmpty())
                {
                    // Transfer the first stage
                    WorkflowStage nextStage = (WorkflowStage)stages.get(0);
                    controllable = ServiceManager.getWorkflowService().docNextStage(AccessContext.SYSTEM_ACCESS, controllable, nextStage);
                }
                else
                {
                    if (s_log.isLoggable( Level.WARNING ))
                        s_log.log( Level.WARNING,
                                   ResourceBundleUtils.getFormattedString(  "com.ibm.workplace.wcm.api.api",
                                                                            "DIRECTIVE_NEXT_STAGE_NO_MORE_STAGES_3",
                                                                            new Object[] {controllable.getName(), p_actionName, p_factoryName}));
                }

            }
        }
        else if (Directives.RESTART_WORKFLOW.equals(actionDirective))
        {
            // Restart workflow
            if (s_log.isLoggable( Level.FINE ))
                s_log.log( Level.FINE, "Received RESTART_WORKFLOW directive from custom action " + p_actionName );

            stopFurtherActions = true;

            // Restart is skipped, with a WARNING, for drafts, for documents already in the start
            // stage, and for documents with children. A missing workflow control is logged only at
            // FINE.
            if (!controllable.isDraft())
            {
                WorkflowControl workflowControl = (WorkflowControl)controllable.getControl(WorkflowControl.class);

                if (workflowControl != null)
                {
                    Workflow workflow = workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                    IdentityReference startId = workflow.getWorkflowDefinition().getStartReference();

                    // Comparing the current stage reference to the start reference avoids
                    // restarting a workflow that is already at its beginning.
                    if (!workflowControl.getCurrentStageReference().equals(startId))
                    {
                        boolean hasChildren = ServiceManager.getContentService().hasChildren(controllable.extractReference());

                        // Restarting is skipped if it would orphan the children.
                        if (!hasChildren)
                        {
                            controllable = ServiceManager.getWorkflowService().docRestart(AccessContext.SYSTEM_ACCESS, controllable, null);
                        }
                        else
                        {
                            s_log.log( Level.WARNING,
                                       ResourceBundleUtils.getFormattedString(  "com.ibm.workplace.wcm.api.api",
                                                                                "DIRECTIVE_RESTART_HAS_CHILDREN_3",
                                                                                new Object[] {controllable.getName(), p_actionName, p_factoryName}));
                        }
                    }
                    else
                    {
                        s_log.log( Level.WARNING,
                                   ResourceBundleUtils.getFormattedString(  "com.ibm.workplace.wcm.api.api",
                                                                            "DIRECTIVE_RESTART_FIRST_STAGE_3",
                                                                            new Object[] {controllable.getName(), p_actionName, p_factoryName}));
                    }
                }
                else
                {
                    if (s_log.isLoggable( Level.FINE ))
                        s_log.log( Level.FINE, "Missing workflow control." );
                }

            }
            else
            {
                s_log.log( Level.WARNING,
                           ResourceBundleUtils.getFormattedString(  "com.ibm.workplace.wcm.api.api",
                                                                    "DIRECTIVE_RESTART_DRAFT_3",
                                                                    new Object[] {controllable.getName(), p_actionName, p_factoryName}));
            }

        }
        else if (Directives.CREATE_DRAFT.equals(actionDirective))
        {
            // Create a draft
            if (s_log.isLoggable( Level.FINE ))
                s_log.log( Level.FINE, "Received CREATE_DRAFT directive from custom action " + p_actionName );

            stopFurtherActions = true;

            // Only non-drafts get a draft. When the workflow control is missing, nothing is queued
            // and nothing is logged.
            if (!controllable.isDraft())
            {
                WorkflowControl workflowControl = (WorkflowControl)controllable.getControl(WorkflowControl.class);

                if (workflowControl != null)
                {
                    ActionTracker actionTracker = workflowControl.getActionTracker();

                    // The draft is created later, when the secondary pending
                    // actions are run.
                    actionTracker.addToSecondaryPendingActions(new CreateDraftTask(controllable,
                                                                                   p_action.extractReference()));
                }
            }
            else
            {
                if (s_log.isLoggable( Level.WARNING ))
                    s_log.log( Level.WARNING,
                               ResourceBundleUtils.getFormattedString(  "com.ibm.workplace.wcm.api.api",
                                                                        "DIRECTIVE_CREATE_DRAFT_ALREADY_DRAFT_3",
                                                                        new Object[] {controllable.getName(), p_actionName, p_factoryName}));
            }
        }
        else if (Directives.DECLINE.equals(actionDirective))
        {
            // Decline the draft
            if (s_log.isLoggable( Level.FINE ))
                s_log.log( Level.FINE, "Received DECLINE directive from custom action " + p_actionName );

            stopFurtherActions = true;

            // Decline applies only to drafts that have moved past the start stage. A draft still
            // in the first stage, or a non-draft, is left unchanged with a WARNING.
            if (controllable.isDraft())
            {
                WorkflowControl workflowControl = (WorkflowControl)controllable.getControl(WorkflowControl.class);

                if (workflowControl != null)
                {
                    Workflow workflow = workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                    IdentityReference startId = workflow.getWorkflowDefinition().getStartReference();

                    if (!workflowControl.getCurrentStageReference().equals(startId))
                    {
                        controllable = ServiceManager.getWorkflowService().docDecline(AccessContext.SYSTEM_ACCESS, controllable);
                    }
                    else
                    {
                        if (s_log.isLoggable( Level.WARNING ))
                            s_log.log( Level.WARNING,
                                       ResourceBundleUtils.getFormattedString(  "com.ibm.workplace.wcm.api.api",
                                                                                "DIRECTIVE_DECLINE_FIRST_STAGE_3",
                                                                                new Object[] {controllable.getName(), p_actionName, p_factoryName}));
                    }
                }
                else
                {
                    if (s_log.isLoggable( Level.FINE ))
                        s_log.log( Level.FINE, "Missing workflow control." );
                }
            }
            else
            {
                if (s_log.isLoggable( Level.WARNING ))
                    s_log.log( Level.WARNING,
                               ResourceBundleUtils.getFormattedString(  "com.ibm.workplace.wcm.api.api",
                                                                        "DIRECTIVE_DECLINE_NON_DRAFT_3",
                                                                        new Object[] {controllable.getName(), p_actionName, p_factoryName}));
            }
        }

        // A directive matching no branch, including null, falls through with stopFurtherActions
        // false, just like CONTINUE. The message is passed through from the custom action
        // unchanged.
        return new CustomActionDelegateResult(controllable,
                                              3,
                                              p_actionResult.getMessage(),
                                              stopFurtherActions);
    }


    /**
     * Wraps the controllable through the system workspace. For hierarchical documents it also sets
     * the parent id, so custom code can read a parent for content that was newly created or moved.
     */
    private Document createDocument(Controllable p_controllable) throws WCMException
    {
        WCM_Workspace workspace = (WCM_Workspace)WCM_API.getRepository().getSystemWorkspace();
        Document document = workspace.createControllableWrapper(p_controllable, false);

        // If the document is hierarchical, prime its parent id.
        if (document instanceof WCM_Hierarchical)
        {
            IdentityControl identityControl = (IdentityControl)p_controllable.getControl(IdentityControl.class);

            // Without an IdentityControl the parent id is left as the wrapper set it.
            if (identityControl != null)
            {
                // The key is the fixed prefix followed directly by the ID, with no separator. For
                // example, ID "abc" gives "CONTENT_SERVICE_NEW_PARENT_ID" + "abc".
                IdentityReference parentId = (IdentityReference)LocalDataManager.get("CONTENT_SERVICE_NEW_PARENT_ID" + identityControl.getID());
                WCM_Hierarchical hierarchical = (WCM_Hierarchical)document;

                if (parentId != null)
                {
                    // Set the parent doc id to the new parent
                    DocumentId parentDocId = WCM_Utils.createObjectIdFromIdentityReference(parentId, workspace);

                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "New controllable: Setting parent doc id using thread local to " + parentDocId);

                    hierarchical.setParentId(parentDocId);
                }
                else
                {
                    // Set the parent doc id to the lazy-load constant...
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "Setting parent doc id to lazy load constant");

                    // When no new parent is stored, the parent is resolved lazily rather than
                    // looked up now.
                    hierarchical.setParentId(WCM_Hierarchical.LAZY_LOAD_PARENTID);
                }
            }
        }

        return document;
    }


    private CustomWorkflowAction getAction(CustomAction p_action, Document p_target) throws CustomActionFailedException
    {
        String factoryName = p_action.getFactoryName();

        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Retrieving custom workflow action factory with factory name " + factoryName);

        // An unregistered factory name is a hard failure and reports only the factory name.
        CustomWorkflowActionFactory factory = CustomWorkflowRegistry.getInstance().getFactory( factoryName );

        if (factory == null)
        {
            // Throw an exception
            String message = ResourceBundleUtils.getFormattedString( "com.ibm.workplace.wcm.api.api",
                                                                     "ERROR_CUSTOM_FACTORY_NOT_REGISTERED_1",
                                                                     new Object[] {factoryName} );
            throw new CustomActionFailedException( factoryName, p_action.getActionName(), message );
        }

        String actionName = p_action.getActionName();
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Retrieving custom workflow with action name " + actionName);

        CustomWorkflowAction action = null;
        try
        {
            // Throwable from the factory is logged and swallowed. It is then reported through the
            // null check below with a generic message, and the original cause is not attached.
            action = factory.getAction( actionName, p_target );
        }
        catch (Throwable t)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.log(Level.WARNING, t.getMessage(), t);
        }

        if (action == null)
        {
            // Throw an exception
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                                    "ERROR_GETTING_CUSTOM_ACTION_2",
                                                                    new Object[] {actionName, factoryName});
            throw new CustomActionFailedException(factoryName, actionName, message);
        }
        return action;
    }


    /**
     * A task, queued as a secondary pending action, that creates a draft
     * of the controllable.
     */
    private static class CreateDraftTask implements Runnable
    {
        /**
         * Both values are captured when the task is queued. run() reads the workflow control from
         * this controllable at execution time.
         */
        private Controllable m_controllable = null;
        private IdentityReference m_actionIdentity = null;

        public CreateDraftTask(Controllable p_controllable, IdentityReference p_actionIdentity)
        {
            m_controllable = p_controllable;
            m_actionIdentity = p_actionIdentity;
        }

        /**
         * Order matters here. The action status is recorded and the tracker is settled and
         * persisted before the draft is created. If creation fails, the status is overwritten with
         * the failure message and persisted again. Only AptrixException is handled; other
         * exceptions propagate to whoever runs the task.
         */
        public void run()
        {
            // When the workflow control is missing, the task does nothing, including no status
            // update.
            WorkflowControl workflowControl = (WorkflowControl)m_controllable.getControl(WorkflowControl.class);
            if (workflowControl != null)
            {
                ActionTracker actionTracker = workflowControl.getActionTracker();

                // The status update is conditional because the action may no longer be tracked by
                // the time the task runs. The remaining steps run either way.
                if (actionTracker.containsAction(m_actionIdentity))
                {
                    // Update the status information for the action
                    String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                                                                   "DIRECTIVE_CREATE_DRAFT_SUCCESS");
                    actionTracker.updateStatus(m_actionIdentity, 3, message);
                }
                else
                {
                    if (s_log.isLoggable(Level.FINE))
                        s_log.log(Level.FINE, "Unable to find m_actionIdentity in action tracker.");
                }

                // Cancel any active actions
                actionTracker.cancelActiveActions();

                // Execute any pending actions
                actionTracker.executePendingActions();

                // Update the action tracker
                InternalContentService intContentService = (InternalContentService)ServiceManager.getContentService();
                // The tracker is persisted before createDraft, so its success status is already
                // stored if draft creation then fails.
                intContentService.updateActionTracker( m_controllable.extractReference(), actionTracker, m_controllable.isDraft() );

                try
                {
                    ServiceManager.getWorkflowService().createDraft(AccessContext.SYSTEM_ACCESS, m_controllable);
                }
                catch (AptrixException e)
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                                                "DIRECTIVE_CREATE_DRAFT_CANT_CREATE_1",
                                                                                new Object[] {m_controllable.getName() });

                        s_log.log(Level.WARNING, message, e);
                    }

                    // The failure status is written only if the action is still tracked. Otherwise
                    // the failure appears only in the WARNING log.
                    if (actionTracker.containsAction(m_actionIdentity))
                    {
                        // Update the status information for the action
                        String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                                                                       "DIRECTIVE_CREATE_DRAFT_FAILED");
                        actionTracker.updateStatus(m_actionIdentity, 3, message);

                        intContentService.updateActionTracker( m_controllable.extractReference(), actionTracker, m_controllable.isDraft() );
                    }

                }
            }
        }
    }


}
