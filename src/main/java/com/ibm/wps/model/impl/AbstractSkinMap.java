/*
 * Serves as the shared base for skin model locators, answering lookups of skins by object ID, by
 * default flag, by skin type and by theme membership over the skins the subclass exposes through
 * iterator(). Most queries build a visitor or collector and hand it to the inherited apply. The
 * theme collectors first fetch link or skin descriptors from the datastore, then keep each visited
 * skin whose object ID matches one of them. The two datastore homes are looked up lazily and held
 * in static fields shared by every instance.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinModelLocator;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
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
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class AbstractSkinMap extends AdministrableModel implements SkinModelLocator {
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractSkinMap.class);
    
    /**
     * Filled on the first call to getSkinDescriptorHome and then reused by all instances; the cast
     * assumes the factory hands back the internal home type.
     */
    private static SkinDescriptorInternalHome iSkinDescriptorHome = null;
    /**
     * Filled on the first call to getLinkThemeDescriptorToSkinDescriptorHome and then reused by
     * all instances.
     */
    private static LinkThemeDescriptorToSkinDescriptorHome iLinkThemeDescriptorToSkinDescriptorHome = null;

    protected static SkinDescriptorInternalHome getSkinDescriptorHome() {
        if (iSkinDescriptorHome == null) {
            iSkinDescriptorHome = (SkinDescriptorInternalHome) ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class, null);
        }
        return iSkinDescriptorHome;
    }

    protected static LinkThemeDescriptorToSkinDescriptorHome getLinkThemeDescriptorToSkinDescriptorHome() {
        if (iLinkThemeDescriptorToSkinDescriptorHome == null) {
            iLinkThemeDescriptorToSkinDescriptorHome = (LinkThemeDescriptorToSkinDescriptorHome) ResourceHomeFactory.getResourceHome(LinkThemeDescriptorToSkinDescriptorHome.class, null);
        }
        return iLinkThemeDescriptorToSkinDescriptorHome;
    }
    
    public AbstractSkinMap(IsolationMode isolation, ModelContext context) throws DataException {
        super(isolation, context);
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "AbstractSkinMap", isolation, context);
            cLogger.exit(112, "AbstractSkinMap");
        }
    }
    
    public abstract void reload() throws DataException;

    /**
     * getDefaultForTheme calls this only for its side effect after invalidate, relying on
     * iteration to refill what findByID searches.
     */
    public abstract Iterator iterator() throws DataException;

    public Skin getDefault() throws ModelException, DataException {
        boolean debugEnabled = cLogger.isLogging(112);
        if (debugEnabled) {
            cLogger.entry(112, "getDefault");
        }
        // The visitor answers true only for a skin flagged as default; the value apply returns for
        // that visitor is cast to Skin and returned.
        Skin result = (Skin) apply(new ListVisitor() {
            public boolean visit(Object skin) throws ModelException, DataException {
                return ((Skin) skin).isDefault();
            }
        });
        if (debugEnabled) {
            cLogger.exit(112, "getDefault", result);
        }
        return result;
    }

    public Skin getDefaultForTheme(Theme theme) throws DataException, ModelException {
        boolean debugEnabled = cLogger.isLogging(112);
        if (debugEnabled) {
            cLogger.entry(112, "getDefaultForTheme", theme);
        }
        Skin result = null;
        // A theme with no default skin ID yields null without consulting the cache.
        ObjectID defSkinOID = theme.getDefaultSkinObjectID();
        if (defSkinOID != null) {
            result = (Skin) super.findByID(defSkinOID);
            if (result == null) {
                // the skin wasn't cached yet
                invalidate();
                iterator();
                result = (Skin) super.findByID(defSkinOID);
            }
        }
        
        if (debugEnabled) {
            cLogger.exit(112, "getDefaultForTheme", result);
        }
        return result;
    }

    public ListModel getAllInTheme(Theme theme) throws ModelException, DataException {
        boolean debugEnabled = cLogger.isLogging(112);
        if (debugEnabled) {
            cLogger.entry(112, "getAllInTheme", theme);
        }
        // The collector queries the datastore links in its constructor, before apply visits any
        // skin.
        ThemesInSkinCollector listmodel = new ThemesInSkinCollector(theme);
        apply(listmodel);
        if (debugEnabled) {
            cLogger.exit(112, "getAllInTheme", listmodel);
        }
        return listmodel;
    }
    
    public ListModel getAllInThemes(Iterator themes) throws ModelException, DataException {
        boolean debugEnabled = cLogger.isLogging(112);
        if (debugEnabled) {
            cLogger.entry(112, "getAllInThemes", themes);
        }
        ThemesInSkinsCollector listmodel = new ThemesInSkinsCollector(themes);
        apply(listmodel);
        if (debugEnabled) {
            cLogger.exit(112, "getAllInThemes", listmodel);
        }
        return listmodel;
    }


    /**
     * Acts both as the visitor handed to apply and as the returned list. The constructor loads the
     * link descriptors for one theme, and each visited skin is appended once for every link whose
     * skin ID equals its own, in the order visited. For example, two links naming the same skin
     * would add that skin twice.
     */
    static class ThemesInSkinCollector extends ListVisitor implements ListModel{
        private List iLinkDescrs;
        private ObjectID iThemeOID;
        private List iList;

        public ThemesInSkinCollector(Theme theme) throws DataException {
            try {
                // The theme must be a ThemeElement or the cast fails; backend failures below are
                // rewrapped as NlsDataException.
                ThemeDescriptor themeDesc = ((ThemeElement)theme).getInstance();
                iLinkDescrs= AbstractSkinMap.getLinkThemeDescriptorToSkinDescriptorHome().findByThemeDescriptor(themeDesc);
                iThemeOID = theme.getObjectID();
                // Sized to the number of links, since each link can add at most one entry per
                // matching skin.
                iList = new ArrayList(iLinkDescrs.size());
            } catch(DataBackendException dbe) {
                throw new NlsDataException(ModelMessages.SKIN_ALL_0
                        , dbe);
            }
        }

        public boolean visit(Object obj) throws DataException {
            Skin th = (Skin) obj;			
            ObjectID oid = th.getObjectID();
            for (Iterator iter= iLinkDescrs.iterator();iter.hasNext();) {
                LinkThemeDescriptorToSkinDescriptor descr= (LinkThemeDescriptorToSkinDescriptor)iter.next();
                ObjectID soid= descr.getSkinDescriptorObjectID();
                if (oid.equals(soid)) {
                    iList.add(obj);
                }
            }
            // Returns false for every skin, so no skin is reported as the match; the result lives
            // in iList instead.
            return false;
        }
        
        public Iterator iterator() throws DataException, ModelException{
            return iList.iterator();
        }

    }
    
    /**
     * Same visitor-and-list pattern as ThemesInSkinCollector, but for several themes: each visited
     * skin is appended once for every skin descriptor the datastore returns for those themes with
     * an equal object ID.
     */
    static class ThemesInSkinsCollector extends ListVisitor implements ListModel{
        private List iList;
        private List iSkinsList;
        
        public ThemesInSkinsCollector(Iterator themes) throws ModelException, DataException {
            try {
                List themeList = toThemeDescList(themes);
                // The datastore resolves which skin descriptors belong to any of the given theme
                // descriptors in one query.
                iSkinsList= AbstractSkinMap.getSkinDescriptorHome().findByThemes(themeList);
                iList = new ArrayList(iSkinsList.size());
            } catch(DataBackendException dbe) {
                throw new NlsDataException(ModelMessages.SKIN_ALL_0
                        , dbe);
            }
        }

        public boolean visit(Object obj) throws DataException {
            Skin th = (Skin) obj;			
            ObjectID oid = th.getObjectID();
            for (Iterator iter= iSkinsList.iterator();iter.hasNext();) {
                SkinDescriptor skindesc = (SkinDescriptor)iter.next();
                if (oid.equals(skindesc.getObjectID())) {
                    iList.add(obj);
                }
            }
            // Returns false for every skin, so apply reports no match and the collected skins stay
            // in iList.
            return false;
        }
        
        public Iterator iterator() throws DataException, ModelException{
            return iList.iterator();
        }
        
        /**
         * Consumes the iterator fully; an empty iterator gives an empty list, and every element
         * must be a ThemeElement or the cast fails.
         */
        private static List toThemeDescList(Iterator themes) 
            throws DataBackendException, ModelException 
        {
            List themeList = new ArrayList();
            while (themes.hasNext()) {
                Theme theme = (Theme)themes.next();
                ThemeDescriptor desc = ((ThemeElement)theme).getInstance();
                themeList.add(desc);
            }                    
            return themeList;
        }
        
        /**
         * Reports only the collected size, which is what the exit trace of getAllInThemes prints.
         */
        public String toString() {
            StringBuffer buf = new StringBuffer();
            buf.append("ThemesInSkinsCollector");
            buf.append(", size=");
            buf.append(iList.size());                
            return buf.toString();
        }
        
    }

    public Skin getSkin(ObjectID oid) throws ModelException, ObjectNotFoundException, DataException {
        boolean debugEnabled = cLogger.isLogging(112);
        if (debugEnabled) {
            cLogger.entry(112, "getSkin", ObjectIDUtils.dump(oid));
        }
        // No refresh is attempted here, unlike getDefaultForTheme; a miss becomes
        // NlsObjectNotFoundException carrying the dumped ID.
        Skin skin = (Skin) super.findByID(oid);
        if (skin == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(oid));
        }
        if (debugEnabled) {
            cLogger.exit(112, "getSkin", skin);
        }
        return skin;
    }
	
    public ListModel getTypes() throws DataException {
        boolean debugEnabled = cLogger.isLogging(112);
        if (debugEnabled) {
            cLogger.entry(112, "getTypes");
        }
        // Built directly without apply, so the result does not depend on the cached skins.
        SkinTypeList listmodel = new SkinTypeList();
        if (debugEnabled) {
            cLogger.exit(112, "getTypes", listmodel);
        }
        return listmodel;
    }

    public ListModel getAllOfType(SkinType st) throws ModelException, DataException {
        boolean debugEnabled = cLogger.isLogging(112);
        if (debugEnabled) {
            cLogger.entry(112, "getAllOfType", st);
        }
        SkinTypeCollector listmodel = new SkinTypeCollector(st);
        apply(listmodel);
        if (debugEnabled) {
            cLogger.exit(112, "getAllOfType", listmodel);
        }
        return listmodel;
    }


    /**
     * Collects all skins of a given type.
     */
    private static class SkinTypeCollector extends ListCollector {
        /**
         * Compared against each visited skin's type by accept.
         */
        private SkinType iType;

        public SkinTypeCollector(SkinType type) {
            // Rejecting null here lets accept call equals on iType without a null check.
            if (type == null) {
                throw new IllegalArgumentException("A valid skin type must be set.");
            }
            this.iType = type;
        }
        
        public boolean accept(Object obj) throws DataException, ModelException {
            // Equality is decided by the requested type's equals, so a skin whose type is null
            // simply does not match.
            return iType.equals(((Skin) obj).getSkinType());
        }

    }

}
