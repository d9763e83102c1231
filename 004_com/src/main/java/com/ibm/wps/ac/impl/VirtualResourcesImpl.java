/*
 * Serves the access-control virtual resources in two ways: a fixed list of their object IDs and
 * lookups between internal names and object IDs. The list is chosen in the constructor from the
 * portal set plus the optional WPCP, WCS and LWP sets, and it never reads the datastore. The
 * lookups are filled lazily. The first name or ID lookup that finds its map null runs
 * loadVirtualResources, which reads every protected resource of the virtual type and builds both
 * maps together. The list and the maps therefore come from different sources and need not hold the
 * same IDs.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VirtualResourcesImpl implements VirtualResources {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Base set, always included in oidList and always first; it holds 12 IDs, and the WPCP set
     * below holds 15.
     */
    static final ObjectID[] PORTAL_OIDS = {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WEB_MODULES,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_USER_GROUPS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_USERS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_URL_MAPPING_CONTEXTS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_XML_ACCESS, ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL_SETTINGS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_EVENT_HANDLERS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTLET_APPLICATIONS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_MARKUPS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES };
    static final ObjectID[] WPCP_OIDS = {
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_PRESENTATION_TEMPLATES,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_CONTRIBUTION_TEMPLATES,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_SERVERS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_RESOURCES,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_SYNDICATED_CONTENT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_SITE_IMPORT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_FILE_IMPORT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_EDITIONS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_APPROVE_REQUEST,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_APPROVE_CONTENT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_PROJECTS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_PROJECT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_TASKS,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_WPCP_PUBLISH};
    /**
     * The WCS set holds one ID and the LWP set holds 15, so a fully enabled instance lists 12 + 15
     * + 1 + 15 = 43 IDs.
     */
    static final ObjectID[] WCS_OIDS = {ObjectIDConstants.AC_VIRTUAL_RESOURCE_WCS_CATALOG};
    static final ObjectID[] LWP_OIDS = {ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_MY_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_TEAM_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_MEET_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_NCS_LEARN_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_MAILBOX_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_CALENDAR_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_ADDRESSBOOK_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_DISCUSSION_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_DOCLIBRARY_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_BC_WORKLIST_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_IC_CREDSTORE_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_IC_SEARCHINDEX_ROOT,
            ObjectIDConstants.AC_VIRTUAL_RESOURCE_LWP_IC_TMPLCATALOG_ROOT};

    /**
     * Built once in the constructor and read-only afterwards; every VirtualResourceList iterates
     * this same instance.
     */
    private List oidList = null; // cached list of OIDs

    // Map name->oid cache of virtual resources
    private Map NAME_TO_OID = null;

    /**
     * Inverse of NAME_TO_OID, built in the same load; both stay null until the first successful
     * loadVirtualResources.
     */
    private Map OID_TO_NAME = null;

    private boolean isWPCPActive = false;

    private boolean isWCSActive = false;

    private boolean isLWPActive = false;

    /**
     * Create a new instance of VirtualResourcesImpl.
     * Virtual root resources are cached; the cache is loaded from the database on first access.
     * 
     * @param useWPCP
     *            flag: indicates whether WPCP specific virtual resources shall be included
     * @param useWCS
     *            flag: indicates whether WCS specific virtual resources shall be included
     * @param useLWP
     *            flag: indicates whether LWP specific virtual resources shall be included
     */
    public VirtualResourcesImpl(boolean useWPCP, boolean useWCS, boolean useLWP) {
        isWPCPActive = useWPCP;
        isWCSActive = useWCS;
        isLWPActive = useLWP;
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list, on which the
        // addAll calls below would throw UnsupportedOperationException.
        oidList = new ArrayList(Arrays.asList(PORTAL_OIDS));
        // Sets are appended in the order portal, WPCP, WCS, LWP; for example, useWPCP alone gives
        // the 12 portal IDs followed by the 15 WPCP IDs, 27 in all.
        if (useWPCP)
            oidList.addAll(Arrays.asList(WPCP_OIDS));
        if (useWCS)
            oidList.addAll(Arrays.asList(WCS_OIDS));
        if (useLWP)
            oidList.addAll(Arrays.asList(LWP_OIDS));
        // Wrapping makes any change through an iterator obtained from getVirtualResourceOIDs throw
        // UnsupportedOperationException.
        oidList = Collections.unmodifiableList(oidList);
    }

    private static Map NAME_OID_MAP = new HashMap(128);

    /*
     * @see com.ibm.wps.services.ac.VirtualResources#getVirtualResourceOID(com.ibm.wps.services.ac.VirtualResources.Key)
     */
    public ObjectID getVirtualResourceOID(Key key) {
        // Answered by the key itself, with no datastore access and no use of the cached maps.
        return key.getObjectID();
    }

    /*
     * @see com.ibm.wps.services.ac.VirtualResources#getVirtualResourceInternalName(com.ibm.portal.ObjectID)
     */
    public String getVirtualResourceInternalName(ObjectID virtualResourceID) throws AuthorizationDataException {
        if (OID_TO_NAME == null) {
            loadVirtualResources();
        }
        // Returns null for an ID that no virtual resource in the datastore carries.
        return (String) OID_TO_NAME.get(virtualResourceID);
    }

    /*
     * @see com.ibm.wps.services.ac.VirtualResources#getVirtualResourceOID(java.lang.String)
     */
    public ObjectID getVirtualResourceOID(String internalName) throws AuthorizationDataException {
        if (NAME_TO_OID == null) {
            loadVirtualResources();
        }
        // Returns null for an unknown name; names are looked up exactly as stored.
        return (ObjectID) NAME_TO_OID.get(internalName);
    }

    /*
     * @see com.ibm.wps.services.ac.VirtualResources#getVirtualResourceOIDs()
     */
    public ListModel getVirtualResourceOIDs() {
        // A new wrapper is returned on each call, but all wrappers share oidList, so they always
        // yield the same sequence.
        return new VirtualResourceList();
    }

    private class VirtualResourceList implements ListModel {
        public Iterator iterator() {
            return oidList.iterator();
        }
    }

    /*
     * Load virtual resources
     */
    private synchronized void loadVirtualResources() throws AuthorizationDataException {
        ProtectedResource[] resources;
        try {
            // Reads every protected resource of the virtual type in one call; this is the only
            // datastore access in the class.
            resources = ProtectedResource.findAllByResourceType(ResourceType.VIRTUAL);
        } catch (DataBackendException exc) {
            // The backend failure is kept as the cause; the maps stay untouched, so a later lookup
            // retries the load.
            throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1,
                    new Object[] { ResourceType.VIRTUAL }, exc);
        }
        // Capacity of three times the count keeps the default 0.75 load factor from forcing a
        // resize. For example, 40 resources give a requested capacity of 120, which HashMap rounds
        // up to 128 and which holds 96 entries before it grows.
        Map oid_to_name = new HashMap(resources.length * 3);
        Map name_to_oid = new HashMap(resources.length * 3);

        // When two resources share a name or an external ID, the later one in the array overwrites
        // the earlier entry in that map.
        for (int i = 0; i < resources.length; i++) {
            oid_to_name.put(resources[i].getExternalOID(), resources[i].getName());
            name_to_oid.put(resources[i].getName(), resources[i].getExternalOID());
        }

        // The maps are filled as locals and assigned only here, so an exception during the read
        // leaves both fields null.
        NAME_TO_OID = name_to_oid;
        OID_TO_NAME = oid_to_name;
    }

}
