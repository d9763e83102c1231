package com.ibm.wps.command.xml.items;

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
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * XML document item for themes.
 * 
 */
public class ThemeItem extends AbstractConfigItem
{
  private static final String
    COPYRIGHT = "Licensed Materials - Property of Acme, " 
                + "5724-E76 and 5724-E77, "
                + "(C) Copyright Acme Inc. 2001, 2003 - "
                + "All Rights reserved. US Government Users Restricted Rights "
                + "- Use, duplication or disclosure restricted by GSA ADP"
                + " Schedule Contract with Acme Inc."; //$NON-NLS-1$

  /**
   * Active state of theme.
   */
  Boolean myActive = null;
  
  /**
   *  Indication that this is the default theme.
   */
  Boolean myDefault = null;
  
  /**
   * Default locale for theme.
   */
  Locale myDefaultLocale = null;
  
  /**
   * Locale specific theme data.
   */
  LocaleData[] myLocaleData = null;

  /**
   * The root directory where the theme is defined.
   */
  String myResourceRoot = null;
  
  /**
   * Skins for this theme.
   */
  AllowedSkinData[] myAllowedSkinData = null;
  
  /**
   * Default skin for the theme.
   */
  ReferenceHolder myDefaultSkin = null;  
  
  /**
   * Descriptor for the theme.
   */
  ThemeDescriptor myThemeDescriptor = null;
  
  /**
   * Constructor.
   * @param configData configuration data.
   */
  public  ThemeItem(ConfigData configData)
  {
    super(configData);
  }

  /**
   * Constructor for an item bound to an existing theme descriptor.
   * @param configData configuration data.
   * @param themeDescriptor theme descriptor.
   */ 
  ThemeItem(ConfigData configData, ThemeDescriptor themeDescriptor)
  {
    this(configData);
    // The ID is taken from the descriptor, and the bound flag marks the item as tied to an
    // existing theme.
    this.objectID = (ObjectID)themeDescriptor.getObjectID();
    myThemeDescriptor = themeDescriptor;
    this.bound = true;
  }    
  
  /**
   * Given the (unresolved) object key of a theme (within the given config item), 
   * find the corresponding theme item (if any) known within this configuration data.
   * If the reference is valid but no such theme item is currently known, load it and
   * add it as an exported item of the configuration data.
   * 
   * @param oid the unresolved object ID of the theme.
   * @param context specifies container context of this item (i.e. document root item).
   * @param configData required configuration data.
   * @return the resolved theme item.
   * @throws XmlCommandException if fails (invalid reference or other).
   */  
  public static ThemeItem  resolveReference(ConfigData configData, 
                                            ObjectKey oid, 
                                            ConfigItem context)
    throws XmlCommandException
  {
    // Exported items are checked first, so repeated references to one theme within a configuration
    // yield the same item instance.
    ThemeItem ref = (ThemeItem) configData.export.findExportedItem("theme", oid); //$NON-NLS-1$

    if (ref != null)
    {
      return ref;
    }
    
    try
    {
      ThemeDescriptor themeDesc = ThemeDescriptor.find(oid);      
      if (themeDesc == null)
      {
        throw new  XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object [] {"Theme"}, context, null);          //$NON-NLS-1$
      }
      ref = new ThemeItem(configData, themeDesc);
      ref.loadParent(context);
    }
    catch (DataBackendException e)
    {
      // A backend failure is also mapped to "object not found". The original exception is kept as
      // the cause.
      throw new  XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object [] {"Theme"}, context, e);          //$NON-NLS-1$
    }
    
    // Registering the item makes later lookups at the top of this method find it instead of
    // loading it again.
    configData.export.exportAdditionalItem(ref);
    
    return ref;    
  }

  
  /**
   * Create all ThemeItems (for export).
   * @param configData required configuration data.
   * @return list of ThemeItems (in arbitrary order)
   * @throws DataBackendException if fails.
   */
  public static List createAll(ConfigData configData) throws DataBackendException
  {
      ThemeDescriptor[] themeDescriptors = ThemeDescriptor.findAll();
      List result = new ArrayList(themeDescriptors.length);
      for (int i=0; i < themeDescriptors.length; i++)
      {
          // The list is sized for all descriptors but can end up shorter, because system themes
          // are skipped.
          if (themeDescriptors[i].isSystem())
              continue;       // don't export the system themes
          result.add(new ThemeItem(configData, themeDescriptors[i]));
      }
      return result;
  }
  
  /**
   * The XML name of this item (ConfigItem interface method).
   * @return string representing XML name of this item.
   */
  public String xmlName()
  {
    return "theme"; //$NON-NLS-1$
  }
  
  /**
   * Initialize a theme item from XML document (ConfigItem interface method).
   * @param element XML defining element for theme item.
   * @throws XmlFormatException if fails.
   */
  public void init(Element element) 
    throws XmlFormatException 
  {
    super.init(element);
    
    // An attribute missing from the XML leaves its field null, which means "not specified". Update
    // then leaves that setting unchanged.
    myActive          = AbstractConfigItem.getAttributeBoolean(element, "active");          //$NON-NLS-1$
    myDefault         = AbstractConfigItem.getAttributeBoolean(element, "default");         //$NON-NLS-1$
    myResourceRoot    = AbstractConfigItem.getAttributeString(element, "resourceroot");     //$NON-NLS-1$
    myDefaultLocale   = AbstractConfigItem.getAttributeLocale(element, "defaultlocale", this); //$NON-NLS-1$
    myLocaleData      = LocaleData.initLocaleData(element, this);
    myAllowedSkinData = AllowedSkinData.initAllowedSkinData(element, this);
    myDefaultSkin     = AbstractConfigItem.getAttributeOIDReferenceHolder(
                          element, "defaultskinref", SkinItemFactory.INSTANCE, this); //$NON-NLS-1$  
  }
    
  /**
   * Load this theme item from database (ConfigItem interface method).
   * @throws XmlCommandException if fails.
   * @throws DataBackendException if fails.
   */
  public void load() 
    throws XmlCommandException, DataBackendException  
  {
    // Loading reads from myThemeDescriptor, so it applies only to bound items.
    myActive        = new Boolean(myThemeDescriptor.isActive());
    myDefault       = new Boolean(myThemeDescriptor.isDefault());
    myDefaultLocale = myThemeDescriptor.getDefaultLocale();
    myResourceRoot  = myThemeDescriptor.getResourceRoot();
    
    SkinItem skin = null;
    // skinID is null when the theme has no default skin. The holder is still created, holding a
    // null skin.
    ObjectKey skinID = ObjectKey.getObjectKey(myThemeDescriptor.getDefaultSkinObjectID());
    if (skinID != null)
    {
        // Resolving the skin can load it and export it as an extra item as a side effect.
        skin = SkinItem.resolveReference(configData, skinID, this);
    }
    myDefaultSkin = new ReferenceHolder(skin);
    
    // Setup the various Locale data.
    Collection locales = myThemeDescriptor.getLocales();
    // The array is sized from the collection and filled in iteration order, so the collection must
    // not change during the loop.
    myLocaleData = new LocaleData[locales.size()];
    int i = 0;
    for (Iterator it = locales.iterator(); it.hasNext();)
    {
      final Locale locale = (Locale) it.next();
      myLocaleData[i] = new LocaleData(locale, 
                                      myThemeDescriptor.getTitle(locale),
                                      myThemeDescriptor.getDescription(locale),
                                      this);
      i++;
    }
    
    // Setup the "allowed" skins data
    myAllowedSkinData = AllowedSkinData.loadAllowedSkinData(this);
  }
  
  /**
   * Mark this theme item as a top-level item of the configuration data.
   * @param context specifies container context of this item, i.e. document root item, theme item.
   * @throws XmlCommandException if fails.
   */
  private void loadParent(ConfigItem context) 
    throws XmlCommandException
  {       
      // The context is not used, because every theme becomes a top-level item.
      setTopLevel();      // themes are always top level items
  }
  
  /**
   * Get a display name for the item (ConfigItem interface method).
   * @return Returns a display name for the item (ConfigItem interface method).
   */
  public String getDisplayName()
  {
    if (myThemeDescriptor == null)
    {
        return null;
    }
    
    // The title in the response locale is preferred. Otherwise the first locale in iteration order
    // is used, and the name stays null if the theme has no locales.
    String name = myThemeDescriptor.getTitle(configData.getResponseLocale());
    
    // this shouldn't fail, but we'll ensure against it
    if (name == null)
    {
        // get one of them
        Collection locales = myThemeDescriptor.getLocales();
        if (!locales.isEmpty())
        {
            name = myThemeDescriptor.getTitle((Locale) locales.iterator().next());
        }
    }
    
    return name;
  }

  /**
   * Export an XML element for theme item (ConfigItem interface method).
   * @return resulting element.
   * @throws XmlCommandException if fails.
   */
  public Element exportCreate() 
    throws  XmlCommandException
  {
    Element export = exportLocate();

    if (myActive != null)
    {
        export.setAttribute("active", myActive.toString()); //$NON-NLS-1$
    }

    if (myDefault != null)
    {
        export.setAttribute("default", myDefault.toString()); //$NON-NLS-1$
    }

    if (myDefaultLocale != null)
    {
        export.setAttribute("defaultlocale", myDefaultLocale.toString()); //$NON-NLS-1$
    }
    
    // Unlike the other attributes, resourceroot is written without a null check. create() requires
    // it.
    export.setAttribute("resourceroot", myResourceRoot); //$NON-NLS-1$

    if (myDefaultSkin != null) 
    {
      // defaultskinref is written only when a default skin holder exists.
      export.setAttribute("defaultskinref", myDefaultSkin.getOIDReference() ); //$NON-NLS-1$
    }
    
    if (myLocaleData != null)
    {
        for (int i=0; i < myLocaleData.length; i++)
        {
	      export.appendChild(myLocaleData[i].export());
        }
    }
    
    if (myAllowedSkinData != null)
    {
        for (int i=0; i < myAllowedSkinData.length; i++) 
        {
          export.appendChild(myAllowedSkinData[i].export());
        }
    }
    
    return export;
  }

  /**
  * Locate this theme on current system (ConfigItem interface method). If
  * one exists, sets the theme descriptor of this item to that theme and
  * returns true; otherwise, returns false. 
  * @return true if located.
  * @throws XmlCommandException if fails.
  * @throws DataBackendException if fails.
  */
  public boolean  locate() 
    throws XmlCommandException,
           DataBackendException 
  {
    // The lookup by object ID comes first. If that yields nothing, the lookup falls back to the
    // unique name.
    if (this.objectID != null) 
    {
        this.myThemeDescriptor = ThemeDescriptor.find(this.objectID);
    }

    if (this.myThemeDescriptor == null) 
    {
       ObjectID unID = this.getUniqueNameOID();
       if (unID != null)
           this.myThemeDescriptor = ThemeDescriptor.find(unID);
    }

    if (this.myThemeDescriptor != null) 
    {
        // An item found by unique name takes on the ID the system uses, so later commands address
        // the right theme.
        this.objectID = (ObjectID)this.myThemeDescriptor.getObjectID();
        return true;
    }
    return false;
  }
  
  /**
   * Create this theme on the current sysytem (ConfigItem interface method).
   * <p>
   * If an object identifier is defined for this item, this object id will be used
   * in creation of the new element.  Otherwise, the next available object id will be
   * used.
   * @throws XmlCommandException if fails.
   * @throws CommandException if fails.
   * @throws DataBackendException if fails.
   */
  public void create() 
    throws XmlCommandException, 
           CommandException, 
           DataBackendException
  {     
     // Installing a theme needs the resource directory, so resourceroot must be present.
     if (myResourceRoot == null) attributesMissing("resourceroot");         //$NON-NLS-1$
     
     // install
     InstallThemeCommand cmd = new InstallThemeCommand();
     cmd.setUser(configData.getPumaUser());
     cmd.setDirectoryName(myResourceRoot);
     // An ID given in the XML is reused. Without one, the install command assigns the ID.
     if (objectID != null) 
     {
       cmd.setObjectID(objectID);
     }
     cmd.execute();
     this.objectID = cmd.getResult();
     this.myThemeDescriptor = ThemeDescriptor.find(this.objectID);
     
     // The descriptor is required by update(), for example to look up the existing skin links.
     if (myThemeDescriptor == null) 
     { 
       throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
     }
    
      // update with subsequent settings
     this.update();
  }

  /**
   * Update this theme on the current sysytem (ConfigItem interface method).
   * @throws XmlCommandException if fails.
   * @throws CommandException if fails.
   * @throws DataBackendException if fails.
   */
  public void update() 
    throws XmlCommandException, 
           CommandException, 
           DataBackendException
  {    
    SetThemeSettingsCommand stscmd = new SetThemeSettingsCommand();
    stscmd.setUser(configData.getPumaUser());
    ObjectKey themeKey = ObjectKey.getObjectKey(this.objectID);
    stscmd.setTheme( themeKey );
    // Settings left null are not passed on, so they keep their current values.
    if (myActive  != null) 
    {
      stscmd.setActive( myActive );
    }
    if (myDefaultLocale != null) 
    {
      stscmd.setDefaultLocale( myDefaultLocale );
    }
    if (myLocaleData != null)
    {
        for (int i=0; i < myLocaleData.length; i++)
        {
            LocaleData ld = myLocaleData[i];
            stscmd.setTitle( ld.title, ld.locale );
            stscmd.setDescription( ld.description, ld.locale );
        }
    }

    // The settings are applied before the default skin and the skin links, which are separate
    // commands.
    stscmd.execute();

    if (myDefaultSkin != null)
    {
        SkinItem defaultSkin = (SkinItem) myDefaultSkin.getReferenceValue();
        // The default skin is set only when the referenced skin resolved to an object ID.
        if ((defaultSkin != null) && (defaultSkin.objectID != null))
        {
            SetDefaultSkinCommand sdskin = new SetDefaultSkinCommand();
            ObjectKey skinKey = ObjectKey.getObjectKey(defaultSkin.objectID);
            sdskin.setUser(configData.getPumaUser());
            sdskin.setSkin(skinKey);
            sdskin.setTheme(themeKey);
            sdskin.execute();
        }
    }

    // A null or empty list leaves the existing skin links untouched. Links that are not listed
    // also stay as they are.
    if ((myAllowedSkinData != null) && (myAllowedSkinData.length > 0))
    {
        // Get the list of previously associated skins for this theme
        List oldSkinIDs = new ArrayList();
        LinkThemeDescriptorToSkinDescriptor[] linkDescrs 
            = LinkThemeDescriptorToSkinDescriptor.findAllByThemeDescriptor(this.myThemeDescriptor);
        for (int n=0; linkDescrs != null && n < linkDescrs.length; n++)
            oldSkinIDs.add(ObjectKey.getObjectKey(linkDescrs[n].getSkinDescriptorObjectID()));

        // Create a new list of skins to add to the theme
        List newSkins = new ArrayList(myAllowedSkinData.length);

        for (int i=0; i < myAllowedSkinData.length; i++)
        {
            AllowedSkinData skinData = myAllowedSkinData[i];
            if ((skinData.skin != null) && (skinData.skin.objectID != null))
            {
                ObjectKey skin = ObjectKey.getObjectKey(skinData.skin.objectID);
                if (skin != null)
                {
                    // The value "set" adds a skin not yet linked. Any other value, including null,
                    // removes a linked skin straight away.
                    if ("set".equals(skinData.update)) //$NON-NLS-1$
                    {
                        if (oldSkinIDs.contains(skin) == false)
                        {
                            // Save list of new skins to add to theme
                            newSkins.add(skin);                               
                        }
                    }
                    else
                    {
                        if (oldSkinIDs.contains(skin))
                        {
                            // Remove skin that was previously associated with the theme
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
        
        // Additions are collected and applied in one command after all removals.
        if (newSkins.isEmpty() == false)
        {
            // Associate the new skins with the theme
            SetSkinsForThemeCommand setskins = new SetSkinsForThemeCommand();
            setskins.setUser(configData.getPumaUser());
            setskins.setTheme(themeKey);
            setskins.setSkins(newSkins);
            setskins.execute();
        }
    }
    
    // Only true makes the theme the portal default. A false value does not clear an existing
    // default.
    if ((myDefault != null) && (myDefault.booleanValue()))
    {
        SetPortalDefaultThemeCommand setdefault = new SetPortalDefaultThemeCommand();
        setdefault.setUser(configData.getPumaUser());
        setdefault.setTheme(themeKey);
        setdefault.execute();
    }
    
    updateUniqueName();    
  }
    
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#delete()
   */
  public void delete() 
    throws XmlCommandException, CommandException, DataBackendException
  {
    // Deletion uses objectID, so the item must have been located or created first.
    ObjectKey themeKey = ObjectKey.getObjectKey(this.objectID);
    DeleteThemeCommand cmd = new DeleteThemeCommand();
    cmd.setUser(configData.getPumaUser());
    cmd.setTheme(themeKey);
    cmd.execute();
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
      StringBuffer buffer = new StringBuffer(super.toString());
      buffer.append("\tactive: ").append(myActive).append("\n");     //$NON-NLS-1$ //$NON-NLS-2$
      buffer.append("\tdefault: ").append(myDefault).append("\n");     //$NON-NLS-1$ //$NON-NLS-2$
      buffer.append("\tobjectID: ").append(objectID).append("\n");     //$NON-NLS-1$ //$NON-NLS-2$
      buffer.append("\tdefaultskin:").append(myDefaultSkin).append("\n");     //$NON-NLS-1$ //$NON-NLS-2$
      if (myLocaleData != null)
      {
          buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");      //$NON-NLS-1$ //$NON-NLS-2$
      }
      if (myAllowedSkinData != null)
      {
          buffer.append("\tskin data: ").append(Arrays.asList(myAllowedSkinData)).append("\n");      //$NON-NLS-1$ //$NON-NLS-2$
      }      
      return buffer.toString();
  }
  
}
