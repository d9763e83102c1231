package com.ibm.wps.scripting.script;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;
import com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand;
import com.ibm.wps.scripting.cmdifce.vp.DeleteVPCommand;
import com.ibm.wps.scripting.cmdifce.vp.DeleteVPLocaleCommand;
import com.ibm.wps.scripting.cmdifce.vp.SetVPLocaleCommand;
import com.ibm.wps.scripting.cmdifce.vp.UpdateVPCommand;
import com.ibm.wps.scripting.model.ModelFactory;
import com.ibm.wps.scripting.model.ObjectIdentifier;
import com.ibm.wps.scripting.shell.TraceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * <P>A VirtualPortalImpl provides an implementation for the VirtualPortal
 * scripting bean.</P>
 */

final
class VirtualPortalImpl
{
    public static final String
    COPYRIGHT =
        "Licensed Materials - Property of Example Corp, "
       +"5724-E76, 5724-E77, and 5655-M44, "
       +"(C) Copyright Example Corp. 2001, 2005 "
       +"- All Rights reserved."
       +" US Government Users Restricted Rights"
       +" - Use, duplication or disclosure restricted"
       +" by GSA ADP Schedule Contract with Example Corp.";

    // reset() - Reset any cached values.

    final void
    reset()
    {
        // NOP
    }

    // Fetch the string version of the object ID from an Identifiable.

    final String
    generateOIDString(Identifiable aNode)
    {
        // A node without an ObjectID yields null rather than the text "null".
        final ObjectID oid = aNode.getObjectID();
        return (oid != null) ? oid.toString() : null;
    }

    // Resolve an oid string into a VirtualPortal.
    //
    // aOidString
    // A non-null string representation of an object ID.
    //
    // @return
    // A non-null VirtualPortal referenced by the OID.
    //
    // @exception NoSuchElementException
    // If the referenced object was not found.

    final VirtualPortal
    resolveOIDString(String aOidString)
    throws NoSuchElementException, Exception
    {
        VirtualPortal node=null;
        // The string is parsed with no specific resource type. If no portal matches,
        // NoSuchElementException carries the original string.
        final ObjectID oid=
            ObjectIdentifier.create
                (aOidString,
                 ResourceType.UNSPECIFIED);
        node=
            ModelFactory.getVirtualPortalObject
                (oid,
                 true);           
        if (node == null){
            throw new NoSuchElementException(aOidString);
        }
        return node;
    }

    // Fetch an VirtualPortal from its ObjectID.
    //
    // aOid
    // An ObjectID.
    //
    // Returns
    // The VirtualPortal referenced by the ObjectID.
    //
    // Throws
    // NoSuchElementException to signal a dangling ObjectID. This may happen if the OID
    // references an object which has subsequently been deleted.
    // Other exceptions as thrown by the model.

    final VirtualPortal
    lookupObject(ObjectID aOid)
    throws Exception
    {
        VirtualPortal node = null;
        // This is a linear scan over all portals that stops at the first match. aOid must be
        // non-null, because it is the receiver of equals.
        for (Iterator iter=ModelFactory.getVirtualPortalList().iterator();
                iter.hasNext() && node == null;)
        {
            final VirtualPortal candidate=(VirtualPortal)iter.next();
            if (aOid.equals(candidate.getObjectID()))
            {
               node=candidate;
            }
        }
        if (node == null){
                throw new NoSuchElementException(aOid.toString());
            }
        return node;
    }

    private final Locale
    getServerDefaultLocale()
    throws Exception
    {
        // The default locale of the portal's language list.
        return ModelFactory.getLanguageList().getDefault().getLocale();
    }

    // setLocale(aNode, aLocaleInfo)
    // Set the locale-specific data values for a node.
    //
    // aNode
    // The VirtualPortal whose NLS attributes are to be set.
    //
    // aLocaleInfo
    // A non-null locale specific interface value defining the NLS data for the node.

    final void
    setLocale(VirtualPortal aNode,
              LocaleSettingsBean aLocaleInfo)
    throws Exception
    {
        final SetVPLocaleCommand cmd =
            (SetVPLocaleCommand)
            Util.createCommand
                (SetVPLocaleCommand.class);
        // The command needs the target ObjectID before execute.
        cmd.setObjectID(aNode.getObjectID());
        cmd.setLocaleBean(aLocaleInfo);
        cmd.execute();
    }

    // setLocales(aNode, aNlsData)
    // Set the locale-specific data values for a node.
    //
    // aNode
    // The VirtualPortal whose NLS attributes are to be set.
    //
    // aNlsData
    // A collection of LocaleSettingsBean instances defining the local-specific for the node.

    final void
    setLocales(VirtualPortal aNode,
               Collection aNlsData)
    throws Exception
    {
        final SetVPLocaleCommand cmd =
            (SetVPLocaleCommand)
            Util.createCommand
                (SetVPLocaleCommand.class);
        cmd.setObjectID(aNode.getObjectID());
        // All locale beans are sent in one execute rather than one command per locale.
        cmd.setLocales(aNlsData);
        cmd.execute();
    }

    // deleteLocale(aNode, aLocale)
    // Delete the locale-specific data values for a given locale from a node.
    //
    // aNode
    // The VirtualPortal whose NLS attributes are to be deleted.
    //
    // aLocale
    // A non-null Locale.

    final void
    deleteLocale(VirtualPortal aNode, Locale aLocale)
    throws Exception
    {
        final DeleteVPLocaleCommand cmd =
            (DeleteVPLocaleCommand)
            Util.createCommand
                (DeleteVPLocaleCommand.class);
        cmd.setObjectID(aNode.getObjectID());
        cmd.setLocale(aLocale);
        cmd.execute();
    }

    // listAll
    // Return an array of all VirtualPortal nodes.
    //
    // Returns
    // A non-null, possibly empty array of all nodes.
    // Throws
    // Exceptions as thrown by the model.

    final
    VirtualPortal[]
    listAll()
    throws Exception
    {
        // The result is never null. With no portals it is a zero-length array, for which
        // generateList returns null.
        final ArrayList al = new ArrayList();

        for (Iterator iter=ModelFactory.getVirtualPortalList().iterator();
            iter.hasNext();){
            al.add(iter.next());
        }
        return
                (VirtualPortal[])al.toArray(new VirtualPortal[al.size()]);
    }
    
    // Create a new VirtualPortal.
    // Invoke the Vp Admin CreateVPCommand.
    //
    // aName
    // The title for the created node.
    //
    // aRealm
    // A realm identifier string.
    //
    // aContext
    // A context label.
    //
    // Returns
    // The ObjectID of the newly created VirtualPortal.

    final
    ObjectID
    create(String aName, String aRealm, String aContext)
    throws Exception
    {
        final CreateVPCommand cmd=
            (CreateVPCommand)
            Util.createCommand
            (CreateVPCommand.class);
        cmd.setRealm(aRealm);
        cmd.setContextLabel(aContext);
        // The title is stored for both the client locale and the server default locale, each with
        // an empty description. When the two locales are the same, both calls carry identical
        // values.
        cmd.setLocale(TraceHelper.getLocale(),aName,"");
        cmd.setLocale(getServerDefaultLocale(),aName,"");
        cmd.execute();

        // The ObjectID of the new portal, which callers turn into an OID string.
        return cmd.getResult();
    }

    // Modify a Virtual Portal.
    // Update the attributes of a VirtualPortal.
    // A null value indicates that the attribute is not to be updated.
    //
    // aNode
    // The non-null VirtualPortal to be modified.
    //
    // aRealm
    // A realm identifier, or null to leave the realm unchanged.
    //
    // aUniqueName
    // The unique name to be assigned, or null to leave the
    // node's unique name unchanged.

    final void
    modify(VirtualPortal aNode,
           String aRealm,
           String aUniqueName)
    throws Exception
    {
        final UpdateVPCommand cmd =
            (UpdateVPCommand)
            Util.createCommand
            (UpdateVPCommand.class);

        cmd.setObjectID(aNode.getObjectID());
        cmd.setRealm(aRealm);
        cmd.setUniqueName(aUniqueName);

        cmd.execute();
        // The model entry for this portal is revalidated after the update, so later lookups go
        // through a revalidated entry.
        ModelFactory.revalidateModel
            (ModelFactory.createVirtualPortalMID(aNode));
    }

    // Delete a VirtualPortal.
    // Invoke the VP Admin DeleteVPCommand.
    //
    // aNode
    // The VirtualPortal to be deleted.

    final
    void
    delete(VirtualPortal aNode)
    throws Exception
    {
        final DeleteVPCommand cmd =
            (DeleteVPCommand)
            Util.createCommand
                (DeleteVPCommand.class);

        cmd.setObjectID(aNode.getObjectID());
        // Nothing here clears a selection that still holds this portal's OID. A later lookupObject
        // on it throws NoSuchElementException.
        cmd.execute();
    }
}
