/*
 * Mirrors the input tee on the writing side: SAX events go to a content handler chosen by
 * setKeyManager. That handler is either the plain XMLWriter or a DefaultKeyManagerOutputFilter
 * built around it, or around the next tee when one is given. Each non-null key manager is also
 * handed to the next tee, so a chain switches as one. The XMLWriter calls setWriter and reset
 * always go to the keyed filter, whichever content handler is current. The constructors set no
 * content handler themselves; setKeyManager is what selects it.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.KeyManagerConsumer;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This filter supports writing state xml with or without key manager.
 */
public class TeeKeyManagerOutputFilter extends XMLReaderBase implements KeyManagerConsumer, XMLWriter {
    private static final Logger cLogger = LogManager.getLogManager().getLogger(TeeKeyManagerOutputFilter.class);
    protected final DefaultKeyManagerOutputFilter withKeyManager;
    /**
     * Unkeyed path, selected as content handler when the key manager is null.
     */
    protected final XMLWriter withoutKeyManager;
    /**
     * Next output tee, or null; each non-null key manager set here is passed on to it.
     */
    protected final TeeKeyManagerOutputFilter delegate;

    /**
     * @param objectIDMapper
     * @param factory
     * @param delegate
     * @param copyTo
     * @param max
     * @param filter0
     * @param filter1
     * @param name
     * @throws IOException
     */
    public TeeKeyManagerOutputFilter(ObjectIDMapper objectIDMapper, Factory factory,
                                     XMLWriter delegate,
                                     com.ibm.wps.state.keymanager.TeeKeyManagerOutputFilter copyTo,
                                     int max,
                                     KeyManagerFilterBase.ParamFilter filter0,
                                     KeyManagerFilterBase.ParamFilter filter1,
                                     String name)
        throws IOException {
        this.withoutKeyManager = delegate;
        // The keyed filter writes into copyTo, not delegate, so keyed output goes through the next
        // tee while unkeyed output goes straight to delegate; max, the two param filters and name
        // configure only the keyed filter.
        this.withKeyManager = new DefaultKeyManagerOutputFilter(objectIDMapper, factory, copyTo,
                                                                max, filter0, filter1, name);
        this.delegate = copyTo;
    }

    /**
     * @param objectIDMapper
     * @param factory
     * @param contentHandler
     * @param max
     * @param filter0
     * @param filter1
     * @param name
     * @throws IOException
     */
    public TeeKeyManagerOutputFilter(ObjectIDMapper objectIDMapper, Factory factory,
                                     XMLWriter contentHandler, int max, KeyManagerFilterBase.ParamFilter filter0,
                                     KeyManagerFilterBase.ParamFilter filter1, String name) throws IOException {
        // In this form both paths end at the same writer and there is no next tee.
        this.withoutKeyManager = contentHandler;
        this.withKeyManager = new DefaultKeyManagerOutputFilter(objectIDMapper, factory, contentHandler,
                                                                max, filter0, filter1, name);
        this.delegate = null;
    }

    /**
     * @see com.ibm.wps.state.parsers.KeyManagerConsumer#setKeyManager(com.ibm.wps.state.keymanager.KeyManager)
     */
    public void setKeyManager(KeyManager keyManager) {
        boolean info = cLogger.isLogging(112);
        if (info)
            cLogger.entry(112, "setKeyManager", new Object[] {keyManager});
        if (keyManager == null) {
            // Null is not forwarded to the next tee, and the keyed filter keeps the key manager it
            // last received.
            setContentHandler(withoutKeyManager);
        } else {
            // The key manager is set before the keyed filter becomes content handler, so events
            // reaching it find one in place.
            withKeyManager.setKeyManager(keyManager);
            setContentHandler(withKeyManager);
            if (delegate != null) {
                // Unlike the entry and exit traces, these query the logger again instead of using
                // the cached flag.
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "setKeyManager", "Set Key Manager to delegate.");
                }
                // Recursion ends at the first tee whose delegate is null.
                delegate.setKeyManager(keyManager);
            } else {
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "setKeyManager", "No delegate available, cannot set Key Manager.");
                }
            }
        }
        if (info)
            cLogger.exit(112, "setKeyManager");
    }

    /**
     * @see com.ibm.wps.state.xml.XMLWriter#setWriter(com.ibm.wps.state.streams.ResettableWriter)
     */
    public ResettableWriter setWriter(ResettableWriter out) throws IOException {
        // Goes to the keyed filter even while the unkeyed writer is the content handler; this
        // method does not call the unkeyed writer itself.
        return withKeyManager.setWriter(out);
    }

    /**
     * @see com.ibm.wps.state.xml.XMLWriter#reset(java.io.Writer)
     */
    public Writer reset(Writer out) throws IOException {
        // Same routing as setWriter: only the keyed filter is called.
        return withKeyManager.reset(out);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }

    public XMLReader getDumpReader( Map context )
    {
        // Diagnostic reader listing the current content handler, the next tee and both paths.
        return new DebugParserBase(this, context) {
            public void dump( Object dump ) throws SAXException, IOException {
                dumpObject("contenthandler", internalGetContentHandler());
                dumpObject("delegate", TeeKeyManagerOutputFilter.this.delegate);
                dumpObject("withKeyManager", TeeKeyManagerOutputFilter.this.withKeyManager);
                dumpObject("withoutKeyManager", TeeKeyManagerOutputFilter.this.withoutKeyManager);
           }
        };
    }

}
