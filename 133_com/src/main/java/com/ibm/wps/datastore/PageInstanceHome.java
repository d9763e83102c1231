package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Factory and finder for PageInstance. Most finders return ObjectIDs, not loaded pages, so callers
 * load them with find(Collection).
 */
public interface PageInstanceHome extends ResourceHome {
    
    /**
     * Takes a page type code such as TYPE_COMPOSITION (101) through TYPE_LABEL (104) declared
     * below.
     */
    PageInstance create( int type );
    
        
    /**
     * Creates a page derived from derivationParent. typeOfDerivation is a separate int from the
     * page type codes.
     */
    PageInstance create( int typeOfDerivation, PageInstance derivationParent );
    
    
    /**
     * LOD_TITLE and LOD_DESCRIPTION are 0 and 1. LOD_N_ENTRIES is 2, the count of the indices
     * above it, so adding an index means raising it.
     */
    final int LOD_TITLE = 0;
    final int LOD_DESCRIPTION = 1;
    final int LOD_N_ENTRIES = 2;
        
    
    /**
     * Returns IDs of pages changed after the given date, as a List of ObjectIDs.
     */
    List getOIDsModifiedSince(Date date) throws DataBackendException;
    
    
    /**
     * Substring match on the title in one locale. The StartsWith variant below matches only a
     * prefix.
     */
    List getOIDsTitleContains( Locale locale, String inner ) throws DataBackendException;
    
    
    List getOIDsTitleStartsWith( Locale locale, String inner ) throws DataBackendException;
    
    
    List getOIDsDescriptionContains( Locale locale, String inner ) throws DataBackendException;
    
    
    List getOIDsDescriptionStartsWith( Locale locale, String inner ) throws DataBackendException;
    
    
    List getOIDsByMarkup(String markup) throws DataBackendException;
    
    
    /**
     * The Filtered methods take a Collection of IDs and return only those that pass the filter, so
     * an empty input gives an empty result.
     */
    List getOIDsFilteredByMarkup(Collection objectIDs, String markup) throws DataBackendException;
    
    
    List getOIDsFilteredByInactive(Collection objectIDs) throws DataBackendException;
    
    
    /**
     * 
     * @param objectIDs  a Collection of ObjectIDs representing all the pages in question
     * 
     * @return           a List of the objectIDs from the original objectIDs not
     *                   containing any objectIds which belong to pages which used
     *                   the RENDERING_DIMENSION user setting.
     *                   
     * @throws DataBackendException 
     */    
    List getOIDsFilteredByDynamicNodes(Collection objectIDs) throws DataBackendException;
    
    
    /**
     * Unlike the List filters around it, the two derivation filters return a Map. Its key and
     * value types are not fixed by this signature.
     */
    Map getOIDsFilteredByExplicitelyDerived( Collection objectIDs ) throws DataBackendException;
    
    
    Map getOIDsFilteredByImplicitelyDerived( Collection objectIDs ) throws DataBackendException;
    
    
    List getOIDsFilteredByShared( Collection objectIDs ) throws DataBackendException;
    
    
    /**
     * Returns the given IDs sorted by page ordinal rather than filtered.
     */
    List getOIDsOrderedByOrdinal( Collection objectIDs ) throws DataBackendException;
    
    
    /**
     * Returns all PageInstances (or subclasses) that are contentwise nested within the given PageInstance.
     * 
     * @param   ancestor        the parent PageInstance to filter the results by;
     *                          if this value is null, or not present in the data source,
     *                          the results will be empty
     * @return  a List of PageInstances; the list will be empty if no results were found
     * @throws DataBackendException
     */
    List findByAncestor(PageInstance ancestor) throws DataBackendException;
    
    
    /**
     * Returns all PageInstances (or subclasses) that are structurally nested
     * within the supplied PageInstance.
     * 
     * @param   ancestor        the parent PageInstance to filter the results by;
     *                          if this value is null, or not present in the data source,
     *                          the results will be empty
     * @return  a List of PageInstances; the list will be empty if no results were found
     * @throws DataBackendException
     */
    List findAllByNavigationalAncestor(PageInstance ancestor) throws DataBackendException;

    
     /**
     * If a transformation instance is used then it might reference
     * a page instance. If this is the case, return this page instance.
     * @return the first PageInstance found that refrences the transformation instance. null otherwise.
     * @throws DataBackendException
     */
    PageInstance findByTransformation(TransformationInstance transformation) throws DataBackendException;
   
    
    /**
     * Returns the PageInstances which have the same parent (ContentParent/Parent).
     * @throws DataBackendException
     */
    List findContentSiblings(PageInstance pageInstance) throws DataBackendException;


    /**
     * Returns the PageInstances which have the parameter PageInstance
     * as parent(ContentParentObjectID).
     * @throws DataBackendException
     */
    List findContentChildren(PageInstance pageInstance) throws DataBackendException;
    

    /**
     * Pages sharing a derivation parent with the given page. The content siblings above use the
     * content parent instead.
     */
    List findDerivationSiblings(PageInstance pageInstance) throws DataBackendException;
 
    
    /**
     * Takes the derivation parent's ObjectID, not the page itself, and returns a Collection rather
     * than a List.
     */
    Collection getOIDsByExplicitDerivationParent(ObjectID explicitDerivationParentObjectID) throws DataBackendException;
    
    
    /**
     * Derivation type is explicit
     * @return list with OIDs to all explicitly derived PageInstances
     * @throws DataBackendException
     */
    List getOIDsExplicit() throws DataBackendException;

    
    /**
     * Derivation type is implicit
     * @return list with OIDs to all implicitly derived PageInstances
     * @throws DataBackendException
     */
    List getOIDsImplicit() throws DataBackendException;

    
    /**
     * Page type codes, 101 to 104. They must stay distinct from each other.
     */
    public static final int TYPE_COMPOSITION = 101;
    public static final int TYPE_INTERNAL_URL = 102;
    public static final int TYPE_EXTERNAL_URL = 103;
    public static final int TYPE_LABEL = 104;
    
}
