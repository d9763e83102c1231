package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * IMPLEMENTATION CLASS for {@link
 * LinkPageInstanceToPortletDescriptor} and {@link LinkThemeDescriptorToSkinDescriptor}.
 */
public class LinkImpl extends ResourceImpl implements LinkPageInstanceToPortletDescriptor, LinkThemeDescriptorToSkinDescriptor {


    ////////////////////////////////////////////////////////////////////////////
    // ATTRIBUTES
    ////////////////////////////////////////////////////////////////////////////
    /** The first object id, not necessarily a content node. */
    private ObjectID firstObjectID = null;

    /** The second object id, not necessarily a portlet definition. */
    private ObjectID secondObjectID = null;


    ////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Construct a link based on a given persister.
     */
    LinkImpl(LinkPersister persister) {
        // One class serves both link kinds. The persister supplies the table and the resource
        // types of both ends.
        super(persister);
    }

    ////////////////////////////////////////////////////////////////////////////
    // INTERNAL INTERFACE
    ////////////////////////////////////////////////////////////////////////////

    /** package protected getter */
    ObjectID getFirstObjectID() {
        return firstObjectID;
    }

    /** package protected getter */
    ObjectID getSecondObjectID() {
        return secondObjectID;
    }

    /** package protected setter, used by link home. */
    void setFirstObjectID(ObjectID firstObjectID) {
        // A null ID is rejected, so after the home has set it, the link always has both ends.
        if (firstObjectID == null) {
            throw new IllegalArgumentException("ObjectID must not be null.");
        }
        this.firstObjectID = firstObjectID;
    }

    /** package protected setter, used by link home. */
    void setSecondObjectID(ObjectID secondObjectID) {
        if (secondObjectID == null) {
            throw new IllegalArgumentException("ObjectID must not be null.");
        }
        this.secondObjectID = secondObjectID;
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Public API
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @see com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor#getPageInstanceObjectID()
     */
    public ObjectID getPageInstanceObjectID() {
        // The same field backs both link kinds. It holds the page instance for page-portlet links
        // and the theme descriptor for theme-skin links.
        return firstObjectID;
    }


    /**
     * @see com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor#getPortletDescriptorObjectID()
     */
    public ObjectID getPortletDescriptorObjectID() {
        // This is the same field as getSkinDescriptorObjectID, read under the page-portlet
        // interpretation.
        return secondObjectID;
    }

    /**
     * @see LinkThemeDescriptorToSkinDescriptor#getThemeDescriptorObjectID()
     */
    /** The data store keeps no drafts: a link is its published version, in no project. */
    public boolean isPublishedVersion() {
        return true;
    }

    public ObjectID getProjectID() {
        return null;
    }

    public ObjectID getThemeDescriptorObjectID() {
        return this.firstObjectID;
    }

    /**
     * @see LinkThemeDescriptorToSkinDescriptor#getSkinDescriptorObjectID()
     */
    public ObjectID getSkinDescriptorObjectID() {
        return this.secondObjectID;
    }

    /**
     * Deletes this link as a theme to skin link.
     */
    public void delete()
        throws DataBackendException, ConcurrentModificationException {
        ((LinkThemeDescriptorToSkinDescriptorHome) ResourceHomeFactory.getResourceHome(LinkThemeDescriptorToSkinDescriptorHome.class, null)).delete(this.getThemeDescriptorObjectID(), this.getSkinDescriptorObjectID());
    }


    ////////////////////////////////////////////////////////////////////////////
    // String output
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Appends the object IDs of this link to the buffer.
     */
    public void toStringBuffer(StringBuffer buffer) {
        // Each line is tab-indented and ended by newLine to match the surrounding resource output.
        buffer.append("\tfirst OID: ");
        printOID(firstObjectID, buffer);
        newLine(buffer);
        buffer.append("\tsecond OID: ");
        printOID(secondObjectID, buffer);
        newLine(buffer);
    }


    ////////////////////////////////////////////////////////////////////////////
    // Object Overrides
    ////////////////////////////////////////////////////////////////////////////
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // instanceof also rejects null. The link kind is not compared, so two links with equal IDs
        // are equal whichever kind they represent.
        if (!(obj instanceof LinkImpl)) {
            return false;
        }

        LinkImpl other = (LinkImpl) obj;
        return equal(firstObjectID, other.firstObjectID) && equal(secondObjectID, other.secondObjectID);
    }


    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // XOR is symmetric, so swapping the first and second IDs gives the same hash. equals still
        // tells such links apart, which keeps the contract.
        return hashValue(firstObjectID) ^ hashValue(secondObjectID);
    }

}
