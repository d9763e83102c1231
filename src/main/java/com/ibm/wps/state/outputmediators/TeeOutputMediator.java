package com.ibm.wps.state.outputmediators;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Tries its mediators in turn and writes the first accepted output; if none
 * is accepted, the output chosen by {@link #select(List)} is written.
 */
public abstract class TeeOutputMediator implements OutputMediator {

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "+
	"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "+
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TeeOutputMediator.class);
    
	/*-------------------------------------------------------------------------
		Instance variables
	-------------------------------------------------------------------------*/
	
    protected final ObjectID id;
    
    /**
     * mediators and writers are parallel lists: writers.get(i) is the buffer for mediators.get(i),
     * and add and remove always change both.
     */
    protected final List mediators = new ArrayList();
    
    protected final List writers = new ArrayList();

	/*-------------------------------------------------------------------------
		Constructor
	-------------------------------------------------------------------------*/

    /**
     * Creates a new instance.
     *
     * @param anID the ObjectID of this codec
     */
    public TeeOutputMediator(ObjectID anID) {
        this.id = anID;
    }
        
	/*-------------------------------------------------------------------------
		API
	-------------------------------------------------------------------------*/

    /**
     * Adds an OutputMediator to the set of codecs.
     *
     * @param aCodec A codec conforming to the specification of {@link com.ibm.portal.state.OutputMediator}.
     */
    public void add(OutputMediator aCodec) {
        mediators.add(aCodec);
        writers.add(new CharWriter());
    }
    
    /**
     * Removes a codec from the set of codecs.
     *
     * @param aCodecID The ObjectID of the codec to remove.
     */
    public void remove(ObjectID aCodecID) {
        // iterate the mediators
        for(int i = mediators.size()-1; i >= 0; i--) {
            // Walks backwards so removing index i does not shift entries still to be visited;
            // every mediator with a matching ID is removed. Each mediator must implement
            // Identifiable.
            Identifiable os = (Identifiable) mediators.get(i);
            if (aCodecID.equals(os.getObjectID())) {
                mediators.remove(i);
                writers.remove(i);
            }
        }
    }

    // interface OutputMediator

    /** 
     * @param aStateHolder the state instance to serialize. The first codec whose
     * output is accepted is used for this particular state instance.
     */
    public Writer write(StateHolder aStateHolder, Writer aWriter) throws java.io.IOException, OutputMediatorException {
        int size = mediators.size();
        for (int i = 0; i < size; i++) {
            OutputMediator codec = (OutputMediator)mediators.get(i);
            CharWriter memWriter = (CharWriter)writers.get(i);
            // Buffers are reused across calls and cleared here, so one instance cannot serve
            // concurrent writes.
            memWriter.reset();
            // An exception from a codec propagates and the remaining codecs are not tried.
            codec.write(aStateHolder, memWriter);
            if (accept(memWriter)) {
                memWriter.write(aWriter);
                return aWriter;
            }
        }
        // Reached only if no output was accepted; every buffer then holds its codec's output from
        // this call. With no mediators, select gets an empty list.
        select(writers).write(aWriter);
        return aWriter;
    }
    
    /**
     * Should indicate if a CharWriter is acceptable for output.
     * @param writer the receiver writer to check.
     * @return true if the writer should be written to the OutputWriter,
     * false otherwise
     */
    protected abstract boolean accept(CharWriter writer);

    /**
     * Should select a CharWriter from the list. This method is invoked only if
     * no receiver was accepted by the accept method.
     * @param aList a list of CharWriters.
     * @return an instance of CharWriter that will be written to the Output Writer.
     */
    protected abstract CharWriter select(List aList);

    public ObjectID getObjectID() {
        return id;
    }
}
