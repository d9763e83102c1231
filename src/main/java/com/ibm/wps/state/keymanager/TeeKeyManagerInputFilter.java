/*
 * Routes SAX input parsing through one of two parent readers, depending on whether a key manager
 * is present. One is the plain reader, which parses without key manager IDs; the other is a
 * DefaultKeyManagerInputFilter built around it that applies one. Both paths are fixed at
 * construction, and setKeyManager picks between them by switching the parent. When built with a
 * copyTo tee, the keyed path reads through that tee and each non-null key manager is passed down
 * to it, so a chain of tees switches together from its head. The constructors set no parent
 * themselves, so setKeyManager is what selects the path.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.KeyManagerConsumer;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This input filter parses XML with or without key manager IDs, depending on
 * whether a key manager has been set.
 */
public class TeeKeyManagerInputFilter extends XMLReaderBase implements
    KeyManagerConsumer {
/*
 * (non JavaDoc)
 * Constants
 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, "
        + "5655-R17, and 5655-M44, (C) Copyright Acme 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with Acme.";
/**
 * Logger
 */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(TeeKeyManagerInputFilter.class);

  /*
   * Instance Variables
   */
    protected final DefaultKeyManagerInputFilter withKeyManager;
    /**
     * Unkeyed path: the caller's reader, used as parent when the key manager is null.
     */
    protected final XMLReader withoutKeyManager;
    /**
     * Next tee in the chain, or null; it receives each non-null key manager set here.
     */
    protected final TeeKeyManagerInputFilter delegate;

    /*
   * Public Methods
   */

    /**
     * Creates a filter without a delegate.
     * 
     * @param objectIDMapper
     * @param factory
     * @param delegate
     * @param filter0
     * @param filter1
     * @param filter2
     * @throws IOException
     */
    public TeeKeyManagerInputFilter(ObjectIDMapper objectIDMapper, Factory factory,
                                    XMLReader delegate, KeyManagerFilterBase.ParamFilter filter0,
                                    KeyManagerFilterBase.ParamFilter filter1,
                                    KeyManagerFilterBase.ParamFilter filter2)
        throws IOException {
        this.withoutKeyManager = delegate;
        // The keyed filter wraps the same reader as the unkeyed path, so both paths end at one
        // source.
        this.withKeyManager = new DefaultKeyManagerInputFilter(objectIDMapper, factory, delegate,
                                                               filter0, filter1, filter2);
        // Without a next tee, a key manager stops at this filter.
        this.delegate = null;
    }

    /**
     * Creates a filter that passes the key manager on to the given delegate.
     * 
     * @param objectIDMapper
     * @param factory
     * @param delegate
     * @param copyTo
     * @param filter0
     * @param filter1
     * @param filter2
     * @throws IOException
     */
    public TeeKeyManagerInputFilter(ObjectIDMapper objectIDMapper, Factory factory,
                                    XMLReader delegate, TeeKeyManagerInputFilter copyTo,
                                    KeyManagerFilterBase.ParamFilter filter0,
                                    KeyManagerFilterBase.ParamFilter filter1,
                                    KeyManagerFilterBase.ParamFilter filter2)
        throws IOException {
        this.withoutKeyManager = delegate;
        // Here the keyed filter wraps copyTo rather than delegate, so keyed parsing goes through
        // the next tee while unkeyed parsing goes straight to delegate.
        this.withKeyManager = new DefaultKeyManagerInputFilter(objectIDMapper, factory,
                                                               copyTo, filter0, filter1, filter2);
        this.delegate = copyTo;
    }

    /**
     * @see com.ibm.wps.state.parsers.KeyManagerConsumer#setKeyManager(com.ibm.wps.state.keymanager.KeyManager)
     */
    public void setKeyManager(KeyManager keyManager) {
        // Checked once and reused for every trace call below.
        boolean info = cLogger.isLogging(112);
        if (info)
            cLogger.entry(112, "setKeyManager", new Object[] {keyManager});
        if (keyManager == null) {
            // A null key manager is not forwarded to the next tee, and the keyed filter keeps
            // whatever key manager it last received.
            setParent(withoutKeyManager);
        } else {
            // The keyed filter gets its key manager before it becomes the parent, so once chosen
            // here it is never parent without one.
            withKeyManager.setKeyManager(keyManager);
            setParent(withKeyManager);
            if (delegate != null) {
                if (info)
                    cLogger.text(112, "setKeyManager", "Set Key Manager to delegate.");
                // Recurses down the chain; a tee whose delegate is null ends it.
                delegate.setKeyManager(keyManager);
            } else {
                if (info)
                    cLogger.text(112, "setKeyManager", "No delegate available, cannot set Key Manager.");
            }
        }
        if (info)
            cLogger.exit(112, "setKeyManager");
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }

    public XMLReader getDumpReader(Map context) {
        // Diagnostic reader that dumps the current content handler, the next tee and both paths.
        return new DebugParserBase(this, context) {
            public void dump(Object dump) throws SAXException, IOException {
                dumpObject("contenthandler", internalGetContentHandler());
                dumpObject("delegate", TeeKeyManagerInputFilter.this.delegate);
                dumpObject("withKeyManager", TeeKeyManagerInputFilter.this.withKeyManager);
                dumpObject("withoutKeyManager", TeeKeyManagerInputFilter.this.withoutKeyManager);
            }
        };
    }

}
