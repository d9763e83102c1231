package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.OutputMediatorException;

import java.io.IOException;
import java.io.Writer;

/**
 * This class provides the interface to the output mediator
 * that writes the delta pages into the provided buffer. The
 * only extra additions are the <code>getDeltaObjectID</code>
 * and <code>writeDelta</code> methods.
 */
public interface DeltaOutputMediator extends OutputMediator
{
	/**
	 * Retrieves the state holder object ID for the given
	 * delta output mediator.
	 * @return the delta states holder object ID
	 */
	public ObjectID getDeltaObjectID();
	
	/**
	 * Writes the delta document into the provided writer.
	 * @param state the state holding the delta page
	 * @param out the writer to use to write the delta
	 * @return the actual writer that was used
	 */
	public Writer writeDelta(StateHolder state, Writer out) 
	    											throws IOException, OutputMediatorException;
}
