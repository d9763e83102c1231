package com.ibm.wps.scripting.script;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * <P>A VirtualPortalHandling implements handling for the backend bean.</P>
 */

abstract
class VirtualPortalHandling
extends AbstractBean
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

    protected
    VirtualPortalHandling()
    {
        // Each bean owns its own implementation object, and it is never replaced.
        iVpImpl = new VirtualPortalImpl();
    }

    // Always deselect on (de)activation.

    protected final void
    enableHook()
    throws Exception
    {
        selectNode(null);
        // reset does nothing at present. It is still called after clearing the selection so that
        // any future cache is dropped together with it.
        getImpl().reset();
    }

    protected final void
    disableHook()
    throws Exception
    {
        selectNode(null);
        getImpl().reset();
    }

    protected final VirtualPortalImpl
    getImpl()
    {
        return iVpImpl;
    }

    // Resolve an OID string to an VirtualPortal.

    protected final VirtualPortal
    resolveOID(String aOid)
    throws
        NoSuchElementException,
        UsageException,
        Exception
    {
        // A null or empty OID is rejected with EJPXD0019E before any parsing or lookup.
        if (aOid == null || aOid.length() == 0)
            UsageException.throwNew
                (ClientMessagesRepl.MSG_ID_MISSING_OID_0,
                 null,
                 "EJPXD0019E");

        return getImpl().resolveOIDString(aOid);
    }

    // Generate a string representation of an object ID.

    protected final String
    generateOID(Identifiable aNode)
    {
        if (aNode == null)
            return null;
        else
            return getImpl().generateOIDString(aNode.getObjectID());
    }

    // Get the OID string of the current selection.

    protected final String
    getCurrentOID()
    {
        if (iSelected == null)
            return null;
        else
            return getImpl().generateOIDString(iSelected);
    }

    // Select a node, or clear the selection if the node is null.

    protected final void
    selectNode(VirtualPortal aNode)
    throws Exception
    {
        // Only the ObjectID is kept, not the portal object. Each read looks the portal up again,
        // so a portal deleted in the meantime surfaces as NoSuchElementException from
        // lookupObject.
        iSelected = (aNode != null)
            ? aNode.getObjectID()
            : null;
    }

    // Fetch the current selection.
    // It is acceptable for there to be no current selection.

    protected final VirtualPortal
    getSelection()
    throws Exception
    {
        if (iSelected == null)
            return null;
        return getImpl().lookupObject(iSelected);
    }

    // Fetch the current selection.
    // It is an error if there is no current selection.

    protected final VirtualPortal
    getCurrentNode()
    throws UsageException, Exception
    {
        // Unlike getSelection, an empty selection here is a usage error (EJPXD0020E).
        if (iSelected == null)
            UsageException.throwNew
                (ClientMessagesRepl.MSG_ID_NO_SELECTION_0,
                 null,
                 "EJPXD0020E");

        return getImpl().lookupObject(iSelected);
    }

    // Convert an array of nodes to a space-delimited list of OIDs.
    //
    // nodes
    // A possibly null, possibly empty array of nodes.
    //
    // Returns
    // Possibly null space-delimited list of OIDs for the nodes.

    protected final String
    generateList(Identifiable[] nodes)
    {
        if (nodes == null || nodes.length < 1) return null;
        // The initial capacity assumes about 32 characters per OID, for example 96 for 3 nodes.
        // The buffer grows if the OIDs are longer.
        StringBuffer sb = new StringBuffer(32*nodes.length);
        for(int i=0; i<nodes.length; ++i){
            // The separator goes only between entries, so three nodes give "a b c" with no
            // trailing space.
            if (i>0) sb.append(' ');
            sb.append(generateOID(nodes[i]));
        }
        return sb.toString();
    }


    // Handle a GET command.
    //
    // Get the value of the named attribute from the node.
    //
    // aNode
    // The node to be examined.
    //
    // aName
    // The name of an attribute.
    //
    // Returns
    // The string value of the named attribute.

    protected final String
    getAttribute(VirtualPortal aNode, String aName)
    throws Exception
    {
        // Called with false here and with true in setAttribute. Any key the switch below does not
        // list leaves the result null.
        final int attr = VirtualPortalKeywords.MAPPER.mapAttribute(aName, false);
        String value = null;
        switch(attr){
        case VirtualPortalKeywords.ATTR_ID:
            value = generateOID(aNode);
            break;

        case VirtualPortalKeywords.ATTR_UNIQ_NAME:
            value = aNode.getObjectID().getUniqueName();
            break;

        case VirtualPortalKeywords.ATTR_LPID:
            // The LPID is returned as a decimal string, for example 5 becomes "5".
            value = Integer.toString(aNode.getShortID());
            break;

        case VirtualPortalKeywords.ATTR_REALM:
            value = aNode.getRealm();
            break;

        default:
            break;
        }
        return value;
    }

    // Handle a SET command.
    //
    // Set the value of the named attribute from the node.
    //
    // aNode
    // The node to be modified.
    //
    // aName
    // The name of an attribute.
    //
    // aValue
    // The string value to be assigned to the named attribute.

    protected final void
    setAttribute(VirtualPortal aNode, String aName, String aValue)
    throws Exception
    {
        final int attr = VirtualPortalKeywords.MAPPER.mapAttribute(aName, true);
        switch(attr) {
        case VirtualPortalKeywords.ATTR_UNIQ_NAME:
            // modify takes the realm before the unique name. The null argument leaves that
            // attribute unchanged, so each call updates exactly one attribute.
            getImpl().modify(aNode,null,aValue);
            break;

        case VirtualPortalKeywords.ATTR_REALM:
            getImpl().modify(aNode,aValue,null);
            break;

        default:
            break;
        }
    }

    // Set an NLS attribute of the node for the given locale.
    // The current title and description for the locale are kept
    // unless the named attribute replaces them; a title is required.
    //
    // aNode
    // The node to be modified.
    //
    // aName
    // The name of an attribute.
    //
    // aLocale
    // The name of the required locale.
    //
    // aValue
    // The string value to be assigned to the named attribute.

    protected final void
    setNLSAttribute(VirtualPortal aNode, String aName, String aLocale, String aValue)
    throws Exception
    {
        // The bean is seeded with the current title and description for the locale, so setting one
        // of them keeps the other.
        final LocaleSettingsBean localeInfo=new LocaleSettingsBean();
        localeInfo.setLocale(NLSHelper.parseLocale(aLocale));
        localeInfo.setTitle(aNode.getTitle(localeInfo.getLocale()));
        localeInfo.setDescription(aNode.getDescription(localeInfo.getLocale()));

        final int attr = NLSKeywords.SIMPLE.mapAttribute(aName, true);
        switch(attr) {
        case 11: // title
            localeInfo.setTitle(aValue);
            break;

        case 13: // description
            localeInfo.setDescription(aValue);
            break;

        default:
            break;
        }
        // Setting only a description for a locale that has no title yet ends here, with
        // EJPXD0096E.
        if (localeInfo.getTitle()==null)
        {
            UsageException.throwNew
                (ClientMessagesRepl.MSG_ID_VP_NEW_LOCALE_0,
                 null,
                 "EJPXD0096E");
        }
        getImpl().setLocale(aNode,localeInfo);
    }

    // Examine an NLS attribute of the node for the given locale.
    //
    // aNode
    // The node to be examined.
    //
    // aName
    // The name of an attribute.
    //
    // aLocale
    // The name of the required locale.
    //
    // Returns
    // The string value for the named attribute.

    protected final String
    getNLSAttribute(VirtualPortal aNode, String aName, String aLocale)
    throws Exception
    {
        String value = null;
        final Locale locale=NLSHelper.parseLocale(aLocale);

        final int attr = NLSKeywords.SIMPLE.mapAttribute(aName, true);
        switch(attr) {
        case 11: // title
            value = aNode.getTitle(locale);
            break;

        case 13: // description
            value = aNode.getDescription(locale);
            break;

        default:
            break;
        }
        return value;
    }

    // Set NLS attributes of the node from a property file.
    //
    // aNode
    // The node to be modified.
    //
    // aImportFileName
    // The name of the file to import.
    //
    // aPrefix
    // A possibly null key prefix.

    protected final void
    importNLS(VirtualPortal aNode,
              String aImportFileName,
              String aPrefix)
    throws Exception
    {
        // All locales read from the file are applied in a single command.
        getImpl().setLocales(aNode,NLSHelper.importNLS(aImportFileName, aPrefix));
    }

    // Handle LIST commands.
    //
    // aNode
    // The node to be examined.
    //
    // aListName
    // The name of a list attribute of the node to be reported.
    //
    // Returns
    // The contents of the named list attribute.

    protected final String
    getList(VirtualPortal aNode, String aListName)
    throws Exception
    {
        final int listId = VirtualPortalKeywords.MAPPER.mapList(aListName);
        String result = null;
        switch(listId){
        case 21: // locale list
            result = Util.generateList(NLSHelper.getLocales(aNode));
            break;

        default:
            break;
        }
        return result;
    }

    protected final ObjectID
    createNode(String aType,
               String aName,
               String aRealm,
               String aContext)
    throws Exception
    {
        // The mapped value is dropped because only one create type exists; the call is kept for
        // its handling of aType.
        VirtualPortalKeywords.MAPPER.mapCreateType(aType);
        return getImpl().create(aName,aRealm,aContext);
    }

    protected final void
    deleteNode(VirtualPortal aNode)
    throws Exception
    {
        getImpl().delete(aNode);
    }

    private VirtualPortalImpl iVpImpl;

    // The OID of the selected node (or null if there is no selection).

    private ObjectID iSelected;
}
