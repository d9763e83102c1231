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
 * OutputMediator with prefixed object ID.
 */
public class PrefixOutputMediator implements DebugParser, OutputMediator, com.ibm.wps.state.accessors.url.Constants {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Subclasses may hide this with their own constant, as ResettablePrefixOutputMediatorOnRequest
     * does.
     */
    protected static final int LOG_LEVEL = 111;

    protected final static Logger LOGGER =
        LogManager.getLogManager().getLogger(PrefixOutputMediator.prefixOutputMediatorClass==null ? (PrefixOutputMediator.prefixOutputMediatorClass=loadClass("com.ibm.wps.state.outputmediators.PrefixOutputMediator")) : PrefixOutputMediator.prefixOutputMediatorClass);

    private final OutputMediator delegate;

    private final ObjectID id;

    /**
     * It's a context interface for this class
     */
    public static interface Context {
        /**
         * To access the component responsible for "native to URL/URI" object ID mappings
         * @return The context's {@link ObjectIDMapper}
         */
        public ObjectIDMapper getObjectIDMapper();
    }

    /**
     * Classic constructor
     * @param _prefix The object ID prefix
     * @param _delegate The mediator to delegate all calls except prefix-related ones
     * @param _context The context providing the {@link ObjectIDMapper} to map native object IDs to the externalized ones
     */
    public PrefixOutputMediator(final String _prefix, final OutputMediator _delegate, final Context _context) {
        try {
            final ObjectIDMapper objectIDMapper = _context.getObjectIDMapper();
            // The delegate's ID is mapped to its string form, the prefix is prepended, and the
            // result is mapped back to an ObjectID. For example, prefix "p_" and a delegate string
            // form "abc" give the ID parsed from "p_abc". The ID is computed once and never
            // changes.
            this.id = objectIDMapper.get(_prefix + objectIDMapper.get(_delegate.getObjectID()));
            this.delegate = _delegate;
        } catch (InvalidStringRepresentationException e) {
            // A prefixed string the mapper cannot parse is rethrown unchecked, so construction
            // fails and no half-built mediator exists.
            throw new RuntimeException(e);
        }
    }

    /**
     * @see DebugParserBase#dump(Object)
     */
    public XMLReader getDumpReader(final Map ctx) {
        return new DebugParserBase(this, ctx) {
            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(Object s) throws SAXException, IOException {
                dumpObject("delegate", PrefixOutputMediator.this.delegate);
                dumpObject("id", PrefixOutputMediator.this.id);
            }
        };
    }

    /**
     * @see com.ibm.portal.state.OutputMediator#getObjectID()
     */
    public ObjectID getObjectID() {
        return this.id;
    }

    /**
     * Returns the debug representation of this mediator
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * @see com.ibm.portal.state.OutputMediator#write(com.ibm.portal.state.StateHolder, java.io.Writer)
     */
    public Writer write(final StateHolder stateHolder, final Writer writer) throws IOException, OutputMediatorException {
        // Output is written entirely by the delegate. Only the object ID reported by getObjectID
        // differs.
        return this.delegate.write(stateHolder, writer);
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    static Class prefixOutputMediatorClass;
}
