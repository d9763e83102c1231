/*
 * Sends publish data to a destination as POST requests, one per data object, each body written by
 * a subclass's generateData. execute walks the objects from getDataObjects, resets the command,
 * stores the object as current and runs the inherited execute. buildURL and writeRequest both read
 * that current object, so it must be set before each request. The query comes from the shared
 * PublishDataParameters updated with the current target and constraint paths, and
 * PublishDataResponseParser turns the reply into a CommandResult. The loop stops at the first
 * unsuccessful object.
 */
package com.ibm.websphere.personalization.publish.command.data;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor;
import com.ibm.websphere.personalization.publish.command.CommandResult;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import com.ibm.websphere.personalization.publish.task.IUserInfo;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Calendar;

/**
 * This command submits data for publishing. The data generator
 * writes directly into the request body.
 * 
 *
 */
public abstract class AbstractPublishDataExecutor extends AbstractPublishExecutor
{

	
	private static final Logger log = LogFactory.getLog(AbstractPublishDataExecutor.class);
	
	/**
	 * One parameter object serves all requests; buildURL overwrites its target paths for each data
	 * object before serializing it.
	 */
	private PublishDataParameters _publishParams = null;
	private IPublishTaskInfo _info = null;
	private IUserInfo _user = null;
	
	// current state
	private Object _currentDataObject = null;
	/**
	 * Kept unchanged for subclasses, which CmExportDataExecutor passes to its export serializer.
	 */
	private Calendar _publishStartTime = null;
	
	/**
	 * Constructor AbstractPublishDataExecutor.
	 * @param destination
	 */
	public AbstractPublishDataExecutor(
		URL destination, PublishDataParameters publishParams,
		IPublishTaskInfo info, IUserInfo user, Calendar publishStartTime)
	{
		super(destination);
		_publishParams = publishParams;
		_info = info;
		_user = user;
		
		_publishStartTime = publishStartTime;
	
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor#buildURL()
	 */
	protected URL buildURL() throws IOException, MalformedURLException,
			URISyntaxException
	{
		StringBuffer sbfUrlQuery = new StringBuffer();
		// The paths are set before writeToRequest so the query reflects the current data object
		// rather than the previous one.
		_publishParams.setTargetPath(getCurrentTargetPath());
		_publishParams.setTargetConstrainedPath(getCurrentTargetConstraintPath());
		_publishParams.writeToRequest(sbfUrlQuery);
		return UrlUtil.buildUrlWithQuery(getURL(), sbfUrlQuery.toString());
	}

	/**
	 * Return the path of the current target object.
	 * @return String
	 */
	protected String getCurrentTargetPath()
	{
		// The default target is the parent of the current source path, so the default data objects
		// must be path strings.
		assert getCurrentDataObject() instanceof String : "Current data object is not a string";
		return CmPathUtil.getParentPath(
			((String) getCurrentDataObject()));
	}
	
	/**
	 * Return the constraint path for the current target object.
	 * @return String
	 */
	protected String getCurrentTargetConstraintPath()
	{
		// By default the constraint path equals the target path; subclasses override one or both.
		return getCurrentTargetPath();
	}

	/**
	 * Return the data objects that are going to be generated.
	 * @return Object[]
	 */
	protected Object[] getDataObjects()
	{
		String[] sourcePaths = getPublishTaskInfo().getSourcePaths();
		// With no configured source paths the root is published, so this default always yields at
		// least one object.
		if (sourcePaths == null || sourcePaths.length == 0)
		{
			sourcePaths = new String[] {"/"};
		}
		return sourcePaths;
	}


	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor#readResponse(java.io.InputStream)
	 */
	protected void readResponse(InputStream input)
			throws PublishCommandException, IOException
	{
		if (log.isEntryExitEnabled())
			log.entering(AbstractPublishDataExecutor.class.getName(), "readResponse",
				new Object[] { input });
		XmlObjectFactory xmlNamespaceFactory = new XmlObjectFactory();		
		PublishDataResponseParser parser = new PublishDataResponseParser(xmlNamespaceFactory);
		AbstractCommandStatus status = parser.getStatus(input);
		// A reply that yields no status is recorded as an unknown error rather than a success.
		setResult(status == null ? CommandResult.UNKNOWN_ERROR : status.getCommandResult());
		if (log.isEntryExitEnabled())
			log.exiting(AbstractPublishDataExecutor.class.getName(), "readResponse",
				status);
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor#writeRequest(com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter)
	 */
	protected void writeRequest(HttpUrlConnectionWriter writer)
			throws PublishCommandException, IOException
	{
		OutputStream requestBody = writer.writeBody();
		generateData(requestBody, getCurrentDataObject());
	}

	/**
	 * This method writes the data for the given object into
	 * the output stream. It is called once for each data object.
	 * @param output
	 * @param dataObject
	 */
	protected abstract void generateData(OutputStream output, Object dataObject)
		throws PublishCommandException, IOException;

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor#getRequestType()
	 */
	protected String getRequestType()
	{
		return "POST";
	}
	
	/**
	 * Method getIPublishTaskInfo.
	 * @return IPublishTaskInfo
	 */
	protected IPublishTaskInfo getPublishTaskInfo()
	{
		return _info;
	}
	
	protected IUserInfo getUserInfo()
	{
		return _user;
	}
	

	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor#setupRequestHeaders(java.net.HttpURLConnection)
	 */
	protected void setupRequestHeaders(HttpURLConnection connection)
	    throws ProtocolException
	{
		super.setupRequestHeaders(connection);
		// The body holds raw bytes from generateData, so it is labelled as an octet stream after
		// the inherited headers are set.
		connection.setRequestProperty("Content-Type", "application/octet-stream");	    
	}

	/**
	 * 
	 * @see com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor#execute()
	 */
	public void execute()
	{
		if (log.isEntryExitEnabled())
			log.entering((AbstractPublishDataExecutor.class).getName(), "execute", new Object[0]);
		Object[] dataObjects = getDataObjects();
		assert dataObjects != null && dataObjects.length > 0 : "No data objects";
		for(int o = 0; o < dataObjects.length; o++)
		{
			// resetCommand runs before each object, not once, because this one executor issues a
			// separate request per object.
			resetCommand();
			if (log.isDebugEnabled())
				log.debug("execute", "executing for object", dataObjects[o]);
			setCurrentDataObject(dataObjects[o]);
			super.execute();
			// Stops at the first failure; with three source paths and a failed second request, the
			// third is never sent.
			if (!isSuccessful())
				break;		// exit the loop
		}
		if (log.isEntryExitEnabled())
			log.exiting((AbstractPublishDataExecutor.class).getName(), "execute");
	}

	/**
	 * Method setCurrentDataObject.
	 * @param object
	 */
	protected void setCurrentDataObject(Object object)
	{
		_currentDataObject = object;
	}
	
	protected Object getCurrentDataObject()
	{
		return _currentDataObject;
	}
	
	/**
	 * Method getPublishStartTime.
	 * @return Calendar
	 */
	protected Calendar getPublishStartTime() {
		return _publishStartTime;
	}

}
