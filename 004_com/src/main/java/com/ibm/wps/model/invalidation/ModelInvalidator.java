package com.ibm.wps.model.invalidation;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationSelectionModel;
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

/**
 * Dispatches invalidation events to the model specific invalidators.
 */
public class ModelInvalidator
{
    
    /** Copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
        + "(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Model types of interest, keyed by resource type.
     */
    private Map iMappings = new HashMap(10);

    /**
     * Static model classes, keyed by node class.
     */
    private Map iStaticMappings = new HashMap(10);

    /**
     * Cached invalidators, keyed by model class.
     */
    private Map iModelInvalidatorInterfaces = new HashMap(10);

    private static final Logger logger =
            LogManager.getLogManager().getLogger(ModelInvalidator.class);

    /**
     * Default constructor.
     */
    public ModelInvalidator()
    {
        // Each resource type maps to the model types that an event on that resource type can
        // affect; one type may feed several models.
        iMappings.put(ResourceType.CLIENT, new MappingsList("client mapping",
                new ModelType[] { ModelType.CLIENT }));
        iMappings.put(ResourceType.MARKUP, new MappingsList("markup mapping",
                new ModelType[] { ModelType.MARKUP }));
        iMappings.put(ResourceType.SKIN, new MappingsList("skin mapping",
                new ModelType[] { ModelType.SKIN }));
        iMappings.put(ResourceType.THEME, new MappingsList("theme mapping",
                new ModelType[] { ModelType.THEME }));
        // Content node changes affect both the content model and the virtual model.
        iMappings.put(ResourceType.CONTENT_NODE, new MappingsList("content mapping", new ModelType[] {
                ModelType.CONTENT, ModelType.VIRTUAL_MODEL }));
        // Navigation node changes affect both the navigation model and the composition model.
        iMappings.put(ResourceType.NAVIGATION_NODE, new MappingsList("navigation mapping", new ModelType[] {
                ModelType.NAVIGATION, ModelType.COMPOSITION }));
        iMappings.put(ResourceType.EVENT_HANDLER, new MappingsList("event mapping",
                new ModelType[] { ModelType.EVENTHANDLER }));
        // default value.
        iMappings.put(ResourceType.UNSPECIFIED, new MappingsList("default mapping", new ModelType[] {
                ModelType.CLIENT, ModelType.MARKUP, ModelType.THEME, ModelType.SKIN, ModelType.COMPOSITION,
                ModelType.NAVIGATION, ModelType.NAVIGATIONSELECTION, ModelType.EVENTHANDLER }));

        // Maps node class to static model class. Lookups use the exact class, so an event whose
        // source class is only an implementation of one of these types finds no entry.
        iStaticMappings.put(com.ibm.portal.admin.Client.class, com.ibm.portal.admin.ClientList.class);
        iStaticMappings.put(com.ibm.portal.admin.Markup.class, com.ibm.portal.admin.MarkupList.class);
        iStaticMappings.put(com.ibm.portal.admin.Theme.class, com.ibm.portal.admin.ThemeList.class);
        iStaticMappings.put(com.ibm.portal.admin.Skin.class, com.ibm.portal.admin.SkinList.class);
        iStaticMappings.put(com.ibm.portal.content.CompositionNode.class, com.ibm.portal.content.CompositionModel.class);
        iStaticMappings.put(com.ibm.portal.content.ContentNode.class, com.ibm.portal.content.ContentModel.class);
        iStaticMappings.put(com.ibm.portal.navigation.NavigationNode.class, com.ibm.portal.navigation.NavigationModel.class);
    }

    /**
     * Gets all models of interest, based on the ObjectID.
     * 
     * @param oid
     *            ObjectID.
     * @return the model types of interest.
     */
    public ListModel getModelsOfInterest(ObjectID oid)
    {
        // Resource types without their own entry fall back to the UNSPECIFIED list, which leaves
        // out CONTENT and VIRTUAL_MODEL. The same list instances are returned on every call. The
        // oid must not be null.
        ListModel list = (ListModel) iMappings.get(oid.getResourceType());
        if (list == null)
            return (ListModel) iMappings.get(ResourceType.UNSPECIFIED);
        return list;
    }

    /**
     * Gets the invalidator for a static model by the class of its nodes.
     * 
     * @param aClass
     *            class to check.
     * @return the required StaticInvalidatorInterface, or null if none.
     */
    public StaticInvalidatorInterface getStaticInvalidator(Class aClass)
    {
        // Exact class match; any class not listed in the constructor yields null.
        Class cls = (Class) iStaticMappings.get(aClass);
        if (cls == null)
            return null;
        // Shares its cache with getInvalidator. Here the keys are the mapped static model classes;
        // there they are the concrete classes of model instances. Every mapped class has a branch
        // below, so a non-null invalidator is always stored.
        StaticInvalidatorInterface siif = (StaticInvalidatorInterface) iModelInvalidatorInterfaces.get(cls);
        if (siif == null)
        {
            if (cls == com.ibm.portal.admin.ClientList.class)
                siif = new ClientModelInvalidator();
            if (cls == com.ibm.portal.admin.MarkupList.class)
                siif = new MarkupModelInvalidator();
            if (cls == com.ibm.portal.admin.ThemeList.class)
                siif = new ThemeModelInvalidator();
            if (cls == com.ibm.portal.admin.SkinList.class)
                siif = new SkinModelInvalidator();
            if (cls == com.ibm.portal.content.CompositionModel.class)
                siif = new CompositionModelInvalidator();
            if (cls == com.ibm.portal.content.ContentModel.class)
                siif = new ContentModelInvalidator();
            if (cls == com.ibm.portal.navigation.NavigationModel.class)
                siif = new NavigationModelInvalidator();
            iModelInvalidatorInterfaces.put(cls, siif);
        }
        return siif;
    }

    /**
     * Gets the invalidator of a model instance. The invalidator is chosen by
     * the interfaces the model implements and cached by the model's class.
     * 
     * @param model
     *            model to check.
     * @return the required ModelInvalidatorInterface, or null if the model is
     *         not supported.
     */
    public ModelInvalidatorInterface getInvalidator(Object model)
    {
        // Cached per concrete class, so the instanceof checks run only once for each supported
        // class.
        Class cls = model.getClass();
        ModelInvalidatorInterface miif = (ModelInvalidatorInterface) iModelInvalidatorInterfaces.get(cls);

        if (miif == null)
        {
            // The checks are not exclusive, and the last match wins. A model implementing both
            // NavigationSelectionModel and NavigationModel gets a NavigationModelInvalidator, and
            // VirtualResourceTreeModel overrides all others. Reordering changes which invalidator
            // is chosen.
            if (model instanceof com.ibm.portal.admin.ClientList)
                miif = new ClientModelInvalidator();
            if (model instanceof com.ibm.portal.admin.MarkupList)
                miif = new MarkupModelInvalidator();
            if (model instanceof com.ibm.portal.admin.ThemeList)
                miif = new ThemeModelInvalidator();
            if (model instanceof com.ibm.portal.admin.SkinList)
                miif = new SkinModelInvalidator();
            if (model instanceof com.ibm.portal.content.CompositionModel)
                miif = new CompositionModelInvalidator();
            if (model instanceof com.ibm.portal.content.ContentModel)
                miif = new ContentModelInvalidator();
            if (model instanceof NavigationSelectionModel)
                miif = new SelectionModelInvalidator();
            if (model instanceof NavigationModel)
                miif = new NavigationModelInvalidator();
            if (model instanceof EventHandlerModel)
                miif = new EventHandlerModelInvalidator();
            if (model instanceof MappingURLTreeModel)
                miif = new MappingURLModelInvalidator();
            if (model instanceof VirtualResourceTreeModel)
                miif = new VirtualResourceInvalidator();

            iModelInvalidatorInterfaces.put(cls, miif); // caching.
            // A null result means the model class is unsupported; invalidate(Object,
            // InvalidationEvent) turns it into an exception.
            if (miif == null && logger.isLogging(110))
            {
                logger.text(110, "ModelInvalidator.getInvalidator",
                        "Internal error: unsupported model " + model.getClass().getName());
            }
        }
        return miif;
    }

    /**
     * Invalidates a model.
     * 
     * @param aModel
     *            Model to invalidate.
     * @param aEvt
     *            Event to trigger invalidation.
     * @throws ModelInvalidationException
     *             if no invalidator supports the model, or the invalidator
     *             fails.
     */
    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // first find out how to handle this model in a role-specific way.
        ModelInvalidatorInterface invalidator = this.getInvalidator(aModel);

        // now call invalidate.
        if (invalidator == null)
        {
            // Unsupported models fail here with an exception, unlike static events without an
            // invalidator, which are only traced.
            throw new ModelInvalidationException(ModelMessages.INVEXC_0);
        }
        if (logger.isLogging(112))
        {
            logger.text(112, "ModelInvalidator.invalidate", "--> model=" + aModel
                    + ",type=" + aEvt.getInvalidationType() + ",oid=" + ObjectIDUtils.dump(aEvt.getOid()));
        }
        // The chosen invalidator decides whether, and how much of, the model is invalidated.
        invalidator.invalidate(aModel, aEvt);
    }

    /**
     * Invalidates a static model.
     * 
     * @param aEvt
     *            Event to trigger invalidation.
     * @throws ModelInvalidationException
     *             unable to invalidate the model, see nested exception.
     */
    public void invalidate(InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // first find out how to handle this static model in a role-specific
        // way.
        StaticInvalidatorInterface invalidator = this.getStaticInvalidator(aEvt.getSourceClass());

        // now call invalidate.
        if (invalidator == null)
        {
            // With no static model for the event's source class, the event is only traced and
            // otherwise dropped, without an exception.
            if (logger.isLogging(112))
            {
                logger.text(112, "ModelInvalidator.invalidate", "--> model=<static>" + ",type="
                        + aEvt.getInvalidationType() + ",oid=" + ObjectIDUtils.dump(aEvt.getOid()));
            }
        }
        else
            invalidator.invalidate(aEvt);

    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return "ModelInvalidator";
    }

    /**
     * Named list of model types.
     */
    static class MappingsList implements ListModel
    {
        /** Copyright notice. */
        private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
            + "(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Corp.";

        /** Internal list. */
        private List iList;

        /** Internal string for toString. */
        private String string;

        /**
         * @param p_string
         *            String.
         * @param types
         *            ModelType[ ].
         */
        public MappingsList(String p_string, ModelType types[])
        {
            // Copies the types into a new list, so later changes to the array do not affect the
            // mapping; a null array throws.
            string = p_string;
            iList = new ArrayList(types.length);
            for (int n = 0; n < types.length; n++)
            {
                iList.add(types[n]);
            }

        }

        /**
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            return string;
        }

        /**
         * @see com.ibm.portal.ListModel#iterator()
         */
        public Iterator iterator()
        {
            // Iterates in the order the types were given to the constructor.
            return iList.iterator();
        }
    }

}
