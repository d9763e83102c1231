/*
 * Publishes local files by posting each file's bytes as its own request body. The files given to
 * the constructor replace the source paths as data objects. Every request targets the task's
 * configured publish target path, which the inherited constraint path also returns.
 */
package com.ibm.websphere.personalization.publish.command.data;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import com.ibm.websphere.personalization.publish.task.IUserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Calendar;

/**
 * This task submits the contents of the given files for publishing.
 * 
 *
 */
public class FileImportDataExecutor extends AbstractPublishDataExecutor
{

	private static final Logger log = LogFactory.getLog(FileImportDataExecutor.class);
	
	private static final int BUFFER_SIZE = 8096;
										 
	private File[] _files = null;
	
	public FileImportDataExecutor(
		URL destination,
		PublishDataParameters publishParams,
		IPublishTaskInfo info,
		IUserInfo user, Calendar publishStartTime,
		File[] files
		)
	{
		super(destination, publishParams, info, user, publishStartTime);
		// A null array is rejected here because getDataObjects hands it straight to execute.
		if (files == null)
			throw new IllegalArgumentException("Must specify a non-zero length array of files");
		_files = files;
	}

	/**
	 * 
	 * @see com.ibm.websphere.personalization.publish.command.data.AbstractPublishDataExecutor#getCurrentTargetPath()
	 */
	protected String getCurrentTargetPath()
	{
		return getPublishTaskInfo().getPublishTargetPath();
	}
	
	
	/**
	 * Method getDataObjects.
	 * 
	 * @return Object[]

	 */
	protected Object[] getDataObjects()
	{
		return _files;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.publish.command.data.AbstractPublishDataExecutor#generateData(java.io.OutputStream, java.lang.Object)
	 */
	protected void generateData(OutputStream output, Object dataObject)
		throws PublishCommandException, IOException
	{
		if (log.isEntryExitEnabled())
			log.entering(FileImportDataExecutor.class.getName(), "generateData",
				new Object[] { output, dataObject});
		assert dataObject instanceof File : "Data object is not a file";
		
		FileInputStream reader = new FileInputStream((File) dataObject);
		try
		{
			int read = 0;
			byte[] buffer = new byte[BUFFER_SIZE];
			// Copies in fixed chunks until read returns -1 at end of file; each write covers only
			// the bytes actually read.
			while((read = reader.read(buffer)) > 0)
			{
				output.write(buffer, 0, read);
			}
		}
		finally
		{
			// Close failures are only logged, so they cannot replace an exception raised while
			// copying.
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch(IOException error)
				{
					log.debug("generateData", "can't close file", error);
				}
			}
		}
		if (log.isEntryExitEnabled())
			log.exiting(FileImportDataExecutor.class.getName(), "generateData");
	}


}
