package com.ibm.wps.state.phases;

import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;

import java.io.IOException;
import java.io.Writer;

/**
 * Interface which describes the phases which deal with the current state 
 * and are able to create urls for actions. 
 */
public interface UrlGenerationPhase extends ProcessingPhase {
    /**
     * Copies the write navigation state to the specified writer.
     * 
     * @param        aWriter
     *                   The writer for writing the content.
     * @param        active
     *                   optional EngineURL (can be null) that has the active flag set by default.
     * @return           The writter instance for convience, to aWriter
     * @throws IOException
     * @throws PostProcessorException
     * @throws OutputMediatorException
     * @throws DocumentModelException 
     */
    public Writer writeCopy(Writer aWriter, EngineURL active) 
        throws OutputMediatorException, PostProcessorException, DocumentModelException, IOException;

    /**
     * Copies the write navigation state to the specified writer.
     * The state is copied following the output mediator and postprocessor procedure.
     * 
     * @param       aWriter
     * 					The writer for writing the content
     * @param		active
     * 					optional <code>EngineURL</code> (can be null) that has the active
     * 					flag set by default
     * @return      The writter instance for convience, to aWriter
     * 
     * @throws 		IOException
     * 					signals i/o exceptions
     * @throws      PostProcessorException
     * 					signals exceptions during post processing
     * @throws      OutputMediatorException
     * 					signals exceptions during output mediation
     */
    public Writer writeDispose(Writer aWriter, EngineURL active) 
        throws OutputMediatorException, PostProcessorException, IOException;
    
    
    /**
     * Copies the write navigation state to a <code>String</code>.
     * 
     * @param       aActive
     *                  optional <code>EngineURL</code> (can be null)
     * @return 		the string representation of the current state
     * 
     * @throws 		IOException
     * 					signals i/o exceptions
     * @throws      PostProcessorException
     * 					signals exceptions during post processing
     * @throws      OutputMediatorException
     * 					signals exceptions during output mediation
     * @throws      DocumentModelException 
     * 					signals exceptions in the internal document model
     */
    public String toStringCopy(EngineURL aActive) 
        throws OutputMediatorException, PostProcessorException, DocumentModelException, IOException;

    
    /**
     * Copies the write navigation state to a <code>String</code>.
     * 
     * @param       aActive
     *                  optional <code>EngineURL</code> (can be null)
     * @return 		the string representation of the current state
     * 
     * @throws 		IOException
     * 					signals i/o exceptions
     * @throws      PostProcessorException
     * 					signals exceptions during post processing
     * @throws      OutputMediatorException
     * 					signals exceptions during output mediation
     */
    public String toStringDispose(EngineURL aActive) 
        throws OutputMediatorException, PostProcessorException, IOException;
}
