/*
 * Keeps the list of markups, loaded from markup descriptors through the cluster-aware list model
 * base, and resolves a markup by object ID, unique name or markup name. The static get method
 * lazily creates a process-wide instance backed by the datastore adapter below. The public
 * constructor lets callers supply their own cache factory, locator, node builder and
 * identification. Lookups by ID go through the base-class locator and turn a missing element into
 * a not-found exception, while lookups by name scan the iterator. The runtime-context overloads
 * ignore the context and delegate.
 */
package com.ibm.wps.model.admin.markup;

import com.ibm.portal.DataException;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.runtime.RuntimeMarkupList;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.MarkupDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.model.listmodel.AbstractListModel;
import com.ibm.wps.model.listmodel.ClusterAwareAbstractListModel;
import com.ibm.wps.model.markup.MarkupElement;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;
import java.util.Iterator;

public class MarkupListImpl extends ClusterAwareAbstractListModel<Markup, MarkupDescriptor> implements MarkupList<Markup>, RuntimeMarkupList<Markup>, Locator<Markup>, RuntimeLocator<Markup>
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /** The logger used by this class */
    private final static Logger cLogger = LogManager.getLogManager().getLogger(MarkupListImpl.class);
    /**
     * Function object that builds a MarkupElement from a MarkupDescriptor
     */
    public static ModelNodeBuilder<Markup, MarkupDescriptor> MARKUP_NODE_BUILDER =
        new ModelNodeBuilder<Markup, MarkupDescriptor>(){
            // Wraps each markup descriptor in a new MarkupElement; the private constructor uses
            // this builder for the singleton.
            public Markup makeModelElement(MarkupDescriptor param) {
                return new MarkupElement(param);
            }
        };
      

    /**
     * Constructs a new MarkupListImpl object.
     * 
     * @param cacheFactory the cache factory, that is used to instantiate the caches
     * @param listProxy describes, how descriptors are fetched from persistence
     * @param nodeBuilder describes, how elements are created from descriptors
     * @param ownerId the {@link Identification} of the current cluster node
     */
    public MarkupListImpl(CacheFactory cacheFactory, AbstractListModel.DescriptorLocator<MarkupDescriptor> listProxy, ModelNodeBuilder<Markup, MarkupDescriptor> nodeBuilder, Identification ownerId) {
        // Hands the class name, owner identification, locator and builder to the base class, which
        // loads descriptors and builds the elements from them.
        super(cacheFactory, MarkupListImpl.class.getName(), ownerId, listProxy, nodeBuilder);
    }    

    private MarkupListImpl() {
        // Defaults: the shared cache factory, a datastore-backed adapter, the plain markup builder
        // and this node's identification.
        this(CacheManager.getCacheFactory(), new MarkupDescriptorAdapter(), MARKUP_NODE_BUILDER, IdentificationMgr.getIdentification());
    }    
        
    
    /**
     * Singleton for get; it is separate from any instance made with the public constructor.
     */
    private static MarkupList<Markup> instance = null;
    
    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized MarkupList<Markup> get() {
        if (instance == null) {
            instance = new MarkupListImpl();
        }
        return instance;
    }

    public Markup findByID(RuntimeContext runtimeContext, ObjectID objectID) {
        // Unlike getMarkup(ObjectID), these locator lookups do not throw when nothing matches.
        return getLocator().findByID(objectID);
    }

    public Markup findByUniqueName(RuntimeContext runtimeContext, String uniqueName) {
        return getLocator().findByUniqueName(uniqueName);
    }

    public Iterator<Markup> iterator(RuntimeContext runtimeContext) throws ModelException  {
        return iterator();
    }    
    
    public Markup getMarkup(RuntimeContext runtimeContext, ObjectID markupID)
            throws ModelException, DataException, ObjectNotFoundException {
        return getMarkup(markupID);
    }    
    
    /**
     * The list is its own runtime locator.
     */
    public RuntimeLocator<Markup> getRuntimeLocator() {
        return this;
    } 
    
    public Markup getByName(RuntimeContext runtimeContext, String name) throws ModelException, DataException, ObjectNotFoundException {
        return getByName(name);
    }    
    
    public Markup getByName(String name) throws ModelException, DataException, ObjectNotFoundException {

        boolean logging = cLogger.isLogging(112);
        if (logging)
            cLogger.entry(112, "getByName", name);

        Markup markup = null;

        // Linear scan in iterator order: the first element whose name equals the argument wins, so
        // with duplicate names only the first is returned. A null name skips the scan and goes
        // straight to the not-found exception.
        if (name != null) {
            Iterator iter = iterator();
            while (iter.hasNext()) {
                Markup element = (Markup) iter.next();
                if (name.equals(element.getName())) {
                    markup = element;
                    break;
                }
            }
        }
        if (markup == null) {
          // The exception carries the markup object type and the requested name.
          throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_NAME_2,new Object[] {ObjectTypeConstants.MARKUP.getType(), name});
        }

        if (logging)
            cLogger.exit(112, "getByName", markup);

        return markup;
    }

    public Markup getMarkup(ObjectID markupID) throws ModelException, ObjectNotFoundException, DataException {
        boolean logging = cLogger.isLogging(112);
        if (logging)
            cLogger.entry(112, "getMarkup", ObjectIDUtils.dump(markupID));

        // A missing ID surfaces as a not-found exception with the dumped ID, never as a null
        // return.
        Markup markup = findByID(markupID);
        if (markup == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1,ObjectIDUtils.dump(markupID));
        }

        if (logging)
            cLogger.exit(112, "getMarkup",markup);
        return markup;
    }

    /**
     * Reads markup descriptors from the datastore: find reads one by ID and findAll reads every
     * descriptor.
     */
    static class MarkupDescriptorAdapter implements AbstractListModel.DescriptorLocator<MarkupDescriptor>
    {
        private static MarkupDescriptorInternalHome home = null;
        
        static MarkupDescriptorInternalHome getHome() {
            // Looked up on first use and kept in a static field shared by all adapters.
            if (home == null) {
                home = (MarkupDescriptorInternalHome) ResourceHomeFactory.getResourceHome(MarkupDescriptorHome.class, null);
            }
            return home;
        }
        
        public MarkupDescriptor find(ObjectID id) throws DataBackendException {
             return getHome().find(id);
        }

        public Collection<MarkupDescriptor> findAll() throws DataBackendException {
            return getHome().findAll();
        }
        
    }

}
