package com.zalnenex.blox.infoapp;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 *  This is a request adaptor that reads a multipart form posted from the client
 *  and extracts the individual parts.
 */
class MultiPartRequestAdaptor extends HttpServletRequestAdaptor {

    private Hashtable params;

    public MultiPartRequestAdaptor(HttpServletRequest req,byte [] bytes,String encoding) throws Exception {
        super(req);
        params = MultiPartRequest.getAllParams(req,bytes,encoding);
    }

    /**
     * Returns the value of a request parameter as a String.
     */
    public String getParameter(String name) {
        String values[] = getParameterValues(name);
        if (values == null) return null;
        return values[0];
    }

    /**
     * Returns an Enumeration of String objects containing the parameter
     * names as Strings, or it is empty if there are no parameters.
     */
    public Enumeration getParameterNames() {
        return params.keys();
    }

    /**
     * Returns an array of String objects containing all of the values the
     * given request parameter has, or null if the parameter does not exist.
     */
    public String[] getParameterValues(String name) {
        String values[] = (String[])params.get(name);
        String ret[] = null;

        if (values != null)
        {
            ret = new String[values.length];
            System.arraycopy(values,0,ret,0,values.length);
        }

        return ret;
    }

}
