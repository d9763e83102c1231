/*
 * Maps one credential vault slot between an XML configuration element and its backend
 * CredentialSlot. On import, init reads the element's attributes, locate finds an existing slot,
 * and create, update or delete apply the change through credential vault commands. On export,
 * resolveReference or load read the backend slot, and exportCreate writes the element back. diff
 * compares the item with an older copy so that only changes are exported. The parent must be a
 * credential segment, set through setParent, and create needs that segment to already have an
 * object ID.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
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
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.PortletInstanceItemFactory;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.util.DataBackendException;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * XML config item for a credential slot: nullable wrapper fields hold attribute values, where null
 * means the attribute was absent or was removed by diff.
 */
public class CredentialSlotItem extends AbstractConfigItem
{
    /** The copyright statement */
    @SuppressWarnings("unused")
    private final static String COPYRIGHT = "Licensed Materials - " +
            "Property of Example Company, 5724-E76, 5724-E77, and 5655-M44, (C) " +
            "Copyright Example Company 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication " +
            "or disclosure restricted by GSA ADP Schedule " +
            "Contract with Example Company.";

	/* XML data */
    Boolean myActive = null;
	/**
	 * Whether the slot references a system credential; load sets it from
	 * referencesSystemCredential.
	 */
	Boolean mySystem = null;
    /**
     * Secret type code from 0 to 5, converted to and from its XML name by stringToSecret and
     * secretToString.
     */
    Integer mySecretType = null;
    String myResource = null;
    String myUser = null;
    /**
     * Reference to the concrete portlet instance bound to the slot; it may stay unresolved until
     * checkUnresolvedReferences runs.
     */
    ReferenceHolder myPortletInstRef = null;
    /**
     * One entry per locale, each holding that locale's description and keywords.
     */
    LocaleData[] myLocaleData = null;
    
    /* data backend */
    CredentialSegmentItem mySegment = null;
    /**
     * Backend slot; load, loadParent and update dereference it, so the constructor or a successful
     * locate must set it first.
     */
    CredentialSlot myCredentialSlot = null;

    public CredentialSlotItem(ConfigData configData)
    {
        super(configData);
    }

	/**
	 * Wraps an already existing backend slot: the object ID is copied from it and the item is
	 * marked bound, so it does not need to be located again.
	 */
	public CredentialSlotItem(ConfigData configData, CredentialSlot catSlot)
    {
		this(configData);
		this.objectID = catSlot.getObjectID();
		this.myCredentialSlot = catSlot; 
		this.bound = true;
	}

    public static CredentialSlotItem resolveReference(ConfigData configData, 
    		ObjectID oid, ConfigItem context)
    	throws XmlCommandException {

		// Reuses an item already exported for this object ID, so one slot is never written twice
		// to the export.
		CredentialSlotItem ref = (CredentialSlotItem)
    	configData.export.findExportedItem("credential-slot", oid);
        if (ref != null) {
            return ref;   
        }
        try {
            CredentialSlot catSlot = CredentialSlot.retrieve(oid);
            ref = new CredentialSlotItem(configData, catSlot);
            // The parent segment is resolved, and possibly exported, before this slot is
            // registered as an additional export item.
            ref.loadParent(context);
        }
        catch (DataBackendException e) {
            // Any backend lookup failure becomes an object-not-found error naming CredentialSlot,
            // with the resolving context item attached.
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, 
            		new Object[] { "CredentialSlot"}, context, e);
        }
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    public String xmlName()
    {
        return "credential-slot";
    }

    public void setParent(ConfigItem parent) throws XmlCommandException
    {
        super.setParent(parent);
        // make sure the parent object is a segment
        if (parent.xmlName() != "credential-segment")
            throw new IllegalStateException(
                    "Invalid item structure: credential slot must be part of a segment: "
                            + this);
        // This cast is what create relies on when it reads mySegment.objectID.
        mySegment = (CredentialSegmentItem) parent;
    }

    public void init(Element element) throws XmlFormatException
    {
        super.init(element);
        myActive = getAttributeBoolean(element, "active");
		mySystem = getAttributeBoolean(element, "system");
        myResource = getAttributeString(element, "resource");
        // Each attribute that is absent stays null, so update and exportCreate skip it.
        String secretType = getAttributeString(element, "secrettype");
        if (secretType == null)
            mySecretType = null;
        else {
            // For example "jaas-subject" gives 5, while an unknown name such as "password" gives
            // -1, which is rejected as an invalid secrettype value.
            int s = stringToSecret(secretType);
            if (s == -1) 
                throw new XmlFormatException(
                    XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, 
                    new Object[] { secretType, "secrettype" }, this, null);
            mySecretType = new Integer(s);
        }
        myUser = getAttributeString(element, "user");        
        myPortletInstRef = getAttributeOIDReferenceHolder(element, "portletinstanceref",
                	 PortletInstanceItemFactory.INSTANCE, this);       
        myLocaleData = LocaleData.initLocaleData(element, this);
    }

    /**
     * Fills every field from myCredentialSlot, overwriting whatever init set; the slot ID becomes
     * the item name.
     */
    public void load() throws XmlCommandException
    {
        // get credential slot config data from backend
        myActive = new Boolean(myCredentialSlot.getActive());
        mySystem = new Boolean(myCredentialSlot.referencesSystemCredential());
        myName = myCredentialSlot.getSlotId();
        myResource = myCredentialSlot.getResourceName();
        mySecretType = new Integer(myCredentialSlot.getSecretType());
        // set user visible names
        if (myCredentialSlot.getUserObjectID() != null)
        	myUser = userIdToString(myCredentialSlot.getUserObjectID());
        ObjectID portletInstanceID = myCredentialSlot.getCPIID();
        if (portletInstanceID != null) {
        	// Resolving the portlet instance may itself export that instance as an additional
        	// item.
        	PortletInstanceItem myPortletInstance = PortletInstanceItem.resolveReference(
        			this.configData,portletInstanceID,this);
        	myPortletInstRef = new ReferenceHolder(myPortletInstance);
        }
        // load locale data
        Collection locales = new HashSet();
        // Takes the union of the locales from both maps, so a locale that has only keywords still
        // gets an entry; for example descriptions {en} and keywords {en, de} give two LocaleData
        // entries.
        locales.addAll(myCredentialSlot.getVaultSlotDescriptionsMap().keySet());
        locales.addAll(myCredentialSlot.getVaultSlotKeywordsMap().keySet());
        myLocaleData = new LocaleData[locales.size()];
        int i = 0;
        for (Iterator it = locales.iterator(); it.hasNext();) {
            Locale locale = (Locale)it.next();
            myLocaleData[i++] = new LocaleData(locale, null, 
                    myCredentialSlot.getVaultSlotDescription(locale),
                    myCredentialSlot.getVaultSlotKeywords(locale),
                    null, this);
        }        
    }

    /**
     * Looks up the slot's segment by its object ID and installs it through setParent, which also
     * checks that it is a segment.
     */
    private void loadParent(ConfigItem context) throws XmlCommandException {
        // determine and set the parent segment
        ObjectID parentID = myCredentialSlot.getSegmentObjectID();
        setParent(
            CredentialSegmentItem.resolveReference(configData, parentID, context));
    }

    public String getDisplayName()
    {
        return myName;
    }

    /* export the old configuration so that we can compare and generate a delta
     * when exporting for create, all references should already be set as we
     * started with an empty configuration
     */
    public Element exportCreate() throws XmlCommandException
    {
        // Starts from the locating attributes and then adds only non-null fields, so fields that
        // diff nulled as unchanged are left out of a delta export.
        Element export = exportLocate();
        
        if (myActive != null) export.setAttribute("active", myActive.toString());
		if (mySystem != null) export.setAttribute("system", mySystem.toString());

        if (myResource != null)
            export.setAttribute("resource", myResource);
        if (mySecretType != null)
            export.setAttribute("secrettype", secretToString(mySecretType));
        if (myUser != null)
            export.setAttribute("user", myUser);
        // The reference is written only once it points at an item; an unresolved holder is
        // skipped.
        if (myPortletInstRef != null && myPortletInstRef.getReferenceValue() != null)
            export.setAttribute("portletinstanceref", myPortletInstRef.getOIDReference());
        if (myLocaleData != null)
            for (int i = 0; i < myLocaleData.length; i++)
                export.appendChild(myLocaleData[i].export());       
        return export;
    }

    /** find wps specific configuration object from backend */
    public boolean locate() throws XmlCommandException, DataBackendException
    {
        // Tries the object ID first, then the unique-name ID, then the slot name; each later
        // lookup runs only while nothing has been found. A hit refreshes objectID from the backend
        // slot.
        if (objectID != null)
			myCredentialSlot = CredentialSlot.retrieve(objectID);
        if (myCredentialSlot == null) {
            // try unique ID
            ObjectID unID = getUniqueNameOID();
            if (unID != null)
				myCredentialSlot = CredentialSlot.retrieve(unID);
        }
        if (myCredentialSlot == null && myName != null)
            myCredentialSlot = CredentialSlot.retrieve(myName);
        if (myCredentialSlot != null) {
            objectID = myCredentialSlot.getObjectID();
            return true;
        } else
            return false;
    }

    public void create() throws XmlCommandException, CommandException,
            DataBackendException
    {
        // check for mandatory fields
        if (myName == null || mySecretType == null || myResource == null ||
                myActive == null || mySystem == null)
            attributesMissing("name, secrettype, resource, active, system"); 
        // The segment must already exist in the backend, meaning it was created or located earlier
        // in the run; a segment that is only declared in the XML is not enough.
        if (mySegment.objectID == null) 
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, 
                    new Object[] {"credential-segment"}, this, null);
        CreateSlotCommand cmd = new CreateSlotCommand();
        cmd.setIsXmlAccess(true);
        cmd.setSlotId(myName);
        cmd.setSecretType(mySecretType.intValue());
        cmd.setResourceName(myResource);
        cmd.setSegmentId(mySegment.objectID);
        cmd.setActive(myActive.booleanValue());
        cmd.setSystemCredential(mySystem.booleanValue());
        if (myPortletInstRef != null && myPortletInstRef.getReferenceValue()!= null) {
        	// The referenced portlet instance must have an object ID, which it gets once it has
        	// been located or created, before its key can be passed to the command.
        	if (myPortletInstRef.getReferenceValue() == null || 
        			myPortletInstRef.getReferenceValue().objectID == null)
                 throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, 
                        new Object[] {"portletinstanceref"}, this, null);
        	cmd.setConcretePortletInstanceKey(ObjectKey.getObjectKey(myPortletInstRef.getReferenceValue().objectID));
        }
        if (myUser != null) {
            try {
                // The user name is turned into an access control principal, and its object ID is
                // stored on the slot; authorization data errors are reported as AUTH_FAILED for
                // that user.
                cmd.setUserObjectID(ACManager.getAccessControl().createPrincipal(myUser, ResourceType.USER).getObjectID());
            } catch (AuthorizationDataException ade) {
                throw new XmlCommandException(XmlCommandMessages.AUTH_FAILED_1, new Object[] {myUser}, 
                        this, ade);
            }
        }
        if (myLocaleData != null) {
        	// The maps are keyed by locale, so if two LocaleData entries share a locale, the later
        	// one wins.
        	Map descriptions = new HashMap();
        	Map keywords = new HashMap();
        	for (int i = 0; i < myLocaleData.length; i++) {
        		LocaleData ld = myLocaleData[i];
        		descriptions.put(ld.locale, ld.description);
        		keywords.put(ld.locale, ld.keywords);
        	}
        	cmd.setDescriptions(descriptions);
        	cmd.setKeywords(keywords);
        }
        // Passes a given object ID on so the new slot keeps it.
        if (objectID != null)
            cmd.setObjectID(objectID);
        cmd.execute();
        // Runs locate again to bind myCredentialSlot and pick up the ID the backend assigned; if
        // no slot is found, the create is reported as failed.
        if (!locate())
            throw new XmlCommandException(
                    XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this,
                    null);
        updateUniqueName();
    }
    
    /**
     * Applies only the active flag and the locale data to the located slot. Resource, secret type,
     * system flag, user and portlet instance are not changed by an update.
     */
    public void update() throws XmlCommandException, CommandException, 
            DataBackendException {
        if (myActive != null) myCredentialSlot.setActive(myActive.booleanValue());
        if (myLocaleData != null) {
        	Map descriptions = new HashMap();
        	Map keywords = new HashMap();
        	for (int i = 0; i < myLocaleData.length; i++) {
        		LocaleData ld = myLocaleData[i];
        		descriptions.put(ld.locale, ld.description);
        		keywords.put(ld.locale, ld.keywords);
        	}
            myCredentialSlot.setVaultSlotDescriptions(descriptions);
            myCredentialSlot.setVaultSlotKeywords(keywords);        	
        }
        SetSlotConfigCommand cmd = new SetSlotConfigCommand();
        // The whole modified slot object is written back in one command.
        cmd.setConfiguration(myCredentialSlot);
        cmd.execute();
        updateUniqueName();
    }

    public void delete() throws XmlCommandException, CommandException
    {
		// Deletes by slot name alone, so myName must be set, for example from the element or by
		// load.
		DeleteSlotCommand cmd = new DeleteSlotCommand();        
		cmd.setSlotId(myName);
		cmd.execute();
    }

    public String toString()
    {
        // Adds this item's fields as tab-indented lines to the base description; user and portlet
        // instance appear only when present.
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tactive: ").append(myActive).append("\n");
		buffer.append("\tsystem: ").append(mySystem).append("\n");
        buffer.append("\tresource: ").append(myResource).append("\n");
        buffer.append("\tsecrettype: ").append(mySecretType).append("\n");
        if (myUser != null)
            buffer.append("\tuser").append(myUser).append("\n");
        if (myPortletInstRef != null && myPortletInstRef.getReferenceValue() != null)
            buffer.append("\tportletinstance").append(
                	myPortletInstRef.getReferenceValue().toString()).append("\n");
        if (myLocaleData != null)
        	buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");        
        return buffer.toString();
    }

    /**
     * Reverse of stringToSecret, for example 1 gives "userid-password"; a code outside 0 to 5
     * gives null.
     */
    private static String secretToString(int secret) {
        switch (secret) {
            case 2:
                return "bytearray";
            case 3:
                return "java-object";
            case 5:
                return "jaas-subject";
            case 4:
                return "no-secret-data";
            case 0:
                return "undefined";
            case 1:
                return "userid-password";
        }
        return null;
    }
    
    private static int stringToSecret(String secretName) {
        if ("undefined".equals(secretName))
            return 0;
        else if ("userid-password".equals(secretName))
            return 1;
        else if ("bytearray".equals(secretName))
            return 2;
        else if ("java-object".equals(secretName))
            return 3;
        else if ("no-secret-data".equals(secretName))
            return 4;
        else if ("jaas-subject".equals(secretName))
            return 5;
        return -1;        
    }

    /**
     * Returns true when any field differs from oldItem. With doRemove set, each field equal to the
     * old value is nulled, so exportCreate emits only what changed.
     */
    protected boolean diff(ConfigItem oldItem, boolean doRemove)
        throws XmlCommandException
    {
        boolean isEqual = true;
        CredentialSlotItem oItem = (CredentialSlotItem)oldItem;
        
        if (Utils.diff(myActive, oItem.myActive, doRemove)) 
            isEqual = false;
        else if (doRemove)
            myActive = null;
        if (Utils.diff(mySystem, oItem.mySystem, doRemove)) 
			isEqual = false;
		else if (doRemove)
			mySystem = null;
        if (Utils.diff(mySecretType, oItem.mySecretType, doRemove)) 
            isEqual = false;
        else if (doRemove)
        	mySecretType = null;
        if (Utils.diff(myResource, oItem.myResource, doRemove)) 
            isEqual = false;
        else if (doRemove)
            myResource = null;
        if (Utils.diff(myUser, oItem.myUser, doRemove)) 
            isEqual = false;
        else if (doRemove) 
            myUser = null;
        if (Utils.diff(myPortletInstRef, oItem.myPortletInstRef, doRemove))
            isEqual = false;
        else if (doRemove)
            myPortletInstRef = null;
        if (doRemove) {
            // diffArray keeps only the changed locale entries; a null result means nothing
            // differs.
            myLocaleData = (LocaleData[])LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null) isEqual = false;
        }
        else {
            if (!LocaleData.equalsArray(myLocaleData, oItem.myLocaleData))
                isEqual = false;
        }

        // Base class fields are compared as well; any difference there also marks the item as
        // changed.
        if (super.diff(oldItem, doRemove))
            isEqual = false;
        // Only changed items need their portlet instance reference resolved.
        if (!isEqual) checkUnresolvedReferences();
        return !isEqual;
    }

    protected void checkUnresolvedReferences() {
        if (myPortletInstRef != null) myPortletInstRef.checkUnresolvedReference();
    }
}
