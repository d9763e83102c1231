/*
 * Serves a tree of content nodes built from page instances in the datastore. Node objects are
 * cached by ObjectID in iResources, and each parent's list of child IDs is cached in parent2child.
 * lookupResource answers node lookups from the cache, and on a miss runs a loading task through a
 * shared synchronizer that ends in loadResource. ChildrenIterator resolves children lazily through
 * findByID, and the locator methods walk the whole tree from rootID, keeping the nodes a filter
 * accepts. Changes must be reported through the invalidate methods, and every access to
 * parent2child here is made while holding its monitor.
 */
package com.ibm.wps.model.content.impl2;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.content.impl.ConcurrentTaskSynchronizer;
import com.ibm.wps.model.content.impl.ContentLabelImpl;
import com.ibm.wps.model.content.impl.ContentNodeImpl;
import com.ibm.wps.model.content.impl.ContentPageImpl;
import com.ibm.wps.model.content.impl.ContentURLImpl;
import com.ibm.wps.model.content.impl.ExternalContentURLImpl;
import com.ibm.wps.model.content.impl.InternalContentURLImpl;
import com.ibm.wps.model.content.impl.LabelizedContentNode;
import com.ibm.wps.model.content.impl.StaticContentPageImpl;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.filters.runtime.RuntimeActiveFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateCreatedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateModifiedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeMarkupFilter;
import com.ibm.wps.model.filters.runtime.RuntimeSharedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeTitleFilter;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.te.DynamicNodeProvider;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.state.utils.collections.arrays.ArrayList;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public class GlobalContentModel implements RuntimeContentModel, RuntimeContentModelLocator,  DynamicNodeProvider {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(ResourceLoadingTask.class);
    /**
     * Returned by getChildren for parents without a page instance; because it has no elements, one
     * instance serves every caller.
     */
    private static final Iterator EMPTY_ITERATOR = Collections.EMPTY_LIST.iterator();
    /**
     * Key under which the collection of dynamic node IDs is cached in iResources, next to the
     * ObjectID-keyed nodes; several invalidation branches drop it.
     */
    private static final String DYNAMIC_NODES = "dynamic-nodes";

    /**
     * Holds nodes by ObjectID plus the DYNAMIC_NODES entry; URL nodes are stored as plain
     * ContentURLImpl and wrapped per request by lookupResource.
     */
    protected final Cache iResources;
    protected final ConcurrentTaskSynchronizer iResourceLoadingSynchronizer = new ConcurrentTaskSynchronizer();
    /**
     * Maps a page instance ObjectID to the List of its content child IDs; it is only used under
     * its own monitor, so loads, puts and invalidations of an entry do not interleave.
     */
    protected final Cache parent2child;
    protected final ObjectID rootID;
    protected final Identification identification;
    protected final PageInstanceHome pageInstanceHome;

    public GlobalContentModel(ObjectID rootID, Identification identification,
        PageInstanceHome pageInstanceHome, Cache iResources, Cache parent2child) {
        this.iResources = iResources;
        this.parent2child = parent2child;
        this.rootID = rootID;
        this.identification = identification;
        this.pageInstanceHome = pageInstanceHome;
    }

    //------------------------------- model id -> model object

    protected Object lookupResource(RuntimeContext ctx, ObjectID id) throws ModelException {
        // Resolves id from the cache first and, on a miss, through loadResourceSynchronized, whose
        // loop only exits with a non-null object; a null id is rejected with
        // IllegalArgumentException after the entry is logged.
        boolean isLogging = cLogger.isLogging(112);
        if (isLogging) {
            cLogger.entry(112, "lookupResource()", id);
        }
        if (id == null) {
            throw new IllegalArgumentException("resource identification must not be null");
        }
        Object resource = iResources.get(id);
        if (resource == null) {
            if (isLogging){
                cLogger.text(110, "lookupResource()", "cache miss. we have to load the resource and put it to the cache.");
            }
            resource = loadResourceSynchronized(ctx, id);
        }

        // handle DynamicURL instances
        if (resource != null
            && resource instanceof ContentURLImpl)
        {
            // The cached ContentURLImpl is wrapped on each lookup in an object bound to ctx, so
            // the cache keeps one context-free instance while each caller gets its own view; a
            // ContentURLImpl of any other node type is returned as cached.
            ContentURLImpl dynResource = (ContentURLImpl)resource;

            if (ContentNodeType.EXTERNALURL == dynResource.getContentNodeType()) {
                resource = new ExternalContentURLImpl(ctx,dynResource);
            }
            else if (ContentNodeType.INTERNALURL == dynResource.getContentNodeType()) {
                resource = new InternalContentURLImpl(ctx,dynResource);
            }
        }

        return resource;
    }

    protected Object loadResourceSynchronized(RuntimeContext ctx, ObjectID id) throws ModelException {
        if (cLogger.isLogging(112)){
            cLogger.text(110, "loadResourceSynchronized()", "cache miss. someone has to load the resource and put it to the cache.");
        }

        Object result;
        // The task carries this model, ctx and id; the loop reruns it through the synchronizer
        // until getResult is non-null, so a round with a null result is repeated rather than
        // returned to lookupResource.
        ResourceLoadingTask task = new ResourceLoadingTask(ctx, id, this);

        do {
            iResourceLoadingSynchronizer.synchronizeTask(task);
            result = task.getResult();
        } while (result == null);

        return result;
    }

    protected Object loadResource(RuntimeContext ctx, ObjectID id) throws ModelException {
        // Builds the node for id from its page instance, picks the class by page type and caches
        // it under id; null is returned and nothing is cached when no page instance exists, the
        // type is not handled, or the datastore fails.
        boolean isLogging = cLogger.isLogging(112);
        if (isLogging) {
            cLogger.entry(112, "loadResource()", "loading resource for cache key " + id);
        }

        ContentNodeImpl resource = null;
        ObjectID pageInstanceID = id.getObjectID();
        try {
            Resource pageInstance = pageInstanceHome.find(pageInstanceID);
            if (pageInstance == null) {
                if(isLogging){
                    cLogger.exit(112, "loadResource()", "could not find PageInstance, returning null");
                }
                return resource;
            }

            PageInstance pageInstanceResource = (PageInstance)pageInstance;
            int type = pageInstanceResource.getType();
            // Type codes map to classes as written: 101 to ContentPageImpl with a possible
            // derivation parent, 102 and 103 both to ContentURLImpl, 104 to ContentLabelImpl, 106
            // to StaticContentPageImpl; any other code leaves resource null.
            switch (type) {
                case 101:
                    ContentPageImpl content = new ContentPageImpl(pageInstanceResource, IsolationMode.ISOLATED);
                    resource = content;
                    // The derivation parent comes from getParentObjectID, not the content parent
                    // used by getParent, and is resolved through lookupResource, so loading a
                    // derived page first loads and caches its parent, recursively up the chain.
                    ObjectID parentID = pageInstanceResource.getParentObjectID();
                    if (parentID != null && parentID != null) {
                        Object obj = lookupResource(ctx, parentID);
                        if(obj != null) {
                            if (isLogging) {
                                cLogger.text(112, "loadResource()", "It is a derivation, so we have to set the derivation parent " + obj + " for " + resource);
                            }
                            // A parent that is neither a page nor a label or URL wrapping a page
                            // leaves the derivation parent unset.
                            if (obj instanceof ContentPageImpl) {
                                //direct derivation
                                content.setDerivationParent((ContentPageImpl)obj);
                            }
                            else if (obj instanceof LabelizedContentNode) {
                                //derivation of a label or url
                                ContentNode parent = ((LabelizedContentNode)obj).getOriginalContentNode();
                                if (parent instanceof ContentPageImpl) {
                                    //derivation of a label or url where the parent node is content
                                    content.setDerivationParent((ContentPageImpl)parent);
                                }
                            }
                        }
                    }
                    break;

                case 102:
                    resource = new ContentURLImpl(pageInstanceResource);
                    break;
                case 103:
                    resource = new ContentURLImpl(pageInstanceResource);
                    break;
                case 104:
                    resource = new ContentLabelImpl(pageInstanceResource);
                    break;
                case 106:
                    if (isLogging)
                        cLogger.text(112, "loadResource()", "creating StaticContentPage");
                    resource = new StaticContentPageImpl(pageInstanceResource, IsolationMode.ISOLATED);
                    break;
                default: /* do nothing */
                    break;
            }

            // The page is cached only after its derivation parent is set, so other threads never
            // read an unlinked page from the cache.
            if (resource != null) {
                if (isLogging){
                    cLogger.text(112, "loadResource()", "storing " + resource + " to " + iResources + " using key " + id);
                }
                iResources.put(id,resource);
            }
            if (isLogging) {
                cLogger.exit(112, "loadResource()", resource);
            }
        } catch (DomainUnavailableException e) {
            // Unavailability of the "cust" domain is only traced, while any other domain is logged
            // as a message; both cases yield null instead of an exception.
            if("cust".equals(e.getDatabaseDomain()))
            {
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "loadResource()", "could not access customization database because domain is unavailable.");
                }
            } else {
                cLogger.message(100, "loadResource()", com.ibm.wps.model.ModelMessages.LOGEXCP_0, e);
            }
            /*
             * Return null since the database isn't available, instead of
             * throwing an exception.
             */
            return null;
        } catch (DataBackendException eds) {
            cLogger.message(100, "loadResource()", com.ibm.wps.model.ModelMessages.LOGEXCP_0, eds);
            return null;
        }
        return resource;
    }

    protected List loadChildrenIDs(PageInstance nodePI) {
        // Collects the ObjectIDs of nodePI's content children in the order findContentChildren
        // returns them. Collections.EMPTY_LIST is returned when there are none or when the backend
        // fails, and callers cache that result, so a failed load reads as a childless node until
        // the entry is invalidated.
        List childIDs = Collections.EMPTY_LIST;
        try {
            List children = pageInstanceHome.findContentChildren(nodePI);
            if (children != null && !children.isEmpty())
            {
                childIDs = new ArrayList(children.size());
                for (Iterator iterator = children.iterator(); iterator.hasNext();) {
                    PageInstance pageInstance = (PageInstance)iterator.next();
                    childIDs.add(pageInstance.getObjectID());
                }
            }
        } catch (DataBackendException eds) {
            cLogger.message(100, "loadChildrenIDs", com.ibm.wps.model.ModelMessages.LOGEXCP_0, eds);
        }
        return childIDs;
    }

    //--------------------------------- abstract content model implementation

    @Override
    public RuntimeLayoutModel getLayoutModel(RuntimeContext ctx,
            ContentPage contentPage) {
        // Only ContentPageImpl nodes have a layout model; null or any other node type yields null.
        if (contentPage == null) {
            return null;
        }
        if (!(contentPage instanceof ContentPageImpl)) {
            return null;
        }
        return ((ContentPageImpl)contentPage).getRuntimeLayoutModel();
    }

    @Override
    public boolean hasChildren(RuntimeContext ctx, Object parent)
            throws ModelException, ObjectNotFoundException {
        // Nodes without a page instance report no children. The child list is loaded and stored
        // while the parent2child monitor is held, so concurrent callers for the same parent find
        // the list stored by the first one; the answer is whether that list is non-empty.
        if (parent == null) throw new com.ibm.wps.model.exceptions.NlsObjectNotFoundException(com.ibm.wps.model.ModelMessages.NOTFOUND_1, new Object[] { null });
        boolean result;

        if (parent instanceof PageInstanceProvider) {
            PageInstance parentPI = ((PageInstanceProvider)parent).getPageInstance();
            synchronized (parent2child) {
                List childIDs = (List)parent2child.get(parentPI.getObjectID());
                if (childIDs != null) {
                    result = !childIDs.isEmpty();
                } else {
                    childIDs = loadChildrenIDs(parentPI);
                    result = !childIDs.isEmpty();
                    parent2child.put(parentPI.getObjectID(), childIDs);
                }
            }
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public Iterator getChildren(RuntimeContext ctx, Object parent)
            throws ModelException, ObjectNotFoundException {
        // Shares the parent2child entry with hasChildren, so a call following hasChildren reuses
        // the list it loaded; IDs turn into nodes only as the iterator advances.
        if (parent == null) throw new com.ibm.wps.model.exceptions.NlsObjectNotFoundException(com.ibm.wps.model.ModelMessages.NOTFOUND_1, new Object[] { null });
        Iterator result;

        if (parent instanceof PageInstanceProvider) {
            PageInstance parentPI = ((PageInstanceProvider)parent).getPageInstance();
            synchronized (parent2child) {
                List childIDs = (List)parent2child.get(parentPI.getObjectID());
                if (childIDs != null) {
                    // The iterator keeps the cached list itself and reads it after the lock is
                    // released. A DELETED invalidation stores a new list instead of changing this one.
                    result = new ChildrenIterator(this, childIDs, ctx);
                } else {
                    childIDs = loadChildrenIDs(parentPI);
                    parent2child.put(parentPI.getObjectID(), childIDs);
                    result = new ChildrenIterator(this, childIDs, ctx);
                }
            }
        }
        else {
            result = EMPTY_ITERATOR;
        }

        return result;
    }

    @Override
    public Object getParent(RuntimeContext ctx, Object element) throws ModelException, ObjectNotFoundException {
        // Follows the content parent ID of the element's page instance; an element without a page
        // instance or without a content parent ID yields null.
        if (element == null) throw new com.ibm.wps.model.exceptions.NlsObjectNotFoundException(com.ibm.wps.model.ModelMessages.NOTFOUND_1, new Object[] { null });

        if (element instanceof PageInstanceProvider) {
            PageInstance parentPI = ((PageInstanceProvider)element).getPageInstance();
            ObjectID parentPIID = parentPI.getContentParentObjectID();
            if (parentPIID != null) {
                return lookupResource(ctx, parentPIID);
            }
        }
        return null;
    }

    @Override
    public Object getRoot(RuntimeContext ctx) throws ModelException, ObjectNotFoundException {
        return lookupResource(ctx,rootID);
    }

    // cache invalidation
    @Override
    public void invalidate() {
        // Clears both caches, including the DYNAMIC_NODES entry; iterators already handed out keep
        // reading the lists they hold.
        synchronized (parent2child) {
            parent2child.clear();
        }
        iResources.clear();
    }

    @Override
    public void invalidate(ObjectID oid, InvalidationType type) {
        // Dispatches on the change type; any type not matched below, including null, falls back to
        // clearing everything.
        if(InvalidationType.MODIFIED_ATTRIBUTES.equals(type)) {
            // An attribute change keeps all child lists and drops only the node and the dynamic
            // node IDs.
            iResources.invalidate(oid);
            iResources.invalidate(DYNAMIC_NODES);
        }
        else if(InvalidationType.CREATED.equals(type)) {
            // Invalidate the parent node's cached child list so the new node shows up
            try {
                // The created node is read from the datastore because it is not cached yet; only
                // its content parent's child list is dropped, so the next hasChildren or
                // getChildren reloads it. If the node is not found or the backend fails, nothing
                // is invalidated.
                Resource resource = pageInstanceHome.find(oid);
                if(resource != null) {
                    PageInstance pi = (PageInstance)resource;
                    // synchronize parent2child. Now no iteration or insert of parent2child may go on in an other thread.
                    synchronized (parent2child) {
                        parent2child.invalidate(pi.getContentParentObjectID());
                    }
                    // The dynamic node collection is dropped only when the new page instance has a
                    // transformation instance ID.
                    if(pi.getTransformationInstanceObjectID() != null)
                        iResources.invalidate(DYNAMIC_NODES);
                }
            } catch (DataBackendException eds) {
                cLogger.message(100, "invalidate", com.ibm.wps.model.ModelMessages.LOGEXCP_0, eds);
            }
        }
        else if(InvalidationType.DELETED.equals(type)) {
            // remove the deleted node
            Object deletednode = iResources.get(oid);
            System.out.println("deleted node " + deletednode + " with ID " + oid);
            iResources.invalidate(oid);

            // Remove the child from the parents child list if the parent node is loaded
            if(deletednode instanceof PageInstanceProvider){
                PageInstance pi = ((PageInstanceProvider)deletednode).getPageInstance();
                // synchronize parent2child. Now no iteration or remove of
                // parent2child may go on in an other thread.
                synchronized (parent2child) {
                    List parentChldrn = (List)parent2child.get(pi.getContentParentObjectID());
                    System.out.println("child list of parent is " + parentChldrn);
                    if(parentChldrn != null){
                        // remove(oid) drops the first ID equal to oid; if oid is absent the
                        // unchanged copy still replaces the entry.
                        List newChldrn = new java.util.ArrayList(parentChldrn);
                        newChldrn.remove(oid);
                        parent2child.put(pi.getContentParentObjectID(), newChldrn);
                    }
                }
            }
            // The dynamic node collection is dropped only when it is cached and lists the deleted
            // ID.
            Collection resourceIDs = (Collection)iResources.get(DYNAMIC_NODES);
            if(resourceIDs != null && resourceIDs.contains(oid))
                iResources.invalidate(DYNAMIC_NODES);
        }
        else if(InvalidationType.MODIFIED_TOPOLOGY.equals(type)) {
            // drop the cached child lists of the node and all its descendants
            synchronized (parent2child) {
                // Runs under the parent2child monitor, as the precondition of clearSubTree
                // requires.
                clearSubTree(oid);
            }
        }
        else {
            invalidate();
        }
    }

    /**
     * Drops the cached child list of oid and, recursively, of each child listed in it; descendants
     * are reached only through cached lists, so a child with no list ends its branch. Example:
     * with A cached as [B, C] and B as [D], clearing A invalidates A and B, then finds no lists
     * for D and C and stops.
     */
    protected void clearSubTree(ObjectID oid)
    {
        // pre-condition: we have the parent2child lock
        List childIDs = (List)parent2child.get(oid);
        if (childIDs != null) {
            parent2child.invalidate(oid);
            for (int i = 0, max = childIDs.size(); i < max; i++) {
                Object childID = childIDs.get(i);
                clearSubTree((ObjectID)childID);
            }
        }
    }

    //------------------------------------------------------------ locator impl

    @Override
    public RuntimeLocator getRuntimeLocator() {
        return this;
    }

    @Override
    public ListModel findWithFilter(RuntimeContext ctx, RuntimeLocatorFilter filter) {
        // Walks the tree from the root depth first, adding each node before its descendants when
        // the filter accepts it. A ModelException from getRoot or the walk is logged and the nodes
        // gathered so far are still returned; a filter that also implements Comparator sorts the
        // list with the stable Collections.sort.
        List result = new LinkedList();
        try {
            traverse(ctx, getRoot(ctx), result, filter);
        } catch (ModelException e) {
            cLogger.message(100, "findWithFilter()", com.ibm.wps.model.ModelMessages.LOGEXCP_0, e);
        }
        if (filter instanceof Comparator) {
            Collections.sort(result, (Comparator) filter);
        }
        return ListModelHelper.from(result);
    }

    @Override
    public ListModel findAllActive(RuntimeContext ctx){
        // Each finder builds one filter and delegates to findWithFilter, so each call walks the
        // whole tree.
        return findWithFilter(ctx, new RuntimeActiveFilter());
    }

    @Override
    public ListModel findAllInactive(RuntimeContext ctx){
        return findWithFilter(ctx, new RuntimeActiveFilter(false));
    }

    @Override
    public ListModel findAllShareable(RuntimeContext ctx){
        return findWithFilter(ctx, new RuntimeSharedFilter());
    }

    @Override
    public ListModel findAllNotShareable(RuntimeContext ctx){
        return findWithFilter(ctx, new RuntimeSharedFilter(false));
    }

    @Override
    public ListModel findAllCreatedAfter(RuntimeContext ctx, Date date){
        return findWithFilter(ctx, new RuntimeDateCreatedFilter(date));
    }

    @Override
    public ListModel findAllCreatedBefore(RuntimeContext ctx, Date date){
        return findWithFilter(ctx, new RuntimeDateCreatedFilter(date,false));
    }

    @Override
    public ListModel findAllModifiedAfter(RuntimeContext ctx, Date date){
        return findWithFilter(ctx, new RuntimeDateModifiedFilter(date));
    }

    @Override
    public ListModel findAllModifiedBefore(RuntimeContext ctx, Date date){
        return findWithFilter(ctx, new RuntimeDateModifiedFilter(date,false));
    }

    @Override
    public ListModel findAllSupportingMarkup(RuntimeContext ctx, Markup markup){
        return findWithFilter(ctx, new RuntimeMarkupFilter(markup));
    }

    @Override
    public ListModel findAllSupportingMarkup(RuntimeContext ctx, String markup){
        return findWithFilter(ctx, new RuntimeMarkupFilter(markup));
    }

    @Override
    public ListModel findByTitle(RuntimeContext ctx, String title, Locale locale) {
        return findWithFilter(ctx, new RuntimeTitleFilter(title, locale));
    }

    @Override
    public ListModel findByTitlePattern(RuntimeContext ctx, String title, Locale locale) {
        return findWithFilter(ctx, new RuntimeTitleFilter(title, locale, false));
    }

    // traverses the tree of Objects, not only ContentNodes
    private final void traverse(
            RuntimeContext ctx,
            Object node,
            List result,
            RuntimeLocatorFilter filter)
            throws ObjectNotFoundException, ModelException {
        // Recursion depth equals tree depth. hasChildren runs first and fills the child list cache
        // that getChildren then reuses; an accepted node without a page instance is added but not
        // descended into.
        if (node == null) {
            return;
        }
        if (filter.accept(ctx, node))
            result.add(node);
        if (hasChildren(ctx, node)) {
            Iterator it = getChildren(ctx, node);
            while (it.hasNext()) {
                Object element = it.next();
                traverse(ctx, element, result, filter);
            }
        }
    }

    @Override
    public Object findByID(RuntimeContext ctx, ObjectID oid) {
        // Any ModelException from the lookup is logged and turned into null, while the
        // IllegalArgumentException for a null oid still propagates.
        Object resource = null;
        try {
            resource = lookupResource(ctx, oid);
        } catch (ModelException e) {
            cLogger.message(100, "findByID", com.ibm.wps.model.ModelMessages.LOGEXCP_0, e);
        }
        return resource;
    }

    @Override
    public Object findByUniqueName(RuntimeContext ctx, String uniqueName) {
        // A unique name that does not resolve, or resolves to an ID whose type is not
        // CONTENT_NODE, yields null.
        ObjectID resolvedOId = identification.resolveUniqueName(uniqueName);

        if (resolvedOId != null && ResourceType.CONTENT_NODE.equals(resolvedOId.getObjectType())) {
            return findByID(ctx, resolvedOId);
        }
        else {
            return null;
        }
    }

    @Override
    public Collection getDynamicNodes() throws ModelException
    {
        // Double-checked caching: the unlocked read serves the common case, and the second read
        // under the model's monitor stops waiting callers from querying the datastore again. A
        // backend failure is rethrown as a model exception and nothing is cached, so the next call
        // retries.
        Collection resourceIDs = (Collection)iResources.get(DYNAMIC_NODES);

        if (resourceIDs == null)
        {
            synchronized (this)
            {
                resourceIDs = (Collection)iResources.get(DYNAMIC_NODES);

                if (resourceIDs == null)
                {
                    try
                    {
                        resourceIDs = pageInstanceHome.getOIDsDynamicNodes();
                        iResources.put(DYNAMIC_NODES, resourceIDs);
                    } catch (DataBackendException dbe)
                    {
                        throw new com.ibm.wps.model.exceptions.NlsModelException(com.ibm.wps.model.ModelMessages.LOGEXCP_0, dbe);
                    }
                }
            }
        }

        return resourceIDs;
    }


    /**
     * Resolves child IDs to nodes lazily through findByID and skips IDs that come back null.
     * Example: for IDs [a, b, c] where the lookup of b throws a ModelException, the iterator
     * yields the nodes for a and c.
     */
    private static final class ChildrenIterator implements Iterator {
        private final RuntimeContext ctx;
        private final GlobalContentModel model;
        private final List childIDs;
        private int pos;
        private Object current;
        protected ChildrenIterator(GlobalContentModel model, List childIDs, RuntimeContext ctx) {
            this.ctx = ctx;
            this.model = model;
            this.childIDs = childIDs;
            pos = 0;
            current = null;
        }

        @Override
        public boolean hasNext() {
            if (current == null) {
                // pos only moves forward, so each ID is looked up at most once per iterator;
                // current holds the prefetched node between hasNext and next.
                while (current == null && pos < childIDs.size()) {
                    current = model.findByID(ctx, (ObjectID)childIDs.get(pos++));
                }
                return current != null;
            }
            else {
                return true;
            }
        }

        @Override
        public Object next() {
            // Prefetching here lets next work without a prior hasNext; the finally block clears
            // current after the return value is taken, so the following call advances.
            hasNext();
            if (current == null) {
                throw new NoSuchElementException();
            }
            try {
                return current;
            } finally {
                current = null;
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
