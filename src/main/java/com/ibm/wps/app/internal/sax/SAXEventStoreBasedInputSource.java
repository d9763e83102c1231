package com.ibm.wps.app.internal.sax;

import org.xml.sax.InputSource;

/**
 * An input source whose SAX events come from a <code>SAXEventStore</code>; the
 * <code>SAXEventStoreBasedXMLReader</code> replays them. The ids and encoding of the original
 * input source are kept.
 */
public class SAXEventStoreBasedInputSource extends InputSource {

    private final SAXEventStore store;

    public SAXEventStoreBasedInputSource(SAXEventStore store, InputSource source) {
        this.store = store;
        if (source != null) {
            setSystemId(source.getSystemId());
            setPublicId(source.getPublicId());
            setEncoding(source.getEncoding());
        }
    }

    public SAXEventStore getSAXEventStore() {
        return store;
    }
}
