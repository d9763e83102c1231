/*
 * Maps one property-broker wire between two portlet instances on a page to and from the XML
 * configuration. An item gets its data either from an XML element through init, or from a stored
 * PBPortletWire through load once the wire has been passed in or found by locate. setParent must
 * tie the item to its enclosing content-node before create or update, because getStub takes both
 * composition IDs from that page. exportCreate writes the fields back as XML, diff compares
 * against an older item and can strip unchanged fields, and create, update and delete each send a
 * one-element WireStub array to the matching wire command as the configured user.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.wire.CreateWiresCommand;
import com.ibm.wps.command.propertybroker.wire.DeleteWiresCommand;
import com.ibm.wps.command.propertybroker.wire.UpdateWiresCommand;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.PortletInstanceItemFactory;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletActionHome;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletParameterHome;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.PBPortletPropertyHome;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Represents a wire configuration item.
 */
public class WireItem extends AbstractConfigItem
{
    // From current data:
    String myUser;                              // user (wireUserId)
    /**
     * Filled either from the XML OID reference attribute in init or by wrapping the resolved
     * PortletInstanceItem in load; export and getStub use it only when its reference value is
     * non-null.
     */
    ReferenceHolder mySourcePortletInstRef;      // source-portletinstanceref
    ReferenceHolder myTargetPortletInstRef;      // target-portletinstanceref
    /**
     * Each endpoint is described either by an action plus parameter pair or by a property name;
     * load fills only one of the two forms per endpoint, and export and getStub prefer the action
     * form.
     */
    String mySourceAction;                             // source-action
    String mySourceParameter;                          // source-param
    String mySourceProperty;                           // source-property
    String myTargetAction;                             // target-action
    String myTargetParameter;                          // target-param
    String myTargetProperty;                           // target-property
    String myVersion;                           // version
    /**
     * Boxed so that null can mean the value was not given; exportCreate, getStub and toString skip
     * null values.
     */
    Integer myOrdinal;                          // ordinal
    Boolean myImmediateSwitch;                  // immediate-switch (switchToPage)

    /**
     * Per-locale title and description; in load the array is sized to the wire's locale count, and
     * each entry becomes one LocalizedStub in getStub.
     */
    LocaleData[] myLocaleData;

    // Page containing the wire
    CompositionItem myPage;

    // Current data
    PBPortletWire myWire;

    /**
     * Construct an empty wire item.
     */
    public WireItem(ConfigData configData)
    {
        super(configData);

    }

    /**
     * Constructing an existing wire.
     */
    public WireItem(ConfigData configData, PBPortletWire wire)
    {
        this(configData);
        // Taking the ID from the stored wire and marking the item bound records that it already
        // exists in the backend.
        objectID = wire.getObjectID();
        myWire = wire;
        bound = true;
    }

    /**
     * Implemented method of ConfigItem.
     */
    public String xmlName()
    {
        return "wire";
    }

    /**
     * Implemented method of ConfigItem.
     */
    public void init(Element element) throws XmlFormatException
    {
        // The superclass reads the common attributes before the wire-specific ones below are read.
        super.init(element);
        myUser = getAttributeString(element, "user");
        // Both references go through PortletInstanceItemFactory with this item as context, so they
        // can be resolved against portlet instance items later.
        mySourcePortletInstRef = getAttributeOIDReferenceHolder(element, "source-portletinstanceref", PortletInstanceItemFactory.INSTANCE, this);
        myTargetPortletInstRef = getAttributeOIDReferenceHolder(element, "target-portletinstanceref", PortletInstanceItemFactory.INSTANCE, this);
        mySourceAction = getAttributeString(element, "source-action");
        mySourceParameter = getAttributeString(element, "source-param");
        mySourceProperty = getAttributeString(element, "source-property");
        myTargetAction = getAttributeString(element, "target-action");
        myTargetParameter = getAttributeString(element, "target-param");
        myTargetProperty = getAttributeString(element, "target-property");
        myVersion = getAttributeString(element, "version");
        myOrdinal = getAttributeInt(element, "ordinal", this);
        myImmediateSwitch = getAttributeBoolean(element, "immediate-switch");
        // Locale data comes from the element's child content rather than from attributes.
        myLocaleData = LocaleData.initLocaleData(element, this);
    }

    /**
     * Load configuration item from pb layer.
     */
    public void load() throws DataBackendException, XmlCommandException
    {
        // user
        myUser = userIdToString(myWire.getUserDescriptorObjectID());

        // source-portletinstanceref
        PortletInstanceItem mySourcePortletInstance =
            PortletInstanceItem.resolveReference(
                configData,
                myWire.getSourcePortletInstanceObjectID(),
                this);
        // Wraps the already resolved source instance, so the holder carries a reference value
        // straight away, unlike the OID form built in init.
        mySourcePortletInstRef = new ReferenceHolder(mySourcePortletInstance);

        // target-portletinstanceref
        PortletInstanceItem myTargetPortletInstance =
            PortletInstanceItem.resolveReference(
                configData,
                myWire.getTargetPortletInstanceObjectID(),
                this);
        myTargetPortletInstRef = new ReferenceHolder(myTargetPortletInstance);

        // source-action source-param
        ObjectID paramId = myWire.getSourcePortletParameterObjectID();
        // A source parameter ID takes precedence: the source property is looked up only when the
        // wire has no source parameter.
        if (paramId != null)
        {
            // The resource home is fetched with a null second argument, in the same way as every
            // other home lookup in this class.
            PBPortletParameterHome pbh =
                (PBPortletParameterHome) ResourceHomeFactory.getResourceHome( 
                    PBPortletParameterHome.class, null);
            PBPortletParameter param =
                pbh.find(paramId);

            PBPortletActionHome pba =
                (PBPortletActionHome) ResourceHomeFactory.getResourceHome( 
                    PBPortletActionHome.class, null);
            // A parameter row names only its parameter; the action name comes from a second lookup
            // through the parameter's action ID.
            PBPortletAction action =
                pba.find(param.getPortletActionObjectID());

            mySourceAction = action.getActionName();
            mySourceParameter = param.getParameterName();
        }
        else
        // source-property
        {
            // Reached only when there is no parameter ID; if the property ID is also null, the
            // source fields stay as they were.
            ObjectID propId = myWire.getSourcePortletPropertyObjectID();
            if (propId != null)
            {
                PBPortletPropertyHome pph =
                    (PBPortletPropertyHome) ResourceHomeFactory.getResourceHome( 
                        PBPortletPropertyHome.class, null);
                PBPortletProperty prop =
                    (PBPortletProperty) pph.find(propId);

                mySourceProperty = prop.getPropertyName();
            }
        } 
        // target-action target-param
        paramId = myWire.getTargetPortletParameterObjectID();
        // The target endpoint follows the same rule as the source: a parameter with its action
        // first, a property otherwise.
        if (paramId != null)
        {
            PBPortletParameterHome pbh =
                (PBPortletParameterHome) ResourceHomeFactory.getResourceHome( 
                    PBPortletParameterHome.class, null);
            PBPortletParameter param =
                pbh.find(paramId);

            PBPortletActionHome pba =
                (PBPortletActionHome) ResourceHomeFactory.getResourceHome( 
                    PBPortletActionHome.class, null);
            PBPortletAction action =
                pba.find(param.getPortletActionObjectID());

            myTargetAction = action.getActionName();
            myTargetParameter = param.getParameterName();
        }
        else
        // target-property
        {
            // Reached only when the wire has no target parameter; a null property ID leaves the
            // target fields unchanged.
            ObjectID propId = myWire.getTargetPortletPropertyObjectID();
            if (propId != null)
            {
                PBPortletPropertyHome pph =
                    (PBPortletPropertyHome) ResourceHomeFactory.getResourceHome( 
                        PBPortletPropertyHome.class, null);
                PBPortletProperty prop =
                    (PBPortletProperty) pph.find(propId);

                myTargetProperty = prop.getPropertyName();
            }
        } 
        myVersion = myWire.getVersion();
        // Wrapping the primitives makes both fields non-null, so a loaded wire always exports
        // ordinal and immediate-switch.
        myOrdinal = new Integer(myWire.getOrdinal());
        myImmediateSwitch = new Boolean(myWire.isSwitchToPage());
        CountableIterableListModel locales = myWire.getLocales();
        // Sized from the locale count, so a wire with no locales gives an empty array rather than
        // null.
        myLocaleData = new LocaleData[locales.size()];
        int i = 0;
        // The index i moves with the iterator in the loop update, so the k-th locale is stored in
        // slot k.
        for (Iterator it = locales.iterator(); it.hasNext(); i++)
        {
            Locale locale = (Locale) it.next();
            myLocaleData[i] =
                new LocaleData(
                    locale,
                    myWire.getTitle(locale),
                    myWire.getDescription(locale),
                    this);
        }
    }

    /**
     * Locate parent for wire.
     */
    public void setParent(ConfigItem parent) throws XmlCommandException
    {
        super.setParent(parent);
        // The walk starts at the parent itself and climbs through each ancestor, so the nearest
        // content-node wins, whether that is a direct parent or an enclosing one.
        for (ConfigItem ci = parent; ci != null; ci = ci.parent)
        {
            if (ci.xmlName() == "content-node")
            {
                // Found parent.
                myPage = (CompositionItem) ci;
                break;
            }
        }
        // Only reached if no ancestor matched; a wire outside any content-node is rejected as a
        // format error naming both element types.
        if (myPage == null)
        {
            throw new XmlFormatException(XmlCommandMessages.INVALID_PARENT_2, new Object[] { "wire", "content-node" }, this, null);
        }
    }

    /**
     * Load parent based on pb object.
     */
    private void loadParent(ConfigItem context) throws XmlCommandException
    {
        // Resolves the page from the stored wire's source composition ID with the caller's context
        // and then runs the same checks as setParent.
        setParent(CompositionItem.resolveReference(configData, myWire.getSourceCompositionObjectID(), context));
    }

    /**
     * Export all attributes of this wire.
     */
    public Element exportCreate() throws XmlCommandException
    {
        // Starts from the element built by exportLocate; every attribute after it is added only
        // when its field is non-null.
        Element export = exportLocate();
        if ( myUser != null)
            export.setAttribute("user", myUser);

        // A reference is written only when it holds a resolved item, since getOIDReference needs
        // one.
        if (mySourcePortletInstRef != null && mySourcePortletInstRef.getReferenceValue() != null)
            export.setAttribute("source-portletinstanceref", mySourcePortletInstRef.getOIDReference());

        if (myTargetPortletInstRef != null && myTargetPortletInstRef.getReferenceValue() != null)
            export.setAttribute("target-portletinstanceref", myTargetPortletInstRef.getOIDReference());

        // The action form is exclusive: when an action is set, any property is not exported, and
        // source-param is written only together with its action.
        if (mySourceAction != null)
        {
            export.setAttribute("source-action", mySourceAction);

            if (mySourceParameter != null)
                export.setAttribute("source-param", mySourceParameter);
        }
        else
        if (mySourceProperty != null)
        {
            export.setAttribute("source-property", mySourceProperty);
        }

        // The target follows the same choice: action and optional parameter, otherwise the
        // property.
        if (myTargetAction != null)
        {
            export.setAttribute("target-action", myTargetAction);

            if (myTargetParameter != null)
                export.setAttribute("target-param", myTargetParameter);
        }
        else
        if (myTargetProperty != null)
        {
            export.setAttribute("target-property", myTargetProperty);
        }

        if (myVersion != null)
            export.setAttribute("version", myVersion);

        if (myOrdinal != null)
            export.setAttribute("ordinal", myOrdinal.toString());

        if (myImmediateSwitch != null)
            export.setAttribute("immediate-switch", myImmediateSwitch.toString());

        // Each locale entry is exported as a child element in array order.
        if (myLocaleData != null)
            for (int i = 0; i < myLocaleData.length; i++)
                export.appendChild(myLocaleData[i].export());
        return export;
    }

    /**
     * Find pb object based on object id or unique name.
     */
    public boolean locate() throws XmlCommandException, DataBackendException
    {
        // The lookup is by object ID first; the unique name is tried only if that gave no wire,
        // including when no object ID is set.
        if (objectID != null)
        {
            PBPortletWireHome pwh =
                (PBPortletWireHome) ResourceHomeFactory.getResourceHome( 
                    PBPortletWireHome.class, null);
            myWire = (PBPortletWire) pwh.find(objectID);
        }
        if (myWire == null)
        {
            ObjectID unID = getUniqueNameOID();
            if (unID != null)
            {
                PBPortletWireHome pwh =
                    (PBPortletWireHome) ResourceHomeFactory.getResourceHome( 
                        PBPortletWireHome.class, null);
                myWire = (PBPortletWire) pwh.find(unID); 
            }
        }
        if (myWire != null)
        {
            // Updating objectID here keeps it in line with the found wire, for example when the
            // wire was matched by unique name alone.
            objectID = myWire.getObjectID();
            return true;
        }
        return false;
    }

    /**
     * Create wire in pb.
     */
    public void create() throws XmlCommandException, CommandException, DataBackendException
    {
        // A null stub means the named user could not be found; getStub has already written a
        // warning, so the wire is skipped without an error.
        WireStub stub = getStub();
        if (stub == null)
        {
            return;
        }
        CreateWiresCommand cmd = new CreateWiresCommand();
        // Runs as the user that configData supplies, in the same way as update and delete.
        cmd.setUser(configData.getPumaUser());
        cmd.setWires(new WireStub[] { stub });
        cmd.execute();
    }

    /**
     * Update wire in pb.
     */
    public void update() throws XmlCommandException, CommandException, DataBackendException
    {
        WireStub stub = getStub();
        if (stub == null)
        {
            return;
        }
        UpdateWiresCommand cmd = new UpdateWiresCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.setWires(new WireStub[] { stub });
        cmd.execute();
    }

    /**
     * Delete wire in pb.
     */
    public void delete() throws XmlCommandException, CommandException, DataBackendException
    {
        // Deletion needs only the wire's GUID, so no stub data or parent page is needed, but
        // objectID must already be set, for example by locate.
        WireStub stub = new WireStub();
        stub.setGuid(objectID);
        DeleteWiresCommand cmd = new DeleteWiresCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.setWires(new WireStub[] { stub });
        cmd.execute();
    }

    /**
     * Build wire stub out of available data in this item
     * that will be used to create or update a pb object.
     */
    private WireStub getStub() throws DataBackendException, XmlCommandException
    {
        WireStub stub = new WireStub();
        stub.setGuid(objectID);
        // Source and target composition are both set to the enclosing page, so a wire built here
        // always links portlets on the same page.
        stub.setSourceCompositionObjectId(myPage.objectID);
        stub.setTargetCompositionObjectId(myPage.objectID);
        // user
        if (myUser != null)
        {
            ACPrincipal user = null;
            try
            {
                // An authorization failure is turned into an error naming the user, while a
                // principal that comes back null only causes a warning and a null stub.
                user = ACManager.getAccessControl().createPrincipal(myUser, ResourceType.USER);
            }
            catch (AuthorizationDataException e)
            {
                throw new XmlCommandException(XmlCommandMessages.USERID_NOT_FOUND_1, new Object[] { myUser }, null, e);
            }
            if (user == null)
            {
                outputWarning(XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2, new Object[] { myUser, "wire" });
                return null;
            }
            // The stub receives the user's object ID; without a user attribute no wire user is
            // set.
            stub.setWireUserId(user.getObjectID());
        }
        if (mySourcePortletInstRef != null && mySourcePortletInstRef.getReferenceValue() != null)
        {
            stub.setSourcePortletInstanceObjectId(mySourcePortletInstRef.getReferenceValue().objectID);
            // The source CPID is the object ID of the portlet descriptor behind the referenced
            // portlet instance, found through that item's portlet instance.
            PortletDescriptorHome pdh =
                (PortletDescriptorHome) ResourceHomeFactory.getResourceHome( 
                    PortletDescriptorHome.class, null);
            stub.setSourceCpid(
                pdh
                .findByPortletInstance(((PortletInstanceItem)mySourcePortletInstRef.getReferenceValue()).myPortletInstance)
                .getObjectID());
        }
        if (myTargetPortletInstRef != null && myTargetPortletInstRef.getReferenceValue() != null)
        {
            stub.setTargetPortletInstanceObjectId(myTargetPortletInstRef.getReferenceValue().objectID);
            PortletDescriptorHome pdh =
                (PortletDescriptorHome) ResourceHomeFactory.getResourceHome( 
                    PortletDescriptorHome.class, null);
            // The target CPID is found in the same way from the target portlet instance.
            stub.setTargetCpid(
                pdh
                .findByPortletInstance(((PortletInstanceItem)myTargetPortletInstRef.getReferenceValue()).myPortletInstance)
                .getObjectID());
        }
        // The parameter form needs both action and parameter; an action without a parameter falls
        // through to the property, unlike exportCreate, which still writes the action.
        if (mySourceAction != null && mySourceParameter != null)
        {
            stub.setSourceParameter(mySourceAction, mySourceParameter);
        }
        else
        if (mySourceProperty != null)
        {
            stub.setSourceProperty(mySourceProperty);
        }
        if (myTargetAction != null && myTargetParameter != null)
        {
            stub.setTargetParameter(myTargetAction, myTargetParameter);
        }
        else
        if (myTargetProperty != null)
        {
            stub.setTargetProperty(myTargetProperty);
        }
        if (myVersion != null)
        {
            stub.setVersion(myVersion);
        }
        if (myOrdinal != null)
        {
            stub.setOrdinal(myOrdinal);
        }
        if (myImmediateSwitch != null)
        {
            stub.setSwitchToPage(myImmediateSwitch);
        }
        if (myLocaleData != null)
        {
            for (int i = 0; i < myLocaleData.length; i++)
            {
                LocaleData ld = myLocaleData[i];
                // Each locale entry becomes one localized stub; a null title or description is
                // left unset rather than passed as null.
                LocalizedStub ls = new LocalizedStub();
                ls.setLocale(ld.locale);
                if (ld.title != null)
                    ls.setTitle(ld.title);
                if (ld.description != null)
                    ls.setDescripten(ld.description);
                stub.addLocalizedStub(ls);
            }
        }
        return stub;
    }

    /** Overriding parent
     */
    public String toString()
    {
        // Builds on the superclass text with one tab-indented line per field; unset string fields
        // print as null, while unresolved references, ordinal, switch and locales are left out.
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tuser: ").append(myUser).append("\n");
        if (mySourcePortletInstRef != null && mySourcePortletInstRef.getReferenceValue() != null)
        {
            buffer.append("\tsource-portletinstance: ").append(mySourcePortletInstRef.getReferenceValue().toString()).append("\n");
        }
        if (myTargetPortletInstRef != null && myTargetPortletInstRef.getReferenceValue() != null)
        {
            buffer.append("\ttarget-portletinstance: ").append(myTargetPortletInstRef.getReferenceValue().toString()).append("\n");
        }
        buffer.append("\tsource-action: ").append(mySourceAction).append("\n");
        buffer.append("\tsource-param: ").append(mySourceParameter).append("\n");
        buffer.append("\tsource-property: ").append(mySourceProperty).append("\n");
        buffer.append("\ttarget-action: ").append(myTargetAction).append("\n");
        buffer.append("\ttarget-param: ").append(myTargetParameter).append("\n");
        buffer.append("\ttarget-property: ").append(myTargetProperty).append("\n");
        buffer.append("\tversion: ").append(myVersion).append("\n");
        if (myOrdinal != null)
        {
            buffer.append("\tordinal: ").append(myOrdinal.toString()).append("\n");
        }
        if (myImmediateSwitch != null)
        {
            buffer.append("\timmediate-switch: ").append(myImmediateSwitch.toString()).append("\n");
        }
        if (myLocaleData != null)
        {
            buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
        }
        return buffer.toString();
    }

    /**
     * Compare properties.
     * If doRemove is true, then equal properties will be
     * set to null in the current item.
     */
    protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException
    {
        boolean isEqual = true;
        // The cast needs oldItem to be a WireItem.
        WireItem oItem = (WireItem) oldItem;

        // Utils.diff returns true when the values differ. When they are equal and doRemove is set,
        // the field is cleared so that only changed values remain; for example, equal version
        // strings leave myVersion null and so it is neither exported nor sent in a stub.
        if (Utils.diff(myUser, oItem.myUser, doRemove))
            isEqual = false;
        else if (doRemove)
            myUser = null;

        if (Utils.diff(mySourcePortletInstRef, oItem.mySourcePortletInstRef, doRemove))
            isEqual = false;
        else
        if (doRemove)
            mySourcePortletInstRef = null;

        if (Utils.diff(myTargetPortletInstRef, oItem.myTargetPortletInstRef, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myTargetPortletInstRef = null;

        if (Utils.diff(mySourceAction, oItem.mySourceAction, doRemove))
            isEqual = false;
        else
        if (doRemove)
            mySourceAction = null;

        if (Utils.diff(mySourceParameter, oItem.mySourceParameter, doRemove))
            isEqual = false;
        else
        if (doRemove)
            mySourceParameter = null;

        if (Utils.diff(mySourceProperty, oItem.mySourceProperty, doRemove))
            isEqual = false;
        else
        if (doRemove)
            mySourceProperty = null;

        if (Utils.diff(myTargetAction, oItem.myTargetAction, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myTargetAction = null;

        if (Utils.diff(myTargetParameter, oItem.myTargetParameter, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myTargetParameter = null;

        if (Utils.diff(myTargetProperty, oItem.myTargetProperty, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myTargetProperty = null;

        if (Utils.diff(myVersion, oItem.myVersion, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myVersion = null;

        if (Utils.diff(myOrdinal, oItem.myOrdinal, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myOrdinal = null;

        if (Utils.diff(myImmediateSwitch, oItem.myImmediateSwitch, doRemove))
            isEqual = false;
        else
        if (doRemove)
            myImmediateSwitch = null;

        if (doRemove)
        {
            // With doRemove, diffArray keeps only the differing locale entries; a non-null result
            // counts as a change, while null means all locales matched.
            myLocaleData = (LocaleData[])LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null)
                isEqual = false;
        }
        else
        if (!LocaleData.equalsArray(myLocaleData, oItem.myLocaleData))
            isEqual = false;

        // Common attributes handled by the superclass count toward the result as well.
        if (super.diff(oldItem, doRemove))
        {
            isEqual = false;
        }
        // Unresolved references are checked only when something differs, so an item that stays
        // unchanged raises no reference problems.
        if (!isEqual && mySourcePortletInstRef != null)
            mySourcePortletInstRef.checkUnresolvedReference();

        if (!isEqual)
            checkUnresolvedReferences();

        // The result is inverted: true means the items differ.
        return !isEqual;
    }

    /**
     * Checks only the target reference; diff checks the source reference itself just before
     * calling this method.
     */
    protected void checkUnresolvedReferences()
    {
        if (myTargetPortletInstRef != null)
            myTargetPortletInstRef.checkUnresolvedReference();
    }

}
