/*
 * Maps one "component" element of an XML configuration onto a stored layout component of a page,
 * and back again. On import, setParent must run before init, because init uses the enclosing page
 * (myPage) and the parent reference that setParent sets up. The datastore is then reached through
 * locate, create (which ends by calling update) and update, or through delete. On export, an item
 * is bound to an existing ComponentInstance, filled by load, written out by exportCreate, and its
 * child portlet or components come from createChildren. All of these methods share the fields
 * objectID, myComponentInstance and myPage, and the static item2type table that translates type
 * names.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.ComponentItemFactory;
import com.ibm.wps.command.xml.factory.SkinItemFactory;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Element;

/**
 * ComponentItem
 *
 */
public class ComponentItem extends AbstractConfigItem
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Vendor Ltd. "
            + "2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * Class logger; the trace calls below test isLogging before building their message strings.
     */
    protected static final Logger logger = LogManager.getLogManager().getLogger(ComponentItem.class);

    /**
     * Each attribute field below is null when the XML attribute was absent; update then leaves the
     * stored value unchanged and exportCreate writes no attribute.
     */
    Boolean myActive;
    /**
     * Set false by the binding constructor; when false, update copies the portlet instance of the
     * replaced (shadow) component onto an active component.
     */
    boolean myHasPortletInstance;
    /**
     * Holds the XML-facing type name, such as "container" or "control"; it is translated through
     * item2type in create and back in load.
     */
    String myType;
    Ordinal myOrdinal;
    StringHolder myWidth;
    BooleanHolder myModifiable;
    BooleanHolder myDeletable;
    /**
     * Set in init when the item has no parent component; create uses it to decide whether a
     * top-level component may be added.
     */
    boolean isRoot = false;
    Character myOrientation;
    /**
     * Reference to the skin item; update passes that skin's descriptor to setSkin.
     */
    ReferenceHolder mySkinRef;
    ParameterData[] myParameters;
    /**
     * Reference to the component this one replaces; update passes it to setReplace and may copy
     * its portlet instance.
     */
    ReferenceHolder myShadowRef;
    /**
     * Nearest enclosing content-node item, found by setParent by walking up the parent chain.
     */
    CompositionItem myPage;
    /**
     * Parent component, taken either from the XML nesting or from the shadow-parentref attribute;
     * null or empty for a component attached directly to the page.
     */
    ReferenceHolder myParentRef;
    /**
     * Backing datastore object, assigned by the binding constructor, locate, create, update and
     * delete.
     */
    ComponentInstance myComponentInstance;
    /**
     * Two-way name table: both directions share one map, so a single get translates either way.
     */
    private static Hashtable item2type;

    /**
     * @param configData
     */
    public ComponentItem(ConfigData configData)
    {
        super(configData);

        //	create identmapping with Portal
        item2type = new Hashtable();

        // For example, "container" maps to "UnlayeredContainer" and "UnlayeredContainer" maps back
        // to "container".
        item2type.put("container", "UnlayeredContainer");
        item2type.put("UnlayeredContainer", "container");
        item2type.put("control", "Control");
        item2type.put("Control", "control");
    }

    /**
     * @param configData
     */
    public ComponentItem(ConfigData configData, ComponentInstance componentInstance)
    {
        this(configData);
        // The stored id is copied so that later locate, update and delete calls look up this same
        // instance.
        objectID = componentInstance.getObjectID();
        myComponentInstance = componentInstance;

        // Marks the item as already bound to the datastore, as needed for export.
        bound = true;
        myHasPortletInstance = false;
    }

    /**
     * Returns the item already exported for oid when there is one, so each component is exported
     * at most once. Otherwise it loads the instance, attaches it to its parent chain through
     * loadParent (which may recurse up to the page), and registers it as an additional export
     * item. A DataBackendException is rethrown as OBJ_NOT_FOUND with the argument "Page".
     */
    public static ComponentItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context) throws XmlCommandException
    {
        ComponentItem ref = (ComponentItem) configData.export.findExportedItem("component", oid);
        if (ref != null)
        {
            return ref;
        }

        ComponentInstance compInst;
        try
        {
            ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
            compInst = cih.find(oid);
            ref = new ComponentItem(configData, compInst);
            // The parent must be set before export, because setParent fills myPage and throws if
            // no content-node lies above.
            ref.loadParent(context);
        }
        catch (DataBackendException e)
        {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { new String("Page")}, context, e);
        }
        return (ComponentItem) configData.export.exportAdditionalItem(ref);

    }

    /**
     * validate parent
     * @see com.ibm.wps.command.xml.ConfigItem#setParent(com.ibm.wps.command.xml.ConfigItem)
     */
    public void setParent(ConfigItem parent) throws XmlCommandException
    {
        // The superclass is called first so that the parent field is set before the chain is
        // walked below.
        super.setParent(parent);
        // Only a component parent becomes the parent reference; a content-node parent leaves
        // myParentRef null, which later marks the item as a root.
        if (parent.xmlName() == "component")
        {
            myParentRef = new ReferenceHolder(parent);
        }

        // For a component nested in another component inside a content-node, the loop takes two
        // steps and stops at the content-node.
        for (ConfigItem ci = parent; ci != null; ci = ci.parent)
        {
            if (ci.xmlName() == "content-node")
            {
                myPage = (CompositionItem) ci;
                break;
            }
        }
        if (myPage == null)
        {
            throw new XmlFormatException(XmlCommandMessages.INVALID_PARENT_2, new Object[] { "component", "content-node" }, this, null);
        }
    }

    /**
     * @param context
     */
    private void loadParent(ConfigItem context) throws XmlCommandException, DataBackendException
    {
        // When the stored parent component lies on the same page, that parent is resolved
        // (recursively) and becomes the parent. When there is no parent id, or the parent belongs
        // to another page instance, the component is attached to its own page instead.
        if (myComponentInstance.getParentObjectID() != null)
        {
            ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
            ComponentInstance parent = cih.find(myComponentInstance.getParentObjectID());
            if (parent.getPageInstanceObjectID().equals(myComponentInstance.getPageInstanceObjectID()))
            {
                //One of the Parents must be a component
                setParent(resolveReference(configData, myComponentInstance.getParentObjectID(), context));
                return;
            }
        }

        //Parent is the page
        setParent(CompositionItem.resolveReference(configData, myComponentInstance.getPageInstanceObjectID(), context));
    }

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#xmlName()
     */
    public String xmlName()
    {
        return "component";
    }

    /**
     * retrieve remaining attributes
     * @see com.ibm.wps.command.xml.ConfigItem#init(org.w3c.dom.Element)
     */
    public void init(Element element) throws XmlFormatException
    {
        // Relies on setParent having run already: myParentRef is checked at the conflict test and
        // myPage is used when the item registers as a root.
        super.init(element);

        myActive = getAttributeBoolean(element, "active");
        myType = getAttributeString(element, "type");
        myOrdinal = getAttributeOrdinal(element, "ordinal", this);
        myWidth = getAttributeStringHolder(element, "width");
        myModifiable = getAttributeBooleanHolder(element, "modifiable");
        myDeletable = getAttributeBooleanHolder(element, "deletable");
        myOrientation = getAttributeCharacter(element, "orientation");

        // Skin and shadow references are resolved by id through their item factories.
        mySkinRef = getAttributeOIDReferenceHolder(element, "skinref", SkinItemFactory.INSTANCE, this);

        myShadowRef = getAttributeOIDReferenceHolder(element, "shadowref", ComponentItemFactory.INSTANCE, this);

        // shadow-parentref names a parent component that can differ from the element's XML
        // nesting.
        ComponentItem shadowParent = (ComponentItem) getAttributeOIDReference(element, "shadow-parentref", ComponentItemFactory.INSTANCE, this);

        // If both the XML nesting parent and shadow-parentref are present and name different
        // items, the element is rejected as a format error.
        if (myParentRef != null && shadowParent != null && myParentRef.getReferenceValue() != null && myParentRef.getReferenceValue() != shadowParent)
        {
            throw new XmlFormatException(XmlCommandMessages.INVALID_PARENT_REF_0, null, this, null);
        }
        if (shadowParent != null)
        {
            myParentRef = new ReferenceHolder(shadowParent);
        }

        // Reads the nested parameter elements of this component.
        myParameters = ParameterData.initParameterData(element, this);

        // Without a parent component, the item registers with its page as a top-level component;
        // create later counts these.
        if (myParentRef == null || myParentRef.getReferenceValue() == null)
        {
            myPage.addComponent(this);
            isRoot = true;
        }
    }

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#load()
     */
    public void load() throws XmlCommandException, DataBackendException, CommandException
    {
        // Translates the stored descriptor back to the XML name, for example "UnlayeredContainer"
        // to "container"; a descriptor missing from the table gives a null type, and exportCreate
        // then writes no type.
        myType = (String) item2type.get(myComponentInstance.getComponentDescriptor());
        myActive = new Boolean(myComponentInstance.isActive());
        myOrdinal = new Ordinal(myComponentInstance.getOrdinal());
        myWidth = new StringHolder(myComponentInstance.getWidth());
        myModifiable = new BooleanHolder(myComponentInstance.isModifiable());
        myDeletable = new BooleanHolder(myComponentInstance.isDeletable());
        myOrientation = myComponentInstance.getOrientation();

        // A replaced component is resolved and exported in its own right, so that shadowref can
        // point to it.
        if (myComponentInstance.getReplaceObjectID() != null)
        {
            ComponentItem myShadow = resolveReference(configData, myComponentInstance.getReplaceObjectID(), this);
            myShadowRef = new ReferenceHolder(myShadow);
        }

        // only set parentRef when not set
        if (myParentRef == null)
        {
            // Leaves a parent that setParent already set unchanged; only a component loaded
            // without one gets its parent from the datastore.
            if (myComponentInstance.getParentObjectID() != null)
            {
                myParentRef = new ReferenceHolder(resolveReference(configData, myComponentInstance.getParentObjectID(), this));
            }
        }

        // With no stored skin, the holder wraps null and exportCreate writes no skinref.
        SkinItem skin = null;
        if (myComponentInstance.getSkinObjectID() != null)
            skin = SkinItem.resolveReference(configData, myComponentInstance.getSkinObjectID(), this);

        mySkinRef = new ReferenceHolder(skin);

        // Parameters are gathered from the stored names and sorted by name, so the export order
        // does not depend on enumeration order.
        Enumeration names = myComponentInstance.getParameterNames();
        List params = new ArrayList();
        while (names.hasMoreElements())
        {
            String name = (String) names.nextElement();
            params.add(new ParameterData(name, myComponentInstance.getParameterValue(name), this));
        }
        myParameters = (ParameterData[]) params.toArray(new ParameterData[0]);
        Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
    }

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#exportCreate()
     */
    public Element exportCreate() throws XmlCommandException
    {
        // Starts from the element built by exportLocate and adds only the attributes that are
        // non-null.
        Element export = exportLocate();

        if (myActive != null)
        {
            export.setAttribute("active", myActive.toString());
        }
        if (myType != null)
        {
            export.setAttribute("type", myType);
        }
        if (myOrdinal != null)
        {
            export.setAttribute("ordinal", myOrdinal.toString());
        }
        if (myWidth != null)
        {
            export.setAttribute("width", myWidth.toString());
        }
        if (myModifiable != null)
        {
            export.setAttribute("modifiable", myModifiable.toString());
        }
        if (myDeletable != null)
        {
            export.setAttribute("deletable", myDeletable.toString());
        }
        if (myOrientation != null)
        {
            export.setAttribute("orientation", myOrientation.toString());
        }
        if (mySkinRef != null && mySkinRef.getReferenceValue() != null)
            export.setAttribute("skinref", mySkinRef.getOIDReference());

        if (myShadowRef != null && myShadowRef.getReferenceValue() != null)
            export.setAttribute("shadowref", myShadowRef.getOIDReference());

        // shadow-parentref is written only when the parent component is not the XML parent, for
        // example for a root exported under the page while it keeps a parent component. This
        // mirrors how init reads that attribute back.
        if (myParentRef != null && myParentRef.getReferenceValue() != null)
        {
            if (!myParentRef.getReferenceValue().equals(parent))
            {
                export.setAttribute("shadow-parentref", myParentRef.getOIDReference());
            }
        }

        // Each parameter becomes a child element, in the order held by myParameters (sorted by
        // name after load).
        if (myParameters != null)
        {
            for (int i = 0; i < myParameters.length; i++)
            {
                export.appendChild(myParameters[i].export());
            }
        }

        return export;
    }

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#createChildren()
     */
    public List createChildren() throws DataBackendException
    {
        // A "Control" component yields its portlet instance as its child. Any other type yields
        // the components of the same page whose stored parent id equals this item's objectID.
        List result = new ArrayList();

        if ("Control".equals(myComponentInstance.getComponentDescriptor()))
        {
            // check for portletInstance
            PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
            PortletInstance portletInstance = pih.findByComponentInstance(myComponentInstance);

            // if there is a PortletInstance that is not a replacement of a parent ComponentInstance
            if (portletInstance != null
                && (myShadowRef == null
                    || myShadowRef.getReferenceValue() == null
                    || !portletInstance.getObjectID().equals(((ComponentItem) myShadowRef.getReferenceValue()).myComponentInstance.getPortletInstanceObjectID())))
            {

                result.add(new PortletInstanceItem(configData, portletInstance));
            }
        }
        else
        {
            // for all the other choices, check for nested ComponentInstance
            List componentInstances = myPage.getComponentInstances();
            for (int i = 0; i < componentInstances.size(); i++)
            {
                ComponentInstance componentInstance = (ComponentInstance) componentInstances.get(i);
                ObjectID id = componentInstance.getParentObjectID();
                if (id != null && id.equals(objectID))
                {
                    result.add(new ComponentItem(configData, componentInstance));
                }
            }
        }

        return result;
    }

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#locate()
     */
    public boolean locate() throws XmlCommandException, DataBackendException
    {
        // Looks up by objectID first and falls back to the unique name when that lookup yields
        // nothing. A found instance must belong to the page of myPage, or an error naming both
        // pages is thrown. On success objectID is set and true is returned; otherwise false is
        // returned.
        if (objectID != null)
        {
            ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
            myComponentInstance = cih.find(objectID);
        }
        if (myComponentInstance == null)
        {
            ObjectID unID = getUniqueNameOID();
            if (unID != null)
            {
                ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
                myComponentInstance = cih.find(unID);
            }
        }
        if (myComponentInstance != null)
        {
            ObjectID pageID = myComponentInstance.getPageInstanceObjectID();
            if (!pageID.equals(myPage.objectID))
            {
                throw new XmlCommandException(XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2, new Object[] {
                    "page " + myPage.objectID,
                    "page " + pageID }, this, null);
            }

            objectID = myComponentInstance.getObjectID();
            return true;
        }
        return false;
    }

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#create()
     */
    public void create() throws
        XmlCommandException,
        DataBackendException,
        ConcurrentModificationException,
        MissingAccessRightsException,
        CommandException
    {
        // Both ordinal and type are required to create a component.
        if (myOrdinal == null || myType == null)
        {
            attributesMissing("ordinal, type");
        }
        // The page must already exist in the datastore, because the new instance is created on it.
        if (myPage.myPageInstance == null)
        {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "content-node" }, this, null);
        }
        // When the page has no parent reference, more than one component registered in its layout
        // is rejected. Otherwise a root component may be created only with a shadowref.
        if (myPage.myParentRef == null || myPage.myParentRef.getReferenceValue() == null)
        {
            // only one "component" in "layout" element is allowed
            if (myPage.getComponents().size() > 1)
            {
                throw new XmlCommandException(XmlCommandMessages.ACTION_NOT_ALLOWED_FOR_2, new Object[] { "create", "component" }, this, null);
            }
        }
        else
        {
            if (isRoot && (myShadowRef == null || myShadowRef.getReferenceValue() == null))
            {
                // at least one child is already present by default
                throw new XmlCommandException(XmlCommandMessages.ACTION_NOT_ALLOWED_FOR_2, new Object[] { "create", "component" }, this, null);
            }
        }

        ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
        // The XML type is translated to a descriptor, for example "control" to "Control".
        myComponentInstance = cih.create(myPage.myPageInstance, (String) item2type.get(myType));

        // Set before store, so that the instance is saved under the id from the XML.
        if (objectID != null)
        {
            // reuse old id
            myComponentInstance.setObjectID(objectID);
        }

        // The instance is stored and its id read back before update runs, because update reloads
        // the instance by objectID.
        myComponentInstance.store();
        objectID = myComponentInstance.getObjectID();

        update();
    }

    /**
     * @see com.ibm.wps.command.xml.ConfigItem#update()
     */
    public void update() throws
        XmlCommandException,
        DataBackendException,
        ConcurrentModificationException,
        MissingAccessRightsException,
        CommandException
    {
        // Reloads the instance, tells the page this component was updated, then applies each
        // non-null field to it.
        ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
        myComponentInstance = cih.find(objectID);

        myPage.componentUpdated(objectID);
        if (myActive != null)
        {
            myComponentInstance.setActive(myActive);
        }
        // SiblingInfo supplies the ordinals of the other siblings. When isNegative reports true,
        // the siblings are first renumbered and SiblingInfo is rebuilt, so that computeValue sees
        // the new ordinals.
        if (myOrdinal != null)
        {
            SiblingInfo si = new SiblingInfo(myComponentInstance);
            if (myOrdinal.isNegative(si))
            {
                // "put" at ith position
                reorderSiblings();
                si = new SiblingInfo(myComponentInstance);
            }
            myComponentInstance.setOrdinal(myOrdinal.computeValue(si));
        }
        if (myWidth != null)
        {
            myComponentInstance.setWidth(myWidth.getStringValue());
        }
        if (myModifiable != null)
        {
            myComponentInstance.setModifiable(myModifiable.getBooleanValue());
        }
        if (myDeletable != null)
        {
            myComponentInstance.setDeletable(myDeletable.getBooleanValue());
        }
        if (myOrientation != null)
        {
            myComponentInstance.setOrientation(myOrientation);
        }

        // The descriptor of the referenced skin is set on the stored instance.
        if (mySkinRef != null && mySkinRef.getReferenceValue() != null)
        {
            SkinDescriptor skinDesc = null;
            SkinItem skin = (SkinItem) mySkinRef.getReferenceValue();
            if (skin != null)
                skinDesc = skin.mySkinDescriptor;

            myComponentInstance.setSkin(skinDesc);
        }

        // The replaced component must already exist in the datastore, so its item must be created
        // earlier in the same run.
        if (myShadowRef != null && myShadowRef.getReferenceValue() != null)
        {
            if (((ComponentItem) myShadowRef.getReferenceValue()).myComponentInstance == null)
            {
                throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "shadowref" }, this, null);
            }

            myComponentInstance.setReplace(((ComponentItem) myShadowRef.getReferenceValue()).myComponentInstance);

            // use same portlet instance as the replaced component
            if (myComponentInstance.isActive())
            {
                if (!myHasPortletInstance)
                {
                    ObjectID piID = ((ComponentItem) myShadowRef.getReferenceValue()).myComponentInstance.getPortletInstanceObjectID();
                    if (piID != null)
                    {
                        myComponentInstance.setPortletInstance(piID);
                    }
                }
            }
        }

        // The parent component must already exist in the datastore before this component can be
        // attached to it.
        if (myParentRef != null && myParentRef.getReferenceValue() != null)
        {
            if (((ComponentItem) myParentRef.getReferenceValue()).myComponentInstance == null)
            {
                throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "component" }, this, null);
            }
            myComponentInstance.setParent(((ComponentItem) myParentRef.getReferenceValue()).myComponentInstance);
        }

        if (myParameters != null)
        {
            // A parameter whose update value is "remove" is deleted; every other value is set as a
            // String.
            for (int i = 0; i < myParameters.length; i++)
            {
                ParameterData param = myParameters[i];
                if (param.update.equals("remove"))
                {
                    myComponentInstance.removeParameter(param.name);
                }
                else
                {
                    myComponentInstance.setParameter(param.name, (String) param.value);
                }
            }
        }

        if (logger.isLogging(111))
        {
            logger.text(111, "update", "new values = " + myComponentInstance);
        }

        // After the instance is stored, the unique name is updated and the page modification event
        // is fired.
        myComponentInstance.store();

        updateUniqueName();
        // As the composition commands do, the page is reported as modified, so that the executing
        // user's models drop their copy of its layout.
        ((PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class)).modified(configData.getExecutingUser(), myComponentInstance.getPageInstanceObjectID());
    }

    /**
     * @throws DataBackendException
     */
    public void delete() throws
        XmlCommandException,
        DataBackendException,
        ConcurrentModificationException,
        MissingAccessRightsException
    {
        // read possibly nested item
        ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
        // Reloads the possibly nested instance by id; if none is found, a warning is output and
        // nothing is deleted.
        myComponentInstance = cih.find(objectID);

        if (myComponentInstance == null)
        {
            outputWarning(XmlCommandMessages.ITEM_NOT_DELETABLE_0, null);
            return;
        }

        // Removes the component tree through CompositionUtil as the configured user, then reports
        // the page as modified.
        CompositionUtil.get().cleanupComponentTree(myComponentInstance, null, configData.getPumaUser());
        ((PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class)).modified(configData.getExecutingUser(), myComponentInstance.getPageInstanceObjectID());
    }

    /**
     * for internal use
     *
     */
    static class SiblingInfo implements Ordinal.SiblingInfo
    {
        /**
         * hold ComponentInstance that needs sibling info
         */
        private ComponentInstance comp;
        /**
         * Constructor for Ordinal.SiblingInfo
         * @param comp
         */
        SiblingInfo(ComponentInstance comp)
        {
            // Keeps the instance whose siblings are to be described.
            this.comp = comp;
        }
        /**
         * @see Ordinal.SiblingInfo#getSiblingOrdinals()
         */
        public int[] getSiblingOrdinals() throws DataBackendException
        {
            // Returns the ordinals of all siblings except comp itself, in the order findSiblings
            // gives them.
            ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
            ComponentInstance[] siblings = cih.findSiblings(comp).toArray(new ComponentInstance[0]);
            if (logger.isLogging(112))
            {
                logger.text(112, "getSiblingOrdinals", "found: " + Arrays.asList(siblings));
            }

            // An empty sibling list gives an empty array, which avoids a negative array size
            // below.
            if (siblings.length == 0)
                return new int[0];

            // The array has one slot fewer than the list, because comp itself is expected in the
            // list. For example, siblings A(100), comp(200), C(300) give [100, 300].
            int[] result = new int[siblings.length - 1];
            int k = 0;
            for (int i = 0; i < siblings.length; i++)
            {
                if (!comp.getObjectID().equals(siblings[i].getObjectID()))
                {
                    int val = siblings[i].getOrdinal();
                    result[k++] = val;
                }
            }
            return result;
        }
    }

    /**
     * Renumbers the siblings as 100, 200, 300 by their position in the findSiblings result,
     * skipping this component, and stores each one separately.
     */
    private void reorderSiblings() throws DataBackendException, ConcurrentModificationException
    {
        ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
        ComponentInstance[] siblings = cih.findSiblings(myComponentInstance).toArray(new ComponentInstance[0]);
        if (logger.isLogging(112))
        {
            logger.text(112, "reorderSiblings", "found: " + Arrays.asList(siblings));
        }

        /* 100, 200, 300 , ... */
        for (int i = 0; i < siblings.length; i++)
        {
            // This component's slot is skipped but still counted. For example, with the order X,
            // this, Y, X becomes 100 and Y becomes 300, which leaves 200 free for the value update
            // computes next.
            if (!siblings[i].getObjectID().equals(objectID))
            {
                siblings[i].setOrdinal((i + 1) * 100);
                siblings[i].store();
            }
        }
    }

    /**
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#toString()
     */
    public String toString()
    {
        // Adds one tab-indented line per field to the superclass text; orientation, references and
        // parameters appear only when present.
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tactive: ").append(myActive).append("\n");
        buffer.append("\tordinal: ").append(myOrdinal).append("\n");
        buffer.append("\twidth: ").append(myWidth).append("\n");
        buffer.append("\tmodifiable: ").append(myModifiable).append("\n");
        buffer.append("\tdeletable: ").append(myDeletable).append("\n");
        if (myOrientation != null)
        {
            buffer.append("\torientation: ").append(myOrientation).append("\n");
        }

        if (mySkinRef != null && mySkinRef.getReferenceValue() != null)
            buffer.append("\tskinref: ").append(mySkinRef.getReferenceValue().toString()).append("\n");

        if (myShadowRef != null && myShadowRef.getReferenceValue() != null)
            buffer.append("\tshadowref: ").append(myShadowRef.getReferenceValue().toString()).append("\n");

        if (myParentRef != null && myParentRef.getReferenceValue() != null)
            buffer.append("\tparent component: ").append(myParentRef.getReferenceValue().toString()).append("\n");

        if (myParameters != null)
        {
            buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n");
        }
        return buffer.toString();
    }

    /**
     * Orders instances by ascending ordinal using the difference of the two values; for example,
     * 100 against 300 gives -200.
     */
    static final Comparator COMPARE_INST_BY_ORDINAL = new Comparator()
    {
        public int compare(Object o1, Object o2)
        {
            int i1 = ((ComponentInstance) o1).getOrdinal();
            int i2 = ((ComponentInstance) o2).getOrdinal();
            return i1 - i2;
        }
    };

    /**
     * @param oldItem
     * @see com.ibm.wps.command.xml.items.AbstractConfigItem#diff(com.ibm.wps.command.xml.ConfigItem, boolean)
     */
    protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException
    {
        // Compares each field with the old item through Utils.diff. When doRemove is set, a field
        // equal to the old one is nulled, so that only the changes remain. Returns true when any
        // difference was found, and in that case checks the unresolved references.
        boolean isEqual = true;
        ComponentItem oItem = (ComponentItem) oldItem;

        if (Utils.diff(myActive, oItem.myActive, doRemove))
            isEqual = false;
        else if (doRemove)
            myActive = null;

        if (Utils.diff(myType, oItem.myType, doRemove))
            isEqual = false;
        else if (doRemove)
            myType = null;

        if (Utils.diff(myOrdinal, oItem.myOrdinal, doRemove))
            isEqual = false;
        else if (doRemove)
            myOrdinal = null;

        if (Utils.diff(myWidth, oItem.myWidth, doRemove))
            isEqual = false;
        else if (doRemove)
            myWidth = null;

        if (Utils.diff(myDeletable, oItem.myDeletable, doRemove))
            isEqual = false;
        else if (doRemove)
            myDeletable = null;

        if (Utils.diff(myModifiable, oItem.myModifiable, doRemove))
            isEqual = false;
        else if (doRemove)
            myModifiable = null;

        if (Utils.diff(myOrientation, oItem.myOrientation, doRemove))
            isEqual = false;
        else if (doRemove)
            myOrientation = null;

        if (Utils.diff(mySkinRef, oItem.mySkinRef, doRemove))
            isEqual = false;
        else if (doRemove)
            mySkinRef = null;

        // With doRemove, diffArray keeps only the differing parameters, and a non-null result
        // counts as a change; without it, the two arrays are only compared.
        if (doRemove)
        {
            myParameters = (ParameterData[]) ParameterData.diffArray(myParameters, oItem.myParameters);
            if (myParameters != null)
                isEqual = false;
        }
        else if (!ParameterData.equalsArray(myParameters, oItem.myParameters))
        {
            isEqual = false;
        }

        if (Utils.diff(myShadowRef, oItem.myShadowRef, doRemove))
            isEqual = false;
        else if (doRemove)
            myShadowRef = null;

        // The parent reference takes part only when it differs from the XML parent, the same rule
        // exportCreate uses for shadow-parentref.
        if (myParentRef != null && !myParentRef.getReferenceValue().equals(parent))
        {
            if (Utils.diff(myParentRef, oItem.myParentRef, doRemove))
                isEqual = false;
            else if (doRemove)
                myParentRef = null;
        }

        if (super.diff(oldItem, doRemove))
        {
            isEqual = false;
        }

        if (!isEqual)
            checkUnresolvedReferences();

        return !isEqual;
    }

    protected void checkUnresolvedReferences()
    {
        // Checks the skin and shadow references, and the parent reference only when it is not the
        // XML parent.
        if (mySkinRef != null)
        {
            mySkinRef.checkUnresolvedReference();
        }
        if (myShadowRef != null)
        {
            myShadowRef.checkUnresolvedReference();
        }
        if (myParentRef != null && !myParentRef.getReferenceValue().equals((Object) parent))
        {
            myParentRef.checkUnresolvedReference();
        }
    }

}
