package com.ibm.wps.model.admin.skin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.SkinModelLocator;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.runtime.RuntimeSkinList;
import com.ibm.portal.admin.runtime.RuntimeSkinModelLocator;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.internal.SkinDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.admin.ThemeDescriptorProvider;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.model.impl.SkinTypeList;
import com.ibm.wps.model.listmodel.AbstractListModel;
import com.ibm.wps.model.listmodel.ClusterAwareAbstractListModel;
import com.ibm.wps.model.skin.SkinElement;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.utils.collections.SingleElementIterator;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Objects of this class will represent the list of Skins in the portal.
 *
 * Skins are objects that define the look and feel of the portal. They are
 * aggregated into a Theme.
 */
public class SkinListImpl extends ClusterAwareAbstractListModel<Skin,SkinDescriptor> implements SkinList<Skin>, RuntimeSkinList<Skin>,
                                                                                                                          SkinModelLocator<Skin>, RuntimeSkinModelLocator<Skin>
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
    "5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(SkinListImpl.class);

    /**
     * This ModelNodeBuilder is used to generate new SkinElement objects to be cached by the superclass.
     */
    public static ModelNodeBuilder<Skin,SkinDescriptor> SKIN_NODE_BUILDER = new ModelNodeBuilder<Skin,SkinDescriptor>() {
        public Skin makeModelElement(SkinDescriptor adapted) {
            return new SkinElement(adapted);
        }
    };

    /**
     * Home used to find the links between themes and skins.
     */
    private final LinkThemeDescriptorToSkinDescriptorHome linkThemeToSkinHome;

    /**
     * Static instance of the SkinList
     */
    private static SkinList<Skin> skinList = null;

    /**
     * This method will return a static instance of the SkinListImpl
     * @param cache
     * @param adapter
     * @param builder
     * @param identification
     * @param linkThemeToSkinHome
     */
    public static synchronized SkinList get(CacheFactory cache, DescriptorLocator<SkinDescriptor> adapter,
                               ModelNodeBuilder<Skin,SkinDescriptor>builder, Identification identification,
                               LinkThemeDescriptorToSkinDescriptorHome linkThemeToSkinHome) {
        // Lazily creates one shared instance. Once it exists, later calls return it and ignore
        // every argument passed, so the cache, locator, builder, identification and link home of
        // the first call stay in effect.
        if (skinList == null)
        {
            skinList = new SkinListImpl(cache, adapter, builder, identification, linkThemeToSkinHome);
        }
        return skinList;
    }

    private SkinListImpl(CacheFactory cache, DescriptorLocator<SkinDescriptor> adapter,
                         ModelNodeBuilder<Skin,SkinDescriptor> builder, Identification identification,
                         LinkThemeDescriptorToSkinDescriptorHome linkThemeToSkinHome)
    {
        // The superclass receives the class name along with the cache, identification, locator and
        // builder; how it uses them is defined there.
        super(cache, SkinListImpl.class.getName(), identification, adapter, builder);
        this.linkThemeToSkinHome = linkThemeToSkinHome;
    }




    /**
     * Default constructor.
     *
     * This constructor prefills many of the parameters from the ResourceHomeFactory to simplify
     * the creation of this Model.
     */
    private SkinListImpl() {
        // Fills in the platform services: the cache factory, a SkinDescriptorAdapter,
        // SKIN_NODE_BUILDER, the identification service and the link home from
        // ResourceHomeFactory.
        this(
             CacheManager.getCacheFactory(),
             new SkinDescriptorAdapter(),
             SKIN_NODE_BUILDER,
             IdentificationMgr.getIdentification(),
             (LinkThemeDescriptorToSkinDescriptorHome)ResourceHomeFactory.getResourceHome (LinkThemeDescriptorToSkinDescriptorHome.class, null)
             );
    }

    /**
     * This object serves as its own runtime locator, so runtime lookups use the same cached
     * elements.
     */
    public RuntimeLocator<Skin> getRuntimeLocator() {return this; }


    /**
     * Get a list of Skin objects that are members of the specified Theme.
     *
     * @return ListModel of Skin objects.
     *
     * @throws ModelException Thrown if there is problem reading the model data.
     *                               The cause should always be a ModelBackendException.
     * @throws DataException         Thrown if there is a problem reading the underlying data.
     *                               This will most likely involve persistent store accessed by
     *                               an implementation of the Model interface.
     */
    public ListModel<Skin> getAllInTheme(Theme theme) throws ModelException, DataException {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing) cLogger.entry(112, "getAllInTheme", theme);
        // A set, so a skin linked to several themes appears only once in the result.
        final Set<Skin> skins = new HashSet<Skin>(5);
        // Wraps the single theme in an iterator so one code path serves both the single-theme and
        // the multi-theme case.
        getAllInTheme( new SingleElementIterator(theme), skins);
        if (isTracing) cLogger.exit(112,"getAllInTheme", StringUtils.printCollection(skins));
        return ListModelHelper.from(skins);
    }//getAllInTheme

    /**
     * Get a list of Skin objects that are members of the specified Themes.
     *
     * @return ListModel of Skin objects.
     *
     * @throws ModelException Thrown if there is problem reading the model data.
     *                               The cause should always be a ModelBackendException.
     * @throws DataException         Thrown if there is a problem reading the underlying data.
     *                               This will most likely involve persistent store accessed by
     *                               an implementation of the Model interface.
     */
    public ListModel<Skin> getAllInThemes(RuntimeContext context, Iterator<Theme> themes) throws ModelException, DataException {
        // The runtime context is ignored; the result is the same as without a context.
        return getAllInThemes(themes);
    }//getAllInThemes


    /**
     * Gets a collection of Skin objects that are members of the Themes.
     * <p>
     * Gets a list of the Skin objects that belong to the Themes.
     *
     * @param themes The Themes for which we need to retrieve the list of Skin objects.
     * @return ListModel containing the skinList of Skin objects.
     *
     * @throws ModelException Can be thrown by this method.
     * @throws DataException  Can be thrown by this method.
     */
    public ListModel<Skin> getAllInThemes(Iterator<? extends Theme> themes) throws ModelException, DataException
    {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing) cLogger.entry(112, "getAllInThemes");
        final Set<Skin> skins = new HashSet<Skin>(5);
        getAllInTheme(themes, skins);
        if (isTracing) cLogger.exit(112, "getAllInThemes", StringUtils.printCollection(skins));
        return ListModelHelper.from(skins);

    }//getAllInThemes

    /**
     * Collects the Skin objects that are members of the Themes.
     * <p>
     * Adds the Skin objects that belong to the Themes to the given set.
     *
     * @param themes The Themes for which we need to retrieve the Skin objects.
     * @param skins The set that receives the Skin objects.
     *
     * @throws ModelException Can be thrown by this method.
     * @throws DataException  Can be thrown by this method.
     */
    protected void getAllInTheme(Iterator<? extends Theme> themes, Set<Skin> skins) throws ModelException, DataException
    {
        // Both getAllInTheme and getAllInThemes use this method. It fills the caller's set, so
        // skins already in it stay there and duplicates are merged.
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing) cLogger.entry(112, "internalGetAllInTheme", themes, StringUtils.printCollection(skins));
        // Drains the iterator, so the caller cannot iterate the themes again afterwards.
        Collection<ThemeDescriptor> themeDescs = extract(themes);
        try {
            final List<LinkThemeDescriptorToSkinDescriptor> links;
            // With no themes the backend is not queried. A single theme uses the single-descriptor
            // finder, and two or more use the batch finder in one call.
            if (themeDescs.size() == 0) {
                links = Collections.emptyList();
            }
            else if (themeDescs.size() == 1) {
                links = linkThemeToSkinHome.findByThemeDescriptor(themeDescs.iterator().next());
            } else {
                links = linkThemeToSkinHome.findByThemeDescriptors(themeDescs);
            }
            for(LinkThemeDescriptorToSkinDescriptor l : links) {
                // Each link is resolved through this model's cache. Links whose skin cannot be
                // resolved give null and are skipped without failing the call.
                Skin result = findByID (l.getSkinDescriptorObjectID());

                // in case LinkThemeDescriptorToSkinDescriptor is invalid and can't be
                // resolved
                // we must consider this as genuine case and must not throw an Exception
                if( result != null )
                {
                    skins.add(result);
                }
            }
            if (isTracing) cLogger.text(112,
                                        "internalGetAllInTheme"
                                        ,"ObjectIDs after adding the skins of theme {0} are {1}"
                                        ,new Object[] {themes
                                                       ,StringUtils.printCollection(skins)});
        }
        catch (DataBackendException e) {
            // Backend failures are rethrown as NlsModelException with the same message code,
            // keeping the original as the cause.
            throw new NlsModelException(e.getMessageCode(),e);
        }
        if (isTracing) cLogger.exit(112,"internalGetAllInTheme");
    }//getAllInTheme

    /**
     * Every Theme must also be a ThemeDescriptorProvider. Any other Theme fails here with a
     * ClassCastException.
     */
    protected Collection<ThemeDescriptor> extract(Iterator<? extends Theme> themes) {
        // The initial capacity of 2 only sizes the list; the list grows for more themes.
        Collection<ThemeDescriptor> descs = new ArrayList<ThemeDescriptor>(2);
        while (themes.hasNext()) {
            descs.add(((ThemeDescriptorProvider)themes.next()).getThemeDescriptor());
        }
        return descs;
    }//extract

    /**
         * Get a list of Skin objects of a specific type.
         *
         * @param type SkinType to be searched for
         * @return ListModel of Skin objects.
         *
         * @throws ModelException Thrown if there is problem reading the model data.
         *                               The cause should always be a ModelBackendException.
         * @throws DataException         Thrown if there is a problem reading the underlying data.
         *                               This will most likely involve persistent store accessed by
         *                               an implementation of the Model interface.
         */
        public ListModel<Skin> getAllOfType(SkinType type) throws ModelException, DataException {

            // NOTE
            // Could return a 'dynamic list' (i.e. one that is instantiated at extraction time to
            // to get its current state and is not backed by a collection).
            return ListModelHelper.emptyList();

        }



    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.admin.SkinList#getDefault()
     */
    public Skin getDefault() throws ModelException, DataException
    {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "getDefault");
        Skin element = null;
        // Linear scan over all skins. The first skin marked as default is returned, and the result
        // is null if none is marked.
        Iterator<Skin> skins = iterator();
        for (Skin candiate; skins.hasNext();)
        {
            candiate = skins.next();
            if (candiate.isDefault())
            {
                element = candiate;
                break;
            }
        }


        if (isTracing)
            cLogger.exit(112, "getDefault", element);

        return element;
    }

    public Skin getDefaultForTheme(Theme theme) throws ModelException,
              DataException
    {
          boolean isTracing = cLogger.isLogging(112);
          if (isTracing) cLogger.entry(112, "getDefaultForTheme", theme);

          Skin skin = null;
          // Returns null when the theme names no default skin, or when the named skin cannot be
          // resolved. Unlike getSkin, this method never throws for a missing skin.
          ObjectID id = theme.getDefaultSkinObjectID();
        if (id != null) {
              skin = findByID(id);
          }


          if (isTracing) cLogger.exit(112, "getDefaultForTheme", skin);
          return skin;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.admin.SkinList#getSkin(com.ibm.portal.ObjectID)
     */
    public Skin getSkin(ObjectID id) throws ModelException, DataException, ObjectNotFoundException
    {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "getSkin", ObjectIDUtils.dump(id));

        Skin skin = findByID(id);
        // Unlike findByID, a missing skin is reported with NlsObjectNotFoundException (NOTFOUND_1)
        // instead of null.
        if (skin == null)
            throw new NlsObjectNotFoundException(
                                                 ModelMessages.NOTFOUND_1,
                                                 ObjectIDUtils.dump(id));


        if (isTracing)
            cLogger.exit(112, "getSkin", skin);

        return skin;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.admin.SkinList#getTypes()
     */
    public ListModel<SkinType> getTypes() throws DataException
    {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "getTypes");

        // A new SkinTypeList is built on every call; nothing is cached here.
        SkinTypeList list = new SkinTypeList();


        if (isTracing)
            cLogger.exit(112, "getTypes", list);

        return list;
    }

    /**
     * The RuntimeContext overloads below ignore the context and delegate to the methods without a
     * context.
     */
    public Skin getDefault(RuntimeContext context) throws ModelException, DataException {
        return getDefault();
    }//getDefault

    public Skin getSkin(RuntimeContext context, ObjectID id) throws ModelException, DataException, ObjectNotFoundException {
        return getSkin(id);
    }//getSkin

    public ListModel getTypes(RuntimeContext context) throws DataException {
        return getTypes();
    }//getTypes

    public Iterator<Skin> iterator(RuntimeContext context) throws ModelException {
        return iterator();
    }//iterator

    public ListModel<Skin> getAllInTheme(RuntimeContext context, Theme theme) throws ModelException, DataException {
        return getAllInTheme(theme);
    }//getAllInTheme

    public ListModel<Skin> getAllOfType(RuntimeContext context, SkinType type) throws ModelException, DataException {
        return getAllOfType(type);
    }//getAllOfType

    public Skin getDefaultForTheme(RuntimeContext context, Theme theme) throws ModelException,
              DataException {
        return getDefaultForTheme(theme);
    }


    public Skin findByID(RuntimeContext context, ObjectID id) {
        // The context is not used; the lookup goes through the same locator as the methods without
        // a context.
        return (Skin) getLocator().findByID(id);
    }//findByID

    public Skin findByUniqueName(RuntimeContext context, String uname) {
        return (Skin) getLocator().findByUniqueName(uname);

    }//findByUniqueName

    /**
     * Adapts the skin descriptor home to the DescriptorLocator interface the superclass uses to
     * load descriptors.
     */
    static class SkinDescriptorAdapter implements DescriptorLocator<SkinDescriptor> {
        private static SkinDescriptorInternalHome home = null;

        static SkinDescriptorInternalHome getHome() {
            // The home is looked up once and then kept in a static field shared by all adapters.
            if (home == null) {
                // The home is registered under SkinDescriptorHome but used here as
                // SkinDescriptorInternalHome, so the registered object must implement the internal
                // interface.
                home = (SkinDescriptorInternalHome)ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class, null);
            }
            return home;
        }

        public SkinDescriptor find(ObjectID id) throws DataBackendException {
            return (SkinDescriptor)getHome().find(id);
        }//find

        public Collection<SkinDescriptor> findAll() throws DataBackendException {
            return getHome().findAll();
        }//findAll
    }//SkinDescriptorAdapter

}
