package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.url.Constants;
import com.ibm.wps.state.nls.exceptions.NlsOutputMediatorSAXException;
import com.ibm.wps.state.xml.StateWriter;
import com.ibm.wps.state.xml.StateWriterFactory;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.SAXException;

/**
 * <p>This class implements the {@link OutputMediator} interface 
 * using a {@link StateWriter} to do the real work. It also uses an 
 * {@link ObjectIDMapper} to compute the codec's ID for the response.</p>
 *
 * <p>The class expects the following Context parameters:
 *      <ul>
 *      <li>ObjectIDMapper: the mapper used to compute response IDs.
 *      <li>StateWriterFactory: the factory used to instantiate new state writers
 *      </ul>
 */
public class StateWriterOutputMediator implements OutputMediator, Constants {

    /**
     * The constant containing the copyright statement.
     */
    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The LOGGER of the class.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateWriterOutputMediator.class);

    /**
     * The Context of the StateWriterOutputMediator is a readonly access
     * to 2 services, the StateWriterFactory and the ObjectIDMapper.
     */
    interface Context {
        ObjectIDMapper getCodecIDMapper();
        StateWriterFactory getStateWriterFactory();
    }

    /**
     * A reference to the context object of this OutMediator.
     */
    protected final Context ctx;

    /**
     * The ID of this codec.
     */
    protected final ObjectID codecID;

    /**
     * Constructs a new StateWriterOutputMediator.
     *
     * @param aStateID The ObjectID of this codec.
     * @param aContext An Output Mediator context
     */
    public StateWriterOutputMediator(ObjectID aStateID, Context aContext) {
        ctx = aContext;
        codecID = aStateID;
    }

    /**
     * Writes an Object's id, mapped by the codec ID mapper, on a Writer,
     * followed by the context separator.
     *
     * @param aResponseWriter the writer to write the id to.
     * @param aObjectID the id to write.
     * @return the writer.
     *
     * @throws IOException if the writter cannot be written to
     */
    protected Writer writeCodec(Writer aResponseWriter, ObjectID aObjectID) throws IOException {
        // Writes the mapped ID, then the first CONTEXT_SEP_LEN characters of "/", so that constant
        // must be 0 or 1; e.g. an ID mapped to "ab" gives "ab/".
        String writtenCodecID = ctx.getCodecIDMapper().get(aObjectID);
        aResponseWriter.write(writtenCodecID);
        aResponseWriter.write("/", 0, Constants.CONTEXT_SEP_LEN);
        return aResponseWriter;
    }
    // interface OutputMediator
    
    public Writer write(StateHolder state, Writer aResponseWriter) throws IOException, OutputMediatorException  {
        // Output is separator, mapped ID of the state writer, separator, serialized state; with
        // both separator lengths 1 that is "/ab/" followed by the state.
        StateWriter stateWriter = ctx.getStateWriterFactory().newStateWriter(null, state.getModel());
        try {
            // Only the first CODEC_SEP_LEN characters of "/" are written, so a length above 1
            // makes the Writer throw IndexOutOfBoundsException.
            aResponseWriter.write("/", 0, Constants.CODEC_SEP_LEN);
            writeCodec(aResponseWriter, stateWriter.getObjectID());
            stateWriter.write(aResponseWriter);
        } catch (SAXException saxe) {
            throw new NlsOutputMediatorSAXException(this, saxe);
        }finally {
            // The state writer is disposed whether the write succeeds or fails; SAX errors are
            // wrapped, IOException passes through unchanged.
            stateWriter.dispose();
        }
        return aResponseWriter;
    }

    /**
     * Returns the ID given at construction, which need not match the state writer ID written into
     * the output.
     */
    public ObjectID getObjectID() {
        return codecID;
    }

}
