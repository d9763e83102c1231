/*
 * Response whose body bytes go straight to a caller-supplied stream. startBody returns whatever
 * was passed to setOutputStream, or null if nothing was set, and endBody leaves the stream open.
 */
package com.ibm.wps.resolver.httpclient.methods;

import java.io.IOException;
import java.io.OutputStream;

public class HttpEntityResponse extends AbstractHttpResponse {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    private OutputStream os;

    public OutputStream getOutputStream() {
        return this.os;
    }

    public void setOutputStream(final OutputStream os) {
        this.os = os;
    }

    public OutputStream startBody() throws IOException {
        return this.os;
    }

    public void endBody() throws IOException {
    }   
}
