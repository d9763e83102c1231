/*
 * Makes the superclass dynamic URL usable as a disposable URL. Each of the four constructors
 * passes its arguments unchanged to the matching superclass constructor. writeCopy delegates to
 * writeDispose, which appends the URL's toString text to the given writer. dispose does nothing,
 * so the write methods can be called in any order and repeatedly.
 */
package com.ibm.wps.engine;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;

import java.io.IOException;
import java.io.Writer;

/**
 * DynamicURLImpl that can be written out as a DynamicEngineURL.
 */
public class DynamicEngineURLImpl extends DynamicURLImpl implements DynamicEngineURL {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Systems, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Systems 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems.";

    /**
     * @see DynamicURLImpl#DynamicURLImpl(RunData, ObjectID)
     */
    public DynamicEngineURLImpl(final RunData aRunData, ObjectID objectID) {
        // This class adds no fields, so all URL state lives in the superclass.
        super(aRunData, objectID);
    }

    /**
     * @see DynamicURLImpl#DynamicURLImpl(RunData, Boolean)
     */
    public DynamicEngineURLImpl(final RunData aRunData, Boolean aProtected) {
        super(aRunData, aProtected);
    }

    /**
     * @see DynamicURLImpl#DynamicURLImpl(RunData, Boolean, Boolean)
     */
    public DynamicEngineURLImpl(final RunData aRunData, Boolean aProtected, Boolean aSSL) {
        super(aRunData, aProtected, aSSL);
    }

    /**
     * @see DynamicURLImpl#DynamicURLImpl(RunData)
     */
    public DynamicEngineURLImpl(final RunData aRunData) {
        super(aRunData);
    }

    public Writer writeCopy(Writer out)
        throws
            IOException,
            OutputMediatorException,
            PostProcessorException,
            DocumentModelException {
        // Delegating keeps copy output and dispose output identical, so a change to writeDispose
        // affects both.
        return writeDispose(out);
    }

    /**
     * @see com.ibm.portal.state.DisposableURL#writeDispose(java.io.Writer)
     */
    public Writer writeDispose(Writer out)
        throws
            IOException,
            OutputMediatorException,
            PostProcessorException
    { final String s = toString();
      // The full URL text is built before writing, so the writer gets it in a single call; any
      // IOException from the writer reaches the caller.
      out.write(s);
      // Returns the same writer so callers can chain further writes.
      return out;
    }

    /**
     * @see com.ibm.portal.state.DisposableURL#dispose()
     */
    public void dispose() {}

}
