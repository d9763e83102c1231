/*
 * Routes invalidation events to per-model invalidators and tells callers which models a changed
 * object affects. Three maps drive it. The first two, filled in the constructor, map a resource
 * type to the model types it affects and an object class to a static model class. The third caches
 * invalidator instances. invalidate(model, event) finds or creates the invalidator for the model's
 * runtime class and delegates to it, throwing if none fits. invalidate(event) maps the event's
 * source class to a static invalidator and only logs when none exists. Invalidators are created
 * lazily and reused for later calls with the same key.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.mappingurl.MappingURLNode;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.serverinfomodel.ServerInfoModel;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.impl.EventHandlerModel;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ModelInvalidator {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Maps a ResourceType to a MappingsList of ModelType values. It is filled once in the
     * constructor and only read afterwards.
     */
    private Map iMappings = new HashMap(10);
    /**
     * Maps the class of a changed object, such as Skin, to the model class that selects its static
     * invalidator, such as SkinList.
     */
    private Map iStaticMappings = new HashMap(10);
    /**
     * Invalidator cache shared by both lookups. getStaticInvalidator keys it by the model class
     * from iStaticMappings and getInvalidator by the model's runtime class; each casts what it
     * finds to the interface it returns.
     */
    private Map iModelInvalidatorInterfaces = new HashMap(10);

    /**
     * Named list of the model types affected by a resource type.
     */
    static class MappingsList implements ListModel {
        private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
        private List iList;
        private String string;

        /**
         * Copies the array's elements, in order, into a new list, so later changes to the array do
         * not reach it. A null array throws NullPointerException.
         */
        public MappingsList(String string, ModelType[] list) {
            this.string = string;
            iList = new ArrayList(list.length);
            for (int i = 0; i < list.length; i++) {
                iList.add(list[i]);
            }
        }

        public String toString() {
            return string;
        }

        public Iterator iterator() {
            return iList.iterator();
        }
    }

    /**
     * Some resource types fan out to several models. A MARKUP change affects both the MARKUP and
     * CLIENT models, and a NAVIGATION_NODE change affects both NAVIGATION and COMPOSITION.
     */
    public ModelInvalidator() {
        iMappings.put(ResourceType.CLIENT, new MappingsList("client mapping", new ModelType[] { ModelType.CLIENT }));
        iMappings
                .put(ResourceType.MARKUP, new MappingsList("markup mapping", new ModelType[] { ModelType.MARKUP,	ModelType.CLIENT }));
        iMappings.put(ResourceType.SKIN, new MappingsList("skin mapping", new ModelType[] { ModelType.SKIN }));
        iMappings.put(ResourceType.THEME, new MappingsList("theme mapping", new ModelType[] { ModelType.THEME }));
        iMappings.put(ResourceType.CONTENT_NODE, new MappingsList("content mapping", new ModelType[] {
                ModelType.CONTENT, ModelType.VIRTUAL_MODEL }));
        iMappings.put(ResourceType.NAVIGATION_NODE, new MappingsList("navigation mapping", new ModelType[] {
                ModelType.NAVIGATION, ModelType.COMPOSITION }));
        iMappings.put(ResourceType.EVENT_HANDLER, new MappingsList("event mapping",
                new ModelType[] { ModelType.EVENTHANDLER }));
        iMappings.put(ResourceType.VIRTUAL_PORTAL_DEFINITION, new MappingsList("virtual portal mapping",
                new ModelType[] { ModelType.VIRTUAL_PORTAL }));
        iMappings.put(ResourceType.SERVER_INFO, new MappingsList("server info mapping",
                new ModelType[] { ModelType.SERVER_INFO }));
        // The fallback list covers ten model types but leaves out CONTENT, URLMAPPING and
        // VIRTUAL_MODEL.
        iMappings.put(ResourceType.UNSPECIFIED, new MappingsList("default mapping", new ModelType[] {
                ModelType.CLIENT, ModelType.MARKUP, ModelType.THEME, ModelType.SKIN, ModelType.COMPOSITION,
                ModelType.NAVIGATION, ModelType.NAVIGATIONSELECTION, ModelType.VIRTUAL_PORTAL,
                ModelType.EVENTHANDLER, ModelType.SERVER_INFO }));
        iMappings.put(ResourceType.TRANSFORMATION_ENTITY, new MappingsList("transformation entity mapping",
                new ModelType[] { ModelType.CONTENT }));
        // URL_MAPPING and URL_MAPPING_CONTEXT share one list instance, so both resource types
        // yield the same model set.
        MappingsList mappingURLList = new MappingsList("URL mappings mapping",
                new ModelType[] { ModelType.URLMAPPING });
        iMappings.put(ResourceType.URL_MAPPING, mappingURLList);
        iMappings.put(ResourceType.URL_MAPPING_CONTEXT, mappingURLList);

        // static mappings
        iStaticMappings.put(Client.class, ClientList.class);
        iStaticMappings.put(Markup.class, MarkupList.class);
        iStaticMappings.put(Theme.class, ThemeList.class);
        iStaticMappings.put(Skin.class, SkinList.class);
        iStaticMappings.put(LayoutNode.class, CompositionModel.class);
        iStaticMappings.put(ContentNode.class, ContentModel.class);
        iStaticMappings.put(NavigationNode.class, NavigationModel.class);
        iStaticMappings.put(MappingURLNode.class, MappingURLTreeModel.class);
        iStaticMappings.put(VirtualPortal.class, VirtualPortalList.class);
        iStaticMappings.put(ServerInfo.class, ServerInfoModel.class);
    }

    /**
     * A resource type with no entry falls back to the UNSPECIFIED list, so the result is never
     * null. For example, a resource type not put above yields the ten-model default list. A null
     * oid throws NullPointerException.
     */
    public ListModel getModelsOfInterest(ObjectID oid) {
        ListModel mapping = (ListModel) iMappings.get(oid.getResourceType());
        if (mapping == null) {
            return (ListModel) iMappings.get(ResourceType.UNSPECIFIED);
        } else
            return mapping;
    }

    /**
     * Resolves in two steps: object class to model class through iStaticMappings, then model class
     * to a cached or new invalidator. For example, Skin.class maps to SkinList.class, so the first
     * call creates a SkinModelInvalidator and stores it under SkinList.class, and later calls
     * return that same instance.
     */
    public StaticInvalidatorInterface getStaticInvalidator(Class objectClass) {
        // HashMap lookup on the exact class, so a subclass of a mapped object class is not found
        // and the method returns null.
        Class modelClazz = (Class) iStaticMappings.get(objectClass);
        if (modelClazz == null)
            return null;
        StaticInvalidatorInterface iface = (StaticInvalidatorInterface) iModelInvalidatorInterfaces
                .get(modelClazz);
        if (iface == null) {
            if (modelClazz == ClientList.class)
                iface = new ClientModelInvalidator();
            if (modelClazz == MarkupList.class)
                iface = new MarkupModelInvalidator();
            if (modelClazz == ThemeList.class)
                iface = new ThemeModelInvalidator();
            if (modelClazz == SkinList.class)
                iface = new SkinModelInvalidator();
            if (modelClazz == CompositionModel.class)
                iface = new CompositionModelInvalidator();
            if (modelClazz == ContentModel.class)
                iface = new ContentModelInvalidator();
            if (modelClazz == NavigationModel.class)
                iface = new NavigationModelInvalidator();
            if (modelClazz == VirtualPortalList.class)
                iface = new VirtualPortalModelInvalidator();
            if (modelClazz == MappingURLTreeModel.class)
                iface = new MappingURLModelInvalidator();
            if (modelClazz == ServerInfoModel.class)
                iface = new ServerInfoModelInvalidator();
            iModelInvalidatorInterfaces.put(modelClazz, iface);
        }
        return iface;
    }

    /**
     * The checks run in order without else, so when a model matches several types, the last
     * matching check decides. For example, a model that is both a NavigationSelectionModel and a
     * NavigationModel gets a NavigationModelInvalidator. The result is cached by the model's
     * runtime class, so all instances of that class share one invalidator. A null model throws
     * NullPointerException.
     */
    public ModelInvalidatorInterface getInvalidator(Object model) {
        if (logger.isLogging(112))
            logger.text(112, "getInvalidator()", "getting Invalidator for model " + model);
        ModelInvalidatorInterface iface = null;
        Class myClass = model.getClass();
        iface = (ModelInvalidatorInterface) iModelInvalidatorInterfaces.get(myClass);
        if (iface == null) {
            if (model instanceof ClientList)
                iface = new ClientModelInvalidator();
            if (model instanceof MarkupList)
                iface = new MarkupModelInvalidator();
            if (model instanceof ThemeList)
                iface = new ThemeModelInvalidator();
            if (model instanceof SkinList)
                iface = new SkinModelInvalidator();
            if (model instanceof VirtualPortalList)
                iface = new VirtualPortalModelInvalidator();
            if (model instanceof CompositionModel)
                iface = new CompositionModelInvalidator();
            if (model instanceof RuntimeContentModel)
                iface = new ContentModelInvalidator();
            if (model instanceof NavigationSelectionModel)
                iface = new SelectionModelInvalidator();
            if (model instanceof NavigationModel)
                iface = new NavigationModelInvalidator();
            if (model instanceof EventHandlerModel)
                iface = new EventHandlerModelInvalidator();
            if (model instanceof MappingURLTreeModel)
                iface = new MappingURLModelInvalidator();
            if (model instanceof VirtualResourceTreeModel)
                iface = new VirtualResourceInvalidator();
            if (model instanceof ServerInfoModel)
                iface = new ServerInfoModelInvalidator();
            // A null result is stored as well. get returns null for it just as for a missing key,
            // so an unsupported class repeats the checks and the error log on every call.
            iModelInvalidatorInterfaces.put(myClass, iface);
            if (iface == null && logger.isLogging(110))
                logger.text(110, "ModelInvalidator.getInvalidator", "Internal error: unsupported model "
                        + model.getClass().getName());
        }
        return iface;
    }

    private final static Logger logger = LogManager.getLogManager().getLogger(ModelInvalidator.class);

    // methods
    public void invalidate(Object model, InvalidationEvent event) throws ModelInvalidationException {
        // A model with no invalidator fails here with INVEXC_0 rather than being ignored, unlike
        // the static path below.
        ModelInvalidatorInterface iface = getInvalidator(model);
        if (iface == null) {
            throw new ModelInvalidationException(ModelMessages.INVEXC_0);
        } else {
            if (logger.isLogging(112))
                logger.text(112, "ModelInvalidator.invalidate", "--> model=" + model + ",type="
                        + event.getInvalidationType() + ",oid=" + ObjectIDUtils.dump(event.getOid()));
            iface.invalidate(model, event);
        }
    }

    public void invalidate(InvalidationEvent event) throws ModelInvalidationException {
        // When no static invalidator exists, for example for a source class outside
        // iStaticMappings, the event is only logged and no exception is thrown.
        StaticInvalidatorInterface iface = getStaticInvalidator(event.getSourceClass());
        if (iface == null) {
            if (logger.isLogging(112))
                logger.text(112, "ModelInvalidator.invalidate", "--> model=<static>,type="
                        + event.getInvalidationType() + ",oid=" + ObjectIDUtils.dump(event.getOid()));
        } else
            iface.invalidate(event);
    }

    public String toString() {
        return "ModelInvalidator";
    }
}
