/*
 * Writes a delta document to a caller-supplied writer through a resettable stream, and hands
 * itself back to an object pool on dispose. Callers must call reset with a model before write,
 * because write uses both the model and the delta writer that reset sets. Dispose clears both, so
 * a pooled instance holds no document between uses.
 */
package com.ibm.wps.state.parsers.writers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.delta.DeltaWriter;
import com.ibm.wps.state.dom.delta.DeltaDocument;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.DeltaFactory;
import com.ibm.wps.state.xml.StateWriter;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;

import org.xml.sax.SAXException;

public class DeltaStateWriter implements StateWriter,
      com.ibm.wps.state.dom.delta.DeltaStateWriter
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DeltaStateWriter.class);
    
    protected final Context ctx;
    protected final ObjectPool pool;
    protected DeltaDocument model;
    protected DeltaWriter deltaWriter;
    protected final ResettableWriter streamOut;
    protected final ObjectID codecID;

    public interface Context {
        DeltaFactory getDeltaFactory();
    }


    /**
     * @param context
     * @param streamOut
     * @param pool
     * @param codecID
     */
    public DeltaStateWriter(Context context, ResettableWriter streamOut, ObjectPool pool, ObjectID codecID) {
        super();
        this.pool = pool;
        this.streamOut = streamOut;
        ctx = context;
        this.codecID = codecID;
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.xml.StateWriter#write(java.io.Writer)
     */
    public void write(Writer out) throws SAXException, IOException {

        // The shared stream is pointed at the target writer for this call only, and the finally
        // block closes it even if writing the model throws.
        streamOut.reset(out);
        try {
            model.write(streamOut, deltaWriter);
        } finally {
            streamOut.close();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.xml.StateWriter#dispose()
     */
    public void dispose() {

        // Clearing the references before pooling keeps an idle writer from holding the last
        // document. With a null pool the instance is simply dropped.
        model = null;
        deltaWriter = null;
        if (pool != null) {
            pool.put(this);
        }
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.dom.delta.DeltaStateWriter#reset(com.ibm.wps.state.dom.delta.DeltaDocument,
     *      java.nio.charset.Charset)
     */
    public void reset(DeltaDocument model, Charset charset) {
        this.model = model;
        try {
            // A new delta writer is created on every reset rather than reused. The IOException
            // becomes an unchecked exception because reset declares none.
            deltaWriter = ctx.getDeltaFactory().newDeltaWriter();
        } catch (IOException e) {
            // the writer cannot be used without a delta writer
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the codecID.
     * 
     * @return ObjectID
     */
    public ObjectID getObjectID() {
        return codecID;
    }

}
