/*
 * Wraps a ready-made URL string so it can serve as a disposable URL; both write methods send the
 * stored string unchanged to the given writer and return that writer, and disposal has nothing to
 * release.
 */
package com.ibm.wps.engine;

import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * FixedURL extended to include dispose method.
 * </p>
 */
public class FixedEngineURL extends FixedURL implements DisposableURL
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Software Ltd. - " +
            "All Rights reserved.";

    public FixedEngineURL(String url)
    {
        super(url);
    }

    public Writer writeCopy(final Writer aWriter)
        throws IOException,
               OutputMediatorException,
               PostProcessorException,
               DocumentModelException
    {
        // Delegating is enough because dispose frees nothing, so writing a copy produces the same
        // text as a disposing write.
        return writeDispose(aWriter);
    }

    public void dispose()
    {
        // Nothing to release.
    }

    public Writer writeDispose(final Writer aWriter)
        throws IOException,
               OutputMediatorException,
               PostProcessorException
    {
        // A null URL writes nothing, yet the writer is still returned so callers can keep
        // chaining.
        if (iURL != null)
        {
            aWriter.write(iURL);
        }

        return aWriter;
    }

}
