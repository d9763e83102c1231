package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home for component instances. It is also project-aware, so its lookups come with the
 * ProjectAwareHome contract.
 */
public interface ComponentInstanceHome extends ResourceHome<ComponentInstance>, ProjectAwareHome {


	/**
	 * The following constants are valid values for the orientation attribute.
	 */
	public final static Character HORIZONTAL = 'H';
	public final static Character VERTICAL = 'V';
	/**
	 * These integer constants define the indexes into a two-dim array
	 * of strings containing locale specific labels.
	 * Normally indexed as nCompositeLabels[n][locale-index] = constant;
	 */
	public final static int LOD_TITLE = 0;
	public final static int LOD_SHORTTITLE = 1;
	public final static int LOD_DESCRIPTION = 2;
	public final static int LOD_KEYWORDS = 3;
	/**
	 * Count of label slots, one past the last index LOD_KEYWORDS (3). Keep it in step if a label
	 * kind is added.
	 */
	public final static int LOD_N_ENTRIES = 4;

	/**
	 * Constant for component descriptor "Image".
	 */
	final static String CD_IMAGE = "Image";
	
	/**
	 * Constant for component descriptor "LayeredContainer".
	 */
	final static String CD_LAYERED_CONTAINER = "LayeredContainer";
	
	/**
	* Constant for component descriptor "UnlayeredContainer".
	 */
	final static String CD_UNLAYERED_CONTAINER = "UnlayeredContainer";
	
	/**
	* Constant for component descriptor "Control".
	 */
	final static String CD_CONTROL = "Control";

	/**
	* Constant for component descriptor "LayoutContainer".
	 */
	final static String CD_LAYOUT_CONTAINER = "LayoutContainer";
	
	

	/**
	 * Find a list of ComponentInstances that are related to the specified PortletInstance.
	 * 
	 * @param portletInstance the PortletInstance 
	 * @return List of ComponentInstance objects.
	 */
	
	public List<ComponentInstance> findByPortletInstance(Identifiable portletInstance)
			throws DataBackendException;


	/**
	 * Find all OIDs of component instances that are related to any of the specified
	 * portlet instances.
	 */
	public List<com.ibm.portal.ObjectID> findOIDsByPortletInstanceOIDs(
			Collection<? extends Identifiable> portletInstances)
	throws DataBackendException;


	/**
	 * Find all ComponentInstances that reside on the specified page.
	 * 
	 * @param pageInstance the PageInstance 
	 * @return List of ComponentInstance objects that reside on the page.
	 */
	
	public List<ComponentInstance> findByPageInstance(PageInstance pageInstance)
			throws DataBackendException;
		
	/**
	 * Takes loaded ComponentInstance objects, while findAllAncestors and findDirectChildren accept
	 * any Identifiable.
	 */
	public List<ComponentInstance> findByAncestors(final Collection<ComponentInstance> ancestors)
	throws DataBackendException;

	public List<ComponentInstance> findAllAncestors(
			Collection<? extends Identifiable> componentInstances)
	throws DataBackendException;

	public List<ComponentInstance> findSiblings(final ComponentInstance ci)
	throws DataBackendException;

	/**
	 * Children in ordinal order. New children follow getLargestOrdinalByParent plus one; for
	 * example, a largest value of 3 gives the next child ordinal 4.
	 */
	public List<ComponentInstance> findChildrenOrderedByOrdinal(Identifiable componentInstance)
			throws DataBackendException;

	/**
	 * Direct children only. Shadow children are returned by findDirectChildrenIncludingShadows
	 * instead.
	 */
	public List<ComponentInstance> findDirectChildren(Collection<? extends Identifiable> componentInstances)
	throws DataBackendException;

	
	/**
	 * Find all children of the passed componentInstances, including shadow
	 * component instances.
	 * 
	 * @param parents
	 * 
	 * @return
	 * @throws DataBackendException
	 */
	public List<ComponentInstance> findDirectChildrenIncludingShadows(Collection<? extends Identifiable> parents)
	throws DataBackendException;
	
	/**
	 * Locate the largest ordinal relative to the parent object id.  This
	 * is similar to findDirectChildren().  Note that if the component has
	 * any children, then the largest ordinal value must be greater than
	 * zero.  But if zero is returned, the caller must not assume that the
	 * passed parent has no children.
	 * 
	 * If a componentInstance has only shadow children, this method will
	 * return zero, which means that a new componentInstance that is created 
	 * with the parent assigned to componentInstance will have an ordinal of 1.
	 * 
	 * @param parentObjectID
	 * @return maximum ordinal value within siblings, never negative
	 * @throws DataBackendException
	 */
	public int getLargestOrdinalByParent(com.ibm.portal.ObjectID parentObjectID)
	throws DataBackendException;

	/**
	 * Return a record after it has been instantiated with the specified 
	 * values.
	 * 
	 */
	public ComponentInstance create(PageInstance pageInstance,
			String componentDescriptor);
	
	/**
	 * Variant of create that also takes the parent component.
	 */
	public ComponentInstance create(PageInstance pageInstance,
			String componentDescriptor,
			ComponentInstance parent);

	/**
	 * Return true if a CI exists on some page that contains the specified
	 * PortletInstance whose Oid is specified.
	 * 
	 * @param portletInstanceOID the ObjectID of the PortletInstance
	 * @return boolean true if the portletInstance is used in the vp
	 */
	public boolean existsByPortletInstanceOID(com.ibm.portal.ObjectID portletInstanceOID)
			throws DataBackendException;


	/**
	 * Find all OIDs of component instances that are related to any of the specified
	 * page instances.
	 */
	public List<com.ibm.portal.ObjectID> getOIDsByPageOIDs(
			Collection<? extends Identifiable> pageObjectIDs)
			throws DataBackendException;
}
