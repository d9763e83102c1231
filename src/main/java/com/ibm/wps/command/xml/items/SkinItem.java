/*
 * Maps a portal skin to an XML configuration element and applies such elements back to the portal.
 * Items come from createAll, which covers every stored skin descriptor, from resolveReference when
 * another exported item points at a skin, or from init when XML is parsed. load copies the
 * descriptor's settings into the fields that exportCreate writes out. locate finds the descriptor
 * by object ID, then by unique name. create installs a skin from its resource root and then calls
 * update, which sends the settings through SetSkinSettingsCommand and can also make the skin the
 * portal default.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.themes.DeleteSkinCommand;
import com.ibm.wps.command.themes.InstallSkinCommand;
import com.ibm.wps.command.themes.SetPortalDefaultSkinCommand;
import com.ibm.wps.command.themes.SetSkinSettingsCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.datastore.internal.SkinDescriptorInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Representation for a skin.
 */
public class SkinItem extends AbstractConfigItem {
    /**
     * A null in any of these fields means the setting was not given, so exportCreate and update
     * skip it.
     */
    Boolean myActive;
    Boolean myDefault;
    Locale myDefaultLocale;
    LocaleData[] myLocaleData;
    String myResourceRoot;
    Integer mySkinType;
    /**
     * load dereferences this descriptor without checking it, so it must first be set by the
     * constructor, locate or create.
     */
    SkinDescriptor mySkinDescriptor;

    public SkinItem(ConfigData config) {
        super(config);
    }

    public SkinItem(ConfigData config, SkinDescriptor skinDecriptor) {
        this(config);
        objectID = skinDecriptor.getObjectID();
        mySkinDescriptor = skinDecriptor;
        bound = true;
    }

    // Factory methods
    public static SkinItem resolveReference(ConfigData config, ObjectID oid, ConfigItem relativeTo) throws XmlCommandException {
        // A skin that has already been exported is reused, so each skin is added to the export
        // only once.
        SkinItem ref = (SkinItem)config.export.findExportedItem("skin", oid);
        if (ref != null) {
            return ref;
        }
        // Otherwise the skin is read from the datastore. A missing skin and a datastore failure
        // both become the same not-found error, reported against the referring item.
        try {
            SkinDescriptorHome sdh = (SkinDescriptorHome)ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class, null);
            SkinDescriptor skinDesc = sdh.find(oid);
            if (skinDesc == null) {
                throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] {
                    "Skin"
                }, relativeTo, null);
            }
            ref = new SkinItem(config, skinDesc);
            ref.loadParent(relativeTo);
        } catch (DataBackendException e) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] {
                "Skin"
            }, relativeTo, e);
        }
        // Registering the new item as an additional export lets later references find it through
        // the lookup above.
        config.export.exportAdditionalItem(ref);
        return ref;
    }

    public static List createAll(ConfigData config) throws DataBackendException {
        SkinDescriptorInternalHome sdh = null;
        sdh = (SkinDescriptorInternalHome)ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class, null);
        // Builds one item per descriptor found, each bound to its descriptor and object ID. The
        // settings fields stay null until load runs.
        SkinDescriptor skinDescriptors[] = sdh.findAll().toArray(new SkinDescriptor[0]);
        List result = new ArrayList(skinDescriptors.length);
        for (int i = 0; i < skinDescriptors.length; i++)
            result.add(new SkinItem(config, skinDescriptors[i]));

        return result;
    }

    // ConfigItem Implementation
    public String xmlName() {
        return "skin";
    }

    public void init(Element p) throws XmlFormatException {
        super.init(p);
        myActive = getAttributeBoolean(p, "active");
        myDefault = getAttributeBoolean(p, "default");
        myResourceRoot = getAttributeString(p, "resourceroot");
        String type = getAttributeString(p, "type");
        // An unknown type name maps to null, so the type stays unset, just as when the attribute
        // is absent.
        if (type != null)
            mySkinType = skinTypeFromString(type);
        myDefaultLocale = getAttributeLocale(p, "defaultlocale", this);
        myLocaleData = LocaleData.initLocaleData(p, this);
    }

    public void load() throws DataBackendException {
        myActive = new Boolean(mySkinDescriptor.isActive());
        myDefault = new Boolean(mySkinDescriptor.isDefault());
        myDefaultLocale = mySkinDescriptor.getDefaultLocale();
        myResourceRoot = mySkinDescriptor.getResourceRoot();
        mySkinType = new Integer(mySkinDescriptor.getType());
        Collection locales = mySkinDescriptor.getLocales();
        // The array is sized to the locale collection and filled in iteration order, pairing each
        // locale with its title and description.
        myLocaleData = new LocaleData[locales.size()];
        int i = 0;
        for (Iterator iter = locales.iterator(); iter.hasNext();) {
            Locale locale = (Locale)iter.next();
            myLocaleData[i] = new LocaleData(locale, mySkinDescriptor.getTitle(locale), mySkinDescriptor.getDescription(locale), this);
            i++;
        }

    }

    /**
     * relativeTo is not used; the item is always marked top level.
     */
    private void loadParent(ConfigItem relativeTo) throws XmlCommandException {
        setTopLevel();
    }

    public String getDisplayName() {
        if (mySkinDescriptor == null)
            return null;
        // Prefers the title in the response locale and falls back to the title in the first locale
        // the descriptor lists. The result stays null when that title is null or there are no
        // locales.
        String name = mySkinDescriptor.getTitle(configData.getResponseLocale());
        if (name == null) {
            Collection locales = mySkinDescriptor.getLocales();
            if (!locales.isEmpty())
                name = mySkinDescriptor.getTitle((Locale)locales.iterator().next());
        }
        return name;
    }

    public Element exportCreate() throws XmlCommandException {
        Element export = exportLocate();
        if (myActive != null)
            export.setAttribute("active", myActive.toString());
        if (myDefault != null)
            export.setAttribute("default", myDefault.toString());
        if (myDefaultLocale != null)
            export.setAttribute("defaultlocale", myDefaultLocale.toString());
        if (myResourceRoot != null)
            export.setAttribute("resourceroot", myResourceRoot);
        if (mySkinType != null)
            export.setAttribute("type", skinTypeToString(mySkinType.intValue()));
        if (myLocaleData != null) {
            for (int i = 0; i < myLocaleData.length; i++)
                export.appendChild(myLocaleData[i].export());

        }
        return export;
    }

    /**
     * Tries the stored object ID first and, if that finds nothing, the object ID behind the unique
     * name. On success the object ID is reset from the found descriptor, so update and delete can
     * rely on it.
     */
    public boolean locate() throws XmlCommandException, DataBackendException {
        if (objectID != null) {
            SkinDescriptorHome sdh = (SkinDescriptorHome)ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class, null);
            mySkinDescriptor = sdh.find(objectID);
        }
        if (mySkinDescriptor == null) {
            ObjectID unID = getUniqueNameOID();
            if (unID != null) {
                SkinDescriptorHome sdh = (SkinDescriptorHome)ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class, null);
                mySkinDescriptor = sdh.find(unID);
            }
        }
        if (mySkinDescriptor != null) {
            objectID = mySkinDescriptor.getObjectID();
            return true;
        } else {
            return false;
        }
    }

    public void create() throws XmlCommandException, CommandException, DataBackendException {
        // We dont create skins, we install them
        if (myResourceRoot == null)
            attributesMissing("resourceroot");
        InstallSkinCommand cmd = new InstallSkinCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.setDirectoryName(myResourceRoot);
        // A preset object ID is handed to the install. Either way, the ID is read back from the
        // command result below.
        if (objectID != null)
            cmd.setObjectID(objectID);
        cmd.execute();
        objectID = cmd.getResult().getObjectID();
        // Reloads the descriptor for that ID so the item is bound to the installed skin. If no
        // descriptor is found, this is reported as not found after creation.
        SkinDescriptorHome sdh = (SkinDescriptorHome)ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class, null);
        mySkinDescriptor = sdh.find(objectID);
        if (mySkinDescriptor == null)
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
        // Apply the configured settings to the installed skin
        update();
    }

    /**
     * Only settings that are not null are passed to the command. The key built here is reused
     * below for the default-skin command.
     */
    public void update() throws XmlCommandException, CommandException, DataBackendException {
        SetSkinSettingsCommand cmd = new SetSkinSettingsCommand();
        cmd.setUser(configData.getPumaUser());
        ObjectKey skinKey = ObjectKey.getObjectKey(objectID);
        cmd.setSkin(skinKey);
        if (myActive != null)
            cmd.setActive(myActive.booleanValue());
        if (myDefaultLocale != null)
            cmd.setDefaultLocale(myDefaultLocale);
        if (mySkinType != null)
            cmd.setType(mySkinType.intValue());
        if (myLocaleData != null) {
            // Each locale entry sets both the title and the description for its locale.
            for (int i = 0; i < myLocaleData.length; i++) {
                LocaleData ld = myLocaleData[i];
                cmd.setTitle(ld.title, ld.locale);
                cmd.setDescription(ld.description, ld.locale);
            }

        }
        cmd.execute();
        // Default is applied by a separate command after the settings, and only when the value is
        // true. A false or null value issues no command.
        if (myDefault != null && myDefault.booleanValue()) {
            SetPortalDefaultSkinCommand setdefault = new SetPortalDefaultSkinCommand();
            setdefault.setUser(configData.getPumaUser());
            setdefault.setSkin(skinKey);
            setdefault.execute();
        }
        updateUniqueName();
    }

    public void delete() throws XmlCommandException, CommandException, DataBackendException {

        // Deletion is addressed by objectID, so locate or create must have set it first.
        ObjectKey skinKey = ObjectKey.getObjectKey(objectID);
        DeleteSkinCommand cmd = new DeleteSkinCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.setSkin(skinKey);
        cmd.execute();
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        // Only active, default and locale data are appended after the base class text.
        buffer.append("\tactive: ").append(myActive).append("\n");
        buffer.append("\tdefault: ").append(myDefault).append("\n");
        if (myLocaleData != null)
            buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
        return buffer.toString();
    }

    /**
     * Converts numeric skin type codes to their XML names, for example 3 to "row". Any other
     * number gives null. This mapping must stay in step with skinTypeFromString.
     */
    private static String skinTypeToString(int skinType) {
        switch (skinType) {
            case 0:
                return "default";

            case 1:
                return "navigation";

            case 2:
                return "portlet";

            case 3:
                return "row";

            case 4:
                return "column";
        }
        return null;
    }

    /**
     * Inverse of skinTypeToString. The match is case-sensitive, so "Row" or an unknown name gives
     * null.
     */
    private static Integer skinTypeFromString(String s) {
        if ("default".equals(s))
            return new Integer(0);
        if ("navigation".equals(s))
            return new Integer(1);
        if ("portlet".equals(s))
            return new Integer(2);
        if ("row".equals(s))
            return new Integer(3);
        if ("column".equals(s))
            return new Integer(4);
        else
            return null;
    }

    // compare
    protected boolean diff(ConfigItem oldItem, boolean remove) throws XmlCommandException {
        // Follows the same pattern as the task comparison. With remove set, each setting equal to
        // the old one is nulled so only changes remain. Returns true when anything differs.
        boolean isEqual = true;

        // The cast requires the old item to be a SkinItem; any other type throws
        // ClassCastException.
        SkinItem oItem = (SkinItem)oldItem;

        // Active
        if (Utils.diff(myActive, oItem.myActive, remove))
            isEqual = false;
        else if (remove)
            myActive = null;

        // Default
        if (Utils.diff(myDefault, oItem.myDefault, remove))
            isEqual = false;
        else if (remove)
            myDefault = null;

        // Default Locale
        if (Utils.diff(myDefaultLocale, oItem.myDefaultLocale, remove))
            isEqual = false;
        else if (remove)
            myDefaultLocale = null;

        // Locale Data
        if (remove) {
            // Locale data is compared as a whole array. With remove set, the diff result replaces
            // myLocaleData, and any non-null result counts as a change.
            myLocaleData = (LocaleData[])LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null)
                isEqual = false;
        } else if (!LocaleData.equalsArray(myLocaleData, oItem.myLocaleData))
            isEqual = false;

        //  Resource Root
        if (Utils.diff(myResourceRoot, oItem.myResourceRoot, remove))
            isEqual = false;
        else if (remove)
            myResourceRoot = null;

        // Skin Type
        if (Utils.diff(mySkinType, oItem.mySkinType, remove))
            isEqual = false;
        else if (remove)
            mySkinType = null;
        // Fields held by the base class, such as names and identifiers, are compared last, and any
        // difference there also marks the item as changed.
        if (super.diff(oldItem, remove))
            isEqual = false;

        return !isEqual;
    }
}
