/*
 * Wraps one stored page action association record as a page communication association, reading its
 * object ID and page ID from the record when it is built. The portlet window ID is either passed
 * in or looked up through PortletWindowHelper from the record's portlet instance ID. The
 * communication target is passed in, or null for the public constructor. Localized text is
 * delegated to the record, equality and hashing use the record's ObjectID, and the dump reader
 * writes the four cached values for debug output.
 */
package com.ibm.wps.propertybroker.globalendpoint;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.portletmodel.propertybroker.PageCommunicationAssociation;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.portletmodel.helper.PortletWindowHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PageCommunicationAssociationImpl implements PageCommunicationAssociation, DebugParser,
        PBPageActionAssociationInstanceProvider {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Read once from the wrapped record in each constructor; getObjectID returns this cached
     * value, while equals and hashCode read the ID from the record again.
     */
    private final ObjectID iObjectID;

    private final ObjectID iPageID;

    private final CommunicationTarget iCommunicationTarget;

    private final ObjectID iPortletWindowId;

    private final PBPageActionAssociation iPBPageActionAssociation;

    /**
     * Used when the caller already knows the portlet window ID, so no backend lookup is done and
     * no DataBackendException is declared.
     */
    PageCommunicationAssociationImpl(PBPageActionAssociation pageActionAssociation, ObjectID portletWindowId,
            CommunicationTarget target) {
        iPBPageActionAssociation = pageActionAssociation;
        iObjectID = iPBPageActionAssociation.getObjectID();
        iPageID = iPBPageActionAssociation.getPageInstanceObjectID();
        iPortletWindowId = portletWindowId;
        iCommunicationTarget = target;
    }

    /**
     * Resolves the window ID from the record's portlet instance ID through PortletWindowHelper;
     * that lookup is why this constructor can throw DataBackendException.
     */
    PageCommunicationAssociationImpl(PBPageActionAssociation pageActionAssociation, CommunicationTarget target)
            throws DataBackendException {
        iPBPageActionAssociation = pageActionAssociation;
        iObjectID = iPBPageActionAssociation.getObjectID();
        iPageID = iPBPageActionAssociation.getPageInstanceObjectID();
        iPortletWindowId = PortletWindowHelper
                .getPortletWindowID(iPBPageActionAssociation.getPortletInstanceObjectID());
        iCommunicationTarget = target;
    }

    /**
     * Same lookup as the package-private constructor, but no target is given, so getTarget returns
     * null for instances built here.
     */
    public PageCommunicationAssociationImpl(PBPageActionAssociation pageActionAssociation) throws DataBackendException {
        iPBPageActionAssociation = pageActionAssociation;
        iObjectID = iPBPageActionAssociation.getObjectID();
        iPageID = iPBPageActionAssociation.getPageInstanceObjectID();
        iPortletWindowId = PortletWindowHelper
                .getPortletWindowID(iPBPageActionAssociation.getPortletInstanceObjectID());
        iCommunicationTarget = null;
    }

    public ObjectID getObjectID() {
        return iObjectID;
    }

    @Override
    public CommunicationTarget getTarget() {
        return iCommunicationTarget;
    }

    @Override
    public ObjectID getPageId() {
        return iPageID;
    }

    public ObjectID getPortletWindowId() {
        return iPortletWindowId;
    }

    public String getDescription(Locale locale) {
        return iPBPageActionAssociation.getDescription(locale);
    }

    /**
     * The cast assumes the record hands back a ListModel; any other type fails here with a
     * ClassCastException.
     */
    public ListModel getLocales() {
        return (ListModel) iPBPageActionAssociation.getLocales();
    }

    public String getTitle(Locale locale) {
        // pb stores no title, rather display the description!
        return iPBPageActionAssociation.getDescription(locale);
    }

    /**
     * Gets the wrapped PBPageActionAssociation instance.
     */
    @Override
    public PBPageActionAssociation getPBPageActionAssociationInstance() {
        return iPBPageActionAssociation;
    }

    /**
     * Returns the same record as getPBPageActionAssociationInstance, seen through its Resource
     * type.
     */
    public Resource getResource() {
        return iPBPageActionAssociation;
    }

    /**
     * Returns <code>true</code> iff <code>o</code> is also a
     * PageCommunicationAssociationImpl and the contained PageCAs have
     * an identical ObjectID.
     */
    @Override
    public boolean equals(Object o) {
        // Target and window ID are ignored, so two wrappers of the same record with different
        // targets are equal; a null argument fails instanceof and yields false.
        return o instanceof PageCommunicationAssociationImpl
                ? iPBPageActionAssociation.getObjectID().equals(
                        ((PageCommunicationAssociationImpl) o).iPBPageActionAssociation.getObjectID())
                : false;
    }

    @Override
    public int hashCode() {
        // Hashes the same ID that equals compares, so equal wrappers always share a hash code.
        return iPBPageActionAssociation.getObjectID().hashCode();
    }

    @Override
    public String toString() {
        return Helper.toString(this);
    }

    public XMLReader getDumpReader(Map map) {
        // The anonymous parser reads all four values through the public getters, so a subclass
        // override of a getter changes what is dumped.
        return new DebugParserBase(this, map) {
            public void dump(Object destObj) throws SAXException, IOException {
                dumpObject("ObjectID", getObjectID());
                dumpObject("PageID", getPageId());
                dumpObject("CommunicationTarget", getTarget());
                dumpObject("PortletWindowId", getPortletWindowId());
            }
        };
    }

}
