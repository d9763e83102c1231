package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ResourceType;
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
import java.util.List;

/**
 * ActionDescriptor class persistant mapping.
 *
 * Mapping class:
 *
 *        Table   :  ACTION_DESC
 *        Columns :  OID
 *                   CREATED
 *                   MODIFIED
 *                   ID_MASK       long
 *                   NAME          String
 *                   FLAGS         int
 *
 * Dependant Mapping:
 *
 *   Class   :   com.ibm.wps.datastore.impl.LocaleDataMap
 *   Table   :   ACTION_DESC_LOD
 *   Columns :   ACTION_OID
 *               LOCALE
 *               TITLE
 *               DESCRIPTION
 *
 * Mapping:
 *  ActionDescriptor(implementation: com.ibm.wps.datastore.ac.impl.ActionDescriptorImpl)
 *
 * See Also:
 *
 * (see com.ibm.wps.datastore.impl.DataStoreMapping)
 *
 */

public class ActionDescriptorPersister extends ResourcePersister {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * This single instance is created on first use and shared by the home and by every descriptor
     * it creates or reads.
     */
    private static ActionDescriptorPersister persister = null;
private ActionDescriptorPersister() {
    super(new Mapping());
    // The mapping needs a back-reference so getResourceImpl can bind new objects to this
    // persister. It can only be set after super has stored the mapping.
    this.theMapping.setPersister(this);
}
/**
 * Singleton instance
 *
 */
public static ActionDescriptorPersister getPersister(){
    if (persister == null)
    persister = new ActionDescriptorPersister();
    return persister;
}
/**
 * Finds all ActionDescriptor objects.
 *
 */
public List findAll() throws DataBackendException {
    return findAllInternal();
}
/**
 * Finds a descriptor by its name.
 *
 */
public ActionDescriptorImpl findByName(String name)
throws DataBackendException {
    // This is a lookup on the NAME column.
    return (ActionDescriptorImpl) this.findSingleObject(Conditions.stringValueCondition("NAME",name));
}
/**
 * Finds a descriptor by its ID.
 *
 */
public ActionDescriptorImpl findByID(long id)
throws DataBackendException {
    // The ID_MASK column holds the value written from getID in putValues.
    return (ActionDescriptorImpl) this.findSingleObject(Conditions.longValueCondition("ID_MASK",id));
}
/**
 * Mapping class for ActionDescriptorImpl objects.
 * Marshals and unmarshals the attributes from/to the DB.
 *
 */
private static final class Mapping extends DataStoreMapping {
    Mapping() {
        // putValues and getValues never touch OID, CREATED or MODIFIED. From pos onward, values
        // must follow ID_MASK, NAME, FLAGS in this order. The locale table is keyed by ACTION_OID
        // and LOCALE, and TITLE and DESCRIPTION match settings 0 and 1 of LocaleDataMap(2).
        super("ACTION_DESC",
        new String[] { "OID",
            "CREATED",
            "MODIFIED",
            "ID_MASK",
            "NAME",
            "FLAGS",
        },
        new DependantMapping[] {
            new LocaleDataMapping("ACTION_DESC_LOD",
            new String[] {"ACTION_OID","LOCALE","TITLE","DESCRIPTION"})

        }
        );
    }

    public ResourceImpl getResourceImpl() {
        // This is used when rows are read back, so each loaded descriptor is bound to the
        // singleton persister.
        return new ActionDescriptorImpl((ActionDescriptorPersister) persister);
    }

    public ResourceType getResourceType() {
        return ResourceType.ACTION;
    }

    /**
     * Puts values into a prepared statement.
     *
     */
    protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int pos)
    throws SQLException {
        ActionDescriptorImpl obj = (ActionDescriptorImpl)resourceImpl;
        // Keep the order ID, name, flags here, the same as in getValues and the column list. pos
        // is the first parameter index left for these columns.
        stmt.setLong(pos++, obj.getID());
        stmt.setString(pos++, obj.getName());
        stmt.setInt(pos++,obj.getFlags());
    }

    /**
     * Gets values from a result set.
     *
     */
    protected void getValues(ResourceImpl resourceImpl, ResultSet rset, int pos)
    throws SQLException {
        ActionDescriptorImpl obj = (ActionDescriptorImpl)resourceImpl;
        // The read order must mirror putValues; a swapped line would put NAME text into the ID or
        // the reverse.
        obj.setID(rset.getLong(pos++));
        obj.setName(rset.getString(pos++));
        obj.setFlags(rset.getInt(pos++));
    }
}
}
