package com.ibm.wcm.resource.wizards.model.eip;

import com.ibm.mm.beans.CMBConnection;
import com.ibm.mm.beans.CMBDataManagement;
import com.ibm.mm.beans.CMBQueryService;
import com.ibm.mm.beans.CMBSchemaManagement;
import com.ibm.mm.beans.CMBSearchResults;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl;
import com.ibm.wcm.resource.wizards.model.impl.ResourceTableImpl;

import java.beans.Beans;
import java.util.Vector;

public class EIPDomainDelegate extends EIPDomain {
	private static final String copyright =
				"Licensed Materials - Property of IBM" + "\n" +
				 "\n" +
				"5724-B88" + "\n" +
				 "\n" +
				"\u00a9 Copyright IBM Corp.  2001, 2002";

	/** Cached Vector of domain tables */
	private final Vector domainTables = new Vector();

	private CMBConnection connection;
	private CMBSchemaManagement schemaBean;
	private CMBQueryService queryBean;
	private CMBDataManagement dataBean;
	private CMBSearchResults resultBean;

	
/**
 * Perform work for the connect() and testConnect() implementation.
 * @return CMBSchemaManagement
 * @exception java.lang.Exception If a processing error occurs
 */	
private CMBSchemaManagement doConnectWork() throws java.lang.Exception { 
	
	WizardEnvironment.traceEntry(EIPDomainDelegate.class, "doConnectWork");
 
	// The password is deliberately left out of the trace.
	WizardEnvironment.trace("databaseName="+databaseName+"; userId="+userId, 
							(short) 1);

	// Each call replaces the connection and schemaBean fields; an earlier connection is
	// disconnected first.
	disconnect();
	connection = (CMBConnection)Beans.instantiate(getClass().getClassLoader(),
										CMBConnection.class.getName());
	connection.setServerName(databaseName);
	connection.setUserid(userId);
	connection.setPassword(password);
	connection.connect();
	
	schemaBean = (CMBSchemaManagement)Beans.instantiate(getClass().getClassLoader(),
										CMBSchemaManagement.class.getName());
	schemaBean.setConnection(connection);
	
	WizardEnvironment.traceExit(EIPDomainDelegate.class, "doConnectWork");

	return schemaBean;
}
/**
 * Tests the properties (such as server and user info) of this domain.  
 * @exception java.lang.Exception If unable to connect due to a bad 
 * configuration (or due to an application error) 
 */	
public void testConnect() throws java.lang.Exception { 
	
	WizardEnvironment.traceEntry(EIPDomainDelegate.class, "testConnect");
	
	doConnectWork();
	// Runs even though nothing is read, so a good configuration leaves no open connection; the
	// connection and schemaBean fields stay set afterwards.
	disconnect();
	
	WizardEnvironment.traceExit(EIPDomainDelegate.class, "testConnect");
}
/**
 * Creates the connection and retrieves information
 * about the entities in the schema.  
 * <p>
 * Note that error handling is omitted.  The caller is responsible 
 * for appropriate error handling.

 * @exception java.lang.Exception If a processing error occurs
 * @see disconnect()
 */	
public void connect() throws java.lang.Exception {
	
	WizardEnvironment.traceEntry(EIPDomainDelegate.class, "connect");
	
	doConnectWork();
	// Each call replaces the tables of an earlier connect(), so every entity is listed once.
	domainTables.clear();
	domainTables.addAll(createTablesFromSchemaBean(schemaBean));

	
	WizardEnvironment.traceExit(EIPDomainDelegate.class, "connect");
}
/**
 * Helper method which creates a List of IResourceTable objects,
 * one element per entity represented in the given
 * CMBSchemaManagement instance.
 * @param schemaBean com.ibm.mm.beans.CMBSchemaManagement
 * @return List of com.ibm.wcm.resource.wizards.model.IResourceTable
 * objects
 * @exception java.lang.Exception If a processing error occurs
 */
private static java.util.List createTablesFromSchemaBean(
	com.ibm.mm.beans.CMBSchemaManagement schemaBean) throws java.lang.Exception {

	WizardEnvironment.traceEntry(EIPDomainDelegate.class,
								 "createTablesFromSchemaBean");
	String[] entityNames = schemaBean.getEntityName();
	java.util.List list = new java.util.ArrayList();
	// A schema with no entities yields an empty list, and connect() then adds nothing.
	for (int i = 0; i < entityNames.length; i++) {
		WizardEnvironment.trace("next entity name=" + entityNames[i], 
								(short) 1);
		// The table is added before its columns; the list holds the same reference, so later
		// changes still show.
		ResourceTableImpl table = new ResourceTableImpl();
		list.add(table);
		table.setName(entityNames[i]);
		table.setInitialized(true);
		String[] entityAttrNames = schemaBean.getEntityAttrName(entityNames[i]);
		for (int j = 0; j < entityAttrNames.length; j++) {
			// The short type code widens to int for convertToSQLDatatype.
			short entityAttrType = schemaBean.getEntityAttrType(entityNames[i], entityAttrNames[j]);
			int sqlType = convertToSQLDatatype(entityAttrType);
			WizardEnvironment.trace("next attribute name=" 
									+ entityAttrNames[j] + "type=" 
									+ entityAttrType + "; sqlType=" +
									sqlType, 
									(short) 1);
			ResourceColumnImpl column = new ResourceColumnImpl(entityAttrNames[j], table);
			column.setSQLType(sqlType);
			column.setInitialized(true);
			table.addDomainColumn(column);
		}
	}
	WizardEnvironment.traceExit(EIPDomainDelegate.class, 
								"createTablesFromSchemaBean");

	return list;
}


/**
 * Disconnect this domain.
 * @see connect()
 */
public void disconnect() {
	try {
		// The null check lets disconnect() run before any connect; failures are passed to
		// handleThrowable and never rethrown, so callers need no catch.
		if(connection != null && connection.isConnected()) {
			connection.disconnect(); }
	}
	catch (Exception e) {
		WizardEnvironment.handleThrowable(e);
	}
}
/**
 * Adds a table instance to this domain.
 * @param table a table instance
 */	
public void addDomainTable(IResourceTable table) {
	domainTables.add(table);
}

/**
 * Returns an array of the domain tables.
 */	
public IResourceTable[] getDomainTables() {
	// Returns a new array each call, zero-length when the domain has no tables; changing it does
	// not change the domain.
	return (IResourceTable[])domainTables.toArray(new IResourceTable[domainTables.size()]);
}

/**
 * Returns data structure for the properties to be used to initialize
 * this domain.
 */	
public IDomainSettings createDomainSettings() {
	// Built from the current field values, including the password.
	return new EIPDomainSettings(databaseName, userId, password);
}
/**
 * Maps an entity attribute type code to a java.sql.Types value;
 * unknown codes map to JAVA_OBJECT.
 * @return int
 * @param entityAttrType the attribute type code
 */	
public static int convertToSQLDatatype(int entityAttrType) { 
	
	// Never returned, because the default branch assigns every unmatched code; for example 3 gives
	// SMALLINT, while 0, 11 or -1 give JAVA_OBJECT.
	int sqlType = java.sql.Types.NULL;
	
	switch (entityAttrType) {
		case 0: 
			sqlType = java.sql.Types.JAVA_OBJECT;
			break;
		case 1: 
			sqlType = java.sql.Types.VARCHAR;
			break;
		case 2: 
			sqlType = java.sql.Types.CHAR;
			break;
		case 3: 
			sqlType = java.sql.Types.SMALLINT; 
			break;
		case 4:
			sqlType = java.sql.Types.INTEGER;
			break;
		case 5:
			sqlType = java.sql.Types.FLOAT;
			break;
		case 6:
			sqlType = java.sql.Types.DECIMAL;
			break;
		case 7: 
			sqlType = java.sql.Types.DATE;
			break;
		case 8: 
			sqlType = java.sql.Types.TIME; 
			break;
		case 9:
			sqlType = java.sql.Types.TIMESTAMP;
			break;
		case 10: 
			sqlType = java.sql.Types.DOUBLE;
			break;
		default:
			sqlType = java.sql.Types.JAVA_OBJECT;
			break;
	}
	
	return sqlType;
}
}
