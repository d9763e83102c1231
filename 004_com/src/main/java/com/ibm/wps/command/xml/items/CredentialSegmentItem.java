/*
 * Represents a credential vault segment as an XML configuration item, mapping between the
 * credential-segment element and a VaultSegmentConfig. On export, items come from createAll or
 * resolveReference, and load copies name, user-mapped flag, adapter type and description from the
 * bound segment. exportCreate then writes these values, and createChildren adds one slot item per
 * credential slot of the segment. On import, init reads the same values from the element, locate
 * finds an existing segment, and create runs a CreateSegmentCommand and locates the result; update
 * only emits a warning.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.credentialvault.CreateSegmentCommand;
import com.ibm.wps.command.credentialvault.DeleteSegmentCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.vaultservice.VaultSegmentConfig;
import com.ibm.wps.sso.vaultservice.VaultSegmentConfigImpl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CredentialSegmentItem extends AbstractConfigItem
{
    private static final String COPYRIGHT= "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Values passed between XML and the backend; null means not given in the element or not yet
     * loaded.
     */
    Boolean myUserMapped = null;
    String myAdapterType = null;
    String myDescription = null;

    /**
     * Backend segment this item is bound to; set by the binding constructor or by locate, and read
     * by load.
     */
    VaultSegmentConfig mySegment = null;

    public CredentialSegmentItem( ConfigData configData)
    {
        super(configData);
    }

    /**
     * Takes the object ID through the implementation class, so the segment passed in must be a
     * VaultSegmentConfigImpl.
     */
    CredentialSegmentItem( ConfigData configData, VaultSegmentConfig segment)
    {
        this(configData);
        objectID = ((VaultSegmentConfigImpl)segment).getObjectID();
        mySegment = segment;
        bound = true;
    }

    public static CredentialSegmentItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context)  throws XmlCommandException
    {
        // Reuses an item already exported for this ID, so each segment is emitted once.
        CredentialSegmentItem ref = (CredentialSegmentItem)configData.export.findExportedItem("credential-segment", oid);
        if(ref != null) return ref;

        try {
            VaultSegmentConfig segment = VaultSegmentConfigImpl.retrieve(oid);
            ref = new CredentialSegmentItem(configData, segment);
            ref.loadParent(context);
        } catch (DataBackendException e) {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "CredentialSegment" }, context, e);
        }
        // A newly resolved segment is registered as an additional exported item, so a later lookup
        // for the same ID finds it.
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    public static List createAll(ConfigData configData) throws DataBackendException
    {
        // One bound item per segment returned by the backend; an empty array yields an empty list.
        VaultSegmentConfig[] segments = VaultSegmentConfigImpl.retrieveAll();

        List result = new ArrayList(segments.length);
        for( int i=0; i<segments.length; i++)
        {
            result.add( new CredentialSegmentItem(configData, segments[i]) );
        }
        return result;
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.command.xml.ConfigItem#xmlName()
     */
    public String xmlName()
    {
        return "credential-segment";
    }

    public void init( Element element) throws XmlFormatException
    {
        super.init(element);
        myUserMapped = AbstractConfigItem.getAttributeBoolean( element, "user-mapped");
        myAdapterType = AbstractConfigItem.getAttributeString( element, "adapter-type");
        myDescription = AbstractConfigItem.getChildText( element, "description");
    }

    public void load()
    {
        myName = mySegment.getName();
        myUserMapped = new Boolean(mySegment.isUserMapped());
        myAdapterType = mySegment.getVaultAdapterType();
        myDescription = mySegment.getDescription();
    }

    /**
     * A segment has no parent item, so a resolved reference becomes a top-level item; context is
     * not used.
     */
    private void loadParent(ConfigItem context) throws XmlCommandException
    {
        setTopLevel();
    }

    public String getDisplayName()
    {
        return myName;
    }

    //--------------------- Generic action methods ------------------

    public Element exportCreate() throws XmlCommandException
    {
        Document doc = configData.outputDocument;
        // exportLocate supplies the element with its identifying attributes; user-mapped must be
        // set, since its toString is called unconditionally.
        Element export = exportLocate();
        export.setAttribute("user-mapped", myUserMapped.toString());
        export.setAttribute("adapter-type", myAdapterType);
        // The description element is always written and stays empty when there is no description.
        Element e = doc.createElement("description");
        export.appendChild(e);
        if( myDescription != null)
        {
            e.appendChild(doc.createTextNode(myDescription));
        }
        return export;
    }

    public List createChildren() throws XmlCommandException, DataBackendException
    {
        // create list of child items
        List result = new ArrayList();
        // Slots are looked up by this item's object ID, so the item must be bound or located
        // first.
        CredentialSlot [] slots = CredentialSlot.listForSegment( objectID);
        for( int i=0; i<slots.length;i++) {
            result.add( new CredentialSlotItem(configData, slots[i]));
        }
        return result;
    }

    /**
     * Tries three lookups in order, each only if the previous one found nothing: by object ID, by
     * the ID bound to the unique name, then by segment name. On success, objectID is taken from
     * the segment found.
     */
    public boolean locate() throws XmlCommandException, DataBackendException
    {
        if(objectID != null)
        {
            mySegment = VaultSegmentConfigImpl.retrieve(objectID);
        }

        if( mySegment == null)
        {   ObjectID unID = getUniqueNameOID();
            if(unID != null) {
                mySegment = VaultSegmentConfigImpl.retrieve( getUniqueNameOID());
                //TODO - could check cross-consistency between segment name and unique-name binding
            }
        }

        if( mySegment == null && myName != null)
        {
            mySegment = VaultSegmentConfigImpl.retrieve( myName);
        }

        if(mySegment != null)
        {
            objectID = ((VaultSegmentConfigImpl)mySegment).getObjectID();
            return true;
        }
        else
        {
            return false;
        }
    }

    public void create() throws XmlCommandException, CommandException, DataBackendException
    {
        CreateSegmentCommand cmd = new CreateSegmentCommand();
        // Name, user-mapped and adapter-type are required; description and a preset object ID are
        // passed to the command only when present.
        if( myName == null || myUserMapped == null || myAdapterType == null)
            attributesMissing("name, user-mapped, adapter-type");
        cmd.setSegmentName(myName);
        cmd.setUserMapped(myUserMapped);
        cmd.setVaultAdapterType(myAdapterType);

        if( myDescription != null)
            cmd.setDescription(myDescription);

        if(objectID != null)
            cmd.setSegmentObjectId(objectID);

        cmd.execute();

        // Locating again binds mySegment and objectID to the created segment; if it cannot be
        // found, that is reported as an error.
        if( ! locate())
            throw new XmlCommandException( XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);

        // set unique name for the newly created object
        updateUniqueName();
    }

    public void update() throws XmlCommandException
    {
            // No updates, - everything is readonly!
            outputWarning( XmlCommandMessages.RESOURCE_UNMODIFIABLE_1,
                        new Object[] { "credential-segment" } );
    }

    public void delete() throws XmlCommandException, CommandException
    {
        DeleteSegmentCommand cmd = new DeleteSegmentCommand();
        // Deletion is keyed by object ID, so the item must be located or bound first.
        cmd.setSegmentObjectKey( ObjectKey.getObjectKey(objectID));
        cmd.execute();
    }

    public String toString()
    {
        // Adds this item's own fields, each on its own tab-indented line, to the base description.
        StringBuffer buffer = new StringBuffer( super.toString());

        buffer.append("\tuser-mapped: ").append(myUserMapped).append("\n");
        buffer.append("\tadapter-type: ").append(myAdapterType).append("\n");
        buffer.append("\tdescription: ").append(myDescription).append("\n");

        return buffer.toString();
    }
}
