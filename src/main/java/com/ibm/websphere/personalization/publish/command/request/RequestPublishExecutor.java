/*
 * Runs the requestPublish command from the client side against a remote publish server. The
 * request travels only in the URL query: buildURL joins the command name from
 * RequestPublishParameters with the task settings, and writeRequest sends no body. readResponse
 * parses the xml reply into a RequestPublishStatus kept in _status and sets the command result
 * from it. getStatus can be called whether or not a reply was read, because it fills in a failure
 * status when none exists.
 */
package com.ibm.websphere.personalization.publish.command.request;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor;
import com.ibm.websphere.personalization.publish.command.CommandResult;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.task.PublishTaskInfoImpl;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class RequestPublishExecutor extends AbstractPublishExecutor {

	private static final String COPYRIGHT = "Licensed Materials - (C) Copyright Example Corp. All Rights reserved.";

    private static final Logger log = 
        LogFactory.getLog(RequestPublishExecutor.class);

    /**
     * Supplies the svCmd=requestPublish pair that names the server command.
     */
    private RequestPublishParameters _params = null;
    private PublishTaskInfoImpl _publishTaskParams = null;
    
    /**
     * Null until readResponse stores a parsed reply; getStatus replaces a null with a failure
     * status.
     */
    private RequestPublishStatus _status = null;
    
   
    /**
     * @param url publish server url
     * @param params request publish parameters
     * @param taskParams publish task parameters to pass to the server
     */ 
    public RequestPublishExecutor(URL url, 
            RequestPublishParameters params, 
            PublishTaskInfoImpl taskParams) {
        super(url);
        _params = params;
        _publishTaskParams = taskParams;        
    }    

    /**
     * Returns the url to invoke the request publish command on the server.
     */
    protected URL buildURL() throws IOException, MalformedURLException, URISyntaxException {
        // The command name pair is written first and the task settings after it, into one buffer
        // that becomes the query of the configured server URL.
        StringBuffer sbfUrlQuery = new StringBuffer();
        _params.writeToRequest(sbfUrlQuery);
        _publishTaskParams.writeToRequest(sbfUrlQuery);
        return UrlUtil.buildUrlWithQuery(getURL(), sbfUrlQuery.toString());
    }
    
    /**
     * Process the xml response returned from the server side.
     * @throws IOException
     */
    protected void readResponse(InputStream stream) 
            throws 
                PublishCommandException, 
                IOException { 
                    
        if (log.isEntryExitEnabled()) {
            log.entering(
                RequestPublishExecutor.class.getName(), 
                "readResponse", 
                new Object[] {stream});
        }
        XmlObjectFactory factory = new XmlObjectFactory();
        RequestPublishResponseParser parser = 
            new RequestPublishResponseParser(factory);
        // This parser builds its status through its own createStatus, which makes a
        // RequestPublishStatus, so the cast below matches what the parser creates.
        AbstractCommandStatus status = parser.getStatus(stream);
        _status = (RequestPublishStatus) status;
        if (log.isDebugEnabled()) {
            log.debug("readResponse", "status", _status);
        }
        // A reply that yields no status is reported as UNKNOWN_ERROR instead of being left without
        // a result.
        setResult((_status != null ? _status.getCommandResult() : CommandResult.UNKNOWN_ERROR));

        
        if (log.isEntryExitEnabled()) {
            log.exiting(
                RequestPublishExecutor.class.getName(),
                "readResponse", _status);
        }                        
    }
    
    public RequestPublishStatus getStatus() {
    	// Without a parsed reply, for example when readResponse never ran, the caller still gets a
    	// non-null status marked as failed with the unknown-error key.
    	if (_status==null){
    		_status = new RequestPublishStatus();
    		_status.setFailure(RequestPublishResponse.REJECT_MESSAGE_UNKNOWN);
    	}
        return _status;
    }
    
    /**
     * Nothing needs to be written here because every parameter already travels in the URL built by
     * buildURL.
     */
    protected void writeRequest(HttpUrlConnectionWriter writer) 
            throws PublishCommandException, IOException {
        //no writing to be done to the url connection for this command
    }
    /**
     * POST is used even though the request carries no body.
     */
    protected String getRequestType() {
        return "POST";
    }
}
