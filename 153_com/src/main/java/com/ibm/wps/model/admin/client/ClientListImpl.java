/*
 * Keeps one process-wide list of clients, loaded from client descriptors through the cluster-aware
 * list model base, and resolves a client by object ID, unique name or user-agent string. The
 * static get method creates the single instance on its first call. Descriptors come from the
 * supplied locator and become elements through the supplied node builder. User-agent lookups go
 * through a cache that maps an agent string to a client ID, fall back to the client registry on a
 * miss, and store the found ID for later calls. Iteration returns a sorted snapshot of the loaded
 * elements.
 */
package com.ibm.wps.model.admin.client;

import com.ibm.portal.DataException;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.runtime.RuntimeClientList;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.internal.ClientDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.client.ClientElement;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.ClientLocator;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.model.listmodel.AbstractListModel;
import com.ibm.wps.model.listmodel.ClusterAwareAbstractListModel;
import com.ibm.wps.model.theme.ThemeElement;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ClientListImpl extends ClusterAwareAbstractListModel<Client, ClientDescriptor> implements ClientList<Client>, RuntimeClientList<Client>, RuntimeLocator<Client>, Locator<Client>, ClientLocator<Client>
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /** The logger used by this class */
    private final static Logger cLogger = LogManager.getLogManager().getLogger(ClientListImpl.class);
    /**
     * Maps a user-agent string, or the empty string for a null agent, to the ObjectID of its
     * client; getClient(String) fills it after a registry hit.
     */
    private final Cache<String, ObjectID> userAgentCache;
    /**
     * Sentinel compared by identity in getClient(String); a cached value that is this object makes
     * that method return null without asking the registry.
     */
    private static final Object UNKNOWN_USER_AGENT = new Object();

    /**
     * Function object that builds a ThemeElement from a ThemeDescriptor
     */
    public static ModelNodeBuilder<Theme, ThemeDescriptor> THEME_NODE_BUILDER =
        new ModelNodeBuilder<Theme, ThemeDescriptor>() {
            // Wraps each theme descriptor in a new ThemeElement; nothing is cached, so every call
            // yields a fresh element.
            public Theme makeModelElement(ThemeDescriptor param) {
                return new ThemeElement(param);
            }
        };
 
    /**
     * Holds the single instance handed out by get; null until the first call.
     */
    private static ClientList<Client> clientList = null;

    /**
     * Synchronized so that concurrent first calls create only one instance. Only the arguments of
     * the first call are used; every later call ignores them and returns the existing instance.
     */
    public static synchronized ClientList<Client> get(CacheFactory factory, AbstractListModel.DescriptorLocator<ClientDescriptor> listProxy, ModelNodeBuilder<Client, ClientDescriptor> nodeBuilder, Identification ownerId) {
        
        if (clientList == null) {
            clientList = new ClientListImpl(factory, listProxy, nodeBuilder, ownerId);
        }
        return clientList;
    }

    
    /**
     * Constructs a new ClientList object.
     * 
     * @param cacheFactory the cache factory, that is used to instantiate the caches
     * @param listProxy describes, how descriptors are fetched from persistence
     * @param nodeBuilder describes, how elements are created from descriptors
     * @param ownerId the {@link Identification} of the current cluster node
     */
    private ClientListImpl(CacheFactory cacheFactory, AbstractListModel.DescriptorLocator<ClientDescriptor> listProxy, ModelNodeBuilder<Client, ClientDescriptor> nodeBuilder, Identification ownerId) {
        // Hands the class name, owner identification, locator and node builder to the base class,
        // which loads descriptors and builds the elements from them.
        super(cacheFactory, ClientListImpl.class.getName(), ownerId, listProxy, nodeBuilder);
        // The user-agent cache is looked up under a fixed name of its own, not under the class
        // name passed to the base class.
        userAgentCache = cacheFactory.getCache("com.ibm.wps.model.impl.RuntimeClientMap.userAgent2client");
    }

    private ClientListImpl(MarkupList<Markup> markupList) {
        // Wires in the default cache factory, a datastore-backed descriptor adapter, a node
        // builder bound to the given markup list and this node's identification.
        this(CacheManager.getCacheFactory(), new ClientDescriptorAdapter(), new ClientNodeBuilder(markupList), IdentificationMgr.getIdentification());
    }    
    
    
    /**
     * The list serves as its own runtime locator; the runtime-context overloads below ignore the
     * context.
     */
    public RuntimeLocator<Client> getRuntimeLocator() {
        return this;
    }

    /**
     * @see com.ibm.portal.admin.ClientList#getClient(ObjectID)
     */
    public Client getClient( ObjectID clientID) throws ModelException, DataException, ObjectNotFoundException {
        // Checked once, so the entry and exit traces are both written or both skipped.
        boolean logging = cLogger.isLogging(112);
        if (logging)
            cLogger.entry(112, "getClient", ObjectIDUtils.dump(clientID));

        // A null result means no loaded element has that ID; it is turned into a not-found
        // exception carrying the dumped ID instead of being returned.
        Client client = findByID( clientID );
        if (client == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1,ObjectIDUtils.dump(clientID));
        }

        if (logging)
            cLogger.exit(112, "getClient",client);
        return client;
    }

    public Client getClient( RuntimeContext runtimeContext, ObjectID clientID) throws ModelException, DataException, ObjectNotFoundException {
        return getClient(clientID);
    }    
    
    public Iterator<Client> iterator(RuntimeContext runtimeContext) throws ModelException {
        return iterator();
    }
    
    public Client findByID(RuntimeContext runtimeContext, ObjectID objectID) {
        // Goes straight to the base-class locator; unlike getClient(ObjectID), no not-found
        // exception is thrown here when the ID is missing.
        return (Client) getLocator().findByID(objectID);
    }

    public Client findByUniqueName(RuntimeContext runtimeContext, String uniqueName) {
        return (Client) getLocator().findByUniqueName(uniqueName);
    }    
    
    /**
     * @see com.ibm.portal.admin.ClientList#getClient(String)
     */
    public Client getClient( String userAgent )  throws DataException {
        boolean logging = cLogger.isLogging(112);
        if (logging)
            cLogger.entry(112, "getClient", userAgent);


        String lowerString = null;

        // A null user agent is looked up as the empty string; any other value is used unchanged as
        // the cache and registry key.
        if (userAgent != null)
            lowerString = userAgent;
        else lowerString = "";

        Client client = null;

        Object cacheObject = userAgentCache.get( lowerString );

        // Known-unknown agent: the client stays null and the registry is not consulted.
        if (cacheObject == UNKNOWN_USER_AGENT) { // we shortcut if we know that the user agent is unknown

            if (cLogger.isLogging(110))
                cLogger.text(110,"getClient","User agen string {0} is unknown", new Object[] {userAgent});

        } else if (cacheObject != null) { // positive cache hit
            // Positive hit: resolve the cached ID through getClient(ObjectID). A ModelException is
            // only logged, so the method then returns null rather than failing.
            ObjectID clientID = (ObjectID) cacheObject;

            // an unexpected exception occurred. log it but continue the default logic
            try {
                client = getClient(clientID);
            } catch (ModelException e) {
                cLogger.text(100,"getClient", "Caught a ModelException while obtaining the client for user agent {0}", new Object[] { userAgent });
                cLogger.message(100,"getClient",ModelMessages.LOGEXCP_0, e);
            }
        } else {
            // Cache miss: ask the client registry. If it has no entry, nothing is cached and the
            // result is null, so the next call for the same agent asks the registry again.
            ClientDescriptor clientDescriptor = ClientRegistry.getEntry( lowerString );
            if ( clientDescriptor != null ) {
                ObjectID clientID = clientDescriptor.getObjectID();
                // korrekte client ID
                try { 
                    client = findByID( clientID );
                    if (client == null) {
                        // The registry knows an ID that the loaded list lacks, so the list is
                        // invalidated and the lookup is repeated through getClient(ObjectID),
                        // which throws if the ID is still absent.
                        invalidate();
                        client = getClient(clientID);
                    }
                    // Reached only when a client was found, because a failed lookup throws first.
                    // The ID, not the element, is cached, so later hits resolve through the list
                    // again.
                    userAgentCache.put( lowerString, clientID );
                } catch (ModelException e) {
                    cLogger.text(100,"getClient", "Caught a ModelException while obtaining the client for user agent {0}", new Object[] { userAgent });
                    cLogger.message(100,"getClient",ModelMessages.LOGEXCP_0, e);
                }
            }
        }

        if (logging)
            cLogger.exit(112, "getClient",client);
        return client;
    }

    /**
     * @see com.ibm.portal.admin.ClientList#iterator()
     */
    public Iterator<Client> iterator() throws ModelException {
        if (cLogger.isLogging(112))
            cLogger.entry(112, "iterator");
        // Brings the loaded elements up to date before they are copied.
        makeValid();

        // Copies the values so the returned iterator walks a snapshot; later reloads do not affect
        // it, and removing through it leaves the list unchanged.
        List<Client> list = new ArrayList(elements.values());
        // Sorts by descriptor ordinal in ascending order via ClientComparator, which casts each
        // element to ClientDescriptorProvider; for example, ordinals 5, 1, 3 come out as 1, 3, 5.
        Collections.sort(list, ClientComparator.INSTANCE);
        
        return list.iterator();
    }    
    
    /**
     * Builds a node builder that hands the given markup list to every ClientElement it creates;
     * the result can be passed to get.
     */
    public static ModelNodeBuilder<Client, ClientDescriptor> createNodeBuilder(MarkupList markupList) {
       return new ClientNodeBuilder(markupList);
    }

    private static class ClientNodeBuilder implements ModelNodeBuilder<Client, ClientDescriptor> {
            
        private final MarkupList<Markup> markupList;
    
        public ClientNodeBuilder(MarkupList<Markup> markupList) {
            this.markupList = markupList;
        }
        public Client makeModelElement(ClientDescriptor clientDescriptor) {
            // Every element built by one builder shares the same markup list instance.
            return new ClientElement(clientDescriptor, markupList);
        }
    }
    
    /**
     * Reads client descriptors from the datastore: find reads one descriptor by ID and findAll
     * reads all of them.
     */
    private static class ClientDescriptorAdapter implements AbstractListModel.DescriptorLocator<ClientDescriptor> {
        private static ClientDescriptorInternalHome home = null;
        
        static ClientDescriptorInternalHome getHome() {
            // Looks the home up on first use and keeps it in a static field shared by all
            // adapters.
            if (home == null) {
                home = (ClientDescriptorInternalHome) ResourceHomeFactory.getResourceHome(ClientDescriptorHome.class, null);
            }
            return home;
        }
        
        public ClientDescriptor find(ObjectID id) throws DataBackendException {
            // The home's result is cast to ClientDescriptor.
            return (ClientDescriptor) getHome().find(id);
        }

        public Collection<ClientDescriptor> findAll() throws DataBackendException {
            return getHome().findAll();
        }
        
    }
}
