/*
 * Resolves portlet windows from navigation node IDs. The component instance home finds the
 * instance, and its composition ID names the content page. The page is located in the content
 * model, and the page's layout model locates the same ID. If that layout node is a control, the
 * portlet model supplies its window. A missing step, or a DataBackendException or ModelException,
 * yields null instead of an exception. Unique names are deserialized to IDs and fed to the same
 * lookup. getContentPageID reads the composition ID back from windows that expose their internal
 * window.
 */
package com.ibm.wps.pe.portletmodel.admin.impl;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.admin.PortletWindowList;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.internal.ComponentInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

/**
 * Locator for PortletWindows that resolves windows through the ComponentInstance home
 * and uses the LayoutModel of the passed ContentModel as delegate
 * 
 */
public class PortletWindowListOnContentModel implements PortletWindowList<PortletWindow>, Locator<PortletWindow> {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(PortletWindowListOnContentModel.class);

    private final PortletModel portletModel;
    private final ContentModel<ContentNode> contentModel;
    private final ComponentInstanceInternalHome componentInstanceHome;

    public PortletWindowListOnContentModel(ComponentInstanceInternalHome componentInstanceHome, PortletModel portletModel, ContentModel<ContentNode> contentModel) {
        this.componentInstanceHome = componentInstanceHome;
        this.portletModel = portletModel;
        this.contentModel = contentModel;
    }

    /**
     * Only navigation node IDs are looked up; any other object type returns null. The objectID
     * must not be null, since its string form and type are read.
     */
    public PortletWindow findByID(ObjectID objectID) {
        boolean isTracing = LOGGER.isLogging(112);
        if( isTracing ) LOGGER.entry(112, "findByID()", objectID.toString());//$NON-NLS-1$
        PortletWindow result = null;
        try {
            if (ObjectTypeConstants.NAVIGATION_NODE.getType().equals(objectID.getObjectType())) {
                ComponentInstance componentInstance = this.componentInstanceHome.find(objectID);

                if (componentInstance != null) {
                    // The composition ID of the component instance is used as the ID of the
                    // content page that holds the window.
                    ObjectID contentPageID = componentInstance.getCompositionObjectID();

                    ContentNode contentNode = this.contentModel.getLocator().findByID(contentPageID);

                    if (contentNode != null) {
                        // The node found for the composition ID is cast to ContentPage. The catch
                        // blocks below cover only DataBackendException and ModelException.
                        ContentPage contentPage = (ContentPage) contentNode;
                        LayoutNode layoutNode = 
                            this.contentModel.getLayoutModel(contentPage).getLocator().findByID(objectID);
                        // A layout node that is not a control, such as a container, or no node at
                        // all, leaves the result null.
                        if (layoutNode instanceof LayoutControl) {
                            result = portletModel.getPortletWindow((LayoutControl) layoutNode);
                        }
                    }
                }
            }
        } catch (DataBackendException e) {
            if( LOGGER.isLogging(100) ) LOGGER.text(100, "findByID()", "Exception occurred", e);
        } catch (ModelException e) {
            if( LOGGER.isLogging(100) ) LOGGER.text(100, "findByID()", "Exception occurred", e);
        }

        if( isTracing ) LOGGER.exit(112, "findByID()", result);//$NON-NLS-1$
        return result;
    }

    /**
     * Windows that do not implement InternalPortletWindowProvider give null; the others report the
     * composition ID of their internal window.
     */
    public ObjectID getContentPageID(PortletWindow portletWindow) throws ModelException {
        boolean isTracing = LOGGER.isLogging(112);
        if( isTracing ) LOGGER.entry(112, "getContentPageID", new Object[] { portletWindow });
        ObjectID result = null;
        if (portletWindow instanceof InternalPortletWindowProvider) {
            result = ((InternalPortletWindowProvider)portletWindow).getInternalPortletWindow().getCompositionId();
        }
        if( isTracing ) LOGGER.exit(112, "getContentPageID", result);
        return result;
    }
   
    public PortletWindow findByUniqueName(String uniqueName) {
        try {
            // The string is deserialized as a serialized object ID, not resolved as a registered
            // unique name as PortletListImpl does. A null result or a SerializationException gives
            // null.
            ObjectID objectID = IdentificationMgr.getIdentification().deserialize(uniqueName);
            return (objectID != null) ? this.findByID(objectID) : null;
        } catch (SerializationException e) {
            if( LOGGER.isLogging(100) ) LOGGER.text(100, "findByUniqueName()", "Exception occurred", e);
            return null;
        }
    }
    
    /**
     * Returns this instance, so the list and its locator share the same home, portlet model and
     * content model.
     */
    public Locator<PortletWindow> getLocator() {
        return this;
    }
}
