/*
 * Adds request reset to the prefixed delta mediator. Reset goes straight to the delegate, while
 * the prefixed object ID fixed at construction stays as it is.
 */
package com.ibm.wps.state.outputmediators;

import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * DeltaOutputMediator with prefixed object ID.
 */
public class PrefixOutputMediatorOnRequest extends PrefixDeltaOutputMediator implements ResettableOutputMediatorOnRequest {

    /**
     * A third typed reference to the same delegate object, used for reset.
     */
    private final ResettableOutputMediatorOnRequest delegate;

    /**
     * The single argument is passed on as a DeltaOutputMediator and stored as a
     * ResettableOutputMediatorOnRequest, so OutputMediatorOnRequest must be assignable to both
     * types for this to compile.
     */
    public PrefixOutputMediatorOnRequest(final String prefix, final OutputMediatorOnRequest delegate, final PrefixOutputMediator.Context context) {
        super(prefix,delegate, context);
        this.delegate = delegate;
    }

    /**
     * @see com.ibm.wps.state.outputmediators.PrefixOutputMediator#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map ctx) {
        return new DebugParserBase(this, ctx, super.getDumpReader(ctx)) {
            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(final Object s) throws SAXException, IOException {
                dumpObject("delegate", PrefixOutputMediatorOnRequest.this.delegate);
            }
        };
    }

    /**
     * @see com.ibm.wps.state.outputmediators.ResettableOutputMediatorOnRequest#reset(OutputMediatorFactory.RuntimeContext)
     */
    public void reset(final OutputMediatorFactory.RuntimeContext o) {
        // Only delegate state is reset; the prefixed ID is not recomputed.
        this.delegate.reset(o);
    }
}
