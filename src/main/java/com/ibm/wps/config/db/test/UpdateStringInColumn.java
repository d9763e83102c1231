/*
 * Rewrites text in one column of one table, all in a single transaction. `main` fills the static
 * fields from nine positional arguments and selects the column with FOR UPDATE. For each non-null
 * value it changes every backslash to a forward slash, in the value and in the old and new strings
 * alike. Where the old string then occurs, it substitutes the new string and runs a parameterised
 * UPDATE that matches rows by the original, unconverted value. `split` and `join` together
 * implement the substring replacement used for both steps.
 */
package com.ibm.wps.config.db.test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * UpdateStringInColumn Utility that finds a string within a column and
 * replaces every occurance of it with a new string.
 *  
 */

public class UpdateStringInColumn {
    static final String SQL_DROP_TABLE1 = "DROP TABLE w1jcr.ICMSTJCRNODEDEFS";

    static final String SQL_DROP_TABLE2 = "DROP TABLE w1jcr.ICMSTJCRNODETYPES";

    static final String SQL_CREATE_TABLE1 = "CREATE TABLE w1jcr.ICMSTJCRNODEDEFS "
            + "( NODETYPECOMPTYPEID INTEGER NOT NULL,"
            + " NSID INTEGER,"
            + " CHILDNODENAME VARCHAR(180) ,"
            + " NODEFLAG SMALLINT NOT NULL,"
            + " DFLTNODETYPECTID INTEGER NOT NULL,"
            + " NODEDEFID INTEGER NOT NULL,"
            + " SUPERNODETYPECTID INTEGER NOT NULL,"
            + " FOREIGN KEY (NODETYPECOMPTYPEID ) REFERENCES w1jcr.ICMSTCOMPDEFS (COMPONENTTYPEID) ON DELETE RESTRICT,"
            + " FOREIGN KEY (DFLTNODETYPECTID ) REFERENCES w1jcr.ICMSTCOMPDEFS (COMPONENTTYPEID) ON DELETE RESTRICT,"
            + " FOREIGN KEY (NSID) REFERENCES w1jcr.ICMSTJCRNSURIS(NSID) ON DELETE RESTRICT,"
            + " FOREIGN KEY (NODETYPECOMPTYPEID ) REFERENCES w1jcr.ICMSTJCRNODETYPES (NODETYPECOMPTYPEID) ON DELETE   CASCADE,"
            + " PRIMARY KEY (NODEDEFID) ) IN W1JCRDB.NODDJRTS";

    static final String SQL_CREATE_INDEX0 = "CREATE UNIQUE INDEX w1jcr.ICMSTJCRNODEDEFSPI "
            + "      ON  w1jcr.ICMSTJCRNODEDEFS "
            + "      (         NODEDEFID ASC       )     USING STOGROUP JCRICMSG     PRIQTY 100     SECQTY 200     BUFFERPOOL BP0";

    static final String SQL_CREATE_TABLE2 = "CREATE TABLE w1jcr.ICMSTJCRNODETYPES ( NSID INTEGER NOT NULL,"
            + " NODETYPENAME VARCHAR(240)  NOT NULL,"
            + " NODETYPECOMPTYPEID INTEGER UNIQUE NOT NULL,"
            + " TEXTSEARCHABLE SMALLINT WITH DEFAULT 1,"
            + " NODETYPEFLAG INTEGER WITH DEFAULT NULL,"
            + " DATABASENAME VARCHAR(128) ,"
            + " FOREIGN KEY (NODETYPECOMPTYPEID ) REFERENCES w1jcr.ICMSTCOMPDEFS (COMPONENTTYPEID) ON DELETE RESTRICT,"
            + " FOREIGN KEY (NSID) REFERENCES w1jcr.ICMSTJCRNSURIS(NSID) ON DELETE RESTRICT,"
            + " PRIMARY KEY (NSID, NODETYPENAME) ) IN W1JCRDB.NODTJRTS";

    static final String SQL_CREATE_INDEX1 = "CREATE UNIQUE INDEX w1jcr.ICMSTJCRNODETYPP1 "
            + "      ON  w1jcr.ICMSTJCRNODETYPES "
            + "      (         NSID ASC, NODETYPENAME ASC       )     USING STOGROUP JCRICMSG     PRIQTY 100     SECQTY 200     BUFFERPOOL BP0";

    static final String SQL_CREATE_INDEX2 = "CREATE UNIQUE INDEX w1jcr.ICMSTJCRNODETYPP2 "
            + "      ON  w1jcr.ICMSTJCRNODETYPES "
            + "      (         NODETYPECOMPTYPEID ASC       )     USING STOGROUP JCRICMSG     PRIQTY 100     SECQTY 200     BUFFERPOOL BP0";

    /**
     * These static fields are overwritten by `main` from `args[0]` to `args[8]` before any use.
     */
    static String dbUrl = "";

    static String dbUser = "";

    static String dbPassword = "";

    static String dbDriver = "";

    static String column = "";

    static String schema = "";

    static String table = "";

    static String oldString = "";

    static String newString = "";

    private static void doUpdate(Connection conn, String command,
            String newValue, String oldValue) throws Exception {
        System.out.println(command);
        // The command must hold two placeholders: the first gets the new value and the second the
        // old one, matching "SET col = ? WHERE col = ?".
        PreparedStatement stmt = conn.prepareStatement(command);
        stmt.setString(1, newValue);
        stmt.setString(2, oldValue);
        stmt.executeUpdate();
        stmt.close();
    }

    public static String replaceAllInstancesOf(String bigString,
            String toReplace, String with) {
        // Replaces every occurrence by splitting on it and rejoining; for example "a\b\c" with "\"
        // and "/" gives ["a","b","c"], which joins to "a/b/c".
        return join(split(bigString, toReplace), with);
    }

    public static List split(String string, String delimiter) {
        List result = new ArrayList();
        int index = string.indexOf(delimiter);
        String tempString = string;
        // Matches never overlap, because each search restarts just past the previous delimiter;
        // "aaa" split on "aa" gives ["","a"].
        while (index != -1) {
            result.add(tempString.substring(0, index));
            tempString = tempString.substring(index + (delimiter.length()));
            index = tempString.indexOf(delimiter);
        }
        // The remainder is always added, so a string without the delimiter gives one element and a
        // trailing delimiter gives a final empty string.
        result.add(tempString);
        return result;
    }

    public static String join(List list, String delimiter) {
        StringBuffer result = new StringBuffer();
        int count = 0;
        Iterator i = list.iterator();
        while (i.hasNext()) {
            Object element = i.next();
            // The delimiter goes only between elements, so an empty list gives "" and a single
            // element gives that element unchanged.
            if (count > 0) {
                result.append(delimiter);
            }
            result.append(element.toString());
            count++;
        }
        return result.toString();
    }

    public static void main(String[] args) throws Exception {

        // The arguments are positional: URL, user, password, driver, column, schema, table, old
        // string, new string.
        dbUrl = args[0];
        dbUser = args[1];
        dbPassword = args[2];
        dbDriver = args[3];
        column = args[4];
        schema = args[5];
        table = args[6];
        oldString = args[7];
        newString = args[8];

        Connection conn = null;

        try {
            // Instantiate the driver
            Class.forName(dbDriver).newInstance();

            // Get a connection
            conn = DriverManager.getConnection(dbUrl, dbUser, dbPassword);
            // Set auto commit false
            conn.setAutoCommit(false);

            conn.getMetaData();

            // The column, schema and table names are joined straight into the SQL text, because
            // identifiers cannot be bound as parameters.
            String cmd = new StringBuffer("SELECT ").append(column).append(
                    " FROM ").append(schema).append(".").append(table).append(
                    " FOR UPDATE").toString();

            PreparedStatement stmt = conn.prepareStatement(cmd);

            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                String colVal = rs.getString(1);
                // Null values are skipped, since the replacement helpers call methods on the
                // string.
                if (colVal == null) {
                    continue;
                }
                // The raw value is kept because the WHERE clause must match what is actually
                // stored, before the slash conversion.
                String origColVal = colVal;
                System.out.println(new StringBuffer("Column value is ").append(
                        colVal).toString());
                colVal = replaceAllInstancesOf(colVal, "\\", "/");
                // Converting the search and replacement strings the same way lets "C:\x" match a
                // stored "C:\x\y" once both use "/"; repeating this on later rows changes nothing.
                oldString = replaceAllInstancesOf(oldString, "\\", "/");
                newString = replaceAllInstancesOf(newString, "\\", "/");
                // Rows whose value does not contain the converted old string get no UPDATE, even
                // when their slashes would change.
                if (colVal.indexOf(oldString) >= 0) {
                    String newColValue = replaceAllInstancesOf(colVal,
                            oldString, newString);
                    System.out
                            .println(new StringBuffer("New Column Value is ")
                                    .append(newColValue).toString());
                    // Only a readable form of the statement is printed here; the one executed
                    // below binds its values instead of quoting them.
                    System.out
                            .println(new StringBuffer("UPDATE ").append(schema)
                                    .append(".").append(table).append(" SET ")
                                    .append(column).append(" = '").append(
                                            newColValue).append("' WHERE ")
                                    .append(column).append("='").append(
                                            origColVal).append("'").toString());
                    // values are bound as parameters
                    doUpdate(conn, new StringBuffer("UPDATE ").append(schema)
                            .append(".").append(table).append(" SET ").append(
                                    column).append(" = ? WHERE ")
                            .append(column).append(" = ?").toString(),
                            newColValue, origColVal);
                }
            }

            // Commit the transaction
            conn.commit();
            // The result set is closed only after the commit, and on the success path only.
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The cause is printed and then rethrown wrapped, while `finally` still closes the
            // connection.
            throw new Exception(e);
        } finally {
            if (conn != null) {
                // The connection is closed even on failure; with auto-commit off, changes not yet
                // committed are not kept by this code.
                conn.close();
            }
        }
    }

}
