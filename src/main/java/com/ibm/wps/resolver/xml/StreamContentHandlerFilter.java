/*
 * The delegate serves two roles at once: it is registered as the content handler of the
 * XMLReaderBase part, so SAX events reach it, and it receives every stream setting such as
 * charset, writer, output stream and output properties. setStreamContentHandler swaps both roles
 * together and returns the previous delegate, and getStreamContentHandler returns whichever one is
 * current.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.StreamContentHandler;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * A StreamContentHandler that forwards all calls to a replaceable delegate.
 */
public class StreamContentHandlerFilter extends XMLReaderBase implements StreamContentHandler
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                            "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Not final: setStreamContentHandler replaces it, and each forwarding method reads it at call
     * time, so calls made after a swap go to the new delegate.
     */
    private StreamContentHandler delegate;

    public StreamContentHandlerFilter(StreamContentHandler delegate)
    {
        this.delegate = delegate;
        setContentHandler(delegate);
    }

    public void flush() throws IOException
    {
        delegate.flush();
    }
    
    public Properties getOutputProperties()
    {
        return delegate.getOutputProperties();
    }

    public String getOutputProperty(String name) throws IllegalArgumentException
    {
        return delegate.getOutputProperty(name);
    }

    public StreamContentHandler getStreamContentHandler()
    {
        return delegate;
    }

    public Charset setCharset(Charset encoding)
    {
        return delegate.setCharset(encoding);
    }

    public void setOutputProperties(Properties outputProperties) throws IllegalArgumentException
    {
        delegate.setOutputProperties(outputProperties);
    }

    public void setOutputProperty(String name, String value) throws IllegalArgumentException
    {
        delegate.setOutputProperty(name, value);
    }
    
    public OutputStream setOutputStream(OutputStream stream)
    {
        return delegate.setOutputStream(stream);
    }

    /**
     * Both the field and the registered content handler are switched before the old delegate is
     * returned; updating only the field would leave SAX events going to the previous handler while
     * stream settings went to the new one.
     */
    public StreamContentHandler setStreamContentHandler(StreamContentHandler delegate)
    {
        StreamContentHandler prev = this.delegate;
        this.delegate = delegate;
        setContentHandler(this.delegate);
        return prev;
    }

    public Writer setWriter(Writer out)
    {
        return delegate.setWriter(out);
    }
}
