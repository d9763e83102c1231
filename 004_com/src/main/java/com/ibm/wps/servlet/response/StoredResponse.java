package com.ibm.wps.servlet.response;

public class StoredResponse extends GenericStoredResponse
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Corp.";


    public StoredResponse()
    {
        // The internal writer is always a StringWriter here, which keeps the cast in
        // getOutputBufferAsString() valid.
        super(new java.io.StringWriter());
    }

    /**
     * Returns the content written to the internal StringWriter as a
     * string, or null if there is no internal writer.
     */
    public String getOutputBufferAsString() throws java.io.IOException
    {
        java.io.StringWriter _writer = (java.io.StringWriter)getInternalWriter();
        if(_writer!=null)
        {
            // Returns everything written so far without clearing it, so repeated calls see the
            // accumulated text.
            return _writer.getBuffer().toString();
        }
        return null;
    }
}
