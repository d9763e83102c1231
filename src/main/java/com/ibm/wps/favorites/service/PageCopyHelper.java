package com.ibm.wps.favorites.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.favorites.ProtoFavorite;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

/**
 * Copies a page as a favorite for the user of a request: the page itself (titles, markups,
 * parameters, flags) as a private node of that user under a given parent, then its layout, each
 * portlet control with a copy of its portlet entity. The mappings from the original layout nodes
 * and entities to their copies are recorded in the proto-favorite.
 */
final class PageCopyHelper {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PageCopyHelper.class);

    private final RunData rd;

    private final PageInstanceHome pages = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class);

    private final ComponentInstanceHome components = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class);

    private final PortletInstanceHome entities = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class);

    PageCopyHelper(RunData rd) {
        this.rd = rd;
    }

    /**
     * The node of the user's content model with the given ID; null when the user sees no such
     * node, unless it is required.
     */
    ContentNode locateContentNode(ObjectID id, boolean required) throws Exception {
        ContentNode node = (ContentNode) ModelUtil.from(rd.getRequest()).getContentModel().getLocator().findByID(id);
        if (node == null && required) {
            throw new WpsException(FavoritesMessages.NODE_NOT_FOUND_1, new Object[] { id });
        }
        return node;
    }

    /** A copy of the page without its layout, under the parent, with the unique name. */
    ObjectID copyPageShallow(ContentPage page, String uniqueName, ContentNode parent) throws Exception {
        PageInstance original = (PageInstance) pages.find(page.getObjectID());
        PageInstance copy = pages.create(original.getType());
        copy.setContentParentObjectID(parent.getObjectID());
        copy.setActive(original.isActive());
        copy.setAllPortletsAllowed(original.allPortletsAllowed());
        for (Enumeration e = original.getLocales(); e.hasMoreElements();) {
            Locale locale = (Locale) e.nextElement();
            copy.addLocale(locale, original.getTitle(locale), original.getDescription(locale));
        }
        for (Enumeration e = original.getMarkups(); e.hasMoreElements();) {
            String markup = (String) e.nextElement();
            copy.addMarkup(markup, original.getURL(markup));
            copy.setDisplayOption(markup, original.getDisplayOption(markup));
        }
        for (Enumeration e = original.getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            copy.setParameter(name, original.getParameterValue(name));
        }
        copy.store();
        ObjectID favorite = copy.getObjectID();
        IdentificationMgr.getIdentification().setUniqueName(favorite, uniqueName);
        ObjectID user = rd.getUser().getObjectID();
        NodeConfig nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig(true);
        nodeConfig.setResourceID(favorite);
        AccessControlConfig.addResource(ACManager.getAccessControl().createPrincipal(user), favorite, parent.getObjectID(), uniqueName, nodeConfig, user);
        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, "copyPageShallow", "copied " + page.getObjectID() + " to " + favorite);
        }
        return favorite;
    }

    /** Copies the layout of the page into the favorite, recording the mappings in the proto-favorite. */
    void copyPageLayout(ContentPage page, ObjectID favorite, ProtoFavorite protoFavorite) throws Exception {
        PageInstance copy = (PageInstance) pages.find(favorite);
        for (Iterator it = components.findByPageInstance((PageInstance) pages.find(page.getObjectID())).iterator(); it.hasNext();) {
            ComponentInstance root = (ComponentInstance) it.next();
            if (root.getParentObjectID() == null) {
                copyComponent(root, copy, null, protoFavorite);
            }
        }
    }

    private void copyComponent(ComponentInstance original, PageInstance page, ComponentInstance parent, ProtoFavorite protoFavorite) throws Exception {
        ComponentInstance copy = parent == null ? components.create(page, original.getComponentDescriptor())
            : components.create(page, original.getComponentDescriptor(), parent);
        copy.setOrdinal(original.getOrdinal());
        copy.setOrientation(original.getOrientation());
        copy.setActive(original.isActive());
        copy.setWidth(original.getWidth());
        copy.setDeletable(original.isDeletable());
        copy.setModifiable(original.isModifiable());
        copy.setSkinObjectID(original.getSkinObjectID());
        for (Enumeration e = original.getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            copy.setParameter(name, original.getParameterValue(name));
        }
        for (Iterator it = original.getMarkups().iterator(); it.hasNext();) {
            copy.addMarkup((String) it.next());
        }
        ObjectID entity = original.getPortletInstanceObjectID();
        if (entity != null) {
            PortletInstance copiedEntity = entities.duplicate((PortletInstance) entities.find(entity));
            copiedEntity.store();
            copy.setPortletInstance(copiedEntity);
            // the favorite's entity is looked up by the original entity and by the original window (the control)
            protoFavorite.setEntityMapping(entity, copiedEntity.getObjectID());
            protoFavorite.setEntityMapping(original.getObjectID(), copiedEntity.getObjectID());
            RequestStateHelper.storeRequestState(rd.getRequest(), original.getObjectID(), copiedEntity.getObjectID());
        }
        copy.store();
        protoFavorite.setMapping(original.getObjectID(), copy.getObjectID());
        for (Iterator it = components.findChildren(original).iterator(); it.hasNext();) {
            copyComponent((ComponentInstance) it.next(), page, copy, protoFavorite);
        }
    }
}
