/*
 * Wraps a resettable mediator under a prefixed object ID. It extends the plain prefix mediator
 * rather than the delta one, so it offers write and reset but no delta methods. The ID is computed
 * once in the superclass constructor from the prefix and the delegate's mapped ID, and every later
 * reset goes only to the delegate.
 */
package com.ibm.wps.state.outputmediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * OutputMediator with prefixed object ID.
 */
public class ResettablePrefixOutputMediatorOnRequest extends PrefixOutputMediator implements ResettableOutputMediatorOnRequest {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * These static fields hide the same-named ones in PrefixOutputMediator, so code in this class
     * resolves to its own level and logger.
     */
    protected static final int LOG_LEVEL = 111;

    protected final static Logger LOGGER =
        LogManager.getLogManager().getLogger(ResettablePrefixOutputMediatorOnRequest.resettablePrefixOutputMediatorOnRequestClass==null ? (ResettablePrefixOutputMediatorOnRequest.resettablePrefixOutputMediatorOnRequestClass=loadClass("com.ibm.wps.state.outputmediators.ResettablePrefixOutputMediatorOnRequest")) : ResettablePrefixOutputMediatorOnRequest.resettablePrefixOutputMediatorOnRequestClass);

    /**
     * Same object as the superclass's private delegate, kept with the resettable type so reset
     * needs no cast.
     */
    private final ResettableOutputMediatorOnRequest delegate;

    /**
     * Classic constructor
     * @param prefix The object ID prefix
     * @param delegate The mediator to delegate all calls except prefix-related ones
     * @param context The context API defined by PrefixOutputMediator.Context 
     */
    public ResettablePrefixOutputMediatorOnRequest(String prefix, ResettableOutputMediatorOnRequest delegate, PrefixOutputMediator.Context context) {
        // The superclass may throw a RuntimeException wrapping
        // InvalidStringRepresentationException when the prefixed ID cannot be mapped.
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
            public void dump(Object s) throws SAXException, IOException {
                // The superclass reader already covers the id; this entry adds the delegate as
                // seen through the resettable type.
                dumpObject("delegate", ResettablePrefixOutputMediatorOnRequest.this.delegate);
            }
        };
    }

    /**
     * @see ResettableOutputMediatorOnRequest#reset(OutputMediatorFactory.RuntimeContext) 
     */
    public void reset(OutputMediatorFactory.RuntimeContext d) {
        this.delegate.reset(d);
    }

    /**
     * A missing class becomes a NoClassDefFoundError carrying the original exception as its cause,
     * so the failure surfaces as an error during class initialization.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    /**
     * Lazily filled cache that stays null until the LOGGER initializer loads the class and stores
     * it here.
     */
    static Class resettablePrefixOutputMediatorOnRequestClass;
}
