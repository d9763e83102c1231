package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.LinkDO;
import com.ibm.wps.datastore.core.LinkPersister;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;

/**
 * This class represents a link between a page instance and a portlet descriptor
 * and persists it in the data store.
 * Both the page instance and the portlet descriptor must already be stored.
 */
public class LinkPageInstanceToPortletDescriptor {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //
    //    Wrapping and Conversion Code
    //

    /**
     *  Converts the <CODE>LinkDO</CODE> object into a <CODE>LinkPageInstanceToPortletDescriptor</CODE> object.
     *
     *@param  aLinkDO               DO-Variant which shall be converted.
     *@return                            Converted object.
     */
    private static LinkPageInstanceToPortletDescriptor convertFind(LinkDO aLinkDO) {

        // Returns null when no link exists for the given pair.
        if (aLinkDO == null)
            return null;
        else // we have one => create the object
            return new LinkPageInstanceToPortletDescriptor(aLinkDO);
    }

    /**
     *  Converts the <CODE>List</CODE> of <CODE>LinkDO</CODE> objects into an
     *  array of <CODE>LinkPageInstanceToPortletDescriptor</CODE> objects.
     *
     *@param  aList  List of DO-Variants which shall be converted.
     *@return        <CODE>LinkPageInstanceToPortletDescriptor[]</CODE>.
     */
    private static LinkPageInstanceToPortletDescriptor[] convertFindAll(List aList) {
        LinkPageInstanceToPortletDescriptor[] result;
        // A null or empty list yields a zero-length array, never null.
        if (aList == null || aList.size() == 0) {
            result = new LinkPageInstanceToPortletDescriptor[0];
            return result;
        } else {
            result = new LinkPageInstanceToPortletDescriptor[aList.size()];
            int i = 0;
            for (Iterator it = aList.iterator(); it.hasNext(); )
                result[i++] = new LinkPageInstanceToPortletDescriptor((LinkDO) it.next());
        }
        return result;
    }

    //
    // LinkPageInstanceToPortletDescriptor specific methods
    //

    /**
     * Find a specified link of a page instance to a portlet descriptor.
     * @param aPageInstance            The given page instance.
     * @param aPortletDescriptor           The given portlet descriptor.
     *@return                            The found link.
     */
    public static LinkPageInstanceToPortletDescriptor find(PageInstance aPageInstance, PortletDescriptor aPortletDescriptor)
        throws DataBackendException {
        // Both ends must already be stored, because only stored objects have the ObjectIDs the
        // lookup needs.
        BackendObject.checkIsStored(aPageInstance);
        BackendObject.checkIsStored(aPortletDescriptor);

        // use the OIDs out of the backend objects
        LinkDO aDO = PERSISTER.find((ObjectID) aPageInstance.getObjectID(), (ObjectID) aPortletDescriptor.getObjectID());

        return convertFind(aDO);
    }

    /**
     * Finds all links between page instances and portlet descriptors.
     *@return                            An array containing all links.
     */
    public static LinkPageInstanceToPortletDescriptor[] findAll() throws DataBackendException {
        return convertFindAll(PERSISTER.findAll());
    }

    /**
     * Finds all links of the specified page instances to portlet descriptors.
     * @param aPages                        An array of the given page instances.
     *@return                            All links of the given pages.
     */
    public static LinkPageInstanceToPortletDescriptor[] findAllByPageInstances(PageInstance[] aPages)
        throws DataBackendException {
        if (aPages == null) {
            throw new IllegalArgumentException("PageInstances must not be null!");
        }
        ObjectID[] oIDs = new ObjectID[aPages.length];

        // Every page is checked before any query runs, so one unstored page aborts the whole call.
        for (int i = 0; i < aPages.length; i++) {
            //check if the page instance is stored
            BackendObject.checkIsStored(aPages[i]);

            oIDs[i] = (ObjectID) aPages[i].getObjectID();
        }
        // The first reference is the page column, PAGE_INST_OID, as configured in PERSISTER.
        return convertFindAll(PERSISTER.findAllByFirstReference(oIDs));
    }

    /**
     * Finds all links of a given page instance to portlet descriptors.
     * @param  aPage                 The given page instance.
     * @return  A list of links.
     */
    public static LinkPageInstanceToPortletDescriptor[] findAllByPageInstance(PageInstance aPage) throws DataBackendException {
        // A null page goes into the array as it is and is then handled by checkIsStored.
        return findAllByPageInstances(new PageInstance[] { aPage });
    }

    /**
     * Finds all links of the specified portlet descriptors.
     * @param aPortletDescriptors                        An array of the given portlet descriptors.
     * @return A list of links.
     */
    public static LinkPageInstanceToPortletDescriptor[] findAllByPortletDescriptors(PortletDescriptor[] aPortletDescriptors)
        throws DataBackendException {
        if (aPortletDescriptors == null) {
            throw new IllegalArgumentException("PortletDescriptors must not be null!");
        }

        ObjectID[] oIDs = new ObjectID[aPortletDescriptors.length];

        for (int i = 0; i < aPortletDescriptors.length; i++) {
            BackendObject.checkIsStored(aPortletDescriptors[i]);

            oIDs[i] = (ObjectID) aPortletDescriptors[i].getObjectID();
        }

        // The second reference is the portlet descriptor column, PORT_DESC_OID.
        return convertFindAll(PERSISTER.findAllBySecondReference(oIDs));
    }

    /**
     * Finds all links of the specified portlet descriptor.
     * @param aPortletDescriptor             The given portlet descriptor.
     * @return A list of links.
     */
    public static LinkPageInstanceToPortletDescriptor[] findAllByPortletDescriptor(PortletDescriptor aPortletDescriptor)
        throws DataBackendException {
        return findAllByPortletDescriptors(new PortletDescriptor[] { aPortletDescriptor });
    }

    /**
     * Deletes the link from a page instance to a portlet descriptor.
     *
     * @param aPageInstance            The given page instance.
     * @param aPortletDescriptor           The given portlet descriptor.
     */
    public static void delete(PageInstance aPageInstance, PortletDescriptor aPortletDescriptor) throws DataBackendException {
        //check if the objects are persistent and then use their objectIDs out of the backend objects
        BackendObject.checkIsStored(aPageInstance);
        BackendObject.checkIsStored(aPortletDescriptor);

        // Deletes by the pair of ObjectIDs, which identifies the link row.
        delete(aPageInstance.getObjectID(), aPortletDescriptor.getObjectID());
    }

    /**
     * Deletes the link from a page instance ID to a portlet descriptor ID.
     *
     * @param aPageInstanceOID            The given page instance ObjectID.
     * @param aPortletDescriptorOID           The given portlet descriptor ObjectID.
     */
    public static void delete(com.ibm.portal.ObjectID aPageInstanceOID, com.ibm.portal.ObjectID aPortletDescriptorOID)
        throws DataBackendException {
        // ObjectIDs of the wrong resource type can not lead to a proper result
        BackendObject.checkResourceType(aPageInstanceOID, ResourceType.CONTENT_NODE);
        // The expected types match the resource types given to PERSISTER for the two columns.
        BackendObject.checkResourceType(aPortletDescriptorOID, ResourceType.PORTLET_DEFINITION);

        PERSISTER.delete((ObjectID) aPageInstanceOID, (ObjectID) aPortletDescriptorOID);
    }

    //
    //    Public Instance Methods
    //

    /**
     * Deletes this link from the backend.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        // Deletes by the two ObjectIDs held in the data object, through the same path as the
        // static delete.
        delete(getPageInstanceObjectID(), getPortletDescriptorObjectID());
    }

    /**
     * Stores this link in the backend.
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        // The two ObjectIDs were set from stored objects in the public constructor, or loaded from
        // the data store.
        PERSISTER.store(iLinkDO);
    }

    /**
     *  Creates a new LinkPageInstanceToPortletDescriptor object.
     *
     * @param aPageInstance the stored page instance
     * @param aPortletDescriptor the stored portlet descriptor
     */
    public LinkPageInstanceToPortletDescriptor(PageInstance aPageInstance, PortletDescriptor aPortletDescriptor) {
        // Runs setDO first, so iLinkDO exists before the ObjectIDs are written into it.
        this(new LinkDO());

        // If either object is not stored, this throws and the new link is discarded before any
        // ObjectID is set.
        BackendObject.checkIsStored(aPageInstance);
        BackendObject.checkIsStored(aPortletDescriptor);

        // use the OIDs out of the backend objects

        iLinkDO.firstObjectID = (ObjectID) aPageInstance.getObjectID();
        iLinkDO.secondObjectID = (ObjectID) aPortletDescriptor.getObjectID();
    }

    //
    // Protected Constructors
    //

    /**
     *  Creates a new LinkPageInstanceToPortletDescriptor object.
     *
     * @param aLinkDO the given link object
     */
    protected LinkPageInstanceToPortletDescriptor(LinkDO aLinkDO) {
        setDO(aLinkDO);
    }
    //
    // Protected Instance Methods
    //

    /**
     *  Sets a new link object reference.
     *  Any previously set reference will be overridden.
     *
     * @param aLinkDO new link object
     */
    protected void setDO(LinkDO aLinkDO) {
        // Both constructors pass through here, so iLinkDO is never null on a constructed instance.
        if (aLinkDO == null) {
            throw new IllegalArgumentException("The LinkDO must not be null!");
        }
        iLinkDO = aLinkDO;
    }

    /**
     * Return object id of page instance.
     * @return The object id.
     */
    public com.ibm.portal.ObjectID getPageInstanceObjectID() {
        // The first ObjectID in the link holds the page instance end.
        return iLinkDO.firstObjectID;
    }

    /**
     * Return object id of portlet descriptor.
     * @return The object id.
     */
    public com.ibm.portal.ObjectID getPortletDescriptorObjectID() {
        // The second ObjectID in the link holds the portlet descriptor end.
        return iLinkDO.secondObjectID;
    }

    /**
     * Returns string representation.
     */
    public String toString() {
        return iLinkDO.toString();
    }

    /**
     * Two wrappers are equal when their data objects are equal, whether or not they are the same
     * instance.
     */
    public boolean equals(Object that) {
        if (!(that instanceof LinkPageInstanceToPortletDescriptor)) {
            return false;
        } else
            return DataObject.equal(this.iLinkDO, ((LinkPageInstanceToPortletDescriptor) that).iLinkDO);
    }

    /**
     * Delegates to the data object, just as equals compares the data objects.
     */
    public int hashCode() {
        return this.iLinkDO.hashCode();
    }

    //    Private Instance Fields
    //
    /**
     * The link object to be wrapped */
    private LinkDO iLinkDO;

    // Constants

    private static final LinkPersister PERSISTER =
        new LinkPersister(
            "LNK_PAGE_PORT",
            ResourceType.CONTENT_NODE,
            "PAGE_INST_OID",
            ResourceType.PORTLET_DEFINITION,
            "PORT_DESC_OID");

}
