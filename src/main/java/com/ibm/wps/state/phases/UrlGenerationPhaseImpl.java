/*
 * Turns EngineURL instances into text, either by writing them straight to a caller's Writer or by
 * rendering them into a String through one CharWriter that the instance creates on first use and
 * then keeps. writeCopy and writeDispose only hand the writer to the matching EngineURL method.
 * toStringCopy and toStringDispose route through those two methods, so a subclass that overrides a
 * write method also changes the matching string method. The buffer belongs to the instance and is
 * reset on each string call, so both string methods share it and each result reflects only the URL
 * passed in that call.
 */
package com.ibm.wps.state.phases;

import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * Base implementation for phases in which Portal URLs may be generated.
 * </p>
 * 
 *  
 */
public class UrlGenerationPhaseImpl implements UrlGenerationPhase {

    /** Logger. */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(UrlGenerationPhaseImpl.class);

    /** Copyright. */
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /** Internal buffer. */
    private CharWriter internalBuffer;

    /**
     * <p>
     * Returns a buffer used to encode URLs, created lazily and reused.
     * </p>
     * 
     *  @return Return value will not be <code>null</code>.
     */
    protected CharWriter getBuffer() {
        // Either branch assigns buffer exactly once. After the first call internalBuffer is
        // non-null, and every later call returns that same CharWriter.
        final CharWriter buffer;
        if (this.internalBuffer != null) {
            buffer = this.internalBuffer;
        } else {
            this.internalBuffer = buffer = new CharWriter();
        }
        return buffer;
    }

    /**
     * @see com.ibm.wps.state.phases.UrlGenerationPhase#writeCopy(java.io.Writer,
     *               com.ibm.portal.state.EngineURL)
     */
    public Writer writeCopy(Writer w, EngineURL url) throws OutputMediatorException, PostProcessorException, DocumentModelException, IOException {
        return url.writeCopy(w);
    }

    /**
     * @see com.ibm.wps.state.phases.UrlGenerationPhase#writeDispose(java.io.Writer,
     *               com.ibm.portal.state.EngineURL)
     */
    public Writer writeDispose(Writer w, EngineURL url) throws OutputMediatorException, PostProcessorException, IOException {
        return url.writeDispose(w);
    }

    /**
     * @see com.ibm.wps.state.phases.UrlGenerationPhase#toStringCopy(com.ibm.portal.state.EngineURL)
     */
    public String toStringCopy(EngineURL url) throws OutputMediatorException, PostProcessorException, DocumentModelException, IOException {
        final CharWriter buffer = this.getBuffer();
        // Clearing first keeps text from an earlier toStringCopy or toStringDispose call on this
        // instance out of the result.
        buffer.reset();

        // The call goes through writeCopy rather than url.writeCopy, so an override of writeCopy
        // in a subclass applies here too.
        writeCopy(buffer, url);
        return buffer.toString();
    }

    /**
     * @see com.ibm.wps.state.phases.UrlGenerationPhase#toStringDispose(com.ibm.portal.state.EngineURL)
     */
    public String toStringDispose(EngineURL url) throws OutputMediatorException, PostProcessorException, IOException {
        final CharWriter buffer = this.getBuffer();
        buffer.reset();

        writeDispose(buffer, url);
        return buffer.toString();
    }
}
