package com.ibm.websphere.personalization.publish.cli;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.PublishMessages;
import com.ibm.websphere.personalization.publish.TaskIdGenerator;
import com.ibm.websphere.personalization.publish.request.PublishRequestInfoImpl;
import com.ibm.websphere.personalization.publish.task.DeleteMode;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import com.ibm.websphere.personalization.publish.task.IUserInfo;
import com.ibm.websphere.personalization.publish.task.PublishTaskInfoImpl;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.File;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

/**
 * This class stores the parameters we need to talk to the target Publish servlet,
 * as well as the settings that define the publish operation.  It also contains
 * a method to generate an unique task id.
 */
public abstract class PublishSettings
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004" +
		" - All Rights reserved. US Government Users Restricted Rights - Use," +
		" duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final Logger log =
		LogFactory.getLog(PublishSettings.class);

	private String _userName = null;
	/**
	 * If this object is serialized, the password is not written, and a deserialized copy has a
	 * null password.
	 */
	private transient String _password = null;
	private String _targetWorkspace = null;
	private String _targetPath = null;
	private String _targetRepository = null;
	private DeleteMode _deleteMode = DeleteMode.NO_DELETE;
	private File[] _importFiles = null;
	private URL _targetUrl = null;

	//----------------------------------------------------------------

	protected PublishSettings() 
	{
		// The default has no port and is replaced by setTargetUrl; if it cannot be built the URL
		// stays null.
		try {
			// fill in a default URL value
			_targetUrl = new URL("http://localhost/wps/pznpublish/pznpublishtarget");
		} catch (MalformedURLException e) {
			// ignore
			_targetUrl = null;
		}
	}

	//----------------------------------------------------------------

	/**
	 * Prints out a summary of the task that the user has specified
	 * @param out is the PrintStream to write to
	 */
	public void printTask(PrintStream out) 
	{
		// This should never actually happen
		assert _importFiles != null : "Import file null";
		assert _targetUrl != null : "Import file null";

		// Labels are resolved in the JVM default locale, not a locale given by the user.
		PublishMessages messages = new PublishMessages(Locale.getDefault());
		
		out.println("");

		// Precondition: setImportFilenames has succeeded; with assertions off, a null array fails
		// here with a NullPointerException.
		for (int i=0; i<_importFiles.length; i++) {
			out.println("    " + messages.getString("pznload.field.importFile_S", 
													new Object[] { _importFiles[i].getAbsolutePath() }));
		}

		out.println("    " + messages.getString("pznload.field.serverUrl_S",
												new Object[] { _targetUrl.toExternalForm() }));
		out.println("    " + messages.getString("pznload.field.workspace_S",
												new Object[] { _targetWorkspace }));
		out.println("      " + messages.getString("pznload.field.targetPath_S",
												 new Object[] { _targetPath }));

		// Any mode other than DELETE_ALL is reported as not deleting.
		if (_deleteMode == DeleteMode.DELETE_ALL)
		{
			out.println("      " + messages.getString("pznload.field.deletingWorkspace"));
		}
		else
		{
			out.println("      " + messages.getString("pznload.field.notDeleting"));
		}

		out.println("");
	}

	/**
	 * returns a PublishRequestInfo object built using the information in the 
	 * publish settings member variables and the timestamp at which the request
	 * is generated.  This request object is what gets sent to the target Publish
	 * servlet.
	 * @param taskId is the task identifier string to use for the publish task
	 * @param publishStartTime is the Calendar object that represents the start
	 * 		time of the request
	 * @return the PublishRequestInfo object to send to the target publish servlet
	 */
	public PublishRequestInfoImpl getPublishRequestInfo(String taskId, Calendar publishStartTime)
	{
		PublishRequestInfoImpl info = new PublishRequestInfoImpl();

		info.setDeleteMode(_deleteMode);
		info.setTargetWorkspace(_targetWorkspace);
		info.setTargetRepository(_targetRepository);

		// we don't use this parameter
		info.setSourceWorkspaceUuid(null);

		info.setTaskId(taskId);

		info.setPublishStartTime(publishStartTime);

		// The request carries only the user name; the password goes to the remote side only
		// through getPublishTaskInfo.
		info.setOwnerId(_userName);

		return info;
	}

	/**
	 * generates a PublishTaskInfo object from information in the publish settings
	 * that represents the import task that we are going to perform, and what
	 * distinguishes it from other publish tasks
	 * @return the new PublishTaskInfo object
	 */
	public IPublishTaskInfo getPublishTaskInfo()
	{
		PublishTaskInfoImpl info = new PublishTaskInfoImpl();

		info.setPublishTargetPath(_targetPath);

		// An import task has no source side, so all source fields are null and only the target
		// path identifies it.
		info.setSourcePaths(null);
		info.setSourceRepository(null);
		info.setSourceWorkspace(null);
		info.setOwnerId(_userName);
		info.setRemoteUser(_userName);
		info.setRemotePassword(_password);

		return info;				
	}

	/**
	 * Accessor for the target server URL member variable
	 * @return the saved target server URL
	 */
	public URL getTargetPublishServletUrl()
	{
		return _targetUrl;
	}

	/**
	 * Accessor for the files to import onto the remote server
	 * @return the saved arrays of files
	 */
	public File[] getImportFiles()
	{
		return _importFiles;
	}

	/**
	 * Generates an unique task id based on the task information in the
	 * publish settings.
	 * @return the task id generated
	 */
	public String generateTaskId()
	{
		// The id is built from getPublishTaskInfo, which reads the target path, user name and
		// password, so set those before calling or the id reflects the unset values.
		return "pznload_" + TaskIdGenerator.generateTaskId(getPublishTaskInfo());
	}

	//----------------------------------------------------------------
	//	the following methods fill in or change the member variables
	//	stored in the publish settings object.
	//----------------------------------------------------------------

	/**
	 * sets the delete mode to be used by the remote publish servlet
	 * when generating the PublishRequestInfo object
	 */
	protected void setDeleteMode(DeleteMode mode)
	{
		// Null maps to NO_DELETE, so _deleteMode is never null once set.
		if (mode==null) {
			_deleteMode = DeleteMode.NO_DELETE;
		} else {
			_deleteMode = mode;
		}
	}

	/**
	 * sets the array of import files
	 * @param fileNames the array of filenames as passed in on the command line
	 * @exception UsageException if the file name list is empty or a file
	 * 		does not exist or is not a regular file
	 */
	protected void setImportFilenames(String[] fileNames)
		throws UsageException
	{
		if ((fileNames==null) || (fileNames.length==0)) {
			throw new UsageException("publish.pznload.error.noInputFiles");
		}

		// Files are collected in a local array and assigned only after every name passes, so a
		// failed call leaves the previous import files in place.
		File[] incomingFiles = new File[fileNames.length];
		for (int i=0; i<fileNames.length; i++) {
			incomingFiles[i] = new File(fileNames[i]);
			if (!incomingFiles[i].exists()) {
				throw new UsageException("publish.pznload.error.inputFileNotFound", 
										 new String[] { fileNames[i] });
			} else if (!incomingFiles[i].isFile()) {
				// A directory or other non-regular path gets the same "not found" key as a missing
				// file.
				throw new UsageException("publish.pznload.error.inputFileNotFound", 
										 new String[] { fileNames[i] });
			}
		}

		_importFiles = incomingFiles;
	}

	/**
	 * sets the target path in the destination workspace that the imported
	 * objects are to be imported under
	 */
	protected void setTargetPath(String path)
	{
		_targetPath = path;
		// Null, empty and whitespace-only paths all become "/"; a non-blank path is handed on
		// without trimming.
		if ((_targetPath == null) || (_targetPath.trim().length()==0)) {
			// default to the root path
			_targetPath = "/";
		} else {
			// load up the path
			_targetPath = CmPathUtil.ensureLeadingSlash(_targetPath);
		}
	}

	/**
	 * attempts to set the target Publish servlet URL using the String value of the URL
	 * passed in
	 * @param url the String representation of the target url
	 * @exception UsageException if the target url String is invalid (cannot be turned into a url object)
	 */
	protected void setTargetUrl(String url)
		throws UsageException
	{
		try {
			// The field is assigned only when parsing succeeds, so a bad URL leaves the previous
			// value, the default or an earlier setting, unchanged.
			_targetUrl = new URL(url);
		} catch (MalformedURLException e) {
			throw new UsageException("publish.pznload.error.invalidUrl",
									 new String[] { url });
		}
	}

	/**
	 * sets the target workspace name, but does no checking on its validity
	 */
	protected void setTargetWorkspace(String workspace) {
		_targetWorkspace = workspace;
	}

	/**
	 * accessor for the target repository string stored in the publish settings
	 * @return the target repository String value
	 */
	public String getTargetRepository()
	{
		return _targetRepository;
	}

	/**
	 * sets the target repository
	 */
	protected void setTargetRepository(String repository)
	{
		_targetRepository = repository;
	}

	/**
     * {@inheritDoc}
	 */
	public String toString()
	{
		StringBuffer sbf = new StringBuffer();
		sbf.append("[PublishSettings");
		sbf.append(" targetWorkspace=");
		sbf.append(_targetWorkspace);
		sbf.append(" targetRepository=");
		sbf.append(_targetRepository);
		sbf.append(" targetPath=");
		sbf.append(_targetPath);
		sbf.append(" deleteMode=");
		sbf.append(_deleteMode);
		sbf.append(" importFiles=");
		sbf.append(_importFiles);
		sbf.append(" targetUrl=");
		sbf.append(_targetUrl);
		sbf.append(" userName=");
		sbf.append(_userName);
		sbf.append(" password=");
		sbf.append( _password != null ? "*********" : "null" ); // don't print password in cleartext in messages/logs
		sbf.append("]");

		return sbf.toString();
	}

	/**
	 * Get the remote user password.
     */
    public String getPassword()
    {
        return _password;
    }

	/**
	 * Get the remote user name.
     */
    public String getUserName()
    {
        return _userName;
    }

	//----------------------------------------------------------------
    // protected setter methods for parameter strings
	//----------------------------------------------------------------

	/**
	 * Set the remote user password.
     */
    protected void setPassword(String password)
    {
        _password = password;
    }

	/**
	 * Set the remote user name.
     */
    protected void setUserName(String userName)
    {
        _userName = userName;
    }

    /**
     * client credentials used for the remote authentication logic
     * @return the remote authentication info
     */
    public IUserInfo getUserInfo() {
		String userName = getUserName();
        // The returned IUserInfo keeps the user name read at this call, so a later setUserName
        // does not change it; each getUserName on it logs at debug level.
        return new IUserInfo() {
			public String getUserName() {
				if (log.isDebugEnabled())
					log.debug("getUserInfo", "get user info name", userName);
				return userName;
			}
        };
    }
}
