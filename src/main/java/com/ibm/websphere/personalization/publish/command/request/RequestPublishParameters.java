package com.ibm.websphere.personalization.publish.command.request;

import com.ibm.websphere.personalization.servlet.command.AbstractCommandParameters;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;

import java.io.IOException;

import javax.servlet.ServletRequest;

/**
 * The parameters to specify a request publish command
 * execution on the server side.
 */
public class RequestPublishParameters extends AbstractCommandParameters {

	private static final String COPYRIGHT = "Licensed Materials - (C) Copyright Example Corp. All Rights reserved.";
    
    /**
     * Constructs an instance without any parameters set 
     */
    public RequestPublishParameters() {
        //basic no argument constructor
    }

    /**
     * The base class reads the shared command parameters and may reject them with
     * InvalidArgumentException.
     */
    public RequestPublishParameters(ServletRequest request)
            throws InvalidArgumentException {
        super(request);        
    }
    
    /**
     * Write the parameters in the object into the string buffer in a format
     * compatible with a url to be used as a request to a server side 
     * command executor.
     */
    public void writeToRequest(StringBuffer sbfOut)
            throws IOException {
        // write our command name
        UrlUtil.addParameter("svCmd", "requestPublish", sbfOut);
    }

    /**
     * No fields of its own, so the text is always "[RequestPublishParameters]".
     */
    public String toString() {
        StringBuffer sbf = new StringBuffer();
        sbf.append("[RequestPublishParameters");

        sbf.append("]");
        return sbf.toString();
    }



}
