/*
 * Applies a delta read from a character source to a target document by handing it to one
 * ModificationInputStream, which is built once from the context's token mapper and reused for
 * every call. Each read rebinds the DeltaReader to the source, points the stream at that reader
 * and the target, replays the operations, then clears the stream.
 */
package com.ibm.wps.state.dom.delta;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.dom.delta.exceptions.DeltaInputException;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.io.Reader;

public class DeltaDocumentReaderImpl implements DeltaDocumentReader, Constants {

    protected final ModificationInputStream delta;

    public interface Context {
        TokenMapper getTokenMapper();
    }

    /**
     * Constructor for DeltaDocumentReaderImpl.
     */
    public DeltaDocumentReaderImpl(Context ctx) {
        delta = new ModificationInputStream(IntFactory.SINGLETON, ctx.getTokenMapper());
    }

    /**
     * @see DeltaDocumentReader#read(DocumentController, Reader, DeltaReader)
     */
    public void read(DocumentController target, Reader source, DeltaReader reader) throws IOException, DeltaInputException {
        reader.reset(source);
        // The reader must already be reset onto the source, because the stream starts pulling
        // values from it here.
        delta.reset(reader, target);
        delta.read();
        delta.reset();
    }

}
