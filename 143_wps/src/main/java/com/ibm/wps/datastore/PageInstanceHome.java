package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Home for pages. The finders above the "services not valid for all types" marker apply to any
 * page type. Those below it are defined only for the page kinds their comments name: composition,
 * content parent or navigational. The title and description searches expect strings of at least
 * three characters. Several filters accept collections of any Identifiable subtype, and each
 * reduces the given set rather than searching all pages.
 */
public interface PageInstanceHome extends ResourceHome<PageInstance>, ProjectAwareHome
{
    /**
     * Index of the title among the localized entries.
     */
    public final static int LOD_TITLE = 0;

    public final static int LOD_DESCRIPTION = 1;

    /**
     * Number of localized entries: title at 0 and description at 1 make 2.
     */
    public final static int LOD_N_ENTRIES = 2;

    /**
     * Page type codes start at 101, not 0, and run without gaps to 106. A 0 left in an unset int
     * field matches none of them. create(int) names this type as the default.
     */
    public final static int TYPE_COMPOSITION = 101;

    /**
     * findByTransformation gives no useful result for this type or TYPE_EXTERNAL_URL, because only
     * the transformed output of a page is cached.
     */
    public final static int TYPE_INTERNAL_URL = 102;

    public final static int TYPE_EXTERNAL_URL = 103;

    public final static int TYPE_LABEL = 104;

    /**
     * TYPE_UNKNOWN is 105 but not the highest code. TYPE_STATIC_PAGE is 106, so a range check that
     * stops at TYPE_UNKNOWN leaves static pages out.
     */
    public final static int TYPE_UNKNOWN = 105;

    /**
     * The highest page type code. getType(ObjectID) and PageInstance.getType return values from
     * this set.
     */
    public final static int TYPE_STATIC_PAGE = 106;

    // creation
    /**
     * The default type should be TYPE_COMPOSITION. The default active state
     * should be true.
     * @param type
     * @return a new blank page instance
     */
    public PageInstance create(int type);

    /**
     * @param type
     * @param contentParent If this argument is <code>null</code> then the page is
     * 	created as a member of the top level navigation
     * @return a new blank page instance
     */
    public PageInstance create(int type, PageInstance contentParent);


    // services valid for all types
    /**
     * @return A List of OIDs of all resource instances modified after a given date
     */
    public List<ObjectID> getOIDsModifiedSince(Date date) throws DataBackendException;

    /**
     * The method returns a list of objectIDs containing the string {@code title} in the given
     * locale. The part of the title should contain at least three characters. The
     * returned list of objectIDs may be unbound and contain its contents directly.
     * @param locale The search locale
     * @param title The string to search for
     * @return A list of objectIDs containing a title with title as part of it.
     */
    public List<ObjectID> getOIDsTitleContains(Locale locale, String title) throws DataBackendException;

    /**
     * The method returns a list of objectIDs containing the string {@code prefix} in the given
     * locale. The prefix should contain at least three characters. The
     * returned list of objectIDs may be unbound and contain its contents directly.
     * @param locale The search locale
     * @param prefix The string to search for
     * @return A list of objectIDs containing a title with string as prefix
     */
    public List<ObjectID> getOIDsTitleStartsWith(Locale locale, String prefix) throws DataBackendException;

    /**
     * The method returns a list of objectIDs containing the string {@code description} in the given
     * locale. The part of the description should contain at least three characters. The
     * returned list of objectIDs may be unbound and contain its contents directly.
     * @param locale The search locale
     * @param description The string to search for
     * @return A list of objectIDs containing a description with description as part of it.
     */
    public List<ObjectID> getOIDsDescriptionContains(Locale locale, String description) throws DataBackendException;

    /**
     * The method returns a list of objectIDs with the prefix {@code description}
     * located in the description of the given locale. The prefix should contain
     * at least three characters. The returned list of objectIDs may be unbound
     * and contain its contents directly.
     *
     * @param locale The search locale
     * @param prefix The string to search for
     * @return A list of objectIDs containing a descrption with prefix
     */
    public List<ObjectID> getOIDsDescriptionStartsWith(Locale locale, String prefix) throws DataBackendException;

    /**
     * This method induces a look up using an index. When a null string is given,
     * then pages are looked up with no markup (and no children!). 
     * @param markup The markup to search for
     * @return A list of objectIDs for the markup
     */
    public List<ObjectID> getOIDsByMarkup(String markup) throws DataBackendException;
    
    /**
     * Filter a Identifiable objects based on whether or not the corresponding {@link PageInstance} is associated with the same given "markup".
     * This is an active search and a large number of entities my exist to resolve it.
     * @param pageInstanceOIDs A collection of ObjectIDs referencing different {@link PageInstance}s
     * @param markup The markup to search for
     * @return A list of ObjectIDs containing only the {@link PageInstance} Identifiable Objects that have the given markup
     * @throws DataBackendException
     */
    public List<ObjectID> getOIDsFilteredByMarkup(Collection<? extends Identifiable> pageInstanceOIDs, String markup) throws DataBackendException;
    
    /**
     * Filter a Identifiable objects to remove all {@link PageInstance} that are marked as inactive.
     */
    public List<ObjectID> getOIDsFilteredByInactive(Collection<? extends Identifiable> pageInstances) throws DataBackendException;
    
    /**
     * Filter a Identifiable objects to remove all {@link PageInstance} that are marked as dynamic.
     * @param pageInstances
     * @return
     * @throws DataBackendException
     */
    public List<ObjectID> getOIDsFilteredByDynamicNodes(Collection<? extends Identifiable> pageInstances) throws DataBackendException;
    
    /**
     * Filter a Identifiable objects to the children that are marked as explicitly derived.
     */
    public Map<ObjectID, ObjectID> getOIDsFilteredByExplicitelyDerived(Collection<? extends Identifiable> pageInstances) throws DataBackendException;
    
    /**
     * Filter an Identifiable objects to those that have not been explicitly defined.
     */
    public Map<ObjectID, ObjectID> getOIDsFilteredByImplicitelyDerived(Collection<? extends Identifiable> pageInstances) throws DataBackendException;

    /**
     * Filter an Identifiable objects to remove all those that are not shared.
     * @param pageInstances
     * @return
     * @throws DataBackendException
     */
    public List<ObjectID> getOIDsFilteredByShared(Collection<? extends Identifiable> pageInstances) throws DataBackendException;

    /**
     * Retrieve through an index all the shared objects available.
     * @return
     * @throws DataBackendException
     */
    public List<ObjectID> getOIDsOfSharedPages() throws DataBackendException;
    
    /**
     * Counterpart of getDirectChildrenOIDsOrderedByOrdinal for a given set of pages instead of the
     * children of one parent. The order follows PageInstance.getOrdinal.
     */
    public List<ObjectID> getOIDsOrderedByOrdinal(Collection<? extends Identifiable> pageInstances) throws DataBackendException;
	/**
     * Gets the OIDs of all {@link PageInstance}s that are children of a given page ordered by ordinal.
     * @param parent is parent {@link PageInstance}
     * @return an ordinal ordered {@link List} of the OIDs of  all {@link PageInstance}s that are children of a given page.
	 * @throws DataBackendException
	 */
    public List<ObjectID> getDirectChildrenOIDsOrderedByOrdinal(Identifiable parent) throws DataBackendException;    
    
    
    /**
	 * This finds all oids with an index based on parents
	 */
	public Collection<ObjectID> getOIDsByAncestorOIDs(Collection<ObjectID> ancestorOIDs) throws DataBackendException;
    
    // services not valid for all types
    /**
     * This method is defined on composition pages. 
     * @param ancestor Parent page
     * @return a page instance list
     */
    public List<PageInstance> findByAncestor(PageInstance ancestor) throws DataBackendException;
    
    
    /**
     * Get all pages of a given ancestor (including subpages) ordered depth-
     * first.
     * This method is defined on composition pages and will not include a root
     * round page ancestor, but just the actual root.
     * @param ancestor Parent page
     * @return a page instance list
     */
    public List<PageInstance> findAllByNavigationalAncestor(PageInstance ancestor) throws DataBackendException;
    
    

    /**
     * This method is defined on any page However, since it is only the transformed output of the page 
     * that is cached, URL pages will not have a useful result. 
     * @param transformationInstance Transformation Instance
     * @return a page instance
     */
    public PageInstance findByTransformation(TransformationInstance transformationInstance) throws DataBackendException;

    /**
     * Returns the OIDs of all dynamic nodes.
     * @throws DataBackendException
     */
    public List<ObjectID> getOIDsDynamicNodes() throws DataBackendException;
    
    /**
     * Counts all dynamic nodes within the portal.
     * @return The count of all dynamic nodes.
     * @throws DataBackendException
     */
    public int countDynamicNodes() throws DataBackendException;
     
    /**
     * This method is defined on content parent pages. 
     * It returns the OID of all content children, but not the whole ancestor chain below.
     * @param contentParent Content parent page OID
     * @return a page OID list
     */
    public List<ObjectID> getOIDsByDirectContentParent(Identifiable contentParent) throws DataBackendException;

    /**
     * This method is defined on content parent pages. 
     * It returns all content children including user and group as required in a content hierarchy. 
     * @param contentParent Content parent page
     * @return a page instance list
     */
    public List<PageInstance> findContentChildren(Identifiable contentParent) throws DataBackendException;

    /**
     * This method is defined on content parent pages. The return set will represent all pages that 
     * are children of any of the parents given.
     * @param contentParents Collection of parents page OIDs
     * @return a page instance list
     */
    public List<PageInstance> findContentChildren(Collection<? extends Identifiable> contentParents) throws DataBackendException;

    /**
     * This method is defined on composition parent pages. 
     * It returns all derivation children, but not the whole ancestor chain below.
     * @param derivationParent The parent page.
     * @return A list of direct derivation children.
     * @throws DataBackendException
     */
    public List<PageInstance> findDerivationChildren(Identifiable derivationParent) throws DataBackendException;
    
    /**
     * This method is defined on pages. It returns all derivation/content children, but not the whole ancestor chain below.
     * @param parent The parent page.
     * @return A list of direct derivation/content children.
     * @throws DataBackendException
     */
    public List<PageInstance> findDirectChildren(Collection<? extends Identifiable> parent) throws DataBackendException;

    /**
     * This method is defined for composition pages. 
     * Find all children of the direct derivation parent for this page.
     * @param forPage The page whose siblings are searched
     * @return A list of pages.
     */
    public List<PageInstance> findDerivationSiblings(PageInstance forPage) throws DataBackendException;
    
    /**
     * This method is defined for navigational pages. 
     * Find all children of the direct content parent for this page.
     * @param forPage The page whose siblings are searched
     * @return A list of pages.
     */
    public List<PageInstance> findContentSiblings(PageInstance forPage) throws DataBackendException;
    
    /**
     * This method is defined for explicit composition pages. 
     * Find the OIDs of the children of the parent based on explicit derivation.
     * @param parentObjectID object id of the parent composition instance.
     * @return A collection of composition instance oids.
     */
    public Collection<ObjectID> getOIDsByExplicitDerivationParent(ObjectID parentObjectID) throws DataBackendException;
    
    /**
     * This method is defined for composition pages. 
     * Find the OIDs of all pages based on explicit derivation.
     * @return A collection of composition instance oids.
     */
    public List<ObjectID> getOIDsExplicit() throws DataBackendException;
    
    /**
     * This method is defined for composition pages. 
     * Find the OIDs of all pages based on implicit derivation.
     * @return A collection of composition instance oids.
     */
    public List<ObjectID> getOIDsImplicit() throws DataBackendException;
        
    /**
     * Gets the largest ordinal among the children of the given parent page.
     * @param parentObjectID object id of the parent page.
     * @return The largest ordinal.
     */
    public int getLargestOrdinalByParent(ObjectID parentObjectID) throws DataBackendException;
    
    /**
     * Retrives the ordinal ordered object IDs of children of a given page with particular owner information.
     * 
     * @param parentObjectID
     * @param ownerObjectID
     * @return
     */
    public List<ObjectID> getChildrenOIDsByOwner(ObjectID parentObjectID, ObjectID ownerObjectID) throws DataBackendException;
    
    /**
     * Gets the {@link PageInstance} {@link ObjectID}s having a {@link ServerInfo} associated with a certain {@link ObjectID}.
     * @param serverInfo The {@link ServerInfo} to be found
     * @return The collection of PageInstance {@link ObjectID}s having the {@link ServerInfo} specified associated.
     */
    public Collection<ObjectID> getOIDsByServerInfo(ServerInfo serverInfo) throws DataBackendException;

    /**
     * This method is defined on composition pages and will not include a root. 
     * @param onPages Which pages to find parents for
     * @return A collection of page OIDs, where the ObjectID oids is the key and a 
     * Collection of PageInstance oids as the value.
     */
    public Map<ObjectID, Collection<ObjectID>> getParentOIDsForContentChildren(Collection<? extends Identifiable> onPages) throws DataBackendException;

    
    /**
     * This method is defined on the PageInstance created as part of pages created 
     * by composite application instances and writes. It finds the parent of the 
     * input children. The Collection contains the same type, that is if the children
     * given are of type PageInstance, then the collection is too.
     * @param onPages = Which pages to find parents for
     * @return A collection of page OID and their parents. Note that either an OID maps to an
     * empty list, or a parent. This implies that an orphan will have an empty list.
     */
     public Map<ObjectID, Collection<ObjectID>> getParentOIDsForExplicitDerivationChildren(Collection<? extends Identifiable> onPages) 
     	throws DataBackendException;
    
    /**
     * This method is defined on any page. 
     * @param oid Which page to find the type for. 
     * @return The type flag
     */
    public int getType(ObjectID oid) throws DataBackendException;
    
    
    /**
     * Find all oids from a collection pages input whose parent has a particular value for the named
     * meta data variable.
     * @param page The input page which represents the parent
     * @param name Meta data name
     * @param value Meta data value
     * @return List of page child OIDs
     */
    public Collection<ObjectID> getOIDsOfChildrenByMetaData(Identifiable page, String name, String value) throws DataBackendException;

    /**
     * Find all OIDs of {@link PageInstance} with the given meta data values for the named
     * meta data variable; no two values must have meta data with the same value.
     * The Collections returned for each given key are guaranteed to result in unique and non-overlapping
     * collections; i.e. for a given PageInstance oid only one entry exists across all collections.
     * @param name Meta data name
     * @param metaData Meta data values
     * @return A list of Collections where each collection has matched the search criterium according
     * to the order given by the search keys.
     * @throws DataBackendException
     */
    public List<Collection<ObjectID>> getOIDsSortedByMetaData(String name, List<String> metaData) throws DataBackendException;

    /**
     * This method is defined on any page. 
     * @param shortDisplayURL Which short URL to get the page for.
     * @return an immutable collection of ObjectIDs for {@link PageInstance}s matching the metadata. May not return <code>null</code>.
     * @throws DataBackendException 
     */
	public Collection<ObjectID> getOIDsByShortURL(String shortDisplayURL) throws DataBackendException;
}
