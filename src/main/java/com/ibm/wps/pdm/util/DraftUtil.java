/*
 * Manages draft copies of content items. Each draft lives in a sandbox named by the document's
 * model path, and its review workflow is a process whose name is that sandbox's id. Lookups go to
 * the sandbox service by name. Approve, reject, cancel and reviewer checks scan the current user's
 * active tasks for an ApproveChange task whose process name equals the sandbox id. Publishing
 * either commits the sandbox at once or starts a process and advances its MakeChange task. The
 * three service handles are static and shared by every method; many methods catch all exceptions,
 * trace them at debug level and return their default result.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.base.User;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMSandboxService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.services.DMWorkflowService;
import com.ibm.dm.view.DataViewContainer;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.task.api.Task;
import com.ibm.wps.pdm.PDMPortletEnvironment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DraftUtil
{
	/**
	 * Shared by all static methods; trace calls are guarded by level checks so message strings are
	 * only built when that level is on.
	 */
	protected static Log log = LogFactory.getLog(com.ibm.wps.pdm.util.DraftUtil.class);

	public static final DraftUtil INSTANCE = new DraftUtil();

	/**
	 * Resolved once when the class initializes and reused by every call, so all methods talk to
	 * the same service objects.
	 */
	private static DMSandboxService sbService = (DMSandboxService) DMServiceManager.getService(DMSandboxService.class);
	private static DMContentItemService ciService = (DMContentItemService) DMServiceManager.getService(DMContentItemService.class);
	private static DMWorkflowService wfService = (DMWorkflowService) DMServiceManager.getService(DMWorkflowService.class);

	/**
	 * Returns true while the document is still a draft, and false only after a matching
	 * ApproveChange task was approved and the sandbox committed.
	 */
	public static boolean approveDraft(ContentAPIEnvironment cEnv, ContentItem currDoc) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"approveDraft",
				TraceTypes.TRACE_TYPE_ENTRY,
				"currDoc = " + currDoc);
		}
		// The exact name lookup comes first; the fallback takes the last sandbox listed for the
		// path by queryByName.
		Sandbox sandbox = sbService.getByName(cEnv, currDoc.getModelPath());
		if(sandbox == null)
		{
			sandbox = getSandbox(cEnv, currDoc.getModelPath(), cEnv.getUser());
		}
		boolean draft = true;
		try
		{
			// Only tasks visible through this environment are seen, so a user without the
			// ApproveChange task leaves the draft untouched and gets true.
			Collection taskList = wfService.getActiveTasks(cEnv);
			Iterator taskIter = taskList.iterator();
			while(taskIter.hasNext())
			{
				Task task = (Task)taskIter.next();
				if(task.getName().equals("ApproveChange"))
				{
					if (log.isDebugEnabled())
					{
						log.trace(
							"approveDraft",
							TraceTypes.TRACE_TYPE_DEBUG,
							"sandbox = " + sandbox);
					}
					// A task belongs to this draft when its process name equals the sandbox id,
					// which is the name publishDraft gives the process when it starts it.
					if(wfService.getProcessName(cEnv, task).equals(sandbox.getId()))
					{
						// Approval runs before the commit; if approve throws, the commit is
						// skipped and the result stays true. The break stops after the first
						// matching task.
						wfService.approve(cEnv, task);
						sbService.commit(cEnv, sandbox);
						draft = false;
						break;
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any failure inside the try is only traced here, so callers see true rather than an
			// exception.
			if (log.isDebugEnabled())
			{
				log.trace(
					"approveDraft",
					TraceTypes.TRACE_TYPE_DEBUG,
					"Exception caught, exception = "+e);
				e.printStackTrace();
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"approveDraft",
				TraceTypes.TRACE_TYPE_EXIT,
				"draft = " + draft);
		}
		return draft;
	}

	/**
	 * When workflow is true, the draft's running process is cancelled first; the sandbox is then
	 * deleted whether or not a matching ApproveChange task was found.
	 */
	public static void cancelDraft(ContentAPIEnvironment cEnv, ContentItem currDoc, boolean workflow) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"cancelDraft",
				TraceTypes.TRACE_TYPE_ENTRY,
				"currDoc = " + currDoc);
		}
		try
		{
			Sandbox sandbox = sbService.getByName(cEnv, currDoc.getModelPath());
			if (log.isDebugEnabled())
			{
				log.trace(
					"cancelDraft",
					TraceTypes.TRACE_TYPE_DEBUG,
					"sandbox = " + sandbox);
			}
			if(workflow)
			{
				Collection taskList = wfService.getActiveTasks(cEnv);
				Iterator taskIter = taskList.iterator();
				while(taskIter.hasNext())
				{
					Task task = (Task)taskIter.next();
					if(task.getName().equals("ApproveChange"))
					{
						// If the name lookup gave no sandbox, getId throws here, the catch is
						// reached and nothing is deleted.
						if(wfService.getProcessName(cEnv, task).equals(sandbox.getId()))
						{
							wfService.cancelProcess(cEnv, sandbox.getId());
							break;
						}
					}
				}
			}
			// Deleting the sandbox discards the draft; any exception before this line skips it.
			sbService.delete(cEnv, sandbox);
		}
		catch(Exception e)
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"cancelDraft",
					TraceTypes.TRACE_TYPE_DEBUG,
					"Exception caught, exception = "+e);
				e.printStackTrace();
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"cancelDraft",
				TraceTypes.TRACE_TYPE_EXIT,
				"");
		}
	}

	/**
	 * True when queryByName lists at least one sandbox for the path, false for an empty list;
	 * service errors propagate to the caller.
	 */
	public static boolean doesDocumentExistInSandbox(ContentAPIEnvironment cEnv, String modelPath) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"doesDocumentExistInSandbox",
				TraceTypes.TRACE_TYPE_ENTRY,
				"cEnv = "+cEnv+", modelPath = "+modelPath);
		}
		boolean result = false;
		List sbList = sbService.queryByName(cEnv, modelPath);
		if (sbList.size() > 0)
		{
			result = true;
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"doesDocumentExistInSandbox",
				TraceTypes.TRACE_TYPE_EXIT,
				"result = "+result);
		}
		return result;
	}

	/**
	 * An item already loaded inside a sandbox carries that sandbox in its data graph, so it is
	 * read from there instead of from the service.
	 */
	public static Sandbox getOrCreateSandbox(ContentAPIEnvironment cEnv, ContentItem currDoc) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getOrCreateSandbox",
				TraceTypes.TRACE_TYPE_ENTRY,
				"cEnv = "+cEnv+", currDoc = "+currDoc);
		}
		Sandbox sandbox = null;
		if(currDoc.isInSandbox())
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"getOrCreateSandbox",
					TraceTypes.TRACE_TYPE_DEBUG,
					"document is already associated with a sandbox in the graph");
			}			
			// The root object is cast to DataViewContainer; any other type raises
			// ClassCastException, which this method does not catch.
			Object obj = 	currDoc.getDataGraph().getRootObject();
			sandbox = ((DataViewContainer)obj).getParameters().getSandbox();
		}
		else
		{
			sandbox = sbService.getByName(cEnv, currDoc.getModelPath());
			if(sandbox == null)
			{
				// A new sandbox is named by the model path, which is what the name lookups
				// elsewhere in this class rely on.
				sandbox = sbService.create(cEnv, currDoc.getModelPath());
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getOrCreateSandbox",
				TraceTypes.TRACE_TYPE_EXIT,
				"result = "+sandbox);
		}
		return sandbox;
	}

	/**
	 * Collects one content item per sandbox returned for the current user, each read from inside
	 * its own sandbox. If a lookup fails, the items gathered so far are returned.
	 */
	public static List getPrivateDrafts(ContentAPIEnvironment cEnv) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getPrivateDrafts",
				TraceTypes.TRACE_TYPE_ENTRY,
				"entry - cEnv = "+cEnv);
		}
		List contentItemList = new ArrayList();
		try
		{
			Collection sbCol = sbService.queryByUser(cEnv, cEnv.getUser());
			Iterator sbIter = sbCol.iterator();
			while(sbIter.hasNext())
			{
				Sandbox sandbox = (Sandbox)sbIter.next();
				if (log.isDebugEnabled())
				{
					log.trace(
						"getPrivateDrafts",
						TraceTypes.TRACE_TYPE_DEBUG,
						"sandbox = " + sandbox);
				}
				// The sandbox name is used as the item path because sandboxes are named by the
				// document's model path.
				Object item = ciService.getItem(cEnv, sandbox.getName(), sandbox);
				contentItemList.add(item);
			}
		}
		catch(Exception e)
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"getPrivateDrafts",
					TraceTypes.TRACE_TYPE_DEBUG,
					"Exception caught, exception = "+e);
				e.printStackTrace();
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getPrivateDrafts",
				TraceTypes.TRACE_TYPE_ENTRY,
				"exit - result = "+contentItemList);
		}
		return contentItemList;
	}

	/**
	 * Maps every active task to a sandbox by treating its process name as a sandbox id. Unlike the
	 * approval methods, it does not check the task name, so tasks of any kind contribute.
	 */
	public static List getReviewDrafts(ContentAPIEnvironment cEnv) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getReviewDrafts",
				TraceTypes.TRACE_TYPE_ENTRY,
				"cEnv = "+cEnv);
		}
		List contentItemList = new ArrayList();
		try
		{
			Collection taskList = wfService.getActiveTasks(cEnv);
			Iterator taskIter = taskList.iterator();
			while(taskIter.hasNext())
			{
				Task task = (Task)taskIter.next();
				if (log.isDebugEnabled())
				{
					log.trace(
						"getReviewDrafts",
						TraceTypes.TRACE_TYPE_DEBUG,
						"task = "+task);
					log.trace(
						"getReviewDrafts",
						TraceTypes.TRACE_TYPE_DEBUG,
						"process name = "+wfService.getProcessName(cEnv, task));
				}
				Sandbox sandbox = sbService.getById(cEnv, wfService.getProcessName(cEnv, task));
				if (log.isDebugEnabled())
				{
					log.trace(
						"getReviewDrafts",
						TraceTypes.TRACE_TYPE_DEBUG,
						"sandbox = "+sandbox);
				}
				// Tasks whose process name matches no sandbox are skipped; two tasks of the same
				// process both add the item.
				if(sandbox != null)
				{
					Object item = ciService.getItem(cEnv, sandbox.getName(), sandbox);
					contentItemList.add(item);
				}
			}
		}
		catch(Exception e)
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"getReviewDrafts",
					TraceTypes.TRACE_TYPE_DEBUG,
					"Exception caught, exception = "+e);
				e.printStackTrace();
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getReviewDrafts",
				TraceTypes.TRACE_TYPE_ENTRY,
				"result = "+contentItemList);
		}
		return contentItemList;
	}

	/**
	 * Same resolution as getOrCreateSandbox, but nothing is created: a document outside any
	 * sandbox with no sandbox of that name gives null.
	 */
	public static Sandbox getSandbox(ContentAPIEnvironment cEnv, ContentItem currDoc) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getSandbox",
				TraceTypes.TRACE_TYPE_ENTRY,
				"cEnv = "+cEnv+", currDoc = "+currDoc);
		}
		Sandbox sandbox = null;
		if(currDoc.isInSandbox())
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"getSandbox",
					TraceTypes.TRACE_TYPE_DEBUG,
					"document is already associated with a sandbox in the graph");
			}			
			Object obj = 	currDoc.getDataGraph().getRootObject();
			sandbox = ((DataViewContainer)obj).getParameters().getSandbox();
		}
		else
		{
			sandbox = sbService.getByName(cEnv, currDoc.getModelPath());
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getSandbox",
				TraceTypes.TRACE_TYPE_EXIT,
				"result = "+sandbox);
		}
		return sandbox;
	}

	/**
	 * Plain name lookup; the result may be null, which callers check.
	 */
	public static Sandbox getSandbox(ContentAPIEnvironment cEnv, String modelPath) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getSandbox",
				TraceTypes.TRACE_TYPE_ENTRY,
				"cEnv = "+cEnv+", modelPath = "+modelPath);
		}
		Sandbox sandbox = sbService.getByName(cEnv, modelPath);
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getSandbox",
				TraceTypes.TRACE_TYPE_EXIT,
				"result = "+sandbox);
		}
		return sandbox;
	}

	/**
	 * Walks every sandbox listed for the path and keeps overwriting the result, so for a list [A,
	 * B] it returns B; a null or empty list returns null.
	 */
	public static Sandbox getSandbox(ContentAPIEnvironment cEnv, String modelPath, User user) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getSandbox",
				TraceTypes.TRACE_TYPE_ENTRY,
				"cEnv = "+cEnv+", modelPath = "+modelPath+"user = "+user);
		}
		Sandbox sandbox = null;
		List docSandboxes = sbService.queryByName(cEnv, modelPath);
		if(docSandboxes != null)
		{
			Iterator sbIter = docSandboxes.iterator();
			while(sbIter.hasNext())
			{
				Sandbox sb = (Sandbox)sbIter.next();
				if (log.isDebugEnabled())
				{
					log.trace(
						"getSandbox",
						TraceTypes.TRACE_TYPE_DEBUG,
						"sb = "+sb);
				}
				// the last sandbox found for the path is returned; the user is not checked
				sandbox = sb;
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getSandbox",
				TraceTypes.TRACE_TYPE_EXIT,
				"result = "+sandbox);
		}
		return sandbox;
	}

	/**
	 * True when the document's sandbox has a running workflow according to the workflow service,
	 * keyed by sandbox id. If the name lookup fails, the author-based fallback is tried; no
	 * sandbox or any exception gives false.
	 */
	public static boolean inProcess(ContentAPIEnvironment cEnv, ContentItem currDoc) throws DMServiceException
	{
		boolean inProcess = false;
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"inProcess",
				TraceTypes.TRACE_TYPE_ENTRY,
				" currDoc = "+currDoc);
		}
		try
		{
			Sandbox sandbox = sbService.getByName(cEnv, currDoc.getModelPath());
			if (log.isDebugEnabled())
			{
				log.trace(
					"publishDraft",
					TraceTypes.TRACE_TYPE_DEBUG,
					"sandbox = " + sandbox);
			}
			if(sandbox != null)
			{
				if(wfService.isInProcess(cEnv, sandbox.getId()))
				{
					inProcess = true;
				}
			}
			else
			{
				sandbox = getSandbox(cEnv, currDoc.getModelPath(), currDoc.getAuthor());
				if(sandbox != null)
				{
					if(wfService.isInProcess(cEnv, sandbox.getId()))
					{
						inProcess = true;
					}
				}
			}
		}
		catch(Exception e)
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"inProcess",
					TraceTypes.TRACE_TYPE_DEBUG,
					"Exception caught, exception = "+e);
				e.printStackTrace();
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"inProcess",
				TraceTypes.TRACE_TYPE_EXIT,
				Boolean.toString(inProcess));
		}
		return inProcess;
	}

	/**
	 * True when the current user has an active ApproveChange task whose process belongs to the
	 * document's sandbox.
	 */
	public static boolean isReviewer(ContentAPIEnvironment cEnv, ContentItem currDoc) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"isReviewer",
				TraceTypes.TRACE_TYPE_ENTRY,
				"user "+cEnv.getUser()+" currDoc = "+currDoc);
		}
		boolean result = false;
		try
		{
			// The fallback passes the document's author rather than the current user.
			Sandbox sandbox =  sbService.getByName(cEnv, currDoc.getModelPath());
			if(sandbox == null)
			{
				sandbox = getSandbox(cEnv, currDoc.getModelPath(), currDoc.getAuthor());
			}
			Collection taskList = wfService.getActiveTasks(cEnv);
			Iterator taskIter = taskList.iterator();
			while(taskIter.hasNext())
			{
				Task task = (Task)taskIter.next();
				if (log.isDebugEnabled())
				{
					log.trace(
						"isReviewer",
						TraceTypes.TRACE_TYPE_DEBUG,
						"task = "+task);
					log.trace(
						"isReviewer",
						TraceTypes.TRACE_TYPE_DEBUG,
						"wfService.getProcessName(cEnv, task) = "+ wfService.getProcessName(cEnv, task));
				}
				
				if(task.getName().equals("ApproveChange"))
				{
					// With no sandbox found, no task can match and the result stays false.
					if(sandbox != null)
					{
						if (log.isDebugEnabled())
						{
							log.trace(
								"isReviewer",
								TraceTypes.TRACE_TYPE_DEBUG,
								"sandbox = "+sandbox);
							log.trace(
								"isReviewer",
								TraceTypes.TRACE_TYPE_DEBUG,
								"sandbox.getId() = "+sandbox.getId());
						}
						// The first matching task is enough, so the loop stops there.
						if(wfService.getProcessName(cEnv, task).equals(sandbox.getId()))
						{							
							result = true;
							break;
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"isReviewer",
					TraceTypes.TRACE_TYPE_DEBUG,
					"Exception caught, exception = "+e);
				e.printStackTrace();
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"isReviewer",
				TraceTypes.TRACE_TYPE_EXIT,
				"result = "+result);
		}
		return result;
	}

	/**
	 * Without workflow, the sandbox is committed and false is returned because the document is no
	 * longer a draft. With workflow, a process named by the sandbox id is started and its
	 * MakeChange task is approved to move it on. True is returned because the document stays a
	 * draft until approveDraft commits it.
	 */
	public static boolean publishDraft(ContentAPIEnvironment cEnv, ContentItem currDoc, boolean workflow, List reviewerGroups) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"publishDraft",
				TraceTypes.TRACE_TYPE_ENTRY,
				"currDoc = "+currDoc+", workflow = "+workflow+", reviewerGroups = "+reviewerGroups);
		}
		boolean draft = true;
		try
		{
			Sandbox sandbox = sbService.getByName(cEnv, currDoc.getModelPath());
			if (log.isDebugEnabled())
			{
				log.trace(
					"publishDraft",
					TraceTypes.TRACE_TYPE_DEBUG,
					"sandbox = " + sandbox);
			}
			if(workflow)
			{
				Map attrs = new HashMap();
				// The process gets the sandbox name as the draft, the item name as the subject
				// and, when given, an approver.
				attrs.put("draft", sandbox.getName());
				attrs.put("subject", currDoc.getName());
				// Only the first reviewer group becomes the approver; an empty list sends no
				// approver attribute, and a null list throws, ending in the catch with true
				// returned.
				if(!reviewerGroups.isEmpty())
				{
					attrs.put("approver", reviewerGroups.get(0));
				}
				wfService.startProcess(cEnv, sandbox.getId(), attrs);
				
				Task task = null;
				// Tasks are read after startProcess, so the new process's MakeChange task must
				// already be visible to this same user to be found.
				Collection taskList = wfService.getActiveTasks(cEnv);
				Iterator taskIter = taskList.iterator();
				while(taskIter.hasNext())
				{
					Task tempTask = (Task)taskIter.next();
					if(tempTask.getName().equals("MakeChange"))
					{
						if(wfService.getProcessName(cEnv, tempTask).equals(sandbox.getId()))
						{
							wfService.getTaskManager(cEnv);
							task = tempTask;
							break;
						}
					}
				}
				wfService.approve(cEnv, task);				
			}
			else
			{
				sbService.commit(cEnv, sandbox);
				draft = false;
			}
		}
		catch(Exception e)
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"publishDraft",
					TraceTypes.TRACE_TYPE_DEBUG,
					"Exception caught, exception = "+e);
				e.printStackTrace();
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"publishDraft",
				TraceTypes.TRACE_TYPE_EXIT,
				"Exit, draft = "+draft);
		}
		return draft;
	}

	/**
	 * Cancels the process behind the matching ApproveChange task but, unlike cancelDraft, keeps
	 * the sandbox, so the draft content remains.
	 */
	public static void rejectDraft(ContentAPIEnvironment cEnv, ContentItem currDoc) throws DMServiceException
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"rejectDraft",
				TraceTypes.TRACE_TYPE_ENTRY,
				"currDoc = "+currDoc);
		}
		try
		{
			Collection taskList = wfService.getActiveTasks(cEnv);
			Iterator taskIter = taskList.iterator();
			while(taskIter.hasNext())
			{
				Task task = (Task)taskIter.next();
				if(task.getName().equals("ApproveChange"))
				{
					// The sandbox is looked up anew for each ApproveChange task met; the fallback
					// searches by path for the current user.
					Sandbox sandbox = sbService.getByName(cEnv, currDoc.getModelPath());
					
					if(sandbox == null)
					{
						sandbox = getSandbox(cEnv, currDoc.getModelPath(), cEnv.getUser());
					}		
					if (log.isDebugEnabled())
					{	
						log.trace(
							"rejectDraft",
							TraceTypes.TRACE_TYPE_DEBUG,
							"sandbox = "+sandbox);
						log.trace(
							"rejectDraft",
							TraceTypes.TRACE_TYPE_DEBUG,
							"task parent context  = "+sandbox);
					}
					// If neither lookup found a sandbox, getId throws and the catch ends the
					// method without cancelling anything.
					if(wfService.getProcessName(cEnv, task).equals(sandbox.getId()))
					{
						wfService.cancelProcess(cEnv, sandbox.getId());
						break;
					}
				}
			}
		}
		catch(Exception e)
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"rejectDraft",
					TraceTypes.TRACE_TYPE_DEBUG,
					"Exception caught, exception = "+e);
				e.printStackTrace();
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"rejectDraft",
				TraceTypes.TRACE_TYPE_EXIT,
				"");
		}
	}
	/**
	 * Picks the sandbox to use for a document path: the one named by the path, or, under workflow,
	 * a sandbox of that path that the current user is reviewing. Any exception is traced and the
	 * value set so far is returned.
	 */
	public static Sandbox getDocumentSandbox(PDMPortletEnvironment ppe, String docPath)
	{
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getDocumentSandbox",
				TraceTypes.TRACE_TYPE_ENTRY,
				"docPath = "+docPath);
		}
		Sandbox sandbox = null;
		try
		{
			// first try to get the sandbox by the document path.
			sandbox = DraftUtil.getSandbox(ppe.getContentAPIEnvironment(), docPath);
			// if sandbox is null and workflow is active, look among all sandboxes of the path
			// and keep the result only if the current user is a reviewer of the document.
			if(sandbox == null)
			{
				if(ppe.isWorkflowActive())
				{
					sandbox = DraftUtil.getSandbox(ppe.getContentAPIEnvironment(), docPath, ppe.getContentAPIEnvironment().getUser());
					// The item is read from the found sandbox so that isReviewer can work from its
					// model path and author.
					ContentItem currDoc = (ContentItem)ciService.getItem(ppe.getContentAPIEnvironment(), docPath, sandbox);
					if(!DraftUtil.isReviewer(ppe.getContentAPIEnvironment(), currDoc))
					{
						// Users without an ApproveChange task for this draft get null, so the
						// sandbox is not exposed to them.
						sandbox = null;
					}
				}
			}
		}
		catch(Exception e)
		{
			if (log.isDebugEnabled())
			{
				log.trace(
					"getDocumentSandbox",
					TraceTypes.TRACE_TYPE_DEBUG,
					"Exception caught, exception = "+e);
				e.printStackTrace();
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace(
				"getDocumentSandbox",
				TraceTypes.TRACE_TYPE_EXIT,
				"sandbox = "+sandbox);
		}
		return sandbox;
	}
}
