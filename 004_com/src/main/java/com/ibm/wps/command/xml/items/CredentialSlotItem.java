/*
 * Represents a credential vault slot as an XML configuration item that must sit inside a
 * credential-segment item. It maps between the credential-slot element and a CredentialSlot. On
 * export, load copies the slot's flags, name, resource, secret type, user, portlet instance
 * reference, and per-locale descriptions and keywords, and exportCreate writes them out. On
 * import, init parses the element, setParent records the owning segment, locate finds an existing
 * slot, and create or update push the values through vault commands. Secret types are kept as
 * integer codes, which secretToString and stringToSecret convert to and from attribute names.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.credentialvault.CreateSlotCommand;
import com.ibm.wps.command.credentialvault.DeleteSlotCommand;
import com.ibm.wps.command.credentialvault.SetSlotConfigCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

public class CredentialSlotItem extends AbstractConfigItem
{
    private static final String COPYRIGHT= "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Attribute values; null means absent from the element or not loaded. create rejects a null
     * for the required ones, and update skips a null active flag.
     */
    Boolean   myActive = null;
    Boolean   mySystem = null;
    Integer   mySecretType = null;
    String    myResource = null;
    String    myUser = null;

    /**
     * Optional portlet instance reference, kept as an item so that create can read its object ID.
     */
    PortletInstanceItem myPortletInstance = null;
    LocaleData[] myLocaleData = null;

    /**
     * Owning segment item, set by setParent; create reads its object ID.
     */
    CredentialSegmentItem mySegment = null;
    /**
     * Backend slot, set by the binding constructor or locate; load, update and loadParent read it.
     */
    CredentialSlot myCredentialSlot = null;

    public CredentialSlotItem(ConfigData configData)
    {
        super(configData);
    }

    CredentialSlotItem( ConfigData configData, CredentialSlot slot)
    {
        this(configData);
        objectID = slot.getObjectID();
        myCredentialSlot = slot;
        bound = true;
    }

    public static CredentialSlotItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context)  throws XmlCommandException
    {
        // Reuses an item already exported for this ID, so a slot is emitted once.
        CredentialSlotItem ref = (CredentialSlotItem)configData.export.findExportedItem("credential-slot", oid);
        if(ref != null) return ref;

        try {
            CredentialSlot slot = CredentialSlot.retrieve(oid);
            ref = new CredentialSlotItem(configData, slot);
            // Resolving the parent before registering ties the slot to its segment item, which
            // resolveReference may itself export as an additional item.
            ref.loadParent(context);
        } catch (DataBackendException e) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "CredentialSlot" }, context, e);
        }
        configData.export.exportAdditionalItem(ref);
        return ref;
    }



    /* (non-Javadoc)
     * @see com.ibm.wps.command.xml.ConfigItem#xmlName()
     */
    public String xmlName()
    {
        return "credential-slot";
    }

    /**
     * Only a credential-segment may own a slot; any other parent raises IllegalStateException
     * after super.setParent has already run.
     */
    public void setParent( ConfigItem parent) throws XmlCommandException
    {
        super.setParent(parent);
        if( parent.xmlName() != "credential-segment")
            throw new IllegalStateException("Invalid item structure: credential slot must be part of a segment: " + this );
        mySegment = (CredentialSegmentItem) parent;
    }

    public void init( Element element) throws XmlFormatException
    {
        super.init(element);
        myActive =  AbstractConfigItem.getAttributeBoolean( element, "active");
        mySystem = AbstractConfigItem.getAttributeBoolean( element, "system");
        myResource = AbstractConfigItem.getAttributeString( element, "resource");
        // A missing secrettype stays null. An unknown name such as "password" makes stringToSecret
        // return -1 and is rejected as an invalid value.
        String secretType = AbstractConfigItem.getAttributeString( element, "secrettype");
        if(secretType == null)
        {
            mySecretType = null;
        } else
        {
            int s = stringToSecret(secretType);
            if(s == -1)
                throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
                    new Object[]{secretType, "secrettype"}, this, null);
            else
                mySecretType = new Integer(s);
        }
        myUser = AbstractConfigItem.getAttributeString( element, "user");
        // Resolves the portletinstanceref attribute through the portlet instance factory, relative
        // to this item.
        myPortletInstance = (PortletInstanceItem) AbstractConfigItem.getAttributeOIDReference( element, "portletinstanceref", PortletInstanceItemFactory.INSTANCE, this);
        myLocaleData = LocaleData.initLocaleData( element, this);
    }

    public void load() throws XmlCommandException
    {
        myActive = new Boolean( myCredentialSlot.getActive());
        mySystem =  new Boolean( myCredentialSlot.referencesSystemCredential());
        myName = myCredentialSlot.getSlotId();
        myResource = myCredentialSlot.getResourceName();
        mySecretType =  new Integer( myCredentialSlot.getSecretType());
        // A user is recorded only for user-managed slots that have a user object ID.
        if( myCredentialSlot.isUserManaged() && myCredentialSlot.getUserObjectID() != null)
            myUser = userIdToString(myCredentialSlot.getUserObjectID());

        ObjectID portletInstanceID = myCredentialSlot.getCPIID();
        if( portletInstanceID != null)
            myPortletInstance = PortletInstanceItem.resolveReference(configData, ObjectKey.getObjectKey(portletInstanceID), this);

        // Merging both key sets gives one entry per locale, even when a locale has only a
        // description or only keywords. For example, descriptions for en and de plus keywords for
        // en give two entries.
        Collection locales = new HashSet();
        locales.addAll(myCredentialSlot.getVaultSlotDescriptionsMap().keySet());
        locales.addAll(myCredentialSlot.getVaultSlotKeywordsMap().keySet());
        myLocaleData = new LocaleData[ locales.size()];
        int i = 0;
        for( Iterator it=locales.iterator(); it.hasNext(); ) {
            Locale locale = (Locale) it.next();
            myLocaleData[i++] = new LocaleData( locale, null,
                myCredentialSlot.getVaultSlotDescription(locale),
                myCredentialSlot.getVaultSlotKeywords(locale),
                null, this);
        }
    }

    private void loadParent(ConfigItem context) throws XmlCommandException
    {
        // The segment is resolved by the ID stored on the slot, and setParent then checks its
        // type.
        ObjectID parentID = myCredentialSlot.getSegmentObjectID();

        // NOTE This will set parent
        setParent( CredentialSegmentItem.resolveReference(configData, parentID, context ));
    }

    public String getDisplayName() {
        return myName;
    }

    //--------------------- Generic action methods ------------------

    public Element exportCreate() throws XmlCommandException
    {
        Element export = exportLocate();
        // active must be set here; system, user and the portlet instance reference are written
        // only when present, and one child element is added per locale entry.
        export.setAttribute("active", myActive.toString());
        if(mySystem != null)
              export.setAttribute("system", mySystem.toString());
        export.setAttribute("resource", myResource);
        // Turns the stored code back into its attribute name; a code outside 0 to 5 gives null.
        export.setAttribute("secrettype", secretToString(mySecretType));
        if( myUser != null)
            export.setAttribute("user", myUser);
        if( myPortletInstance != null)
            export.setAttribute("portletinstanceref", myPortletInstance.getOIDReference());
        for( int i=0; i<myLocaleData.length; i++) {
            export.appendChild( myLocaleData[i].export());
        }
        return export;
    }

    /**
     * Same three-step lookup as for segments: object ID, then the unique-name binding, then slot
     * name. A match copies the slot's object ID into objectID.
     */
    public boolean locate() throws XmlCommandException, DataBackendException
    {
        if(objectID != null)
        {
            myCredentialSlot = CredentialSlot.retrieve(objectID);
        }

        if( myCredentialSlot == null)
        {   ObjectID unID = getUniqueNameOID();
            if(unID != null) {
                myCredentialSlot = CredentialSlot.retrieve( unID);
                //TODO - could check cross-consistency between slot name and unique-name binding
            }
        }

        if( myCredentialSlot == null && myName != null)
        {
            myCredentialSlot = CredentialSlot.retrieve( myName);
        }

        if(myCredentialSlot != null)
        {
            objectID = myCredentialSlot.getObjectID();
            return true;
        }
        else
        {
            return false;
        }
    }

    public void create() throws XmlCommandException, CommandException, DataBackendException
    {
        // All five listed values are required to create a slot.
        if( myName == null || mySecretType == null || myResource == null || myActive == null || mySystem == null)
            attributesMissing("name, secrettype, resource, active, system");
        // The owning segment must already have an object ID, so it has to be created or located
        // before its slots.
        if(mySegment.objectID == null)
        {
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "credential-segment" }, this, null);
        }
        CreateSlotCommand cmd = new CreateSlotCommand();
        cmd.setSlotId(myName);
        cmd.setSecretType(mySecretType.intValue());
        cmd.setResourceName(myResource);
        cmd.setSegmentId(mySegment.objectID);
        cmd.setActive(myActive.booleanValue());
        cmd.setSystemCredential(mySystem.booleanValue());

        if( myPortletInstance != null)
        {
            // A referenced portlet instance must already have an object ID.
            if( myPortletInstance.objectID == null)
                throw new XmlCommandException( XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "portletinstanceref" }, this, null);
            cmd.setConcretePortletInstanceKey( ObjectKey.getObjectKey(myPortletInstance.objectID));
        }

        if (myUser != null)
        {
            try
            {
                // The user name becomes an access-control principal whose object ID is stored; an
                // authorization failure is reported against the user name.
                cmd.setUserObjectID( (ObjectID)ACManager.getAccessControl().createPrincipal(myUser, ResourceType.USER).getObjectID());
            } catch (AuthorizationDataException e) {
                throw new XmlCommandException(XmlCommandMessages.AUTH_FAILED_1, new Object[] {myUser}, this, e);
            }

        }

        // Builds maps of descriptions and keywords keyed by locale; if a locale repeats, its last
        // entry wins.
        if( myLocaleData != null)
        {
            Map descriptions = new HashMap();
            Map keywords = new HashMap();
            for( int i=0; i<myLocaleData.length; i++) {
                LocaleData ld = myLocaleData[i];
                descriptions.put( ld.locale, ld.description);
                keywords.put( ld.locale, ld.keywords);
            }
            cmd.setDescriptions( descriptions);
            cmd.setKeywords(keywords);
        }

        if(objectID != null)
            cmd.setObjectID(objectID);
        cmd.execute();

        // Locating again binds myCredentialSlot and objectID to the new slot; if it cannot be
        // found, that is an error.
        if( ! locate())
            throw new XmlCommandException( XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);

        // set unique name for the newly created object
        updateUniqueName();
    }

    public void update() throws XmlCommandException, CommandException, DataBackendException
    {
        // Only the active flag and the locale texts are changed on the existing slot;
        // SetSlotConfigCommand then writes the whole slot back.
        if( myActive != null)
            myCredentialSlot.setActive( myActive.booleanValue());
        if( myLocaleData != null)
        {
            Map descriptions = new HashMap();
            Map keywords = new HashMap();
            for( int i=0; i<myLocaleData.length; i++) {
                LocaleData ld = myLocaleData[i];
                descriptions.put( ld.locale, ld.description);
                keywords.put( ld.locale, ld.keywords);
            }
            myCredentialSlot.setVaultSlotDescriptions(descriptions);
            myCredentialSlot.setVaultSlotKeywords(keywords);
        }

        SetSlotConfigCommand cmd = new SetSlotConfigCommand();
        cmd.setConfiguration( myCredentialSlot);
        cmd.execute();
        // set unique name no matter what resource it is
        updateUniqueName();
    }

    public void delete() throws XmlCommandException, CommandException
    {
        DeleteSlotCommand cmd = new DeleteSlotCommand();
        // Deletes by slot name rather than object ID, so myName must be set from the element or by
        // load.
        cmd.setSlotId(myName);
        cmd.execute();
    }

    public String toString()
    {
        // Optional fields are added only when present.
        StringBuffer buffer = new StringBuffer( super.toString());

        buffer.append("\tactive: ").append(myActive).append("\n");
        buffer.append("\tsystem: ").append(mySystem).append("\n");
        buffer.append("\tresource: ").append(myResource).append("\n");
        buffer.append("\tsecrettype: ").append(mySecretType).append("\n");
        if( myUser != null)
            buffer.append("\tuser").append(myUser).append("\n");

        if (myPortletInstance != null)
            buffer.append("\tportletinstance").append(myPortletInstance.shortString()).append("\n");

        if (myLocaleData != null)
          buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");

        return buffer.toString();
    }

    // Maps a credential slot secret type code to its XML attribute value.
    private static String secretToString(int secret)
    {
        // Codes 0 to 5 have names; stringToSecret maps each name back to its code.
        switch(secret)
        {
            case 0:  return "undefined";
            case 1:  return "userid-password";
            case 2:  return "bytearray";
            case 3:  return "java-object";
            case 4:  return "no-secret-data";
            case 5:  return "jaas-subject";
            default: return null;
        }
    }

    // Maps an XML attribute value to its secret type code, or -1 if unknown.
    private static int stringToSecret(String str)
    {
        // Exact, case-sensitive matches only; any other string, including null, gives -1.
        if("undefined".equals(str)) return 0;
        if("userid-password".equals(str)) return 1;
        if("bytearray".equals(str)) return 2;
        if("java-object".equals(str)) return 3;
        if("no-secret-data".equals(str)) return 4;
        if("jaas-subject".equals(str)) return 5;
        return -1;
    }

}
