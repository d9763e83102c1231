/*
 * Writes a DeltaDocument as a codec prefix followed by the delta encoded by a DeltaFactory's
 * writers. The constructor does all setup once: it maps the factory's object ID to its string form
 * to build the prefix, then creates a resettable delegate writer and a delta writer that every
 * write call reuses. getObjectID reports the context's delta object ID, not the factory's.
 */
package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.delta.DeltaWriter;
import com.ibm.wps.state.dom.delta.DeltaDocument;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.DeltaFactory;

import java.io.IOException;
import java.io.Writer;

public class DeltaOutputMediatorProxy implements OutputMediator, Constants, com.ibm.wps.state.accessors.url.Constants
{
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(DeltaOutputMediatorProxy.class);

    public interface Context
    {
        CodecMapper getCodecMapper();

        ObjectID getDeltaObjectID();

        DeltaFactory getFactory();
    }

    protected final ObjectID deltaID;
    protected final String codecPrefix;
    protected final int codecPrefixLen;
    protected final DeltaWriter deltaWriter;
    protected final ResettableWriter delegate;

    public DeltaOutputMediatorProxy(Context ctx)
        throws InvalidStringRepresentationException, IOException
    {
        ObjectIDMapper codecMapper = ctx.getCodecMapper().getMapper();
        deltaID = ctx.getDeltaObjectID();

        DeltaFactory factory = ctx.getFactory();
        // The prefix is the mapped name plus a slash, so a mapped name "ab" gives "ab/" with
        // codecPrefixLen 3.
        codecPrefix = codecMapper.get(factory.getObjectID()) + "/";
        codecPrefixLen = codecPrefix.length();

        delegate = factory.newWriter();
        deltaWriter = factory.newDeltaWriter();
    }

    public Writer write(StateHolder stateHolder, Writer streampool)
        throws IOException, OutputMediatorException
    {
        // The model must be a DeltaDocument; any other model makes this cast throw
        // ClassCastException before anything is written.
        DeltaDocument document = (DeltaDocument) stateHolder.getModel();
        // the codec prefix precedes the encoded delta
        streampool.write(codecPrefix, 0, codecPrefixLen);
        // The one shared delegate is pointed at this call's target each time and closed after the
        // document is written, so calls must not overlap.
        delegate.reset(streampool);
        document.write(delegate, deltaWriter);
        delegate.close();
        return streampool;
    }

    public ObjectID getObjectID()
    {
        return deltaID;
    }
}
