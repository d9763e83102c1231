/*
 * Reads and writes application roles in the APP_ROLE table, and their localized titles and
 * descriptions in APP_ROLE_LOD. One lazily created instance serves all callers. Its inner Mapping
 * names the columns, builds empty ApplicationRoleImpl objects and copies field values to and from
 * JDBC statements in column order. Each finder wraps its criteria in a Condition and passes it to
 * the inherited findInternal. The Condition is either a ready-made one from Conditions or an
 * inline one that writes an SQL fragment with placeholders and later binds them from a given
 * position.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.Condition;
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
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Persister for the APP_ROLE table; the titles and descriptions per locale are in APP_ROLE_LOD.
 * The application and the domain object may be any kind of resource, so each is stored with its
 * resource type.
 */
public class ApplicationRolePersister extends ResourcePersister {

    /**
     * Created on the first getPersister call and returned on every later one.
     */
    private static ApplicationRolePersister persister = null;

    /** The roles linked to the principal bound to the placeholder through LNK_USER_APP_ROLE. */
    private static final String PRINCIPAL_CONDITION = "OID IN (SELECT APP_ROLE_OID FROM LNK_USER_APP_ROLE WHERE USER_DESC_OID = ?)";

    private ApplicationRolePersister() {
        // The mapping exists before this persister does, so it is linked back right after.
        // getResourceImpl hands that linked persister to every role it builds.
        super(new Mapping());
        theMapping.setPersister(this);
    }

    public static ApplicationRolePersister getPersister() {
        if (persister == null) {
            persister = new ApplicationRolePersister();
        }
        return persister;
    }

    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    public List findByColumn(String column, String value) throws DataBackendException {
        // Matches the named column exactly against the string value.
        return findInternal(Conditions.stringValueCondition(column, value));
    }

    public List findByForeignOID(String column, ObjectID oid) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(column, oid));
    }

    public List findByNamePattern(String pattern, boolean startsWith) throws DataBackendException {
        // startsWith true matches names that begin with the pattern; false matches names that
        // contain it.
        return findInternal(Conditions.orderedColumnPatternCondition("NAME", pattern, startsWith));
    }

    /**
     * The roles whose title in one of the locales matches the pattern, each role once.
     */
    public List findByTitlePattern(Collection locales, String pattern, boolean startsWith) throws DataBackendException {
        // A LinkedHashSet drops an OID found under more than one locale and keeps the order in
        // which OIDs first appear; for example, a role titled in both en and de is loaded once.
        Collection oids = new LinkedHashSet();
        for (Object locale : locales) {
            // Each locale gets its own query on APP_ROLE_LOD that selects the role OID and the
            // title, and the OIDs are typed as application roles.
            oids.addAll(findObjectIDs("APP_ROLE_OID, TITLE", "APP_ROLE_LOD",
                    Conditions.orderedLocaleAndColumnPatternCondition("LOCALE", (Locale) locale, "TITLE", pattern, startsWith, false),
                    ResourceType.APPLICATION_ROLE));
        }
        // If no OIDs are found, a new empty list is returned without a second query; otherwise the
        // roles are loaded by their OIDs.
        return oids.isEmpty() ? new ArrayList() : findInternal(oids);
    }

    public List findByNames(final Collection names) throws DataBackendException {
        // Without this guard the clause would still hold one placeholder that no name fills.
        if (names.isEmpty()) {
            return new ArrayList();
        }
        return findInternal(new Condition() {
            public StringBuffer getConditionClause(StringBuffer buf) {
                if (buf == null) {
                    buf = new StringBuffer();
                }
                // Writes one placeholder per name; for three names the clause is NAME IN (?, ?,
                // ?).
                buf.append("NAME IN (?");
                for (int i = 1; i < names.size(); i++) {
                    buf.append(", ?");
                }
                return buf.append(')');
            }
            public void fillCondition(PreparedStatement ps, int pos) throws SQLException {
                // Binds the names from pos onward in the collection's iteration order, one per
                // placeholder written above.
                for (Object name : names) {
                    ps.setString(pos++, (String) name);
                }
            }
        });
    }

    public List findByPrincipalOID(final ObjectID principalOID) throws DataBackendException {
        return findInternal(new Condition() {
            public StringBuffer getConditionClause(StringBuffer buf) {
                // A null buffer gets a new one; otherwise the clause is appended to what the
                // caller has already built.
                return (buf == null ? new StringBuffer() : buf).append(PRINCIPAL_CONDITION);
            }
            public void fillCondition(PreparedStatement ps, int pos) throws SQLException {
                // Fills the single placeholder of the LNK_USER_APP_ROLE subquery with the
                // principal's OID.
                Mapping.writeObjectID(ps, pos, principalOID);
            }
        });
    }

    public int count() throws DataBackendException {
        // A null result from findValue counts as 0.
        Number value = (Number) findValue("COUNT(*)", Conditions.alwaysTrueCondition());
        return value == null ? 0 : value.intValue();
    }

    /**
     * The column lists are positional: putValues and getValues must walk the columns from NAME
     * onward in exactly the order listed here.
     */
    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            super("APP_ROLE", new String[] { "OID", "CREATED", "MODIFIED", "NAME", "ALIAS", "DOMAIN_OBJ_TYPE", "DOMAIN_OBJ_OID",
                    "APP_TYPE", "APP_OID", "BASE_APP_ROLE_OID", "IS_EXTERNALIZED", "IS_MUTED", "FLAGS" },
                    new DependantMapping[] { new LocaleDataMapping("APP_ROLE_LOD",
                            new String[] { "APP_ROLE_OID", "LOCALE", "TITLE", "DESCRIPTION" }) });
        }

        public ResourceImpl getResourceImpl() {
            return new ApplicationRoleImpl((ApplicationRolePersister) persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.APPLICATION_ROLE;
        }

        protected void putValues(ResourceImpl resourceImpl, PreparedStatement ps, int pos) throws SQLException {
            ApplicationRoleImpl role = (ApplicationRoleImpl) resourceImpl;
            ps.setString(pos++, role.getName());
            ps.setString(pos++, role.getAlias());
            // Each typed OID takes two columns, type then OID, so pos moves by two; here those
            // columns are DOMAIN_OBJ_TYPE and DOMAIN_OBJ_OID, and APP_TYPE and APP_OID follow.
            writeResourceTypeAndObjectID(ps, pos, role.getDomainObjOID());
            pos += 2;
            writeResourceTypeAndObjectID(ps, pos, role.getApplicationOID());
            pos += 2;
            // The base role has no type column, so only its OID is written, in one column.
            writeObjectID(ps, pos++, role.getBaseAppRoleOID());
            writeBoolean(ps, pos++, role.isExternalized());
            writeBoolean(ps, pos++, role.isMuted());
            ps.setInt(pos++, role.getFlags());
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int pos) throws SQLException {
            ApplicationRoleImpl role = (ApplicationRoleImpl) resourceImpl;
            role.setName(rs.getString(pos++));
            role.setAlias(rs.getString(pos++));
            // Reads mirror the writes position for position, so pos skips two columns, from
            // DOMAIN_OBJ_TYPE to APP_TYPE.
            role.setDomainObjOID(readTypedObjectID(rs, pos));
            pos += 2;
            role.setApplicationOID(readTypedObjectID(rs, pos));
            pos += 2;
            // The base role is read back with the fixed type APPLICATION_ROLE because no type is
            // stored for it.
            role.setBaseAppRoleOID(readObjectID(rs, pos++, ResourceType.APPLICATION_ROLE));
            role.setExternalized(readBoolean(rs, pos++));
            role.setMuted(readBoolean(rs, pos++));
            role.setFlags(rs.getInt(pos++));
        }

        /** An OID stored with its resource type, or null where none is stored. */
        private static ObjectIDImpl readTypedObjectID(ResultSet rs, int pos) throws SQLException {
            // A null type means no OID is stored, and then the OID column at pos + 1 is not read.
            ResourceType type = readResourceType(rs, pos);
            return type == null ? null : readObjectID(rs, pos + 1, type);
        }
    }
}
