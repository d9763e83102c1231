/*
 * Builds a per-user derivation tree over portal page instances, in which each node is implicitly
 * derived, explicitly derived from a parent, or an originator that other pages derive from. The
 * public lookups (findByUniqueName, findByID, getParent, getChildren) each resolve to a
 * PageInstance and then call getDerivationNode. That method checks the user's permission, picks
 * the node type and caches the result. The cache is shared by all instances of the class and keyed
 * by the page's ObjectID together with the user's ObjectID, so each user's permission outcome is
 * stored apart. The model has no root, so navigation starts from a node found by ID or unique
 * name.
 */
package com.ibm.wps.model.derivation;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ac.AccessControlHome;
import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.derivation.DerivationModelType;
import com.ibm.portal.model.derivation.DerivationNode;
import com.ibm.portal.model.derivation.DerivationOriginatorNode;
import com.ibm.portal.model.derivation.ExplicitDerivationNode;
import com.ibm.portal.model.derivation.ImplicitDerivationNode;
import com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.User;
import com.ibm.wps.util.AbstractLazyIterator;
import com.ibm.utilities.collections.iterators.EmptyIterator;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class RuntimeDerivationModelImpl implements RuntimeDerivationModel<DerivationNode>, RuntimeLocator<DerivationNode>
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            com.ibm.wps.model.derivation.RuntimeDerivationModelImpl.class);

    public final static String CACHE_NAME_DERIVATION_NODE_CACHE = "com.ibm.wps.model.derivation.NodeCache";
    /**
     * Static and shared across every instance and user; the first constructor call sets it and
     * later instances reuse it.
     */
    private static DependencyCache<NodeCacheKey, DerivationNode> nodeCache;

    /**
     * Each thread reuses one mutable key for lookups, so a cache hit allocates no key object. The
     * key is reset before each use and must never itself be stored in the cache.
     */
    final private static ThreadLocal<ReusableNodeCacheKey> CACHE_KEY = new ThreadLocal<ReusableNodeCacheKey>()
    {
        protected ReusableNodeCacheKey initialValue()
        {
            return new ReusableNodeCacheKey();
        }
    };

    private final User user;

    /**
     * Second half of every cache key, next to the page's ObjectID.
     */
    private final ObjectID userID;    
    
    private final Identification identification;
   
    private final PageInstanceHome pageInstanceHome; 
    
    private final AccessControlHome acHome;
    
    private final RuntimeContentModel<ContentNode> contentModel;
    
    public RuntimeDerivationModelImpl(User user, RuntimeContentModel<ContentNode> contentModel, Identification identification,
    		PageInstanceHome pageInstanceHome, AccessControlHome acHome, CacheFactory cacheFactory)
    {
    	
        boolean tracing = LOGGER.isLogging(112);
        if (tracing) {
            LOGGER.entry(112, "RuntimeDerivationModelImpl", new Object[] { user, contentModel, identification, pageInstanceHome, acHome, cacheFactory });
        }        
        
    	this.user = user;
    	// A model built without a user gets a null userID, so all such models share the cache
    	// entries whose user part is null.
    	this.userID = (user != null ? user.getObjectID() : null);
        this.contentModel = contentModel;
        this.identification = identification;
        this.pageInstanceHome = pageInstanceHome;
        this.acHome = acHome;
        // Only the first constructor to run fills the shared cache; the cacheFactory passed to any
        // later instance is not consulted.
        if (nodeCache == null){
        	nodeCache = (DependencyCache<NodeCacheKey, DerivationNode>) cacheFactory.getCache(CACHE_NAME_DERIVATION_NODE_CACHE);
        }
        if (tracing) {
            LOGGER.exit(112, "RuntimeDerivationModelImpl");
        }
    }

	/**
	 * Returns the cached node for this page and user, or builds one. To build a node the user
	 * needs the USER role on the page, and the page is then classified in a fixed order. Returns
	 * null when the user lacks permission or the page fits no case. Those nulls are not cached, so
	 * each call for such a page repeats the permission check and the ancestor query.
	 */
	private DerivationNode getDerivationNode(PageInstance pageInstance) throws ModelException, DataBackendException {
        boolean tracing = LOGGER.isLogging(112);
        if (tracing) {
            LOGGER.entry(112, "getDerivationNode", new Object[] { pageInstance });
        }
        ObjectID objectID = pageInstance.getObjectID();
        
        // Resetting the thread's key avoids allocating a new key for every lookup, including the
        // many that are cache hits.
        ReusableNodeCacheKey cacheKey = CACHE_KEY.get();
        cacheKey.reset(objectID, userID);
        
        DerivationNode result = nodeCache.get(cacheKey);
        
        if (tracing) {
        	if(result == null){
                LOGGER.text(112, "getDerivationNode", "Cache miss for [{0}]", new Object[] { cacheKey });        		
        	}else{
                LOGGER.text(112, "getDerivationNode", "Cache hit for key: [{0}] => result: [{1}]", new Object[] { cacheKey, result });                		
        	}
        }
        if(result != null){
        	if (tracing) {
        		LOGGER.exit(112, "getDerivationNode", result);
        	}
        	return result;
        }
        
        // An AccessControlException from either access-control call below is rethrown as
        // NlsDataException rather than treated as a missing permission.
        try{
			if (acHome.getAccessControlRuntimeModel(pageInstance).hasPermission(RoleType.USER)){
				
				// The owner is read before classification, so whichever node type is built carries
				// the owner of the page's protected resource.
				Principal owner = acHome.getManagedProtectedResource(pageInstance).getOwner();
				
	            boolean isImplicit = pageInstance.isImplicit();
	            boolean isExplicit = pageInstance.isExplicit();
	
	            if (tracing) {
	                LOGGER.text(112, "getDerivationNode", "isImplicit: [{0}], isExplicit: [{1}], ParentObjectID: [{2}]", new Object[] { isImplicit, isExplicit, pageInstance.getParentObjectID() });
	            }
				// The order matters: a page flagged both implicit and explicit becomes an implicit
				// node. An explicit page without a parent ObjectID falls through to the ancestor
				// query.
				if(isImplicit){
					result = new ImplicitDerivationNodeImpl(pageInstance, owner);
				}else if(isExplicit && pageInstance.getParentObjectID() != null){
					result = new ExplicitDerivationNodeImpl(pageInstance, owner);
				}else if(!pageInstanceHome.findByAncestor(pageInstance).isEmpty()){
					result = new DerivationParent(pageInstance, owner);
				}else{
					// node has no children
					if(tracing){
	                    LOGGER.text(112, "getDerivationNode", "the node has no children");
					}
				}
			}else{
				if (tracing) {
					LOGGER.text(112, "getDerivationNode", "The user [{0}] has no permissions on the node [{1}]", new Object[] { user, pageInstance });
				}
				result = null;
			}
			if(result != null){
				// do not cache the cache key, because it is not immutable!!
				nodeCache.put(new UnmodifiableNodeCacheKey(cacheKey), result, new Object[]{objectID});
			}
		}catch (AccessControlException e){
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		} 
		if (tracing) {
			LOGGER.exit(112, "getDerivationNode", result);
		}	    			
		return result;
	}

    /**
     * Uses the page instance the node already holds when it provides one, which saves a database
     * lookup. Otherwise it finds the page by the node's ObjectID, and the cast assumes the found
     * object is a PageInstance.
     */
    private final PageInstance getPageInstance(Identifiable identifiable) throws DataBackendException {
    	if (identifiable instanceof PageInstanceProvider){
    		return ((PageInstanceProvider)identifiable).getPageInstance();
    	}
    	return (PageInstance) pageInstanceHome.find(identifiable.getObjectID());
    }
        
    /**
     * Loads the page and delegates to getDerivationNode. A page that is not found and a
     * DataBackendException during the fetch both yield null, with the exception only logged. A
     * ModelException from getDerivationNode still propagates to the caller.
     */
    private DerivationNode findByPageInstanceID(ObjectID pageInstanceID) throws ModelException
    {
        boolean tracing = LOGGER.isLogging(112);
        if (tracing) {
            LOGGER.entry(112, "findByPageInstanceID", new Object[] { pageInstanceID });
        }
               
        DerivationNode result = null;
        try{
        	PageInstance pageInst = (PageInstance) pageInstanceHome.find(pageInstanceID);
        	if (pageInst != null)
            {
        		result = this.getDerivationNode(pageInst);
            } else {
                if (tracing)
                {
                    LOGGER.text(112, "findByPageInstanceID", "The PageInstance with ObjectID was not found: [{0}]",
                            new Object[] { pageInstanceID });
                }
	        }
		} catch (DataBackendException e) {
		    if (LOGGER.isLogging(101)) {
		        LOGGER.text(101, "findByPageInstanceID", "Exception occured durting DB fetch of derived node", e);
		    }
		}

        if (tracing)
        {
            LOGGER.exit(112, "findByPageInstanceID", result);
        }
        
        return result;
    }
    
    /**
     * {@inheritDoc}
	 */
    public DerivationNode getRoot(RuntimeContext runtimeContext) throws ModelException, ObjectNotFoundException
    {
    	// Returns null on every call, so navigation in this model has to start from a node
    	// obtained through findByID or findByUniqueName.
    	if(LOGGER.isLogging(112)){
        	LOGGER.entry(112, "getRoot");
        	LOGGER.text(112, "getRoot", "The DerivationModel has NO root!");
        	LOGGER.exit(112, "getRoot", null);		    		
    	}
    	return null;
    }

    /**
     * {@inheritDoc}
	 */
	public DerivationModelType getType()
	{
		return DerivationModelType.CONTENT_MODEL;
	}

    /**
     * {@inheritDoc}
	 */
	public Iterator<DerivationNode> getChildren(RuntimeContext runtimeContext, final DerivationNode node) throws ModelException, ObjectNotFoundException
	{
        // Runs the ancestor query once and wraps its result in a lazy iterator that builds each
        // derivation node only when the caller advances. An empty query result gives the shared
        // empty iterator without creating the lazy one. A DataBackendException from the query is
        // rethrown as NlsDataException; failures for single children are handled inside the
        // iterator.
        boolean tracing = LOGGER.isLogging(112);
        if(tracing){
        	LOGGER.entry(112, "getChildren", new Object[] { node });				
        }
        try{
            final PageInstance pi = getPageInstance(node);
    		final List derivationChildren = pageInstanceHome.findByAncestor(pi);
    		Iterator result;
    		if(derivationChildren.isEmpty()){
    			result = EmptyIterator.singleton();	
    		}else{
    			result = new AbstractLazyIterator<DerivationNode>(){
    				
    				private final Iterator<PageInstance> iter = derivationChildren.iterator();
    			
    				public DerivationNode calculateNext()
    				{
    					// Skipped entries are handled by calling itself again, so each skipped or
    					// failing child in a row adds one stack frame; once the list is exhausted
    					// it returns null.
    					if(!iter.hasNext()){
    						return null;	
    					}else{

        					PageInstance child = iter.next();
        					if(pi.getObjectID().equals(child.getObjectID())){
        						// skip the ancestor itself
        						return calculateNext();	
        					}
    						// A child whose node cannot be built because of a ModelException or
    						// DataBackendException is logged and skipped, so one broken child does
    						// not end the iteration.
    						try{
    	                		return getDerivationNode(child);		                				
    	                 	}catch (ModelException e){
    	                 		if(LOGGER.isLogging(101)){
    	                 			LOGGER.text(101, "calculateNext", "ModelException occured", e);
    	                 		}
    		                 	return calculateNext();
    	                 	}catch (DataBackendException e){
    	                 		if(LOGGER.isLogging(101)){
    	                 			LOGGER.text(101, "calculateNext", "DataBackendException occured", e);
    	                 		}
    	                 		return calculateNext();
    	                 	}    	 
    					}	
    				}
    			};
    		}
    		if(tracing){
    			LOGGER.exit(112, "getChildren", result);
    		}
    		return result;
		}catch (DataBackendException e){
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
	}

    /**
     * {@inheritDoc}
	 */
	public DerivationNode getParent(RuntimeContext runtimeContext, DerivationNode node) throws ModelException, ObjectNotFoundException
	{
        // Returns null for pages without a parent ObjectID. The parent is resolved through
        // findByPageInstanceID, so the result is also null when the parent page is missing,
        // unreadable by the user, or fits no node type.
        boolean tracing = LOGGER.isLogging(112);

        if(tracing){
        	LOGGER.entry(112, "getParent", new Object[]{node});
        }
		
		final DerivationNode result;	
	
		if(node instanceof PageInstanceProvider){
			PageInstance pageInstance = ((PageInstanceProvider)node).getPageInstance();
			ObjectID parentOID = pageInstance.getParentObjectID();
	        if(tracing){
	        	LOGGER.text(112, "getParent", "parentOID: [{0}], instance: [{1}]", new Object[]{ parentOID, pageInstance });
	        }
			if(parentOID != null){
				result = findByPageInstanceID(parentOID);	
			} else {
		        if(tracing){
		        	LOGGER.text(112, "getParent", "The node is not derived");
		        }
				result = null;
			}	
		}else{
			// All three node classes built here provide their page instance, so any other node
			// type trips this assertion when assertions are enabled and otherwise yields null.
			assert false;
			result = null;
		}
        if(tracing){
        	LOGGER.exit(112, "getParent", result);
        }
		return result;
	}

    /**
     * {@inheritDoc}
	 */
	public boolean hasChildren(RuntimeContext runtimeContext, DerivationNode node) throws ModelException, ObjectNotFoundException
	{
        // Answers from the node type where it can: an originator node gives true and an implicit
        // node gives false, neither touching the database. Any other node, such as an explicit
        // one, needs the ancestor query.
        boolean tracing = LOGGER.isLogging(112);
        if(tracing){
        	LOGGER.entry(112, "hasChildren", new Object[] { runtimeContext, node });				
        }
        
        try{
        	final boolean result;
	        if(node instanceof DerivationOriginatorNode){
	        	result = true;
	        }else if(node instanceof ImplicitDerivationNode){
	        	result = false;
	        }else{
		        PageInstance pi = getPageInstance(node);
		        List<PageInstance> derivationChildren = pageInstanceHome.findByAncestor(pi);
		        result = !derivationChildren.isEmpty();
	        }
	        if(tracing){
	        	LOGGER.exit(112, "hasChildren", result);
	        }
	        return result;
		}catch (DataBackendException e){
			throw new NlsDataException(ModelMessages.LOGEXCP_0, e);
		}
	}

    /**
     * {@inheritDoc}
	 */
    public RuntimeLocator<DerivationNode> getRuntimeLocator()
    {
        return this;
    }

    /**
     * {@inheritDoc}
	 */
    public DerivationNode findByID(RuntimeContext runtimeContext, ObjectID id)
    {
        // Maps the given ID through the content model first. When that yields a content node
        // carrying a page instance, that instance's ObjectID is used; otherwise the given ID is
        // taken as the page instance ID. A ModelException during the lookup is logged and gives
        // null, so callers see failure only as null.
        boolean tracing = LOGGER.isLogging(112);
        if (tracing) {
            LOGGER.entry(112, "findByID", new Object[] { id });
        }

    	final ContentNode contentNode = contentModel.getRuntimeLocator().findByID(runtimeContext, id);

    	final ObjectID pageInstanceID;
    	if(contentNode instanceof PageInstanceProvider){
    		pageInstanceID = ((PageInstanceProvider)contentNode).getPageInstance().getObjectID();	
    	}else{
    		pageInstanceID = id.getObjectID();
    	}
    	
    	DerivationNode result = null;
    	try{
    		result = findByPageInstanceID(pageInstanceID);
		}catch (ModelException e){
		    if (LOGGER.isLogging(101)) {
		        LOGGER.text(101, "findByID", "Exception occured", e);
		    }			
		}
        if (tracing)
        {
            LOGGER.exit(112, "findByID", result);
        }
        return result;
    }

    /**
	 * {@inheritDoc}
     */
	public DerivationNode findByUniqueName(RuntimeContext runtimeContext, String uniqueName)
	{
        // Deserializes the unique name into an ObjectID and delegates to findByID; a name that
        // cannot be deserialized gives null, as does any failure inside findByID.
        boolean tracing = LOGGER.isLogging(112);
        if(tracing){
        	LOGGER.entry(112, "findByUniqueName", new Object[]{runtimeContext, uniqueName});				
        }
        DerivationNode result;
        try{
			result = findByID(runtimeContext, identification.deserialize(uniqueName));
		} catch (SerializationException e) {
		    if (LOGGER.isLogging(101)) {
		        LOGGER.text(101, "findByID", "Exception occured", e);
		    }			
			result = null;
		}
        if(tracing){
        	LOGGER.exit(112, "findByUniqueName");
        }
		return result;
	}

	/**
	 * Node for a page flagged implicit; hasChildren answers false for it without a query. Equality
	 * and hash cover both the page instance and the owner.
	 */
	private static class ImplicitDerivationNodeImpl implements ImplicitDerivationNode, PageInstanceProvider {

		private final PageInstance instance;
		private final Identifiable owner;
		

		public ImplicitDerivationNodeImpl(PageInstance instance, Identifiable owner)
		{
			this.instance = instance;
			this.owner = owner;
		}

		public Identifiable getOwner() throws ModelException
		{
			return this.owner;
		}

		public ObjectID getObjectID()
		{
			return this.instance.getObjectID();
		}
		
		public PageInstance getPageInstance()
		{
			return this.instance;
		}

		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((instance == null) ? 0 : instance.hashCode());
			result = prime * result + ((owner == null) ? 0 : owner.hashCode());
			return result;
		}

		public boolean equals(Object obj)
		{
			if (this == obj){
				return true;	
			}
			if (obj == null){
				return false;	
			}
			// The exact class check keeps the three node classes unequal even when they hold the
			// same page and owner.
			if (getClass() != obj.getClass()){
				return false;	
			}
			ImplicitDerivationNodeImpl other = (ImplicitDerivationNodeImpl) obj;
			if (instance == null){
				if (other.instance != null){
					return false;	
				}						
			} else if (!instance.equals(other.instance)){
				return false;	
			}			
			if (owner == null){
				if (other.owner != null){
					return false;		
				}
			} else if (!owner.equals(other.owner)){
				return false;	
			}				
			return true;
		}

		public String toString()
		{
			return "ImplicitDerivationNodeImpl [instance=" + instance + ", owner=" + owner + "]";
		}
	} 
	
	
	/**
	 * Node for an explicitly derived page that has a parent ObjectID, which getParent follows. It
	 * has the same value semantics as the implicit node.
	 */
	private static class ExplicitDerivationNodeImpl implements ExplicitDerivationNode, PageInstanceProvider {

		private final PageInstance instance;
		private final Identifiable owner;
		

		public ExplicitDerivationNodeImpl(PageInstance instance, Identifiable owner)
		{
			this.instance = instance;
			this.owner = owner;
		}

		public Identifiable getOwner() throws ModelException
		{
			return this.owner;
		}

		public ObjectID getObjectID()
		{
			return this.instance.getObjectID();
		}
		
		public PageInstance getPageInstance()
		{
			return this.instance;
		}

		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((instance == null) ? 0 : instance.hashCode());
			result = prime * result + ((owner == null) ? 0 : owner.hashCode());
			return result;
		}

		public boolean equals(Object obj)
		{
			if (this == obj){
				return true;	
			}
			if (obj == null){
				return false;	
			}
			if (getClass() != obj.getClass()){
				return false;	
			}
			ExplicitDerivationNodeImpl other = (ExplicitDerivationNodeImpl) obj;
			if (instance == null){
				if (other.instance != null){
					return false;	
				}						
			} else if (!instance.equals(other.instance)){
				return false;	
			}			
			if (owner == null){
				if (other.owner != null){
					return false;		
				}
			} else if (!owner.equals(other.owner)){
				return false;	
			}				
			return true;
		}

		public String toString()
		{
			return "ExplicitDerivationNodeImpl [instance=" + instance + ", owner=" + owner + "]";
		}
	}
 
    /**
     * Originator node for a page that is neither implicit nor explicit with a parent, but that
     * some other page has as ancestor. hasChildren answers true for it without a query.
     */
    private static class DerivationParent implements DerivationOriginatorNode, PageInstanceProvider {

		private final PageInstance instance;
		private final Identifiable owner;
		

		public DerivationParent(PageInstance instance, Identifiable owner)
		{
			this.instance = instance;
			this.owner = owner;
		}

		public Identifiable getOwner() throws ModelException
		{
			return this.owner;
		}

		public ObjectID getObjectID()
		{
			return this.instance.getObjectID();
		}
		
		public PageInstance getPageInstance()
		{
			return this.instance;
		}

		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((instance == null) ? 0 : instance.hashCode());
			result = prime * result + ((owner == null) ? 0 : owner.hashCode());
			return result;
		}

		public boolean equals(Object obj)
		{
			if (this == obj){
				return true;	
			}
			if (obj == null){
				return false;	
			}
			if (getClass() != obj.getClass()){
				return false;	
			}
			DerivationParent other = (DerivationParent) obj;
			if (instance == null){
				if (other.instance != null){
					return false;	
				}						
			} else if (!instance.equals(other.instance)){
				return false;	
			}			
			if (owner == null){
				if (other.owner != null){
					return false;		
				}
			} else if (!owner.equals(other.owner)){
				return false;	
			}				
			return true;
		}

		public String toString()
		{
			return "DerivationParent [instance=" + instance + ", owner=" + owner + "]";
		}
    } 
}
