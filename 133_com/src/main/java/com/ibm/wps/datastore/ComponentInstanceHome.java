/*
 * Declares constants, lookups and factories for ComponentInstance nodes. Nodes can be looked up by
 * portlet instance, by page instance, by ancestors, or by position relative to one node as its
 * siblings or children. The create overloads take a page instance and a component descriptor name,
 * with or without a parent, or take nothing. They declare no DataBackendException, unlike every
 * query here.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface ComponentInstanceHome extends ResourceHome {
    Character HORIZONTAL = new Character('H');
    Character VERTICAL = new Character('V');

    /**
     * LOD_N_ENTRIES equals the number of indexes before it, 0 to 3, so it can size an array
     * indexed by them.
     */
    int LOD_TITLE = 0;
    int LOD_SHORTTITLE = 1;
    int LOD_DESCRIPTION = 2;
    int LOD_KEYWORDS = 3;
    int LOD_N_ENTRIES = 4;

    String CD_IMAGE = "Image";
    String CD_LAYERED_CONTAINER = "LayeredContainer";
    String CD_UNLAYERED_CONTAINER = "UnlayeredContainer";    
    String CD_CONTROL = "Control";
    String CD_LAYOUT_CONTAINER = "LayoutContainer";

    List findByPortletInstance(PortletInstance portletInstance)
        throws DataBackendException;
    List findOIDsByPortletInstanceOIDs(Collection portletInstanceObjectIDs)
        throws DataBackendException;
    List findByPageInstance(PageInstance pageInstance)
        throws DataBackendException;

    List findByAncestors(Collection componentInstances)
        throws DataBackendException;
    List findAllAncestors(Collection componentInstances)
        throws DataBackendException;

    List findSiblings(ComponentInstance componentInstance)
        throws DataBackendException;
    List findChildren(ComponentInstance componentInstance)
        throws DataBackendException;

    ComponentInstance create(PageInstance pageInstance, String componentDescriptorUniqueName);
    ComponentInstance create(PageInstance pageInstance,
        String componentDescriptorUniqueName, ComponentInstance parent);
    ComponentInstance create();

    boolean existsByPortletInstanceOID(ObjectID portletInstanceObjectID)
        throws DataBackendException;

    List getOIDsByPageOIDs(Collection pageObjectIDs)
        throws DataBackendException;
}
