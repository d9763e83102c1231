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
 * The delta functionality is made available by prepending the objectId. This
 * will make it easy for the client side script to know what target needs to be
 * updated.
 * 
 *
 */

public class PrefixDeltaOutputMediator extends PrefixOutputMediator implements
        DeltaOutputMediator {

    /** The delta output mediator to delegate to. */
    private final DeltaOutputMediator delegate;

    /**
     * @param prefix
     *            the prefix for the object id
     * @param doutputMediator
     *            the output mediator for serialization
     * @param context
     *            the context
     */
    public PrefixDeltaOutputMediator(
            final String prefix,
            final DeltaOutputMediator doutputMediator,
            final PrefixOutputMediator.Context context) {
        super(prefix, doutputMediator, context);
        // Kept again with the DeltaOutputMediator type, because the superclass holds the same
        // object only as a plain OutputMediator in a private field.
        delegate = doutputMediator;
    }

    /**
     * @see com.ibm.wps.state.outputmediators.DeltaOutputMediator#getDeltaObjectID()
     */
    public ObjectID getDeltaObjectID() {
        // The delta id is the delegate's, unprefixed; only getObjectID() carries the prefix.
        return delegate.getDeltaObjectID();
    }


    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map codecs) {
        // Chains the superclass reader, which dumps the delegate and the prefixed id, then dumps
        // the delegate again for this level.
        return new DebugParserBase(this, codecs, super.getDumpReader(codecs)) {

            public void dump(final Object object) throws SAXException, IOException {
                dumpObject("delegate", PrefixDeltaOutputMediator.this.delegate);
            }

        };
    }

    /**
     * @see com.ibm.wps.state.outputmediators.DeltaOutputMediator#writeDelta(com.ibm.portal.state.StateHolder, java.io.Writer)
     */
    public Writer writeDelta(StateHolder stateHolder, Writer writer)
            throws IOException, OutputMediatorException {
        return delegate.writeDelta(stateHolder, writer);
    }
    

}
