package com.ibm.wps.resolver.httpclient.queue;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.HttpOutput;

import java.io.IOException;

public interface HttpRequest
{

    /**
     * @param aPath
     * @param aOutput
     * @throws IOException
     */
    void followRedirect(String aPath, HttpOutput aOutput) throws IOException;

    /**
     * @return content handler for this request.
     */
    HttpContentHandler onResponse();

    /**
     * @param aOutput
     * @throws IOException
     */
    void sendRequest(HttpOutput aOutput) throws IOException;

}
