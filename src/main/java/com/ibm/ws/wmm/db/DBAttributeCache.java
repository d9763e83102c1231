/*
 * The first singleton call builds the cache: load reads every attribute row, then reads the
 * components of all composites in one query. Later calls return that same instance whatever data
 * access object they pass. get serves cached definitions, and on a miss it runs the by-name query,
 * whose read step also caches what it finds. names scans every cached entry to collect the
 * supported or mandatory names for a member type. While rows are read, the cache also gathers the
 * data types seen, the names of attributes with data type code 6, and the loaded classes of
 * user-defined attributes.
 */
package com.ibm.ws.wmm.db;

import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.DataTypeHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.HashStringSet;
import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.naming.NamingException;

/**
 * The attribute definitions of the database repository (tables WMMDBATR, WMMDBAMTYP and
 * WMMDBACOMP), read once and kept by name, as LAAttributeCache keeps those of the lookaside
 * repository. A name not yet cached is looked up in the database, so definitions added while the
 * member manager runs are found.
 */
public class DBAttributeCache {
    private static final String CLASSNAME = "com.ibm.ws.wmm.db.DBAttributeCache";
    /**
     * Assigned only after load succeeds, so a failed first load leaves it null and the next call
     * tries again.
     */
    private static DBAttributeCache singleton = null;

    private final WMMDataAccessObject baseDao;
    /**
     * Keyed by attribute name; holds the entries from load and those that get finds later.
     */
    private final Hashtable cache = new Hashtable();
    /**
     * Filled as rows are read, with the names of attributes whose data type code is 6.
     */
    private final StringSet memberRefAttributes = new HashStringSet();
    /**
     * Trimmed, upper-cased type strings of every definition read, including those that get reads
     * later.
     */
    private final StringSet attributeDataTypes = new HashStringSet();
    /** Required component names (StringSet) by composite attribute name. */
    private HashMap compositeAttributes = new HashMap();
    /** The classes of the user-defined (OBJECT) attributes by class name. */
    private Map userDefinedClassMap = null;

    private DBAttributeCache(WMMDataAccessObject baseDao) {
        this.baseDao = baseDao;
    }

    /** The cache, read from the database on the first call. */
    public static synchronized DBAttributeCache singleton(WMMDataAccessObject baseDao) throws WMMException {
        // The method is synchronized, so concurrent first calls build the cache only once. The
        // baseDao argument is used only on the call that builds it.
        if (singleton == null) {
            DBAttributeCache c = new DBAttributeCache(baseDao);
            c.load();
            singleton = c;
        }
        return singleton;
    }

    /** The definition of the attribute, or null when the database has none. */
    public WMMDBAttributeCacheEntry get(String attributeName) {
        WMMDBAttributeCacheEntry entry = (WMMDBAttributeCacheEntry) cache.get(attributeName);
        if (entry == null) {
            try {
                // A found row is cached by read, so the next get for that name skips the query. A
                // name with no row returns null and caches nothing, so every later get for it
                // queries again.
                entry = read(baseDao.getQuerySet().FindWMMDBAttributeByName2, attributeName);
            } catch (WMMSystemException e) {
                // A failed lookup gives null, the same result as a name with no row.
                entry = null;
            }
        }
        return entry;
    }

    public void put(String attributeName, WMMDBAttributeCacheEntry entry) {
        // Replaces any cached entry for the name, and names includes it from then on.
        cache.put(attributeName, entry);
    }

    public HashMap getCompositeAttributes() {
        return compositeAttributes;
    }

    public void setCompositeAttributes(HashMap compositeAttrs) {
        // Replaces the map built by load; getRequiredComponentAttributeNames then reads from the
        // new map.
        compositeAttributes = compositeAttrs;
    }

    /** The required component names of a composite attribute; null for a name that is none. */
    public StringSet getRequiredComponentAttributeNames(String parentCompositeName) {
        // Holds only the components whose required flag was set, and an empty set for a composite
        // that has none.
        return (StringSet) compositeAttributes.get(parentCompositeName);
    }

    public StringSet getMemberRefAttributes() {
        // Returns the cache's own set, so names added by later reads show in it.
        return memberRefAttributes;
    }

    /** The data types the attributes are defined with. */
    public StringSet getAttributeDatatypes() {
        return attributeDataTypes;
    }

    public Map getUserDefinedClassMap() {
        return userDefinedClassMap;
    }

    public void setUserDefinedClassMap(Map classMap) {
        userDefinedClassMap = classMap;
    }

    /** The names of the attributes that members of the type may have. */
    public StringSet getSupportedAttributes(short memberType) throws MemberTypeNotSupportedException {
        return names(memberType, false);
    }

    /** The names of the attributes that members of the type must have. */
    public StringSet getMandatoryAttributes(short memberType) throws MemberTypeNotSupportedException {
        return names(memberType, true);
    }

    private StringSet names(short memberType, boolean required) throws MemberTypeNotSupportedException {
        // Rejects an invalid type before scanning, with the type number as the message parameter.
        if (!MemberTypeHelper.isValidMemberType(memberType))
            throw new MemberTypeNotSupportedException("_ERR_MEMBERTYPE_NOT_SUPPORTED", CLASSNAME, "names",
                                                      WMMMessageHelper.generateMsgParms(new Integer(memberType)));
        StringSet names = new HashStringSet();
        for (Iterator it = cache.values().iterator(); it.hasNext();) {
            WMMDBAttributeCacheEntry entry = (WMMDBAttributeCacheEntry) it.next();
            // finish sets the required array only when some type requires the attribute, so it can
            // be null here.
            short[] types = required ? entry.getRequiredForMemberTypeIds() : entry.getApplicableMemberTypeIds();
            if (MemberTypeHelper.contains(types, memberType))
                names.add(entry.getName());
        }
        return names;
    }

    /** Reads every definition, then the components of the composite ones. */
    private void load() throws WMMSystemException {
        // With a null name no parameter is bound, so every row is read into the cache.
        read(baseDao.getQuerySet().FindWMMDBAllAttributes, null);
        List ids = new ArrayList();
        StringBuffer marks = new StringBuffer();
        for (Iterator it = cache.values().iterator(); it.hasNext();) {
            WMMDBAttributeCacheEntry entry = (WMMDBAttributeCacheEntry) it.next();
            if (entry.isComposite()) {
                // Writes one placeholder per composite, so three composites give ?,?,? to match
                // the ids bound below in the same order.
                marks.append(ids.isEmpty() ? "?" : ",?");
                ids.add(new Integer(entry.getAttributeId()));
                // Every composite starts with an empty set, so a composite with no required
                // components maps to an empty set, not null.
                compositeAttributes.put(entry.getName(), new HashStringSet());
            }
        }
        // Without composites the second query and its connection are skipped.
        if (ids.isEmpty())
            return;
        QueryString querySet = baseDao.getQuerySet();
        // The closing parenthesis added here closes the list of placeholders that follows the
        // stored query text, and the ordering text comes after it.
        String sql = querySet.FindWMMDBAllCompositeAttributes + marks + " ) " + querySet.FindWMMDBAllCompositeAttributesOrderBy;
        Connection con = null;
        PreparedStatement ps = null;
        try {
            con = baseDao.getConnection();
            ps = con.prepareStatement(sql);
            for (int i = 0; i < ids.size(); i++)
                ps.setInt(i + 1, ((Integer) ids.get(i)).intValue());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Columns 3 and 4 mark a component as required and as key when they are nonzero.
                boolean requiredInComposite = rs.getInt(3) != 0;
                boolean keyInComposite = rs.getInt(4) != 0;
                String componentName = rs.getString(5);
                String compositeName = rs.getString(6);
                // Both names are looked up in the cache that the first read filled.
                WMMDBAttributeCacheEntry composite = (WMMDBAttributeCacheEntry) cache.get(compositeName);
                WMMDBAttributeCacheEntry component = (WMMDBAttributeCacheEntry) cache.get(componentName);
                // Components are appended in row order, which the ordering clause sets.
                composite.addComponentAttribute(componentName);
                if (requiredInComposite)
                    ((StringSet) compositeAttributes.get(compositeName)).add(componentName);
                if (keyInComposite)
                    composite.setKeyComponentName(componentName);
                // A component missing from the cache is still listed on its composite but gets no
                // parent or flags.
                if (component != null) {
                    component.setParentCompositeAttribute(compositeName);
                    component.setRequiredInComposite(requiredInComposite);
                    component.setKeyInComposite(keyInComposite);
                }
            }
            rs.close();
        } catch (SQLException e) {
            // SQL and naming failures are wrapped in WMMSystemException, and the statement and
            // connection are closed in finally in either case.
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME, "load", e);
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, "load", e);
        } finally {
            close(con, ps);
        }
    }

    /**
     * Reads the definitions the query returns, one row per attribute and applicable member type
     * (the columns of FindWMMDBAllAttributes), into the cache; with a name, only that attribute's.
     * Returns the last definition read.
     */
    private WMMDBAttributeCacheEntry read(String sql, String name) throws WMMSystemException {
        Connection con = null;
        PreparedStatement ps = null;
        WMMDBAttributeCacheEntry entry = null;
        try {
            con = baseDao.getConnection();
            ps = con.prepareStatement(sql);
            if (name != null)
                ps.setString(1, name);
            ResultSet rs = ps.executeQuery();
            // Member-type abbreviations gathered for the current attribute; finish copies them and
            // then clears them.
            List applicable = new ArrayList();
            List required = new ArrayList();
            while (rs.next()) {
                // Rows must come grouped by attribute id, and a new id finishes the previous
                // entry. Rows (7,A), (7,B), (9,A) give entry 7 with types A and B, then entry 9
                // with A. An id that appears again later makes a new entry, which replaces the
                // earlier one in the cache under the same name.
                if (entry == null || entry.getAttributeId() != rs.getInt(1)) {
                    finish(entry, applicable, required);
                    entry = newEntry(rs);
                }
                // Column 12 holds the member-type abbreviation and is trimmed before it is mapped
                // to an id.
                String memberType = rs.getString(12).trim();
                applicable.add(memberType);
                // A nonzero column 13 means the type also requires the attribute.
                if (rs.getInt(13) != 0)
                    required.add(memberType);
            }
            // Finishes the last group; when no rows came back, entry is null and nothing is
            // cached.
            finish(entry, applicable, required);
            rs.close();
        } catch (SQLException e) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME, "read", e);
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, "read", e);
        } finally {
            close(con, ps);
        }
        // For the all-attributes query this is only the last attribute read, and load ignores it.
        return entry;
    }

    private WMMDBAttributeCacheEntry newEntry(ResultSet rs) throws SQLException, WMMSystemException {
        WMMDBAttributeCacheEntry entry = new WMMDBAttributeCacheEntry();
        entry.setAttributeId(rs.getInt(1));
        entry.setName(rs.getString(2));
        // Trimmed and upper-cased, so " abc " and "ABC" give the same type string and a single
        // element in attributeDataTypes.
        String dataType = rs.getString(3).trim().toUpperCase();
        attributeDataTypes.add(dataType);
        entry.setValueType(dataType);
        entry.setDataTypeId(AttributeTypeID.getDataTypeID(dataType));
        entry.setComposite(rs.getInt(4) != 0);
        entry.setValueLength(rs.getInt(5));
        entry.setReadOnly(rs.getInt(6) != 0);
        entry.setMultiValued(rs.getInt(7) != 0);
        entry.setClassName(rs.getString(8));
        entry.setCaseExactMatch(rs.getInt(9) != 0);
        entry.setDescription(rs.getString(10));
        entry.setApplicationId(rs.getString(11));
        short type = DataTypeHelper.getDataType(dataType);
        if (type == 6)
            memberRefAttributes.add(entry.getName());
        // Only non-composite attributes with data type code 5 and a class name load a class; the
        // trimmed name is used both to load the class and as its map key.
        if (type == 5 && !entry.isComposite() && entry.getClassName() != null) {
            try {
                Class c = Class.forName(entry.getClassName().trim());
                entry.setUserDefinedClass(c);
                // Created on first use, so getUserDefinedClassMap stays null when no such
                // attribute has been read.
                if (userDefinedClassMap == null)
                    userDefinedClassMap = new HashMap();
                userDefinedClassMap.put(entry.getClassName().trim(), c);
            } catch (ClassNotFoundException e) {
                // A missing class aborts the whole read, with the attribute name as the message
                // parameter. From load this makes singleton fail, and from get it gives null.
                throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE", CLASSNAME, "newEntry",
                                             new Object[] {entry.getName()}, e);
            }
        }
        return entry;
    }

    /** Sets the member types gathered for the entry, caches it and clears the lists. */
    private void finish(WMMDBAttributeCacheEntry entry, List applicable, List required) {
        // Entry is null before the first row and after a query that returned no rows.
        if (entry == null)
            return;
        entry.setApplicableMemberTypes((String[]) applicable.toArray(new String[applicable.size()]));
        entry.setApplicableMemberTypeIds(ids(applicable));
        // Left null when no type requires the attribute.
        if (!required.isEmpty())
            entry.setRequiredForMemberTypeIds(ids(required));
        cache.put(entry.getName(), entry);
        // The lists are cleared only after toArray and ids have copied them into new arrays, so
        // the entry keeps its data and the same lists serve the next attribute.
        applicable.clear();
        required.clear();
    }

    private static short[] ids(List abbreviations) {
        short[] ids = new short[abbreviations.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = MemberTypeHelper.getMemberTypeFromAbbrName((String) abbreviations.get(i));
        return ids;
    }

    private void close(Connection con, PreparedStatement ps) {
        // The statement is closed before the connection. Each close failure is ignored on its own,
        // so the connection still closes when the statement close fails.
        try {
            if (ps != null)
                ps.close();
        } catch (SQLException ignore) {
        }
        try {
            if (con != null)
                baseDao.closeConnection(con);
        } catch (SQLException ignore) {
        }
    }
}
