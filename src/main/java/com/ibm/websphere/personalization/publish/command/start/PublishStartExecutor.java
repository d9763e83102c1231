/*
 * Sends a publish-start command to a remote URL and turns the XML reply into a command result.
 * buildURL puts the svCmd=publishStart parameter and the publish request-info parameters into the
 * base URL's query. getRequestType selects POST. readResponse parses the reply with a
 * PublishStartResponseParser and sets the result from the parsed status. The two parameter objects
 * passed to the constructor are read only when the URL is built.
 */
package com.ibm.websphere.personalization.publish.command.start;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor;
import com.ibm.websphere.personalization.publish.command.CommandResult;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.request.PublishRequestInfoImpl;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class PublishStartExecutor extends AbstractPublishExecutor
{
	private static final Logger log = LogFactory.getLog (PublishStartExecutor.class);

	/**
	 * Not checked for null here; buildURL dereferences both fields.
	 */
	private PublishStartParameters _publishParams = null;
	private PublishRequestInfoImpl _publishRequestParams = null;

	/**
	 * Constructor for PublishStartExecutor.
	 */
	public PublishStartExecutor(URL url, PublishStartParameters params, PublishRequestInfoImpl taskParams)
	{
		super(url);

		_publishParams = params;
		_publishRequestParams = taskParams;
	}

	protected URL buildURL() throws IOException, MalformedURLException, URISyntaxException
	{
		StringBuffer sbfUrlQuery = new StringBuffer();

		// Order matters for the query text: the svCmd parameter is written first, then the
		// request-info parameters are appended after it.
		_publishParams.writeToRequest (sbfUrlQuery);
		_publishRequestParams.writeToRequest (sbfUrlQuery);

		return UrlUtil.buildUrlWithQuery (getURL(), sbfUrlQuery.toString());
	}

	protected void writeRequest(HttpUrlConnectionWriter request) throws PublishCommandException, IOException
	{
	}

	protected void readResponse(InputStream response) throws PublishCommandException, IOException
	{
		if (log.isEntryExitEnabled ())
			log.entering (PublishStartExecutor.class.getName(), "readResponse", new Object [] {response});

		XmlObjectFactory factory = new XmlObjectFactory();
		PublishStartResponseParser parser = new PublishStartResponseParser (factory);

		AbstractCommandStatus status = parser.getStatus (response);

		// If the parser yields no status, the result becomes UNKNOWN_ERROR rather than staying
		// unset; otherwise the status's own result, such as accepted or rejected, is used.
		setResult ((status != null) ? status.getCommandResult() : CommandResult.UNKNOWN_ERROR);

		if (log.isEntryExitEnabled ())
			log.exiting (PublishStartExecutor.class.getName(), "readResponse", status);
 	}

	protected String getRequestType()
	{
		return "POST";
	}
}
