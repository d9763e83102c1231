/*
 * Maps a portal page to and from a "content-node" XML element, in both directions. On import, init
 * parses the attributes and checkAttributes validates them. Then locate binds an existing page, or
 * create makes a new one and hands over to update, which writes every specified setting to the
 * datastore and fires page events. On export, createAll or resolveReference produces bound items,
 * load copies the stored page into the fields, exportCreate writes the element, and createChildren
 * yields the component, transformation and wire children. Between update, componentUpdated and
 * postProcess, a snapshot of the old components decides which old layout parts get deleted after
 * the XML components are processed.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.MoveProtectedResourceCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.CompositionItemFactory;
import com.ibm.wps.command.xml.factory.SkinItemFactory;
import com.ibm.wps.command.xml.factory.ThemeItemFactory;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.datastore.internal.PageInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Holds one page's settings as read from XML or from the datastore. Boxed and reference fields
 * stay null when a value was not given, and update skips them, so only the settings present in the
 * request are changed. The item is "bound" once myPageInstance and objectID refer to a stored
 * page.
 */
public class CompositionItem extends AbstractConfigItem {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Supplies Ordinal with the ordinals of the page's derivation siblings, that is, pages sharing
     * its derivation parent. Removed pages and the page itself are left out, so a new ordinal is
     * computed only against the others.
     */
    class DerivationParentSiblingInfo
            implements Ordinal.SiblingInfo {

        /**
         * Page whose siblings are looked up; set once by the constructor.
         */
        private PageInstance page;

        /**
         * The result holds one ordinal per remaining sibling other than the page, in the order the
         * home returns them. Example: siblings A(100), P(300), B(200), where P is the page;
         * preresult becomes [100, 200, 0] with k = 2, and the copy keeps [100, 200].
         */
        public int[] getSiblingOrdinals()
                throws DataBackendException {
            PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory
                    .getResourceHome(
                            PageInstanceHome.class,
                            null);
            // The returned siblings may include the page itself, which is why the loop below
            // compares object IDs.
            PageInstance[] tmpsiblings = (PageInstance[]) pih.findDerivationSiblings(page).toArray(
                    new PageInstance[0]);
            if (CompositionItem.logger.isLogging(112))
                CompositionItem.logger.text(112, "getSiblingOrdinals", new StringBuffer().append("found: ").append(
                        Arrays.asList(tmpsiblings)).toString());

            // A temporary CompositionItem is built for each sibling only to run isRemoved on it.
            // That call checks the sibling and its ancestors against access control using the
            // outer item's configData.
            List list = new ArrayList(tmpsiblings.length);
            try {
                for (int j = 0; j < tmpsiblings.length; j++) {
                    CompositionItem item = new CompositionItem(configData, tmpsiblings[j]);
                    if (!item.isRemoved())
                        list.add(tmpsiblings[j]);
                }

            } catch (CommandException e) {
                // A CommandException ends the filtering loop early; siblings already accepted are
                // kept and the unchecked ones are dropped from the result.
                e.printStackTrace();
            }
            PageInstance[] siblings = (PageInstance[]) list.toArray(
                    new PageInstance[0]);

            // No live siblings means Ordinal gets an empty array rather than null.
            if (siblings.length == 0)
                return new int[0];

            int[] preresult = new int[siblings.length];

            // k counts the slots filled by siblings other than the page, so it ends one short of
            // the array length when the page was among them.
            boolean foundMe = false;
            int k = 0;
            for (int i = 0; i < siblings.length; i++)
                if (page.getObjectID().equals(siblings[i].getObjectID())) {
                    foundMe = true;
                } else {
                    int val = siblings[i].getOrdinal();
                    preresult[k++] = val;
                }
            // Only the first length - 1 slots hold real ordinals when the page was skipped; the
            // last slot is still the default 0 and must not reach Ordinal.
            if (foundMe) {
                int[] result = new int[preresult.length - 1];
                for (int i = 0; i < preresult.length - 1; i++)
                    result[i] = preresult[i];
                return result;
            } else {
                return preresult;
            }
        }

        DerivationParentSiblingInfo(PageInstance page) {
            this.page = page;
        }

    }

    /**
     * Same computation as DerivationParentSiblingInfo, but over content siblings (pages under the
     * same content parent). update uses this variant when a content parent is set, and for
     * top-level pages.
     */
    class ContentParentSiblingInfo
            implements Ordinal.SiblingInfo {

        /**
         * Page whose content siblings are looked up; set once by the constructor.
         */
        private PageInstance page;

        public int[] getSiblingOrdinals()
                throws DataBackendException {
            PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory
                    .getResourceHome(
                            PageInstanceHome.class,
                            null);
            // The content siblings may include the page itself; it is filtered out by object ID
            // below, exactly as in the derivation variant.
            PageInstance[] tmpsiblings = (PageInstance[]) pih.findContentSiblings(page).toArray(
                    new PageInstance[0]);
            if (CompositionItem.logger.isLogging(112))
                CompositionItem.logger.text(112, "getSiblingOrdinals", new StringBuffer().append("found: ").append(
                        Arrays.asList(tmpsiblings)).toString());

            List list = new ArrayList(tmpsiblings.length);
            try {
                for (int j = 0; j < tmpsiblings.length; j++) {
                    // Each sibling is wrapped only so isRemoved can check it and its ancestors;
                    // removed siblings do not count for ordinal placement.
                    CompositionItem item = new CompositionItem(configData, tmpsiblings[j]);
                    if (!item.isRemoved())
                        list.add(tmpsiblings[j]);
                }

            } catch (CommandException e) {
                // On CommandException the loop stops and only the siblings accepted so far are
                // used.
                e.printStackTrace();
            }
            PageInstance[] siblings = (PageInstance[]) list.toArray(
                    new PageInstance[0]);

            if (siblings.length == 0)
                return new int[0];

            int[] preresult = new int[siblings.length];

            boolean foundMe = false;
            int k = 0;
            for (int i = 0; i < siblings.length; i++)
                if (page.getObjectID().equals(siblings[i].getObjectID())) {
                    foundMe = true;
                } else {
                    int val = siblings[i].getOrdinal();
                    preresult[k++] = val;
                }
            // When the page was found, the trailing unfilled slot of preresult is dropped before
            // returning.
            if (foundMe) {
                int[] result = new int[preresult.length - 1];
                for (int i = 0; i < preresult.length - 1; i++)
                    result[i] = preresult[i];
                return result;
            } else {
                return preresult;
            }

        }

        ContentParentSiblingInfo(PageInstance page) {
            this.page = page;
        }
    }

    /**
     * Assigned in the static initializer at the end of the class.
     */
    protected static final Logger logger;
    /**
     * Read once when the class loads, defaulting to true; when false, useLocaleData suppresses
     * titles and descriptions for derived pages that have an empty content-parent holder.
     */
    private static final boolean ALLOW_DERIVED_TITLES = Config.getParameters().getBoolean("allow.derived.titles", true);
    /**
     * Same initial capacity that load passes literally when collecting locale data.
     */
    static final int INIT_SIZE_LOCALES = 30;
    /**
     * One of the type codes 101 (page), 102 (internal-url), 103 (external-url) or 104 (label);
     * null until parsed or loaded.
     */
    Integer myCompositionType;
    Boolean myActive;
    Boolean myShareable;
    Boolean myAllPortletsAllowed;
    /**
     * Either "implicit" or "explicit" when loaded; from XML it is whatever the create-type
     * attribute held, or null.
     */
    String myCreateType;
    /**
     * Requested position among siblings; update turns it into a stored value via
     * Ordinal.computeValue.
     */
    Ordinal myOrdinal;
    ReferenceHolder myThemeRef;
    ReferenceHolder mySkinRef;
    /**
     * Derivation parent reference; null when the element or stored page has none.
     */
    ReferenceHolder myParentRef;
    /**
     * Content parent reference; create requires it to point at a bound page.
     */
    ReferenceHolder myContentParentRef;
    TransformationInstanceItem myTransformationInstance;
    MarkupData myMarkups[];
    LocaleData myLocaleData[];
    AccessControlData myAccessControlData;
    AllowedPortletData myAllowedPortletData[];
    ParameterData myParameters[];
    /**
     * When set on an export, load also exports every navigational descendant, and resolveReference
     * passes the flag on to pages referenced from this one.
     */
    boolean myExportDescendants;
    /**
     * When true, postProcess keeps the components that the XML did not mention; diff forces it to
     * true whenever a difference is found.
     */
    boolean myPreserveLayout;
    /**
     * The datastore page this item is bound to; null until locate, create or the binding
     * constructor sets it.
     */
    PageInstance myPageInstance;
    /**
     * Lazily filled by getComponentInstances and then reused for the rest of the item's lifetime.
     */
    private List myComponentInstances;
    /**
     * Component items gathered from the XML through addComponent; null until the first one is
     * added.
     */
    private List myXMLComponents;
    /**
     * Snapshot of the page's components taken in update. componentUpdated removes each component
     * the XML touches, and postProcess deletes whatever is left.
     */
    private List oldComponentInstances;
    /**
     * Set by componentUpdated so postProcess knows the XML carried layout for this page.
     */
    private boolean layoutChanged;

    /**
     * Unbound item, filled later by init from an XML element.
     */
    public CompositionItem(ConfigData configData) {
        super(configData);
        myPreserveLayout = false;
    }

    /**
     * Bound item for an existing page, as used for export and for the removal checks.
     */
    public CompositionItem(ConfigData configData, PageInstance pageInstance) {
        this(configData);
        objectID = pageInstance.getObjectID();
        myPageInstance = pageInstance;
        bound = true;
    }

    /**
     * Resolves without requesting a full export of the referenced page.
     */
    public static CompositionItem resolveReference(ConfigData configData, ObjectID oid,
        ConfigItem context) throws XmlCommandException {
        return resolveReference(configData, oid, context, false);
    }

    /**
     * Returns the export item for a page, reusing one already exported under "content-node" so
     * that each page appears only once. An existing reference item is upgraded to a full export
     * when fullExport is requested. Otherwise a new bound item is built, marked top-level and
     * registered with the export.
     */
    public static CompositionItem resolveReference(ConfigData configData, ObjectID oid,
            ConfigItem context, boolean fullExport) throws XmlCommandException {
        CompositionItem ref = (CompositionItem) configData.export.findExportedItem("content-node", oid);
        if (ref != null) {
            if (ref.isFullExport())
                return ref;
            // At this point the item is not a full export, so it is upgraded in place and the same
            // instance is returned.
            if (!ref.isFullExport() && fullExport) {                       
                ref.setFullExport();
                configData.export.findExportedItem("content-node", oid); 
                return ref;
            }                        
            return ref;
        }
        try {
            PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory
                    .getResourceHome(
                            PageInstanceHome.class,
                            null);
            PageInstance pageInst = (PageInstance) pih.find(oid);
            ref = new CompositionItem(configData, pageInst);
            // loadParent marks every page as top-level regardless of context.
            ref.loadParent(context);
        } catch (DataBackendException e) {
            // Lookup failures in the datastore are reported as a "Page" not-found error tied to
            // the referring item.
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] {
                "Page"
            }, context, e);
        }        
        if(fullExport)
            ref.setFullExport();        
        
        CompositionItem theItem = null;
        // A page referenced from another page inherits its export-descendants flag, so a
        // descendant export keeps cascading through referenced pages.
        if (context instanceof CompositionItem) {
            if (((CompositionItem) context).myExportDescendants)            
                ref.myExportDescendants = true;
            theItem = (CompositionItem) configData.export.exportAdditionalItem(ref);
        } else if(context instanceof URLMappingItem) {
            configData.export.exportAdditionalItem(ref);
            theItem = ref;
        } else {
            theItem = (CompositionItem) configData.export.exportAdditionalItem(ref);
         }
        return theItem;
    }

    /**
     * Builds bound items for all stored pages. A release export skips private pages, and removed
     * pages are always skipped. The configured item create type narrows the result to implicit or
     * explicit pages.
     */
    public static List createAll(ConfigData configData)
            throws DataBackendException, CommandException{
        PageInstanceInternalHome pih = (PageInstanceInternalHome) ResourceHomeFactory
                .getResourceHome(
                        PageInstanceHome.class,
                        null);
        PageInstance pageInstances[] = pih.findAll().toArray(
                new PageInstance[0]);
        List result = new ArrayList(pageInstances.length);
        for (int i = 0; i < pageInstances.length; i++) {
            if (!configData.releaseExport || !isPrivate(configData, pageInstances[i].getObjectID())) {
                CompositionItem item = new CompositionItem(configData, pageInstances[i]);
                if (logger.isLogging(112))
                    logger.text(112, "createAll", new StringBuffer().append("\titem.getCreateType():").append(item.getCreateType()).append("\n\tpageInstances[").append(i).append("].isImplicit():").append(pageInstances[i].isImplicit()).append("\n\tpageInstances[").append(i).append("].isExplicit():").append(pageInstances[i].isExplicit()).toString());
                
                // Java's && binds tighter than ||, so the page is dropped when it is removed or
                // when a non-empty filter does not match. With "implicit" only implicit pages
                // pass, with "explicit" only explicit pages pass, any other non-empty value drops
                // every page, and a null or empty filter keeps all pages.
                if(configData.getItemCreateType() != null && !configData.getItemCreateType().equals("")
                    && ( !configData.getItemCreateType().equals("implicit") || !pageInstances[i].isImplicit() )
                    && ( !configData.getItemCreateType().equals("explicit") || !pageInstances[i].isExplicit())
                    || item.isRemoved()) {
                    if (logger.isLogging(112))
                        logger.text(112, "createAll", "item has NOT been added");   
                } else {
                    if (logger.isLogging(112))
                        logger.text(112, "createAll", "item has been added");
                    result.add(item);
                }
            }
        }

        return result;
    }

    /**
     * Pages are always exported as top-level items; the context is ignored.
     */
    public void loadParent(ConfigItem context) throws XmlCommandException {
        setTopLevel();
    }

    /**
     * XML element name used for both import and export of pages.
     */
    public String xmlName() {
        return "content-node";
    }

    /**
     * Reads the attributes and child elements of a content-node into the fields. An attribute that
     * is absent leaves its boxed field null, so update will not touch that setting.
     */
    public void init(Element element) throws XmlFormatException {
        super.init(element);
        String typeString = getAttributeString(element, "type");
        // A missing type attribute leaves the type null; create reports it as missing, while
        // update takes the type from the stored page.
        if (typeString != null)
            myCompositionType = new Integer(getCompositionType(typeString));
        myActive = getAttributeBoolean(element, "active");
        myShareable = getAttributeBoolean(element, "shareable");
        myAllPortletsAllowed = getAttributeBoolean(element, "allportletsallowed");
        myCreateType = getAttributeString(element, "create-type");
        myOrdinal = getAttributeOrdinal(element, "ordinal", this);
        myThemeRef = getAttributeOIDReferenceHolder(element, "themeref", ThemeItemFactory.INSTANCE, this);
        mySkinRef = getAttributeOIDReferenceHolder(element, "skinref", SkinItemFactory.INSTANCE, this);
        // The derivation parent is resolved through the composition factory, and the holder is
        // created even when no reference was given.
        CompositionItem myParent = (CompositionItem) getAttributeOIDReference(element,
            "derivation-parentref",
            CompositionItemFactory.INSTANCE,
            this);
        myParentRef = new ReferenceHolder(myParent);

        CompositionItem myContentParent = (CompositionItem) getAttributeOIDReference(element,
            "content-parentref",
            CompositionItemFactory.INSTANCE,
            this);
        myContentParentRef = new ReferenceHolder(myContentParent);

        myMarkups = MarkupData.initMarkupData(element, this);
        myLocaleData = LocaleData.initLocaleData(element, this);
        myAccessControlData = AccessControlData.initAccessControlData(element, this);
        myAllowedPortletData = AllowedPortletData.initAllowedPortletData(element, this);
        myParameters = ParameterData.initParameterData(element, this);
        myExportDescendants = getAttributeBool(element, "export-descendants");
        myPreserveLayout = getAttributeBool(element, "preserve-old-layout");
    }

    /**
     * Rejects a derivation-parentref on any type other than page (101); when no type was given the
     * check is skipped.
     */
    public void checkAttributes()
            throws XmlCommandException {
        super.checkAttributes();
        if (myParentRef != null) {
            if (myParentRef.getReferenceValue() != null && myCompositionType != null &&
                    myCompositionType.intValue() != 101)
                throw new XmlCommandException(XmlCommandMessages.ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3, new Object[] {
                    "derivation-parentref",
                    "type",
                    typeToString(myCompositionType)
                }, this, null);
        }
    }

    /**
     * Copies the bound page's stored state into the fields for export. Referenced themes, skins
     * and parent pages are resolved through the export, which also adds them to the output.
     */
    public void load() throws XmlCommandException, DataBackendException, CommandException {
        myCompositionType = new Integer(myPageInstance.getType());
        myActive = myPageInstance.isActive();
        // Shareable is recorded only when true, so unshared pages export no shareable attribute.
        if (myPageInstance.isShared())
            myShareable = Boolean.TRUE;
        myAllPortletsAllowed = myPageInstance.allPortletsAllowed();
        myCreateType = loadCreateType();
        ThemeItem theme = null;
        if (myPageInstance.getThemeObjectID() != null)
            theme = ThemeItem.resolveReference(configData, myPageInstance.getThemeObjectID(), this);
        myThemeRef = new ReferenceHolder(theme);
        SkinItem skin = null;
        if (myPageInstance.getSkinObjectID() != null)
            skin = SkinItem.resolveReference(configData, myPageInstance.getSkinObjectID(), this);
        mySkinRef = new ReferenceHolder(skin);
        if (myPageInstance.getParentObjectID() != null) {
            CompositionItem myParent = resolveReference(configData, myPageInstance.getParentObjectID(), this);
            myParentRef = new ReferenceHolder(myParent);
        }
        if (myPageInstance.getContentParentObjectID() != null) {
            CompositionItem myContentParent = resolveReference(configData,
                myPageInstance.getContentParentObjectID(),
                this);
            myContentParentRef = new ReferenceHolder(myContentParent);
            if(myParentRef == null && myPageInstance.isImplicit())
                myContentParentRef = myParentRef;
        }
        // Initial capacity matches INIT_SIZE_LOCALES.
        List localeDataList = new ArrayList(30);
        Enumeration en = myPageInstance.getLocales();
        while (en.hasMoreElements()) {
            Locale locale = (Locale) en.nextElement();
            // Each locale pairs the page's title and description for that locale.
            localeDataList.add(new LocaleData(locale, myPageInstance
                    .getTitle(locale), myPageInstance.getDescription(locale), this));
        }
        myLocaleData = (LocaleData[]) localeDataList.toArray(new LocaleData[0]);

        myAccessControlData = new AccessControlData(this);

        myAllowedPortletData = AllowedPortletData.loadAllowedPortletData(this);

        List parameterNameList = new ArrayList();
        Enumeration parameterNames = myPageInstance.getParameterNames();
        while (parameterNames.hasMoreElements()) {
            String name = (String) parameterNames.nextElement();
            parameterNameList.add(new ParameterData(name, myPageInstance
                    .getParameterValue(name), this));
        }
        myParameters = (ParameterData[]) parameterNameList.toArray(new ParameterData[0]);
        // Parameters are sorted by name so the exported order does not depend on the datastore's
        // enumeration order.
        Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);

        List markupList = new ArrayList();
        for (Enumeration en1 = myPageInstance.getMarkups(); en1.hasMoreElements();) {
            String markup = (String) en1.nextElement();
            markupList.add(new MarkupData(markup, null, myPageInstance.getURL(markup), this));
        }
        myMarkups = (MarkupData[]) markupList.toArray(new MarkupData[0]);
        // The stored ordinal becomes a fixed Ordinal so export writes the exact number.
        myOrdinal = new Ordinal(myPageInstance.getOrdinal());
        // Descendants are pulled in only when this item is itself being exported with
        // export-descendants set.
        if ("export".equals(myAction) && myExportDescendants) {
            PageInstanceHome pih = (PageInstanceHome)ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
            PageInstance descendants[] = (PageInstance[])pih.findAllByNavigationalAncestor(myPageInstance).toArray(new PageInstance[0]);
            for(int i = 0; i < descendants.length; i++) {
                CompositionItem daItem = new CompositionItem(configData, descendants[i]);
                ObjectID descendantID = descendants[i].getObjectID();
                // The navigational search can return the page itself, so it is skipped along with
                // removed descendants. The others are resolved with fullExport true, so they
                // export completely rather than as bare references.
                if(!descendantID.equals(objectID) && !daItem.isRemoved()) {
                    if(logger.isLogging(110))
                        logger.text(110, "load", new StringBuffer().append("loading descendant: ").append(descendantID).toString());
                    resolveReference(configData, descendantID, this, true);
                }
            }

        }
    }

    /**
     * Every stored page is reported as one of the two create types.
     */
    private String loadCreateType() {
        return myPageInstance.isImplicit() ? "implicit" : "explicit";
    }

    /**
     * Unknown codes and 101 both map to "page". Because getCompositionType maps both "label" and
     * "place" to 104, an imported "place" is exported again as "label".
     */
    private String typeToString(int type) {
        switch (type) {
        default:
            break;

        case 104:
            return "label";

        case 103:
            return "external-url";

        case 102:
            return "internal-url";
        }
        return "page";
    }

    /**
     * Uses the title in the response locale, falling back to the title of the first stored locale.
     * It returns null for unbound items and for pages without titles.
     */
    public String getDisplayName() {
        if (myPageInstance == null) {
            return null;
        } else {
            String name = myPageInstance.getTitle(configData.getResponseLocale());
            if (name == null) {
                Enumeration locales = myPageInstance.getLocales();
                if (locales.hasMoreElements())
                    name = myPageInstance.getTitle((Locale) locales.nextElement());
            }
            return name;
        }
    }

    /**
     * Detects the content root by its unique name, using the element's unique name when the object
     * ID carries none.
     */
    public boolean hasWellKnownOID() {
        String uniqueName = objectID.getUniqueName();
        if (uniqueName == null)
            uniqueName = getUniqueName();
        return "wps.content.root".equals(uniqueName);
    }

    public PageInstance getPageInstance() {
        return myPageInstance;
    }

    /**
     * Locale data is skipped only for pages (101) that have a content-parent holder whose value is
     * empty. In that case it is skipped if the page is implicit and the create type is "implicit",
     * or if derived titles are disabled. In every other case titles and descriptions are exported
     * and applied.
     */
    private boolean useLocaleData() {
        if (myCompositionType.intValue() == 101 && this.myContentParentRef !=null && this.myContentParentRef.getReferenceValue() == null) {
           if (myPageInstance.isImplicit() && myCreateType.equals("implicit"))
                return false;
           if (!ALLOW_DERIVED_TITLES)
                return false;            
        }
        return true;
    }

    /**
     * Builds the export element on top of exportLocate, writing only attributes that apply to the
     * page's type. Pages get create-type, sharing and derivation settings; pages and labels get
     * theme and skin. The element is followed by markup, locale, parameter, access control and
     * allowed-portlet children.
     */
    public Element exportCreate()
    throws XmlCommandException
    {
        Element export = exportLocate();
        // Items created from XML may reach export without a type; a bound page supplies it.
        if(myCompositionType == null && myPageInstance != null)
            myCompositionType = new Integer(myPageInstance.getType());       
        if(myCompositionType != null)
            export.setAttribute("type", typeToString(myCompositionType));
        if(myActive != null)
            export.setAttribute("active", myActive.toString());
        if(myOrdinal != null)
            export.setAttribute("ordinal", myOrdinal.toString());
        if(myCompositionType != null && myCompositionType.intValue() == 101)
        {
            if(myAllPortletsAllowed != null)
                export.setAttribute("allportletsallowed", myAllPortletsAllowed.toString());
            if(myShareable != null)
                export.setAttribute("shareable", myShareable.toString());
            // Written for every page-type item, because the create type decides how import treats
            // a derived page.
            export.setAttribute("create-type", myCreateType);
            if(myParentRef != null && myParentRef.getReferenceValue() != null)
                export.setAttribute("derivation-parentref", myParentRef.getOIDReference());
        }
        if(myCompositionType != null && (myCompositionType.intValue() == 101 || myCompositionType.intValue() == 104))
        {
            if(myThemeRef != null && myThemeRef.getReferenceValue() != null)
                export.setAttribute("themeref", myThemeRef.getOIDReference());
            if(mySkinRef != null && mySkinRef.getReferenceValue() != null)
                export.setAttribute("skinref", mySkinRef.getOIDReference());
        }
        if(myContentParentRef != null && myContentParentRef.getReferenceValue() != null)
            export.setAttribute("content-parentref", myContentParentRef.getOIDReference());
        if(myMarkups != null)
        {
            for(int i = 0; i < myMarkups.length; i++)
                export.appendChild(myMarkups[i].export());

        }
        // Titles are left out under the same rule that update uses to skip applying them.
        if(myLocaleData != null  && useLocaleData())
        {
            for(int i = 0; i < myLocaleData.length; i++)
                export.appendChild(myLocaleData[i].export());

        }
        if(myParameters != null)
        {
            for(int i = 0; i < myParameters.length; i++)
                export.appendChild(myParameters[i].export());

        }
        if(myAccessControlData != null)
            export.appendChild(myAccessControlData.export());
        if(myCompositionType != null && myCompositionType.intValue() == 101 && myAllowedPortletData != null)
        {
            for(int i = 0; i < myAllowedPortletData.length; i++)
                export.appendChild(myAllowedPortletData[i].export());

        }
        // Emitted only when true, so the default false never appears in the output.
        if(myPreserveLayout)
            export.setAttribute("preserve-old-layout", Boolean.toString(myPreserveLayout)); 
        return export;
    }

    /**
     * Binds the item to a stored page by object ID, or else by unique name. It returns false when
     * no page is found or when the page or one of its ancestors is removed.
     */
    public boolean locate() throws XmlCommandException, DataBackendException, CommandException {
        // The content root is not looked up by the given object ID; it falls through to the
        // unique-name lookup below.
        if (objectID != null && !hasWellKnownOID()) {
            PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
            myPageInstance = (PageInstance)pih.find(objectID);
        }
        if(myPageInstance == null) {
            ObjectID unID = getUniqueNameOID();
            if(unID != null) {
                PageInstanceHome pih = (PageInstanceHome)ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
                myPageInstance = (PageInstance)pih.find(unID);
            }
        }
        if(myPageInstance != null) {
            if(isRemoved())
                return false;
            // After a unique-name match the item takes over the stored object ID, so later create
            // or update calls address that page.
            objectID = myPageInstance.getObjectID();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only pages (101) have children, other types return null. The result lists the top-level
     * components in ordinal order, then the page's transformation instance if any, then the wires
     * that begin and end on this page.
     */
    public List createChildren() throws DataBackendException {
        if (myPageInstance.getType() != 101)
            return null;
        List result = new ArrayList();
        List componentInstances = getComponentInstances();
        for (Iterator it = componentInstances.iterator(); it.hasNext();) {
            ComponentInstance componentInstance = (ComponentInstance) it.next();
            ObjectID parentID = componentInstance.getParentObjectID();
            // Components whose parent is also one of this page's components are not listed here;
            // only roots of the component tree become direct children.
            if (parentID != null && containsOID(componentInstances, parentID))
                continue;
            result.add(new ComponentItem(configData, componentInstance));
        }

        TransformationInstanceHome tih = (TransformationInstanceHome) ResourceHomeFactory
                .getResourceHome(
                        TransformationInstanceHome.class,
                        null);

        TransformationInstance transformationInstance = tih.findByPageInstance(myPageInstance);
        if (transformationInstance != null)
            result.add(new TransformationInstanceItem(configData, transformationInstance));
        PBPortletWireHome pwh = (PBPortletWireHome) ResourceHomeFactory
                .getResourceHome(
                        PBPortletWireHome.class,
                        null);
        for (Iterator it = pwh.findAllBySourceCompositionObjectID(objectID).iterator(); it
                .hasNext();) {
            PBPortletWire wire = (PBPortletWire) it.next();
            // Only wires whose source and target are both this page are exported with it.
            if (wire.getSourceCompositionObjectID().equals(wire.getTargetCompositionObjectID()))
                result.add(new WireItem(configData, wire));
        }

        return result;
    }

    /**
     * Linear search by object ID over the component list.
     */
    private static boolean containsOID(List comps, ObjectID oid) {
        int compsSize = comps.size();
        for (int i = 0; i < compsSize; i++)
            if (oid.equals(((ComponentInstance) comps.get(i)).getObjectID()))
                return true;

        return false;
    }

    /**
     * Creates the page in the datastore: derived from the derivation parent when one is given for
     * a page, otherwise plain. It then attaches the page to its content parent, stores it,
     * registers it as a protected resource, fires the created event and finishes through update.
     */
    public void create() throws XmlCommandException, DataBackendException, ConcurrentModificationException, MissingAccessRightsException, CommandException {
        if (myCompositionType == null)
            attributesMissing("type");
        // A derived page needs type 101 and a non-empty derivation parent reference.
        boolean derivedPage = myCompositionType.intValue() == 101 &&
                myParentRef != null && myParentRef.getReferenceValue() != null;
        if (derivedPage) {
            // The derivation parent must already be bound to a stored page, for example one
            // created earlier in the same request.
            if (((CompositionItem) myParentRef.getReferenceValue()).myPageInstance == null)
                throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] {
                    "derivation-parentref"
                }, this, null);
            PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory
                    .getResourceHome(
                            PageInstanceHome.class,
                            null);
            myPageInstance = pih.create(myCompositionType.intValue(), ((CompositionItem) myParentRef.getReferenceValue()).myPageInstance);
        } else {
            PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory
                    .getResourceHome(
                            PageInstanceHome.class,
                            null);
            myPageInstance = pih.create(myCompositionType.intValue());
        }
        // An object ID from the XML is applied to the new page, so references to that ID elsewhere
        // in the request resolve to it.
        if (objectID != null) {
            myPageInstance.setObjectID(objectID);
        }
        // Only derived pages store the create type. An implicit derived page given no content
        // parent falls back to its derivation parent as content parent.
        if (derivedPage && myCreateType != null) {
            storeCreateType();
            if(myPageInstance.isImplicit() && (myContentParentRef == null || myContentParentRef.getReferenceValue() == null) &&
                myParentRef != null && myParentRef.getReferenceValue() != null)
                myContentParentRef = new ReferenceHolder(myParentRef.getReferenceValue());

        }
        if ((myContentParentRef == null || myContentParentRef.getReferenceValue() == null))
            attributesMissing("content-parentref");
        // The content parent must be bound; an unbound reference means the target page does not
        // exist yet.
        if (((CompositionItem) myContentParentRef.getReferenceValue()).myPageInstance == null)
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] {
                "content-parentref"
            }, this, null);

        myPageInstance.setContentParent(((CompositionItem) myContentParentRef.getReferenceValue()).myPageInstance);

        // Storing first assigns the object ID that the protected resource registration and the
        // event need.
        myPageInstance.store();
        objectID = myPageInstance.getObjectID();

        CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
        cmd.setResource(objectID);
        cmd.setUser(configData.getUser());
        // The private flag defaults to false when access control data lacks it, and the owner
        // "undefined" means no owner is set.
        if (myAccessControlData != null) {
            if (myAccessControlData.privateFlag != null)
                cmd.setPrivateFlag(myAccessControlData.privateFlag);
            else
                cmd.setPrivateFlag(false);
            if (myAccessControlData.ownerName != null && !myAccessControlData.ownerName.equals("undefined"))
                cmd.setOwner(AccessControlData.getPrincipal(myAccessControlData.ownerName, null, this));
        }
        // The access control parent is the content parent when set, otherwise the derivation
        // parent.
        if (myContentParentRef != null && myContentParentRef.getReferenceValue() != null)
            cmd.setParent(myContentParentRef.getReferenceValue().objectID);
        else
        if (myParentRef != null && myParentRef.getReferenceValue() != null)
            cmd.setParent(myParentRef.getReferenceValue().objectID);
        else
            attributesMissing("content-parentref");
        cmd.execute();
        // Without a requested ordinal the new page goes last among its siblings.
        if (myOrdinal == null)
            myOrdinal = Ordinal.LAST_ORDINAL;
        // The item counts as bound before update runs, because update reloads the page by
        // objectID.
        bound = true;

        PageAdministrationEventListener listener = (PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class);
        listener.created(configData.getExecutingUser(), objectID, myContentParentRef.getReferenceValue().objectID);    
        // update applies all remaining attributes, including the ordinal set just above.
        update();
    }

    /**
     * Applies the item's specified settings to the stored page, reloaded by objectID. It moves the
     * page under a new content parent when needed, sets the type-dependent attributes, computes
     * the ordinal, stores the page, and then updates unique name, access control and allowed
     * portlets.
     */
    public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException, MissingAccessRightsException, CommandException {
        PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
        myPageInstance = (PageInstance) pih.find(objectID);

        // A page that vanished is reported as a warning and the update ends without error.
        if(myPageInstance == null) {
            if(logger.isLogging(110))
                logger.text(110, "update", new StringBuffer().append("page instance with oid ").append(objectID.toString()).append(" could not be found, processing ended").toString());
            outputWarning(XmlCommandMessages.ITEM_NOT_FOUND_0, new Object[] {
                objectID.toString()
            });
            return;
        }        
        myCompositionType = new Integer(myPageInstance.getType());
        // References not given (or shown as "undefined") are filled from the stored page, so
        // ordinal placement below uses the current parents. These items are not added to the
        // export.
        if(this.myContentParentRef == null || "undefined".equals(myContentParentRef.toString())) {
            if (myPageInstance.getContentParentObjectID() != null) {
                PageInstance pInst = (PageInstance) pih.find(myPageInstance.getContentParentObjectID());
                CompositionItem myContentParent = new CompositionItem(configData, pInst);
                myContentParentRef = new ReferenceHolder(myContentParent);
            }
        }
        if(this.myParentRef == null || "undefined".equals(myParentRef.toString())) {
            if (myPageInstance.getParentObjectID() != null) {
                PageInstance pInst = (PageInstance) pih.find(myPageInstance.getParentObjectID());
                CompositionItem myParent = new CompositionItem(configData, pInst);
                myParentRef = new ReferenceHolder(myParent);
            }
        }

        // Rejects moving a page under one of its own content children, among those
        // findContentChildren returns, as that would form a cycle.
        if (myContentParentRef != null && myContentParentRef.getReferenceValue() != null) {
            PageInstanceHome pihSearchChildren = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
            List children = pihSearchChildren.findContentChildren(myPageInstance);
            ObjectID parentObjectID = myContentParentRef.getReferenceValue().objectID;
            for (Iterator iter = children.iterator(); iter.hasNext();) {
                PageInstance pageInstance = (PageInstance) iter.next();
                if (pageInstance.getObjectID().equals(parentObjectID)) {
                    throw new XmlCommandException(XmlCommandMessages.CANNOT_CHANGE_PARENT_2, new Object[] {
                        myPageInstance.getContentParentObjectID().toString(),
                        parentObjectID.toString()
                    }, this, null);
                }
            }

            // The protected resource is moved first and the page's content parent changed only
            // after that command succeeds.
            if (!parentObjectID.equals(myPageInstance.getContentParentObjectID())) {
                MoveProtectedResourceCommand cmd = new MoveProtectedResourceCommand();
                cmd.setUser(configData.getPumaUser());
                cmd.setResource(objectID);
                cmd.setParentResource(parentObjectID);
                cmd.execute();
                myPageInstance.setContentParentObjectID(parentObjectID);
            }
        }
        // Snapshot of the components before ComponentItems of this request report via
        // componentUpdated; postProcess deletes what they do not report.
        oldComponentInstances = new ArrayList(getComponentInstances());
        if (myPageInstance != null) {
            if (myActive != null)
                myPageInstance.setActive(myActive.booleanValue());
        }
        // Portlet and sharing settings apply only to pages (101).
        if (myPageInstance.getType() == 101) {
            if (myAllPortletsAllowed != null)
                myPageInstance.setAllPortletsAllowed(myAllPortletsAllowed.booleanValue());
            if (myShareable != null)
                myPageInstance.setShared(myShareable.booleanValue());
        }
        // Theme and skin apply to pages and labels; a reference whose item has no descriptor sets
        // a null theme or skin.
        if (myPageInstance.getType() == 101 || myPageInstance.getType() == 104) {
            if (myThemeRef != null && myThemeRef.getReferenceValue() != null) {
                ThemeDescriptor themeDesc = null;
                ThemeItem theme = (ThemeItem) myThemeRef.getReferenceValue();
                if (theme != null)
                    themeDesc = theme.myThemeDescriptor;
                myPageInstance.setTheme(themeDesc);
            }
            if (mySkinRef != null && mySkinRef.getReferenceValue() != null) {
                SkinDescriptor skinDesc = null;
                SkinItem skin = (SkinItem) mySkinRef.getReferenceValue();
                if (skin != null)
                    skinDesc = skin.mySkinDescriptor;
                myPageInstance.setSkin(skinDesc);
            }
        }
        // Markup is changed only on pages without a derivation parent. External URLs (103) are
        // stored as given, internal URLs (102) pass through processString first, and other types
        // get a null URL. "set" adds the markup and "remove" deletes it.
        if(myPageInstance.getParentObjectID() == null) {
        if (myMarkups != null)
            for (int i = 0; i < myMarkups.length; i++) {
                MarkupData markup = myMarkups[i];
                String url = null;
                if (myPageInstance.getType() == 103)
                    url = markup.url;
                else
                if (myPageInstance.getType() == 102)
                    url = processString(markup.url);
                if (markup.update.equals("set"))
                    myPageInstance.addMarkup(markup.name, url);
                else
                if (markup.update.equals("remove"))
                    myPageInstance.removeMarkup(markup.name);
            }

        }
        // Titles and descriptions are applied under the same rule as export, and only non-null
        // values are written.
        if (myLocaleData != null && useLocaleData())
            for (int i = 0; i < myLocaleData.length; i++) {
                LocaleData localeData = myLocaleData[i];
                if (localeData.title != null)
                    myPageInstance.setTitle(localeData.locale, localeData.title);
                if (localeData.description != null)
                    myPageInstance.setDescription(localeData.locale, localeData.description);
            }

        if (myParameters != null) {
            // "set" writes the value; any other update mode removes the parameter.
            for (int i = 0; i < myParameters.length; i++)
                if (myParameters[i].update.equals("set"))
                    myPageInstance.setParameter(myParameters[i].name, (String) myParameters[i].value);
                else
                    myPageInstance.removeParameter(myParameters[i].name);

        }
        // The ordinal is placed among content siblings when a content parent is known, otherwise
        // among derivation siblings. When Ordinal reports a negative value, the siblings are first
        // renumbered with gaps and the sibling info is rebuilt before computing again.
        if (myContentParentRef != null && myContentParentRef.getReferenceValue() != null) {
            if (myOrdinal != null) {
                ContentParentSiblingInfo si = new ContentParentSiblingInfo(myPageInstance);
                if (myOrdinal.isNegative(si)) {
                    reorderContentSiblings(myPageInstance);
                    si = new ContentParentSiblingInfo(myPageInstance);
                }
                myPageInstance.setOrdinal(myOrdinal.computeValue(si));
                if (logger.isLogging(111))
                    logger.text(111, "update", new StringBuffer().append("content parent = ").append(((CompositionItem) myContentParentRef.getReferenceValue()).myPageInstance).toString());
            }
        } else
        if (myParentRef != null && myParentRef.getReferenceValue() != null) {
            if (myOrdinal != null) {
                DerivationParentSiblingInfo si = new DerivationParentSiblingInfo(myPageInstance);
                if (myOrdinal.isNegative(si)) {
                    reorderDerivationSiblings(myPageInstance);
                    si = new DerivationParentSiblingInfo(myPageInstance);
                }
                myPageInstance.setOrdinal(myOrdinal.computeValue(si));
                if (logger.isLogging(111))
                    logger.text(111, "update", new StringBuffer().append("derivation parent = ").append(((CompositionItem) myParentRef.getReferenceValue()).myPageInstance).toString());
            }
        } else {
            // Pages with neither parent are always placed first, overriding any requested ordinal.
            myOrdinal = Ordinal.FIRST_ORDINAL;
            ContentParentSiblingInfo si = new ContentParentSiblingInfo(myPageInstance);
            myPageInstance.setOrdinal(myOrdinal.computeValue(si));
        }
        if (logger.isLogging(111))
            logger.text(111, "update", new StringBuffer().append("new values = ").append(myPageInstance).toString());
        // The page must be stored before unique name and access control are updated, because those
        // work on the stored resource.
        myPageInstance.store();
        updateUniqueName();
        if (myAccessControlData != null)
            myAccessControlData.update();
        PageAdministrationEventListener listener = (PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class);
        listener.modified(configData.getExecutingUser(), objectID);        
        // Allowed portlets are updated only for pages, after the page itself is stored.
        if (myPageInstance.getType() == 101)
            if (myAllowedPortletData != null)
                for (int i = 0; i < myAllowedPortletData.length; i++)
                    myAllowedPortletData[i].update();

    }

    /**
     * Any create type other than "implicit" is stored as explicit.
     */
    private void storeCreateType() {
        if ("implicit".equals(myCreateType))
            myPageInstance.setImplicit();
        else
            myPageInstance.setExplicit();
    }

    /**
     * Maps a type name to its code. "label" and "place" both give 104, and any unknown or
     * misspelled name silently gives 101 (page).
     */
    private int getCompositionType(String typeString) {
        if ("external-url".equals(typeString))
            return 103;
        if ("internal-url".equals(typeString))
            return 102;
        if ("label".equals(typeString))
            return 104;
        if ("place".equals(typeString))
            return 104;
        else
            return 101;

    }

    /**
     * Deletes the page's composition tree and fires the deleted event. A page that no longer
     * exists is ignored, and system pages are kept with a warning.
     */
    public void delete()
            throws XmlCommandException, DataBackendException, ConcurrentModificationException {
        PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory
                .getResourceHome(
                        PageInstanceHome.class,
                        null);
        myPageInstance = (PageInstance) pih.find(objectID);
        if (myPageInstance == null)
            return;
        if (myPageInstance.isSystem()) {
            outputWarning(XmlCommandMessages.CANNOT_DELETE_SYSTEM_RESOURCE_0, null);
            return;
        } else {
            CompositionUtil.get().cleanupCompositionTree(myPageInstance, configData.getUser(), configData.getPumaUser());
            // As for create and update, the executing user's models are told of the change.
            ((PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class)).deleted(configData.getExecutingUser(), objectID);
            return;
        }
    }

    /**
     * Loads the page's components once, sorted by ordinal, into a modifiable list. Calling it on
     * an unbound item throws IllegalStateException.
     */
    List getComponentInstances() throws DataBackendException {
        if (myComponentInstances == null) {
            if (myPageInstance == null)
                throw new IllegalStateException(new StringBuffer().append("Requesting component data of unbound page: ").append(this).toString());
            ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(
                    ComponentInstanceHome.class, null);
            ComponentInstance insts[] = cih.findByPageInstance(
                    myPageInstance).toArray(new ComponentInstance[0]);
            Arrays.sort(insts, ComponentItem.COMPARE_INST_BY_ORDINAL);
            myComponentInstances = new ArrayList(Arrays.asList(insts));
        }
        return myComponentInstances;
    }
    
    /**
     * Called when the XML processes a component of this page. It marks the layout as changed and
     * removes the component from the old snapshot, so postProcess will not delete it. Without a
     * snapshot, as when update has not run, nothing is recorded.
     */
    void componentUpdated(ObjectID componentOID) {
        if(oldComponentInstances == null || oldComponentInstances.isEmpty())
            return;
        if(logger.isLogging(112))
            logger.text(112, "componentUpdated", new StringBuffer().append("component: ").append(componentOID).toString());
        layoutChanged = true;
        for(Iterator it = oldComponentInstances.iterator(); it.hasNext();) {
            ComponentInstance comp = (ComponentInstance)it.next();
            if(comp.getObjectID().equals(componentOID)) {
                if(logger.isLogging(112))
                    logger.text(112, "componentUpdated", "exists in old layout");
                it.remove();
                return;
            }
        }

        if(logger.isLogging(112))
            logger.text(112, "componentUpdated", "not found in old layout");
    }

    /**
     * Runs after the page's children are processed. Old components that no componentUpdated call
     * claimed are deleted unless preserve-old-layout is set. Example: snapshot A, B, C with A and
     * C updated from XML leaves B, which is deleted.
     */
    public void postProcess()
            throws XmlCommandException, DataBackendException, ConcurrentModificationException {
        if (layoutChanged && oldComponentInstances != null && !oldComponentInstances.isEmpty()){
            if (myPreserveLayout) {
                if(logger.isLogging(111))
                    logger.text(111, "postProcess", "preserving old page layout");                
                return;                
            }
            if(logger.isLogging(111))                
                logger.text(111, "postProcess", "deleting old page layout");            
            CompositionUtil util = CompositionUtil.get();
            if(logger.isLogging(112))
                logger.text(112, "postProcess", new StringBuffer().append("deleting old components: ").append(listOIDs(oldComponentInstances)).toString());            
            ObjectID oid = null;
            ComponentInstanceHome cih = (ComponentInstanceHome)ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
            // A ConcurrentModificationException ends the deletion loop; the components not reached
            // stay, and the snapshot is cleared anyway.
            try {
                for(Iterator it = oldComponentInstances.iterator(); it.hasNext();) {
                    ComponentInstance comp = (ComponentInstance)it.next();
                    oid = comp.getObjectID();
                    // Each component is looked up again, since deleting an earlier tree may
                    // already have removed it; missing ones are skipped.
                    ComponentInstance loadedcomp = cih.find(comp.getObjectID());
                    if(loadedcomp != null)
                        util.cleanupComponentTree(loadedcomp, null, configData.getPumaUser());                    
                    if(logger.isLogging(112))
                        logger.text(112, "postProcess", new StringBuffer().append("deleted component: ").append(oid.toString()).toString());                    
                }

            } catch(ConcurrentModificationException ignore) {
                if(logger.isLogging(112))
                    logger.text(112, "postProcess", new StringBuffer().append("exception occurred deleting omponent: ").append(oid != null ? ((Object) (oid.toString())) : "<null>").toString());
            }
            oldComponentInstances = null;
        }
    }

    // A page counts as removed if it or any content or derivation ancestor no longer exists as a protected resource.
    private boolean isRemoved()
            throws DataBackendException, CommandException {
        // The page itself is checked first, then each content ancestor up to the root, then each
        // derivation ancestor. The search stops at the first resource that no longer exists.
        boolean removed = false;
        PageInstance p = myPageInstance;
        QueryProtectedResourceCommand query = new QueryProtectedResourceCommand();
        query.setUser(configData.getUser());
        query.setResource(p.getObjectID());
        query.execute();
        if(!query.exists())
        {
            if(logger.isLogging(112))
                logger.text(112, "isRemoved", new StringBuffer().append("page ").append(p.getObjectID()).append(" was marked as deleted").toString());            
            return true;
        }
        PageInstanceHome pih = (PageInstanceHome)ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
        while(!removed && p.getContentParentObjectID() != null)
        {
            p = (PageInstance)pih.find(p.getContentParentObjectID());
            // The same query object is reset and reused for every ancestor.
            query.reset();
            query.setUser(configData.getUser());
            query.setResource(p.getObjectID());
            query.execute();
            if(!query.exists())
            {
                if(logger.isLogging(112))
                    logger.text(112, "isRemoved", new StringBuffer().append("content parent ").append(p.getObjectID()).append(" was marked as deleted").toString());                                
                removed = true;
            }
        }
        // The derivation walk starts again from this page, not from where the content walk ended.
        for(p = myPageInstance; !removed && p.getParentObjectID() != null;)
        {
            p = (PageInstance)pih.find(p.getParentObjectID());
            query.reset();
            query.setUser(configData.getUser());
            query.setResource(p.getObjectID());
            query.execute();
            if(!query.exists())
            {
                if(logger.isLogging(112))
                    logger.text(112, "isRemoved", new StringBuffer().append("derivation parent ").append(p.getObjectID()).append(" was marked as deleted").toString());                                
                removed = true;
            }
        }

        return removed;
    }

    /**
     * Renumbers content siblings to (index + 1) * 100 in the order returned, leaving this page
     * untouched so update can place it in one of the gaps. Example: siblings X, P, Y with P being
     * this page gives X = 100 and Y = 300, leaving 200 free.
     */
    private void reorderContentSiblings(PageInstance pInst)
            throws DataBackendException, ConcurrentModificationException {
        PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory
                .getResourceHome(
                        PageInstanceHome.class,
                        null);
        PageInstance siblings[] = (PageInstance[]) pih.findContentSiblings(pInst).toArray(
                new PageInstance[0]);
        if (logger.isLogging(112))
            logger.text(112, "reorderContentSiblings", new StringBuffer().append("found: ").append(
                    Arrays.asList(siblings)).toString());
        for (int i = 0; i < siblings.length; i++)
            if (!siblings[i].getObjectID().equals(objectID)) {
                siblings[i].setOrdinal((i + 1) * 100);
                siblings[i].store();
            }

    }

    /**
     * Same renumbering as reorderContentSiblings, over derivation siblings.
     */
    private void reorderDerivationSiblings(PageInstance pInst)
            throws DataBackendException, ConcurrentModificationException {
        PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory
                .getResourceHome(
                        PageInstanceHome.class,
                        null);
        PageInstance siblings[] = (PageInstance[]) pih.findDerivationSiblings(pInst).toArray(
                new PageInstance[0]);        
        if (logger.isLogging(112))
            logger.text(112, "reorderDerivationSiblings", new StringBuffer().append("found: ").append(
                    Arrays.asList(siblings)).toString());
        for (int i = 0; i < siblings.length; i++)
            if (!siblings[i].getObjectID().equals(objectID)) {
                siblings[i].setOrdinal((i + 1) * 100);
                siblings[i].store();
            }

    }

    /**
     * Multi-line debug text; reference fields print only when present.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\ttype:").append(myCompositionType).append("\n");
        buffer.append("\tactive: ").append(myActive).append("\n");
        buffer.append("\tallportletsallowed: ").append(myAllPortletsAllowed).append("\n");
        buffer.append("\tcreate-type: ").append(myCreateType).append("\n");
        buffer.append("\tordinal: ").append(myOrdinal).append("\n");
        if (myThemeRef != null && myThemeRef.getReferenceValue() != null)
            buffer.append("\ttheme:").append(myThemeRef.getReferenceValue()).append("\n");
        if (mySkinRef != null && mySkinRef.getReferenceValue() != null)
            buffer.append("\tskin:").append(mySkinRef.getReferenceValue()).append("\n");
        if (myMarkups != null)
            buffer.append("\tmarkup: ").append(Arrays.asList(myMarkups)).append("\n");
        if (myParentRef != null)
            buffer.append("\tderivation-parentref: ").append(myParentRef).append("\n");
        if (myContentParentRef != null)
            buffer.append("\tcontent-parentref: ").append(myContentParentRef).append("\n");
        if (myLocaleData != null)
            buffer.append("\tlocaledata: ").append(Arrays.asList(myLocaleData)).append("\n");
        if (myParameters != null)
            buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n");
        if (myAccessControlData != null)
            buffer.append("\taccess-control: ").append(myAccessControlData).append("\n");
        if (myAllowedPortletData != null)
            buffer.append("\tallowedportlets: ").append(Arrays.asList(myAllowedPortletData)).append("\n");
        return buffer.toString();
    }

    /**
     * Compares this item with the old one and returns true when they differ. With doRemove,
     * settings equal to the old item are cleared, so only changed ones remain. Any difference also
     * checks unresolved references and forces preserve-old-layout.
     */
    protected boolean diff(ConfigItem oldItem, boolean doRemove)
            throws XmlCommandException {
        boolean isEqual = true;
        CompositionItem oItem = (CompositionItem) oldItem;
        if (Utils.diff(myActive, oItem.myActive, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myActive = null;
        if (Utils.diff(myShareable, oItem.myShareable, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myShareable = null;
        if (Utils.diff(myAllPortletsAllowed, oItem.myAllPortletsAllowed, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myAllPortletsAllowed = null;
        // The create type counts toward the result but is never cleared on doRemove, so it stays
        // in the output.
        if (Utils.diff(myCreateType, oItem.myCreateType, doRemove))
            isEqual = false;
        if (Utils.diff(myOrdinal, oItem.myOrdinal, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myOrdinal = null;
        if (Utils.diff(myThemeRef, oItem.myThemeRef, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myThemeRef = null;
        if (Utils.diff(mySkinRef, oItem.mySkinRef, doRemove))
            isEqual = false;
        else
        if (doRemove)
            mySkinRef = null;
        // With doRemove the array diff keeps only entries differing from the old ones; a non-null
        // result means something changed.
        if (doRemove) {
            myMarkups = (MarkupData[]) MarkupData.diffArray(myMarkups, oItem.myMarkups);
            if (myMarkups != null)
                isEqual = false;
        } else
        if (!MarkupData.equalsArray(myMarkups, oItem.myMarkups))
            isEqual = false;
        if (doRemove) {
            myLocaleData = (LocaleData[]) LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null)
                isEqual = false;
        } else
        if (!LocaleData.equalsArray(myLocaleData, oItem.myLocaleData))
            isEqual = false;
        // Access control differs when the old item has none, or when its diff reports a change.
        // Missing data on this side counts as a difference only without doRemove.
        if (myAccessControlData != null) {
            if (oItem.myAccessControlData == null || myAccessControlData.diff(oItem.myAccessControlData, doRemove)) {
               isEqual = false;
            }
            else
            if (doRemove)
                myAccessControlData = null;
        } else
        if (!doRemove && oItem.myAccessControlData != null)
            isEqual = false;
        if (doRemove) {
            myAllowedPortletData = (AllowedPortletData[]) AllowedPortletData.diffArray(myAllowedPortletData, oItem.myAllowedPortletData);
            if (myAllowedPortletData != null)
                isEqual = false;
        } else
        if (!AllowedPortletData.equalsArray(myAllowedPortletData, oItem.myAllowedPortletData))
            isEqual = false;
        if (doRemove) {
            myParameters = (ParameterData[]) ParameterData.diffArray(myParameters, oItem.myParameters);
            if (myParameters != null)
                isEqual = false;
        } else
        if (!ParameterData.equalsArray(myParameters, oItem.myParameters))
            isEqual = false;
        if (this.myExportDescendants != oItem.myExportDescendants)
            isEqual = false;
        if(myPreserveLayout != oItem.myPreserveLayout)
            isEqual = false;
        // The superclass compares the shared item attributes.
        if (super.diff(oldItem, doRemove))
            isEqual = false;
        if (!isEqual)
            checkUnresolvedReferences();
        // Any difference keeps the old page layout, so a diff-based import does not delete
        // components.
        if (!isEqual)
            myPreserveLayout = true;
        return !isEqual;
    }

    public String getCreateType() {
        return myCreateType;
    }
    
        
    /**
     * Collects component items parsed from the XML for this page, creating the list on first use.
     */
    public void addComponent(ComponentItem item) {
        if(myXMLComponents == null)
            myXMLComponents = new ArrayList();
        myXMLComponents.add(item);
    }
    
    /**
     * Returns null when no component was added.
     */
    public List getComponents() {
        return myXMLComponents;
    }

    public ReferenceHolder getContentParentRef() {
        return myContentParentRef;
    }

    /**
     * Replaces the content parent reference used by create and update.
     */
    public void setMyContentParentRef(ReferenceHolder myContentParentRef) {
        this.myContentParentRef = myContentParentRef;
    }

    public ReferenceHolder getParentRef() {
        return myParentRef;
    }

    /**
     * Replaces the derivation parent reference used by create, update and export.
     */
    public void setMyParentRef(ReferenceHolder myParentRef) {
        this.myParentRef = myParentRef;
    }

    /**
     * Checks the skin, theme and content parent references; the derivation parent reference is not
     * checked here.
     */
    protected void checkUnresolvedReferences() {
        if (mySkinRef != null)
            mySkinRef.checkUnresolvedReference();
        if (myThemeRef != null)
            myThemeRef.checkUnresolvedReference();
        if (myContentParentRef != null)
            myContentParentRef.checkUnresolvedReference();
    }

    static {
        // Logger for this class and both sibling-info classes, whose log levels are checked before
        // each message is built.
        logger = LogManager.getLogManager().getLogger(CompositionItem.class);
    }


}
