package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.OutputMediatorException;

import java.io.IOException;
import java.io.Writer;

/**
 * The class OutputMediatorOnRequestNoDelta is a proxy for a ResettableOutputMediatorOnRequest
 * that does not render the deltas for the object.
 *
 */
public class OutputMediatorOnRequestNoDelta implements ResettableOutputMediatorOnRequest {
    /**
     * Copyright
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The delegate object to get the object id and the state from
     */
    protected final ResettableOutputMediatorOnRequest delegate;

    /**
     * Creates a proxy for the given delegate.
     *
     * @param delegate the delegate
     */
    public OutputMediatorOnRequestNoDelta(ResettableOutputMediatorOnRequest delegate) {
        // The delegate supplies the id, the reset handling and the serialized output.
        this.delegate = delegate;
    }

    /**
	 * @see com.ibm.wps.state.outputmediators.ResettableOutputMediatorOnRequest#reset
     */
    public void reset(OutputMediatorFactory.RuntimeContext runtimeContext) {
    	delegate.reset(runtimeContext);
    }

    /**
     * @see com.ibm.portal.Identifiable#getObjectID
     */
    public ObjectID getObjectID() {
        // Reports the delegate's id, so this proxy and its delegate are identified the same way.
        return delegate.getObjectID();
    }

    /**
     * @see com.ibm.portal.state.OutputMediator#write
     */
    public Writer write(StateHolder stateHolder, Writer writer) throws IOException, OutputMediatorException {
    	// Only the full write is forwarded. This class has no writeDelta, so a caller that checks
    	// for DeltaOutputMediator does not find one here.
    	return delegate.write(stateHolder, writer);
    }
}
