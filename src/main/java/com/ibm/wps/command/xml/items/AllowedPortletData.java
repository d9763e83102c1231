/*
 * Represents one portlet that may be placed on a page during XML configuration processing.
 * Instances come from direct construction, from parsing allowed-portlet child elements, or from
 * loading the datastore links between the page instance and portlet descriptors. export writes the
 * entry back as an allowed-portlet element. update applies the entry's "update" value to the
 * datastore by creating or deleting the page-to-portlet link. The portlet sits in a
 * ReferenceHolder, and export, getKey and update all throw when that holder or its referenced
 * value is null.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.command.xml.factory.PortletItemFactory;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Class that reperesents an allowed-portlet in the configuration data.
 * 
 */
class AllowedPortletData extends AbstractUpdatableData {

    /**
     * Logger
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(AllowedPortletData.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    CompositionItem page = null;

    /**
     * Wrapping the portlet in a ReferenceHolder lets an entry exist before its portlet is
     * resolved; later steps check getReferenceValue before using it.
     */
    ReferenceHolder portletRef = null;

    /**
     * Constructor to create a new allowed portlet.
     */
    AllowedPortletData(PortletItem portlet, CompositionItem page) {
        // This constructor leaves the inherited update field untouched; only the element
        // constructor reads it from XML.
        this.portletRef = new ReferenceHolder(portlet);
        this.page = page;
    }

    /**
     * Constructor used to initialize the <code>allowedPortletData</code> from the
     * XML-elements <code>allowed-portlet</code>.
     */
    private AllowedPortletData(Element ele, CompositionItem page) throws XmlFormatException {
        this.page = page;

        // Per DOM, a missing attribute yields an empty string rather than null, so an element
        // without "update" reaches update() with "" and is rejected there as an invalid value.
        update = ele.getAttribute("update");
        // Resolves the portlet named by the "portlet" attribute through PortletItemFactory, with
        // the page passed as context.
        PortletItem portlet = (PortletItem) AbstractConfigItem.getAttributeOIDReference(ele, "portlet", PortletItemFactory.INSTANCE, page);
        this.portletRef = new ReferenceHolder(portlet);
    }

    /**
     * Parses the XML-elements <code>allowed-portlet</code> and initializes the appropriate
     * field in the object.
     */
    static AllowedPortletData[] initAllowedPortletData(Element el, CompositionItem page) throws XmlFormatException {
        // The result array holds one entry per returned element, in list order. An element with no
        // such children gives an empty array.
        List allowedPortlets = XmlUtils.getChildrenByTagName(el, "allowed-portlet");
        int l = allowedPortlets.size();
        AllowedPortletData[] result = new AllowedPortletData[l];
        for (int i = 0; i < l; i++) {
            Element portlets = (Element) allowedPortlets.get(i);
            result[i] = new AllowedPortletData(portlets, page);
        }
        return result;
    }

    /**
     * Loads the all the allowed portlet on the page.
     *
     * @param page  the current page.
     * @return an array containing the all the allowed portlet on the page; empty
     *         if no portlet was found.
     */
    static AllowedPortletData[] loadAllowedPortletData(CompositionItem page) throws XmlCommandException, DataBackendException {
        // Each stored link for this page instance becomes one entry. resolveReference maps the
        // link's portlet descriptor ObjectID to a PortletItem within page.configData.
        LinkPageInstanceToPortletDescriptorHome li = (LinkPageInstanceToPortletDescriptorHome) ResourceHomeFactory.getResourceHome(LinkPageInstanceToPortletDescriptorHome.class,null);
        LinkPageInstanceToPortletDescriptor[] links = li.findByPageInstance(page.myPageInstance).toArray(new LinkPageInstanceToPortletDescriptor[0]);
        AllowedPortletData[] result = new AllowedPortletData[links.length];
        for (int i = 0; i < links.length; i++) {
            ObjectID portletID = links[i].getPortletDescriptorObjectID();
            PortletItem portlet = PortletItem.resolveReference(page.configData,portletID,page);
            result[i] = new AllowedPortletData(portlet, page);
        }
        return result;
    }

    /**
     * Creates an XML-element that describes this <code>allowedPortlet</code>.
     *
     * @return XML-element that describes this <code>allowedPortlet</code>.
     */

    Element export() throws XmlCommandException {
        // An unresolved reference has no OID to write, so export fails fast instead of emitting an
        // incomplete element.
        if (portletRef == null || portletRef.getReferenceValue() == null) {
            throw new IllegalStateException("Exporting unresolved allowed-portlet in " + page);
        }
        // The element is created by configData.outputDocument, which is the document that export
        // output belongs to.
        Element export = page.configData.outputDocument.createElement("allowed-portlet");
        export.setAttribute("portlet", portletRef.getOIDReference());
        // The inherited helper adds the export action attribute to the element.
        setExportAction(export);
        return export;
    }

    void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException {
        // Both the page and its stored page instance, as well as the portlet's descriptor, must
        // exist before any datastore change is attempted.
        if ((page == null) || (page.myPageInstance == null)) {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "content-node" }, page, null);
        }
        if (portletRef == null || portletRef.getReferenceValue() == null || ((PortletItem) portletRef.getReferenceValue()).myPortletDescriptor == null) {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "portlet" }, page, null);
        }

        try {
            // "set" is idempotent: when find returns an existing link it is left alone. Only a
            // null result causes create and store, so applying the same set twice leaves exactly
            // one link.
            if (update.equals("set")) {
                LinkPageInstanceToPortletDescriptorHome lihOld = (LinkPageInstanceToPortletDescriptorHome) ResourceHomeFactory.getResourceHome(LinkPageInstanceToPortletDescriptorHome.class,null);
                LinkPageInstanceToPortletDescriptor link = lihOld.find(page.myPageInstance, ((PortletItem) portletRef.getReferenceValue()).myPortletDescriptor);

                if (link == null) {
                    LinkPageInstanceToPortletDescriptorHome lihOld2 = (LinkPageInstanceToPortletDescriptorHome) ResourceHomeFactory.getResourceHome(LinkPageInstanceToPortletDescriptorHome.class,null);
                    link = lihOld2.create(page.myPageInstance, ((PortletItem) portletRef.getReferenceValue()).myPortletDescriptor);
                    link.store();
                }
            } else if (update.equals("remove")) {
                // "remove" deletes the link for the page-instance/descriptor pair. Any other
                // value, including "", raises INVALID_VALUE_FOR_ATTR_2 carrying the value and the
                // attribute name.
                LinkPageInstanceToPortletDescriptorHome lihRemove = (LinkPageInstanceToPortletDescriptorHome) ResourceHomeFactory.getResourceHome(LinkPageInstanceToPortletDescriptorHome.class,null);
                lihRemove.delete(page.myPageInstance, ((PortletItem) portletRef.getReferenceValue()).myPortletDescriptor);
            } else {
                throw new XmlCommandException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[] { update, "update" }, page, null);
            }
        } catch (DataBackendException e) {
            throw e;
        } catch (ConcurrentModificationException e) {
            throw e;
        }
    }

    /**
     * Return a String representation of this <code>allowedPortlet</code>.
     *
     * @return string representation of this <code>allowedPortlet</code>.
     */
    public String toString() {
        return "[ allowedPortlet " + portletRef.toString() + " ]";
    }

    void clearAllData() {
    }

    /**
     * Return the unique identifier for this <code>allowedPortlet</code>.
     *
     * @return unique identifier for this <code>allowedPortlet</code>.
     */
    Object getKey() {
        // The key is the portlet's objectID, so two entries naming the same portlet share a key.
        // Unresolved entries therefore cannot be keyed at all.
        if (portletRef == null || portletRef.getReferenceValue() == null) {
            throw new IllegalStateException("Unresolved allowed-portlet in " + page);
        }
        return portletRef.getReferenceValue().objectID;
    }

    /**
     * Compares this <code>allowedPortlet</code> with the specified old data.
     *
     * @param oldData  the data to be compared.
     * @param exportOldAsRemove  passed on to the superclass comparison.
     * @throws XmlFormatException if the comparison fails.
     * @return true if the data differs, false otherwise.
     */
    boolean diff(AbstractData oldData, boolean exportOldAsRemove) throws XmlFormatException {
        // The tracing calls are guarded, so arguments are only formatted when logging at that
        // level is enabled.
        if ( logger.isLogging( 112 ) ) {
            logger.entry( 112, "diff(AbstractData, boolean)", (Object)oldData, (Object)Boolean.toString( exportOldAsRemove ) );
        }
        boolean changed = false;
        // Whether anything changed is decided entirely by the superclass comparison. Only when it
        // reports a change are references checked before returning.
        if (super.diff(oldData, exportOldAsRemove)) {
            changed = true;
        }
        if(changed){
        	checkUnresolvedReferences();
        }
        if ( logger.isLogging( 112 ) ) {
            logger.exit( 112, "diff(AbstractData, boolean)", Boolean.toString( changed ) );
        }
        return changed;
    }
    
    
    /**
     * Does nothing when portletRef is null; otherwise it delegates the check to the holder.
     */
    protected void checkUnresolvedReferences(){
    	if (portletRef != null) {
    		portletRef.checkUnresolvedReference();
    	}
    }
}
