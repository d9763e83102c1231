package com.ibm.wps.state.storage;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * SAX reader whose input is taken from an HTTP request rather than from a stream or a system id.
 */
public interface RequestParser extends XMLReader
{
    /**
    * creates an appropriate <code>{@link InputSource}</code> instance, accessible
    * from the given <code>{@link HttpServletRequest}</code> instance, for use through this
    * instance
    * 
    * @param aRequest the instance to create a source for
    * @return the created instance
    */
    public InputSource getInputSource( HttpServletRequest aRequest );
}
