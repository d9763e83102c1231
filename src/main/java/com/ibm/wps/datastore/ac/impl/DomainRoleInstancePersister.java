/*
 * Reads and writes domain roles in DOMAIN_ROLE, and their localized titles and descriptions in
 * DOMAIN_ROLE_LOD. A single lazily built instance is shared. Its inner Mapping lists the columns,
 * makes an empty DomainRoleInstanceImpl for each row and copies fields to and from JDBC statements
 * by position. Finders pass conditions from Conditions to the inherited findInternal. The title
 * search first gathers role OIDs from the locale table and then loads those roles.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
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
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Persister for the DOMAIN_ROLE table; the titles and descriptions per locale are in
 * DOMAIN_ROLE_LOD. The application and the domain object may be any kind of resource, so each is
 * stored with its resource type.
 */
public class DomainRoleInstancePersister extends ResourcePersister {

    /**
     * Set on the first getPersister call and returned from then on.
     */
    private static DomainRoleInstancePersister persister = null;

    private DomainRoleInstancePersister() {
        // The mapping is linked back to this persister at once, because getResourceImpl hands that
        // persister to each role it builds.
        super(new Mapping());
        theMapping.setPersister(this);
    }

    public static DomainRoleInstancePersister getPersister() {
        if (persister == null) {
            persister = new DomainRoleInstancePersister();
        }
        return persister;
    }

    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    public List findByColumn(String column, String value) throws DataBackendException {
        return findInternal(Conditions.stringValueCondition(column, value));
    }

    public List findByForeignOID(String column, ObjectID oid) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(column, oid));
    }

    public List findByNamePattern(String pattern, boolean startsWith) throws DataBackendException {
        return findInternal(Conditions.orderedColumnPatternCondition("NAME", pattern, startsWith));
    }

    /**
     * The roles whose title in one of the locales matches the pattern, each role once.
     */
    public List findByTitlePattern(Collection locales, String pattern, boolean startsWith) throws DataBackendException {
        Collection oids = new LinkedHashSet();
        for (Object locale : locales) {
            // Runs one query per locale on DOMAIN_ROLE_LOD; the set keeps first-seen order and
            // drops a role found again under another locale.
            oids.addAll(findObjectIDs("DOMAIN_ROLE_OID, TITLE", "DOMAIN_ROLE_LOD",
                    Conditions.orderedLocaleAndColumnPatternCondition("LOCALE", (Locale) locale, "TITLE", pattern, startsWith, false),
                    ResourceType.DOMAIN_ROLE));
        }
        // With no match, a fresh empty list is returned and no roles are loaded.
        return oids.isEmpty() ? new ArrayList() : findInternal(oids);
    }

    public int count() throws DataBackendException {
        Number value = (Number) findValue("COUNT(*)", Conditions.alwaysTrueCondition());
        // A null result from findValue counts as 0.
        return value == null ? 0 : value.intValue();
    }

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // Column order matters: putValues and getValues walk the columns from NAME onward in
            // this order, with two columns for each typed OID.
            super("DOMAIN_ROLE", new String[] { "OID", "CREATED", "MODIFIED", "NAME", "DOMAIN_OBJ_TYPE", "DOMAIN_OBJ_OID",
                    "APP_TYPE", "APP_OID", "FLAGS" },
                    new DependantMapping[] { new LocaleDataMapping("DOMAIN_ROLE_LOD",
                            new String[] { "DOMAIN_ROLE_OID", "LOCALE", "TITLE", "DESCRIPTION" }) });
        }

        public ResourceImpl getResourceImpl() {
            return new DomainRoleInstanceImpl((DomainRoleInstancePersister) persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.DOMAIN_ROLE;
        }

        protected void putValues(ResourceImpl resourceImpl, PreparedStatement ps, int pos) throws SQLException {
            DomainRoleInstanceImpl role = (DomainRoleInstanceImpl) resourceImpl;
            ps.setString(pos++, role.getName());
            // Writes DOMAIN_OBJ_TYPE and DOMAIN_OBJ_OID, hence the step of two. For example, if
            // NAME is bound at 4, the domain object takes 5 and 6, the application 7 and 8, and
            // FLAGS 9.
            writeResourceTypeAndObjectID(ps, pos, role.getDomainObjOID());
            pos += 2;
            writeResourceTypeAndObjectID(ps, pos, role.getApplicationOID());
            pos += 2;
            ps.setInt(pos++, role.getFlags());
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int pos) throws SQLException {
            DomainRoleInstanceImpl role = (DomainRoleInstanceImpl) resourceImpl;
            role.setName(rs.getString(pos++));
            // Mirrors putValues position for position; any shift would put the wrong column into a
            // field.
            role.setDomainObjOID(readTypedObjectID(rs, pos));
            pos += 2;
            role.setApplicationOID(readTypedObjectID(rs, pos));
            pos += 2;
            role.setFlags(rs.getInt(pos++));
        }

        /** An OID stored with its resource type, or null where none is stored. */
        private static ObjectIDImpl readTypedObjectID(ResultSet rs, int pos) throws SQLException {
            // A null type means nothing was stored, and the OID column is then left unread.
            ResourceType type = readResourceType(rs, pos);
            return type == null ? null : readObjectID(rs, pos + 1, type);
        }
    }
}
