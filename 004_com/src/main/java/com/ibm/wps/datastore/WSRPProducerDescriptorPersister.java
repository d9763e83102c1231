/*
 * Maps WSRPProducerDescriptorDO objects to the WSRP_PROD table and its three dependant tables,
 * through one shared instance built on BasePersister. The nested Mapping lists the columns, and
 * its putValues and getValues handle IS_AUTH_REQ through IS_LOCAL in that same order, starting at
 * the offset they are given. The registration state is written directly, except for DBMS code
 * 1002, which the code marks as Oracle. In that case an empty BLOB is inserted first, and
 * writeSecondPhase then selects the row by OID and fills the BLOB. User attributes, registration
 * properties and locale data each have their own DependantMapping.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreContext;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.datastore.core.ParameterMapping;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.IOUtils;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import oracle.sql.BLOB;

public class WSRPProducerDescriptorPersister extends BasePersister {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights "
		+ "reserved. US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Example Corp.";

    /**
     * The constructor is private, so this field is the only instance, and WSRPProducerDescriptor
     * makes all of its calls through it.
     */
    public static final WSRPProducerDescriptorPersister INSTANCE =
        new WSRPProducerDescriptorPersister();

    private WSRPProducerDescriptorPersister() {
        super(new Mapping());
    }

    public WSRPProducerDescriptorDO find(ObjectID aOID)
            throws DataBackendException {
        // findInternal builds the object through Mapping.getDataObject, so the cast always matches
        // for objects this mapping creates.
        return (WSRPProducerDescriptorDO) findInternal(aOID);
    }

    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    public List findWSPProducer() throws DataBackendException {
        // The condition has no ? placeholders, so fillCondition binds nothing and the offset it
        // receives is not used.
        return findInternal(new Condition() {

            public void fillCondition(PreparedStatement stmt, int offset)
                    throws SQLException {

            }

            public String getConditionClause() {
                return "(IS_LOCAL = 'Y')";
            }

            public String getWhereClause() {
                // The full WHERE clause is the fixed condition clause with the keyword prefixed.
                return "WHERE " + getConditionClause();
            }
        });
    }

    /**
     * This class implements the structure and mapping between the 
     * <code>WSRPProducerDescriptorDO</code> and the database.
     */
    private static final class Mapping extends DataStoreMapping {
        
        Mapping() {
            // The order of the column names must match the order in putValues and getValues. The
            // locale table lists TITLE before DESCRIPTION to match slots LOD_TITLE and
            // LOD_DESCRIPTION.
            super(
                "WSRP_PROD",
                new String[] { "OID", "CREATED", "MODIFIED", "IS_AUTH_REQ",
                "REG_HANDLE", "WSDL_URL", "SERV_DESC_URL",
                "MARKUP_URL", "REG_URL", "PORT_MGMT_URL",
                "INIT_COOK_POLICY", "REG_STATE", "IS_LOCAL" },
                new DependantMapping[] { new UserAttributeMapping(),
                        new ParameterMapping("WSRP_PROD"),
                        new LocaleDataMapping(
                                "WSRP_PROD_LOD", new String[] {
                                        "WSRP_PROD_OID", "LOCALE",
                                        "TITLE", "DESCRIPTION" }) });
        }

        public DataObject getDataObject() {
            // Returns a fresh, empty data object that getValues and the dependant mappings then
            // fill.
            return new WSRPProducerDescriptorDO();
        }

        public ResourceType getResourceType() {
            return ResourceType.WSRP_PRODUCER;
        }

        /**
         * Every write post-increments offset, so the order of the calls fixes the column bound.
         * With an offset of 4, isRegistrationRequired goes to 4, initCookiePolicy to 11,
         * registrationState to 12 and isWSPProducer to 13, matching the column list.
         */
        protected void putValues(DataObject obj, PreparedStatement stmt,
                int offset) throws SQLException {
            WSRPProducerDescriptorDO dataObject =
                (WSRPProducerDescriptorDO) obj;
            writeBoolean(stmt, offset++, dataObject.isRegistrationRequired);
            stmt.setString(offset++, dataObject.registrationHandle);
            stmt.setString(offset++, dataObject.wsdlURL);
            stmt.setString(offset++, dataObject.serviceDescriptionURL);
            stmt.setString(offset++, dataObject.markupURL);
            stmt.setString(offset++, dataObject.registrationURL);
            stmt.setString(offset++, dataObject.portletManagementURL);
            stmt.setInt(offset++, dataObject.initCookiePolicy);
            // A null state is bound as typed NULL: LONGVARBINARY for DBMS codes 1003 and 1007, and
            // BLOB for every other code. Each branch advances offset exactly once, so IS_LOCAL
            // keeps its position.
            if (dataObject.registrationState == null) {
                if (DataStore.getDBMS() == 1003
                        || DataStore.getDBMS() == 1007) {
                    stmt.setNull(offset++, Types.LONGVARBINARY);
                } else {
                    stmt.setNull(offset++, Types.BLOB);                   
                }
            } else {
                // For code 1002 only an empty BLOB is bound here, and writeSecondPhase later
                // copies the bytes into it.
                if (DataStore.getDBMS() != 1002) {
                    stmt.setBytes(offset++, dataObject.registrationState);                  
                } else {// ORACLE (puts the value in writeSecondPhase)
                    stmt.setBlob(offset++,oracle.sql.BLOB.empty_lob());
                }    
            }           
            writeBoolean(stmt, offset++, dataObject.isWSPProducer);
        }

        /**
         * Reads the columns in the same order putValues writes them, so the two methods must be
         * changed together.
         */
        protected void getValues(DataObject obj, ResultSet resultSet,
                int offset) throws SQLException {
            WSRPProducerDescriptorDO dataObject =
                (WSRPProducerDescriptorDO) obj;
            dataObject.isRegistrationRequired =
                readBoolean(resultSet, offset++);
            dataObject.registrationHandle = resultSet.getString(offset++);
            dataObject.wsdlURL = resultSet.getString(offset++);
            dataObject.serviceDescriptionURL = resultSet.getString(offset++);
            dataObject.markupURL = resultSet.getString(offset++);
            dataObject.registrationURL = resultSet.getString(offset++);
            dataObject.portletManagementURL = resultSet.getString(offset++);
            dataObject.initCookiePolicy = resultSet.getInt(offset++);
            // If the binary stream cannot be read, an SQLException is thrown and reading stops.
            try {
                // The stream is read fully into a new byte array before the IS_LOCAL column is
                // read.
                dataObject.registrationState =
                    IOUtils
                            .toByteArray(resultSet.getBinaryStream(offset++));
            } catch (IOException ioe) {
                throw (SQLException) new SQLException(ioe.toString()).initCause(ioe);
            }
            dataObject.isWSPProducer = readBoolean(resultSet, offset++);
        }

        /**
         * Writes the second phase of the data object. On Oracle the
         * registration state is written into the BLOB that was inserted
         * empty by <code>putValues</code>; otherwise the default
         * behaviour is used.
         * 
         * @param dataObject the data object to write
         * @param ctx the datastore context
         * @throws SQLException                      
         */
        protected void writeSecondPhase(DataObject dataObject, DataStoreContext ctx) throws SQLException {
        	
            // Every DBMS except code 1002 uses the base behaviour, because putValues has already
            // bound the bytes for them.
            if (DataStore.getDBMS() != 1002) {
            	super.writeSecondPhase(dataObject, ctx);
            } else {
            	if (dataObject == null)
            	    throw new IllegalArgumentException("The data object must not be 'null'.");
            	
            	WSRPProducerDescriptorDO wsrpDO = (WSRPProducerDescriptorDO)dataObject;
            	// A null state needs no second phase, since putValues bound SQL NULL for it.
            	if (wsrpDO.registrationState != null) {

                    // select the registration state blob field
                    StringBuffer buf = new StringBuffer(100);
                    // table and columns come from the mapping, and columns[0] is "OID", so the
                    // query selects exactly this object's row.
                    buf.append("SELECT REG_STATE FROM ").append(table);
                    buf.append(" WHERE (").append(columns[0]).append(" = ?)");

                    PreparedStatement prepStmt =
                            ctx.prepareStatement(buf.toString());

                    // Binds the object ID as the single parameter of the query.
                    writeObjectID(prepStmt, 1, wsrpDO.objectID);

                    ResultSet resultSet = ctx.executeQuery();
                    // When no row matches, nothing is written and no error is raised.
                    if (resultSet.next()) {
                                           	
                    	// putBytes starts at position 1 because BLOB positions are 1-based. It
                    	// writes the whole array into the empty LOB bound by putValues.
                    	BLOB oracleBlob = (BLOB) resultSet.getBlob("REG_STATE");
                    
						// write the registration state into the blob
                		oracleBlob.putBytes(1, wsrpDO.registrationState); 
            		}
            	}
            }
        }
    }

    /**
     * This class implements the mapping between the 
     * <code>WSRPProducerDescriptorDO</code> and the user attributes 
     * dependant mapping.
     */
    private static final class UserAttributeMapping
            extends
                DependantMapping {

        /**
         * Each row of WSRP_PROD_UATTR holds the owner's OID and one attribute name.
         */
        UserAttributeMapping() {
            super("WSRP_PROD_UATTR", new String[] { "WSRP_PROD_OID",
                    "USER_ATTRIBUTE" });
        }

        /**
         * Binds no parameters, because the map value carries nothing: setUserAttribute always
         * stores Boolean.TRUE.
         */
        protected void putValues(Object obj, PreparedStatement stmt,
                int offset) throws SQLException {
            // only the attribute name (the key) is stored
        }

        protected Object readValues(ResultSet resultSet, int offset)
                throws SQLException {
            // Every loaded name gets Boolean.TRUE, the same value setUserAttribute stores, so a
            // loaded map equals one built in memory.
            return Boolean.TRUE;
        }

        public DependantMap getDependantMap(DataObject obj) {
            // Returns the DO's live map, so loaded rows go into it and stored rows are read from
            // it.
            return ((WSRPProducerDescriptorDO) obj).userAttributes;
        }
    }
}
