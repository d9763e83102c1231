package com.ibm.wps.state.outputmediators;

import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The parameterized output mediator adaptation to deliver a updatable fragment
 * prefix.
 * 
 *
 */
public class PrefixOutputMediatorOnRequest extends PrefixDeltaOutputMediator
        implements ResettableOutputMediatorOnRequest {

    /** The delegate object to get the object id and the state from. */
    private final ResettableOutputMediatorOnRequest delegate;

    /**
     * @param prefix
     *            the prefix for the object id
     * @param delegate
     *            the delegate
     * @param context
     *            the context
     */
    public PrefixOutputMediatorOnRequest(final String prefix,
            final OutputMediatorOnRequest delegate,
            final PrefixOutputMediator.Context context) {
        // Requiring an OutputMediatorOnRequest lets one object serve as both the
        // DeltaOutputMediator for the superclass and the resettable delegate kept here.
        super(prefix, delegate, context);
        this.delegate = delegate;
    }

    /**
     * @see com.ibm.wps.state.outputmediators.ResettableOutputMediatorOnRequest#reset(com.ibm.wps.state.outputmediators.OutputMediatorFactory.RuntimeContext)
     */
    public void reset(final OutputMediatorFactory.RuntimeContext runtimeContext) {
        // Only the delegate's runtime context changes; the prefixed id computed at construction
        // stays the same.
        delegate.reset(runtimeContext);
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map codecs) {
        return new DebugParserBase(this, codecs, super.getDumpReader(codecs)) {

            public void dump(final Object object) throws SAXException, IOException {
                dumpObject("delegate", PrefixOutputMediatorOnRequest.this.delegate);
            }

        };
    }
}
