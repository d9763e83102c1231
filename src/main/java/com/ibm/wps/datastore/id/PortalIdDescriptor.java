package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.ObjectIDConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class provides IDs and object IDs for active Portal instances.
 * 
 * At the moment this class provides virtual portal IDs and objects IDs only.
 * 
 */
public final class PortalIdDescriptor {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortalIdDescriptor.class);

    /**
     * The schema is read once at class load. When it is null, VP_DESC is used unqualified.
     */
    private static final String schema = DataStore.getDomainDataStore(DatabaseDomain.DOMAIN_RELEASE).getSchema();

    private static final String GET_VPOID_SQL = "SELECT OID FROM " + (schema == null ? "" : schema + ".") + "VP_DESC WHERE (VID = ?)";

    private static final String GET_VPID_SQL = "SELECT VID FROM " + (schema == null ? "" : schema + ".") + "VP_DESC WHERE (OID = ?)";

    /**
     * In order to avoid a unnecessary roundtrip to the database we store the OID of the default VP (VP ID 0) here.
     */
    private static ObjectIDImpl DEFAULT_VP_OID = null;

    static {
        // On failure this lookup is only logged. DEFAULT_VP_OID stays null, and getDefaultVPOID
        // tries again on the next call.
        try {
            DEFAULT_VP_OID = getDefaultVPOID(null);
        } catch (DataBackendException e) {
            logger.message(100, "<static initializer>", DataStoreMessages.VIRTUAL_PORTAL_MAPPING_ERROR_0, e);
        }
    }

    private static PortalIdDescriptor INSTANCE = null;

    private PortalIdDescriptor() {
        // singleton
    }

    /**
     * 
     * @return the singleton instance
     */
    public static PortalIdDescriptor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PortalIdDescriptor();
        }
        return INSTANCE;
    }

    /**
     * Cache mapping VP OIDs to VP IDs and VP IDs to VP OIDs.
     */
    private static Cache vpIDCache = null;

    /**
     * Returns the 16 bit portal ID for the VP that has the given VP OID.
     * 
     * @param vpOID
     *            The VP OID whose VPID is to be returned.
     * @return The VPID of the VP.
     * @throws DataBackendException
     *             If some data retrieval goes wrong.
     */
    public short getShortVPIDForVP(ObjectIDImpl vpOID) throws DataBackendException {

        if (logger.isLogging(112)) {
            logger.entry(112, "getShortVPIDForVP", vpOID);
        }

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        Short vpid = null;

        if (vpOID == null) {
            throw new IllegalArgumentException("Virtual Portal object ID must not be \'null\'!!");
        }
        // The default VP maps to 0 without touching the cache or the database.
        if (vpOID.equals(ObjectIDConstants.DEFAULT_VIRTUAL_PORTAL)) {
            return 0;
        }

        if (getVPIDCache() != null) {
            // One cache serves both directions: OID keys map to Short VPIDs and Integer keys map
            // to OIDs, so the cast depends on the key type.
            vpid = (Short) getVPIDCache().get(vpOID);
        }

        if (vpid == null) {
            DomainDataStore domain = DataStore.getDomainDataStore(DatabaseDomain.DOMAIN_RELEASE);
            // The database is queried only while the release domain is functional; otherwise
            // DomainUnavailableException is thrown.
            if (DatabaseDomainFactory.isDatabaseDomainFunctional(domain.getDatabaseDomain())) {
                try {
                    // This method always obtains its own connection, and the finally block closes
                    // it.
                    conn = domain.getConnection();
                    ps = conn.prepareStatement(GET_VPID_SQL);
                    ObjectIDImpl.write(vpOID, ps, 1);

                    if (logger.isLogging(112)) {
                        logger.text(112, "getShortVPIDForVP", "Submitting JDBC statement [" + GET_VPID_SQL + "]: " + ps);
                    }
                    rs = ps.executeQuery();

                    if (rs.next()) {
                        vpid = Short.valueOf(rs.getShort(1));
                    } else {
                        // An unknown OID throws here, so vpid is non-null once this block
                        // completes.
                        throw new DataBackendException(DataStoreMessages.NO_VALUE_FOUND_3, new Object[] { vpOID, null, null });
                    }
                } catch (SQLException e) {
                    if (logger.isLogging(100)) {
                        logger.message(100, "getShortVPIDForVP", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
                    }
                    throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
                } finally {
                    jdbcCleanup("getShortVPIDForVP", rs, ps, conn);
                }
                if (getVPIDCache() != null) {
                    getVPIDCache().put(vpOID, vpid);
                }
            } else {
                throw new DomainUnavailableException(DataStoreMessages.DOMAIN_NOT_AVAILABLE_1, new Object[] { domain.getDatabaseDomain() }, domain.getDatabaseDomain());
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getShortVPIDForVP", vpid);
        }

        return vpid.shortValue();
    }

    /**
     * Determines if a VID is currently in use.
     * 
     * @param vpid
     *            The VID this method will search for.
     * @return True if the VID is currently in use.
     * @throws DataBackendException
     *             Thrown if the VID is not found or the persistency component caused the failure.
     */
    public boolean existsShortVPID(int vpid) throws DataBackendException {
        // A VID with no row surfaces as DataBackendException from the lookup rather than as false.
        return (getVPOID(null, vpid) != null);
    }

    /**
     * @param conn
     * @param vpid
     * @return
     */
    public static ObjectIDImpl getVPOID(Connection conn, int vpid) throws DataBackendException {
        return getVPOID(conn, vpid, true);
    }

    /**
     * 
     * @param conn
     *            connection to use, or null to obtain and close one here
     * @param vpid
     * @param forceLookup
     *            whether the VPID cache is consulted and updated
     * @return
     * @throws DataBackendException
     */
    private static ObjectIDImpl getVPOID(Connection conn, int vpid, boolean forceLookup) throws DataBackendException {
        if (logger.isLogging(112)) {
            logger.entry(112, "getVPOID", new Object[] { conn, IntFactory.SINGLETON.get(vpid)});
        }

        // A caller-supplied connection stays with the caller. It is used but never closed, because
        // jdbcCleanup receives null in its place.
        boolean connSupplied = (conn != null);
        PreparedStatement ps = null;
        ResultSet rs = null;

        ObjectIDImpl vpOID = null;

        // The default-VP lookup passes false and skips the cache entirely; its result is kept in
        // DEFAULT_VP_OID instead.
        if (forceLookup && getVPIDCache() != null) {
            vpOID = (ObjectIDImpl) getVPIDCache().get(IntFactory.SINGLETON.get(vpid));
        }

        if (vpOID == null) {

            DomainDataStore domain = DataStore.getDomainDataStore(DatabaseDomain.DOMAIN_RELEASE);

            if (DatabaseDomainFactory.isDatabaseDomainFunctional(domain.getDatabaseDomain())) {
                try {
                    if (!connSupplied) {
                        conn = domain.getConnection();
                    }
                    ps = conn.prepareStatement(GET_VPOID_SQL);
                    ps.setInt(1, vpid);

                    if (logger.isLogging(112)) {
                        logger.text(112, "getVPOID", "Submitting JDBC statement [" + GET_VPOID_SQL + "]: " + ps);
                    }
                    rs = ps.executeQuery();

                    if (rs.next()) {
                        vpOID = (ObjectIDImpl) ObjectIDImpl.read(rs, 1, ObjectTypeConstants.VIRTUAL_PORTAL_DEFINITION.getType(), null);
                    } else {
                        throw new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_1, new Object[] { Integer.valueOf(vpid)});
                    }

                    if (forceLookup && getVPIDCache() != null) {
                        getVPIDCache().put(IntFactory.SINGLETON.get(vpid), vpOID);
                    }
                } catch (SQLException e) {
                    if (logger.isLogging(100)) {
                        logger.message(100, "getVPOID", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
                    }
                    throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
                } catch (RuntimeException e) {
                    if (logger.isLogging(100)) {
                        logger.message(100, "getVPOID", DataStoreMessages.INTERNAL_ERROR_0, e);
                    }
                    throw e;
                } finally {
                    jdbcCleanup("getVPOID", rs, ps, connSupplied ? null : conn);
                }
            } else {
                throw new DomainUnavailableException(DataStoreMessages.DOMAIN_NOT_AVAILABLE_1, new Object[] { domain.getDatabaseDomain() }, domain.getDatabaseDomain());
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getVPOID", vpOID);
        }

        return vpOID;
    }

    /**
     * @return
     */
    public static ObjectIDImpl getDefaultVPOID() throws DataBackendException {
        return getDefaultVPOID(null);
    }

    /**
     * @param conn
     * @return
     */
    public static ObjectIDImpl getDefaultVPOID(Connection conn) throws DataBackendException {
        // the default VP OID is looked up once and then kept to avoid further database roundtrips
        if (DEFAULT_VP_OID == null) {
            // VP ID 0 is the default VP.
            DEFAULT_VP_OID = PortalIdDescriptor.getVPOID(conn, 0, false);
        }
        return DEFAULT_VP_OID;
    }

    /**
     * Removes the entries for the VP <code>aVPOID</code> from the cache.
     * 
     * @param aVPOID
     *            The VP OID which shall get clean up. Must not be "null" !!
     */
    public void cleanupVP(ObjectIDImpl aVPOID) throws DataBackendException {
        // Resolving the VPID first may query the database and cache the OID entry, so both keys
        // are invalidated afterwards. A null OID throws IllegalArgumentException.
        short vpid = getShortVPIDForVP(aVPOID);
        if (getVPIDCache() != null) {
            getVPIDCache().invalidate(IntFactory.SINGLETON.get(vpid));
            getVPIDCache().invalidate(aVPOID);
        }        
    }

    public void clearCaches() {
        if (getVPIDCache() != null) {
            getVPIDCache().clear();
        }
    }

    /**
     * Each close has its own try, so one failure does not skip the rest. Errors are only logged,
     * so they never replace an exception already leaving the caller.
     */
    private static void jdbcCleanup(String method, ResultSet rs, PreparedStatement ps, Connection conn) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(100, method , DataStoreMessages.CLEANUP_ERROR_0, e);
            }
        }
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(100, method , DataStoreMessages.CLEANUP_ERROR_0, e);
            }
        }
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(100, method , DataStoreMessages.CLEANUP_ERROR_0, e);
            }
        }
    }

    /**
     * @return the VPID cache
     */
    private static Cache getVPIDCache() {
        if (vpIDCache == null) {
            // The cache is fetched on first use; callers still check for null on every access.
            vpIDCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.portaliddescriptor.VPIDCache");
        }
        return vpIDCache;
    }
}
