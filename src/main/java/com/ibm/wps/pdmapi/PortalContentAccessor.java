/*
 * Wraps a content server's file and workflow commands into static calls that create, update, move,
 * copy, delete, version and preview documents and folders, each sharing one caller-supplied
 * ResponseAdapter for results and errors. When the PDMEnvironment has workflow active, each
 * document change first starts or resumes a workflow job through startAJob, findActivity or
 * workonActivity, performs the file commands, and then cancels the job on error or completes it
 * once any version has been saved. A PortalContentAccessorRequest carries options in and, when the
 * caller asks not to complete the activity, carries the job name and activity back out so a later
 * call can resume the same job. Helper methods build full file ids from a ResourceInfo's path and
 * id, write workflow variables, build version comments and list activities and processes. No state
 * is kept between calls apart from what callers hold in the request objects.
 */
package com.ibm.wps.pdmapi;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.commands.ActivityCommands;
import com.ibm.pcm.apis.commands.BaseResourceCommands;
import com.ibm.pcm.apis.commands.FileCommands;
import com.ibm.pcm.apis.response.ResponseAdapter;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.OrderBy;
import com.ibm.websphere.query.base.OrderByExpression;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Date;
import java.sql.Types;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletRequest;

public class PortalContentAccessor {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	// Key for the display name of a workflow process
	public static final String WF_DISPLAYNAME = "displayName";

	// Messages
	public static final String MSG_NO_WORKFLOW = "Workflow must be active to view a version";
	/**
	 * Set on the response by updateDocument and moveOrCopyDocument when the caller asks to
	 * complete an activity that offers decision choices but passes no decision, or one that is not
	 * among the choices.
	 */
	public static final String MSG_DECISION_REQUIRED = "Activity requires a decision";
	/**
	 * Set when a job name passed in the request does not lead findActivity to an activity.
	 */
	public static final String MSG_ACTIVITY_NOT_FOUND = "Activity not found";

	/**
	 * Resource bundle used to translate activity strings and workflow process names; lookups fall
	 * back to the raw string when a key is missing.
	 */
	protected static final String bundleName = "com.ibm.wcm.CMStrings";
	/**
	 * Resource bundle holding the workflow job subjects and the role error text, loaded in the
	 * portlet request's locale.
	 */
	protected static final String pdmBundleName = "nls.pdm";
	/**
	 * Keys into the pdm bundle, passed to startAJob, which looks up the job subject with them; a
	 * missing key throws and is reported as an exception on the response.
	 */
	protected static final String WF_SUBJECT_CREATE_KEY = "workflow_createDoc";
	protected static final String WF_SUBJECT_UPDATE_KEY = "workflow_updateDoc";
	protected static final String WF_SUBJECT_DELETE_KEY = "workflow_deleteDoc";
	protected static final String WF_SUBJECT_PREVIEW_KEY = "workflow_previewDoc";
	protected static final String WF_SUBJECT_MOVECOPY_KEY = "workflow_moveCopyDoc";
	//Exception
	protected static final String WF_ROLE_ERROR_KEY = "workflow_role_error";

	/**
	 * Returns the folder id, which is folderName itself unless a unique folder was added, in which
	 * case it is the server's trimmed response; returns null when a folder with the same title
	 * already exists in the parent.
	 */
	public static String createFolder(PDMEnvironment pdmEnv, String folderName,
			ResponseAdapter response) {
		FileCommands cmd = new FileCommands(pdmEnv.getAuthorEnv());
		// determine folder path and folder id
		String id = folderName;
		String path = folderName;
		String displayName = folderName;
		// A trailing slash is dropped before searching for the parent, so "/docs/new/" is split at
		// the slash before "new" rather than at its own last character.
		if (folderName.endsWith("/")) {
			path = folderName
				.substring(0, folderName.length() - 1);
		}
		int index = path.lastIndexOf("/");
		if (index != -1) {
			// The parent path is cut from the untrimmed name, which shares the same prefix: for
			// "/docs/new/" the index is 5, so path becomes "/docs/" and the display name becomes
			// the parent's title followed by "new/".
			path = folderName.substring(0, index + 1);
			ResourceInfo parentInfo = cmd.getFolderInfo(path);
			if (parentInfo != null) {
				StringBuffer displayBuffer = new StringBuffer();
				displayBuffer.append(parentInfo.getProperty("title"));
				displayBuffer.append(folderName.substring(index + 1, folderName.length()));
				displayName = displayBuffer.toString();
			}
		}
		else {
			// A name with no slash is created directly under the root.
			path = "/";
		}

		// create ResourceInfo carrying the display name
		ResourceInfo info = new ResourceInfo("");
		// The title stays folderName when the parent folder info cannot be read.
		info.setProperty("title", displayName);

		// -URL compliant folder names are added directly
		// -other folder names are added with a unique id
		if (I18NUtility.isUrlCompliant(folderName)) {
			// Names that pass the URL check are used as the folder id as they stand, so the
			// returned id is folderName.
			cmd.addFolder(folderName, info, response);
		} else {
			// Before a unique folder is added, every sibling in the parent is checked for a title
			// equal to the computed display name, which stops two folders with the same visible
			// name.
			if (I18NUtility.isValidId(folderName)) {
				Enumeration e = cmd.getFolderList(path, response);
				while (e.hasMoreElements()) {
					ResourceInfo nextFolder = (ResourceInfo) e.nextElement();
					if (nextFolder.getProperty("title") != null && nextFolder.getProperty("title").equals(displayName)) {
						// Drops the trailing slash, if any, which the display name
						// keeps when the folder name ends in one. It then keeps only the part
						// after the last remaining slash, so the message names just the clashing
						// folder.
						if (displayName.endsWith("/")) {
							displayName = displayName.substring(0, displayName.length() - 1);
						}
						if (displayName.lastIndexOf("/") != -1) {
							displayName = displayName.substring(displayName.lastIndexOf("/") + 1,displayName.length());
						}
						response.setErrorMessage("folderAlreadyExists, " + displayName);
						return null;
					}
				}
				// The server picks the folder id here; any response other than "OK" is taken as
				// that id.
				cmd.addUniqueFolder(path, info, response);
				if (response.getResponse() != null && !response.getResponse().equals("OK")) {
					id = response.getResponse().trim();
				}
			} else if (response != null) {
				// A name that is neither URL compliant nor a valid id adds nothing; folderName is
				// still returned, so callers must check the response.
				response.setErrorMessage("illegalPath");
			}
		}
		return id;
	}

	public static void deleteFolder(PDMEnvironment pdmEnv, String folderName,
			ResponseAdapter response) {
		FileCommands cmd = new FileCommands(pdmEnv.getAuthorEnv());
		cmd.deleteFolder(folderName, response);
	}

	/**
	 * A null folder name lists the root folder.
	 */
	public static Enumeration getFolders(PDMEnvironment pdmEnv,
			String folderName, ResponseAdapter response) {
		FileCommands cmd = new FileCommands(pdmEnv.getAuthorEnv());
		if (folderName == null) {
			folderName = "/";
		}

		return cmd.getResourceFolderList(folderName, response);
	}

	// ***********************************
	// Methods for acting on a Document's
	// ***********************************
	public static String createDocument(PDMEnvironment pdmEnv,
			ResourceInfo resInfo, byte[] content, boolean createVersion,
			ResponseAdapter response, PortletRequest portletReq) {
		// Builds a default request that only carries the versioning choice, so the workflow
		// activity is completed inside the call.
		PortalContentAccessorRequest pcaRequest
			= new PortalContentAccessorRequest();
		pcaRequest.setCreateVersion(createVersion);
		return createDocument(pdmEnv, resInfo, content, pcaRequest,
			response, portletReq);
	}

	// This method is for clients that need to have more control over the workflow
	public static String createDocument(PDMEnvironment pdmEnv,
			ResourceInfo resInfo, byte[] content,
			PortalContentAccessorRequest pcaRequest,
			ResponseAdapter response, PortletRequest portletReq) {

		// Order of steps: start a job, add the file, write its metadata, re-read it to store its
		// guid on the job, save a version, then complete the activity; any failure after the job
		// starts cancels it, and null is returned on the early failure paths.
		AuthoringEnvironment authEnv = pdmEnv.getAuthorEnv();
		String id = PortalContentAccessor.getFileId(resInfo);
		InfoObject activity = null;
		response.setStarting();

		// The job must exist before any file change so that a failure to start it leaves the
		// repository untouched.
		if (pdmEnv.isWorkflowActive()) {
			activity = PortalContentAccessor.startAJob(pdmEnv,
				PortalContentAccessor.WF_SUBJECT_CREATE_KEY,
				resInfo, response, portletReq);
			if (response.didErrorOccur()) {
				// already handled
				return null;
			}
		}
		FileCommands cmd = new FileCommands(authEnv);
		// A check on file name is being done here. If the filename is
		// URL compliant then a simple cmd.add is performed.
		// Otherwise cmd.addUnique is called and the file gets a
		// unique id; the original filename is kept as the title.
		if (I18NUtility.isUrlCompliant(resInfo.getId())) {
			// For a URL compliant id the file is stored under the full id built from the path and
			// the id.
			cmd.add(id, content, response);
		} else {
			// Here the id property is the name the user gave, and the stored file will receive a
			// server-generated id instead.
			String fileId = resInfo.getId();
			String fileTitle = null;
			if (resInfo.getProperty("title") != null) {
				fileTitle = resInfo.getProperty("title");
			}
			if (I18NUtility.isValidId(id)) {
				// Every file in the target path whose configField10 equals the requested name
				// counts as a duplicate; the job just started is cancelled with a throwaway
				// response so the duplicate error is the one the caller sees.
				Enumeration e = cmd.getFileListFromPath(resInfo.getProperty("path"), response);
				while (e.hasMoreElements()) {
					ResourceInfo nextFile = (ResourceInfo) e.nextElement();
					if (nextFile.getProperty("configField10") != null && nextFile.getProperty("configField10").equals(fileId)) {
						response.setErrorMessage("fileAlreadyExists, " + getFilename(nextFile));
						if (pdmEnv.isWorkflowActive()) {
							PortalContentAccessor.cancelJob(pdmEnv, activity, new ResponseAdapter());
						}
						return null;
					}
				}

				// This ResourceInfo only gets a title and is not passed to any command.
				ResourceInfo info = new ResourceInfo("");
				info.setProperty("title", fileId);
				// The extension starts after the first dot: "report.v2.pdf" gives "v2.pdf", and a
				// name with no dot gives the whole name because indexOf returns -1.
				int extIndex = fileId.indexOf(".");
				String extension = fileId.substring(extIndex + 1, fileId.length());
				// Adds the content under a unique id in the given path; the chosen id is read back
				// from the response below.
				cmd.addUnique(resInfo.getProperty("path"), extension, content, response);
				// The metadata written later keeps a caller-supplied title, or else the original
				// file name, so the visible name survives the generated id.
				if (fileTitle != null) {
					resInfo.setProperty("title", fileTitle);
				} else {
					resInfo.setProperty("title", fileId);
				}
				if (response != null) {
					String returnId = response.getResponse();
					if (returnId != null) {
						id = returnId;
					}
				}
			} else if (response != null) {
				response.setErrorMessage("illegalFilename");
				if (pdmEnv.isWorkflowActive()) {
					PortalContentAccessor.cancelJob(pdmEnv, activity, new ResponseAdapter());
				}
				return null;
			}
		}

		// The metadata is written only if adding the content succeeded.
		if (!response.didErrorOccur()) {
			cmd.updateResourceInfo(id, resInfo, response);
		}

		// find existing guid and set it on the workflow
		if (!response.didErrorOccur() && pdmEnv.isWorkflowActive()) {
			// re-read the document from the server
			resInfo = getDocument(pdmEnv, id, response);
			// The document is re-read so the guid and last-modified time assigned by the server
			// can be stored as workflow variables.
			PortalContentAccessor.setGuidFileIdTitleLastModifiedWorkflowVariable(
				pdmEnv, resInfo, activity, response);
			if (response.didErrorOccur()) {
				// already handled
				PortalContentAccessor.cancelJob(pdmEnv, activity, new ResponseAdapter());
				return null;
			}
		}

		// A second ResponseAdapter keeps any cancel error from overwriting the original error.
		if (response.didErrorOccur()) {
			if (pdmEnv.isWorkflowActive()) {
				ResponseAdapter response2 = new ResponseAdapter();
				PortalContentAccessor.cancelJob(pdmEnv, activity, response2);
			}
		} else {
			// A version is saved only when both the environment and the request ask for one.
			if (pdmEnv.isVersioningActive() && pcaRequest.getCreateVersion()) {
				cmd.putVersion(id, getVersionComment(pdmEnv), response);
			}
		}

		// don't complete activity until we're sure that the version
		// has been created
		if (!response.didErrorOccur() && pdmEnv.isWorkflowActive()) {
			// Without completion, the job name and activity are handed back in the request so the
			// caller can finish the job later through updateDocument or moveDocument.
			if (pcaRequest.getCompleteActivity()) {
				PortalContentAccessor.completeActivity(pdmEnv, activity,
					pcaRequest.getActivityComments(), null, response);
			} else {
				pcaRequest.setJobName(activity.getProperty("jobName"));
				pcaRequest.setActivity(activity);
			}
		}

		return id;
	}

	/**
	 * Convenience overload that writes both content and metadata and completes the workflow
	 * activity in the same call.
	 */
	public static void updateDocument(PDMEnvironment pdmEnv,
			ResourceInfo resInfo, byte[] content, boolean createVersion,
			ResponseAdapter response, PortletRequest portletReq) {
		PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
		pcaRequest.setCreateVersion(createVersion);
		pcaRequest.setUpdateContentOnly(false);
		updateDocument(pdmEnv, resInfo, content, pcaRequest, response,
			portletReq);
	}

	/**
	 * Like updateDocument but skips the metadata write, so only the content and, optionally, a
	 * version change.
	 */
	public static void updateDocumentContent(PDMEnvironment pdmEnv,
			ResourceInfo resInfo, byte[] content, boolean createVersion,
			ResponseAdapter response, PortletRequest portletReq) {
		PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
		pcaRequest.setCreateVersion(createVersion);
		pcaRequest.setUpdateContentOnly(true);
		updateDocument(pdmEnv, resInfo, content, pcaRequest, response,
			portletReq);
	}

	// This method is for clients that need to have more control over the workflow
	public static void updateDocument(PDMEnvironment pdmEnv,
			ResourceInfo resInfo, byte[] content,
			PortalContentAccessorRequest pcaRequest,
			ResponseAdapter response, PortletRequest portletReq) {

		// Resumes the job named in the request, or starts one when the request holds neither an
		// activity nor a job name; only a job started here is cancelled on failure.
		String id = PortalContentAccessor.getFileId(resInfo);
		InfoObject activity = pcaRequest.getActivity();
		boolean newWorkflow = false;
		String decision = null;

		if (pdmEnv.isWorkflowActive()) {
			// No activity and no job name means no job is in progress for this document, so a
			// fresh update job is started.
			if (activity == null && pcaRequest.getJobName() == null) {
				activity = PortalContentAccessor.startAJob(pdmEnv,
					PortalContentAccessor.WF_SUBJECT_UPDATE_KEY,
					resInfo, response, portletReq);
				if (response.didErrorOccur()) {
					// already handled
					return;
				}
				// Marks that this call owns the job, so the error path may cancel it.
				newWorkflow = true;
			} else {
				// An activity passed in is used as is; otherwise it is looked up from the job
				// name.
				if (activity == null) {
					activity = findActivity(pdmEnv, pcaRequest.getJobName(),
						response);
					if (activity == null) {
						response.setErrorMessage(MSG_ACTIVITY_NOT_FOUND);
						return;
					}
				}
				// When the activity offers decision choices, a
				// decision must be passed in the pcaRequest
				if (pcaRequest.getCompleteActivity()) {
					// The decision must be one of the activity's choice keys; for example choices
					// {accept, reject} with decision "maybe" fail with MSG_DECISION_REQUIRED
					// before any file changes.
					Properties decisionChoices = activity.getSubProperties(
                            "decisionChoices");
					if (decisionChoices != null) {
						decision = pcaRequest.getActivityDecision();
						if (decision == null
							|| decisionChoices.getProperty(decision) == null) {
							response.setErrorMessage(MSG_DECISION_REQUIRED);
							return;
						}
					}
				}
				// The resumed activity is put into the worked-on state before the file commands
				// run; failure stops the call without cancelling the caller's job.
				ActivityCommands aCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
				// work on the activity by setting the state.
				aCmd.workonActivity(activity, null, response);
				if (response.didErrorOccur()) {
					return;
				}
			}
		}

		FileCommands cmd = null;
		cmd = new FileCommands(pdmEnv.getAuthorEnv());
		// A null content array leaves the stored bytes unchanged, so callers can update metadata
		// alone.
		if (content != null) {
			cmd.update(id, content, response);
		}

		// The metadata write depends on the content update having succeeded and on the request not
		// asking for content only.
		if (!response.didErrorOccur() && !pcaRequest.getUpdateContentOnly()) {
			cmd.updateResourceInfo(id, resInfo, response);
		}

		if (response.didErrorOccur()) {
			// A job supplied by the caller is left running even when the update fails.
			if (pdmEnv.isWorkflowActive() && newWorkflow) {
				ResponseAdapter response2 = new ResponseAdapter();
				PortalContentAccessor.cancelJob(pdmEnv, activity, response2);
			}
		} else {
			// The version is saved under the same full id that was updated.
			if (pdmEnv.isVersioningActive() && pcaRequest.getCreateVersion()) {
				cmd.putVersion(id, getVersionComment(pdmEnv), response);
			}
		}

		// don't complete activity until we're sure that the version
		// has been created
		if (!response.didErrorOccur() && pdmEnv.isWorkflowActive()) {
			// The decision checked above is passed through, choosing accept, reject or plain
			// completion.
			if (pcaRequest.getCompleteActivity()) {
				PortalContentAccessor.completeActivity(pdmEnv, activity,
					pcaRequest.getActivityComments(), decision, response);
			} else {
				pcaRequest.setJobName(activity.getProperty("jobName"));
				pcaRequest.setActivity(activity);
			}
		}
	}

 	/**
 	 * Saves a version of the current content when versioning is active, with no workflow
 	 * involvement; otherwise does nothing.
 	 */
 	public static void newVersion(PDMEnvironment pdmEnv,
 								  ResourceInfo resInfo,
 								  ResponseAdapter response,
 								  PortletRequest portletReq) {

		String id = PortalContentAccessor.getFileId(resInfo);

		String decision = null;

		FileCommands cmd = null;
		cmd = new FileCommands(pdmEnv.getAuthorEnv());

		if (pdmEnv.isVersioningActive()) {
			cmd.putVersion(id, getVersionComment(pdmEnv), response);
		}
    }

	/**
	 * Moves the file to newId, with the same workflow and duplicate handling as copyDocument.
	 */
	public static void moveDocument(PDMEnvironment pdmEnv,
			ResourceInfo resInfo, String newId,
			PortalContentAccessorRequest pcaRequest,
			ResponseAdapter response, PortletRequest portletReq) {
		moveOrCopyDocument(true, pdmEnv, resInfo, newId, pcaRequest, response,
			portletReq);
	}

	// Method for controlling the Copy of a document
	public static void copyDocument(PDMEnvironment pdmEnv,
			ResourceInfo resInfo, String newId,
			PortalContentAccessorRequest pcaRequest,
			ResponseAdapter response, PortletRequest portletReq) {
		moveOrCopyDocument(false, pdmEnv, resInfo, newId, pcaRequest, response,
			portletReq);
	}

	// Method for controlling the Move and Copy of a document
	private static void moveOrCopyDocument(boolean bMove,
											PDMEnvironment pdmEnv,
											ResourceInfo resInfo,
											String newId,
											PortalContentAccessorRequest pcaRequest,
											ResponseAdapter response,
											PortletRequest portletReq)
    {

		// The bundle supplies the role error text used for the exceptions below.
		ResourceBundle pdmBundle;
		pdmBundle = ResourceBundle.getBundle(PortalContentAccessor.pdmBundleName, portletReq.getLocale());

		// The workflow steps mirror updateDocument, except that failures to find or work on a
		// supplied activity are turned into a PDMException that the catch block reports on the
		// response.
		InfoObject activity = pcaRequest.getActivity();
		boolean newWorkflow = false;
		String decision = null;

		// Both the not-found and the work-on failure paths end in the catch block, which sets the
		// exception on the response and returns before any file is touched.
		try {  // catch exceptions and messaged errors
		if (pdmEnv.isWorkflowActive()) {
			// A job started here uses the move/copy subject and is owned by this call.
			if (activity == null && pcaRequest.getJobName() == null) {
				activity = PortalContentAccessor.startAJob(pdmEnv,
					PortalContentAccessor.WF_SUBJECT_MOVECOPY_KEY,
					resInfo, response, portletReq);
				if (response.didErrorOccur()) {
					// already handled
					return;
				}
				newWorkflow = true;
			} else {
				if (activity == null) {
					activity = findActivity(pdmEnv, pcaRequest.getJobName(),
						response);
					if (activity == null) {
						response.setErrorMessage(MSG_ACTIVITY_NOT_FOUND);
						throw new PDMException (pdmBundle.getString("workflow_role_error"));
					}
				}
				// When the activity offers decision choices, a
				// decision must be passed in the pcaRequest
				if (pcaRequest.getCompleteActivity()) {
					// Same decision rule as in updateDocument: completing an activity with choices
					// needs a decision that is one of its choice keys.
					Properties decisionChoices = activity.getSubProperties(
                            "decisionChoices");
					if (decisionChoices != null) {
						decision = pcaRequest.getActivityDecision();
						if (decision == null
							|| decisionChoices.getProperty(decision) == null) {
							response.setErrorMessage(MSG_DECISION_REQUIRED);
							return;
						}
					}
				}

				ActivityCommands aCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
				// work on the activity by setting the state.
				aCmd.workonActivity(activity, null, response);
				if (response.didErrorOccur()) {
					throw new PDMException (pdmBundle.getString("workflow_role_error"));
				}
			}
		}
		} catch (PDMException pdmexc)
		{
			// The error is printed and copied to the response; the method then returns without
			// moving or copying.
			pdmexc.printStackTrace();
            response.setException("PDMException: starting PDM workflow", pdmexc.getMessage());
			return;
		}

		// The folder of newId is everything up to and including its last slash: "/a/b/c.txt" gives
		// "/a/b/", and an id with no slash gives an empty path.
		FileCommands cmd = null;
        cmd = new FileCommands(pdmEnv.getAuthorEnv());


        // This code searches to see if the file in the newId exists;
        // if it does, the move or copy is prevented

        // Get the folder (path) of the new file
        Enumeration e = cmd.getFileListFromPath(newId.substring(0,newId.lastIndexOf('/')+1), response);
       	// The target folder is scanned for a file whose configField10 matches the source's; a
       	// match stops the operation and names the clashing file in the error message.
       	while (e.hasMoreElements()) {

   			ResourceInfo nextFile = (ResourceInfo) e.nextElement();

        	if (nextFile.getProperty("configField10") != null && nextFile.getProperty("configField10").equals(resInfo.getProperty("configField10"))) {
            	response.setErrorMessage(getFilename(nextFile));
            	// Only a job this call started is cancelled; a caller's job is left as it was.
            	if (pdmEnv.isWorkflowActive() && newWorkflow) {
            		PortalContentAccessor.cancelJob(pdmEnv, activity, new ResponseAdapter());
            	}
                return;
            }
        }

        // The source id is built from the source's path and id, while newId is used as a full id
        // without change.
        String id = PortalContentAccessor.getFileId(resInfo);
		if (bMove) {
            cmd.move(id, newId, response);
        } else {
        	cmd.copy(id, newId, response);
        }

        ResourceInfo newRI;
        // After a successful move or copy, the job's guid and file id variables are pointed at the
        // document at newId.
        if (pdmEnv.isWorkflowActive() && !response.didErrorOccur())
      	{
      		newRI = getDocument(pdmEnv, newId, response);
      		setGuidFileIdWorkflowVariable(pdmEnv,newRI,activity,response);
      	}

        try {
		if (response.didErrorOccur()) {
			// On error, a job started here is cancelled and the PDMException is thrown so that the
			// catch block records it as an exception on the response.
			if (pdmEnv.isWorkflowActive() && newWorkflow) {
				ResponseAdapter response2 = new ResponseAdapter();
				PortalContentAccessor.cancelJob(pdmEnv, activity, response2);
				throw new PDMException (pdmBundle.getString("workflow_role_error"));
			}
		} else {
        	// The version is saved for the new location, not the source.
        	if (pdmEnv.isVersioningActive() && pcaRequest.getCreateVersion()) {
				cmd.putVersion(newId, getVersionComment(pdmEnv), response);
			}
		}
		} catch (PDMException pdmexc)
		{
			pdmexc.printStackTrace();
            response.setException("PDMException: starting PDM workflow", pdmexc.getMessage());
		}

		// don't complete activity until we're sure that the version
		// has been created
		if (!response.didErrorOccur() && pdmEnv.isWorkflowActive()) {
			// As in updateDocument, the activity is completed only after the version step
			// succeeded, otherwise the job is handed back in the request.
			if (pcaRequest.getCompleteActivity()) {
				PortalContentAccessor.completeActivity(pdmEnv, activity,
					pcaRequest.getActivityComments(), decision, response);
			} else {
				pcaRequest.setJobName(activity.getProperty("jobName"));
				pcaRequest.setActivity(activity);
			}
		}
	}

	/**
	 * Overload with a default request, so the update job started inside is completed in the same
	 * call.
	 */
	public static ResourceInfo makeCurrent(PDMEnvironment pdmEnv,
			ResourceInfo oldResInfo, String versionId, OutputStream outputStream, ResponseAdapter response, PortletRequest portletReq) {

		PortalContentAccessorRequest pcaRequest
			= new PortalContentAccessorRequest();
		return makeCurrent(pdmEnv, oldResInfo, versionId, outputStream, pcaRequest, response, portletReq);
	}

	// Given a ResourceInfo, will copy the version file to the outputStream
	public static ResourceInfo makeCurrent(PDMEnvironment pdmEnv,
				ResourceInfo oldResInfo, String versionId,
				OutputStream outputStream, PortalContentAccessorRequest pcaRequest,
				ResponseAdapter response, PortletRequest portletReq) {

		// Restores version versionId as the current content under an update job, optionally writes
		// the restored bytes to outputStream and returns the document's metadata read after the
		// restore; returns null if the job cannot start or the restore fails.
		AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		String id = PortalContentAccessor.getFileId(oldResInfo);
		InfoObject activity = null;
		String decision = null;
		boolean newWorkflow = true;
		byte[] byteArray = null;

		ResourceInfo newResInfo = null;
		// The job is always a new one; the request only supplies the comments used when completing
		// it.
		if (pdmEnv.isWorkflowActive()) {
			activity = PortalContentAccessor.startAJob(pdmEnv,
					PortalContentAccessor.WF_SUBJECT_UPDATE_KEY,
					oldResInfo, response, portletReq);
			if (response.didErrorOccur()) {
				// already handled
				return null;
			}
		}

		FileCommands cmd = new FileCommands(aenv);

		// The version fetch happens before the metadata read, so the returned ResourceInfo
		// describes the restored content.
		cmd.getVersion(id, versionId, response);

		if (response.didErrorOccur()) {
			if (pdmEnv.isWorkflowActive()) {
				ResponseAdapter response2 = new ResponseAdapter();
				PortalContentAccessor.cancelJob(pdmEnv, activity, response2);
			}
		} else {
			newResInfo = cmd.getResourceInfo(id, response);
			// The content is read only when a stream was given and the metadata read succeeded.
			if (!response.didErrorOccur() && outputStream != null) {
				byteArray = PortalContentAccessor.getFile(pdmEnv,
					newResInfo, response);
			}

			// The stream is written, flushed and closed here, so the caller must not expect to
			// write to it afterwards; an IO failure is recorded as an exception on the response.
			if (byteArray != null) {
				try {
					outputStream.write(byteArray);
					outputStream.flush();
					outputStream.close();
				} catch (IOException ioe) {
					response.setException("make current", ioe.getMessage());
				}
			}
		}

		// don't complete activity until we're sure that the version
		// has been created
		if (!response.didErrorOccur() && pdmEnv.isWorkflowActive()) {
			// Completed with no decision, so the activity gets plain completion.
			PortalContentAccessor.completeActivity(pdmEnv, activity,
				pcaRequest.getActivityComments(), null, response);
		}

		return newResInfo;
	}

	public static void deleteDocument(PDMEnvironment pdmEnv,
			ResourceInfo resInfo, ResponseAdapter response,
			PortletRequest portletReq) {
		PortalContentAccessorRequest pcaRequest
			= new PortalContentAccessorRequest();
		deleteDocument(pdmEnv, resInfo, pcaRequest, response, portletReq);
	}

	// This method is for clients that need to have more control over the
	// workflow process
	public static void deleteDocument(PDMEnvironment pdmEnv,
			ResourceInfo resInfo,
			PortalContentAccessorRequest pcaRequest,
			ResponseAdapter response, PortletRequest portletReq) {

		// Deletes the file inside a delete job when workflow is active: the job is cancelled if
		// the delete fails and completed with the request's comments if it succeeds.
		AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		InfoObject activity = null;
		byte[] byteArray = null;
		String id = PortalContentAccessor.getFileId(resInfo);
		if (pdmEnv.isWorkflowActive()) {
			activity = PortalContentAccessor.startAJob(pdmEnv,
				PortalContentAccessor.WF_SUBJECT_DELETE_KEY,
				resInfo, response, portletReq);
			if (response.didErrorOccur()) {
				// already handled
				return;
			}
		}

		FileCommands cmd = new FileCommands(aenv);
		cmd.delete(id, response);

		// The cancel uses its own response so the delete error stays on the caller's response.
		if (response.didErrorOccur()) {
			if (pdmEnv.isWorkflowActive()) {
				ResponseAdapter response2 = new ResponseAdapter();
				PortalContentAccessor.cancelJob(pdmEnv, activity, response2);
			}
		} else {
			if (pdmEnv.isWorkflowActive()) {
				PortalContentAccessor.completeActivity(pdmEnv, activity,
					pcaRequest.getActivityComments(), null, response);
			}
		}

	}

	// *************************************
	// Methods for retrieving many Documents
	// *************************************
	public static Enumeration getDocuments(PDMEnvironment pdmEnv,
			String folderName, ResponseAdapter response) {
		// Row 0 sends the call down the query branch, which lists the whole folder.
		return PortalContentAccessor.getDocuments(pdmEnv, folderName, 0, -1,
			response);
	}

	/**
	 * Lists the files of one folder, newest modification first; rows from 1 upward use the paged
	 * listing, and anything below 1 uses a query that returns the folder's full list.
	 */
	public static Enumeration getDocuments(PDMEnvironment pdmEnv,
			String folderName, int startingRow, int count,
			ResponseAdapter response) {
		AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		FileCommands cmd = new FileCommands(aenv);
		Enumeration enumeration = null;

		// A negative count takes the environment's page size; for example count -1 with a page
		// size of 20 asks for 20 rows.
		if (count < 0) {
			count = pdmEnv.getDocumentPageCount();
		}
		// The paged listing takes the folder, the sort column and direction, the first row and the
		// row count.
		if (startingRow >= 1) {
			enumeration
			= cmd.getFileListPageFromPath(folderName,
				"WPCPMETADATA.WPCPLASTMODIFY", "desc", startingRow,
				count, response);
		}
		else {
			// This branch builds a query with the condition PATH equal to folderName, ordered by
			// the last-modify column in descending order; the count is not passed to it.
			SelectQuery selectQuery = new SelectQuery();
			Attribute attribute = new Attribute("PATH");
			Operator operator = new Operator("=");
			// The folder name is bound as a VARCHAR value rather than written into the query text.
			Value value = new Value(folderName, Types.VARCHAR);
			Condition condition = new Condition(attribute, operator, value);
			((Query)selectQuery).setPredicate(condition);
			OrderByExpression orderByExpression =
				new OrderByExpression(new Operator("DES"),
				new Attribute("WPCPMETADATA.WPCPLASTMODIFY"));
			OrderBy orderBy = new OrderBy(orderByExpression);
			selectQuery.setOrderBy(orderBy);
			enumeration = cmd.getFileListFromQuery(selectQuery, response);
		}

		return enumeration;
	}

	// ***********************************
	// Methods for getting a Doc's
	// ***********************************

	// Get the resource info of a document
	public static ResourceInfo getDocument(PDMEnvironment pdmEnv,
			String fullFileName, ResponseAdapter response) {
		// Looks up the metadata of the file with this full id; errors are reported through the
		// response.
		AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		FileCommands cmd = new FileCommands(aenv);
		return cmd.getResourceInfo(fullFileName, response);
	}

	// Get the resource info of a document based on an activity.
	// It will claim the activity if possible.
	public static ResourceInfo getDocumentFromActivity(PDMEnvironment pdmEnv,
			InfoObject activity, ResponseAdapter response) {
		// Defaults to the claiming mode, so the activity is claimed if it is free.
		return getDocumentFromActivity(pdmEnv, activity, false, response);
	}

	/**
	 * Gets the document tied to an activity through its "fileId" application variable; the
	 * activity is first worked on (read only) or claimed, and null is returned when that step
	 * reports an error.
	 */
	public static ResourceInfo getDocumentFromActivity(PDMEnvironment pdmEnv,
			InfoObject activity, boolean readOnly, ResponseAdapter response) {
		AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		ResourceInfo resInfo = null;
		ActivityCommands actCmd = new ActivityCommands(aenv);
		if (readOnly) {
			actCmd.workonActivity(activity, null, response);
		} else {
			// A free activity is claimed; one claimed by another user yields WF_ROLE_ERROR_KEY;
			// one already claimed by the current user is worked on.
			if (activity.getProperty("isClaimed").equals("false")) {
				actCmd.claimActivity(activity, null, response);
			} else if (!activity.getProperty("owner").equals(
				pdmEnv.getAuthorEnv().getUserId())) {
				// The raw key is set as the message, so callers must translate it themselves.
				response.setErrorMessage(WF_ROLE_ERROR_KEY);
			} else {
				actCmd.workonActivity(activity, null, response);
			}
		}
		if (!response.didErrorOccur()) {
			// The file id comes from the "fileId" variable that startAJob and the
			// set*WorkflowVariable helpers write.
			Properties appVars = activity.getSubProperties("appVars");
			String fileId = appVars.getProperty("fileId");
			FileCommands fileCmd = new FileCommands(aenv);
			resInfo = fileCmd.getResourceInfo(fileId);
		}

		return resInfo;
	}

	// Closing a document. Unclaim the activity.
	public static ResourceInfo closeDocumentInWorkflow(PDMEnvironment pdmEnv,
			InfoObject activity, ResponseAdapter response) {
		// Unclaims the activity so others can take it; the returned value is always null, only the
		// unclaim has effect.
		AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		ResourceInfo resInfo = null;

		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		actCmd.unclaimActivity(activity, null, response);
		return resInfo;
	}

	/**
	 * Returns the version table that the file commands give for the document's full id.
	 */
	public static String[][] getVersionHistory(PDMEnvironment pdmEnv,
			ResourceInfo resInfo, ResponseAdapter response) {
		FileCommands cmd = new FileCommands(pdmEnv.getAuthorEnv());
		String id = PortalContentAccessor.getFileId(resInfo);
		return cmd.getVersionHistory(id, response);
	}

	/**
	 * Lets a user view an older version under a short-lived preview job: the version is fetched,
	 * optionally streamed to outputStream, and the job is cancelled afterwards whatever the
	 * outcome; without workflow only MSG_NO_WORKFLOW is set and null is returned.
	 */
	public static ResourceInfo previewDocumentVersion(PDMEnvironment pdmEnv,
			ResourceInfo oldResInfo, String versionNumber,
			OutputStream outputStream, ResponseAdapter response, PortletRequest portletReq) {
		byte[] byteArray = null;
		ResourceInfo newResInfo = null;
		InfoObject activity = null;

		if (pdmEnv.isWorkflowActive()) {
			activity = PortalContentAccessor.startAJob(pdmEnv,
				PortalContentAccessor.WF_SUBJECT_PREVIEW_KEY,
				oldResInfo, response, portletReq);
			if (response.didErrorOccur()) {
				// already handled
				return null;
			}

	 		// The file steps run only inside the workflow branch, so a preview needs workflow to
	 		// be active.
	 		FileCommands cmd = new FileCommands(pdmEnv.getAuthorEnv());

 			String id = PortalContentAccessor.getFileId(oldResInfo);

 			// Fetches the chosen version before the metadata is read, as makeCurrent does.
 			cmd.getVersion(id, versionNumber, response);

 			if (!response.didErrorOccur()) {
				newResInfo = cmd.getResourceInfo(id, response);
				if (!response.didErrorOccur() && outputStream != null) {
					byteArray = PortalContentAccessor.getFile(pdmEnv,
						newResInfo, response);
				}

				// The caller's stream is closed after writing; an IO failure is recorded under the
				// "make current" label.
				if (byteArray != null) {
					try {
						outputStream.write(byteArray);
						outputStream.flush();
						outputStream.close();
					} catch (IOException ioe) {
						response.setException("make current", ioe.getMessage());
					}
				}
			}

			// The preview job is cancelled on the caller's response rather than completed, so it
			// never reaches later workflow steps.
			PortalContentAccessor.cancelJob(pdmEnv, activity, response);
		} else {
			response.setErrorMessage(MSG_NO_WORKFLOW);
		}

		return newResInfo;
	}

	/**
	 * Reads the whole file into memory; a non-zero result from the file command sets "noContent"
	 * and returns null.
	 */
	public static byte[] getFile(PDMEnvironment pdmEnv, ResourceInfo resInfo,
			ResponseAdapter response) {
		FileCommands cmd = new FileCommands(pdmEnv.getAuthorEnv());
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		String id = PortalContentAccessor.getFileId(resInfo);
		// Zero is the only result taken as success.
		if (0 == cmd.getFile(id, byteStream)) {
			return byteStream.toByteArray();
		}

		response.setErrorMessage("noContent");
		return null;
	}

	// Get list of outstanding activities originated by the given user
	public static Enumeration getActivitiesOriginated(PDMEnvironment pdmEnv,
			ResponseAdapter response) {
		// Lists the user's outstanding activities through the activity commands; the numeric
		// selector and both flags are passed as given.
		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		return actCmd.listActivities(3,
			true, true, response);
	}

	// Get list of outstanding activities available to the given user
	public static Enumeration getActivitiesAvailable(PDMEnvironment pdmEnv,
			ResponseAdapter response) {
		// Same listing as getActivitiesOriginated, with a different numeric selector.
		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		return actCmd.listActivities(
            4,
            true, true, response);
	}

	// Get a internationalized string from the activity properties.
	// If not found it returns the original string.
	public static String getTranslatedActivityString(String originalString,
			PortletRequest portletReq) {
		// Loaded in the portlet request's locale, so the result follows the user's language.
		ResourceBundle wcmStrings
			= ResourceBundle.getBundle(PortalContentAccessor.bundleName,
            portletReq.getLocale());

		// Accept and Reject use fixed keys
		String key = null;
		// "Accept" and "Reject" are matched exactly, case included; any other string has its key
		// derived by ActivityCommands.getMessageKey.
		if (originalString.equals("Accept")) {
			key = "acceptActivity.text";
		} else if (originalString.equals("Reject")) {
			key = "rejectActivity.text";
		} else {
			key = ActivityCommands.getMessageKey(originalString);
		}

		// A missing key returns the original string untranslated instead of throwing.
		try {
			return wcmStrings.getString(key);
		} catch (MissingResourceException e) {
			return originalString;
		}
	}

	/**
	 * Returns the available workflow processes other than the one with id "PDMWorkflow", each
	 * tagged with a WF_DISPLAYNAME property that holds its translated name or, failing that, its
	 * id; an error from the listing gives an empty enumeration.
	 */
	public static Enumeration getWorkflowProcesses(PDMEnvironment pdmEnv,
			ResponseAdapter response, PortletRequest portletReq) {
		String[] processNames = null;

		ResourceBundle wcmStrings
			= ResourceBundle.getBundle(
			    PortalContentAccessor.bundleName,
			    portletReq.getLocale());
		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		Vector returnVector = new Vector();
		// The listing result is read only when the response shows no error.
		Enumeration enumeration = actCmd.listProcessManagers(response);
		InfoObject infoObj = null;
		if (!response.didErrorOccur()) {
			while (enumeration.hasMoreElements()) {
				infoObj = (InfoObject) enumeration.nextElement();
				String name = infoObj.getId();

				// ignore the default PDM workflow
				if (name.equals("PDMWorkflow")) {
					// The process with id "PDMWorkflow" is never offered in this list.
					continue;
				}

				// The display name is stored on the process object itself, so callers read it with
				// WF_DISPLAYNAME.
				try {
					String transName
						= wcmStrings.getString(ActivityCommands.getMessageKey(name));
					infoObj.setProperty(PortalContentAccessor.WF_DISPLAYNAME,
						transName);
				} catch (MissingResourceException e) {
					infoObj.setProperty(
						PortalContentAccessor.WF_DISPLAYNAME,
						name);
				}
				returnVector.add(infoObj);
			}
		}

		// The vector's enumeration is returned even when nothing was added.
		return returnVector.elements();
	}

	// Cancel a job, based on the a particular activity for that job.
	public static void cancelJob(PDMEnvironment pdmEnv,
			InfoObject activity, ResponseAdapter response) {
		// Cancels the whole process the activity belongs to, not only the activity.
		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		actCmd.cancelProcess(activity, response);
	}

	/**
	 * Public counterpart of the private completeActivity with a decision: "accept" and "reject" in
	 * any case are matched, and any other decision gives plain completion.
	 */
	public static void setActivityDecision(PDMEnvironment pdmEnv,
			InfoObject activity, String decision, String commentsToAppend,
			ResponseAdapter response) {

		// A null decision here would throw before any command is sent, unlike the private
		// completeActivity, which takes null as plain completion.
		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		if (decision.equalsIgnoreCase("accept")) {
			actCmd.acceptActivity(activity, commentsToAppend, response);
		} else if (decision.equalsIgnoreCase("reject")) {
			actCmd.rejectActivity(activity, commentsToAppend, response);
		} else {
			actCmd.completeActivity(activity, commentsToAppend, response);
		}
	}

	/* ****************************
	 * 		Helper Methods
	 * ***************************/

	private static void setGuidWorkflowVariable(PDMEnvironment pdmEnv,
			ResourceInfo resInfo,
			InfoObject activity,
			ResponseAdapter response) {

		AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		ActivityCommands actCmd = new ActivityCommands(aenv);
		Properties wfVariables = new Properties();
		String guid = resInfo.getProperty("WPCPGuid");
		if (guid != null) {
			wfVariables.setProperty("guid", guid);
		}

		actCmd.setWorkflowVariables(activity, wfVariables, response);
	}

	private static void setGuidFileIdWorkflowVariable(PDMEnvironment pdmEnv,
			ResourceInfo resInfo,
			InfoObject activity,
			ResponseAdapter response) {

		// Both variables are written only when the document has a guid; without one an empty set
		// is still sent to the activity.
		AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		ActivityCommands actCmd = new ActivityCommands(aenv);
		Properties wfVariables = new Properties();
		String guid = resInfo.getProperty("WPCPGuid");
		String fileId = PortalContentAccessor.getFileId(resInfo);

		if (guid != null) {
			wfVariables.setProperty("guid", guid);
			wfVariables.setProperty("fileId", fileId);
		}

		actCmd.setWorkflowVariables(activity, wfVariables, response);
	}

	private static void setGuidFileIdTitleLastModifiedWorkflowVariable(PDMEnvironment pdmEnv,
			ResourceInfo resInfo,
			InfoObject activity,
			ResponseAdapter response) {

		// Also used by createDocument after the re-read, so the job holds the server-assigned
		// guid, the generated file id, the title and the last-modified time.
		AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		ActivityCommands actCmd = new ActivityCommands(aenv);
		Properties wfVariables = new Properties();
		String guid = resInfo.getProperty("WPCPGuid");
		String fileId = PortalContentAccessor.getFileId(resInfo);
		String title = resInfo.getProperty("title");
		String lastModified = resInfo.getProperty("lastModified");
		// As with the guid and file id helper, nothing is added unless a guid is present.
		if (guid != null) {
			wfVariables.setProperty("guid", guid);
			wfVariables.setProperty("fileId", fileId);
			wfVariables.setProperty("title", title);
			wfVariables.setProperty("lastModified", lastModified);
		}
		actCmd.setWorkflowVariables(activity, wfVariables, response);
	}

	// Start a new workflow job based on the resource info and
	// return the activity handle
	private static InfoObject startAJob(PDMEnvironment pdmEnv, String wfSubject,
		ResourceInfo resInfo, ResponseAdapter response, PortletRequest portletReq) {

		// Starts a job of the environment's workflow process, claims its first activity and copies
		// the document's metadata into workflow variables; returns that activity, or null after
		// recording the failure on the response.
		ResourceBundle pdmBundle;
		pdmBundle = ResourceBundle.getBundle(PortalContentAccessor.pdmBundleName, portletReq.getLocale());
    	AuthoringEnvironment aenv = pdmEnv.getAuthorEnv();
		ActivityCommands actCmd = new ActivityCommands(aenv);
		Properties owners = null;
		InfoObject activity = null;
		String user = aenv.getUserId();

		// For the default workflow the roles are filled in: the current user makes the change and
		// the reviewer groups approve it.
		if (pdmEnv.usingDefaultWorkflow()) {
			owners = new Properties();
			owners.setProperty("MakeChange", user);
			String[] groups = pdmEnv.getReviewerGroups();
			if (groups != null) {
				StringBuffer groupBuffer = new StringBuffer();
				// Null group entries are skipped: {"editors", null, "legal"} yields
				// "editors,legal".
				for (int i = 0; i < groups.length; i++) {
					if (groups[i] != null) {
						groupBuffer.append(groups[i]).append(",");
					}
				}

				// With no non-null group the ApproveChange role is left unset instead of set to an
				// empty string.
				if (groupBuffer.length() > 0) {
					// take out last comma
					groupBuffer.deleteCharAt(groupBuffer.length() - 1);
					owners.setProperty(
						"ApproveChange",
						groupBuffer.toString());
				}
			}
		}

		try {
			// The job name is "PDM::", the user id and the current millisecond clock, so each
			// start gets a new name that findActivity can search for.
			String jobName = new StringBuffer().append("PDM::").append(user)
				.append(System.currentTimeMillis()).toString();
			// A subject key missing from the bundle throws, and the general catch below records it
			// on the response.
			String subject = pdmBundle.getString(wfSubject);

			// The owners are null unless the default workflow is in use, so other processes use
			// their own role setup.
			actCmd.startProcess(pdmEnv.getWorkflowProcess(), jobName, subject,
                "2",aenv.getProjectId(), null,
				owners, response);
			if (response.didErrorOccur()) {
				return null;
			}

			// find the activity of the new job by its name
			activity = actCmd.findActivity(
                    2,
                    jobName, true, response);
			// If the first lookup finds nothing the job counts as failed; the second lookup's
			// result is kept so that the catch block can cancel the job through it when one is
			// found.
			if (activity == null) {
				activity = actCmd.findActivity(
					3,
					jobName, true, response);
				throw new PDMException (pdmBundle.getString("workflow_role_error"));
			}

			// Claim means that you're working on it.
			actCmd.claimActivity(activity, null, response);
			// Claiming makes the activity the current user's; if it fails the new job is cancelled
			// so no unclaimed job is left behind.
			if (response.didErrorOccur()) {
				cancelJob(pdmEnv, activity, new ResponseAdapter());
				return null;
			}

			// Save the guid for the workflow param
			Properties wfVariables = new Properties();

			// Only properties present on the document are copied, while the modifier and file id
			// are always written.
			if (resInfo.getProperty("WPCPGuid") != null) {
				wfVariables.setProperty("guid",
					resInfo.getProperty("WPCPGuid"));
			}

			if (resInfo.getProperty("title") != null) {
				wfVariables.setProperty("title", resInfo.getProperty("title"));
			}
			if (resInfo.getProperty("description") != null) {
				wfVariables.setProperty("description",
					resInfo.getProperty("description"));
			}
			if (resInfo.getProperty("lastModified") != null) {
				wfVariables.setProperty("lastModified", resInfo
					.getProperty("lastModified"));
			}

			if (resInfo.getProperty("type") != null) {
				wfVariables.setProperty("type", resInfo.getProperty("type"));
			}
			wfVariables.setProperty("modifier", aenv.getUserId());
			// The file id is built from the path and id as they are now; createDocument replaces
			// it after the server assigns the real id.
			wfVariables.setProperty("fileId",
				PortalContentAccessor.getFileId(resInfo));

			// A failure to store the variables also cancels the job and returns null.
			actCmd.setWorkflowVariables(activity, wfVariables, response);
			if (response.didErrorOccur()) {
				cancelJob(pdmEnv, activity, new ResponseAdapter());
				return null;
			}
		} catch (PDMException pdmexc)
		{
			// A separate response keeps a cancel error from hiding the reason the start failed.
			ResponseAdapter response2 = new ResponseAdapter();

			if (activity != null) {
				cancelJob(pdmEnv, activity, response2);
				activity = null;
			}
			pdmexc.printStackTrace();
            response.setException("PDMException: starting PDM workflow",
               pdmexc.getMessage());
		}
		catch (Exception exc) {
			// Any other exception, such as a missing bundle key, is handled the same way with a
			// different label.
			ResponseAdapter response2 = new ResponseAdapter();

			if (activity != null) {
				cancelJob(pdmEnv, activity, response2);
				activity = null;
			}
			exc.printStackTrace();
            response.setException("starting PDM workflow",
               exc.getMessage());
		}
		// Null whenever starting, finding or claiming the activity or setting its variables failed.
		return activity;
	}

	/**
	 * A null decision or one other than "accept" or "reject", matched in any case, gives plain
	 * completion.
	 */
	private static void completeActivity(PDMEnvironment pdmEnv,
			InfoObject activity, String commentsToAppend, String decision,
			ResponseAdapter response) {
		if (decision == null) {
			completeActivity(pdmEnv,activity,commentsToAppend,response);
		} else {
			if (decision.equalsIgnoreCase("accept")) {
				acceptActivity(pdmEnv,activity,commentsToAppend,response);
			} else if
				(decision.equalsIgnoreCase("reject")) {
				rejectActivity(pdmEnv,activity,commentsToAppend,response);
			} else {
				completeActivity(pdmEnv,activity,commentsToAppend,response);
			}
		}
	}

	/**
	 * Thin wrappers over ActivityCommands that create a command object on the environment's
	 * authoring session for each call.
	 */
	private static void completeActivity(PDMEnvironment pdmEnv,
			InfoObject activity, String commentsToAppend,
			ResponseAdapter response) {

		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		actCmd.completeActivity(activity, commentsToAppend, response);
	}

	private static void acceptActivity(PDMEnvironment pdmEnv,
			InfoObject activity, String commentsToAppend,
			ResponseAdapter response) {

		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		actCmd.acceptActivity(activity, commentsToAppend, response);
	}

	private static void rejectActivity(PDMEnvironment pdmEnv,
			InfoObject activity, String commentsToAppend,
			ResponseAdapter response) {

		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		actCmd.rejectActivity(activity, commentsToAppend, response);
	}

	/**
	 * Passes only the response; which activity is left is decided by ActivityCommands.
	 */
	public static void leaveActivity(PDMEnvironment pdmEnv,
			ResponseAdapter response) {

		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		actCmd.leaveActivity(response);
	}

	public static void unclaimActivity(PDMEnvironment pdmEnv,
			InfoObject activity, String commentsToAppend,
			ResponseAdapter response) {

		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		actCmd.unclaimActivity(activity, commentsToAppend, response);
	}

	public static void workonActivity(PDMEnvironment pdmEnv,
			InfoObject activity, String commentsToAppend,
			ResponseAdapter response) {

		ActivityCommands actCmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		actCmd.workonActivity(activity, commentsToAppend, response);
	}

	/**
	 * Builds the version comment as "userid=<user id>,date=<date>", with a medium date style and a
	 * short time style in the default locale.
	 */
	private static String getVersionComment(PDMEnvironment pdmEnv) {
		String dateString = DateFormat.getDateTimeInstance(
			DateFormat.MEDIUM, DateFormat.SHORT).format(
			new Date(System.currentTimeMillis()));
		return new StringBuffer().append("userid=")
			.append(pdmEnv.getAuthorEnv().getUserId())
			.append(",date=").append(dateString).toString();
	}

	/**
	 * Builds the full file id from the path and id properties: path "\docs" with id "x.txt"
	 * becomes "/docs/x.txt"; a null path returns the id alone.
	 */
	private static String getFileId(ResourceInfo resInfo) {
   		String path = resInfo.getProperty("path");
   		if (path == null) {
   			return resInfo.getId();
   		}
   		// Backslashes are turned into forward slashes before a separator is appended, so both
   		// Windows-style and URL-style paths give the same id.
   		path = path.replace('\\', '/');
		if (!path.endsWith("/")) {
			path = new StringBuffer().append(path).append("/").toString();
		}
		return new StringBuffer().append(path).append(resInfo.getId())
			.toString();
	}

	/**
	 * Looks up the activity of a job by name, for the update, move and copy calls resuming a job
	 * named in the request.
	 */
	private static InfoObject findActivity(PDMEnvironment pdmEnv, String jobName, ResponseAdapter response)
	{
		ActivityCommands acmd = new ActivityCommands(pdmEnv.getAuthorEnv());
		return acmd.findActivity(1, jobName, true, response);
	}

	/**
	 * Builds the name shown in duplicate errors: configField9 if present, else the path, followed
	 * by configField10; a file in the root "/" shows only configField10.
	 */
	private static String getFilename(ResourceInfo fileResourceInfo)
    {
        StringBuffer filename = new StringBuffer();
        String path = fileResourceInfo.getProperty("path");

        // For path "/docs/" with no configField9 and configField10 "a.txt", the result is
        // "/docs/a.txt".
        if (!(path.equals("/"))) {
            if (fileResourceInfo.getProperty("configField9") != null) {
                filename.append(fileResourceInfo.getProperty("configField9"));
            } else {
            	filename.append(path);
            }
        }

        filename.append(fileResourceInfo.getProperty("configField10"));

        return filename.toString();
    }
}
