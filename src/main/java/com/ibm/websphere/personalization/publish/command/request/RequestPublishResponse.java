/*
 * Writes the server's answer to a requestPublish call as xml. The reply is either an accept
 * element carrying the started task id, or a reject element carrying an error key and its
 * arguments. RequestPublishCommand fills it with setTaskId or setError and then commits it.
 * errorOccurred adds its own rule: a missing or blank task id also counts as an error.
 */
package com.ibm.websphere.personalization.publish.command.request;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractPublishResponse;
import com.ibm.websphere.personalization.servlet.command.DisplayType;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

/**
 * Creates an xml response for a requestPublish command.
 * 
 * The response is of the form {@code <response><accept taskId="xxx"/></response>}
 * or {@code <response><reject>errorKey arguments</reject></response>}
 * 
 * The given taskId corresponds to the started publish task.
 */
public class RequestPublishResponse extends AbstractPublishResponse {

	private static final String COPYRIGHT = "Licensed Materials - (C) Copyright Example Corp. All Rights reserved.";

    private static final Logger log = LogFactory.getLog(RequestPublishResponse.class);
    
    /**
     * RequestPublishExecutor also uses this key on the client side as the failure message when no
     * reply status exists.
     */
    public static final String REJECT_MESSAGE_UNKNOWN = "publish.error.unknown";
    
    private String _taskId = null;
    
    public RequestPublishResponse(HttpRequestContext context) {
        super(context, DisplayType.SHOW_XML);
    }

    
    public void setTaskId(String taskId) {
        _taskId = taskId;  
    }
    
    /**
     * For example, a task id of "   " trims to length zero, so the response counts as failed even
     * when no error was set.
     */
    protected boolean errorOccurred() {
        return super.errorOccurred() || _taskId == null 
            || _taskId.trim().length()==0;
    }
    
    
    protected void writeResponse() {
        // The content type has to be set before any output, so writing after the headers have gone
        // out is refused with an exception.
        if (areHeadersCommitted()) {
            throw new IllegalStateException("Headers already committed");
        }       
        getRequestContext().getResponse().setContentType("text/xml");
        if (log.isDebugEnabled()) {
            log.debug("writeResponse", "writing successful request publish", _taskId);
        }        
        getOutput().print("<response>");
        getOutput().print("<accept taskId=\"");
        getOutput().print(_taskId);
        getOutput().print("\"/>");
        getOutput().println("</response>");        
    }
    
    protected void writeError() {
        if (areHeadersCommitted()) {
            throw new IllegalStateException("Headers already committed");
        }       
        getRequestContext().getResponse().setContentType("text/xml");
        if (log.isDebugEnabled()) {
            log.debug("writeError", "writing rejection", getError());
        }             
        getOutput().print("<response><reject>");
        // A null error key leaves the reject element holding only the arguments written by
        // writeArguments.
        if (getError() != null) {
            getOutput().print(getError());
        }        
        writeArguments();                
        getOutput().print("</reject></response>");        
    }
}
