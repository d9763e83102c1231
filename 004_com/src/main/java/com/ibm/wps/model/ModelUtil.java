/*
 * Gives each request shared access to portal list and tree models. One instance is cached under a
 * fixed request attribute. Each getter builds or reuses a model context and passes it, with the
 * current isolation mode, to the model factory obtained from the service manager. A context holds
 * the user, the client, one markup derived from the request, an object ID and metadata. An
 * externally set context is reused when the requested object ID matches its own; the null-ID
 * context is cached. Factory failures are rethrown as ModelUtilException carrying the type, mode
 * and context used.
 */
package com.ibm.wps.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TreeModel;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.DerivationModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.mappingurl.impl.GlobalModelWrapper;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.filters.VisibleNavigationFilter;
import com.ibm.wps.model.impl.MetaDataImpl;
import com.ibm.wps.model.impl.ModelContextForVirtualResources;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

public class ModelUtil
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM "
        + "Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
        + "IBM Corp.";

    //property name used to store a ModelUtil object in a request.
    private static final String ATTRIBUTE_MODEL_CONTEXT = "$$_ModelContext_$$";

    /**
     * Mode passed to every factory call. It starts as ISOLATED in the constructor and is
     * overwritten by each retrieval through from and by setIsolationMode, so the latest caller
     * decides the mode for everyone sharing the instance.
     */
    private com.ibm.wps.model.factory.IsolationMode iIsolationMode;
    private com.ibm.wps.model.factory.ModelFactory iFactory;
    private java.util.Locale iLocale;
    private java.util.Locale iDefaultLocale;
    /**
     * Context supplied through setModelContext, or the one created on demand by getModelContext.
     * While it is set, prepareContext reuses it for requests whose object ID matches its own.
     */
    private com.ibm.wps.model.factory.ModelContext iContext;
    /**
     * Context chosen by the most recent prepareContext call and handed to the factory.
     * getModelContext also returns it, and getFilteredNavigationModel reports it on failure.
     */
    private com.ibm.wps.model.factory.ModelContext iLastContext;
    private com.ibm.portal.puma.User iUser;

    private com.ibm.wps.engine.RunData iRunData;
    private com.ibm.portal.admin.Client iClient;
    /**
     * Single-element list holding an InternalMarkup built from the request data at construction;
     * every context this instance creates shares it.
     */
    private java.util.List iMarkups;
    /**
     * Lazily built context for a null object ID, shared by all root-level model requests made
     * through this instance.
     */
    private com.ibm.wps.model.factory.ModelContext nullOidContext = null;


    /**
     * Returns the instance stored in the request attribute, creating and storing one from the
     * request's RunData and locale on first use. Both branches set the mode to LIVE, so an
     * instance previously left ISOLATED is switched as well.
     */
    public static ModelUtil from(ServletRequest aRequest)
        throws com.ibm.portal.ModelException
    {
        ModelUtil util = (ModelUtil)aRequest.getAttribute(ATTRIBUTE_MODEL_CONTEXT);

        if (util == null)
        {
            com.ibm.wps.engine.RunData runData = com.ibm.wps.engine.RunData.from(aRequest);
            util = new ModelUtil(runData,runData.getLocale());
            // global retrieval internally means consequence free access.
            util.setIsolationMode(com.ibm.wps.model.factory.IsolationMode.LIVE);
            aRequest.setAttribute(ATTRIBUTE_MODEL_CONTEXT,util);
        }
        else
        {
            // global retrieval internally means consequence free access.
            util.setIsolationMode(com.ibm.wps.model.factory.IsolationMode.LIVE);
        }

        return util;
    }


    /**
     * A new instance keeps the ISOLATED mode set by the constructor. An instance already stored
     * under the attribute is reset to ISOLATED, which overrides a LIVE mode left by an earlier
     * servlet-request retrieval of that same instance.
     */
    public static ModelUtil from(PortletRequest aRequest)
        throws com.ibm.portal.ModelException
    {
        ModelUtil util = (ModelUtil)aRequest.getAttribute(ATTRIBUTE_MODEL_CONTEXT);

        if (util == null)
        {
            com.ibm.wps.engine.RunData runData = com.ibm.wps.engine.RunData.from(aRequest);
            util = new ModelUtil(runData,runData.getLocale());
            aRequest.setAttribute(ATTRIBUTE_MODEL_CONTEXT,util);
        }
        else
        {
            // retrievals via portlet request internally means isolated access.
            util.setIsolationMode(com.ibm.wps.model.factory.IsolationMode.ISOLATED);
        }

        return util;
    }


    /**
     * Builds a new ModelUtil object.
     * @param aRunData A RunData object.
     * @param aLocale The locale to use.
     */
    protected ModelUtil(RunData aRunData,Locale aLocale)
    {
        iLocale = aLocale;
        iRunData = aRunData;
        iDefaultLocale = null;
        iContext = null;
        iLastContext = null;
        // The service class is resolved by name only on the first construction and then kept in
        // the static modelFactoryServiceClass field for later instances.
        iFactory = ((ModelFactoryService)ServiceManager
            .getService((modelFactoryServiceClass==null?(modelFactoryServiceClass=classForName("com.ibm.wps.services.modelfactory.ModelFactoryService")):modelFactoryServiceClass),true))
                .getModelFactory();
        iClient = aRunData.getClient();
        // The markup values are copied from RunData here, so later changes to the request's markup
        // name, mime type, charset or locale are not reflected in contexts built by this instance.
        iMarkups = java.util.Collections.singletonList(new InternalMarkup(aRunData));
        iUser = aRunData.getUser();
        iIsolationMode = IsolationMode.ISOLATED;
    }

    /**
     * Convenience method for fetching the title of a localized item
     * based on the current request.
     * @param aItem The localized item.
     * @return The item's title.
     * @exception ModelException An error occurred while
     * retrieving the localized item.
     */
    public String getTitle(Localized aItem)
        throws com.ibm.portal.ModelException
    {
        // The locale is resolved by LocaleHelper from the request held by RunData, not from the
        // iLocale field.
        return LocaleHelper.getTitle(aItem,iRunData.getRequest());
    }

    /**
     * Convenience method for fetching the description of a localized item
     * based on the current request.
     * @param aItem The localized item.
     * @return The item's description.
     * @exception ModelException An error occurred while
     * retrieving the localized item.
     */
    public String getDescription(Localized aItem)
        throws com.ibm.portal.ModelException
    {
        return LocaleHelper.getDescription(aItem,iRunData.getRequest());
    }

    /**
     * Builds new objects on every call: a fresh metadata map exposes the RunData under the key
     * com.ibm.wps.engine.rundata. The user, client and markup list captured at construction are
     * shared by all contexts.
     */
    private ModelContext createContext(ObjectID oid)
    {
        com.ibm.portal.MetaData metaData = null;
        Map map = new HashMap();
        map.put("com.ibm.wps.engine.rundata",iRunData);
        metaData = new MetaDataImpl(map);

        return new ModelContextImpl(iUser,iClient,iMarkups,oid,metaData);
    }
    /***
     * Returns the cached context for a null oid, creating it on
     * first use; for any other oid a new context is created.
     */
    private ModelContext findOrCreateContext(ObjectID oid)
    {
        // Only the null ID is cached. A non-null ID gets a new context every time, even if the
        // same ID was requested before.
        if( null == oid )
        {
            if( null == nullOidContext )
            {
                nullOidContext = createContext(oid);
            }
            return nullOidContext;
        }
        else
        {
            return createContext(oid);
        }
    }
    /***
     * Prepares the context for a new model property set.
     */
    private void prepareContext(ObjectID oid)
    {
        // Example with an external context for ID A. Requesting A (same reference or equal) reuses
        // it. Requesting B builds a new context for B. Requesting null gives the cached root
        // context. If both IDs are null, the external context is used. Without an external
        // context, findOrCreateContext decides alone.
        if (iContext == null)
        {
            iLastContext = findOrCreateContext(oid);
        }
        else
        {
            // External context set, check for an oid change
            ObjectID currentCtxID = iContext.getContextObjectID();
            // Reference comparison comes first; it also catches the case where both IDs are null,
            // which lands in the final branch.
            if( oid != currentCtxID )
            {
                if( oid != null )
                {
                    if (!oid.equals(currentCtxID))
                    {
                        iLastContext = findOrCreateContext(oid);
                    }
                    else
                    {
                        // same id, the external context is used
                        iLastContext = iContext;
                    }
                }
                else
                {
                    // Since there is a current iContext, you won't create a
                    // new one if oid is null.
                    // Only root nodes may have a null oid, so use the appropriate
                    // root context.
                    iLastContext = findOrCreateContext(oid);
                }
            }
            else
            {
                iLastContext = iContext;
            }
        }
    }



    /**
     * Fetches a list model from the Model Factory.
     * @param aType The list type.
     * @return The list requested.
     */
    private ListModel getListModel(ModelType aType)
        throws ModelUtilException
    {
       // iFactory is assigned only in the constructor, so this fails only when the service handed
       // back no factory.
       if ( iFactory == null )
        {
            throw new IllegalStateException("ModelUtil.getList: "
                    + "Internal error. Model Factory has not been created yet.");
        }

        // Lists always use a null object ID, so they get the external context only when its own ID
        // is null, and otherwise the cached root context.
        prepareContext(null);

        try
        {
            return iFactory.getListModel(aType ,iIsolationMode, iLastContext);
        }
        catch ( ModelFactoryException e )
        {
            // Uses the list message code and records type, mode and chosen context, so the message
            // identifies which request failed.
            throw new ModelUtilException(
                    ModelMessages.UTILLIST_3,
                    aType,
                    iIsolationMode,
                    iLastContext,
                    e);
        }
    }


    /**
     * Fetches a tree model from the Model Factory.
     * @param aType The tree type.
     * @param oid The Object ID. May be null for root Nodes.
     * @return The tree requested.
     */
    private TreeModel getTreeModel(ModelType aType, ObjectID oid)
        throws ModelUtilException
    {
       if ( iFactory == null )
        {
            throw new IllegalStateException("ModelUtil.getTree: "
                    + "Internal error. Model Factory has not been created yet.");
        }

        // Must precede the factory call, because iLastContext, which it sets, is what the factory
        // receives.
        prepareContext(oid);

        try
        {
            return iFactory.getTreeModel(aType ,iIsolationMode, iLastContext);
        }
        catch ( ModelFactoryException e )
        {
            throw new ModelUtilException(
                    ModelMessages.UTILTREE_3,
                    aType,
                    iIsolationMode,
                    iLastContext,
                    e);
        }
    }


    public ClientList getClientList()
        throws com.ibm.portal.ModelException
    {
        return (ClientList) getListModel(ModelType.CLIENT);
    }

    public MarkupList getMarkupList()
        throws com.ibm.portal.ModelException
    {
        return (MarkupList) getListModel(ModelType.MARKUP);
    }

    public ThemeList getThemeList()
        throws com.ibm.portal.ModelException
    {
        return (ThemeList) getListModel(ModelType.THEME);
    }

    public SkinList getSkinList()
        throws com.ibm.portal.ModelException
    {
        return (SkinList) getListModel(ModelType.SKIN);
    }

    public LanguageList getLanguageList()
        throws com.ibm.portal.ModelException
    {
        return (LanguageList) getListModel(ModelType.LANGUAGE);
    }

    public SelectionModel getSelectionModel()
        throws com.ibm.portal.ModelException
    {
        // Both selection getters request the same NAVIGATIONSELECTION list; they differ only in
        // the cast applied to the result.
        return (SelectionModel) getListModel(ModelType.NAVIGATIONSELECTION);
    }

    public NavigationSelectionModel getNavigationSelectionModel()
        throws com.ibm.portal.ModelException
    {
        return (NavigationSelectionModel) getListModel(ModelType.NAVIGATIONSELECTION);
    }

    public CompositionModel getCompositionModel(ObjectID aOid)
        throws com.ibm.portal.ModelException
    {
        // Composition and derivation models are scoped to the given object ID, so a non-null ID
        // usually produces a new context.
        return (CompositionModel) getTreeModel(ModelType.COMPOSITION, aOid);
    }

    public DerivationModel getDerivationModel(ObjectID aOid)
        throws com.ibm.portal.ModelException
    {
        return (DerivationModel) getTreeModel(ModelType.DERIVATION, aOid);
    }

    public ContentModel getContentModel()
        throws com.ibm.portal.ModelException
    {
        return (ContentModel) getTreeModel(ModelType.CONTENT, null);
    }

    public VirtualResourceTreeModel getVirtualContentModel(ACPrincipal anACPrincipal, ActionSet anActionSet)
        throws com.ibm.portal.ModelException
    {
        // Bypasses prepareContext and leaves iLastContext unchanged. The context is built here
        // with a null object ID and metadata naming the virtual content subtype plus the given
        // principal and action set. That same context is reported if the factory fails.
        if ( iFactory == null )
        {
            throw new IllegalStateException("ModelUtil.getTree: "
                    + "Internal error. Model Factory has not been created yet.");
        }

        TreeModel result = null;
        MetaData metaData = null;
        Map map = new HashMap();
        map.put("subtype", "virtualContentModel");
        map.put("principal", anACPrincipal);
        map.put("actionset", anActionSet);

        ModelContext ctx = new  ModelContextForVirtualResources(iUser,
                iClient,
                iMarkups,
                null,
                new MetaDataImpl(map));

        try
        {
            result = iFactory.getTreeModel(ModelType.VIRTUAL_MODEL
                    ,iIsolationMode
                    ,ctx);
        }
        catch ( ModelFactoryException e )
        {
            throw new ModelUtilException(
                    ModelMessages.UTILTREE_3,
                    ModelType.VIRTUAL_MODEL,
                    iIsolationMode,
                    ctx,
                    e);
        }

        return (VirtualResourceTreeModel)result;
    }

    public NavigationModel getNavigationModel()
        throws com.ibm.portal.ModelException
    {
        return (NavigationModel) getTreeModel(ModelType.NAVIGATION, null);
    }

    public TreeModel getFilteredNavigationModel()
        throws com.ibm.portal.ModelException
    {
        if ( iFactory == null )
        {
            throw new IllegalStateException("ModelUtil.getFilteredNavigationModel: "
                    + "Internal error. Model Factory has not been created yet.");
        }

        TreeModel tm = null;

        try
        {
            // getNavigationModel runs first and sets iLastContext, which the catch below reports;
            // the factory then wraps that model with the visible-navigation filter.
            tm = iFactory.getFilteredTreeModel(getNavigationModel(), VisibleNavigationFilter.getFilter());
        }
        catch ( ModelFactoryException e )
        {
            throw new ModelUtilException(
                    ModelMessages.UTILTREE_3,
                    ModelType.NAVIGATION,
                    iIsolationMode,
                    iLastContext,
                    e);
        }

        return tm;
    }

    public TreeModel getURLMappingModel()
        throws com.ibm.portal.ModelException
    {
        return getTreeModel(ModelType.URLMAPPING, null);
    }

    public VirtualResourceTreeModel getVirtualURLMappingModel()
        throws com.ibm.portal.ModelException
    {
        // Returns a new wrapper on each call, independent of this instance's context, mode or
        // factory.
        return new GlobalModelWrapper();
    }

    /**
     * Precedence runs from the external context, to the context chosen by the last model request,
     * to a newly built root context. The last case stores the new context as iContext, so later
     * prepareContext calls treat it as an external context with a null ID.
     */
    public ModelContext getModelContext()
    {
        ModelContext ctx;

        if (iContext != null)
        {
            ctx = iContext;
        }
        else
        {
            if (iLastContext != null)
            {
                ctx = iLastContext;
            }
            else
            {
                ctx = createContext(null);
                iContext = ctx;
            }
        }

        return ctx;
    }


    /**
     * Null is rejected, so once an external context is set it can only be replaced, not cleared.
     */
    public void setModelContext(ModelContext aContext)
    {
        if (aContext == null)
        {
            throw new IllegalArgumentException("ModelUtil.setModelContext: "
                    + "Internal error. Model context must not be set null.");
        }

        iContext = aContext;
    }


    public void setIsolationMode(IsolationMode aMode)
    {
        if (aMode == null)
        {
            throw new IllegalArgumentException("ModelUtil.setIsolationMode: "
                    + "Internal error. Mode must not be set null.");
        }

        iIsolationMode = aMode;
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so the constructor needs no checked-exception handling.
     */
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }

    /**
     * Filled by the first constructor call and reused by every later instance.
     */
    static Class modelFactoryServiceClass = null;

    /**
     * Represents the request's own markup both as a Markup and as a one-element ListModel over
     * itself. Model-only operations are stubs: the dates are the epoch, getObjectID throws, and
     * both invalidate methods do nothing.
     */
    private static class InternalMarkup
        implements Markup, ListModel
    {
        private List iList ;
        private String iMarkup;
        private String iMimeType;
        private String iCharset;
        private List iLocales;


        public InternalMarkup(RunData aRunData)
        {
            iMarkup = aRunData.getMarkupName ();
            iMimeType = aRunData.getMimeType ();
            iCharset = aRunData.getCharSet ();
            iLocales = Collections.singletonList(aRunData.getLocale());
            // The list contains this object, so iterating the markup as a ListModel yields just
            // the markup itself.
            iList = Collections.singletonList(this);
        }

        /**
         * Equal only to another InternalMarkup whose markup name, mime type and charset match (two
         * nulls count as equal) and whose first and only locale is equal.
         */
        public boolean equals(Object o)
        {
            if (o instanceof InternalMarkup )
            {
                InternalMarkup other = (InternalMarkup) o;

                boolean result = (iMarkup==null?other.iMarkup==null:iMarkup.equals(other.iMarkup));

                if (result)
                {
                    result = (iMimeType==null?other.iMimeType==null:iMimeType.equals(other.iMimeType));

                    if (result)
                    {
                        result = (iCharset==null?other.iCharset==null:iCharset.equals(other.iCharset));

                        if (result)
                        {
                            return iLocales.get(0).equals(other.iLocales.get(0));
                        }
                        else
                        {
                            return false;
                        }

                    }
                    else
                    {
                        return false;
                    }
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }

        public String getMimeType()
        {
            return iMimeType;
        }

        public String getName()
        {
            return iMarkup;
        }

        /**
         * The charset is the same for every language and locale: the one taken from the request.
         */
        public String getCharset(Language aLanguage)
        throws com.ibm.portal.ModelException
        {
            return iCharset;
        }

        public String getCharset(Locale aLocale)
        throws com.ibm.portal.ModelException
        {
            return iCharset;
        }

        public boolean isActive()
        throws com.ibm.portal.ModelException
        {
            return true;
        }

        public String getDefaultCharset()
        throws com.ibm.portal.ModelException
        {
            return iCharset;
        }

        public ObjectID getObjectID ()
        {
            // This request-derived markup has no object ID; any caller asking for one gets an
            // IllegalArgumentException.
            throw new IllegalArgumentException ("Invalid usage of internal clients");
        }

        public Date getCreated ()
        {
            //Return the start of the epoch (01/01/1970, 00:00:00)
            return new Date (0);
        }

        public Date getLastModified ()
        {
            //Return the start of the epoch (01/01/1970, 00:00:00)
            return new Date (0);
        }

        public java.util.Iterator iterator()
            throws com.ibm.portal.ModelException
        {
            return iList.iterator();
        }

        /**
         * Title and description both return the markup name whatever the locale.
         */
        public String getTitle(Locale aLocale)
        {
            return iMarkup;
        }

        public String getDescription(Locale aLocale)
        {
            return iMarkup;
        }

        public ListModel getLocales()
        {
            // Each call wraps the single-locale list in a new anonymous ListModel.
            return new ListModel()
            {
                public Iterator iterator()
                    throws ModelException
                {
                    return iLocales.iterator();
                }
            };
        }

        public String toString()
        {
            return iMarkup;
        }

        public void invalidate() {
        }

        public void invalidate(ObjectID oid) {
        }
    }
}
