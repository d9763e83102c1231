/*
 * Presents one user's view of the portal content tree by layering the nodes that the principal
 * owns in the customization database domain over a shared runtime content model and locator. The
 * first call that needs private data goes through makeValid, which runs loadPrivateNodeIDs to fill
 * three maps: privateNodes (node id to a loaded node or a not-loaded marker), customizations
 * (derived id to the id whose record is loaded for it) and parent2child (parent id to customized
 * child ids). replace resolves an id or node through these maps and loads private nodes lazily
 * with loadResource. Tree navigation and every finder pass their results through replace and
 * accept. Invalidation sets privateNodes back to null so the next call reloads, and the maps are
 * read and written while holding this object's monitor.
 */
package com.ibm.wps.model.content.impl2;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryOwnedResourcesCommand;
import com.ibm.wps.composition.model.filters.ACControlFilter;
import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.content.impl.ContentLabelImpl;
import com.ibm.wps.model.content.impl.ContentNodeImpl;
import com.ibm.wps.model.content.impl.ContentPageImpl;
import com.ibm.wps.model.content.impl.ContentURLImpl;
import com.ibm.wps.model.content.impl.ExternalContentURLImpl;
import com.ibm.wps.model.content.impl.InternalContentURLImpl;
import com.ibm.wps.model.content.impl.LabelizedContentNode;
import com.ibm.wps.model.content.impl.StaticContentPageImpl;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.te.DynamicNodeProvider;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

public class PerUserContentModel
    implements RuntimeContentModel, RuntimeContentModelLocator, DynamicNodeProvider, RuntimeLocatorFilter
{

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
   private static final Logger cLogger = LogManager.getLogManager().getLogger(ResourceLoadingTask.class);
   /**
    * Marker value for ids known to be private but not yet loaded; replace tests for it with ==, so
    * only this exact instance counts as not loaded.
    */
   private static final String UNINITIALIZED = "<not-loaded>";
   /**
    * The shared model that answers structure questions (children, root, layout) whenever the user
    * has no customization for a node.
    */
   protected final RuntimeContentModel delegate;
   protected final RuntimeContentModelLocator locator;
   protected final DynamicNodeProvider provider;
   /**
    * In LIVE mode accept filters by markup and active state; in ISOLATED mode loaded pages get
    * defaultLayoutNodeFilter.
    */
   protected final IsolationMode isolationMode;
   protected final String markup;
   protected final AccessControl accessControl;
   protected final ACPrincipal principal;
   /**
    * Null means not loaded yet and makes makeValid reload everything. Keys are owned ids plus
    * derived ids; values are UNINITIALIZED or the node loaded for that id.
    */
   protected Map privateNodes;
   /**
    * Maps a derived id to the id whose customization record replace loads for it; empty until
    * loadPrivateNodeIDs finds implicitly derived entries.
    */
   protected Map customizations;
   /**
    * A present key means that parent's child list is customized, and its collection holds the
    * child ids; an absent key leaves the parent's children to the delegate.
    */
   protected Map parent2child;
   /**
    * Built once for the principal and attached to pages and static pages that loadResource creates
    * in ISOLATED mode.
    */
   private final NodeFilter defaultLayoutNodeFilter;
   /**
    * Source of the user's customization records; pageInstanceHome is only passed on to
    * MixedChildrenIterator when merging children.
    */
   protected final PageInstanceHome customizationHome;
   protected final PageInstanceHome pageInstanceHome;
   protected final Identification identification;

   public PerUserContentModel(RuntimeContentModel delegate, RuntimeContentModelLocator locator, DynamicNodeProvider provider, ACPrincipal principal, String markup, IsolationMode isolationMode, PageInstanceHome customizationHome, PageInstanceHome pageInstanceHome, AccessControl accessControl, Identification identification)
   {
      this.delegate = delegate;
      this.locator = locator;
      this.customizationHome = customizationHome;
      this.pageInstanceHome = pageInstanceHome;
      this.isolationMode = isolationMode;
      this.provider = provider;
      this.accessControl = accessControl;
      this.principal = principal;
      this.markup = markup;
      // Leaving privateNodes null makes the first makeValid call load the private data; the empty
      // maps give early readers no hits instead of a null.
      this.privateNodes = null;
      this.customizations = Collections.EMPTY_MAP;
      this.parent2child = Collections.EMPTY_MAP;
      this.defaultLayoutNodeFilter = new ACControlFilter(this.principal);
      this.identification = identification;
   }

   /**
    * Pages built by this model carry their own layout model; any other page is resolved by the
    * delegate. A null page gives null.
    */
   public RuntimeLayoutModel getLayoutModel(RuntimeContext rc, ContentPage page)
   {
      RuntimeLayoutModel rv = null;
      if(page != null)
      {
         if(page instanceof ContentPageImpl)
         {
            rv = ((ContentPageImpl)page).getRuntimeLayoutModel();
         }
         else
         {
            rv = delegate.getLayoutModel(rc, page);
         }
      }
      return rv;
   }

   /**
    * Parent must implement Identifiable. For example, with parent2child {P -> [A]} the answer for
    * P is true without asking the delegate, and an empty collection for P gives false.
    */
   public boolean hasChildren(RuntimeContext requestContext, Object parent) throws ModelException, ObjectNotFoundException
   {
      // if the parent was modified
      makeValid();

      final Collection oids;
      synchronized (this)
      {
         oids = (Collection)parent2child.get(((Identifiable)parent).getObjectID());
      }

      final boolean rv;

      if (oids != null)
      {
         // there is customization data
         rv = !oids.isEmpty();
      }
      else
      {
         // there are no modifications for this parent
         rv = this.delegate.hasChildren(requestContext, parent);
      }

      return rv;
   }

   /**
    * Parent must implement Identifiable. With no customization entry the delegate's children are
    * returned as they are; otherwise the private child ids are turned into nodes lazily by
    * SimpleIterator.
    */
   public Iterator getChildren(RuntimeContext rc, Object parent) throws ModelException, ObjectNotFoundException
   {
      final ObjectID parentId = ((Identifiable)parent).getObjectID();
      // if the parent was modified
      makeValid();

      final Collection oids;
      synchronized (this)
      {
         oids = (Collection)parent2child.get(parentId);
      }

      final Iterator rv;
      if (oids == null)
      {
         // if there is no modification the children of the parent
         // we return the children from the db
         rv = this.delegate.getChildren(rc, parent);
      }
      else
      {
         assert !oids.isEmpty();

         final boolean areAllModified;
         synchronized (this)
         {
            // The parent id being a key of privateNodes means the parent itself is one of the
            // user's private nodes, so only the customized children are returned and the delegate
            // is not asked.
            areAllModified = privateNodes.containsKey(parentId);
         }
         
         if (areAllModified)
         {
            // if all parent children are modified we
            // return simply the modification we have
            rv = new SimpleIterator(rc, this, oids.iterator());
         }
         else
         {
            // For a shared parent with some private children, MixedChildrenIterator combines the
            // delegate's children with the private ones.
            final Iterator rvDelegate = this.delegate.getChildren(rc, parent);
            // merge the delegated children with the modified children
            rv = new MixedChildrenIterator(rvDelegate, new SimpleIterator(rc, this, oids.iterator()),pageInstanceHome);
         }
      }
      return rv;
   }

   /**
    * Object must be a PageInstanceProvider. For an implicit page instance, the page instance of
    * its parent object is used instead, so the content parent is read from that node.
    */
   public Object getParent(RuntimeContext requestContext, Object object) throws ModelException, ObjectNotFoundException
   {
      final PageInstanceProvider childProvider = (PageInstanceProvider)object;
      PageInstance childPageInstance = childProvider.getPageInstance();

      if(childPageInstance.isImplicit())
      {
         final PageInstanceProvider mainChildProvider = (PageInstanceProvider)this.locator.findByID(requestContext, childPageInstance.getParentObjectID());
         if (mainChildProvider != null)
         {
            childPageInstance = mainChildProvider.getPageInstance();
         }
      }

      // prefer a customized parent, otherwise look the parent up in the shared model
      final ObjectID contentParent = childPageInstance.getContentParentObjectID();
      final Object retVal;
      if (contentParent != null)
      {
         // replace hands back its argument unchanged when the id is not private, so the identity
         // check below decides between the private node and a lookup in the shared locator.
         final Object replParent = replace(requestContext,contentParent);
         if (replParent == contentParent)
         {
            retVal = this.locator.findByID(requestContext, contentParent);
         }
         else
         {
            retVal = replParent;
         }
      }
      else
      {
         retVal = null;
      }
      return retVal;
   }

   public Object getRoot(RuntimeContext requestContext) throws ModelException, ObjectNotFoundException
   {
      return this.delegate.getRoot(requestContext);
   }

    /**
     * Clears the shared model and drops the private nodes; customizations and parent2child stay
     * until the next makeValid rebuilds all three maps.
     */
    public synchronized  void invalidate()
    {
        delegate.invalidate();
        privateNodes = null;
    }


   public synchronized void invalidate(ObjectID id, InvalidationType type)
   {
       try
       {
           // An id from the customization domain only resets this user's private data; any other
           // id is passed to the delegate. If the domain cannot be determined, both are done.
           if(DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(this.identification.getDatabaseDomain(id)))
           {
               privateNodes = null;
           }
           else
           {
               delegate.invalidate(id, type);
           }
       }
       catch (DataBackendException e)
       {
           if (cLogger.isLogging(112))
           {
               cLogger.text(112, "invalidate()", "cannot determine database domain");
           }
           delegate.invalidate(id, type);
           privateNodes = null;
       }
   }

   public RuntimeLocator getRuntimeLocator()
   {
      return this;
   }

   /**
    * The filtered list is built eagerly: each result of the shared locator is replaced by its
    * private version and dropped if accept rejects it.
    */
   public ListModel findWithFilter(RuntimeContext requestContext, RuntimeLocatorFilter locatorFilter)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findWithFilter(requestContext, locatorFilter));
   }

   public Object findByID(RuntimeContext requestContext, ObjectID id)
   {
      Object retVal;
      try
      {
         retVal = replace(requestContext, id);
         // replace returns the id itself for a node that is not private; turning that into null
         // makes the code fall back to the shared locator. A ModelException from replace takes the
         // same fallback.
         retVal = (retVal==id ? null : retVal);
      }
      catch (ModelException e)
      {
         cLogger.message(100,"findByID", ModelMessages.LOGEXCP_0,e);
         retVal = null;
      }
      if(retVal==null)
      {
         retVal = this.locator.findByID(requestContext, id);
      }
      // Private and shared results both pass through accept, so a node that fails the LIVE-mode
      // checks is reported as not found.
      return accept(requestContext, retVal) ? retVal : null;
   }

   public Object findByUniqueName(RuntimeContext requestContext, String name)
   {
      // When the shared locator knows the name, its node is replaced and filtered, and null is
      // returned if it is rejected or replace fails; the name is then not resolved a second way.
      Object model = this.locator.findByUniqueName(requestContext,name);
      if(model!=null)
      {
         try
         {
            Object replModel = replace(requestContext,(Identifiable)model);
            if (accept(requestContext, replModel))
            {
               return replModel;
            }
         }
         catch (ModelException e)
         {
            cLogger.message(100,"findByUniqueName", ModelMessages.LOGEXCP_0,e);
         }
         return null;
      }

      // Names the shared locator does not know are resolved to an id and looked up through
      // findByID, which checks the private nodes first.
      final ObjectID oid = this.identification.resolveUniqueName(name);
      if(oid != null)
      {
         return findByID(requestContext, oid);
      }

      return null;
   }

   /**
    * Like the other finders below, wraps the shared locator's result in FilteredListModelEx so
    * private versions replace shared ones and rejected nodes are left out.
    */
   public ListModel findAllActive(RuntimeContext requestContext)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllActive(requestContext));
   }

   public ListModel findAllInactive(RuntimeContext requestContext)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllInactive(requestContext));
   }

   public ListModel findAllShareable(RuntimeContext requestContext)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllShareable(requestContext));
   }

   public ListModel findAllNotShareable(RuntimeContext requestContext)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllNotShareable(requestContext));
   }

   public ListModel findAllCreatedAfter(RuntimeContext requestContext, Date date)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllCreatedAfter(requestContext, date));
   }

   public ListModel findAllCreatedBefore(RuntimeContext requestContext, Date date)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllCreatedBefore(requestContext, date));
   }

   public ListModel findAllModifiedAfter(RuntimeContext requestContext, Date date)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllModifiedAfter(requestContext, date));
   }

   public ListModel findAllModifiedBefore(RuntimeContext requestContext, Date date)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllModifiedBefore(requestContext, date));
   }

   public ListModel findAllSupportingMarkup(RuntimeContext requestContext, Markup markup)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllSupportingMarkup(requestContext, markup));
   }

   public ListModel findAllSupportingMarkup(RuntimeContext requestContext, String markup)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findAllSupportingMarkup(requestContext, markup));
   }

   public ListModel findByTitle(RuntimeContext requestContext, String title, Locale locale)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findByTitle(requestContext, title, locale));
   }

   public ListModel findByTitlePattern(RuntimeContext requestContext, String title, Locale matchDefaultLocale)
   {
      return new FilteredListModelEx(requestContext, this, this.locator.findByTitlePattern(requestContext, title, matchDefaultLocale));
   }

   /**
    * Keeps the provider's dynamic node ids that the principal may TRAVERSE, or failing that VIEW,
    * in their original order; an empty collection from the provider is returned unchanged.
    */
   public Collection getDynamicNodes() throws ModelException
   {
      if (cLogger.isLogging(112))
      {
         cLogger.entry(112, "getDynamicNodes");
      }

        Collection toRet = this.provider.getDynamicNodes();

        if(toRet.isEmpty() == false)//only do this if we actually have some entries in the collection
        {
            ArrayList savedDynamicNodes = new ArrayList(toRet.size());//set array to size of incoming values

            try
            {
                Permission permission;
                for (Iterator iterator = toRet.iterator(); iterator.hasNext();)
                {
                    ObjectID objectID = (ObjectID) iterator.next();

                    permission = this.accessControl.createPermission(Action.TRAVERSE, objectID);
                    if (this.accessControl.hasPermission(this.principal, permission)) {
                        savedDynamicNodes.add(objectID);
                    } else {
                        permission = this.accessControl.createPermission(Action.VIEW, objectID);
                        if (this.accessControl.hasPermission(this.principal, permission))
                        {
                            savedDynamicNodes.add(objectID);
                        }
                    }
                }
            }
            catch (AuthorizationDataException ade)
            {
                // A failed permission check aborts the whole call, so the caller gets no partial
                // list.
                throw new NlsModelException(ModelMessages.LOGEXCP_0,ade);
            }
            toRet = savedDynamicNodes;
        }

      if (cLogger.isLogging(112))
      {
         cLogger.exit(112, "getDynamicNodes", toRet);
      }

      return toRet;
   }

   /**
    * Null is always rejected. Outside LIVE mode any non-null model is accepted; in LIVE mode the
    * model must be MarkupCapable and support this model's markup, and an ActiveFlag model must
    * also be active.
    */
   public boolean accept(RuntimeContext requestContext, Object model)
   {
      boolean flag = model != null;
      if(cLogger.isLogging(112))
      {
         cLogger.entry(112, "accept", new Object[] {
            requestContext, model
         });
      }
      if(flag && isolationMode == IsolationMode.LIVE)
      {
         try
         {
            flag = model instanceof MarkupCapable;
            if(flag)
            {
               flag = ((MarkupCapable)model).supportsMarkup(markup);
               if(flag && model instanceof ActiveFlag)
               {
                  flag = ((ActiveFlag)model).isActive();
               }
            }
         }
         catch (ModelException e)
         {
            if(cLogger.isLogging(112))
            {
               cLogger.message(112, "accept", ModelMessages.LOGEXCP_0, e);
            }
         }
      }
      if(cLogger.isLogging(112))
      {
         cLogger.exit(112, "accept", Boolean.valueOf(flag));
      }
      return flag;
   }

   /**
    * Result contract: the argument itself means the node is not private, a different object is the
    * private node to use, and null means the private node could not be loaded. makeValid runs
    * first so privateNodes is never null below.
    */
   protected Object replace(RuntimeContext rc, Identifiable model) throws ModelException
   {
      makeValid();

      Object replaced;
      synchronized (this) {
          // With no private nodes at all, every model is returned unchanged without a map lookup.
          if(model==null || privateNodes.isEmpty())
          {
             return model;
          }
      }
      final ObjectID id = model.getObjectID();
      synchronized (this)
      {
          replaced = privateNodes.get(id);
      }

      if(replaced!=null)
      {
         // A derived id is loaded through the record that customizations maps it to. The loaded
         // node is cached under the looked-up id and, for a derived id, under that record's id
         // too. Loading runs without holding the monitor.
         if(replaced==UNINITIALIZED)
         {
            final ObjectID customizationId;
            synchronized (this)
            {
               customizationId = (ObjectID) customizations.get(id);
            }
             if (customizationId == null) {
                 replaced = loadResource(rc, id);
             } else {
                 replaced = loadResource(rc, customizationId);
             }
             // When loading gives null, nothing is cached and the marker stays, so a later call
             // tries again; this call returns null.
             if (replaced != null)
            {
                synchronized (this) {
                    privateNodes.put(id, replaced);
                    if (customizationId != null) {
                        privateNodes.put(customizationId, replaced);
                    }
                }
            }
         }
         else if(replaced!=null && replaced instanceof ContentURLImpl)
         {
            // wrap URL nodes with the current request context
            final ContentURLImpl cUrlI = (ContentURLImpl)replaced;
            if (ContentNodeType.EXTERNALURL == cUrlI.getContentNodeType()) {
                replaced = new ExternalContentURLImpl(rc, cUrlI);
            } else if (ContentNodeType.INTERNALURL == cUrlI.getContentNodeType()) {
                replaced = new InternalContentURLImpl(rc, cUrlI);
            }
         }
      }
      else
      {
         replaced = model;
      }
      return replaced;
   }

   /**
    * If loading fails, privateNodes becomes an empty map, so the user sees only shared content
    * until an invalidate sets it back to null.
    */
   protected void makeValid()
   {
      synchronized (this)
      {
         if(privateNodes==null)
         {
            try
            {
               loadPrivateNodeIDs();
            }
            catch (WpsException e)
            {
               cLogger.message(100, "replace", ModelMessages.LOGEXCP_0, e);
               privateNodes = new HashMap();
            }
         }
      }
   }

   /**
    * Queries the customization-domain resources owned by the principal, acting as that principal
    * for both user and principal. The maps are reset before they are filled, so an empty result
    * leaves privateNodes empty and the other two maps empty.
    */
   protected synchronized void loadPrivateNodeIDs() throws CommandException, AuthorizationException, DataBackendException
   {
      final QueryOwnedResourcesCommand command = new QueryOwnedResourcesCommand(DatabaseDomain.DOMAIN_CUSTOMIZATION);
      command.setUser(this.principal);
      command.setPrincipal(this.principal);
      command.execute();
      final Collection oids = command.getOwnedResources();
      this.privateNodes = new HashMap();
      this.customizations = Collections.EMPTY_MAP;
      this.parent2child = Collections.EMPTY_MAP;
      if(!oids.isEmpty())
      {
         for (Iterator it = oids.iterator(); it.hasNext();)
         {
            this.privateNodes.put(it.next(),UNINITIALIZED);
         }
         // The map from the customization home is changed in place below, so it has to allow
         // removals whenever implicitly derived entries exist.
         this.parent2child = this.customizationHome.getParentOIDsForContentChildren(oids);
         final Map implicitlyDerived = this.customizationHome.getOIDsFilteredByImplicitelyDerived(oids);
         if(!implicitlyDerived.isEmpty())
         {
            this.customizations = new HashMap(implicitlyDerived.size());
            // Each key K with value V gives customizations {V -> K}, marks V as private, and
            // removes K from V's child list. For example, parent2child {V -> [K, C]} becomes {V ->
            // [C]}; if only K had been listed, the V entry is removed entirely.
            for (Iterator iterator3 = implicitlyDerived.entrySet().iterator(); iterator3.hasNext();)
            {
               final Map.Entry entry = (Map.Entry)iterator3.next();
               final Object child = entry.getValue();
               final Object parent = entry.getKey();
               this.customizations.put(child,parent);
               this.privateNodes.put(child,UNINITIALIZED);
               final Collection children = (Collection) this.parent2child.get(child);
               // Every derived id is expected to have its own entry in parent2child.
               assert children != null;
               for (Iterator iterator = children.iterator(); iterator.hasNext();)
               {
                  final Object element = iterator.next();
                  if(parent.equals(element))
                  {
                     iterator.remove();
                  }
               }
               if(children.isEmpty())
               {
                  this.parent2child.remove(child);
               }
            }

         }
      }
      if(cLogger.isLogging(112))
      {
         final StringBuffer text = new StringBuffer();
         text.append("customizations=").append(this.customizations).append("\n");
         text.append("parent2child=").append(this.parent2child).append("\n");
         text.append("privateNodes=").append(this.privateNodes);
         cLogger.text(112,"loadPrivateNodeIDs",text.toString());
      }
   }

   /**
    * Builds a node from the customization record for the id, or returns null when no record
    * exists, the domain is unavailable, or the backend fails. A page type that is not listed in
    * the switch also yields null.
    */
   protected Object loadResource(RuntimeContext rc, ObjectID oid) throws ModelException
   {
      final boolean isInfo = cLogger.isLogging(112);
      if (isInfo)
      {
        cLogger.entry(112, "loadResource()", "loading resource for id " + oid);
      }
      ContentNodeImpl rv = null;
      try
      {
         final Resource resource = this.customizationHome.find(oid);
         if (resource != null)
         {
            final PageInstance pageInstance = (PageInstance)resource;
            // page instance types: 101 page, 102/103 URL, 104 label, 106 static page
            switch (pageInstance.getType())
            {
               case 101:
                  final ContentPageImpl page = new ContentPageImpl(pageInstance,this.isolationMode);
                  if(this.isolationMode == IsolationMode.ISOLATED)
                  {
                     page.setDefaultNodeFilter(this.defaultLayoutNodeFilter);
                  }
                  rv = page;
                  // The derivation parent is looked up in the shared locator first, without accept
                  // filtering, and then among the private nodes; replace returning the id itself
                  // means it was not found there either.
                  final ObjectID parentOID = pageInstance.getParentObjectID();

                  if(parentOID != null)
                  {
                        Object parent = this.locator.findByID(rc, parentOID);
                        if(parent == null)
                        {
                           parent = replace(rc, parentOID);
                           if(parent == parentOID)
                           {
                              parent = null;
                           }
                        }
                        if(parent != null)
                        {

                           if (isInfo)
                           {
                              cLogger.text(112, "loadResource()", "It is a derivation, so we have to set the derivation parent " + parent + " for " + page);
                           }
                           // The parent may be a page of this model directly or wrapped in a
                           // LabelizedContentNode; any other kind of parent leaves the derivation
                           // parent unset.
                           if(parent instanceof ContentPageImpl)
                           {
                              page.setDerivationParent((ContentPageImpl)parent);
                           }
                           else if(parent instanceof LabelizedContentNode)
                           {
                              final ContentNode toCheck = ((LabelizedContentNode)parent).getOriginalContentNode();
                              if(toCheck instanceof ContentPageImpl)
                              {
                                 page.setDerivationParent((ContentPageImpl)toCheck);
                              }
                           }
                        }
                  }
                  break;
               case 102:
                  rv = new ContentURLImpl(pageInstance);
                  break;

               case 104:
                  rv = new ContentLabelImpl(pageInstance);
                  break;

               case 103:
                  rv = new ContentURLImpl(pageInstance);
                  break;

               case 106:
                  if (isInfo)
                  {
                    cLogger.text(112, "loadResource()", "creating StaticContentPage");
                  }
                  final StaticContentPageImpl scp = new StaticContentPageImpl(pageInstance, this.isolationMode);
                  if(this.isolationMode == IsolationMode.ISOLATED)
                  {
                     scp.setDefaultNodeFilter(this.defaultLayoutNodeFilter);
                  }
                  rv = scp;
                  break;

                }
            }
            else
            {
               if (isInfo)
               {
                 cLogger.exit(112, "loadResource()","not found, returning null");
               }
               return null;
            }

         if (isInfo)
         {
           cLogger.exit(112, "loadResource()", rv);
         }

      }
        catch(DomainUnavailableException due)
        {
            String domainName = due.getDatabaseDomain();
            // An unavailable domain named "cust" is logged only at level 112; any other domain is
            // logged at level 100. Either way null is returned, so replace keeps the not-loaded
            // marker.
            if ("cust".equals(domainName)) {

                // customization domain is not accessible. no problem, just log at INFO level.
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "loadResource()", "could not access customization database because domain is unavailable.");
                }
            } else {
                // some other domain is not accessible; log it as an error message.
                cLogger.message(100, "loadResource()", ModelMessages.LOGEXCP_0, due);
            }

            return null;
        }
        catch(DataBackendException due)
        {
            cLogger.message(100, "loadResource()", ModelMessages.LOGEXCP_0, due);
            return null;
        }
        return rv;
    }

   /**
    * Shows principal name, isolation mode, markup, the number of privateNodes keys (derived ids
    * included) and the number of customizations, with "?" where a map is null.
    */
   public String toString()
   {
      final StringBuffer result = new StringBuffer();
      result.append(super.toString()).append("@{").append(this.principal.getName()).append(',');
      result.append(this.isolationMode).append(',').append(this.markup);
      result.append(',');
      synchronized (this)
      {
          if(this.privateNodes != null)
          {
             result.append(this.privateNodes.size()).append(',');
          }
          else
          {
             result.append("?,");
          }
          if(this.customizations != null)
          {
             result.append(this.customizations.size());
          }
          else
          {
             result.append('?');
          }
      }
      result.append('}');
      return result.toString();
   }

   /**
    * Turns private child ids into nodes one at a time. Ids that replace leaves unchanged, whose
    * load gives null, or whose replace throws are skipped, so the iterator can end before the ids
    * run out.
    */
   private static final class SimpleIterator implements Iterator
   {
      private final Iterator ids;
      private final PerUserContentModel model;
      private final RuntimeContext context;
      private Object current = null;

      public SimpleIterator(RuntimeContext context, PerUserContentModel model, Iterator ids)
      {
         super();
         this.model = model;
         this.ids = ids;
         this.context = context;
      }

      /**
       * @see java.util.Iterator#hasNext()
       */
      public boolean hasNext()
      {
         if (this.current == null)
         {
            // Buffers at most one resolved node in current; repeated hasNext calls do not consume
            // further ids until next hands the buffered node out.
            while (this.current == null && this.ids.hasNext())
            {
               final ObjectID id = (ObjectID) this.ids.next();
               try
               {
                  final Object rModel = this.model.replace(this.context, id);
                  if(rModel != id)
                  {
                      this.current = rModel;
                  }
               }
               catch (ModelException ex)
               {
                  // ignore
               }
            }
         }
         return this.current != null;
      }

      /**
       * @see java.util.Iterator#next()
       */
      public Object next()
      {
         // Calling hasNext here lets next work without a prior hasNext call; the finally clears
         // the buffer after the value has been read for return.
         hasNext();
         if (this.current != null)
         {
            try
            {
               return this.current;
            }
            finally
            {
               this.current = null;
            }
         }
         else
         {
            throw new NoSuchElementException();
         }
      }

      /**
       * @see java.util.Iterator#remove()
       */
      public void remove()
      {
         throw new UnsupportedOperationException();
      }
   }

   /**
    * Copies the accepted results when it is built, not on iteration. Nodes that are not private
    * come back from replace unchanged and are kept; a null from a failed load is dropped by
    * accept.
    */
   private static final class FilteredListModelEx implements ListModel
   {
       private final Collection nodes = new ArrayList();
       public FilteredListModelEx(RuntimeContext rc, PerUserContentModel msModel, ListModel listModel)
       {
           super();
           try
           {
               for (Iterator iterator = listModel.iterator(); iterator.hasNext();)
               {
                   final Identifiable id = (Identifiable)iterator.next();
                   final Object model = msModel.replace(rc, id);

                   if (msModel.accept(rc, model))
                   {
                       nodes.add(model);
                   }
               }
           }
           catch (ModelException e)
           {
               cLogger.message(112,"FilteredListModelEx", ModelMessages.LOGEXCP_0,e);
           }
       }

       public Iterator iterator() throws ModelException
       {
           return this.nodes.iterator();
       }
   }
}
