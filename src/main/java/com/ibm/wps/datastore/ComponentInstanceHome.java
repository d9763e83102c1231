package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/** ComponentInstanceHome, counterpart to the ComponentInstance.<br>
 * Provides operations to find ComponentInstances by several means and to create ComponentInstances
 */
public interface ComponentInstanceHome extends ResourceHome<ComponentInstance>{

    /**
     * Orientation values for ComponentInstance.getOrientation and setOrientation. They are boxed
     * Characters, so compare them with equals rather than ==.
     */
    public static final Character HORIZONTAL = 'H';
    public static final Character VERTICAL = 'V';

    /**
     * Indices of the localized entries; each lies in 0..LOD_N_ENTRIES-1.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_SHORTTITLE = 1;
    public static final int LOD_DESCRIPTION = 2;
    public static final int LOD_KEYWORDS = 3;
    /**
     * Count of the indices above, one past the highest; adding an entry means raising this to
     * match.
     */
    public static final int LOD_N_ENTRIES = 4;

    /**
     * Component descriptor type strings, as passed to create and returned by
     * ComponentInstance.getComponentDescriptor.
     */
    public static final String CD_IMAGE = "Image";
    public static final String CD_LAYERED_CONTAINER = "LayeredContainer";
    public static final String CD_UNLAYERED_CONTAINER = "UnlayeredContainer";
    public static final String CD_CONTROL = "Control";
    public static final String CD_LAYOUT_CONTAINER = "LayoutContainer";

    /**
     * Find all component instances that use the given portlet instance.
     *
     * @param portletInstance the portlet instance
     * @return list of component instances
     */
    public List<ComponentInstance> findByPortletInstance(PortletInstance portletInstance) throws DataBackendException;

    /**
     * Find the object IDs of all component instances that use the portlet instances with the given object IDs.
     *
     * @param portletInstanceOIDs collection of portlet instance object IDs to find the component instances for
     * @return list of component instance object IDs
     */
    public List<ObjectID> findOIDsByPortletInstanceOIDs(Collection<? extends Identifiable> portletInstanceOIDs) throws DataBackendException;

    /**
     * Returns all component instances in a page.
     */
    public List<ComponentInstance> findByPageInstance(PageInstance pageInstance) throws DataBackendException;

    /**
     * @param objectIDs a collection of component instances
     * @return list of ComponentInstances found by the given ancestors
     */
    public abstract List<ComponentInstance> findByAncestors(Collection<ComponentInstance> objectIDs) throws DataBackendException;

    /**
     * @param objectIDs a collection of component instances
     * @return list of ComponentInstances, which are points of the hierarchy-tree (ancestors)
     * specified by first parameter.
     */
    public abstract List<ComponentInstance> findAllAncestors(Collection<ComponentInstance> objectIDs) throws DataBackendException;

    /**
     * Gets list of component instances, that have the same parent.
     * @param componentInstance the component instance whose siblings have to be determined
     */
    public List<ComponentInstance> findSiblings(ComponentInstance componentInstance) throws DataBackendException;

    /**
     * Gets list of component instances, that represent the children of a parent.
     * @param componentInstance the parent component instance
     */
    public List<ComponentInstance> findChildren(ComponentInstance componentInstance) throws DataBackendException;

    /**
     * Largest ordinal among the children of the parent with this object ID; for children with
     * ordinals 1, 3 and 7 it returns 7.
     */
    public int getLargestOrdinalByParent(ObjectID parentObjectID) throws DataBackendException;

    /**
     * Creates a new component instance for the given page instance.<br>
     *
     * @param pageInstance The page instance where the component instance will be added.
     * @param componentDescriptor type of component
     * @return created instance
     */
    public ComponentInstance create(PageInstance pageInstance, String componentDescriptor);

    /**
     * Creates a new component instance for the given page instance and for
     * the given parent instance.<br>
     *
     * @param pageInstance The page instance where the component instance will be added.
     * @param componentDescriptor type of component
     * @param parent the parent component instance
     * @return created instance
     */
    public ComponentInstance create(PageInstance pageInstance, String componentDescriptor, ComponentInstance parent);

    /**
     * Creates a new component instance.
     * @return the component instance
     */
    ComponentInstance create();

    /**
     * Reports whether any component instance refers to the portlet instance with this object ID,
     * without returning the instances themselves.
     */
    public boolean existsByPortletInstanceOID(ObjectID cachedObjectID) throws DataBackendException;

    /**
     * Gets the OIDs of all component instances in the given pages.
     * @param pageOIDs the page OIDs
     * @return list of component instance OIDs
     */
    public List<ObjectID> getOIDsByPageOIDs(Collection<? extends Identifiable> pageOIDs) throws DataBackendException;
}
