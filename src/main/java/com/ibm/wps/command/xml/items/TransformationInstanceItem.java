package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.dynamicassembly.AssignTransformationCommand;
import com.ibm.wps.command.dynamicassembly.UnassignTransformationCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.factory.TransformationItemFactory;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class TransformationInstanceItem extends AbstractConfigItem
{
    /** Copyright notice */
    private final static String COPYRIGHT = "Licensed Materials - Property " +
                                            "of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. " +
                                            "2001, 2005 - All Rights reserved. US Government Users Restricted Rights " +
                                            "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Example Corp.";
    private final static Logger logger = LogManager.getLogManager().getLogger(TransformationInstanceItem.class);
    ReferenceHolder myTransformationDefRef = null;
    ParameterData[] myParameters = null;
    PreferencesData[] myPreferences;
    CompositionItem myComposition;
    TransformationInstance myTransformationInstance = null;

    public TransformationInstanceItem(ConfigData configData)
    {
        super(configData);
    }

    /**
     * This constructor is used on export for instances read from the datastore. It marks the item
     * as bound to that object.
     */
    public TransformationInstanceItem(ConfigData configData, TransformationInstance transformationInstance)
    {
        this(configData);
        objectID = transformationInstance.getObjectID();
        myTransformationInstance = transformationInstance;
        bound = true;
    }

    /**
     * Set the parent of this item.
     *
     * @param     parent Parent of this item must be ContentNode.
     * @exception XmlCommandException Thrown by the superclass.
     */
    public void setParent(ConfigItem parent) throws XmlCommandException
    {
        super.setParent(parent);

        // Check parent
        if (parent.xmlName() != "content-node")
        {
            throw new IllegalStateException("Invalid item structure: transformationinstance must be part of a content-node: " + this);
        }

        // The cast relies on the check above, so a content-node parent must be a CompositionItem.
        myComposition = (CompositionItem) parent;
    }

    /**
     * Try to resolve an OID.
     *
     * @param     configData The ConfigData to export into.
     * @param     oid        The OID to resolve.
     * @exception XmlCommandException Thrown when the object cannot be found.
     */
    public static TransformationInstanceItem resolveReference(ConfigData configData, ObjectID oid, ConfigItem context) throws XmlCommandException
    {
        // First, check if this has already been exported
        TransformationInstanceItem ref = (TransformationInstanceItem) configData.export.findExportedItem("transformationinstance", oid);
        // An OID already exported returns the same item, so each instance appears only once in the
        // export.
        if (ref != null)
        {
            return ref;
        }

        // Try to create a new object from the oid
        try
        {
            TransformationInstanceHome tdh = (TransformationInstanceHome) ResourceHomeFactory.getResourceHome(TransformationInstanceHome.class, null);
            TransformationInstance portInst = tdh.find(oid);
            ref = new TransformationInstanceItem(configData, portInst);
            // The parent is attached before the item is registered, so the registered item already
            // sits under its content node.
            ref.loadParent(context);
        }
        catch (DataBackendException e)
        {
            // Only DataBackendException from the lookup is mapped to the not-found message. Other
            // failures pass through.
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { "Portlet" }, context, e);
        }

        // Newly resolved items are added to the export as well as being returned to the caller.
        configData.export.exportAdditionalItem(ref);
        return ref;
    }

    /** Return the unique XML name of this config item type. */
    public String xmlName()
    {
        return "transformationinstance";
    }

    /**
     * Parse an XML element.
     *
     * @param     element The XML element describing this item.
     * @exception XmlFormatException One of the attributes has a wrong name or
     *                                  format.
     */
    public void init(Element element) throws XmlFormatException
    {
        super.init(element);

        // check for attributes
        myTransformationDefRef = getAttributeOIDReferenceHolder(element, "transformationref", TransformationItemFactory.INSTANCE, this);

        // collect the preference values
        myPreferences = PreferencesData.initPreferencesData(element, this);

        // collect the parameter values
        myParameters = ParameterData.initParameterData(element, this);
    }

    /**
     * Load the data of the bound transformation instance for an export.
     */
    public void load() throws XmlCommandException
    {
        // Export needs a bound instance, either from the binding constructor or from locate.
        if (myTransformationInstance == null)
        {
            throw new IllegalStateException("Requesting export of unbound item: " + this);
        }

        // export transformation-definition
        if (myTransformationInstance.getTransformationDescriptorObjectID() != null)
        {
            TransformationItem myTransformationDefinition;
            myTransformationDefinition = TransformationItem.resolveReference(configData, myTransformationInstance.getTransformationDescriptorObjectID(), this);
            myTransformationDefRef = new ReferenceHolder(myTransformationDefinition);
        }

        // JSR preferences are only exported when the parent web module is of JSR type
        if ((((TransformationItem)myTransformationDefRef.getReferenceValue()).myApplication.myParent != null) && ((TransformationItem)myTransformationDefRef.getReferenceValue()).myApplication.myParent.myWebModuleDescriptor.isStandard())
        {
            // export the new JSR 168 style preferences
            if (logger.isLogging(111))
            {
                logger.text(111, "load", "loading JSR preferences.");
            }

            Collection names = myTransformationInstance.getPreferenceNames();
            List preferencesData = new ArrayList( names.size() );
            Iterator it = names.iterator();
            while ( it.hasNext() )
            {
                String name = (String)it.next();
                preferencesData.add( new PreferencesData(name, myTransformationInstance.isPreferenceReadOnly(name), myTransformationInstance.getPreferenceValue(name).toArray(new Object[0]),this) );
            }
            // With no preference names, myPreferences keeps its earlier value, so an instance
            // without preferences exports no preference elements.
            if( preferencesData.size() > 0 )
            {
                myPreferences = (PreferencesData[])preferencesData.toArray( new PreferencesData[0] );
                // Sorting by name gives a stable export order, whatever order the datastore
                // returns the names in.
                Arrays.sort(myPreferences, PreferencesData.COMPARE_BY_NAME );
            }
        }
        else
        {
            // export the old 4.x style parameters
            if (logger.isLogging(111))
            {
                logger.text(111, "load", "loading 4.x parameters.");
            }
            Collection parameters = myTransformationInstance.getPreferenceNames();
            List parameterData = new ArrayList( parameters.size() );
            int i = 0;
            for ( Iterator it = parameters.iterator(); it.hasNext(); )
            {
                String name = (String)it.next();
                parameterData.add( new ParameterData(name, myTransformationInstance.getPreferenceValueAsObject(name),this) );
            }

            // Unlike preferences, parameters are always set, possibly to an empty array, which
            // exports no parameter elements.
            myParameters = (ParameterData[])parameterData.toArray( new ParameterData[0] );
            // Sorting by name gives a stable export order, whatever order the datastore returns
            // the names in.
            Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME );
        }
    }

    /**
     * Initialise parent item for an object.
     *
     * @param     context Context item, providing access to all information
     *                    required to create the parent item (except for its OID).
     * @exception XmlCommandException Thrown on exceptions from
     *                                  ComponentItem.resolveReference()
     * @exception DataBackendException Thrown on datastore backend errors.
     */

    private void loadParent(ConfigItem context) throws XmlCommandException, DataBackendException
    {
        PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
        // Every transformation instance is expected to belong to a page instance, and the parent
        // item is built from that page's OID.
        PageInstance pageInst = pih.findByTransformation(myTransformationInstance);
        if (pageInst == null)
        {
            throw new IllegalStateException("Invalid database structure: no component found for transformation instance");
        }
        // setParent also enforces that the resolved parent is a content-node.
        setParent(ComponentItem.resolveReference(configData, pageInst.getObjectID(), context));
    }

    /**
     * Export this command.
     *
     * @exception XmlCommandException Thrown on missing data.
     */
    public Element exportCreate() throws XmlCommandException
    {
        // The located base element is extended with the reference and the preference and parameter
        // children.
        Element export = exportLocate();

        // attributes: transformationref
        if (myTransformationDefRef != null)
        {
            // The reference is written only when set. After a diff in remove mode it is null when
            // unchanged.
            export.setAttribute("transformationref", myTransformationDefRef.getOIDReference());
        }

        // export the preferences
        if( myPreferences != null )
        {
            for( int i = 0; i < myPreferences.length; i++ )
            {
                export.appendChild( myPreferences[i].export() );
            }
        }

        // export the parameter values
        if( myParameters != null )
        {
            for( int i = 0; i < myParameters.length; i++ )
            {
                export.appendChild( myParameters[i].export() );
            }
        }

        return export;
    }

    // Deploy command methods

    /**
     * Find the object. The values of all attributes of thi object must be
     * setup before calling this method.
     *
     * @return true if the object was uniquely found, or false if no unique
     *         object was found.
     * @exception DataBackendException Thrown on datastore backend errors.
     */
    public boolean locate() throws DataBackendException
    {
        // The lookup order is the explicit OID, then the OID derived from the unique name, then
        // the instance assigned to the parent's page. Each later step runs only when the earlier
        // ones found nothing.
        if (objectID != null)
        {   // check ObjectID, maybe it still exists
            TransformationInstanceHome tih = (TransformationInstanceHome) ResourceHomeFactory.getResourceHome(TransformationInstanceHome.class, null);
            myTransformationInstance = tih.find(objectID);
        }
        if (myTransformationInstance == null)
        {   // check the ObjectID derived from the unique name
            ObjectID unID = getUniqueNameOID();
            if (unID != null)
            {
                TransformationInstanceHome tih = (TransformationInstanceHome) ResourceHomeFactory.getResourceHome(TransformationInstanceHome.class, null);
                myTransformationInstance = tih.find(unID);
            }
        }
        if (myTransformationInstance == null)
        {   // find transformationinstance by its pageinstance
            TransformationInstanceHome tih = (TransformationInstanceHome) ResourceHomeFactory.getResourceHome(TransformationInstanceHome.class, null);
            // This fallback reads myComposition, so setParent must have been called before locate.
            myTransformationInstance = tih.findByPageInstance(myComposition.myPageInstance);
        }

        if (myTransformationInstance == null)
        {   // not found anywhere
            return false;
        }
        else
        {   // set Item's ObjectID to found one
            // The item's OID is kept in step with whichever lookup succeeded.
            objectID = myTransformationInstance.getObjectID();
            return true;
        }
    }

    /**
     * Create the new object, including all sub-items.
     *
     * @exception XmlCommandException When any required attributes are
     *            missing.
     * @exception CommandException Thrown on command exceptions.
     * @exception DataBackendException Thrown on datastore backend errors.
     */
    public void create()
        throws XmlCommandException, CommandException,
               DataBackendException, ConcurrentModificationException
    {
        // The definition must be given and resolved. Its descriptor and its application descriptor
        // must already exist in the datastore.
        if (myTransformationDefRef == null || myTransformationDefRef.getReferenceValue() == null )
            attributesMissing("transformation");
        if (((TransformationItem)myTransformationDefRef.getReferenceValue()).myTransformationDescriptor == null)
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] {"transformation"}, this, null);
        if (((TransformationItem)myTransformationDefRef.getReferenceValue()).myApplication.myApplicationDescriptor == null)
            throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] {"transformation-app"}, this, null);

        // All attributes are properly resolved
        // Create the AssignTransformationCommand
        AssignTransformationCommand cmd = new AssignTransformationCommand();
        cmd.setTransformationDefinitionID(myTransformationDefRef.getReferenceValue().objectID);
        cmd.setUser(configData.getPumaUser());
        cmd.setNodeID(myComposition.objectID);
        cmd.execute();
        // The item is bound to the new entity before update, because update looks the instance up
        // again by objectID.
        objectID = cmd.getCreatedEntityID();
        bound = true;
        // Assigning creates the instance without preferences. They are applied afterwards through
        // update.
        update();
    }

    /**
     * Update an existing object.
     *
     * @exception XmlCommandException When any required attributes are
     *            missing.
     * @exception DataBackendException Thrown on datastore backend errors.
     */
    public void update()
        throws XmlCommandException, DataBackendException,
            ConcurrentModificationException, MissingAccessRightsException
    {
        // nothing to do if we don't have any preferences to update.
        if (myPreferences == null && myParameters == null)
        {
            return;
        }
        TransformationInstanceHome tih = (TransformationInstanceHome) ResourceHomeFactory.getResourceHome(TransformationInstanceHome.class, null);
        myTransformationInstance = tih.find(objectID);

        // update the JSR prefs
        if (myPreferences != null)
        {
            for (int i = 0; i < myPreferences.length; i++)
            {
                PreferencesData prefs;
                prefs = myPreferences[i];
                // Only the exact value "remove" deletes a preference. Any other update value sets
                // it.
                if (prefs.update.equals("remove"))
                {
                    myTransformationInstance.removePreference(prefs.name);
                }
                else
                {
                    // The stored value list is replaced as a whole with the given values.
                    myTransformationInstance.setPreference(prefs.name, Arrays.asList(prefs.values));
                }
            }
        }

        // update the 4.x params
        if (myParameters != null)
        {
            for (int i = 0; i < myParameters.length; i++)
            {
                ParameterData param;
                param = myParameters[i];
                if (param.update.equals("remove"))
                {
                    myTransformationInstance.removePreference(param.name);
                }
                else
                {
                    myTransformationInstance.setPreferenceAsObject(param.name, param.value);
                }
            }
        }

        if (logger.isLogging(111))
        {
            logger.text(111, "update", "new values = " + myTransformationInstance);
        }
        // All changes are written with one store after both loops.
        myTransformationInstance.store();
    }

    /**
     * Delete this object.
     *
     * @exception XmlCommandException Thrown on missing data.
     * @exception DataBackendException Thrown on datastore backend errors.
     * @exception CommandException Thrown on command exceptions.
     */
    public void delete()
        throws XmlCommandException, DataBackendException,
            ConcurrentModificationException, CommandException
    {
        TransformationInstanceHome tih = (TransformationInstanceHome) ResourceHomeFactory.getResourceHome(TransformationInstanceHome.class, null);
        myTransformationInstance = tih.find(objectID);
        // A transformation instance that is already gone only produces a warning. Delete does not
        // fail.
        if (myTransformationInstance == null)
        {
            outputWarning(XmlCommandMessages.ITEM_NOT_DELETABLE_0, null);
            return;
        }

        // Unassigning works on the parent node ID, not on the transformation instance OID.
        UnassignTransformationCommand cmd = new UnassignTransformationCommand();
        cmd.setNodeID(myComposition.objectID);
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
    }

    // Utility methods

    /**
     * Return an expressive String representation of this ConfigItem.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString());
        if (myTransformationDefRef != null && myTransformationDefRef.getReferenceValue() != null)
        {
            buffer.append("\ttransformationref: ").append(myTransformationDefRef.getReferenceValue()
                                                          .toString()).append("\n");
        }

        if (myParameters != null)
        {
            buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n");
        }

        if (myPreferences != null)
        {
            buffer.append("\tpreferences: ").append(Arrays.asList(myPreferences)).append("\n");
        }

        return buffer.toString();
    }

    /**
     * Compare this item with another.
     *
     * @param     oldItem the old copy of this item to diff with.
     * @exception XmlCommandException Thrown when comparison fails.
     */
    protected boolean diff( ConfigItem oldItem, boolean doRemove ) throws XmlCommandException
    {
        boolean isEqual = true;
        TransformationInstanceItem oItem = (TransformationInstanceItem) oldItem;

        // compare arrays: parameters
        if( doRemove )
        {
            myParameters = (ParameterData[]) ParameterData.diffArray(myParameters,
                                                                     oItem.myParameters);
            if (myParameters != null)
            {
                isEqual = false;
            }
        }
        else
        {
            if (!ParameterData.equalsArray(myParameters, oItem.myParameters))
            {
                isEqual = false;
            }
        }

        // compare arrays: preferences
        if( doRemove )
        {
            myPreferences = (PreferencesData[]) PreferencesData.diffArray(myPreferences,
                                                                          oItem.myPreferences);
            if (myPreferences != null)
            {
                isEqual = false;
            }
        }
        else
        {
            if (!PreferencesData.equalsArray(myPreferences, oItem.myPreferences))
            {
                isEqual = false;
            }
        }

        // compare the transformationref
        if (Utils.diff(myTransformationDefRef, oItem.myTransformationDefRef, doRemove))
        {
            isEqual = false;
        }
        else if (doRemove)
        {
            // remove the transformation def since it is the same as the old one
            myTransformationDefRef = null;
        }

        // compare attributes
        if (super.diff(oldItem, doRemove))
            isEqual = false;

        // Unresolved references are checked only for items that changed. Unchanged items are not
        // reported.
        if (!isEqual)
        {
            checkUnresolvedReferences();
        }
        // isEqual tracks equality, so the method returns true when at least one difference was
        // found.
        return ! isEqual;
    }

    protected void checkUnresolvedReferences()
    {
        if (myTransformationDefRef != null)
            myTransformationDefRef.checkUnresolvedReference();
    }

}
