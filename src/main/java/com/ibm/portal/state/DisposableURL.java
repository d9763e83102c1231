package com.ibm.portal.state;

import com.ibm.portal.Disposable;
import com.ibm.portal.URL;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;

import java.io.IOException;
import java.io.Writer;

/**
 * Two write variants; only writeCopy declares DocumentModelException. Both return a Writer, so
 * writes can be chained.
 */
public interface DisposableURL
    extends URL, Disposable
{
    public String toString();

    public Writer writeCopy(Writer writer)
        throws IOException, OutputMediatorException, PostProcessorException,
               DocumentModelException;

    public Writer writeDispose(Writer writer)
        throws IOException, OutputMediatorException, PostProcessorException;
}
