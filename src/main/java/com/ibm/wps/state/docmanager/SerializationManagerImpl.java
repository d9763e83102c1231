/*
 * Caches serialized documents per request by document model identity and tracks one global base
 * document. add looks up the holder's model. On a miss, addNew writes the holder through the
 * output mediator into a shared buffer and stores a plain or global document. On a hit, add may
 * promote the cached document through convertToGlobalBase. get with an object ID wraps a cached
 * SerializedDocumentImpl in a friendly-prefix wrapper, cached per ID. reset must run before those
 * ID lookups because it binds the friendly selection service, and dispose clears every cache and
 * releases that service.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.url.EngineURLOnRequest;
import com.ibm.wps.state.accessors.url.ServerContextOnRequestFactory;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.docmanager.exceptions.GlobalBaseAlreadyAssignedException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.strategy.PoolContextImpl;
import com.ibm.wps.state.strategy.ServerRelativeUrlEncodingFactory;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SerializationManagerImpl implements SerializationManager, SerializationController, PoolContextImpl.Context, DebugParser {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SerializationManagerImpl.class);

    public interface Context {
        PortalFriendlySelectionServiceHome getFriendlySelectionServiceHome();
        OutputMediator getOutputMediator();
        ObjectPoolFactory getPoolFactory();
        UrlEncoderFactory getUrlEncoderFactory();
        ObjectIDMapper getCodecIDMapper();
        String getMappingID();
    }

    /**
     * Inner class that reads the outer fields on each call, so every document this manager creates
     * shares one URL pool and one set of services.
     */
    protected class SerializedDocumentContext implements SerializedDocumentImpl.Context {

        public ObjectPool getSerializedURLOnRequestPool() {
            return urlOnRequestPool;
        }

        public ObjectPoolFactory getPoolFactory() {
            return ctx.getPoolFactory();
        }

        public OutputMediator getOutputMediator() {
            return ctx.getOutputMediator();
        }

        public ObjectIDMapper getCodecIDMapper() {
            return ctx.getCodecIDMapper();
        }

        public UrlEncoderFactory getUrlEncoderFactory() { return ctx.getUrlEncoderFactory(); }
    }

    protected class SerializedURLOnRequestInstantiator extends InstantiatorAdapter<SerializedURLOnRequest> {
        /**
         * Called by the pool when it needs a new instance. Each URL gets the shared document
         * context, server context factory, pool context and the pool it belongs to.
         */
        public SerializedURLOnRequest newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            return new SerializedURLOnRequest(docCtx, svrCtxFactory, poolCtx, urlOnRequestPool);
        }
    }

    protected class ServerRelativeUrlEncodingContext implements ServerRelativeUrlEncodingFactory.Context {
        public ObjectPoolFactory getPoolFactory() {
            return ctx.getPoolFactory();
        }

        public OutputMediator getOutputMediator() {
            return null;
        }

        public UrlEncoderFactory getUrlEncoderFactory() {
            return null;
        }
    }

    /**
     * Holds one serialization at a time; addNew resets it before each write and reads it with
     * toString right after.
     */
    protected final CharWriter buffer = new CharWriter();
    protected final Context ctx;
    protected final SerializedDocumentImpl.Context docCtx = new SerializedDocumentContext();
    /**
     * Keyed by object identity, so a lookup needs the very same DocumentModel instance, and two
     * equal but distinct models get separate entries.
     */
    protected final Map documents = new IdentityHashMap();
    /**
     * Wrappers keyed by object ID; a hit is returned by get(model, oid) without checking the
     * model.
     */
    protected final Map<ObjectID, FriendlyPrefixedSerializedDocumentWrapper> friendlyPrefixDocs;

    /**
     * Set by reset and cleared by dispose; get with an ID passes it to each new wrapper.
     */
    protected FriendlySelectionService friendlySelectionService;
    protected final PortalFriendlySelectionServiceHome friendlySelectionServiceHome;
    /**
     * Null until a document is chosen as global base; while null, serializeGlobalBase defaults to
     * true.
     */
    protected SerializedDocument globalBase;
    protected final EngineURLOnRequest.PoolContext poolCtx;
    protected final ServerContextFactory svrCtxFactory = new ServerContextOnRequestFactory();

    protected final ObjectPool<SerializedURLOnRequest> urlOnRequestPool;

    public SerializationManagerImpl(Context ctx) {
        this.ctx = ctx;

        // ctx is assigned first because the pool is created from this.ctx; the instantiator only
        // reads docCtx and the other fields when newObject runs.
        urlOnRequestPool = this.ctx.getPoolFactory().newPool(new SerializedURLOnRequestInstantiator());
        poolCtx = new PoolContextImpl(this);
        friendlySelectionServiceHome = ctx.getFriendlySelectionServiceHome();
        friendlyPrefixDocs = Collections.newHashMap();
    }

    protected SerializedDocument add(SerializedDocument document) {
        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "add", "Added the document model {1} to the set of preserialized documents. Serialization result: {0}",
                    new Object[] {document, Hash.hashCodeAsInteger(document.getModel())});
        }

        // A second document for the same model replaces the first entry, which is how a global
        // proxy supersedes the plain document.
        documents.put(document.getModel(), document);
        return document;
    }

    /**
     * Example with globalize null: the first holder added becomes the global base. After that, a
     * new model gets a plain document, and a model already cached is returned as it is. With TRUE,
     * a cached plain document is wrapped and promoted; with FALSE, no promotion happens.
     */
    public SerializedDocument add(StateHolder holder, Boolean globalize) throws GlobalBaseAlreadyAssignedException, OutputMediatorException, IOException {
        boolean logger = LOGGER.isLogging(110);
        SerializedDocument document = get(holder.getModel());

        if (document != null) {
            if (serializeGlobalBase(globalize)) {
                SerializedDocument rc = convertToGlobalBase(document);

                if (logger) {
                    LOGGER.text(110, "add", "Reusing the already existing document {0} as the global base document: {1}",
                            new Object[] {document, rc});
                }

                return rc;
            } else {
                if (logger) {
                    LOGGER.text(110, "add", "Reusing the already existing preserialized document: {0}",
                            new Object[] {document});
                }

                return document;
            }
        } else {
            document = addNew(holder, globalize);

            if (logger) {
                LOGGER.text(110, "add", "Adding a newly created preserialized document from document model {1} : {0}",
                        new Object[] { document, Hash.hashCodeAsInteger(document.getModel())});
            }
        }

        return document;
    }

    protected SerializedDocument addGlobal(SerializedDocument document) {
        // Registering the same object again is a no-op.
        if (globalBase == document) {
            return globalBase;
        }

        if (globalBase != null) {
            // A global base that already exists may only be replaced by a document for the same
            // model; a document for any other model raises IllegalStateException.
            if (globalBase.getModel() != document.getModel()) {
                throw new IllegalStateException();
            }
        }

        // Stores the document under its model as well, so get(model) returns the global version
        // from now on.
        globalBase =  add(document);
        return globalBase;
    }

    protected SerializedDocument addNew(StateHolder holder, Boolean globalize) throws OutputMediatorException, IOException, GlobalBaseAlreadyAssignedException {
        OutputMediator outputMediator = ctx.getOutputMediator();
        // The buffer is shared, so it must be emptied before the mediator writes, or the text
        // would follow the previous serialization.
        buffer.reset();
        outputMediator.write(holder, buffer);

        String serialization = buffer.toString();
        DocumentModel model = holder.getModel();

        if (serializeGlobalBase(globalize)) {
            // The codec ID is read from the mediator after it has written this holder.
            return addGlobal(new GlobalSerializedDocumentImpl(docCtx, outputMediator.getObjectID(), serialization, model));
        } else {
            return add(new SerializedDocumentImpl(docCtx, outputMediator.getObjectID(), serialization, model));
        }
    }

    protected SerializedDocument convertToGlobalBase(SerializedDocument document) {
        // A document that is already global is only registered; others are wrapped so their text
        // is not copied.
        if (document.isGlobalBase()) {
            return addGlobal(document); // Remember the global base
        }

        return addGlobal(new GlobalSerializedDocumentProxy(document));
    }

    public void dispose() {
        // Requires a preceding reset. Nulling the service afterwards lets the next reset's
        // assertion pass.
        assert friendlySelectionService != null;
        globalBase = null;
        documents.clear();
        friendlyPrefixDocs.clear();
        friendlySelectionService.dispose();
        friendlySelectionService = null;
    }

    public SerializedDocument get(DocumentModel model) {
        return (SerializedDocument)documents.get(model);
    }

    public SerializedDocument get(DocumentModel model, ObjectID oid) throws IOException {
        // The ID cache is checked before the model lookup, so one wrapper per ID is built and
        // reused within a request.
        if (friendlyPrefixDocs.containsKey(oid)) {
            LOGGER.text(112, "get", "Cache hit for node with un={0}", new Object[] { oid.getUniqueName() });
            return friendlyPrefixDocs.get(oid);
        }

        SerializedDocument doc = get(model);

        // Only SerializedDocumentImpl instances, including GlobalSerializedDocumentImpl, are
        // wrapped. A proxy comes back unwrapped, and a model not cached yields null.
        if (doc instanceof SerializedDocumentImpl) {
            FriendlyPrefixedSerializedDocumentWrapper pfpd;
            try {
                pfpd = new FriendlyPrefixedSerializedDocumentWrapper(
                        friendlySelectionService,
                        oid,
                        (SerializedDocumentImpl) doc,
                        ctx.getMappingID());
            } catch (ModelException e) {
                // Wrapped so the method only has to declare IOException.
                throw new NlsStateIOException(e, e);
            }
            friendlyPrefixDocs.put(oid, pfpd);
            return pfpd;
        }

        return doc;
    }

    public XMLReader getDumpReader(Map context) {
        return new DebugParserBase(this, context) {
            public void dump(Object node) throws SAXException, IOException {
                // The dump lists the model cache and the global base but not the friendly-prefix
                // wrappers.
                dumpMap("documents", documents);
                if (globalBase  != null) {
                    dumpObject("globalBase", globalBase);
                }
            }
        };
    }

    public ObjectPoolFactory getPoolFactory() {
        return ctx.getPoolFactory();
    }

    public void reset(HttpServletRequest request, HttpServletResponse response) throws IOException, ModelException, StateException {
        // The assertions expect a new or disposed manager; the service is then obtained for this
        // request and response.
        assert globalBase == null;
        assert friendlySelectionService == null;
        friendlySelectionService = friendlySelectionServiceHome.getPortalFriendlySelectionService(request, response);
    }

    protected boolean serializeGlobalBase(Boolean globalize) {
        // An explicit flag always decides; null means promote only while no global base has been
        // set.
        if (globalize != null) {
            return globalize.booleanValue();
        }
        return globalBase == null;
    }

    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }

}
