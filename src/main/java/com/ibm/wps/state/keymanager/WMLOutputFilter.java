/*
 * Builds a KeyManagerOutputFilter with fixed Filters constants around the given writer, and keeps
 * its own reference to that writer so the XMLWriter calls reach it directly.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;

public class WMLOutputFilter extends KeyManagerOutputFilter implements XMLWriter {
/*
 * (non JavaDoc)
 * Constants
 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, "
        + "5655-R17, and 5655-M44, (C) Copyright Acme 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with Acme.";

  /*
   * Instance Variables
   */
    protected XMLWriter delegate;

    /*
     * Public methods
     */

    /**
     * @param factory
     * @param contentHandler
     * @param max
     * @param name
     * @throws IOException
     */
    public WMLOutputFilter(Factory factory, final XMLWriter contentHandler, int max, final String name)
        throws IOException {
      // The caller's name goes between the fixed filters, and the writer and max come last.
      super(factory, Filters.NOT_STATE_FILTER, Filters.STATE_FILTER, name, Filters.O_DECLINE_ALL_FILTER, contentHandler, max);
      // Same object passed to super; kept so reset and setWriter can call it without going through
      // the superclass.
      this.delegate = contentHandler;
    }

    /**
     * @see com.ibm.wps.state.xml.XMLWriter#reset(java.io.Writer)
     */
    public Writer reset(Writer writer) throws IOException {
      // Forwards straight to the wrapped writer and returns its result.
      return delegate.reset(writer);
    }

    /**
     * @see com.ibm.wps.state.xml.XMLWriter#setWriter(com.ibm.wps.state.streams.ResettableWriter)
     */
    public ResettableWriter setWriter(ResettableWriter writer) throws IOException {
      // Likewise forwarded to the wrapped writer, returning what it returns.
      return delegate.setWriter(writer);
    }
}
