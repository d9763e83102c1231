/*
 * Publishes content-repository subtrees: for each source path it exports that node from the
 * publish workspace through CmExportSerializer, with the publish start time, into the request
 * body. Unlike the base class it sends the root as the target path and the source path itself as
 * the constraint path. Repository and workspace lookup failures are rethrown as
 * PublishCommandExceptions with message keys.
 */
package com.ibm.websphere.personalization.publish.command.data;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.PublishCmUtility;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import com.ibm.websphere.personalization.publish.task.IUserInfo;
import com.ibm.websphere.personalization.publish.task.content.CmExportSerializer;
import com.ibm.websphere.personalization.utils.RepositoryNotFoundException;
import com.ibm.websphere.personalization.utils.WorkspaceNotFoundException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Calendar;

import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * This task will export the CM associated with the task.
 * 
 *
 */
public class CmExportDataExecutor extends AbstractPublishDataExecutor
{

	
	private static final Logger log = LogFactory.getLog(CmExportDataExecutor.class);
	
	
	/**
	 * Constructor CmExportDataExecutor.
	 * @param destination
	 * @param publishParams
	 * @param info
	 * @param user
	 */
	public CmExportDataExecutor(
		URL destination,
		PublishDataParameters publishParams,
		IPublishTaskInfo info,
		IUserInfo user, Calendar publishStartTime)
	{
		super(destination, publishParams, info, user, publishStartTime);
	}

	/**
	 * Generate the data for the export. The current data object
	 * should be a string containing the path of the node that is
	 * being exported.
	 * @see com.ibm.websphere.personalization.publish.command.data.AbstractPublishDataExecutor#generateData(java.io.OutputStream, java.lang.Object)
	 */
	protected void generateData(OutputStream output, Object dataObject)
		throws PublishCommandException, IOException
	{
		if (log.isEntryExitEnabled())
			log.entering(CmExportDataExecutor.class.getName(), "generateData",
				new Object[] { output, dataObject });
		// The publish workspace is looked up from the task and user info on each call, so once per
		// data object.
		PublishCmUtility util = PublishCmUtility.getPublishInstance(getPublishTaskInfo(),
			getUserInfo());
		assert dataObject instanceof String : "Data object is not a string";
		try
		{
			
			Workspace ws = util.getPublishWorkspace();
			CmExportSerializer serializer = new CmExportSerializer(output);
			// The current source path names the node to export.
			serializer.exportContent((String) dataObject, ws, getPublishStartTime(), true);
		}
		catch(RepositoryNotFoundException errRepository)
		{
			log.debug("generateData", "repository does not exist", errRepository);
			throw new PublishCommandException("publish.error.noRepository_S",
				new String[] { getPublishTaskInfo().getSourceRepository()},
				errRepository);		
		}
		catch(WorkspaceNotFoundException errWorkspace)
		{
			log.debug("generateData", "workspace does not exist", errWorkspace);
			throw new PublishCommandException("publish.error.noWorkspace_S",
				new String[] { getPublishTaskInfo().getSourceWorkspace() },
				errWorkspace);
		}
		catch(RepositoryException error)
		{
			log.debug("generateData", "cannot export the sys view", error);
			throw new PublishCommandException("publish.error.unableToExport",
				null, error);
		}
		if (log.isEntryExitEnabled())
			log.exiting(CmExportDataExecutor.class.getName(), "generateData");
	}
	
	/**
	 * Return the root in this case.
	 * @see com.ibm.websphere.personalization.publish.command.data.AbstractPublishDataExecutor#getCurrentTargetPath()
	 */
	protected String getCurrentTargetPath()
	{
		// Every export targets the root; the node's own path travels as the constraint path
		// instead.
		return "/";
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.publish.command.data.AbstractPublishDataExecutor#getCurrentTargetConstraintPath()
	 */
	protected String getCurrentTargetConstraintPath()
	{
		assert getCurrentDataObject() instanceof String : "Current data object is not a string";
		// For a source path such as /content/news the constraint sent is /content/news itself,
		// where the base class would send its parent.
		return (String) getCurrentDataObject();
		
	}

}
