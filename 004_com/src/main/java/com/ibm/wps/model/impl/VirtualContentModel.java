package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.PagedListModel;
import com.ibm.portal.ResourceType;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupResourceLocator;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.TitleNodeLocator;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryChildResourcesCommand;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class VirtualContentModel
    implements VirtualResourceTreeModel, Locator, TitleNodeLocator, MarkupResourceLocator
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";

    private final ContentModel iContentModel;

    private final ACPrincipal iPrincipal;

    private final ActionSet iActionSet;

    private final Cache iElementMap;

    // set when the element cache is the one looked up by class name and shared by instances
    private boolean iSharedElementMap = false;

    private final ObjectID contentRootID;

    private final QueryChildResourcesCommand queryCommand;

    private final AccessControl iAccessControl;

    private final PermissionCollection iPermissionCollection;

    private static final Logger iLogger =
        LogManager.getLogManager().getLogger(
            (VirtualContentModel.cachedClass != null ? VirtualContentModel.cachedClass
                : ( VirtualContentModel.cachedClass = VirtualContentModel.loadClass( "com.ibm.wps.model.impl.VirtualContentModel" ) ) ) );

    static Class cachedClass;

    /**
     * Create a new content model for the given authenticated user and the corresponding permission. The model can be used to create a
     * resource tree which contains the resources the user has the specific action on.
     * 
     * @param aPrincipal the authenticated user for which the tree is to be created.
     * @param anActionSet the permission which determines which resources shall be contained in the tree.
     */
    public VirtualContentModel( ACPrincipal aPrincipal, ActionSet anActionSet ) {
        this( aPrincipal, anActionSet, null );
    }

    /**
     * Create a new content model for the given authenticated user and the corresponding permission. The model can be used to create a
     * resource tree which contains the resources the user has the specific action on.
     * 
     * @param aPrincipal the authenticated user for which the tree is to be created.
     * @param anActionSet the permission which determines which resources shall be contained in the tree.
     * @param aContentModel the model to wrap around.
     */
    public VirtualContentModel( ACPrincipal aPrincipal, ActionSet anActionSet, ContentModel aContentModel ) {
        if ( iLogger.isLogging( 112 ) ) {
            iLogger.entry( 112, "VirtualContentModel()", new Object[]{aPrincipal, anActionSet, aContentModel} );
        }

        // Only the principal is required; the action set and content model may be null.
        if( aPrincipal == null ) {
            throw new IllegalArgumentException( "The parameter \"aPrincipal\" must not be null." );
        }

        iPrincipal = aPrincipal;
        iActionSet = anActionSet;
        iContentModel = aContentModel;
        Cache temp = null;
        Map config = new HashMap();
        // The cache holds up to 64 entries, is not shared, and tracks no dependencies, so
        // invalidate() clears it wholesale.
        config.put( "size", "64" );
        config.put( "shared", "false" );
        config.put( "supportsDependencies", "false" );
        config.put( "enabled", "true" );
        try {
            ObjectID tempID =
                IdentificationMgr.getIdentification().createObjectID( ResourceType.VIRTUAL );
            temp =
                CacheManager.getCacheFactory().getCache( tempID, new MetaDataImpl( config ) );
        } catch ( DataBackendException e ) {
            if ( iLogger.isLogging( 112 ) ) {
                iLogger.text( 112, "VirtualContentModel()", "could not obtain temporary ID for cache, using a shared one" );
            }
            // The fallback cache is looked up by the class name rather than a fresh ID. Per the
            // log text, instances may then share cached entries, so lookup does not read it.
            iSharedElementMap = true;
            temp =
                CacheManager.getCacheFactory().getCache( "com.ibm.wps.model.impl.VirtualContentModel", new MetaDataImpl( config ) );
        } finally {
            // Assigned in finally so the final field is set exactly once on either path. If the
            // fallback getCache also throws, its exception still propagates after this.
            iElementMap = temp;
        }

        contentRootID = IdentificationMgr.getIdentification().resolveUniqueName( "wps.content.root" );

        queryCommand = new QueryChildResourcesCommand();

        iAccessControl = ACManager.getAccessControl();

        iPermissionCollection = iAccessControl.createPermissionCollection();

        if ( iLogger.isLogging( 112 ) ) {
            iLogger.exit( 112, "VirtualContentModel()" );
        }
    }

    /**
     * Look up an entry in the wrapped content model, if there is one.
     * 
     * @param id an object identifier
     * @return the content node found by the wrapped model, or null if there is no wrapped model or it has no such node
     * @throws ModelException if the wrapped model had an error
     */
    private Object fastLookup( ObjectID id )
        throws ModelException {
        Object result = null;
        if ( iContentModel != null ) {
            Locator loc = iContentModel.getLocator();
            result = loc.findByID( id );
        }

        if ( iLogger.isLogging( 112 ) ) {
            iLogger.text( 112, "fastLookup()", "fast lookup for id " + ObjectIDUtils.dump( id ) + " returns " + result );
        }

        return result;
    }

    /**
     * Look up an entry in the content model.
     * 
     * @param id an object identifier
     * @return the content node with the id, or null if not the node does not exist or not accessible
     * @throws ModelException if the data backend had an error
     * @throws DataException if the page instance could not be read from the backend
     */
    private Object lookup( ObjectID id )
        throws ModelException {
        if ( iLogger.isLogging( 112 ) ) {
            iLogger.entry( 112, "lookup()", ObjectIDUtils.dump( id ) );
        }

        Object result = null;
        // Null IDs and IDs of any type other than CONTENT_NODE give null without touching the base
        // model, the cache or the backend.
        if ( (id != null) && ( id.getResourceType() == ResourceType.CONTENT_NODE ) ) {
            // first we try the base model
            result = fastLookup( id );

            if ( result != null ) {
                // results from the base model are not cached
                if ( iActionSet != null ) {
                    // The permission collection is a shared field, so it is cleared first;
                    // otherwise IDs from earlier checks would be tested along with this one.
                    iPermissionCollection.clear();
                    iPermissionCollection.add( id, iActionSet );
                    try {
                        if ( !iAccessControl.hasPermission( iPrincipal, iPermissionCollection ) ) {
                            if ( iLogger.isLogging( 112 ) ) {
                                iLogger.text( 112, "lookup()", "no permission for this id" );
                            }
                            result = null;
                        }
                    } catch ( AuthorizationDataException e ) {
                        if ( iLogger.isLogging( 112 ) ) {
                            iLogger.text( 112, "lookup()", "authorization exception" );
                        }
                        result = null;
                    }
                    if ( iLogger.isLogging( 112 ) ) {
                        iLogger.exit( 112, "lookup()", result );
                    }
                }
                return result;
            }

            // Check the ID map for the resource.
            result = iSharedElementMap ? null : iElementMap.get( id );
            if ( result != null ) {
                if ( iLogger.isLogging( 112 ) ) {
                    iLogger.text( 112, "lookup()", "element was on internal map." );
                    iLogger.exit( 112, "lookup()", result );
                }
                return result;
            }

            // Now, verify permissions before loading the resource from the backend.
            if ( iActionSet != null ) {
                iPermissionCollection.clear();
                iPermissionCollection.add( id, iActionSet );
                try {
                    if ( !iAccessControl.hasPermission( iPrincipal, iPermissionCollection ) ) {
                        if ( iLogger.isLogging( 112 ) ) {
                            iLogger.text( 112, "lookup()", "no permission for this id" );
                            iLogger.exit( 112, "lookup()", null );
                        }
                        return null;
                    }
                } catch ( AuthorizationDataException e ) {
                    if ( iLogger.isLogging( 112 ) ) {
                        iLogger.text( 112, "lookup()", "authorization exception" );
                        iLogger.exit( 112, "lookup()", null );
                    }
                    return null;
                }
            }

            // Finally, we get the composition from the backend
            try {
                PageInstance instance = PageInstance.find( id );
                if ( instance != null ) {
                    result = new Composition( instance );
                    if ( iLogger.isLogging( 112 ) ) {
                        iLogger.text( 112, "lookup()", "created new composition; putting into cache" );
                    }
                    // Only nodes that passed the permission check above, or any node when there is
                    // no action set, reach this cache; since the action set is final, later cache
                    // hits at line 209 can skip the check.
                    iElementMap.put( id, result );

                    // This walks the derivation chain through getParentObjectID, which differs
                    // from the content parent used by getParent. Each ancestor is wrapped in a new
                    // Composition and linked with setParent, and only the starting node is cached.
                    // The walk stops at a null parent ID or at an ancestor the backend no longer
                    // finds.
                    ObjectID parentID = instance.getParentObjectID();
                    Composition current = (Composition) result;
                    while ( parentID != null ) {
                        instance = PageInstance.find( parentID );
                        if ( instance != null ) {
                            Composition derivationParent = new Composition( instance );
                            current.setParent( derivationParent );
                            current = derivationParent;
                            parentID = instance.getParentObjectID();
                        } else {
                            parentID = null;
                        }

                    }
                }
            } catch ( DataBackendException e ) {
                // A backend failure is logged and rethrown as DataException. A page that simply
                // does not exist instead leaves result null.
                String[] info = { id.getResourceType().toString(), ObjectIDUtils.dump( id ) };
                iLogger.message( 100, "lookup()", ModelMessages.NOTFOUND_2, info );
                throw new DataException( ModelMessages.NOTFOUND_2, info );
            }
            if ( iLogger.isLogging( 112 ) ) {
                iLogger.exit( 112, "lookup()", result );
            }
        } else {
            if ( iLogger.isLogging( 112 ) ) {
                iLogger.exit( 112, "lookup()", null );
            }
        }

        return result;
    }

    /**
     * Returns null when the resource does not exist, has no children, or the query failed. An
     * empty collection is never returned, so callers test only for null.
     */
    private Collection getChildrenFromAC( ObjectID anObjectID ) {
        Collection result;
        try {
            // The command object is reused across calls, so it is reset before each query.
            queryCommand.reset();
            queryCommand.setUser( iPrincipal );
            queryCommand.setResource( anObjectID );
            queryCommand.execute();
            result = null;
            if ( queryCommand.exists() ) {
                result = queryCommand.getChildResourceOIDs();
            }
            if ( (result != null) && (result.size() == 0) ) {
                result = null;
            }
        } catch ( CommandException e ) {
            iLogger.message( 100, "getChildrenFromAC()", ModelMessages.LOGEXCP_0, null, e );
            result = null;
        }
        return result;
    }

    public boolean hasChildren( Object aNode )
        throws ModelException, ObjectNotFoundException {
        if ( aNode == null ) {
            throw new IllegalArgumentException( "The parameter \"aNode\" must not be null." );
        }
        if ( iLogger.isLogging( 112 ) ) {
            iLogger.entry( 112, "hasChildren()", aNode );
        }
        ObjectID id = ((Identifiable) aNode).getObjectID();
        // A true result does not guarantee that getChildren yields anything, since getChildren
        // drops every child that lookup hides for lack of permission.
        boolean result = getChildrenFromAC( id ) != null;
        if ( iLogger.isLogging( 112 ) ) {
            iLogger.exit( 112, "hasChildren()", result );
        }
        return result;
    }

    public Iterator getChildren( Object aNode )
        throws ModelException, ObjectNotFoundException {

        if ( aNode == null ) {
            throw new IllegalArgumentException( "The parameter \"aNode\" must not be null." );
        }
        if ( iLogger.isLogging( 112 ) ) {
            iLogger.entry( 112, "getChildren()", aNode );
        }

        ArrayList result = new ArrayList();
        ObjectID id = ((Identifiable) aNode).getObjectID();
        Collection ids = getChildrenFromAC( id );
        if ( ids != null ) {
            Object child = null;
            Iterator childIterator = ids.iterator();
            while ( childIterator.hasNext() ) {
                // Children the user may not access, or that no longer exist, come back null from
                // lookup and are left out.
                child = lookup( (ObjectID) childIterator.next() );
                if ( child != null ) {
                    if ( iLogger.isLogging( 112 ) ) {
                        iLogger.text( 112, "getChildren()", "adding child " + child );
                    }
                    result.add( child );
                }
            }
        }
        if ( iLogger.isLogging( 112 ) ) {
            iLogger.exit( 112, "getChildren()", result.size() );
        }
        return result.iterator();
    }

    public Object getParent( Object aNode )
        throws ModelException, ObjectNotFoundException {
        Object result = null;
        if ( iLogger.isLogging( 112 ) ) {
            iLogger.entry( 112, "getParent()", aNode );
        }

        if ( aNode != null ) {
            // Only a Composition is accepted here. A node whose content parent is not a content
            // node, or is hidden, yields null through lookup.
            ObjectID id = ((Composition) aNode).getInstance().getContentParentObjectID();
            result = lookup( id );
        }

        if ( iLogger.isLogging( 112 ) ) {
            iLogger.exit( 112, "getParent()", result );
        }
        return result;
    }

    public Object getRoot()
        throws ModelException, ObjectNotFoundException {
        // The root is resolved once in the constructor by unique name, but found through lookup on
        // each call, so a root the user may not access gives null.
        return lookup( contentRootID );
    }

    public Locator getLocator() {
        return (Locator) this;
    }

    public void invalidate() {
        if ( iLogger.isLogging( 112 ) ) {
            iLogger.text( 112, "invalidate()", "invalidating virtual content model." );
        }
        iElementMap.clear();
    }

    public void invalidate( ObjectID anObjectID, InvalidationType aType ) {
        // The ID and invalidation type are ignored; any invalidation clears the whole cache.
        invalidate();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    public Object findByID( ObjectID anObjectID ) {
        Object result = null;

        if ( iLogger.isLogging( 112 ) ) {
            iLogger.entry( 112, "findByID()", ObjectIDUtils.dump( anObjectID ) );
        }
        try {
            // A ModelException is logged and turned into null, so callers cannot tell an error
            // from a missing or inaccessible node.
            result = lookup( anObjectID );
        } catch ( ModelException e ) {
            iLogger.message( 100, "findByID()", ModelMessages.LOGEXCP_0, e );
        }

        if ( iLogger.isLogging( 112 ) ) {
            iLogger.exit( 112, "findByID()", result );
        }
        return result;
    }

    /**
     * Locate an entry in the model by its unique name attribute.
     * <p>
     * In case no entry can be found for the given <code>aName</code> the method must return <code>null</code>.
     * 
     * @param aName the unique name of the entry to find.
     * @return a model entry corresponding to the unique name <code>aName</code>, or <code>null</code>
     * @throws IllegalArgumentException if the argument is <code>null</code>
     */
    public Object findByUniqueName( String aName ) {
        if( aName == null ) {
            throw new IllegalArgumentException( "The parameter \"aName\" must not be null." );
        }

        // A name that resolves to no ID gives null, as does an ID that findByID cannot resolve.
        ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName( aName );
        if ( id != null ) {
            return findByID( id );
        }

        return null;
    }

    /**
     * Finds the accessible content nodes whose title contains the given text.
     */
    public ListModel findByTitle( String aTitle, Locale aLocale ) {
        // Title search always matches by "contains"; the text is passed on unchanged as the
        // pattern.
        return findByTitlePattern( aTitle, aLocale );
    }

    /**
     * Finds the accessible content nodes whose title in the given locale contains the pattern.
     */
    public ListModel findByTitlePattern( String aPattern, Locale aLocale ) {
        Collection collection = null;
        try {
            // On a backend error the collection stays null and the result is an empty list.
            collection = PageInstance.findAllTitleContains( aLocale, aPattern );
        } catch ( DataBackendException e ) {
            iLogger.message( 100, "findByTitlePattern()", ModelMessages.LOGEXCP_0, e );
        }

        return new PagedListModelImpl( filterCollection( collection ), this );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.MarkupResourceLocator#findAllSupportingMarkup(com.ibm.portal.admin.Markup)
     */
    public ListModel findAllSupportingMarkup( Markup aMarkup ) {
        if( aMarkup == null ) {
            throw new IllegalArgumentException( "The parameter \"aMarkup\" must not be null." );
        }

        // The Markup is matched by its string form.
        return findAllSupportingMarkup( aMarkup.toString() );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.MarkupResourceLocator#findAllSupportingMarkup(java.lang.String)
     */
    public ListModel findAllSupportingMarkup( String aMarkup ) {
        if( aMarkup == null ) {
            throw new IllegalArgumentException( "The parameter \"aMarkup\" must not be null." );
        }

        Collection collection = null;
        try {
            collection = PageInstance.findAllByMarkup( aMarkup );
        } catch ( DataBackendException e ) {
            iLogger.message( 100, "findAllSupportingMarkup()", ModelMessages.LOGEXCP_0, e );
        }

        return new PagedListModelImpl( filterCollection( collection ), this );
    }

    /**
     * Returns null when there is no action set, no input collection, or the authorization check
     * failed; the paged iterator treats null as an empty list. So with no action set, the search
     * methods always return empty results.
     */
    private Collection filterCollection( Collection aCollection ) {
        Collection result = null;
        if ( (iActionSet != null) && (aCollection != null) ) {
            try {
                AccessControl accessControl = ACManager.getAccessControl();
                result =
                    accessControl.filterResources( iPrincipal,
                        ResourceType.CONTENT_NODE,
                        aCollection,
                        iActionSet );
            } catch ( AuthorizationDataException e ) {
                iLogger.message( 100, "filterCollection()", AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e );
            }
        }
        return result;
    }

    /**
     * Resolves the class for the logger when cachedClass is still unset. A missing class surfaces
     * as NoClassDefFoundError, since a static initializer cannot throw the checked
     * ClassNotFoundException.
     */
    static Class loadClass( String className ) {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    private static class PagedListModelImpl
        implements PagedListModel
    {
        private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";

        private final Collection iCollection;

        private final SearchableTreeModel iModel;

        public PagedListModelImpl( Collection aCollection, SearchableTreeModel aModel ) {
            iCollection = aCollection;
            iModel = aModel;
        }

        public PagedIterator pagedIterator()
            throws ModelException {
            // A new iterator is created on each call, so every iteration starts over the same ID
            // collection and resolves each ID again through the locator.
            return new PagedIteratorImpl( iCollection, iModel.getLocator() );
        }

        public Iterator iterator()
            throws ModelException {
            return new IteratorImpl( pagedIterator() );
        }

        private static class PagedIteratorImpl
            implements PagedIterator
        {
            private final Locator iLocator;

            private final Iterator iIterator;

            public PagedIteratorImpl( Collection aCollection, Locator aLocator ) {
                iLocator = aLocator;
                if ( aCollection != null ) {
                    iIterator = aCollection.iterator();
                } else {
                    // A null collection is iterated as empty, so next and skip need no null check.
                    iIterator = new ArrayList().iterator();
                }
            }

            /**
             * Fills the chunk from index 0 and returns how many slots were filled. IDs the locator
             * resolves to null are consumed but not counted. For example, a chunk of length 3 over
             * IDs A, B, C, D where B is hidden receives A, C, D, returns 3 and consumes four IDs.
             * A zero-length chunk returns 0 without advancing.
             */
            public int next( Object[] chunk ) {
                if( chunk == null ) {
                    throw new IllegalArgumentException( "The parameter \"chunk\" must not be null." );
                }

                int elements = 0;
                int max = chunk.length;

                if ( max > 0 ) {
                    Object result = null;

                    while ( (elements < max) && iIterator.hasNext() ) {
                        result = iLocator.findByID( (ObjectID) iIterator.next() );
                        if ( result != null ) {
                            chunk[elements] = result;
                            elements++;
                        }
                    }
                }

                return elements;
            }

            /**
             * Advances over raw IDs without resolving them, so hidden IDs count toward the number
             * skipped. A number of zero or less skips nothing.
             */
            public int skip( int number ) {
                int result = 0;

                while ( (result < number) && iIterator.hasNext() ) {
                    result++;
                    iIterator.next();
                }

                return result;
            }
        }

        private static class IteratorImpl
            implements Iterator
        {
            private final PagedIterator iIterator;

            private final Object[] next;

            public IteratorImpl( PagedIterator aIterator ) {
                iIterator = aIterator;
                next = new Object[1];
            }

            /*
             * (non-Javadoc)
             * @see java.util.Iterator#hasNext()
             */
            public boolean hasNext() {
                // The next accessible element is pulled into the one-slot buffer only when the
                // buffer is empty, so repeated calls do not skip elements. next() hands out the
                // buffered element.
                if ( next[0] == null ) {
                    iIterator.next( next );
                }
                return (next[0] != null);
            }

            /*
             * (non-Javadoc)
             * @see java.util.Iterator#next()
             */
            public Object next() {
                // Fills the buffer when no preceding hasNext() has done so.
                hasNext();
                Object result = next[0];
                // The slot is cleared so that the following call fetches a fresh element
                // instead of repeating this one.
                next[0] = null;
                return result;
            }

            /*
             * (non-Javadoc)
             * @see java.util.Iterator#remove()
             */
            public void remove() {
                throw new UnsupportedOperationException( "This method is not supported." );
            }
        }
    }
}
