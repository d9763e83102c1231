/*
 * Maps one resource-type element of the configuration XML to the access-control backend and back.
 * init fills the fields from a parsed element and load fills them from a query command, while
 * exportLocate and exportCreate write them out again as XML. locate, create and update turn the
 * same fields into query, create and update commands, each run as the user held by configData. The
 * shared state is the scalar fields and six arrays of child data, each null when absent; diff
 * compares them with another item's and, when asked, clears the ones that match so only changes
 * remain. create calls update after its own command, so settings that only the update command
 * takes still reach a newly created type.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.env.CreateResourceTypeCommand;
import com.ibm.wps.command.ac.env.QueryResourceTypeCommand;
import com.ibm.wps.command.ac.env.UpdateResourceTypeCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * A <code>ResourceTypeItem</code> represents a resource-type element in the configuration XML.
 */
public class ResourceTypeItem extends AbstractConfigItem {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Corresponds to attribute supports-traversal */
    Boolean supportsTraversal;

    /** Corresponds to attribute aggregation-mode */
    String aggregationMode;
    /**
     * Read from the uniqueid attribute and kept as text; create parses it as an int, so it must
     * hold decimal digits by then.
     */
    String uniqueID;

    /**
     * Child data arrays; a null array is treated as nothing to export, send or compare-remove,
     * while load always sets each of them to an array, possibly of length zero.
     */
    AllowedOwnerActionData[] myAllowedOwnerActionData;
    AllowedPrivateOwnerActionData[] myAllowedPrivateOwnerActionData;
    ApplicableActionSetData[] myApplicableActionSetData;
    InheritsFromTypeData[] myInheritsFromTypeData;
    ValidVirtualParentData[] myValidVirtualParentData;
    LocaleData[] myLocaleData;

    /**
     * Name of the default parent type, taken from the default-parent attribute in init or from the
     * query in load.
     */
    String myDefaultParent;

    /**
     * Create this config item with the given Config Data Object
     * 
     */
    public ResourceTypeItem(ConfigData configData) {
        super(configData);
    }

    /**
     * Create this config item with the given Config Data Object and the given resourcetype name, marked as bound.
     * 
     */
    ResourceTypeItem(ConfigData configData, String name) {
        // Goes through the public constructor so the base class receives configData, then sets the
        // name and marks the item bound; createAll builds its items this way.
        this(configData);
        myName = name;
        bound = true;
    }

    /**
     * Return the XML name
     */
    public String xmlName() {
        return "resource-type";
    }

    /**
     * Create a list of resource type items; no resource types are queried, so the list is empty.
     * 
     * @throws DataBackendException
     * @throws XmlCommandException
     */
    public static List createAll(ConfigData configData) throws DataBackendException,
            XmlCommandException {
        List types = new ArrayList();
        List result = new ArrayList();
        for (Iterator itr = types.iterator(); itr.hasNext();) {
            result.add(new ResourceTypeItem(configData, (String) itr.next()));
        }
        return result;
    }

    /**
     * Initialize this item with the given XML elements from the configuration file
     */
    public void init(Element element) throws XmlFormatException {
        // The base class reads its part of the element first; only the resource-type attributes
        // and children are read below.
        super.init(element);

        supportsTraversal = getAttributeBoolean(element, "supports-traversal");
        aggregationMode = getAttributeString(element, "aggregation-mode");
        uniqueID = getAttributeString(element, "uniqueid");
        // Each static helper is given the element and this item and returns the array for one kind
        // of child data, stored in the matching field.
        myInheritsFromTypeData = InheritsFromTypeData.initClientCapabilityData(element, this);
        myValidVirtualParentData = ValidVirtualParentData.initClientCapabilityData(element, this);
        myAllowedOwnerActionData = AllowedOwnerActionData.initAllowedOwnerActionData(element, this);
        myAllowedPrivateOwnerActionData = AllowedPrivateOwnerActionData.initClientCapabilityData(
                element, this);
        myApplicableActionSetData = ApplicableActionSetData.initAllowedOwnerActionData(element,
                this);

        myDefaultParent = getAttributeString(element, "default-parent");

        myLocaleData = LocaleData.initLocaleData(element, this);

    }

    /**
     * Holds for every resource-type item, whatever its state.
     */
    public boolean hasWellKnownOID() {
        return true;
    }

    /**
     * Export the XML for the locating Element for this Item
     * 
     * @return the locating XML element
     */
    public Element exportLocate() throws XmlCommandException {
        Element export = super.exportLocate();
        // Every exported resource-type element carries action=update, including the one
        // exportCreate builds on top of this.
        export.setAttribute("action", "update");

        if (myDefaultParent != null) {
            export.setAttribute("default-parent", myDefaultParent);
        }

        return export;
    }

    /**
     * Export the XML for the creation Element for this Item
     * 
     * @return the creation XML element
     */
    public Element exportCreate() throws XmlCommandException {
        int i;
        // Starts from the locating element, so the creation element also carries action=update and
        // default-parent when that is set; attributes and children below are added to it.
        Element export = exportLocate();

        if (supportsTraversal != null) {
            export.setAttribute("supports-traversal", supportsTraversal.toString());
        }
        if (aggregationMode != null) {
            export.setAttribute("aggregation-mode", aggregationMode.toString());
        }
        if (uniqueID != null) {
            export.setAttribute("uniqueid", uniqueID.toString());
        }

        // Children are appended in a fixed order: inherits-from types, valid virtual parents,
        // shared owner actions, private owner actions, action sets, then locales; a null array
        // adds nothing, and so does a zero-length one left by load.
        if (myInheritsFromTypeData != null) {

            for (i = 0; i < myInheritsFromTypeData.length; i++) {

                export.appendChild(myInheritsFromTypeData[i].export());
            }
        }
        if (myValidVirtualParentData != null) {

            for (i = 0; i < myValidVirtualParentData.length; i++) {

                export.appendChild(myValidVirtualParentData[i].export());
            }
        }
        if (myAllowedOwnerActionData != null) {

            for (i = 0; i < myAllowedOwnerActionData.length; i++) {

                export.appendChild(myAllowedOwnerActionData[i].export());
            }
        }
        if (myAllowedPrivateOwnerActionData != null) {

            for (i = 0; i < myAllowedPrivateOwnerActionData.length; i++) {

                export.appendChild(myAllowedPrivateOwnerActionData[i].export());
            }
        }
        if (myApplicableActionSetData != null) {

            for (i = 0; i < myApplicableActionSetData.length; i++) {

                export.appendChild(myApplicableActionSetData[i].export());
            }
        }
        if (myLocaleData != null) {

            for (i = 0; i < myLocaleData.length; i++) {

                export.appendChild(myLocaleData[i].export());
            }
        }
        return export;
    }

    /**
     * Load the XML data for this Item from the DataBackend
     */
    public void load() throws XmlCommandException, DataBackendException, CommandException {
        // The command's getters are read only after execute, so the query must run before any of
        // the fields below are filled.
        QueryResourceTypeCommand cmd = new QueryResourceTypeCommand();
        cmd.setResourceTypeName(myName);
        cmd.setUser(configData.getPumaUser());

        cmd.execute();

        // fill in to the curr data
        supportsTraversal = new Boolean(cmd.isSupportsTraversal());
        // These overwrite whatever init set; supportsTraversal is boxed so export, create and diff
        // can treat it like the other nullable fields.
        aggregationMode = cmd.getPermissionAggregationMode();
        myDefaultParent = cmd.getDefaultParentName();

        // One scratch list serves all six arrays and is cleared after each toArray; leftover
        // entries of another class would make the next typed toArray throw ArrayStoreException.
        List out = new ArrayList();
        // fill in the sub list for "inheritsfromrestype"
        List inh = (List) cmd.getInheritsFromResourceTypes();
        // The query lists are cast element by element to String names; an element of another class
        // would throw ClassCastException here.
        for (Iterator itr = inh.iterator(); itr.hasNext();) {
            out.add(new InheritsFromTypeData((String) itr.next(), this));
        }
        // An empty query list yields a zero-length array rather than null, which export and update
        // then skip without sending anything.
        myInheritsFromTypeData = (InheritsFromTypeData[]) out.toArray(new InheritsFromTypeData[0]);
        out.clear();

        // fill in the sub list for "validvirparent"
        List val = (List) cmd.getValidVirtualParents();
        for (Iterator itr = val.iterator(); itr.hasNext();) {
            out.add(new ValidVirtualParentData((String) itr.next(), this));
        }
        myValidVirtualParentData = (ValidVirtualParentData[]) out
                .toArray(new ValidVirtualParentData[0]);
        out.clear();

        // fill in the sub list for "aloworactsh"

        List alo = (List) cmd.getSharedOwnerActions();
        for (Iterator itr = alo.iterator(); itr.hasNext();) {
            out.add(new AllowedOwnerActionData((String) itr.next(), this));
        }
        myAllowedOwnerActionData = (AllowedOwnerActionData[]) out
                .toArray(new AllowedOwnerActionData[0]);
        out.clear();

        // fill in the sub list for "aloworactpri"
        List alp = (List) cmd.getPrivateOwnerActions();
        for (Iterator itr = alp.iterator(); itr.hasNext();) {
            out.add(new AllowedPrivateOwnerActionData((String) itr.next(), this));
        }
        myAllowedPrivateOwnerActionData = (AllowedPrivateOwnerActionData[]) out
                .toArray(new AllowedPrivateOwnerActionData[0]);
        out.clear();

        // fill in the sub list for "actionset"
        List apa = (List) cmd.getApplicableActionSets();
        for (Iterator itr = apa.iterator(); itr.hasNext();) {
            out.add(new ApplicableActionSetData((String) itr.next(), this));
        }
        myApplicableActionSetData = (ApplicableActionSetData[]) out
                .toArray(new ApplicableActionSetData[0]);
        out.clear();

        // fill in the sub list for "resource"
        Collection loc = cmd.getLocales();
        for (Iterator itr = loc.iterator(); itr.hasNext();) {
            // Title and description are fetched per locale from the same command, so each
            // LocaleData pairs a locale with its own texts.
            Locale locale = (Locale) itr.next();
            out.add(new LocaleData(locale, cmd.getLocalizedTitle(locale), cmd
                    .getLocalizedDescription(locale), this));
        }
        myLocaleData = (LocaleData[]) out.toArray(new LocaleData[0]);
        out.clear();
    }

    /**
     * Attempt to locate a resourcetype in the data backend
     * 
     * @return whether the resourcetype exists in the data backend
     */
    public boolean locate() throws XmlCommandException, CommandException {
        // Stays false when myName is null, so an unnamed item is reported missing without running
        // a query.
        boolean found = false;
        if (myName != null) {
            QueryResourceTypeCommand cmd = new QueryResourceTypeCommand();
            cmd.setResourceTypeName(myName);
            cmd.setUser(configData.getPumaUser());
            try {
                // Only ACDataException is turned into a not-found result; any other
                // CommandException from execute propagates to the caller.
                cmd.execute();
            } catch (ACDataException e) {
                // the access control reports an unknown resource type as a data error (EJPSB0083E)
                return false;
            }

            // status 1 means the query succeeded
            if (cmd.getExecuteStatus() == 1) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Return the name of the resourcetype
     * 
     * @return resourcetype name
     */
    public String getDisplayName() {
        return myName;
    }

    /**
     * Create the resourcetype in the data backend
     */
    public void create() throws XmlCommandException, DataBackendException, CommandException {
        // Only the settings the create command accepts are passed here; owner actions, action sets
        // and locale texts are left to the update call at the end.
        CreateResourceTypeCommand cmd = new CreateResourceTypeCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.setResourceTypeName(myName);
        // A null or non-numeric uniqueID makes parseInt throw NumberFormatException before any
        // command runs.
        cmd.setUniqueID(Integer.parseInt(uniqueID));

        if (aggregationMode != null) {
            cmd.setPermissionAggregationMode(aggregationMode);
        }
        if (supportsTraversal != null) {
            cmd.setSupportsTraversal(supportsTraversal.booleanValue());
        }
        if (myDefaultParent != null) {
            cmd.setDefaultParentName(myDefaultParent);
        }

        if (myInheritsFromTypeData != null) {
            // The inherits-from and virtual-parent type names are collected into lists for the
            // create command; update below passes the same names again one at a time.
            List l = new ArrayList(myInheritsFromTypeData.length);

            for (int i = 0; i < myInheritsFromTypeData.length; i++) {
                l.add(myInheritsFromTypeData[i].type);
            }
            cmd.setInheritsFromResourceTypes(l);
        }

        if (myValidVirtualParentData != null) {
            List l = new ArrayList(myValidVirtualParentData.length);

            for (int i = 0; i < myValidVirtualParentData.length; i++) {
                l.add(myValidVirtualParentData[i].type);
            }
            cmd.setValidVirtualParents(l);
        }

        cmd.execute();

        // Runs after execute so the type already exists when the update command adds the remaining
        // settings; if the create command throws, update is never reached.
        update();

    }

    /**
     * Delete the resourcetype from the data backend
     */
    public void delete() throws XmlCommandException {
        // Nothing is removed from the backend; the delete action is reported through the base
        // class, which may throw XmlCommandException.
        actionNotImplemented("delete");
    }

    /**
     * Update the resourcetype in the data backend
     */
    public void update() throws XmlCommandException, DataBackendException, CommandException {
        // Each inherits-from type and valid virtual parent is added with its own setAdditional
        // call rather than passed as one list.
        UpdateResourceTypeCommand cmd = new UpdateResourceTypeCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.setResourceTypeName(myName);

        if (myInheritsFromTypeData != null) {

            for (int i = 0; i < myInheritsFromTypeData.length; i++) {

                cmd.setAdditionalInheritsFromResourceType(myInheritsFromTypeData[i].type);
            }
        }
        if (myValidVirtualParentData != null) {

            for (int i = 0; i < myValidVirtualParentData.length; i++) {

                cmd.setAdditionalValidVirtualParent(myValidVirtualParentData[i].type);
            }
        }
        // Each action list is passed only when it has entries, so a zero-length array from load
        // leaves the command without that setting.
        if (myAllowedOwnerActionData != null) {
            List l = new ArrayList();
            for (int i = 0; i < myAllowedOwnerActionData.length; i++) {

                l.add(myAllowedOwnerActionData[i].action);
            }
            if (l.size() > 0) {
                cmd.setAdditionalSharedOwnerActions(l);
            }
        }
        if (myAllowedPrivateOwnerActionData != null) {
            List l = new ArrayList();
            for (int i = 0; i < myAllowedPrivateOwnerActionData.length; i++) {

                l.add(myAllowedPrivateOwnerActionData[i].action);
            }
            if (l.size() > 0) {
                cmd.setAdditionalPrivateOwnerActions(l);
            }
        }
        if (myApplicableActionSetData != null) {
            List l = new ArrayList();
            for (int i = 0; i < myApplicableActionSetData.length; i++) {

                l.add(myApplicableActionSetData[i].action);
            }
            if (l.size() > 0) {
                cmd.setAdditionalApplicableActionSets(l);
            }
        }
        if (myLocaleData != null) {
            // Each LocaleData sets both the description and the title for its own locale.
            for (int i = 0; i < myLocaleData.length; i++) {

                cmd.setDescription(myLocaleData[i].locale, myLocaleData[i].description);
                cmd.setTitle(myLocaleData[i].locale, myLocaleData[i].title);
            }
        }

        // A single execute applies all settings gathered above.
        cmd.execute();

    }

    /**
     * Creates a descriptive string for this resourcetype, for debugging
     * 
     * @return String describing this resourcetype
     */
    public String toString() {
        // Starts from the base-class text and adds a tab-prefixed entry per field; the locale
        // array goes through Arrays.asList so its elements are printed, followed by a newline.
        StringBuffer buffer = new StringBuffer(super.toString());
        if (myName != null)
            buffer.append("\tResourceType: " + myName);

        if (myName != null)
            buffer.append("\tdefault-parent: " + myDefaultParent);

        if (aggregationMode != null)
            buffer.append("\taggregation-mode: " + aggregationMode);

        if (supportsTraversal != null)
            buffer.append("\tsupports-traversal: " + supportsTraversal);

        if (myAllowedOwnerActionData != null)
            buffer.append("\tallowed-owner-action: " + myAllowedOwnerActionData);

        if (myAllowedPrivateOwnerActionData != null)
            buffer.append("\tallowed-private-owner-action: " + myAllowedPrivateOwnerActionData);

        if (myApplicableActionSetData != null)
            buffer.append("\tapplicable-actionsets: " + myApplicableActionSetData);

        if (myInheritsFromTypeData != null)
            buffer.append("\tinherits-data-from: " + myInheritsFromTypeData);

        if (myValidVirtualParentData != null)
            buffer.append("\tvalid-virtual-parent: " + myValidVirtualParentData);

        if (myLocaleData != null)
            buffer.append("\tlocaledata: ").append(Arrays.asList(myLocaleData)).append("\n");

        return buffer.toString();
    }

    // /////////////// Diff Method //////////////

    /**
     * Diff with the current item with the old item. If the removal flag (doRemove) is set, then data that exists in both old and new (and
     * therefore was not changed) are removed. This is used to leave only those values in the new file corresponding to the changes between
     * oldItem and the new one.
     * 
     * @param oldItem
     *            to diff
     * @param doRemove
     *            flag to suppress identical entries
     * @return whether this and the old file differ
     * @exception XmlCommandException
     */
    protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException {
        // Starts as equal and turns false on any difference; every later check still runs, so with
        // doRemove each matching field gets cleared, not just those before the first difference.
        boolean isEqual = true;

        // oldItem must be a ResourceTypeItem; any other ConfigItem makes this cast throw
        // ClassCastException.
        ResourceTypeItem oItem = (ResourceTypeItem) oldItem;

        // For a scalar, a reported difference marks the items unequal; otherwise, with doRemove,
        // the field is set to null so export leaves it out. Example: both have supports-traversal
        // true and different aggregation modes, so supportsTraversal becomes null, aggregationMode
        // is kept, and diff returns true.
        if (Utils.diff(supportsTraversal, oItem.supportsTraversal, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            supportsTraversal = null;
        }

        if (Utils.diff(aggregationMode, oItem.aggregationMode, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            aggregationMode = null;
        }

        if (Utils.diff(uniqueID, oItem.uniqueID, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            uniqueID = null;
        }

        // With doRemove the array is replaced by what diffArray returns, and a non-null result
        // counts as a difference; without doRemove only equalsArray decides and the array is left
        // as it is.
        if (doRemove) {
            myAllowedOwnerActionData = (AllowedOwnerActionData[]) AllowedOwnerActionData.diffArray(
                    myAllowedOwnerActionData, oItem.myAllowedOwnerActionData);
            if (myAllowedOwnerActionData != null) {
                isEqual = false;
            }
        } else if (!AllowedOwnerActionData.equalsArray(myAllowedOwnerActionData,
                oItem.myAllowedOwnerActionData)) {
            isEqual = false;
        }
        if (doRemove) {
            myAllowedPrivateOwnerActionData = (AllowedPrivateOwnerActionData[]) AllowedPrivateOwnerActionData
                    .diffArray(myAllowedPrivateOwnerActionData, oItem.myAllowedPrivateOwnerActionData);
            if (myAllowedPrivateOwnerActionData != null) {
                isEqual = false;
            }
        } else if (!AllowedPrivateOwnerActionData.equalsArray(myAllowedPrivateOwnerActionData,
                oItem.myAllowedPrivateOwnerActionData)) {
            isEqual = false;
        }
        if (doRemove) {
            myApplicableActionSetData = (ApplicableActionSetData[]) ApplicableActionSetData
                    .diffArray(myApplicableActionSetData, oItem.myApplicableActionSetData);
            if (myApplicableActionSetData != null) {
                isEqual = false;
            }
        } else if (!ApplicableActionSetData.equalsArray(myApplicableActionSetData,
                oItem.myApplicableActionSetData)) {
            isEqual = false;
        }
        if (doRemove) {
            myInheritsFromTypeData = (InheritsFromTypeData[]) InheritsFromTypeData.diffArray(
                    myInheritsFromTypeData, oItem.myInheritsFromTypeData);
            if (myInheritsFromTypeData != null) {
                isEqual = false;
            }
        } else if (!InheritsFromTypeData.equalsArray(myInheritsFromTypeData,
                oItem.myInheritsFromTypeData)) {
            isEqual = false;
        }
        if (doRemove) {
            myValidVirtualParentData = (ValidVirtualParentData[]) ValidVirtualParentData.diffArray(
                    myValidVirtualParentData, oItem.myValidVirtualParentData);
            if (myValidVirtualParentData != null) {
                isEqual = false;
            }
        } else if (!ValidVirtualParentData.equalsArray(myValidVirtualParentData,
                oItem.myValidVirtualParentData)) {
            isEqual = false;
        }
        if (doRemove) {
            myLocaleData = (LocaleData[]) LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null) {
                isEqual = false;
            }
        } else if (!LocaleData.equalsArray(myLocaleData, oItem.myLocaleData)) {
            isEqual = false;
        }
        // The default parent is compared and cleared the same way as the other scalars, after all
        // arrays.
        if (Utils.diff(myDefaultParent, oItem.myDefaultParent, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            myDefaultParent = null;
        }

        // The base class compares its own fields last with the same doRemove flag; any difference
        // there also makes the result true.
        if (super.diff(oldItem, doRemove)) {
            isEqual = false;
        }

        // Returns true when the items differ, the inverse of isEqual.
        return !isEqual;
    }

}
