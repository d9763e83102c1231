/*
 * Abstract output mediator that writes, in order, a preserialized document, a context separator,
 * the mapped string form of a second mediator's object id and a codec separator. It then lets the
 * second mediator append its own output. Subclasses supply the document, the id mapper and the
 * second mediator. The object id this mediator reports is the document's, not the second
 * mediator's.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.OutputMediator;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.docmanager.SerializedDocument;

import java.io.Writer;

public abstract class ConcatMediator
    implements com.ibm.portal.state.OutputMediator, com.ibm.wps.state.accessors.url.Constants
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, " +
        "5724-E76, 5724-E77, 5724-I29 " +
        "and 5655-Y16, " +
        "(C) Copyright Acme Software 2001, 2012 - "+
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";

    private static final com.ibm.wps.logging.Logger LOGGER
        = com.ibm.wps.logging.LogManager.getLogManager()
                .getLogger (ConcatMediator.class);

    abstract ObjectIDMapper         getMapper();
    abstract SerializedDocument     getDocument();
    abstract OutputMediator         getOutputMediator();

    public ObjectID getObjectID()
    {
        return getDocument().getObjectID();
    }

    /**
     * Returns whatever the second mediator's write returns, so the caller continues with that
     * writer. The document, mapper and mediator are each fetched from the subclass during this
     * call.
     */
    public Writer write (final com.ibm.portal.state.StateHolder holder, final java.io.Writer out)
    throws java.io.IOException, com.ibm.portal.state.exceptions.OutputMediatorException
    {
        final boolean logging = LOGGER.isLogging (110);

        final com.ibm.wps.state.docmanager.SerializedDocument  serialized = getDocument();
        serialized.write (out);

        // The separator length comes from the CONTEXT_SEP_LEN constant and is applied to the slash
        // literal. This separator divides the document from the mediator's id.
        out.write ("/", 0, CONTEXT_SEP_LEN);

        final OutputMediator  output = getOutputMediator();

        // append expanded id
        out.write (getMapper().get (output.getObjectID()));
        out.write ("/", 0, CODEC_SEP_LEN);

        // The level is checked once at the start, so building the argument array is skipped when
        // level 110 is off. The message is logged after the prefix is written and before the
        // delegate writes.
        if (logging)
            LOGGER.text (110, "write",
                    "Serializing a concatenation between the preserialized document {0} and the mediator {1}.",
                    new Object[] {serialized, output});

        return output.write (holder, out);
    }
}
