/*
 * Holds one document model's serialized text together with the codec object ID it was written
 * with. write copies the stored text to a device and returns that device. getSerialization gives
 * classes in this package the raw text, which the friendly-prefix wrapper rewrites. newURL takes a
 * SerializedURLOnRequest from the pool in the context and resets it against this document and the
 * current request and response.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SerializedDocumentImpl implements SerializedDocument, DebugParser {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SerializedDocumentImpl.class);

    public interface Context extends SerializedURLBase.Context {
        /**
         * Adds the pool of request-bound URLs to the base context; newURL casts what this pool
         * returns to SerializedURLOnRequest.
         */
        ObjectPool getSerializedURLOnRequestPool();
    }

    protected final Context ctx;
    protected final ObjectID codecID;
    protected final DocumentModel model;
    protected final String serialization;

    /**
     * Stores the values exactly as given; nothing here checks them for null.
     */
    public SerializedDocumentImpl(Context ctx, ObjectID codecId, String serialization, DocumentModel model) {
        this.serialization          = serialization;
        this.model                  = model;
        this.codecID                = codecId;
        this.ctx = ctx;
    }

    public XMLReader getDumpReader(Map context) {
        return new DebugParserBase(this, context) {
            public void dump(Object node) throws SAXException, IOException {
                dumpString("serial form", serialization);
                dumpObject("codec", codecID);
                dumpObject("model", model);
            }
        };
    }

    /**
     * Package-private access to the raw text, without the logging that write does.
     */
    String getSerialization() {
        return serialization;
    }

    public DocumentModel getModel() {
        return model;
    }

    public ObjectID getObjectID() {
        return codecID;
    }

    public boolean isGlobalBase() {
        return false;
    }

    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }

    public Writer write(Writer device) throws IOException {
        // The text is written before logging, and the same device is returned so calls can be
        // chained.
        device.write(serialization);

        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "write()", "Serialized document: " + serialization);
        }

        return device;
    }

    public SerializedURL newURL(HttpServletRequest request, HttpServletResponse response) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "newURL()");
        }

        try {
            SerializedURLOnRequest rc = (SerializedURLOnRequest)ctx.getSerializedURLOnRequestPool().get();
            // Pooled objects may hold data from earlier use, so each one is reset against this
            // document before it is handed out.
            rc.reset(request, response, this);

            if (LOGGER.isLogging(111)) {
                LOGGER.exit(111, "newURL()", rc);
            }

            return rc;
        } catch (ObjectInstantiationException exception) {
            // A failure to create a pooled URL is rethrown as NlsObjectInstantiationException.
            throw new NlsObjectInstantiationException(exception);
        }
    }
}
