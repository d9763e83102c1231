/*
 * Maps action set descriptors to the ACTION_SET table and their per-locale title and description
 * to ACTION_SET_LOD, and runs the queries behind the home. A single lazily built instance is
 * shared. Its Mapping turns rows into ActionSetDescriptorImpl objects and back through putValues
 * and getValues. findByApplicability first asks the link persister for the links of a resource
 * type, then loads the action sets those links point to.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.Conditions;
import com.ibm.wps.datastore.impl.DataStoreMapping;
import com.ibm.wps.datastore.impl.DependantMapping;
import com.ibm.wps.datastore.impl.LocaleDataMapping;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.datastore.impl.ResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ActionSetDescriptor  database mapping.
 *
 * Mapping class:
 *
 *         Table    : ACTION_SET
 *         Columns  : OID
 *                    CREATED
 *                    MODIFIED
 *                    ID            long
 *                    ACTIONS       long
 *                    NAME          String
 *                    FLAGS         int
 *
 * Dependant Mapping:
 *
 *   Class   :   com.ibm.wps.datastore.impl.LocaleDataMap
 *   Table   :   ACTION_SET_LOD
 *   Columns :   ACTION_SET_OID
 *               LOCALE
 *               TITLE
 *               DESCRIPTION
 *
 * Mapping:
 *   ActionSetDescriptor(implementation: com.ibm.wps.datastore.ac.impl.ActionSetDescriptorImpl)
 *
 * See Also:
 *
 * (see com.ibm.wps.datastore.impl.DataStoreMapping)
 *
 */
public class ActionSetDescriptorPersister extends ResourcePersister {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
    /**
     * Set on the first getPersister call and reused after that.
     */
    private static ActionSetDescriptorPersister persister;

private ActionSetDescriptorPersister() {
    super(new Mapping());
    // Gives the mapping a back-reference, so getResourceImpl can bind each new object to this
    // persister.
    this.theMapping.setPersister(this);
}
public static ActionSetDescriptorPersister getPersister(){
    // Builds the instance on first use; later calls return the same one.
    if(persister==null)
    persister=new ActionSetDescriptorPersister();
    return persister;
}
public List findAll() throws DataBackendException {
        return findAllInternal();
}
public ActionSetDescriptorImpl findByID(long id) throws DataBackendException {
    // Matches on the ID column rather than on OID.
    return (ActionSetDescriptorImpl) findSingleObject(Conditions.longValueCondition("ID",id));
}
public ActionSetDescriptorImpl findByUniqueName(String name) throws DataBackendException{
    return (ActionSetDescriptorImpl) findSingleObject(Conditions.stringValueCondition("NAME",name));
}
/**
 * Finds the action sets linked to the given resource type.
 */
public List findByApplicability(ObjectIDImpl resoureTypeOID) throws DataBackendException{
    List linkObjImpls;
    List actionSets;
    {
        LinkResourceTypeToActionSetPersister lkPersister = LinkResourceTypeToActionSetPersister.getPersister();
        // List<LinkResourceTypeToActionSetImpl>
        linkObjImpls = lkPersister.findByResourceTypeID(resoureTypeOID);
    }
    // Sized to the link count. One action set OID is collected per link, in link order, and
    // duplicates are not removed here.
    ArrayList actionSetOIDs = new ArrayList(linkObjImpls.size());
    for (Iterator i = linkObjImpls.iterator(); i.hasNext();) {
        LinkResourceTypeToActionSetImpl obj = (LinkResourceTypeToActionSetImpl) i.next();
        actionSetOIDs.add(obj.getActionSetID());
    }
    // Loads all collected OIDs in a single find call instead of one query per link.
    actionSets = this.find(actionSetOIDs);
    return actionSets;
}
private static final class Mapping extends DataStoreMapping {
    /**
     * putValues and getValues handle only the last four columns, so their order there must match
     * this array: ID, ACTIONS, NAME, FLAGS.
     */
    Mapping() {
        super("ACTION_SET",
        new String[] { "OID",
            "CREATED",
            "MODIFIED",
            "ID",
            "ACTIONS",
            "NAME",
            "FLAGS"
        },
        new DependantMapping[] {
            new LocaleDataMapping("ACTION_SET_LOD",
            new String[] {"ACTION_SET_OID","LOCALE","TITLE","DESCRIPTION"})
        }
        );
    }
    /**
     * Returns an empty object bound to this persister so that getValues can fill it.
     */
    public ResourceImpl getResourceImpl() {
        return new ActionSetDescriptorImpl((ActionSetDescriptorPersister)persister);
    }
    public ResourceType getResourceType() {
        return ResourceType.ACTION_SET;
    }

    /**
     * Puts values into prepared statement.
     */
    protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int pos)
    throws SQLException {
        ActionSetDescriptorImpl obj = (ActionSetDescriptorImpl)resourceImpl;
        // pos is the first parameter index for these fields. If it were 4, ID would go to 4,
        // ACTIONS to 5, NAME to 6 and FLAGS to 7.
        stmt.setLong(pos++, obj.getID());
        stmt.setLong(pos++, obj.getActions());
        stmt.setString(pos++, obj.getName());
        stmt.setInt(pos++,obj.getFlags());
    }
    /**
     * Sets values from a result set into an object.
     */
    protected void getValues(ResourceImpl resourceImpl,ResultSet rset, int pos)
    throws SQLException {
        ActionSetDescriptorImpl obj = (ActionSetDescriptorImpl)resourceImpl;
        // Reads in the same order that putValues writes. Reordering one without the other would
        // load values into the wrong fields.
        obj.setID(rset.getLong(pos++));
        obj.setActions(rset.getLong(pos++));
        obj.setName(rset.getString(pos++));
        obj.setFlags(rset.getInt(pos++));
    }
}
}
