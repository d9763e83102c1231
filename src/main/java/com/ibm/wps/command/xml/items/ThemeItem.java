/*
 * Maps a portal theme between an XML configuration element and its datastore theme descriptor, in
 * both directions. An item is filled either from XML through init or from a stored descriptor
 * through load, and exportCreate writes whichever fields are set back into an element. On import,
 * locate looks for an existing descriptor by object ID and then by unique name. create installs a
 * theme from the resource root and then runs update, which applies settings, the default skin, the
 * allowed-skin links and the portal default through a fixed sequence of theme commands. diff
 * compares against an older item and can null out matching fields so only changes remain, and
 * myThemeDescriptor is the shared state that load, getDisplayName and the skin-link lookup in
 * update depend on.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.themes.DeleteThemeCommand;
import com.ibm.wps.command.themes.InstallThemeCommand;
import com.ibm.wps.command.themes.RemoveSkinFromThemeCommand;
import com.ibm.wps.command.themes.SetDefaultSkinCommand;
import com.ibm.wps.command.themes.SetPortalDefaultThemeCommand;
import com.ibm.wps.command.themes.SetSkinsForThemeCommand;
import com.ibm.wps.command.themes.SetThemeSettingsCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.SkinItemFactory;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.datastore.internal.ThemeDescriptorInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

public class ThemeItem extends AbstractConfigItem {
    /**
     * Constructor for ThemeItem.
     */
    public ThemeItem(ConfigData c) {
        super(c);
    }

    /**
     * Builds a bound item around an existing descriptor and takes its object ID; the value fields
     * stay null until load is called.
     */
    public ThemeItem(ConfigData c, ThemeDescriptor td) {
        this(c);
        objectID = td.getObjectID();
        myThemeDescriptor = td;
        bound = true;
    }

    /**
     * Returns the item already exported for this object ID if there is one, so a theme referenced
     * many times is built once. Otherwise it reads the descriptor, builds a top-level item and
     * registers it as an additional export item. Both a missing descriptor and a backend failure
     * are reported as OBJ_NOT_FOUND_1, tied to the referring context item.
     */
    public static ThemeItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context) throws XmlCommandException {
        // check if we already exported it
        ThemeItem ref = (ThemeItem) configData.export.findExportedItem("theme", oid);
        if (ref != null) {
            return ref;
        }
        // if not, get the descriptor and create item
        try {
            ThemeDescriptorHome tdh = (ThemeDescriptorHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class, null);
            ThemeDescriptor themeDesc = tdh.find(oid);
            if (themeDesc == null) {
                throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Theme" }, context, null);
            }
            ref = new ThemeItem(configData, themeDesc);
            // loadParent ignores the context and only marks the new item as top-level.
            ref.loadParent(context); // load parent info and
                                     // add it as additional
                                     // item
        } catch (DataBackendException e) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Theme" }, context, e);
        }
        // Registration is reached only for a newly built item, because a cached item has already
        // been returned above.
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    /**
     * Method createAll.
     * 
     * @param configData
     * @return List
     */
    public static List createAll(ConfigData configData) throws DataBackendException {
        // The home is looked up by the public ThemeDescriptorHome class and cast to the internal
        // home type, whose findAll is used here.
        ThemeDescriptorInternalHome tdh = (ThemeDescriptorInternalHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class, null);
        ThemeDescriptor themeDescriptors[] = tdh.findAll().toArray(new ThemeDescriptor[0]);

        // Builds one bound but unloaded item per stored descriptor, in findAll order, so an empty
        // store yields an empty list.
        List result = new ArrayList(themeDescriptors.length);
        for (int i = 0; i < themeDescriptors.length; i++) {
            result.add(new ThemeItem(configData, themeDescriptors[i]));
        }
        return result;
    }

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#xmlName()
     */
    public String xmlName() {

        return "theme";
    }

    /**
     * 
     * Retrieves data from the XML Element and save with this XML Parsing Bean
     * 
     * @param element
     *            Element - The Java object for XML xerces Element Node.
     * 
     * This Abstract Config Item retrieves data from the XML node with the tagname <code>name</code>.
     */
    public void init(Element element) throws XmlFormatException {
        // The base class reads its own attributes first, then each theme field is filled from the
        // element for later use by update and exportCreate.
        super.init(element);
        myActive = getAttributeBoolean(element, "active");
        myDefault = getAttributeBoolean(element, "default");
        myResourceRoot = getAttributeString(element, "resourceroot");
        myDefaultLocale = getAttributeLocale(element, "defaultlocale", this);
        myLocaleData = LocaleData.initLocaleData(element, this);
        myAllowedSkinData = AllowedSkinData.initAllowedSkinData(element, this);
        // The default skin is held as a reference resolved through SkinItemFactory; update later
        // reads its value and object ID.
        myDefaultSkin = getAttributeOIDReferenceHolder(element, "defaultskinref", SkinItemFactory.INSTANCE, this);
        myParameters = ParameterData.initParameterData(element, this);
    }

    public void load() throws XmlCommandException, DataBackendException {
        // load always sets active and default to non-null Booleans, so exportCreate writes both
        // attributes for every loaded theme.
        myActive = new Boolean(myThemeDescriptor.isActive());
        myDefault = new Boolean(myThemeDescriptor.isDefault());
        myDefaultLocale = myThemeDescriptor.getDefaultLocale();
        myResourceRoot = myThemeDescriptor.getResourceRoot();
        SkinItem skin = null;
        // The skin is resolved only when the descriptor names a default skin; otherwise the holder
        // wraps null, and exportCreate and update both skip it.
        if (myThemeDescriptor.getDefaultSkinObjectID() != null) {
            skin = SkinItem.resolveReference(configData, myThemeDescriptor.getDefaultSkinObjectID(), this);
        }
        myDefaultSkin = new ReferenceHolder(skin);
        Collection locales = myThemeDescriptor.getLocales();
        // The array is sized from the locale collection, and i advances in the loop header in step
        // with the iterator. For example, two locales fill slots 0 and 1.
        myLocaleData = new LocaleData[locales.size()];
        int i = 0;
        for (Iterator it = locales.iterator(); it.hasNext(); i++) {
            Locale locale = (Locale) it.next();
            myLocaleData[i] = new LocaleData(locale, myThemeDescriptor.getTitle(locale), myThemeDescriptor.getDescription(locale), this);
        }
        myAllowedSkinData = AllowedSkinData.loadAllowedSkinData(this);
        // parameters
        Enumeration parameterData = myThemeDescriptor.getParameterNames();
        // Parameter names come as an Enumeration with no count, so values are collected in a list
        // first and then copied to an array.
        List result = new ArrayList();
        while (parameterData.hasMoreElements()) {
            String key = (String) parameterData.nextElement();
            result.add(new ParameterData(key, myThemeDescriptor.getParameterValue(key), this));
        }
        myParameters = (ParameterData[]) result.toArray(new ParameterData[0]);
    }

    private void loadParent(ConfigItem context) throws XmlCommandException {
        setTopLevel();
    }

    public String getDisplayName() {
        // Items built from XML have no descriptor until locate or create succeeds, so no display
        // name is available before then.
        if (myThemeDescriptor == null) {
            return null;
        }
        String name = myThemeDescriptor.getTitle(configData.getResponseLocale());
        // Falls back to the title in the first locale the collection yields. The result is still
        // null when neither that locale nor any other gives a title.
        if (name == null) {
            Collection locales = myThemeDescriptor.getLocales();
            if (!locales.isEmpty()) {
                name = myThemeDescriptor.getTitle((Locale) locales.iterator().next());
            }
        }
        return name;
    }

    public Element exportCreate() throws XmlCommandException {
        // The element from exportLocate is extended only with fields that are non-null.
        Element export = exportLocate();
        if (myActive != null) {
            export.setAttribute("active", myActive.toString());
        }
        if (myDefault != null) {
            export.setAttribute("default", myDefault.toString());
        }
        if (myDefaultLocale != null) {
            export.setAttribute("defaultlocale", myDefaultLocale.toString());
        }
        if (myResourceRoot != null) {
            export.setAttribute("resourceroot", myResourceRoot);
        }

        // A holder whose reference never resolved writes no defaultskinref attribute.
        if ((myDefaultSkin != null) && (myDefaultSkin.getReferenceValue() != null)) {
            export.setAttribute("defaultskinref", myDefaultSkin.getOIDReference());
        }
        // locales
        if (myLocaleData != null) {
            for (int i = 0; i < myLocaleData.length; i++) {
                export.appendChild(myLocaleData[i].export());
            }
        }
        if (myAllowedSkinData != null) {
            for (int i = 0; i < myAllowedSkinData.length; i++) {
                export.appendChild(myAllowedSkinData[i].export());
            }
        }

        if (myParameters != null) {
            for (int i = 0; i < myParameters.length; i++) {
                export.appendChild(myParameters[i].export());
            }
        }
        return export;
    }

    /**
     * Method locate
     * 
     * @return boolean
     * 
     * @see com.ibm.wps.command.xml.ConfigItem#locate()
     */
    public boolean locate() throws XmlCommandException, DataBackendException {
        // Lookup by object ID comes first; if that finds nothing, the unique name's object ID is
        // tried. On success the descriptor's own object ID is adopted, so later commands use the
        // stored identity.
        if (objectID != null) {
            ThemeDescriptorHome tdh = (ThemeDescriptorHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class, null);
            myThemeDescriptor = tdh.find(objectID);
        }
        if (myThemeDescriptor == null) {
            ObjectID unID = getUniqueNameOID();
            if (unID != null) {
                ThemeDescriptorHome tdh = (ThemeDescriptorHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class, null);
                myThemeDescriptor = tdh.find(unID);
            }
        }
        if (myThemeDescriptor != null) {
            objectID = myThemeDescriptor.getObjectID();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Method create
     */
    public void create() throws XmlCommandException, CommandException, DataBackendException {
        // The resource root is the directory handed to the install command, so its absence is
        // reported through attributesMissing.
        if (myResourceRoot == null) {
            attributesMissing("resourceroot");
        }
        InstallThemeCommand cmd = new InstallThemeCommand();
        cmd.setUser(configData.getExecutingUser());
        cmd.setDirectoryName(myResourceRoot);
        // An object ID given in the XML is passed to the install command. In every case the ID
        // read back from the command result below becomes the item's ID.
        if (objectID != null) {
            cmd.setObjectID(objectID);
        }
        cmd.execute();
        objectID = cmd.getResult().getObjectID();
        ThemeDescriptorHome tdh = (ThemeDescriptorHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class, null);
        // The descriptor is re-read after installation because update needs myThemeDescriptor to
        // find the existing skin links.
        myThemeDescriptor = tdh.find(objectID);
        if (myThemeDescriptor == null) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
        }
        // Installation covers only the directory. Every setting from the XML is applied by the
        // same update path that changes an existing theme.
        update();

    }

    /**
     * Method update
     */
    public void update() throws XmlCommandException, CommandException, DataBackendException {
        // -------------
        // 1. set settings
        SetThemeSettingsCommand stscmd = new SetThemeSettingsCommand();
        // Installation in create runs as the executing user, while every command in update and
        // delete runs as the puma user.
        stscmd.setUser(configData.getPumaUser());
        ObjectKey themeKey = ObjectKey.getObjectKey(objectID);
        stscmd.setTheme(themeKey);
        // A null field is never passed to the command, so the theme's current value for that
        // setting is not changed.
        if (myActive != null) {
            stscmd.setActive(myActive.booleanValue());
        }
        if (myDefaultLocale != null) {
            stscmd.setDefaultLocale(myDefaultLocale);
        }
        if (myLocaleData != null) {
            for (int i = 0; i < myLocaleData.length; i++) {
                LocaleData ld = myLocaleData[i];
                stscmd.setTitle(ld.title, ld.locale);
                stscmd.setDescription(ld.description, ld.locale);
            }
        }
        if (myParameters != null) {
            for (int i = 0; i < myParameters.length; i++) {
                // Every parameter value must be a String. A non-string value throws
                // CANNOT_DECODE_PARAM_1 before the settings command runs, so none of these
                // settings are applied.
                if (!(myParameters[i].value instanceof String)) {
                    throw new XmlCommandException(XmlCommandMessages.CANNOT_DECODE_PARAM_1, new Object[] { myParameters[i].name }, this, null);
                }
                stscmd.setParameter(myParameters[i].name, (String) myParameters[i].value);
            }
        }
        // Active flag, default locale, titles, descriptions and parameters are all applied by this
        // one command, before any skin changes.
        stscmd.execute();

        // -------------
        // set default skin
        if (myDefaultSkin != null) {
            SkinItem defaultSkin = (SkinItem) myDefaultSkin.getReferenceValue();
            // The default skin is set only when the reference resolved to an item that already has
            // an object ID.
            if ((defaultSkin != null) && (defaultSkin.objectID != null)) {
                SetDefaultSkinCommand sdskin = new SetDefaultSkinCommand();
                ObjectKey skinKey = ObjectKey.getObjectKey(defaultSkin.objectID);

                sdskin.setUser(configData.getPumaUser());
                sdskin.setSkin(skinKey);
                sdskin.setTheme(themeKey);
                sdskin.execute();
            }
        }

        // Skin links are changed only when at least one allowed-skin entry exists; a null or empty
        // array leaves the current links untouched.
        if (myAllowedSkinData != null && myAllowedSkinData.length > 0) {

            // -------------
            // skins : current settings
            List oldSkinIDs = new ArrayList();
            // find update info per skin
            LinkThemeDescriptorToSkinDescriptorHome lsdh = (LinkThemeDescriptorToSkinDescriptorHome) ResourceHomeFactory.getResourceHome(LinkThemeDescriptorToSkinDescriptorHome.class, null);
            LinkThemeDescriptorToSkinDescriptor[] linkDescrs;
            // The skins currently linked to this theme are collected as ObjectKeys so that
            // contains can compare them with the keys built from the XML below.
            linkDescrs = lsdh.findByThemeDescriptor(myThemeDescriptor).toArray(new LinkThemeDescriptorToSkinDescriptor[0]);
            for (int n = 0; linkDescrs != null && n < linkDescrs.length; n++) {
                oldSkinIDs.add(ObjectKey.getObjectKey(linkDescrs[n].getSkinDescriptorObjectID()));
            }
            // calculate new skins
            List newSkins = new ArrayList(myAllowedSkinData.length);
            for (int i = 0; i < myAllowedSkinData.length; i++) {
                AllowedSkinData skinData = myAllowedSkinData[i];
                // we rely on null is valid - use this skin as is and nothing
                // else is changed
                if (skinData.mySkinRef != null && skinData.mySkinRef.getReferenceValue() != null) {
                    ObjectKey skin = ObjectKey.getObjectKey(skinData.mySkinRef.getReferenceValue().objectID);
                    // ref == null is valid - it must be in the system - but
                    // export files are guaranteed to be valid
                    if (skin != null) {
                        // add or remove?
                        if ("set".equals(skinData.update)) {
                            if (!oldSkinIDs.contains(skin)) {
                                newSkins.add(skin);
                            }
                        } else {// null and remove
                            if (oldSkinIDs.contains(skin)) { // remove now
                                RemoveSkinFromThemeCommand removeskin = new RemoveSkinFromThemeCommand();
                                removeskin.setUser(configData.getPumaUser());
                                removeskin.setTheme(themeKey);
                                removeskin.setSkin(skin);
                                removeskin.execute();
                            }
                        }
                    }
                }
            }
            // add all new skins with a single command
            if (!newSkins.isEmpty()) {
                SetSkinsForThemeCommand setskins = new SetSkinsForThemeCommand();
                setskins.setUser(configData.getPumaUser());
                setskins.setTheme(themeKey);
                setskins.setSkins(newSkins);
                setskins.execute();
            }
        }

        // Only a true value makes this the portal default theme; false or null leaves the portal
        // default as it is.
        if (myDefault != null && myDefault.booleanValue()) {
            SetPortalDefaultThemeCommand setdefault = new SetPortalDefaultThemeCommand();
            setdefault.setUser(configData.getPumaUser());
            setdefault.setTheme(themeKey);
            setdefault.execute();
        }

        // The unique name is applied last, after the theme exists and its settings and skins are
        // in place.
        updateUniqueName();
    }

    /**
     * Method delete
     * 
     * @throws XmlCommandException,
     *             CommandException, DataBackendException
     * 
     * @see com.ibm.wps.command.xml.ConfigItem#delete()
     */
    public void delete() throws XmlCommandException, CommandException, DataBackendException {
        // delete works from objectID alone and performs no lookup, so the item must already be
        // located or bound.
        ObjectKey themeKey = ObjectKey.getObjectKey(objectID);
        DeleteThemeCommand cmd = new DeleteThemeCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.setTheme(themeKey);
        cmd.execute();
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tactive: ").append(myActive).append("\n");
        buffer.append("\tdefault: ").append(myDefault).append("\n");
        buffer.append("\tobjectID: ").append(objectID).append("\n");
        if ((myDefaultSkin != null) && (myDefaultSkin.getReferenceValue() != null)) {
            buffer.append("\tdefaultskin:").append(myDefaultSkin.getReferenceValue()).append("\n");
        }
        if (myLocaleData != null) {
            buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
        }
        if (myAllowedSkinData != null) {
            buffer.append("\tskin data: ").append(Arrays.asList(myAllowedSkinData)).append("\n");
        }
        return buffer.toString();
    }

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#diff(com.ibm.wps.command.xml.ConfigItem, boolean)
     */
    protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException {
        // Returns true when this item differs from oldItem. When a scalar field matches and
        // doRemove is set, the field is nulled so update and export carry only the changes. For
        // example, active true in both items with doRemove leaves myActive null and isEqual
        // unchanged.
        boolean isEqual = true;
        ThemeItem oItem = (ThemeItem) oldItem;
        if (Utils.diff(myActive, oItem.myActive, doRemove))
            isEqual = false;
        else {
            if (doRemove) {
                myActive = null;
            }
        }
        if (Utils.diff(myDefault, oItem.myDefault, doRemove))
            isEqual = false;
        else {
            if (doRemove) {
                myDefault = null;
            }
        }
        if (Utils.diff(myDefaultLocale, oItem.myDefaultLocale, doRemove))
            isEqual = false;
        else {
            if (doRemove) {
                myDefaultLocale = null;
            }
        }
        if (doRemove) {
            // With doRemove, the array is replaced by what diffArray returns, and a non-null
            // result counts as a difference.
            myLocaleData = (LocaleData[]) LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null) {
                isEqual = false;
            }
        } else {
            if (!LocaleData.equalsArray(myLocaleData, oItem.myLocaleData))
                isEqual = false;
        }
        if (Utils.diff(myResourceRoot, oItem.myResourceRoot, doRemove))
            isEqual = false;
        else {
            if (doRemove) {
                myResourceRoot = null;
            }
        }
        if (doRemove) {
            myAllowedSkinData = (AllowedSkinData[]) AllowedSkinData.diffArray(myAllowedSkinData, oItem.myAllowedSkinData);
            if (myAllowedSkinData != null) {
                isEqual = false;
            }
        } else {
            if (!AllowedSkinData.equalsArray(myAllowedSkinData, oItem.myAllowedSkinData))
                isEqual = false;
        }
        if (Utils.diff(myDefaultSkin, oItem.myDefaultSkin, doRemove))
            isEqual = false;
        else {
            if (doRemove) {
                myDefaultSkin = null;
            }
        }
        if (doRemove) {
            myParameters = (ParameterData[]) ParameterData.diffArray(myParameters, oItem.myParameters);
            if (myParameters != null) {
                isEqual = false;
            }
        } else {
            if (!ParameterData.equalsArray(myParameters, oItem.myParameters))
                isEqual = false;
        }

        // check dad
        if (super.diff(oldItem, doRemove)) // dad has differences
            isEqual = false;

        // check references
        if (!isEqual) {
            // Unresolved references are checked only when some difference was found.
            checkUnresolvedReferences();
        }
        return !isEqual;
    }

    /**
     * Method checkUnresolvedReferences. checks unresolved references and sets the item to error state if needed
     * 
     * Note: AllowedSkinData items are not checked as their references may be resolved/unresolved and the item itself remains valid; in any case - users
     * should clean up these references if needed
     */
    protected void checkUnresolvedReferences() {
        // Only the default skin reference can change the item's error state here.
        if (myDefaultSkin != null) {
            myDefaultSkin.checkUnresolvedReference();
        }
    }

    // member variables
    Boolean myActive = null;

    /**
     * Only a true value has an effect in update, where it sets the portal default theme.
     */
    Boolean myDefault = null;

    Locale myDefaultLocale = null;

    /**
     * Each entry pairs a locale with a title and a description, applied by update through the
     * settings command.
     */
    LocaleData myLocaleData[] = null;

    String myResourceRoot = null;

    /**
     * Each entry holds a skin reference and an update mode that update compares against the skins
     * currently linked to the theme.
     */
    AllowedSkinData myAllowedSkinData[] = null;

    /**
     * The holder's value is a SkinItem, which update casts it to before reading its object ID.
     */
    ReferenceHolder myDefaultSkin = null; // OID
                                            // of
                                            // SkinItem

    ParameterData myParameters[] = null;

    /**
     * Set by the descriptor constructor, locate or create, and null for items built from XML until
     * one of those succeeds.
     */
    ThemeDescriptor myThemeDescriptor = null;
}
