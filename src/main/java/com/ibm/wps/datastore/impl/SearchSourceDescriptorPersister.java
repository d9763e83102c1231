/*
 * Looks up search source records in the PSE_SOURCE table and its per-locale PSE_SOURCE_LOD table,
 * limited to the current virtual portal. Callers use the one shared instance from getPersister.
 * Each finder builds a Condition and passes it to the inherited findInternal, existsInternal,
 * findSingleObject or findObjectIDs. The nested Mapping names the stored columns and copies
 * SearchSourceDescriptorImpl fields to JDBC statement parameters and back from result columns.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class SearchSourceDescriptorPersister extends ResourcePersister {

    private static final Logger logger = LogManager.getLogManager().getLogger(
            SearchSourceDescriptorPersister.class);
    
    
    private final static String COLUMN_PSE_SOURCE_OID = "PSE_SOURCE_OID"; //$NON-NLS-1$
    private final static String COLUMN_CATEGORY_ID = "PSE_CATEGORY_OID"; //$NON-NLS-1$

    /**
     * Selected column pair for title pattern searches: the owning source OID first, then the
     * localized text column.
     */
    private final static String COLUMN_PSE_SOURCE_OID_AND_TITLE = COLUMN_PSE_SOURCE_OID + ", TITLE"; //$NON-NLS-1$
    private final static String COLUMN_PSE_SOURCE_OID_AND_DESCRIPTION = COLUMN_PSE_SOURCE_OID + ", DESCRIPTION"; //$NON-NLS-1$

    private final static String TABLE_PSE_SOURCE = "PSE_SOURCE"; //$NON-NLS-1$
    private final static String TABLE_PSE_SOURCE_LOD = "PSE_SOURCE_LOD"; //$NON-NLS-1$
    
    private final static String COLUMN_SOURCE = "SOURCE"; //$NON-NLS-1$
    /**
     * The prefix opens a parenthesis and ends in "AND ", so the optional GUID test or the virtual
     * portal range text can follow directly; the suffix closes the parenthesis.
     */
    private final static String CONDITION_CATEGORY_ID_AND_SOURCE_PREFIX = "( " + COLUMN_CATEGORY_ID + " = ? AND " + COLUMN_SOURCE + " = ? AND "; //$NON-NLS-1$ //$NON-NLS-2$
    private final static String CONDITION_CATEGORY_ID_AND_GUID_OID_SUFFIX = " )"; //$NON-NLS-1$

    /**
     * Created on the first call to getPersister and reused by every later call.
     */
    private static SearchSourceDescriptorPersister persister;

    public static SearchSourceDescriptorPersister getPersister() {
        if (persister == null) {
            persister = new SearchSourceDescriptorPersister();
        }
        return persister;
    }

    /**
     * The mapping goes to the superclass first, and setPersister then links that mapping back to
     * this instance.
     */
    private SearchSourceDescriptorPersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }
    
    /**
     * True when some source matches category, source and GUID within the current virtual portal.
     */
    public boolean existCategorySourceAndGUID(ObjectIDImpl categoryOID, String source, String guid) throws DataBackendException {
        return existsInternal(categorySourceAndGUIDCondition(categoryOID, source, guid));
    }

    /**
     * The cast holds because Mapping.getResourceImpl creates SearchSourceDescriptorImpl objects.
     */
    public SearchSourceDescriptorImpl findByCategorySourceAndGUID(ObjectIDImpl categoryOID, String source, String guid) throws DataBackendException {
        return (SearchSourceDescriptorImpl)findSingleObject(categorySourceAndGUIDCondition(categoryOID, source, guid));
    }

    /**
     * A null GUID drops the GUID test, so sources with any GUID under this category and source are
     * returned.
     */
    public List findByCategoryAndSource(ObjectIDImpl categoryOID, String source) throws DataBackendException {
        return findInternal(categorySourceAndGUIDCondition(categoryOID, source, null));
    }

    public boolean existCategoryAndSource(ObjectIDImpl categoryOID, String source) throws DataBackendException {
        return existsInternal(categorySourceAndGUIDCondition(categoryOID, source, null));
    }

    /**
     * Matches on the SOURCE column alone, across all categories of the current virtual portal.
     */
    public List findBySource(String source) throws DataBackendException {
        return findInternal(Conditions.stringValueVPCondition(theMapping, COLUMN_SOURCE, source, (ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null)));
    }

    /**
     * The sources of a category and source in the current virtual portal, of one guid where it is
     * given.
     */
    private Condition categorySourceAndGUIDCondition(final ObjectIDImpl categoryOID, final String source, final String guid) throws DataBackendException {
        return new Condition() {
            // The virtual portal ranges are computed once, when the condition is built, so the
            // clause text and the bound values use the same ranges.
            private final int lpids[] = Conditions.vpidsForVP((ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null));
            public StringBuffer getConditionClause(StringBuffer buffer) {
                // A null buffer gets a fresh one, so callers may either append to their own buffer
                // or take a new one.
                if (buffer == null) {
                    buffer = new StringBuffer();
                }
                // Produces "( PSE_CATEGORY_OID = ? AND SOURCE = ? AND GUID = ? AND <range> )". The
                // placeholders are category, source, then GUID, then the ranges.
                buffer.append(CONDITION_CATEGORY_ID_AND_SOURCE_PREFIX);
                // This test and the binding in fillCondition depend on the same null check; if one
                // changed without the other, the placeholder count would no longer match the bound
                // values.
                if (guid != null) buffer.append("GUID = ? AND ");
                Conditions.computeVPRangeText(buffer, theMapping.getVPScopingRelevantOIDColumn(), lpids);
                buffer.append(CONDITION_CATEGORY_ID_AND_GUID_OID_SUFFIX);
                return buffer;
            }

            public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
                // Values are bound in the same order as the placeholders in the clause.
                Mapping.writeObjectID(stmt, offset++, categoryOID);
                stmt.setString(offset++, source);
                if (guid != null) stmt.setString(offset++, guid);
                // Offset has advanced past the bound values: without a GUID, category is at
                // offset, source at offset+1 and ranges start at offset+2; with a GUID, ranges
                // start at offset+3.
                Conditions.writeVPRanges(lpids, stmt, offset);
            }
        };
    }

    /**
     * Filters on the PSE_CATEGORY_OID foreign key within the current virtual portal.
     */
    public List findByCategory(ObjectIDImpl categoryOID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDVPCondition(theMapping, COLUMN_CATEGORY_ID, categoryOID, (ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null)));
    }

    /**
     * Joins PSE_SOURCE_LOD to PSE_SOURCE where PSE_SOURCE_OID equals OID, keeps rows of this
     * mapping's resource type and the given locale, and matches TITLE against the pattern, passing
     * startsWith through; needsLocaleFallback decides whether other locales are also considered.
     */
    public List findByTitlePattern(Locale locale, String pattern, boolean startsWith) throws DataBackendException {
        return findObjectIDs(COLUMN_PSE_SOURCE_OID_AND_TITLE, TABLE_PSE_SOURCE_LOD,
                Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(TABLE_PSE_SOURCE, COLUMN_PSE_SOURCE_OID, "OID", "TYPE", theMapping.getResourceType(), "LOCALE", locale, "TITLE", pattern, startsWith),
                ResourceType.PORTLET_DEFINITION, needsLocaleFallback(locale));
    }

    /**
     * Same join and filters as findByTitlePattern, but the pattern is matched against DESCRIPTION.
     */
    public List findByDescriptionPattern(Locale locale, String pattern, boolean startsWith) throws DataBackendException {
        return findObjectIDs(COLUMN_PSE_SOURCE_OID_AND_DESCRIPTION, TABLE_PSE_SOURCE_LOD,
                Conditions.jointTypedOrderedLocaleAndColumnPatternCondition(TABLE_PSE_SOURCE, COLUMN_PSE_SOURCE_OID, "OID", "TYPE", theMapping.getResourceType(), "LOCALE", locale, "DESCRIPTION", pattern, startsWith),
                ResourceType.PORTLET_DEFINITION, needsLocaleFallback(locale));
    }

    private final static class Mapping extends DataStoreMapping {
        Mapping() {
            // putValues and getValues handle the columns from IMPL_NAME onward in this order; the
            // dependent mappings cover the localized title and description rows and the
            // parameters.
            super(
                    TABLE_PSE_SOURCE,
                    new String[] { "OID", "CREATED", "MODIFIED", "IMPL_NAME", "SIAPI", "URI", COLUMN_CATEGORY_ID, COLUMN_SOURCE, "GUID", "SEC_REF_RES_TYPE", "SEC_REF_OID", "VPOID" }, //$NON-NLS-6$
                    new DependantMapping[] { new LocaleDataMapping(TABLE_PSE_SOURCE_LOD, new String[] {COLUMN_PSE_SOURCE_OID, "LOCALE",
                                        "TITLE", "DESCRIPTION" }),
                            new ParameterMapping(TABLE_PSE_SOURCE) });
        }

        public ResourceImpl getResourceImpl() {
            return new SearchSourceDescriptorImpl((SearchSourceDescriptorPersister)persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.PSE_SOURCE;
        }

        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException {
            SearchSourceDescriptorImpl dataObject = (SearchSourceDescriptorImpl) obj;
            stmt.setString(offset++, dataObject.getImplementationName());
            writeBoolean(stmt, offset++, dataObject.isSIAPI());
            stmt.setString(offset++, dataObject.getURI());
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.getSearchCategoryObjectID());
            stmt.setString(offset++, dataObject.getSource());
            stmt.setString(offset++, dataObject.getGuid());
            // The security reference takes two positions, SEC_REF_RES_TYPE and SEC_REF_OID, which
            // is why VPOID is written at offset+2.
            writeResourceTypeAndObjectID(stmt, offset, (ObjectIDImpl) dataObject.getSecurityReferenceID());
            // VPOID is always the virtual portal current at write time, not a value held on the
            // object.
            writeObjectID(stmt, offset + 2, (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null));
        }

        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException {
            SearchSourceDescriptorImpl dataObject = (SearchSourceDescriptorImpl) obj;
            dataObject.setImplementationName(resultSet.getString(offset++));
            dataObject.setSIAPI(readBoolean(resultSet, offset++));
            dataObject.setURI(resultSet.getString(offset++));
            // The category ID is read back typed as PSE_CATEGORY.
            dataObject.setSearchCategoryObjectID(readObjectID(resultSet, offset++, ResourceType.PSE_CATEGORY));
            dataObject.setSource(resultSet.getString(offset++));
            dataObject.setGuid(resultSet.getString(offset++));
            // VPOID is not read back into the object; it only takes part in the virtual portal
            // scoping of queries.
            dataObject.setSecurityReferenceID(readResourceTypeAndObjectID(resultSet, offset));
        }
    }
}
