/*
 * Saves and deletes PortalURLImpl objects in the PORTAL_URL table through one instance that is
 * created on first use. The nested Mapping lists the table's columns and registers a
 * ParameterMapping for the PORTAL_URL_DD parameter rows. It also converts the locale and target ID
 * between the object and the statement and result columns. Deleting goes through deleteInternal
 * one OID at a time, each with a single-OID condition.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class PortalURLPersister
extends ResourcePersister {

    /**
     * After the first call, every call returns the same instance, which all PortalURLHomeImpl
     * objects share.
     */
    public static PortalURLPersister getPersister() {
        if (persister == null) {
            persister = new PortalURLPersister();
        }

        return persister;
    }

    private PortalURLPersister() {
        super(new Mapping());
    // The Mapping is built before this object exists, so the link back to the persister is made
    // only after super returns. getResourceImpl depends on it.
    theMapping.setPersister(this);
    }

    public void delete(final Collection oids) throws DataBackendException, ConcurrentModificationException {
        // Every element must be an ObjectIDImpl. The first exception ends the loop, so the ids
        // after it are not deleted.
        for (final Iterator iter = oids.iterator(); iter.hasNext();) {
            delete((ObjectIDImpl)iter.next());
    }
    }

    public void delete(final ObjectIDImpl oid) throws DataBackendException, ConcurrentModificationException {
    super.deleteInternal(Conditions.singleOIDCondition(theMapping, oid));
    }

    private static final class Mapping
    extends DataStoreMapping {
        Mapping() {
            super("PORTAL_URL",
                new String[] {
                    "OID",
                    "CREATED",
                    "MODIFIED",
                    "LOCALE",
                    "RESOURCE_TYPE",
                    "RESOURCE_OID"
                },
                new DependantMapping [] {
                    new ParameterMapping("PORTAL_URL")
                });
        }

        public ResourceType getResourceType() {
            return ResourceType.PORTAL_URL;
        }

        public ResourceImpl getResourceImpl() {
            // Each instance read from the table is bound to the singleton persister.
            return new PortalURLImpl((PortalURLPersister)persister);
        }

        protected void putValues(final ResourceImpl ro, final PreparedStatement ps, int col)
        throws SQLException {
            final PortalURLImpl portalURLImpl = (PortalURLImpl)ro;

            // getValues reads these columns back in the same order, starting from the same index.
            writeLocale(ps, col++ , portalURLImpl.getLocale());

            // The target ID must be an ObjectIDImpl or the cast fails.
            writeResourceTypeAndObjectID(ps, col++, (ObjectIDImpl)portalURLImpl.getResourceObjectID());
        }

        protected void getValues(final ResourceImpl ro, final ResultSet rs, int col)
        throws SQLException {
            final PortalURLImpl portalURLImpl = (PortalURLImpl)ro;

            portalURLImpl.setLocale(readLocale(rs, col++));

            portalURLImpl.setResourceObjectID(readResourceTypeAndObjectID(rs, col++));
        }
    }

    /**
     * Only getPersister assigns this field.
     */
    private static PortalURLPersister persister;

    private static final String _COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
}
