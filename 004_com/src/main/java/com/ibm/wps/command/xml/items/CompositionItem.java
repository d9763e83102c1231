/*
 * Maps portal pages to and from "content-node" XML elements for configuration export, creation,
 * update and deletion. Export starts at createAll or resolveReference, which wrap stored
 * PageInstance objects; load copies their state into the item fields, and exportCreate writes
 * those fields out as attributes and child elements. Import fills the same fields from XML in
 * init, checked by checkAttributes, and then locate finds an existing page, or create builds one,
 * or delete removes one. update writes the fields back and takes a snapshot of the page's
 * components; child ComponentItems then call componentUpdated, and postProcess deletes the old
 * components that no child touched. The navigation link, a component instance that points at the
 * page, supplies the ordinal on load and is re-sorted on update.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Configuration item representing a WPS Composition.
 * 
 * @see com.ibm.wps.datastore.PageInstance
 */
public class CompositionItem extends AbstractConfigItem
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77," + //$NON-NLS-1$
   " (C) Copyright Example Vendor 2001, 2003 - All Rights reserved." + //$NON-NLS-1$
   " US Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
   " restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

   /**
    * Shared by all instances; the numeric levels passed to isLogging and text in this class select
    * how detailed each trace is.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(CompositionItem.class);
   /**
    * Read once from the portal configuration when the class loads, defaulting to true; it only
    * affects useLocaleData.
    */
   private static final boolean ALLOW_DERIVED_TITLES = Config.getParameters().getBoolean("allow.derived.titles", true); //$NON-NLS-1$

   /**
    * Null until a type attribute is read or the page is loaded; create reports it as a missing
    * attribute if it is still null.
    */
   Integer myCompositionType;
   Boolean myActive;
   /**
    * Left null on load unless the page is shared, so exportCreate writes "shareable" only for
    * shared pages.
    */
   Boolean myShareable;
   Boolean myAllPortletsAllowed;
   String myCreateType;
   Ordinal myOrdinal;
   ReferenceHolder myThemeRef;
   ReferenceHolder mySkinRef;
   /**
    * Derivation parent: a page of type 101 may be derived from another page, which then gives it
    * its content and access-control parent if no content parent is set.
    */
   CompositionItem myParent;
   /**
    * Content parent: the page under which this page sits in navigation, reached through a
    * navigation link component.
    */
   CompositionItem myContentParent;

   MarkupData[] myMarkups;
   LocaleData[] myLocaleData;
   AccessControlData myAccessControlData;
   AllowedPortletData[] myAllowedPortletData;
   ParameterData[] myParameters;

   /**
    * Set only from the export-descendants attribute; when true, an export of this page also
    * exports every page below it.
    */
   boolean myExportDescendants;
   /**
    * From the preserve-old-layout attribute; when true, postProcess keeps components that an
    * update did not touch.
    */
   boolean myPreserveLayout;

   // the data-backend object corresponding to this configuration item
   PageInstance myPageInstance;

   /**
    * Lazy cache filled by getComponentInstances and never refreshed afterwards, so it reflects the
    * page's components at first access.
    */
   private List myComponentInstances;

   /**
    * Copy of the component list taken at the start of update; componentUpdated removes kept
    * entries, and postProcess deletes whatever is left.
    */
   private List oldComponentInstances;

   /**
    * Set by componentUpdated once any child component reports an update; postProcess does nothing
    * unless it is true.
    */
   private boolean layoutChanged;

   public CompositionItem(ConfigData configData)
   {
      super(configData);
   }

   /**
    * Binds the item to an existing page: the object ID comes from the page and the item is marked
    * bound, so no locate is needed.
    */
   CompositionItem(ConfigData configData, PageInstance pageInstance)
   {
      this(configData);
      objectID = (ObjectID) pageInstance.getObjectID();
      myPageInstance = pageInstance;
      bound = true;
   }

   /**
    * Same as the four-argument form without a full export of the referenced page.
    */
   public static CompositionItem resolveReference(ConfigData configData, com.ibm.portal.ObjectID oid, ConfigItem context) throws XmlCommandException
   {
      return resolveReference(configData, oid, context, false);
   }

   /**
    * Returns the item already exported under "content-node" for this OID if there is one, so a
    * page reached several times is registered only once. Otherwise it wraps the stored page, marks
    * it top-level and hands it to exportAdditionalItem, returning whatever that call gives back. A
    * backend failure while finding the page becomes an OBJ_NOT_FOUND error naming "Page".
    */
   public static CompositionItem resolveReference(ConfigData configData, com.ibm.portal.ObjectID oid, ConfigItem context, boolean fullExport) throws XmlCommandException
   {
      CompositionItem ref = (CompositionItem) configData.export.findExportedItem("content-node", oid); //$NON-NLS-1$
      if (ref != null)
      {
         return ref;
      }
      try
      {
         PageInstance pageInst = PageInstance.find((ObjectID) oid);
         ref = new CompositionItem(configData, pageInst);
         ref.loadParent(context);
      }
      catch (DataBackendException e)
      {
         throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[]
         { "Page" }, context, e); //$NON-NLS-1$
      }
      if (fullExport)
      {
         ref.setFullExport();
      }
      return (CompositionItem) configData.export.exportAdditionalItem(ref);
   }

   /**
    * Builds one bound item per stored page, leaving out the navigation root that isInvisible
    * filters, in the order findAll returns them.
    */
   public static List createAll(ConfigData configData) throws DataBackendException
   {
      PageInstance[] pageInstances = PageInstance.findAll();
      List result = new ArrayList(pageInstances.length);
      for (int i = 0; i < pageInstances.length; i++)
      {
         if (!isInvisible(pageInstances[i]))
         {
            result.add(new CompositionItem(configData, pageInstances[i]));
         }
      }
      return result;
   }

   /**
    * Ignores the context and always treats a page as a top-level item.
    */
   public void loadParent(ConfigItem context) throws XmlCommandException
   {
      setTopLevel();
   }

   public String xmlName()
   {
      return "content-node"; //$NON-NLS-1$
   }

   /**
    * Missing attributes leave the matching fields null, so update later changes only what the XML
    * states. The boolean flags from getAttributeBool are primitives and cannot stay unset.
    */
   public void init(Element element) throws XmlFormatException
   {
      super.init(element);
      String typeString = getAttributeString(element, "type"); //$NON-NLS-1$
      if (typeString != null)
      {
         myCompositionType = new Integer(getCompositionType(typeString));
      }
      myActive = getAttributeBoolean(element, "active"); //$NON-NLS-1$
      myShareable = getAttributeBoolean(element, "shareable"); //$NON-NLS-1$
      myAllPortletsAllowed = getAttributeBoolean(element, "allportletsallowed"); //$NON-NLS-1$
      myCreateType = getAttributeString(element, "create-type"); //$NON-NLS-1$
      myOrdinal = getAttributeOrdinal(element, "ordinal", this); //$NON-NLS-1$
      myThemeRef = getAttributeOIDReferenceHolder(element, "themeref", ThemeItemFactory.INSTANCE, this); //$NON-NLS-1$
      mySkinRef = getAttributeOIDReferenceHolder(element, "skinref", SkinItemFactory.INSTANCE, this); //$NON-NLS-1$
      myParent = (CompositionItem) getAttributeOIDReference(element, "derivation-parentref", CompositionItemFactory.INSTANCE, this); //$NON-NLS-1$
      myContentParent = (CompositionItem) getAttributeOIDReference(element, "content-parentref", CompositionItemFactory.INSTANCE, this); //$NON-NLS-1$
      myMarkups = MarkupData.initMarkupData(element, this);
      myLocaleData = LocaleData.initLocaleData(element, this);
      myAccessControlData = AccessControlData.initAccessControlData(element, this);
      myAllowedPortletData = AllowedPortletData.initAllowedPortletData(element, this);
      myParameters = ParameterData.initParameterData(element, this);
      myExportDescendants = getAttributeBool(element, "export-descendants"); //$NON-NLS-1$
      myPreserveLayout = getAttributeBool(element, "preserve-old-layout"); //$NON-NLS-1$
   }

   /**
    * A derivation parent is allowed only when the type is 101 or not given. For example,
    * type="label" becomes 104, and adding derivation-parentref then raises
    * ATTR_NOT_ALLOWED_FOR_ATTR_VALUE naming the attributes and "label".
    */
   public void checkAttributes() throws XmlCommandException
   {
      super.checkAttributes();
      if ((myParent != null) && (myCompositionType != null) && (myCompositionType.intValue() != 101))
      {
         throw new XmlCommandException(XmlCommandMessages.ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3, new Object[]
         { "derivation-parentref", "type", typeToString(myCompositionType).toString() }, this, null); //$NON-NLS-1$ //$NON-NLS-2$
      }
   }

   /**
    * Copies the bound page into the fields that exportCreate writes. Referenced themes, skins and
    * parent pages are resolved through their own resolveReference methods, which may add them to
    * the export.
    */
   public void load() throws XmlCommandException, DataBackendException, CommandException
   {
      myCompositionType = new Integer(myPageInstance.getType());
      myActive = new Boolean(myPageInstance.isActive());
      if (myPageInstance.isShared())
         myShareable = Boolean.TRUE;
      myAllPortletsAllowed = new Boolean(myPageInstance.allPortletsAllowed());
      myCreateType = loadCreateType();

      ThemeItem theme = null;
      ObjectKey themeID = ObjectKey.getObjectKey(myPageInstance.getThemeObjectID());
      if (themeID != null)
      {
         theme = ThemeItem.resolveReference(configData, themeID, this);
      }
      myThemeRef = new ReferenceHolder(theme);

      SkinItem skin = null;
      ObjectKey skinID = ObjectKey.getObjectKey(myPageInstance.getSkinObjectID());
      if (skinID != null)
      {
         skin = SkinItem.resolveReference(configData, skinID, this);
      }
      mySkinRef = new ReferenceHolder(skin);

      ObjectKey parentID = ObjectKey.getObjectKey(myPageInstance.getParentObjectID());
      if (parentID != null)
      {
         myParent = resolveReference(configData, parentID, this);

      }
      ObjectKey contentParentID = ObjectKey.getObjectKey(myPageInstance.getContentParentObjectID());

      if (contentParentID != null)
      {
         myContentParent = resolveReference(configData, contentParentID, this);

      }
      // One LocaleData per locale that the page has a title or description for, holding both
      // texts.
      List localeDataList = new ArrayList();
      Enumeration locales = myPageInstance.getLocales();
      while (locales.hasMoreElements())
      {
         Locale locale = (Locale) locales.nextElement();
         localeDataList.add(new LocaleData(locale, myPageInstance.getTitle(locale), myPageInstance.getDescription(locale), this));

      }
      myLocaleData = (LocaleData[]) localeDataList.toArray(new LocaleData[0]);
      myAccessControlData = new AccessControlData(this);
      myAllowedPortletData = AllowedPortletData.loadAllowedPortletData(this);

      List parameterNameList = new ArrayList();
      Enumeration parameterNames = myPageInstance.getParameterNames();
      while (parameterNames.hasMoreElements())
      {
         String name = (String) parameterNames.nextElement();
         parameterNameList.add(new ParameterData(name, myPageInstance.getParameterValue(name), this));

      }
      myParameters = (ParameterData[]) parameterNameList.toArray(new ParameterData[0]);
      // Sorting by name gives a stable order of parameter elements in the XML.
      Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);

      List markupList = new ArrayList();
      Enumeration markupNames = myPageInstance.getMarkups();
      while (markupNames.hasMoreElements())
      {
         String markup = (String) markupNames.nextElement();
         // The null second argument leaves the markup's update mode unset, since loaded markups
         // are only exported.
         markupList.add(new MarkupData(markup, null, myPageInstance.getURL(markup), this));
      }
      myMarkups = (MarkupData[]) markupList.toArray(new MarkupData[0]);

      // The ordinal is not stored on the page but on the navigation link that points to it; pages
      // without such a link get no ordinal.
      ComponentInstance navLink = loadNavLink();
      if (navLink != null)
         myOrdinal = new Ordinal(navLink.getOrdinal());

      // load descendants
      if (myAction == "export") //$NON-NLS-1$
      {
         if (myExportDescendants)
         {
            PageInstance[] descendants = PageInstance.findAllByAncestor(myPageInstance);
            for (int i = 0; i < descendants.length; i++)
            {
               ObjectID descendantID = (ObjectID) descendants[i].getObjectID();
               // findAllByAncestor may return the page itself, which is skipped so it is not
               // exported twice.
               if (!descendantID.equals(objectID))
               {
                  if (logger.isLogging(110))
                  {
                     logger.text(110, "load", "loading descendant: " + descendantID); //$NON-NLS-1$ //$NON-NLS-2$
                  }
                  // Passing true makes each descendant a full export; each one is registered
                  // through the export data, which reuses items already exported.
                  resolveReference(configData, descendantID, this, true);
               }
            }
         }
      }

   }

   private String loadCreateType()
   {
      if (myPageInstance.isImplicit())
      {
         return "implicit"; //$NON-NLS-1$
      }
      else
      {
         return "explicit"; //$NON-NLS-1$
      }
   }

   /**
    * Inverse of getCompositionType for export; any code other than 102, 103 and 104, including
    * 101, becomes "page".
    */
   private String typeToString(int type)
   {
      switch (type)
      {
         case 102:
            return "internal-url"; //$NON-NLS-1$
         case 103:
            return "external-url"; //$NON-NLS-1$
         case 104:
            return "label"; //$NON-NLS-1$
         default:
            return "page"; //$NON-NLS-1$
      }
   }

   /**
    * Prefers the title in the response locale, otherwise the title in the first locale the page
    * lists, otherwise null. An unbound item has no name.
    */
   public String getDisplayName()
   {
      if (myPageInstance == null)
      {
         return null;
      }
      String name = myPageInstance.getTitle(configData.getResponseLocale());

      if (name == null)
      {
         Enumeration locales = myPageInstance.getLocales();
         if (locales.hasMoreElements())
         {
            name = myPageInstance.getTitle((Locale) locales.nextElement());
         }
      }
      return name;
   }

   /**
    * True only for the page whose unique name is "wps.content.root".
    */
   public boolean hasWellKnownOID()
   {
      return "wps.content.root".equals(objectID.getUniqueName()); //$NON-NLS-1$
   }

   private boolean useLocaleData()
   {
      // Titles and descriptions are skipped for implicit type-101 pages with a derivation
      // parent. They are also skipped for any such page when allow.derived.titles is false, which
      // defaults to true.
      if ((myPageInstance.getType() == 101)
            && (myPageInstance.getParentObjectID() != null))
      {
         if (myPageInstance.isImplicit())
         {
            return false;
         }
         else if (!ALLOW_DERIVED_TITLES)
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Attributes depend on the stored page's type rather than on myCompositionType. Derivation and
    * sharing settings are written only for type 101, theme and skin only for types 101 and 104,
    * and allowed portlets only for type 101. Child elements follow in the order markups, locale
    * data, parameters, access control, allowed portlets.
    */
   public Element exportCreate() throws XmlCommandException
   {
      Element export = exportLocate();
      if (myCompositionType != null)
      {
         export.setAttribute("type", typeToString(myCompositionType.intValue())); //$NON-NLS-1$
      }
      if (myActive != null)
      {
         export.setAttribute("active", myActive.toString()); //$NON-NLS-1$
      }
      if (myOrdinal != null)
      {
         export.setAttribute("ordinal", myOrdinal.toString()); //$NON-NLS-1$
      }

      if (myPageInstance.getType() == 101)
      {
         if (myAllPortletsAllowed != null)
         {
            export.setAttribute("allportletsallowed", myAllPortletsAllowed.toString()); //$NON-NLS-1$
         }
         if (myShareable != null)
         {
            export.setAttribute("shareable", myShareable.toString()); //$NON-NLS-1$
         }
         // Written without a null check, so myCreateType is expected to be set by load before an
         // export of a type-101 page.
         export.setAttribute("create-type", myCreateType); //$NON-NLS-1$
         if (myParent != null)
         {
            export.setAttribute("derivation-parentref", myParent.getOIDReference()); //$NON-NLS-1$
         }
      }
      if ((myPageInstance.getType() == 101)
            || (myPageInstance.getType() == 104))
      {
         if (myThemeRef != null)
         {
            export.setAttribute("themeref", myThemeRef.getOIDReference()); //$NON-NLS-1$
         }
         if (mySkinRef != null)
         {
            export.setAttribute("skinref", mySkinRef.getOIDReference()); //$NON-NLS-1$
         }
      }
      if (myContentParent != null)
      {
         export.setAttribute("content-parentref", myContentParent.getOIDReference()); //$NON-NLS-1$
      }
      if (myMarkups != null)
      {
         for (int i = 0; i < myMarkups.length; i++)
         {
            export.appendChild(myMarkups[i].export());
         }
      }
      // useLocaleData leaves out titles and descriptions that the page takes from its derivation
      // parent.
      if (myLocaleData != null && useLocaleData())
      {
         for (int i = 0; i < myLocaleData.length; i++)
         {
            export.appendChild(myLocaleData[i].export());
         }
      }
      if (myParameters != null)
      {
         for (int i = 0; i < myParameters.length; i++)
         {
            export.appendChild(myParameters[i].export());
         }
      }
      if (myAccessControlData != null)
      {
         export.appendChild(myAccessControlData.export());
      }
      if (myPageInstance.getType() == 101)
      {
         if (myAllowedPortletData != null)
         {
            for (int i = 0; i < myAllowedPortletData.length; i++)
            {
               export.appendChild(myAllowedPortletData[i].export());
            }
         }
      }
      return export;
   }

   /**
    * Looks the page up by object ID first, then by unique name. On success the object ID is
    * overwritten with the page's own, so later update and delete calls use it. The navigation root
    * is reported as not found.
    */
   public boolean locate() throws XmlCommandException, DataBackendException
   {
      if (objectID != null)
         myPageInstance = PageInstance.find(objectID);
      if (myPageInstance == null)
      {
         ObjectID unID = this.getUniqueNameOID();

         if (unID != null)
            myPageInstance = PageInstance.find(unID);
      }
      if (myPageInstance != null)
      {
         if (isInvisible(myPageInstance))
         {
            return false;
         }
         objectID = (ObjectID) myPageInstance.getObjectID();
         return true;
      }
      else
      {
         return false;
      }
   }
   
   /**
    * Returns null for every page type except 101, so only those pages get component and wire
    * children.
    */
   public List createChildren() throws DataBackendException
   {
      if (myPageInstance.getType() != 101)
      {
         return null;
      }
      List result = new ArrayList();
      List componentInstances = getComponentInstances();
      for (Iterator it = componentInstances.iterator(); it.hasNext();)
      {
         ComponentInstance componentInstance = (ComponentInstance) it.next();
         // skip components nested in another component of this page
         ObjectID parentID = (ObjectID) componentInstance.getParentObjectID();
         // Only components whose parent is not another component of this page become items here,
         // so each nested component is left out of this list. A component whose parent lies
         // outside this page is still included.
         if ((parentID != null) && containsOID(componentInstances, parentID))
         {
            continue;
         }
         result.add(new ComponentItem(configData, componentInstance));
      }
      
      // add portlet wires
      Collection wires = PBPortletWire.findAllBySourceCompositionObjectID(objectID);
      for (Iterator wireIt = wires.iterator(); wireIt.hasNext(); )
      {
          PBPortletWire wire = (PBPortletWire) wireIt.next();
          result.add(new WireItem(configData, wire));
      }
      return result;
   }

   /**
    * Linear scan over the list, so the check in createChildren costs time proportional to the
    * square of the number of components.
    */
   private static boolean containsOID(List comps, ObjectID oid)
   {
      for (int i = 0; i < comps.size(); i++)
      {
         if (oid.equals(((ComponentInstance) comps.get(i)).getObjectID()))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Builds a new page, stores it to obtain its object ID, then links it into navigation and
    * access control before update applies the remaining settings. The parent items referenced in
    * the XML must already be bound to pages, or an error names the missing reference.
    */
   public void create() throws XmlCommandException, DataBackendException,
         ConcurrentModificationException, MissingAccessRightsException,
         CommandException
   {

      if (myCompositionType == null)
      {
          attributesMissing("type"); //$NON-NLS-1$
      }

      // A derived page is type 101 with a derivation parent; its PageInstance is built from the
      // parent's page.
      boolean derivedPage = myCompositionType.intValue() == 101 && myParent != null;

      if (derivedPage)
      {
         if (myParent.myPageInstance != null)
         {
            myPageInstance = new PageInstance(myCompositionType.intValue(), myParent.myPageInstance);
         }
         else
         {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[]
            { "derivation-parentref" }, this, null); //$NON-NLS-1$
         }
      }
      else

      {
         myPageInstance = new PageInstance(myCompositionType.intValue());
      }

      // Keeps a requested object ID from the XML; otherwise store assigns one below.
      if (objectID != null)
         myPageInstance.setObjectID(objectID);

      // Create type is applied only to derived pages and only when the XML states it;
      // storeCreateType treats any value other than "implicit" as explicit.
      if (derivedPage)
      {
         if (myCreateType != null)
         {
            storeCreateType();
         }
      }

      ComponentInstance navLink = null;
      
      // Non-derived pages, and derived pages that are explicit, need a content parent and a
      // navigation link; other derived pages get neither.
      if (!derivedPage || myPageInstance.isExplicit())
      {
         if (myContentParent != null)
         {
            if (myContentParent.myPageInstance != null)
            {
               myPageInstance.setContentParent(myContentParent.myPageInstance);
               navLink = createNavLink();
               if (myOrdinal == null)
               {
                  // Without an ordinal in the XML, the new navigation link goes after its
                  // siblings.
                  myOrdinal = Ordinal.LAST_ORDINAL;
               }
            }
            else

            {
               throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[]
               { "content-parentref" }, this, null); //$NON-NLS-1$
            }
         }
         else

         {
            attributesMissing("content-parentref"); //$NON-NLS-1$
         }
      }
      // generate oid
      myPageInstance.store();
      objectID = (ObjectID) myPageInstance.getObjectID();
      // connect navigation link to newly created page
      if (navLink != null)
      {
         navLink.setCompositionReference(objectID);
         navLink.store();
      }

      // Registers the new page with access control, with the content parent as parent resource, or
      // the derivation parent if there is no content parent.
      CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
      cmd.setResource(objectID);
      cmd.setUser(configData.getUser());
      if (myContentParent != null)
      {
         cmd.setParent(myContentParent.objectID);
      }
      else if (myParent != null)
      {
         cmd.setParent(myParent.objectID);
      }
      else

      {
         attributesMissing("content-parentref"); //$NON-NLS-1$
      }
      cmd.execute();

      // Marked bound before update because update reloads the page by object ID.
      bound = true;

      // set name, locale data, markups, parameters
      update();
   }

   /**
    * Finds the components that point at the content parent, places a new link component in the
    * root composition of the first one, and returns it active but unstored. With no such
    * component, the content parent is reported as missing.
    */
   private ComponentInstance createNavLink() throws DataBackendException,
         XmlCommandException
   {
      ComponentInstance[] navigationLinks = ComponentInstance
            .findByCompositionReferences(Collections.singleton(myContentParent.myPageInstance));
      if (navigationLinks.length == 0)
      {
         throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1,
               new Object[]
               { "content-parentref" }, this, null); //$NON-NLS-1$

      }
      PageInstance rootComposition = PageInstance.find(navigationLinks[0].getPageInstanceObjectID());
      ComponentDescriptor type = ComponentDescriptor.find(ObjectIDConstants.IMPLIED_LAYERED_CONTAINER);
      ComponentInstance result = new ComponentInstance(rootComposition, type, navigationLinks[0]);
      result.setActive(true);
      return result;
      // stored by the caller after the composition reference is set
   }

   /**
    * Returns the first component that points at this page, or null if the page is not linked into
    * navigation.
    */
   private ComponentInstance loadNavLink() throws DataBackendException
   {
      ComponentInstance[] navigationLinks = ComponentInstance
            .findByCompositionReferences(Collections.singleton(myPageInstance));
      if (navigationLinks.length != 0)
      {
         return navigationLinks[0];
      }
      else
      {
         return null;
      }
   }

   /**
    * Reloads the page by object ID, then writes each field that the XML set and stores the page.
    * The navigation link, unique name, access control and allowed portlets follow after the page
    * store. Fields left null keep the stored values.
    */
   public void update() throws XmlCommandException, DataBackendException,
         ConcurrentModificationException, MissingAccessRightsException,
         CommandException
   {
      myPageInstance = PageInstance.find(objectID);

        // Moving a page to another content parent is not done; the requested parent is dropped and
        // a warning is written, and the page stays where it is.
        if (myContentParent != null && !myContentParent.objectID.equals(myPageInstance.getContentParentObjectID()))
        {
           if (logger.isLogging(110)) 
           {
               logger.text(110, "locate", "change of content parent not supported."); //$NON-NLS-1$ //$NON-NLS-2$
           }
           myContentParent = null;
            outputWarning(XmlCommandMessages.CANNOT_CHANGE_PARENT_1, new Object[] { myPageInstance.getObjectID().toString() });
        }

        // The copy keeps the cached list unchanged while componentUpdated removes entries from the
        // snapshot.
        oldComponentInstances = new ArrayList(getComponentInstances());

      if (myActive != null)
         myPageInstance.setActive(myActive.booleanValue());

      if (myPageInstance.getType() == 101)
      {
         if (myAllPortletsAllowed != null)
            myPageInstance.setAllPortletsAllowed(myAllPortletsAllowed.booleanValue());
         if (myShareable != null)
            myPageInstance.setShared(myShareable.booleanValue());

      }

      if ((myPageInstance.getType() == 101)
            || (myPageInstance.getType() == 104))
      {
         if (myThemeRef != null)
         {
            ThemeDescriptor themeDesc = null;
            ThemeItem theme = (ThemeItem) myThemeRef.getReferenceValue();
            if (theme != null)
            {
               themeDesc = theme.myThemeDescriptor;
            }
            myPageInstance.setTheme(themeDesc);
         }
         if (mySkinRef != null)
         {
            SkinDescriptor skinDesc = null;
            SkinItem skin = (SkinItem) mySkinRef.getReferenceValue();
            if (skin != null)
            {
               skinDesc = skin.mySkinDescriptor;
            }
            myPageInstance.setSkin(skinDesc);
         }
      }
      // Markups are changed only on pages without a derivation parent.
      if (myPageInstance.getParentObjectID() == null)
      {
         if (myMarkups != null)
         {
            for (int i = 0; i < myMarkups.length; i++)
            {
               MarkupData markup = myMarkups[i];
               // The stored URL depends on the page type: 103 stores the URL as given, 102 stores
               // it after processString, and every other type stores null.
               String url = null;
               if (myPageInstance.getType() == 103) {
                 url = markup.url;
               } else if (myPageInstance.getType() == 102) {
                 url = processString(markup.url);
               }
               // Update modes other than "set" and "remove" are ignored for markups.
               if (markup.update.equals("set")) { //$NON-NLS-1$
                 myPageInstance.addMarkup(markup.name, url);
               }
               else if (markup.update.equals("remove")) //$NON-NLS-1$
               {
                  myPageInstance.removeMarkup(markup.name);
               }
            }
         }
      }
      if (myLocaleData != null && useLocaleData())
      {
         for (int i = 0; i < myLocaleData.length; i++)
         {
            LocaleData localeData = myLocaleData[i];
            if (localeData.title != null)
            {
               myPageInstance.setTitle(localeData.locale, localeData.title);
            }
            if (localeData.description != null)
            {
               myPageInstance.setDescription(localeData.locale, localeData.description);
            }
         }
      }
      if (myParameters != null)
      {
         for (int i = 0; i < myParameters.length; i++)
         {
            // Any update mode other than "set" removes the parameter, unlike markups.
            if (myParameters[i].update.equals("set")) //$NON-NLS-1$
            {

               myPageInstance.setParameter(myParameters[i].name, (String) myParameters[i].value);
            }
            else
            {
               myPageInstance.removeParameter(myParameters[i].name);
            }
         }
      }
      if (logger.isLogging(111))
      {
         logger.text(111, "update", "new values = " + myPageInstance); //$NON-NLS-1$ //$NON-NLS-2$
      }
      myPageInstance.store();

      // The new ordinal is computed against the link's siblings, for example to place the page
      // last; the link is stored even when the ordinal is unchanged.
      ComponentInstance navLink = loadNavLink();
      if (navLink != null)
      {
         if (myOrdinal != null)
         {
            navLink.setOrdinal(myOrdinal.computeValue(new ComponentItem.SiblingInfo(navLink)));
         }
         if (logger.isLogging(111))
         {
            logger.text(111, "update", "navigation link = " + navLink); //$NON-NLS-1$ //$NON-NLS-2$
         }
         navLink.store();
      }

      updateUniqueName();
      if (myAccessControlData != null)
         myAccessControlData.update();

      if (myPageInstance.getType() == 101)
      {
         if (myAllowedPortletData != null)
         {
            for (int i = 0; i < myAllowedPortletData.length; i++)
               myAllowedPortletData[i].update();
         }
      }

   }

   /**
    * Called from create only for derived pages whose create-type attribute was given.
    */
   private void storeCreateType()
   {
      if ("implicit".equals(myCreateType)) //$NON-NLS-1$
      {
         myPageInstance.setImplicit();
      }
      else
      {
         myPageInstance.setExplicit();
      }
   }

   /**
    * Both "label" and "place" become 104, and anything else, including null or "page", becomes
    * 101. For example, "place" is read as 104 and exported again by typeToString as "label".
    */
   private int getCompositionType(String typeString)
   {
      if ("external-url".equals(typeString)) //$NON-NLS-1$
      {
         return 103;
      }
      else if ("internal-url".equals(typeString)) //$NON-NLS-1$
      {
         return 102;
      }
      else if ("label".equals(typeString)) //$NON-NLS-1$
      {
         return 104;
      }
      else if ("place".equals(typeString)) //$NON-NLS-1$
      {
         return 104;
      }
      return 101;
   }

   /**
    * A page that no longer exists is ignored, and system pages are kept with a warning. Otherwise
    * the page and everything below it are removed by CompositionUtil for the portal user of this
    * request.
    */
   public void delete() throws XmlCommandException, DataBackendException,
         ConcurrentModificationException
   {
      myPageInstance = PageInstance.find(objectID);
      if (myPageInstance == null)
         return; // ignore
      if (myPageInstance.isSystem())
      {
         outputWarning(XmlCommandMessages.CANNOT_DELETE_SYSTEM_RESOURCE_0, null);
         return;
      }
      CompositionUtil.get().cleanupCompositionTree(myPageInstance, true, null,
            configData.getPumaUser());

   }

   /**
    * Loads and caches the page's components sorted by ordinal the first time; later calls return
    * the same list, so changes made after that are not seen. An unbound item raises
    * IllegalStateException.
    */
   List getComponentInstances() throws DataBackendException
   {
      if (myComponentInstances == null)
      {
         if (myPageInstance == null)
         {
            throw new IllegalStateException("Requesting component data of unbound page: " + this); //$NON-NLS-1$
         }
         ComponentInstance[] insts = ComponentInstance.find(myPageInstance);
         Arrays.sort(insts, ComponentItem.COMPARE_INST_BY_ORDINAL);
         myComponentInstances = new ArrayList(Arrays.asList(insts));
      }
      return myComponentInstances;
   }

   /**
    * Called for a component processed during this page's update. With no snapshot, as before any
    * update or for a page without components, it returns without marking the layout changed.
    */
   void componentUpdated(ObjectID componentOID)
   {

      if (oldComponentInstances == null || oldComponentInstances.isEmpty())
      {
         return;
      }
      if (logger.isLogging(112))
      {
         logger.text(112, "componentUpdated", "component: " + componentOID); //$NON-NLS-1$ //$NON-NLS-2$
      }

      // Set before the search, so even a new component counts as a layout change.
      layoutChanged = true; // layout modified
      // a component that exists in the old layout is kept,
      // so it is removed from the list of old components
      for (Iterator it = oldComponentInstances.iterator(); it.hasNext();)
      {
         ComponentInstance comp = (ComponentInstance) it.next();
         if (comp.getObjectID().equals(componentOID))
         {
            if (logger.isLogging(112))
            {
               logger.text(112, "componentUpdated", "exists in old layout"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            it.remove();
            return;
         }
      }
      if (logger.isLogging(112))
      {
         logger.text(112, "componentUpdated", "not found in old layout"); //$NON-NLS-1$ //$NON-NLS-2$
      }
   }

   /**
    * Runs after children are processed: if any component was updated, old components not mentioned
    * in the XML are deleted unless preserve-old-layout was given.
    */
   public void postProcess() throws XmlCommandException, DataBackendException,
         ConcurrentModificationException
   {

      if (!layoutChanged || oldComponentInstances == null
         || oldComponentInstances.isEmpty())
      {
         // nothing to do
         return;
      }
      if (myPreserveLayout)
      {
         if (logger.isLogging(111))
         {
            logger.text(111, "postProcess", "preserving old page layout"); //$NON-NLS-1$ //$NON-NLS-2$
         }
         return;
      }
      if (logger.isLogging(111))
      {
         logger.text(111, "postProcess", "deleting old page layout"); //$NON-NLS-1$ //$NON-NLS-2$
      }

      // delete the old components that were not updated
      CompositionUtil util = CompositionUtil.get();
      if (logger.isLogging(112))
      {
         logger.text(112, "postProcess", //$NON-NLS-1$
         "deleting old components: " + listOIDs(oldComponentInstances)); //$NON-NLS-1$
      }
      // Each remaining component and its subtree is removed; a concurrent modification on one of
      // them does not stop the others.
      for (Iterator it = oldComponentInstances.iterator(); it.hasNext();)
      {
          ComponentInstance comp = (ComponentInstance) it.next();
          try 
          {
              util.cleanupComponentTree(comp, null, configData.getPumaUser());
          }
          catch (ConcurrentModificationException ignore) {
              // ignored
          }
      }
      // Cleared so a second call does nothing.
      oldComponentInstances = null;
   }

   /**
    * Hides the navigation root, by unique name, from createAll and locate.
    */
   private static boolean isInvisible(PageInstance pi)
   {
      String name = (String) pi.getObjectID().getUniqueName();
      return "wps.navigation.root".equals(name); //$NON-NLS-1$
   }

   /**
    * Multi-line trace form used in log output; parent pages appear only in short form.
    */
   public String toString()
   {
      StringBuffer buffer = new StringBuffer(super.toString());
      buffer.append("\ttype:").append(myCompositionType).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      buffer.append("\tactive: ").append(myActive).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      buffer.append("\tallportletsallowed: ").append(myAllPortletsAllowed).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      buffer.append("\tcreate-type: ").append(myCreateType).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      buffer.append("\tordinal: ").append(myOrdinal).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      buffer.append("\ttheme:").append(myThemeRef).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      buffer.append("\tskin:").append(mySkinRef).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      if (myMarkups != null)
         buffer.append("\tmarkup: ").append(Arrays.asList(myMarkups)).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      if (myParent != null)
      {
         buffer.append("\tderivation-parentref: ").append(myParent.shortString()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      if (myContentParent != null)
      {
         buffer.append("\tcontent-parentref: ").append(myContentParent.shortString()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      }

      if (myLocaleData != null)
         buffer.append("\tlocaledata: ").append(Arrays.asList(myLocaleData)).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      if (myParameters != null)
         buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      if (myAccessControlData != null)
         buffer.append("\taccess-control: ").append(myAccessControlData).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
      if (myAllowedPortletData != null)
         buffer.append("\tallowedportlets: ").append(Arrays.asList(myAllowedPortletData)).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$

      return buffer.toString();
   }

}
