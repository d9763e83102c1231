package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LazyLocaleDataMapping;
import com.ibm.wps.datastore.core.ParameterMapping;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/*******************************************************************************
 * Persistence manager that handles fetch/update/delete/create of {@link PageInstanceDO}
 * and queries of page instances.
 ******************************************************************************/
public class PageInstancePersister extends BasePersister {

    private static final String        COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The single shared instance; the constructor is private, so all callers go through this
     * field.
     */
    public final static PageInstancePersister INSTANCE = new PageInstancePersister();

    public final static Logger logger        = LogManager.getLogManager().getLogger(PageInstancePersister.class);

    private PageInstancePersister() {
        super(new Mapping());
    }
    
    public PageInstanceDO find(ObjectID aOID) throws DataBackendException {
        return (PageInstanceDO) findInternal(aOID);
    }

    public List find(ObjectID[] oIDs) throws DataBackendException {
        return findInternal(oIDs);
    }
    
    public List findAll() throws DataBackendException {
        return super.findAllInternal();
    }


    /**
     * Retrieves ObjectIDs of all explicitly created objects
     * @return a list of {@link ObjectID}s of all explicitly created page nodes
     */
   public List findAllExplicit() throws DataBackendException {
       // CREATE_TYPE holds one character, written by putValues as a one-character string, so "E"
       // matches pages whose createType is 'E'.
       return findObjectIDs("OID", "PAGE_INST", Conditions.stringValueCondition("CREATE_TYPE", "E"), ResourceType.CONTENT_NODE);
    }

    /**
     * Retrieves ObjectIDs of all implicitly created objects
     * @return a list of {@link ObjectID}s of all implicitly created page nodes
     */
    public List findAllImplicit() throws DataBackendException {
        // Same as findAllExplicit, but for pages whose createType is 'I'.
        return findObjectIDs("OID", "PAGE_INST", Conditions.stringValueCondition("CREATE_TYPE", "I"), ResourceType.CONTENT_NODE);
    }

    /**
     * Retrieves all objects that changed after the given date. The result is sorted by
     * modified date.
     * @return a list of {@link ObjectID}s of all page nodes that were modified
     * after the given time
     */
    public List findAllModifiedSince(long aTime) throws DataBackendException {
        // MODIFIED is selected next to OID because the condition orders by it; only the IDs are
        // returned.
        return findObjectIDs("OID, MODIFIED", "PAGE_INST", Conditions.orderedModifiedSinceCondition(aTime), ResourceType.CONTENT_NODE);
    }

    /**
     * Retrieves all objects that match the given <code>aTitleSubstring</code> for a mandatory <code>aLocale</code>.
     * @return a list of {@link ObjectID}s of all page nodes that match the title
     * substring in the given locale
     */
    public List findAllTitleContains(Locale aLocale, String aTitleSubstring) throws DataBackendException {
        // This reads the locale table PAGE_INST_LOD, whose ID column is PAGE_INST_OID rather than
        // OID.
        return findObjectIDs("PAGE_INST_OID, TITLE", "PAGE_INST_LOD", Conditions.orderedLocaleAndColumnContainsCondition("LOCALE", aLocale, "TITLE", aTitleSubstring), ResourceType.CONTENT_NODE);
    }
    
    /**
     * The substring is matched against DESCRIPTION in PAGE_INST_LOD for the given locale.
     */
    public List findAllDescriptionContains(Locale aLocale, String aTitleSubstring) throws DataBackendException {
        return findObjectIDs("PAGE_INST_OID, DESCRIPTION", "PAGE_INST_LOD", Conditions.orderedLocaleAndColumnContainsCondition("LOCALE", aLocale, "DESCRIPTION", aTitleSubstring), ResourceType.CONTENT_NODE);
    }


    /**
     * Retrieves all objects with a markup equal to the one specified
     * @param amarkup the short markup such as <code>wml</code>
     * @return a list of {@link ObjectID}s
     */
    public List findAllByMarkup(String amarkup) throws DataBackendException {
        // The markup table keys rows by PAGE_INST_OID, so that column supplies the returned IDs.
        return findObjectIDs("PAGE_INST_OID", "PAGE_INST_MAD", Conditions.stringValueCondition("MARKUP", amarkup), ResourceType.CONTENT_NODE);
    }
    

    /**
     * Performs a recursive find on all pages that have an upwards dependancy on the given
     * ancestor pages.
     */
    public List findAllByAncestors(final ObjectID[] aAncestors) throws DataBackendException {
        // Unlike the other finders, this returns loaded data objects rather than ObjectIDs.
        return findInternal(Conditions.recursive2ParentsCondition("PAGE_INST", "CONT_PARENT_OID", ResourceType.CONTENT_NODE, aAncestors));
    }

    /**
     * Finds the composition references held by the components of the given page.
     * @return a list of {@link ObjectID}s of all non-null composition references
     * of the given page.
     */
    public List findReferringPageIDs(final ObjectID oID) throws DataBackendException {
        // The clause has exactly one placeholder, so fillCondition sets only the parameter at
        // paramIndex.
        Condition condition= new Condition() {
            public String getConditionClause() {
                return "(PAGE_INST_OID = ? AND COMPOS_REF IS NOT NULL)";
            }

            // Callers splice this text directly into SQL, so the clause must carry its own WHERE
            // keyword.
            public String getWhereClause() {
                return "WHERE "+getConditionClause();
            }
            
            public void fillCondition(PreparedStatement stmt, int paramIndex) throws SQLException {
                com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, paramIndex, oID);
            }
        };
        // Rows come from COMP_INST; each COMPOS_REF value is returned as a CONTENT_NODE ID, and
        // NULL references are excluded by the condition.
        return findObjectIDs("COMPOS_REF", "COMP_INST", condition, ResourceType.CONTENT_NODE);
    }

/**
 * Mapping class for markup data.
 */
static private final class MarkupMapping extends DependantMapping {
    
    MarkupMapping() {
        // Of these columns, putValues and readValues handle only one string value.
        super("PAGE_INST_MAD", new String[] {"PAGE_INST_OID", "MARKUP", "URL"});
    }
    
		protected void putValues(Object value, PreparedStatement stmt, int startindex) throws SQLException {
			stmt.setString(startindex,(String) value);
		}
		
    protected Object readValues(ResultSet rs, int index) throws SQLException {
        return rs.getString(index);
    }

    /**
     * @see com.ibm.wps.datastore.core.DependantMapping#getDependantMap(com.ibm.wps.datastore.core.DataObject)
     */
    public DependantMap getDependantMap(DataObject dataObject) {
        // The data object's own map is returned, not a copy.
        return ((PageInstanceDO) dataObject).markupData;
    }
}
    
/**
 * Mapping class for page instance data object.
 */
static private final class Mapping extends DataStoreMapping {
    
    Mapping() {
        // putValues and getValues walk these columns from IS_ACTIVE onward in exactly this order;
        // OID, CREATED and MODIFIED are not handled there. Reordering this list means reordering
        // both methods.
        super("PAGE_INST",
            new String[] {
            "OID",
            "CREATED",
            "MODIFIED",
            "IS_ACTIVE",
            "IS_SYSTEM",
            "IS_SHARED",
            "ALL_PORT_ALLOWED",
            "PARENT_OID",
            "CONT_PARENT_OID",
            "SKIN_DESC_OID",
            "THEME_DESC_OID",
            "CREATE_TYPE",
            "TYPE"},
            new DependantMapping[] {
                new LazyLocaleDataMapping("PAGE_INST_LOD", new String[] {"PAGE_INST_OID", "LOCALE", "TITLE", "DESCRIPTION"}), 
                new MarkupMapping(),
                new ParameterMapping("PAGE_INST")});
    }
    
    /**
     * @see DataStoreMapping#getDataObject()
     */
    public DataObject getDataObject() {
        return new PageInstanceDO();
    }
    
    /**
     * @see DataStoreMapping#getResourceType()
     */
    public ResourceType getResourceType() {
        return ResourceType.CONTENT_NODE;
    }
    
    /**
     * Adds values to a prepared statement.
     * 
     * @param obj data object to read values from
     * @param stmt prepared statement to put values in
     * @param startindex start index in prepared statement
     * @throws SQLException if an exception occurs while working on the
     *             <code>PreparedStatement</code>
     */
    protected void putValues(DataObject obj, PreparedStatement stmt, int startindex) throws SQLException {
        // Each write advances startindex by one, so the statement positions follow the column list
        // from IS_ACTIVE through TYPE.
        PageInstanceDO dataObject= (PageInstanceDO)obj;
        com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, startindex++, dataObject.isActive);
        com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, startindex++, dataObject.isSystem);
        com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, startindex++, dataObject.isShared);
        com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, startindex++, dataObject.allPortletsAllowed);
        com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, startindex++, dataObject.parentObjectID);
        com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, startindex++, dataObject.contentParentObjectID);
        com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, startindex++, dataObject.skinDescriptorObjectID);
        com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, startindex++, dataObject.themeDescriptorObjectID);
        // The char is stored as a one-character string and read back with charAt(0) in getValues.
        stmt.setString(startindex++, new Character(dataObject.createType).toString());
        stmt.setInt(startindex++, dataObject.type);
    }
        
    /**
     * Reads values from a resultset.
     * @param obj data object to write values to.
     * @param rs resultset to read values from.
     * @param startindex start index in resultset
     * @throws SQLException if an exception occurs while working on the
     *             <code>PreparedStatement</code>
     */
    
    protected void getValues(DataObject obj, ResultSet rs, int startindex) throws SQLException {
        PageInstanceDO dataObject= (PageInstanceDO)obj;
        dataObject.isActive= com.ibm.wps.datastore.core.Mapping.readBoolean(rs, startindex++);
        dataObject.isSystem= com.ibm.wps.datastore.core.Mapping.readBoolean(rs, startindex++);
        dataObject.isShared= com.ibm.wps.datastore.core.Mapping.readBoolean(rs, startindex++);
        dataObject.allPortletsAllowed= com.ibm.wps.datastore.core.Mapping.readBoolean(rs, startindex++);
        // Each ID column is read with its own resource type: content node for both parents, SKIN
        // and THEME for the descriptors.
        dataObject.parentObjectID= com.ibm.wps.datastore.core.Mapping.readObjectID(rs, startindex++, ResourceType.CONTENT_NODE);
        dataObject.contentParentObjectID= com.ibm.wps.datastore.core.Mapping.readObjectID(rs, startindex++, ResourceType.CONTENT_NODE);
        dataObject.skinDescriptorObjectID= com.ibm.wps.datastore.core.Mapping.readObjectID(rs, startindex++, ResourceType.SKIN);
        dataObject.themeDescriptorObjectID= com.ibm.wps.datastore.core.Mapping.readObjectID(rs, startindex++, ResourceType.THEME);
        // An empty CREATE_TYPE makes charAt(0) throw, and a NULL one throws on the call; neither
        // yields a default.
        dataObject.createType = rs.getString(startindex++).charAt(0);
        dataObject.type= rs.getInt(startindex++);
    }
    	/**
	 * Returns statement to update a row of a data object.
	 * 
	 * @param obj data object to update row of
	 * @param cond condition to identify the row
	 * @return statement
	 */
	public String getUpdateStatement(DataObject obj, Condition cond) {
		// create SQL update statement string
		StringBuffer sb = new StringBuffer(200);
		// PARENT_OID is never updated here, and CREATED is not rewritten.
		sb.append("UPDATE PAGE_INST SET ");
		sb.append("MODIFIED = ?, ");
		sb.append("IS_ACTIVE = ?, ");
		sb.append("IS_SYSTEM = ?, ");
		sb.append("IS_SHARED = ?, ");
		sb.append("ALL_PORT_ALLOWED = ?, ");
		sb.append("TYPE = ? ");
		// The optional columns start with a comma because "TYPE = ? " has none. Their order must
		// match fillUpdateStatement exactly.
		if (((PageInstanceDO)obj).skinDescriptorObjectID_dirty)
			sb.append(",SKIN_DESC_OID = ? ");
		if (((PageInstanceDO)obj).themeDescriptorObjectID_dirty)
			sb.append(",THEME_DESC_OID = ? ");
		if (((PageInstanceDO)obj).contentParentObjectID_dirty)
			sb.append(",CONT_PARENT_OID = ? ");
		if (((PageInstanceDO)obj).createType_dirty)
                       sb.append(",CREATE_TYPE = ? ");
		// The condition comes last, so its parameters follow every SET parameter.
		sb.append(cond.getWhereClause());

		return sb.toString();
	}
			
    /**
     * Sets the parameters of a prepared statement that has been created with
     * <code>getUpdateStatement</code>.
     * @see #getUpdateStatement(DataObject, Condition)
     * @param obj data object to update row with
     * @param stmt prepared statement previously created with
     *             <code>getUpdateStatement</code>
     * @param cond condition to identify the row
     * @return new modified date for updated object
     * @throws SQLException if an exception occurs while working on the
     *             <code>PreparedStatement</code>
     */
    public long fillUpdateStatement(DataObject obj, PreparedStatement stmt, Condition cond) throws SQLException {
        // The same timestamp is written to MODIFIED and returned, so the caller can keep the
        // object in step with the row.
        long newModified= System.currentTimeMillis();
        PageInstanceDO dataObject= (PageInstanceDO)obj;
        int startIndex=1;

        // The positions mirror getUpdateStatement. Example with only the theme and createType
        // dirty: MODIFIED=1, the booleans 2-5, TYPE=6, THEME_DESC_OID=7, CREATE_TYPE=8, condition
        // from 9.
        stmt.setLong(startIndex++, newModified);
        com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, startIndex++, dataObject.isActive);
        com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, startIndex++, dataObject.isSystem);
        com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, startIndex++, dataObject.isShared);
        com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, startIndex++, dataObject.allPortletsAllowed);
        stmt.setInt(startIndex++, dataObject.type);
        
        // These dirty checks must match the ones in getUpdateStatement; a mismatch shifts every
        // later parameter.
        if (dataObject.skinDescriptorObjectID_dirty)
	  	com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, startIndex++, dataObject.skinDescriptorObjectID);		  
	if (dataObject.themeDescriptorObjectID_dirty)
	  	com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, startIndex++, dataObject.themeDescriptorObjectID);		  
        if (dataObject.contentParentObjectID_dirty)
	  	com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, startIndex++, dataObject.contentParentObjectID);		        
        if (dataObject.createType_dirty) {        
                   stmt.setString(startIndex++, new Character(dataObject.createType).toString());
               }
        // The condition starts at the first index after the last SET value; the increment after it
        // has no effect.
        cond.fillCondition(stmt, startIndex++);
        return newModified;
    }
    
    /**
     * For DBMS types 1007 and 1004, this creates a delete condition that also
     * deletes all children of the given object. Otherwise the plain identifying
     * condition is returned.
     */
    public Condition getIdentifyingDeleteCondition(DataObject obj) {
        Condition cond= super.getIdentifyingDeleteCondition(obj);

        // Only DBMS codes 1007 and 1004 switch to a recursive delete condition built on
        // CONT_PARENT_OID. All others keep the plain identifying condition.
        switch (DataStore.getDBMS()) {
            case 1007 :
            case 1004 :
                return Conditions.recursive2ParentsCondition("PAGE_INST", "CONT_PARENT_OID", ResourceType.CONTENT_NODE, cond,true);
            default :
                break;    
        }    
          
        return cond;
    }

} // Mapping 
}
