package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.log.Logger;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.security.AccessContext;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.pluto.security.SecurityControl;
import com.aptrix.pluto.workflow.WorkflowControl;
import com.aptrix.pluto.workflow.WorkflowDocumentFields;
import com.aptrix.pluto.workflow.WorkflowNetwork;
import com.aptrix.pluto.workflow.stages.WorkflowPermission;
import com.aptrix.util.AptrixException;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WCMIllegalStateException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.presence.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class WCM_APIWorkflowService
{
	/**
	 * Class lookup cached in workflowServiceClass. classForName turns a failed lookup into an
	 * Error, so a wrong class name fails class initialization rather than giving the logger a null
	 * class.
	 */
	private static Logger s_log = new Logger((WCM_APIWorkflowService.workflowServiceClass == null ? (WCM_APIWorkflowService.workflowServiceClass = classForName("com.ibm.workplace.wcm.api.WCM_APIWorkflowService")) : WCM_APIWorkflowService.workflowServiceClass));
	/**
	 * This field has no initializer on purpose. The s_log initializer above runs first and stores
	 * the class here, and an explicit "= null" would run afterwards and clear that cached value.
	 */
	static Class workflowServiceClass;
	/**
	 * Create a draft
	 * 
	 * @param p_controllableWrapper
	 *            the controallable object
	 * @param p_workspace
	 *            the workspce
	 * @return the new controllable
	 * @throws AuthorisationException
	 * @throws WorkflowNotFoundException
	 * @throws AptrixException
	 */
	static Controllable createDraft(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace) throws AuthorisationException, WorkflowNotFoundException, AptrixException
	{
		Controllable newDoc = null;
		try
		{
			// Every method logs in inside the try block. The finally logout therefore runs on
			// every exit, even when the login itself threw.
			WCM_Utils.doJCRLogin(p_workspace);
			WorkflowControl control = p_controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new WorkflowNotFoundException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			// A draft is created with the approve context.
			newDoc = ServiceManager.getWorkflowService().createDraft(p_workspace.getApproveAccessContext(), p_controllableWrapper.getControllable());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
		return newDoc;
	}

	/**
	 * Cancels a repository draft. The document is deleted.
	 * 
	 * @param p_controllableWrapper
	 *            the controllable object
	 * @param p_workspace
	 *            the workspace
	 * @return The previous live object.
	 * @throws AuthorisationException
	 * @throws WorkflowNotFoundException
	 * @throws AptrixException
	 */
	static Controllable cancelDraft(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace) throws AuthorisationException, WorkflowNotFoundException, AptrixException
	{
		Controllable doc = null;
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			WorkflowControl control = p_controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new WorkflowNotFoundException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			// Cancelling uses the delete context, because the draft document is deleted.
			doc = ServiceManager.getWorkflowService().cancelDraft(p_workspace.getDeleteAccessContext(), p_controllableWrapper.getControllable());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
		return doc;
	}

	/**
	 * Restarts the workflow for a document.
	 * 
	 * @param p_workspace
	 *            the workspace
	 * @param p_controllableWrapper
	 *            the controllable object
	 * @throws AuthorisationException
	 * @throws WorkflowNotFoundException
	 * @throws AptrixException
	 * @throws IllegalTypeChangeException
	 */
	static void restart(WCM_Workspace p_workspace, WCM_ControllableWrapper p_controllableWrapper) throws AuthorisationException, WorkflowNotFoundException, AptrixException, IllegalTypeChangeException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			WorkflowControl control = p_controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new WorkflowNotFoundException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			AccessContext ac = p_workspace.getApproveAccessContext();
			PrincipalInformation pi = ac.getAccessor();
			Controllable updated = ServiceManager.getWorkflowService().restart(ac, p_controllableWrapper.getControllable(), pi);
			// The document type is taken from the runtime class of the returned controllable. This
			// keeps the wrapper's type in step with the object the restart returned.
			p_controllableWrapper.setControllable(updated, WCM_DocumentType.getTypeForControllableClass(((Object) updated).getClass()));
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

	/**
	 * Declines a workflow document and returns to the start stage
	 * 
	 * @param p_workspace
	 *            the workspace
	 * @param p_controllableWrapper
	 *            the controllable object
	 * @throws AuthorisationException
	 * @throws WorkflowNotFoundException
	 * @throws AptrixException
	 * @throws WCMIllegalStateException
	 *             if the document is not a draft, the document is already at
	 *             the start stage, or the reference to the workflow is not
	 *             obtainable
	 */
	static void decline(WCM_Workspace p_workspace, WCM_ControllableWrapper p_controllableWrapper) throws AuthorisationException, WorkflowNotFoundException, AptrixException
	{
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			WorkflowControl control = p_controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new WorkflowNotFoundException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			// The null check on the workflow must stay first. The later clauses call
			// getWorkflow(...).getWorkflowDefinition(), and short-circuiting keeps them from
			// running on a null workflow. The checks use SYSTEM_ACCESS, so they do not depend on
			// the caller's read rights. Only the decline call itself uses the caller's approve
			// context.
			if (control.getWorkflow(AccessContext.SYSTEM_ACCESS) == null || !control.isDraft() || control.getCurrentStage(AccessContext.SYSTEM_ACCESS).extractReference().equals(control.getWorkflow(AccessContext.SYSTEM_ACCESS).getWorkflowDefinition().getStartReference()))
				throw new WCMIllegalStateException();
			else
				ServiceManager.getWorkflowService().decline(p_workspace.getApproveAccessContext(), p_controllableWrapper.getControllable());
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

	/**
	 * Progresses the workflow to the next stage. Uses the first destination
	 * stage of the current stage.
	 * 
	 * @param p_controllableWrapper
	 *            the controllable object
	 * @param p_workspace
	 *            the workspace
	 * @param p_runExitActions
	 *            whether to run exit actions
	 * @param p_runEntryActions
	 *            whether to run the entry actions
	 * @throws AuthorisationException
	 * @throws OperationFailedException
	 * @throws NoMoreWorkflowStagesException
	 * @throws IllegalTypeChangeException
	 * @throws AptrixException
	 */
	static void nextStage(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace, boolean p_runExitActions, boolean p_runEntryActions) throws AuthorisationException, OperationFailedException, NoMoreWorkflowStagesException, IllegalTypeChangeException, AptrixException
	{
		com.aptrix.pluto.workflow.stages.WorkflowStage nextStage = null;
		try
		{
			WCM_Utils.doJCRLogin(p_workspace);
			WorkflowControl control = p_controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new OperationFailedException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			com.aptrix.pluto.workflow.Workflow workflow = control.getWorkflow(p_workspace.getReadAccessContext());
			if (workflow == null)
				throw new OperationFailedException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_REF_NULL"));
			// Stages are looked up with the read context, but the move is made with the approve
			// context. A caller needs both rights.
			List stages = workflow.getWorkflowDefinition().getDestinationStages(p_workspace.getReadAccessContext(), control.getCurrentStage(p_workspace.getReadAccessContext()));
			if (stages.size() == 0)
				throw new NoMoreWorkflowStagesException();
			// Only the first destination is used, even when the current stage has several.
			nextStage = (com.aptrix.pluto.workflow.stages.WorkflowStage) stages.get(0);
			Controllable newControllable = ServiceManager.getWorkflowService().nextStage(p_workspace.getApproveAccessContext(), p_controllableWrapper.getControllable(), nextStage, null, p_runExitActions, p_runEntryActions);
			// If no controllable is returned, the wrapper keeps its current one.
			if (newControllable != null)
				p_controllableWrapper.setControllable(newControllable, WCM_DocumentType.getTypeForControllableClass(((Object) newControllable).getClass()));
		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}
	}

	/**
	 * Sets the workflow for a document. If the Live date is not set the
	 * current date will be set.
	 * 
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 * @param workflowId
	 *            WCMId of workflow
	 * @param p_maintainCurrentStage
	 *            whether to maintain the current stage on the new workflow
	 * @return whether the document was previously a draft
	 * @throws WorkflowNotFoundException
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws ItemNotFoundException
	 */
	static boolean setWorkflow(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper, DocumentId workflowId, boolean p_maintainCurrentStage) throws WorkflowNotFoundException, AuthorisationException, RepositoryException, ItemNotFoundException
	{
		boolean previouslyDraft;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			WorkflowControl control = controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new WorkflowNotFoundException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			WorkflowDocumentFields workflowDocumentFields = control.getDocumentFields();
			// The live date is filled in before the workflow is looked up or applied. If either
			// step throws, the default date is still set on the fields.
			Date liveDate = workflowDocumentFields.getDate("Live Date");
			if (liveDate == null)
				workflowDocumentFields.setDate("Live Date", new Date());
			// Captured before setWorkflow is called, so the result reports the draft state as it
			// was before the change.
			previouslyDraft = control.isDraft();
			// Only WCM_DocumentId is accepted. Any other DocumentId implementation fails here with
			// a ClassCastException.
			WCM_DocumentId wcmId = (WCM_DocumentId) workflowId;
			// The id must name a workflow item. Any other item type fails this cast.
			com.aptrix.pluto.workflow.Workflow workflow = (com.aptrix.pluto.workflow.Workflow) (Object) ServiceManager.getContentService().get(workspace.getReadAccessContext(), wcmId.getIdentityReference());
			ServiceManager.getWorkflowService().setWorkflow(controllableWrapper.getControllable(), workflow, p_maintainCurrentStage);
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return previouslyDraft;
	}

	/**
	 * Returns the ID of the workflow applied to a document.
	 * 
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 * @return The ID of the workflow which has been applied to this object
	 * @throws AuthorizationException
	 * @throws PropertyRetrievalException
	 */
	static DocumentId getWorkflowId(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) throws AuthorizationException, PropertyRetrievalException
	{
		DocumentId wcmID = null;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			WorkflowControl control = controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new PropertyRetrievalException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			IdentityReference idRef = control.getWorkflowReference();
			if (idRef == null)
				throw new PropertyRetrievalException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_INVALID_WORKFLOW_REF"));
			try
			{
				// A null id means the reference exists but the workspace user may not see it. That
				// case is reported as the API's AuthorizationException, which wraps the internal
				// AuthorisationException.
				wcmID = WCM_Utils.createAuthorisedObjectIdFromIdentityReference(idRef, workspace);
				if (wcmID == null)
				{
					AuthorisationException ae = new AuthorisationException(workspace.getAPIAccessContext(), idRef);
					throw new AuthorizationException(ae.getMessage(), ae);
				}
			}
			catch (RepositoryException e)
			{
				// Repository failures are reported as a property retrieval failure, keeping the
				// original as the cause.
				throw new PropertyRetrievalException(e.getMessage(), e);
			}
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return wcmID;
	}

	/**
	 * Gets the current stage of the workflow that a document is at.
	 * 
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 * @return The Document ID of the current workflow stage.
	 * @throws AuthorizationException
	 * @throws PropertyRetrievalException
	 */
	static DocumentId getWorkflowStageId(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) throws AuthorizationException, PropertyRetrievalException
	{
		DocumentId id = null;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			WorkflowControl control = controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new PropertyRetrievalException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			IdentityReference idRef = control.getCurrentStageReference();
			if (idRef == null)
				throw new PropertyRetrievalException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_INVALID_STAGE_REF"));
			try
			{
				// Same authorisation handling as getWorkflowId, applied to the current stage
				// reference.
				id = WCM_Utils.createAuthorisedObjectIdFromIdentityReference(idRef, workspace);
				if (id == null)
				{
					AuthorisationException ae = new AuthorisationException(workspace.getAPIAccessContext(), idRef);
					throw new AuthorizationException(ae.getMessage(), ae);
				}
			}
			catch (RepositoryException rre)
			{
				throw new PropertyRetrievalException(rre.getMessage(), rre);
			}
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return id;
	}

	/**
	 * Returns the set of approvers that have approval authority for a
	 * document, or null if no workflow permission is set.
	 * 
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 * @return the effective approvers of the document's workflow permission
	 * @throws PropertyRetrievalException
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws ItemNotFoundException
	 */
	static Set getCurrentApprovers(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) throws PropertyRetrievalException, AuthorisationException, RepositoryException, ItemNotFoundException
	{
		Set approvers = null;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			WorkflowControl control = controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new PropertyRetrievalException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			// A missing permission gives a null result, not an empty set.
			WorkflowPermission permission = (WorkflowPermission) controllableWrapper.getSecurityControl().getPermission("WORKFLOW_SECURITY_GLOBAL_KEY");
			if (permission != null)
				approvers = permission.getEffectiveApproveAccess();
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return approvers;
	}

	/**
	 * Checks whether the supplied principal has approver authority for the
	 * current workflow stage.
	 * 
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 * @param principalInformation
	 *            the principal person
	 * @return whether the principal has approver rights
	 */
	static boolean hasApproverAccess(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper, PrincipalInformation principalInformation)
	{
		boolean isApprover = false;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			// The context is built for the given principal, not for the workspace user, so this
			// answers for any principal. There is no null check on the workflow control here,
			// unlike the other methods.
			AccessContext approverContext = new AccessContext(principalInformation, 1001);
			WorkflowControl workflowControl = controllableWrapper.getWorkflowControl();
			isApprover = workflowControl.canApprove(controllableWrapper.getControllable(), approverContext);
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return isApprover;
	}

	/**
	 * Add approvers to a workflow document.
	 * 
	 * @param approvers
	 *            the names of the approvers
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 */
	static void addApprovers(String[] approvers, WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper)
	{
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			List approverList;
			// Approver names are read as distinguished names or common names, depending on the
			// workspace setting.
			if (workspace.isDistinguishedNamesUsed())
				approverList = WCM_Utils.distinguishedNameToPrincipalInformation(approvers);
			else
				approverList = WCM_Utils.commonNameToPrincipalInformation(approvers);
			SecurityControl control = controllableWrapper.getSecurityControl();
			WorkflowControl workflowControl = controllableWrapper.getWorkflowControl();
			// Nothing is changed when there is no workflow control or no name resolved to a
			// principal. The names are converted before this check, so conversion runs even when
			// the call does nothing.
			if (workflowControl == null || approverList == null || approverList.size() <= 0)
				return;
			WorkflowPermission permission = (WorkflowPermission) control.getPermission("WORKFLOW_SECURITY_GLOBAL_KEY");
			if (permission == null)
				permission = new WorkflowPermission();
			for (Iterator iterator = approverList.iterator(); iterator.hasNext();)
			{
				PrincipalInformation principal = (PrincipalInformation) iterator.next();
				permission.addApprove(principal);
				// A principal who has already approved is given approve rights but is not put back
				// on the required list. This keeps an earlier approval from being asked for again.
				if (!workflowControl.getApprovalReceived().contains(principal))
					workflowControl.addApprovalRequired(principal);
			}

			// The permission is written back after the loop. When no permission existed, this is
			// the only step that stores the new one on the document.
			control.putPermission("WORKFLOW_SECURITY_GLOBAL_KEY", permission);
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
	}

	/**
	 * Remove approvers from a workflow document.
	 * 
	 * @param approvers
	 *            the approvers
	 * @param workspace
	 *            the workspce
	 * @param controllableWrapper
	 *            the controllable wrapper
	 */
	static void removeApprovers(String[] approvers, WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper)
	{
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			List approverList;
			if (workspace.isDistinguishedNamesUsed())
				approverList = WCM_Utils.distinguishedNameToPrincipalInformation(approvers);
			else
				approverList = WCM_Utils.commonNameToPrincipalInformation(approvers);
			SecurityControl control = controllableWrapper.getSecurityControl();
			WorkflowControl workflowControl = controllableWrapper.getWorkflowControl();
			if (workflowControl == null || approverList == null || approverList.size() <= 0)
				return;
			WorkflowPermission permission = (WorkflowPermission) control.getPermission("WORKFLOW_SECURITY_GLOBAL_KEY");
			PrincipalInformation principal;
			// The update clause runs after each body, so every principal is also removed from the
			// approval-required list. Each principal ends up out of the permission, the received
			// list and the required list.
			for (Iterator iterator = approverList.iterator(); iterator.hasNext(); workflowControl.getApprovalRequired().remove(principal))
			{
				principal = (PrincipalInformation) iterator.next();
				if (permission != null)
					permission.removeApprove(principal);
				workflowControl.getApprovalReceived().remove(principal);
			}

			if (permission != null)
				control.putPermission("WORKFLOW_SECURITY_GLOBAL_KEY", permission);
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
	}

	/**
	 * Returns an object that contains the content item's workflow-related
	 * document fields, such as the document's live date.
	 * 
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 * @return The workflow-related document fields for this workflow document.
	 * @throws WorkflowNotFoundException
	 */
	static WorkflowDocumentFields getWorkflowDocumentFields(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) throws WorkflowNotFoundException
	{
		WorkflowDocumentFields documentFields;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			WorkflowControl control = controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new WorkflowNotFoundException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			documentFields = control.getDocumentFields();
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return documentFields;
	}

	/**
	 * Returns true if the repository item is a draft
	 * 
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 * @return whether the document is a draft
	 * @throws WorkflowNotFoundException
	 */
	static boolean isDraft(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) throws WorkflowNotFoundException
	{
		// Read straight from the controllable, with no repository login and no workflow control
		// check.
		return controllableWrapper.getControllable().isDraft();
	}

	/**
	 * Indicates whether the document is published.
	 * 
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 * @return <code>true</code> if it is a published document;
	 *         <code>false</code> otherwise.
	 * @throws WorkflowNotFoundException
	 */
	static boolean isPublished(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) throws WorkflowNotFoundException
	{
		boolean isPublished;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			WorkflowControl control = controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new WorkflowNotFoundException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			isPublished = control.isPublished();
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return isPublished;
	}

	/**
	 * Indicates whether the current workflow document is expired.
	 * 
	 * @param workspace
	 *            the workspace
	 * @param controllableWrapper
	 *            the controllable wrapper
	 * @return whether the document is expired
	 * @throws WorkflowNotFoundException
	 */
	static boolean isExpired(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) throws WorkflowNotFoundException
	{
		boolean isExpired;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			WorkflowControl control = controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new WorkflowNotFoundException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			isExpired = control.isExpired();
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return isExpired;
	}

	/**
	 * Returns the number of stages that are defined within this workflow.
	 * 
	 * @param workspace
	 *            the workspace
	 * @param workflow
	 *            the workflow
	 * @return the number of stages that are defined within this workflow.
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws ItemNotFoundException
	 */
	static int getNumStages(WCM_Workspace workspace, com.aptrix.pluto.workflow.Workflow workflow) throws AuthorisationException, RepositoryException, ItemNotFoundException
	{
		int numStages = -1;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			WorkflowNetwork network = workflow.getWorkflowDefinition();
			// The count uses SYSTEM_ACCESS, so it includes stages the caller cannot read. The
			// initial -1 is never returned, because a failure propagates instead.
			numStages = network.getAllStages(AccessContext.SYSTEM_ACCESS).size();
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return numStages;
	}

	/**
	 * Returns the list of stages that are defined within this workflow.
	 * Stages the user cannot access are skipped with a warning.
	 * 
	 * @param workspace
	 *            the workspce
	 * @param workflow
	 *            the workflow
	 * @return the ordered list of Stage Ids associated with this workflow.
	 */
	static List getOrderedStageIds(WCM_Workspace workspace, com.aptrix.pluto.workflow.Workflow workflow)
	{
		WorkflowNetwork network = null;
		List objectIdList = new ArrayList();
		List stageIdList = new ArrayList();
		IdentityReference idRef = null;
		DocumentId tempObjId = null;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			network = workflow.getWorkflowDefinition();
			stageIdList = network.getOrderedStageIds();
			// Each stage is resolved separately. A stage the caller may not read, or one that
			// fails to load, is logged and skipped, so the list can be shorter than getNumStages.
			for (Iterator iterator = stageIdList.iterator(); iterator.hasNext();)
				try
				{
					idRef = (IdentityReference) iterator.next();
					tempObjId = WCM_Utils.createAuthorisedObjectIdFromIdentityReference(idRef, workspace);
					if (tempObjId != null)
						objectIdList.add(tempObjId);
					else
						s_log.warn(1, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "AUTH_EXCEPTION_ACCESSING_OBJECT"));
				}
				catch (RepositoryException rre)
				{
					s_log.warn(1, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING"), rre);
				}

			// Returning inside the try means logout runs after the list is built.
			return objectIdList;
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
	}

	/**
	 * Indicates whether the document is a repository draft (i.e. not yet in
	 * workflow).
	 * 
	 * @param workspace
	 *            the workspce
	 * @param controllableWrapper
	 *            the controllable
	 * @return <code>true</code> if it is a repository draft;
	 *         <code>false</code> if it is a workflow draft or not a draft at
	 *         all.
	 * @throws WorkflowNotFoundException
	 */
	static boolean isRepositoryDraft(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) throws WorkflowNotFoundException
	{
		boolean isRepositoryDraft;
		try
		{
			WCM_Utils.doJCRLogin(workspace);
			WorkflowControl control = controllableWrapper.getWorkflowControl();
			if (control == null)
				throw new WorkflowNotFoundException(ResourceBundleUtils.getString("com.aptrix.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL"));
			isRepositoryDraft = control.isRepositoryDraft();
		}
		finally
		{
			WCM_Utils.doJCRLogout(workspace);
		}
		return isRepositoryDraft;
	}

	/**
	 * @see Class#forName(String)
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// An unchecked Error is thrown so that classForName can be called from the static
			// field initializer, where a checked exception is not allowed.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
