/*
 * Extends the render-request wrapper with the body-reading calls of an action request, so every
 * inherited render call still reaches the same legacy request. Each added method forwards straight
 * to the legacy request held in the inherited jetspeedRequest field, passing its arguments and
 * checked exceptions through unchanged.
 */
package com.ibm.portal.portlet.apiconvert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.jetspeed.portlet.PortletRequest;

 /**
  * Package-private, so callers obtain instances only through APIConverterFactory.getActionRequest,
  * typed as javax.portlet.ActionRequest.
  */
 class ActionRequest extends RenderRequest implements javax.portlet.ActionRequest {
    
    private static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    ActionRequest(final PortletRequest jetspeedRequest) {
        super(jetspeedRequest);
    }
    
    public InputStream getPortletInputStream() throws IOException{
       return jetspeedRequest.getInputStream();
    }
    
    public void setCharacterEncoding(java.lang.String enc) throws UnsupportedEncodingException {
        jetspeedRequest.setCharacterEncoding(enc);
    }
    
    public BufferedReader getReader() throws UnsupportedEncodingException, IOException {
        return jetspeedRequest.getReader();
    }

    public java.lang.String getCharacterEncoding() {
        return jetspeedRequest.getCharacterEncoding();
    }
    
    public java.lang.String getContentType(){
        return jetspeedRequest.getContentType();
    }

    public int getContentLength() {
        return jetspeedRequest.getContentLength();
    }
}
