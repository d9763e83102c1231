package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 * Persist virtual portal descriptors.
 */
public class VirtualPortalDescriptorPersister extends ResourcePersister {

	/**
	 * Column and table names are shared by the mapping and by the search queries below, so
	 * renaming one here changes both.
	 */
	private static final String COLUMN_REALM = "REALM";
	private static final String COLUMN_VID = "VID";
	private static final String COLUMN_VP_DESC_OID = "VP_DESC_OID";
	private static final String COLUMN_VP_DESC_OID_AND_TITLE = COLUMN_VP_DESC_OID + ", TITLE";
	private static final String COLUMN_VP_DESC_OID_AND_DESCRIPTION = COLUMN_VP_DESC_OID + ", DESCRIPTION";
	
	private static final String TABLE_VP_DESC = "VP_DESC";
	private static final String TABLE_VP_DESC_LOD = "VP_DESC_LOD";
    
    /**
     * Shared instance, created on first call to getPersister.
     */
    private static VirtualPortalDescriptorPersister persister;

    public static VirtualPortalDescriptorPersister getPersister() {
        if (persister == null) {
            persister = new VirtualPortalDescriptorPersister();
        }
        return persister;
    }
    
    /**
     * The mapping is built before this persister exists, so its back-reference can only be set
     * once super() has returned.
     */
    private VirtualPortalDescriptorPersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }

    /**
     * Find the virtual portal descriptor for the given LPID.
     * 
     * @param lpid
     * @return the VirtualPortalDescriptor instance.
     * @throws DataBackendException
     */
    public VirtualPortalDescriptor findByLPID(int lpid) throws DataBackendException {
        PortalIdDescriptor portalIdDescriptor = IDFactory.getInstance().getPortalIdDescriptor();
        // The virtual portal object ID is derived from the LPID, so this is a lookup by object ID
        // rather than by a column query.
        ObjectIDImpl vpOID = PortalIdDescriptor.getVPOID(null, lpid);

        return (VirtualPortalDescriptor)findInternal(vpOID);
    }
    
    public List findAllByRealm(String realm) throws DataBackendException {
        // Returns every descriptor whose REALM column equals the given realm.
        return findInternal(Conditions.stringValueCondition(VirtualPortalDescriptorPersister.COLUMN_REALM, realm));
    }
    
    public VirtualPortalDescriptor findDefaultVP() throws DataBackendException {
        // The default virtual portal is the row whose VID is 0.
        return (VirtualPortalDescriptor) findInternal(PortalIdDescriptor.getDefaultVPOID());
    }

    /**
     * The LPID (VID) a new virtual portal gets: one above the highest stored.
     */
    int nextLPID() throws DataBackendException {
        Number max = (Number) findValues("MAX(" + COLUMN_VID + ")", null, Conditions.alwaysTrueCondition()).get(0);
        return max == null ? 0 : max.intValue() + 1;
    }

    /**
     * Searches the localized TITLE column in VP_DESC_LOD; the selected columns start with
     * VP_DESC_OID, the owning descriptor.
     */
    List findByTitlePattern(Locale locale, String pattern, boolean prefix) throws DataBackendException {
        return findObjectIDs(COLUMN_VP_DESC_OID_AND_TITLE, TABLE_VP_DESC_LOD, Conditions.orderedLocaleAndColumnPatternCondition("LOCALE", locale, "TITLE",
                pattern, prefix, false), ResourceType.VIRTUAL_PORTAL_DEFINITION, needsLocaleFallback(locale));
    }

    /**
     * Same as the title search but on DESCRIPTION; the last condition argument is true here and
     * false for titles.
     */
    List findByDescriptionPattern(Locale locale, String pattern, boolean prefix) throws DataBackendException {
        return findObjectIDs(COLUMN_VP_DESC_OID_AND_DESCRIPTION, TABLE_VP_DESC_LOD, Conditions.orderedLocaleAndColumnPatternCondition("LOCALE", locale, "DESCRIPTION",
                pattern, prefix, true), ResourceType.VIRTUAL_PORTAL_DEFINITION, needsLocaleFallback(locale));
    }
    
    /**
     * VP_DESC holds OID, CREATED, MODIFIED, REALM and VID; title and description live per locale in
     * VP_DESC_LOD, keyed by VP_DESC_OID.
     */
    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            super(
                    TABLE_VP_DESC,
                    new String[] { "OID", "CREATED", "MODIFIED",
                            COLUMN_REALM, COLUMN_VID },
                    new DependantMapping[] { new LocaleDataMapping(
                            TABLE_VP_DESC_LOD, 
                            new String[] {
                                    COLUMN_VP_DESC_OID,
                                    "LOCALE",
                                    "TITLE",
                                    "DESCRIPTION" }) });
        }

        public ResourceImpl getResourceImpl() {
            return new VirtualPortalDescriptorImpl((VirtualPortalDescriptorPersister)persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.VIRTUAL_PORTAL_DEFINITION;
        }

        /**
         * REALM and VID are the columns written here and offset is its parameter position, so any new
         * column must be added in the same order as the column array.
         */
        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException {
            VirtualPortalDescriptorImpl dataObject = (VirtualPortalDescriptorImpl)obj;
            
            stmt.setString(offset++, dataObject.getRealm());
            stmt.setShort(offset++, (short) dataObject.getLPID());
        }

        /**
         * Reads REALM and VID at the same position putValues writes it; the two must stay in step.
         */
        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException {
            VirtualPortalDescriptorImpl dataObject = (VirtualPortalDescriptorImpl)obj;

            dataObject.setRealm(resultSet.getString(offset++));
            dataObject.setLPID(resultSet.getShort(offset++));
        }
    }
}
