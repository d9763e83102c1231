/*
 * Presents a delta-capable mediator under a prefixed object ID. The superclass builds the prefixed
 * ID once, at construction, while full writes, delta writes and the delta object ID all come from
 * the wrapped delegate.
 */
package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * DeltaOutputMediator with prefixed object ID.
 */
public class PrefixDeltaOutputMediator extends PrefixOutputMediator implements DeltaOutputMediator {

    /**
     * Same object the superclass holds privately as a plain OutputMediator, kept here with the
     * delta type so the delta calls below need no cast.
     */
    private final DeltaOutputMediator delegate;

    /**
     * If the mapper rejects the prefixed string, the superclass throws a RuntimeException and no
     * instance is created.
     */
    public PrefixDeltaOutputMediator(final String prefix, final DeltaOutputMediator delegate, final PrefixOutputMediator.Context context) {
        super(prefix,delegate, context);
        this.delegate = delegate;
    }

    /**
     * @see com.ibm.wps.state.outputmediators.PrefixOutputMediator#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map ctx) {
        // Adds a delegate entry on top of the reader built by PrefixOutputMediator, which dumps
        // the delegate and the prefixed id.
        return new DebugParserBase(this, ctx, super.getDumpReader(ctx)) {
            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(final Object s) throws SAXException, IOException {
                dumpObject("delegate", PrefixDeltaOutputMediator.this.delegate);
            }
        };
    }

    /**
     * @see com.ibm.wps.state.outputmediators.DeltaOutputMediator#getDeltaObjectID()
     */
    public ObjectID getDeltaObjectID() {
        // Not prefixed: this returns the delegate's delta ID, whereas getObjectID returns the
        // prefixed one.
        return this.delegate.getDeltaObjectID();
    }

    /**
     * @see com.ibm.wps.state.outputmediators.DeltaOutputMediator#writeDelta(com.ibm.portal.state.StateHolder, java.io.Writer)
     */
    public Writer writeDelta(final StateHolder stateHolder, final Writer writer) throws IOException, OutputMediatorException {
        return this.delegate.writeDelta(stateHolder, writer);
    }
}
