/*
 * Reads and writes WSRP producer descriptors: one WSRP_PROD row per producer, plus rows in four
 * dependant tables for user attributes, port types, registration parameters and locale titles and
 * descriptions. Both finders filter on IS_LOCAL within the current virtual portal: true returns
 * local producers, false returns the others. Registration state is binary and written per DBMS
 * code. For code 1002 the write takes two steps: putValues binds an empty BLOB, and
 * writeSecondPhase selects that row again and fills the BLOB with the bytes.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import oracle.sql.BLOB;

public class WSRPProducerDescriptorPersister extends ResourcePersister {
    
    /**
     * Set on the first getPersister call and reused by later calls.
     */
    private static WSRPProducerDescriptorPersister persister;
    
    private static final Logger logger = LogManager.getLogManager().getLogger(WSRPProducerDescriptorPersister.class);
    
    private static final String COLUMN_REG_STATE = "REG_STATE";
    private static final String COLUMN_IS_LOCAL = "IS_LOCAL";

    public static final WSRPProducerDescriptorPersister INSTANCE = new WSRPProducerDescriptorPersister();

    public static WSRPProducerDescriptorPersister getPersister() {
        if (persister == null) {
            persister = new WSRPProducerDescriptorPersister();
        }
        return persister;
    }

    private WSRPProducerDescriptorPersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }
    
    /**
     * Find all local producers of the current virtual portal.
     * 
     * @return a list of WSRPProducerDescriptor instances.
     * @throws DataBackendException
     */
    public List findWSPProducer() throws DataBackendException {
        // IS_LOCAL true selects the local producers of the virtual portal returned for the current
        // request context.
        return findInternal(Conditions.booleanValueVPCondition(COLUMN_IS_LOCAL, true, theMapping, (ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null)));
    }
    
	public List findWSCProducers() throws DataBackendException
	{
		// Same virtual-portal filter with IS_LOCAL false.
		return findInternal(Conditions.booleanValueVPCondition(COLUMN_IS_LOCAL, false, theMapping, (ObjectIDImpl)VirtualPortalIdentification.getVirtualPortalID(null)));
	}
	
    /**
     * Each WSRP_PROD_UATTR row is just an owner OID and an attribute name, so putValues binds
     * nothing of its own and readValues maps every row to TRUE.
     */
    private static final class UserAttributeMapping extends DependantMapping {
        
        UserAttributeMapping() {
            super("WSRP_PROD_UATTR", new String[] { "WSRP_PROD_OID", "USER_ATTRIBUTE" });
        }
        
        protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
        }

        protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
            return Boolean.TRUE;
        }

        public DependantMap getDependantMap(ResourceImpl obj) {
            return ((WSRPProducerDescriptorImpl)obj).getUserAttributeMap();
        }
    }
    
    /**
     * Rows in WSRP_PROD_PORT hold one port type's settings, in the order of the descriptor's
     * PORT_ indices.
     */
    private static final class PortTypeMapping extends DependantMapping {

        PortTypeMapping() {
            super("WSRP_PROD_PORT", new String[] { "WSRP_PROD_OID", "PORT_TYPE", "NS_URI", "SERVICE_NAME", "SEC_MODE", "WSS_PROFILE", "URL", "SECURE_URL" });
        }

        /**
         * Slot i goes to parameter offset + i, so the array order must follow the column order
         * after PORT_TYPE. Only the PORT_SEC_MODE slot is bound as an int, and the descriptor
         * always stores an Integer there.
         */
        protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
            Object[] values = (Object[]) obj;
            for (int i = 0; i < values.length; i++) {
                if (i == WSRPProducerDescriptorImpl.PORT_SEC_MODE) stmt.setInt(offset + i, ((Integer) values[i]).intValue());
                else stmt.setString(offset + i, (String) values[i]);
            }
        }

        protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
            // Rebuilds the six-slot array in PORT_ order; a SQL NULL security mode reads back as 0
            // through getInt.
            return new Object[] { resultSet.getString(offset), resultSet.getString(offset + 1), new Integer(resultSet.getInt(offset + 2)), resultSet.getString(offset + 3), resultSet.getString(offset + 4), resultSet.getString(offset + 5) };
        }

        public DependantMap getDependantMap(ResourceImpl obj) {
            return ((WSRPProducerDescriptorImpl)obj).getPortTypeMap();
        }
    }

    private static final class Mapping extends DataStoreMapping {
        
        Mapping() {
            super("WSRP_PROD", new String[] { "OID", "CREATED", "MODIFIED", "IS_AUTH_REQ", "REG_HANDLE", "WSDL_URL", "WSRP_VERSION", "INIT_COOK_POLICY", COLUMN_REG_STATE,
                    COLUMN_IS_LOCAL },
                    new DependantMapping[] { new UserAttributeMapping(), new PortTypeMapping(), new ParameterMapping("WSRP_PROD"), new LocaleDataMapping("WSRP_PROD_LOD", new String[] { "WSRP_PROD_OID", "LOCALE", "TITLE", "DESCRIPTION" }) } );
        }
        
        public ResourceImpl getResourceImpl() {
            return new WSRPProducerDescriptorImpl((WSRPProducerDescriptorPersister)persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.WSRP_PRODUCER;
        }

        /**
         * Binds from offset in the order of the columns after OID, CREATED and MODIFIED; getValues
         * must read the same order.
         */
        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException {
        	WSRPProducerDescriptorImpl dataObject = (WSRPProducerDescriptorImpl)obj;
        	
            writeBoolean(stmt, offset++, dataObject.isRegistrationRequired());
            stmt.setString(offset++, dataObject.getRegistrationHandle());
            stmt.setString(offset++, dataObject.getWsdlURL());
            stmt.setString(offset++, dataObject.getWSRPVersion());
            stmt.setInt(offset++, dataObject.getInitCookiePolicy());
            // A null state is bound as SQL NULL, with type LONGVARBINARY for DBMS codes 1003 and
            // 1007 and BLOB for all others.
            if (dataObject.getRegistrationState() == null)
            {
            	if (DataStore.getDBMS() == 1003 || (DataStore.getDBMS() == 1007))
            	{
            		stmt.setNull(offset++,Types.LONGVARBINARY);
            	} else
            	{
            		stmt.setNull(offset++,Types.BLOB);
            	}
            }       	            
            else if(DataStore.getDBMS()==1002)
            {
            	// the bytes are written into the empty BLOB in writeSecondPhase
            	stmt.setBlob(offset++, BLOB.empty_lob());
            }            	            
            else if(DataStore.getDBMS()==1004)
            {
            	// Code 1004 gets the bytes as a stream with an explicit length.
            	stmt.setBinaryStream(offset++,new ByteArrayInputStream(dataObject.getRegistrationState()),dataObject.getRegistrationState().length);
            }
            else
            {
            	stmt.setBytes(offset++, dataObject.getRegistrationState());
            }
            writeBoolean(stmt, offset++, dataObject.isWSPProducer());
        }

        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException {
        	WSRPProducerDescriptorImpl dataObject = (WSRPProducerDescriptorImpl) obj;

            dataObject.setRegistrationRequired(readBoolean(resultSet, offset++));
            dataObject.setRegistrationHandle(resultSet.getString(offset++));
            dataObject.setWsdlURL(resultSet.getString(offset++));
            dataObject.setWSRPVersion(resultSet.getString(offset++));
            dataObject.setInitCookiePolicy(resultSet.getInt(offset++));
            try
            {
				// IOException from draining the stream is wrapped so callers see only
				// SQLException.
				dataObject.setRegistrationState(IOUtils.toByteArray(resultSet.getBinaryStream(offset++)));
			} catch (IOException ioe)
			{
				throw new SQLException(ioe.toString(), ioe);
			}
            dataObject.setWSPProducer(readBoolean(resultSet, offset++));
        }
 
		/**
		 * For DBMS codes other than 1002 the default second phase runs. For 1002 it finds the row
		 * by its first column (OID) and copies the state into the empty BLOB that putValues bound.
		 * BLOB positions start at 1, and nothing is written when the state is null or no row
		 * matches.
		 */
		protected void writeSecondPhase(ResourceImpl dataObject, DataStoreContext ctx) throws SQLException
		{
			if(DataStore.getDBMS()!=1002)
			{
				super.writeSecondPhase(dataObject, ctx);
				return;
			}
			
			if (dataObject == null)
				throw new IllegalArgumentException("The data object must not be 'null'.");

			WSRPProducerDescriptor wsrpDO = (WSRPProducerDescriptor) dataObject;

			if (wsrpDO.getRegistrationState() != null)
			{
		
				StringBuffer buf = new StringBuffer(100);
		
				buf.append("SELECT ").append(COLUMN_REG_STATE).append(" FROM ").append(table);
				buf.append(" WHERE (").append(columns[0]).append(" = ?)");
				
				PreparedStatement prepStmt = ctx.prepareStatement(buf.toString());
				
				writeObjectID(prepStmt, 1, (ObjectIDImpl) wsrpDO.getObjectID());
					
				ResultSet resultSet = ctx.executeQuery();
				
				if(resultSet.next())
				{
					BLOB oracleBlob =(BLOB) resultSet.getBlob(COLUMN_REG_STATE);
					oracleBlob.putBytes(1L,wsrpDO.getRegistrationState());
				}
			}
		}		
    }
    
}
