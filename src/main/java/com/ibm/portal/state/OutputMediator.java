package com.ibm.portal.state;

import com.ibm.portal.Identifiable;
import com.ibm.portal.state.exceptions.OutputMediatorException;

import java.io.IOException;
import java.io.Writer;

/**
 * The OutputMediator has the one and only purpose to write output generated
 * by the system into the appropriate Writer.
 */
public interface OutputMediator
    extends ProcessingPhase, Identifiable
{
    /**
     * Writes this document to an output stream. It has to be specified which portions
     * of the document should be considered to be written into the output stream.
     *
     * @param state {@link com.ibm.portal.state.StateHolder} to write to <code>out</code>
     * @param out Writer to write the content to
     *
     * @return the specified Writer
     *
     * @exception IOException in case of Writer I/O problems
     * @exception OutputMediatorException if an internal problem occurs
     */
    public Writer write(StateHolder state, Writer out)
        throws IOException, OutputMediatorException;

}
