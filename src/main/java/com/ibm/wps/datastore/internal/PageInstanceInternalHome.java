package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Internal page instance home with findAll support. Most searches here return raw Lists of OIDs
 * rather than loaded instances, so callers resolve pages themselves. The title and description
 * searches take a locale and a case-sensitivity flag. getOIDsOrderedByOrdinal only orders the OIDs
 * passed in; it does not search beyond them. getOIDsOfExistingResources returns the subset of the
 * input still managed, so an empty result means none exist. findUnregisteredPageIDs covers all
 * pages. findUnregisteredPageID, despite its singular name, takes a collection of portlet
 * instances and narrows to those. findAllByNavigationalAncestor differs from findByAncestor by
 * following navigational parents only. A page from either createUnbound overload is passed to bind
 * afterwards, and bind can fail with DataBackendException.
 */
public interface PageInstanceInternalHome extends PageInstanceHome,
    FindAllInternalHome<PageInstance>
{
    /**
     * Returns a map with pageDescriptorOIDs as map keys and a list with the
     * according pageinstances as values. Unregistered page means, that a
     * pagedescriptor does not reference any pageinstances.
     */
    public Map<ObjectID, List<ObjectID>> findUnregisteredPageIDs()
        throws DataBackendException;

    /**
     * Finds Unregistered pages for specified portlet instances.
     * 
     * @see #findUnregisteredPageIDs()
     */
    public Map<ObjectID, List<ObjectID>> findUnregisteredPageID(
        Collection<? extends Identifiable> portletInstances )
        throws DataBackendException;

    /**
     * Retrieves all resources having at least one of the specified resources
     * as ancestors. No locking is done.
     */
    public Collection<PageInstance> findByAncestor(
        Collection<? extends Identifiable> oids ) throws DataBackendException;

    /**
     * Finds all pageInstances with a navigational (and therefore in an
     * offline markup visible) parent of one of the specified pageInstances.
     * This is different from findByAncestor, since the latter also may
     * return pageInstances with the same navigational parent (eg the
     * epp_Invisible page).
     * 
     * @param parentPageInstances
     *            Collection of PageInstances specifying all the parent
     *            pageInstance for which descendants are looked for.
     * @return All pageInstances with a navigational (and therefor in the
     *         offline markup visible) parent of one of the pageInstance
     *         specitied as parentPageInstance.
     */
    public Collection<PageInstance> findAllByNavigationalAncestor(
        Collection<PageInstance> parentPageInstances )
        throws DataBackendException;

    /**
     * Returns a list with the OIDs of all page instances last modified after
     * a given time.
     */
    public List getOIDsModifiedSince( Date since, boolean include )
        throws DataBackendException;

    /**
     * Returns a list with the OIDs of all page instances having a title
     * containing the indicated string.
     */
    public List getOIDsTitleContains( Locale locale, String title,
        boolean searchCaseSensitivity ) throws DataBackendException;

    /**
     * Returns a list with the OIDs of all page instances having a title
     * starting with the indicated string.
     */
    public List getOIDsTitleStartsWith( Locale locale, String title,
        boolean searchCaseSensitivity ) throws DataBackendException;

    /**
     * Returns a list with the OIDs of all page instances in the range of a
     * collection of OIDs, ordered by their ordinal property.
     */
    public List getOIDsOrderedByOrdinal(
        Collection<? extends Identifiable> oids, boolean ascending )
        throws DataBackendException;

    /**
     * Returns a list with the OIDs of all page instances having a description
     * containing the indicated string.
     */
    public List getOIDsDescriptionContains( Locale locale,
        String description, boolean searchCaseSensitivity )
        throws DataBackendException;

    /**
     * Returns a list with the OIDs of all page instances having a description
     * starting with the indicated string.
     */
    public List getOIDsDescriptionStartsWith( Locale locale,
        String description, boolean searchCaseSensitivity )
        throws DataBackendException;

    /**
     * Returns the OIDs from a collection of object IDs that are used by
     * resources currently managed by the
     * {@link com.ibm.wps.datastore.ResourceHome}object.
     * 
     * @param oids
     *            The collection of OIDs whose values we want to return if the
     *            objects with these IDs are also managed by the home object.
     */
    public Collection<ObjectID> getOIDsOfExistingResources(
        Collection<? extends Identifiable> oids ) throws DataBackendException;

    /**
     * Creates an unbound page instance. For more information about unbound
     * resources look at ResourceHome.
     */
    public PageInstance createUnbound( int ordinal );

    /**
     * Creates a PageInstance under a parent PageInstance.
     */
    public PageInstance createUnbound( int ordinal, PageInstance parent );

    /**
     * Binds a page instance that was created with createUnbound(...) to the box.
     * For more information about unbound resources look at ResourceHome.
     */
    public void bind( PageInstance pageInstance ) throws DataBackendException;
}
