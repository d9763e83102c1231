/*
 * Maps SERVER_INFO rows to ServerInfoImpl objects and back, through one shared persister that can
 * also list the rows of one server type. The nested mapping names the table's columns and its
 * locale and parameter dependants. It creates empty ServerInfoImpl objects bound to the persister,
 * and it copies the nine server fields between an object and a JDBC statement or result in one
 * fixed column order.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persists server infos in SERVER_INFO, with their localized texts (_LOD) and parameters (_DD).
 */
public class ServerInfoPersister extends ResourcePersister {

	private static final String TABLE = "SERVER_INFO";
	private static final String SERVER_TYPE = "SERVER_TYPE";

	private static ServerInfoPersister persister;

	/**
	 * Created on the first call and reused by every later one.
	 */
	public static ServerInfoPersister getPersister() {
		if (persister == null)
			persister = new ServerInfoPersister();
		return persister;
	}

	private ServerInfoPersister() {
		super(new Mapping());
		// The mapping has to be built before this object exists, because this cannot be passed to
		// super(); setPersister then supplies the link that getResourceImpl casts back to a
		// ServerInfoPersister.
		theMapping.setPersister(this);
	}

	public List findByServerType(int serverType) throws DataBackendException {
		// Returns the rows whose SERVER_TYPE column equals the given number.
		return findInternal(Conditions.intValueCondition(SERVER_TYPE, serverType));
	}

	private static final class Mapping extends DataStoreMapping {

		Mapping() {
			super(TABLE, new String[] { "OID", "CREATED", "MODIFIED", SERVER_TYPE, "PROTOCOL", "HOST", "PORT", "PATH",
					"IS_SECURE", "AUTHENTICATION", "VAULT_RESOURCE", "REF_VP_CONTEXT" }, new DependantMapping[] {
					new LocaleDataMapping(TABLE + "_LOD", new String[] { TABLE + "_OID", "LOCALE", "TITLE", "DESCRIPTION" }),
					new ParameterMapping(TABLE) });
		}

		public ResourceImpl getResourceImpl() {
			return new ServerInfoImpl((ServerInfoPersister) persister);
		}

		public ResourceType getResourceType() {
			return ResourceType.SERVER_INFO;
		}

		/**
		 * Writes nine values from offset on, in the order of the columns SERVER_TYPE to
		 * REF_VP_CONTEXT. getValues reads them in the same order, so a new column needs a matching
		 * step in both methods.
		 */
		protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException {
			ServerInfoImpl info = (ServerInfoImpl) obj;
			stmt.setInt(offset++, info.getServerType());
			stmt.setString(offset++, info.getProtocol());
			stmt.setString(offset++, info.getHost());
			stmt.setInt(offset++, info.getPort());
			stmt.setString(offset++, info.getPath());
			writeBoolean(stmt, offset++, info.usesSecureCommunication());
			stmt.setString(offset++, info.getAuthentificationMethod());
			stmt.setString(offset++, info.getVaultResource());
			stmt.setString(offset++, info.getReferencedVPContext());
		}

		protected void getValues(ResourceImpl obj, ResultSet result, int offset) throws SQLException {
			ServerInfoImpl info = (ServerInfoImpl) obj;
			info.setServerType(result.getInt(offset++));
			info.setProtocol(result.getString(offset++));
			info.setHost(result.getString(offset++));
			info.setPort(result.getInt(offset++));
			info.setPath(result.getString(offset++));
			info.setSecureCommunication(readBoolean(result, offset++));
			info.setAuthentificationMethod(result.getString(offset++));
			info.setVaultResource(result.getString(offset++));
			info.setReferencedVPContext(result.getString(offset++));
		}
	}
}
