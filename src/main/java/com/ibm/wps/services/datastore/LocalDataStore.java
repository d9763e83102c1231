package com.ibm.wps.services.datastore;

import com.ibm.ws.extensionhelper.LocalTransactions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.derby.jdbc.EmbeddedDataSource;

/**
 * Start of the data store outside the application server: opens an embedded Derby database
 * (creating it with the shipped schema when it is new) and binds it, with the transaction service
 * over it, under the names that {@link DataStoreServiceImpl} looks up. Call before the services
 * start.
 */
public final class LocalDataStore
{
    /** The tables the datastore code reads, with the ID generators' rows. */
    public static final String SCHEMA = "schema-derby.sql";

    private LocalDataStore() {}

    /**
     * @param databaseName   Derby database name (a directory, or "memory:name")
     * @param dataSourceName the data store service's <code>datasource.name</code>
     * @return whether the database was new (its schema created now)
     */
    public static boolean bind(String databaseName, String dataSourceName) throws SQLException, IOException, NamingException
    {
        EmbeddedDataSource database = new EmbeddedDataSource();
        database.setDatabaseName(databaseName);
        database.setCreateDatabase("create");
        Connection con = database.getConnection();
        boolean isNew;
        try {
            ResultSet tables = con.getMetaData().getTables(null, null, "ID_TABLE", null);
            isNew = !tables.next();
            tables.close();
            if (isNew) {
                createSchema(con);
            }
        } finally {
            con.close();
        }

        LocalTransactions transactions = new LocalTransactions(database);
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.ws.naming.LocalInitialContextFactory");
        Context names = new InitialContext(env);
        names.rebind(dataSourceName, transactions.getDataSource());
        names.rebind("java:comp/UserTransaction", transactions);
        names.rebind("java:comp/websphere/ExtendedJTATransaction", transactions);
        names.rebind("services:websphere/ExtensionHelper", transactions);
        names.close();
        return isNew;
    }

    /** Runs the statements of the schema file, each ended by a semicolon; lines starting with "--" are comments. */
    private static void createSchema(Connection con) throws SQLException, IOException
    {
        StringBuilder script = new StringBuilder();
        BufferedReader in = new BufferedReader(new InputStreamReader(LocalDataStore.class.getResourceAsStream(SCHEMA), "UTF-8"));
        try {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.trim().startsWith("--")) {
                    script.append(line).append('\n');
                }
            }
        } finally {
            in.close();
        }
        Statement stmt = con.createStatement();
        try {
            for (String sql : script.toString().split(";")) {
                if (sql.trim().length() > 0) {
                    stmt.executeUpdate(sql);
                }
            }
        } finally {
            stmt.close();
        }
    }
}
