package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Prepends a prefix to the object id. This will make it easy for the client
 * side script to know what target needs to be updated.
 * 
 *
 */
public class PrefixOutputMediator implements DebugParser, OutputMediator,
        com.ibm.wps.state.accessors.url.Constants {

    /**
	 * Copyright
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PrefixOutputMediator.class);

    /** The id. */
    private final ObjectID id;

    /** The output mediator to delegate to. */
    private final OutputMediator delegate;

    /**
     * @param prefix
     *            the prefix for the object id
     * @param omediator
     *            the output mediator for serialization
     * @param context
     *            the context
     */
    public PrefixOutputMediator(final String prefix,
            final OutputMediator omediator, final Context context) {
        // The id is the mapper's parse of the prefix plus the delegate id's string form. For
        // example, prefix "p_" and delegate string "abc" give the id for "p_abc". A string the
        // mapper rejects surfaces as an unchecked RuntimeException, so the constructor declares no
        // checked exceptions.
        try {
            final ObjectIDMapper objectidMapper = context.getObjectIDMapper();
            id = objectidMapper.get(prefix
                    + objectidMapper.get(omediator.getObjectID()));
            // Assigned only after the id is resolved; both final fields are set exactly once.
            delegate = omediator;
        } catch (InvalidStringRepresentationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map codecs) {
        return new DebugParserBase(this, codecs) {
            public void dump(final Object object) throws SAXException, IOException {
                dumpObject("delegate", PrefixOutputMediator.this.delegate);
                dumpObject("id", PrefixOutputMediator.this.id);
            }
        };
    }

    /**
     * @see com.ibm.portal.Identifiable#getObjectID()
     */
    public ObjectID getObjectID() {
        // Always the prefixed id, never the delegate's.
        return id;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * @see com.ibm.portal.state.OutputMediator#write(com.ibm.portal.state.StateHolder, java.io.Writer)
     */
    public Writer write(StateHolder stateHolder, Writer writer)
            throws IOException, OutputMediatorException {
        // The serialized output is the delegate's unchanged; the prefix affects only the id.
        return delegate.write(stateHolder, writer);
    }

    /**
     * Client part of the parser context.
     */
    public interface Context {

        /**
         * Returns the object id mapper.
         * 
         * @return the object id mapper
         */
        ObjectIDMapper getObjectIDMapper();

    }

}
