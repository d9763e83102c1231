package com.ibm.wps.config.db.util;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Column;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.transfer.TableFilter;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import oracle.sql.BLOB;

/**
 * All state is held in static fields, so each getConstraints or sortTables call replaces the
 * results of the previous call, and concurrent callers share the same lists.
 */
public class DatabaseHelper {
  private static Logger log = LogContainer.getLogger(DatabaseHelper.class);
  private static int dfscount = 0;
  
  
  /**
   * Maps a target table name to "false" (not yet visited by dfs) or "true". Keys are exact target
   * names, so lookups are case sensitive.
   */
  private static Map deleted;

  // ******************** //
  // ******************** //
  // Begin Functions for creating constraints
  // ******************** //
  // ******************** //

  //lists of constraints to add and drop
  private static LinkedList sortedList;
  /**
   * Names of tables already in sortedList, used for the duplicate check in dfs.
   */
  private static LinkedList sortedCheckList;
  private static LinkedList dropConstraints;
  private static LinkedList addConstraints;

  /**
   * Returns the lists built by the last getConstraints call. They are null before the first call.
   * Every drop statement starts with "? ".
   */
  public static LinkedList getDropConstraints() {
    return dropConstraints;
  }
  
  public static LinkedList getAddConstraints() {
    return addConstraints;
  }

  /**
   * Rebuilds both constraint lists for the foreign keys of table. DB2 reads the catalog; the other
   * types use JDBC metadata.
   */
  public static void getConstraints(Database o, Schema s, Table table) throws DatabaseTransferException, SQLException {

    //clear the lists since no copies of the object will be made
    dropConstraints = new LinkedList();
    addConstraints = new LinkedList();

    if (o.getDbType() == DatabaseTransferConstants.DB2) {
      //call Db2 function to populate the lists
      getConstraintsDb2(o, s, table);
      return;
    }

    // get meta data, retrieve foreign keys for the table
    DatabaseMetaData meta = o.getConnection().getMetaData();

    // The standard getImportedKeys columns are used: 3 PKTABLE_NAME, 4 PKCOLUMN_NAME, 8
    // FKCOLUMN_NAME, 11 DELETE_RULE, 12 FK_NAME. A multi-column key returns one row per column
    // pair.
    ResultSet r = meta.getImportedKeys(null, s.getName(), table.getTargetName());
    int onDelete = -1;
    String deleteString = "";
    while (r.next()) {

      // create a string to add to the dropConstraints list containing the
      // appropriate statement to drop the current constraint
      // first check if we actually need to do an 'if exists' check
      // since if the constraint comes from another table the
      // drop constraint does not need be 'if exists'
      // this code adds the meta data drop constraint statements to the
      // dropConstraints list, changing the schema for Db2 as appropriate
      if (r.getString(3).equalsIgnoreCase(table.getTargetName())) {
        r.getString(12);
        // Only keys that reference the table itself produce statements. Keys to other tables only
        // set deleteString. iSeries also qualifies the constraint name with the schema.
        if (o.getDbType() == DatabaseTransferConstants.DB2_ISERIES) {
          dropConstraints.add("? ALTER TABLE " + s.getName() + "."
              + table.getTargetName() + " DROP CONSTRAINT "
              + s.getName() + "." + r.getString(12));
        }
        else {
          dropConstraints.add("? ALTER TABLE " + s.getName() + "."
              + table.getTargetName()
              + " DROP CONSTRAINT " + r.getString(12));

        }
      }
      // add deleteString possibilities
      onDelete = r.getShort(11);
      // Maps the JDBC delete rule to SQL text. Unknown rules get no clause.
      switch (onDelete) {
        case DatabaseMetaData.importedKeyNoAction:
          deleteString = "ON DELETE NO ACTION";
          break;
        case DatabaseMetaData.importedKeyCascade:
          deleteString = "ON DELETE CASCADE";
          break;
        case DatabaseMetaData.importedKeySetNull:
          deleteString = "ON DELETE SET NULL";
          break;
        case DatabaseMetaData.importedKeySetDefault:
          deleteString = "ON DELETE SET DEFAULT";
          break;
        //Oracle really doesn't have restrict default so we have to know
        //which database we are talking to
        case DatabaseMetaData.importedKeyRestrict:
          // Oracle gets no clause for RESTRICT, which leaves the database default in effect.
          if (o.getDbType() == DatabaseTransferConstants.ORACLE) {
            deleteString = "";
          }
          else {
            deleteString = "ON DELETE RESTRICT";
          }

          break;
        default:
          deleteString = "";
          break;
      }

      // Uses the same self-reference filter as the drop statement, so drop and add lists stay
      // paired.
      if (r.getString(3).equalsIgnoreCase(table.getTargetName())) {
        r.getString(12);
        if (o.getDbType() == DatabaseTransferConstants.DB2_ISERIES) {
          addConstraints.add("ALTER TABLE " + s.getName() + "."
              + table.getTargetName() + " ADD CONSTRAINT "
              + s.getName() + "." + r.getString(12) + " FOREIGN KEY ("
              + r.getString(8) + ") REFERENCES " + s.getName() + "."
              + table.getTargetName() + " (" + r.getString(4) + ") "
              + deleteString);
        }
        else {
          addConstraints.add("ALTER TABLE " + s.getName() + "."
              + table.getTargetName() + " ADD CONSTRAINT "
              + r.getString(12) + " FOREIGN KEY ("
              + r.getString(8) + ") REFERENCES " + s.getName() + "."
              + table.getTargetName() + " (" + r.getString(4) + ") "
              + deleteString);
        }
      }
    }
    r.close();

  }

  /**
   * Selects keys where the schema, the referenced table and the child table all equal the target,
   * so only self-referencing keys are returned. Appends to the lists that getConstraints has just
   * reset.
   */
  private static void getConstraintsDb2(Database o, Schema s, Table table) throws SQLException {
    o.getConnection().getMetaData();
    PreparedStatement ps;
    ResultSet r = null;

    String getConstraintsSQL = "";
    getConstraintsSQL = "SELECT"
              + " B.CONSTNAME, B.REFTABNAME, B.PK_COLNAMES, B.TABNAME, B.FK_COLNAMES,"
              + " CASE B.DELETERULE WHEN 'N' THEN 'SET NULL'  WHEN 'C' THEN 'CASCADE'  WHEN 'R' THEN 'RESTRICT' WHEN 'A' THEN 'NO ACTION'  END"
              + " FROM SYSCAT.REFERENCES B, SYSCAT.TABLES A"
              + " WHERE B.REFTABSCHEMA=A.TABSCHEMA AND B.REFTABNAME=A.TABNAME AND"
              + " B.TABSCHEMA=? AND B.REFTABNAME=? AND B.TABNAME=?";

    ps = o.getConnection().prepareStatement(getConstraintsSQL);
    ps.setString(1, s.getName());
    ps.setString(2, table.getTargetName());
    ps.setString(3, table.getTargetName());
    r = ps.executeQuery();
    String fkName = "";
    String pkColumn = "";
    String fkColumn = "";
    String onDelete = "";
    String deleteString = "";

    //create drop constraint statement
    // for iSeries we prepend the schema name, for Db2 we just put the table name
    while (r.next()) {

      // Trims surrounding blanks from catalog values before they are placed in SQL text.
      fkName = r.getString(1).trim();
      pkColumn = r.getString(3).trim();
      fkColumn = r.getString(5).trim();
      onDelete = r.getString(6);

      if (o.getDbType() == DatabaseTransferConstants.DB2_ISERIES) {
        dropConstraints.add("? ALTER TABLE " + s.getName() + "."
            + table.getTargetName()
            + " DROP CONSTRAINT " + s.getName() + "."
            + fkName);
      }
      else {
        dropConstraints.add("? ALTER TABLE " + s.getName() + "."
            + table.getTargetName() + " DROP CONSTRAINT " + fkName);
      }

      if (onDelete.equalsIgnoreCase("SET NULL")) {
        deleteString = "ON DELETE SET NULL";
      } else if (onDelete.equalsIgnoreCase("CASCADE")) {
        deleteString = "ON DELETE CASCADE";
      } else if (onDelete.equalsIgnoreCase("RESTRICT")) {
        deleteString = "ON DELETE RESTRICT";
      } else if (onDelete.equalsIgnoreCase("NO ACTION")) {
        deleteString = "ON DELETE NO ACTION";
      } else {
        deleteString = "ON DELETE SET DEFAULT";
      }

      if (o.getDbType() == DatabaseTransferConstants.DB2_ISERIES) {
        addConstraints.add("ALTER TABLE " + s.getName() + "." + table.getTargetName()
            + " ADD CONSTRAINT " + s.getName() + "." + fkName + " FOREIGN KEY ("
            + fkColumn + ") REFERENCES " + s.getName() + "."
            + table.getTargetName() + " (" + pkColumn + ") " + deleteString);
      }
      else {
        addConstraints.add("ALTER TABLE " + s.getName() + "." + table.getTargetName()
            + " ADD CONSTRAINT " + fkName + " FOREIGN KEY ("
            + fkColumn + ") REFERENCES "
            + s.getName() + "." + table.getTargetName() + " (" + pkColumn + ") " + deleteString);
      }
    }
    r.close();
    ps.close();
  }

  /**
   * The caller supplies the query, which must return in order: constraint name, schema, referenced
   * table, primary key column, foreign key column and delete rule text. Only rows whose referenced
   * table equals the target are used.
   */
  private static void getConstraintsDb2zOS(Database o, Schema s, Table table, String getConstraintsSQL) throws SQLException {
    o.getConnection().getMetaData();
    PreparedStatement ps;
    ResultSet r = null;

    ps = o.getConnection().prepareStatement(getConstraintsSQL);
    r = ps.executeQuery();
    String fkName = "";
    String fkSchema = "";
    String pkTable = "";
    String pkColumn = "";
    String fkColumn = "";
    String onDelete = "";
    String deleteString = "";
    String constraintString = "";

    //create drop constraint statement
    // for iSeries we prepend the schema name, for Db2 we just put the table name
    while (r.next()) {

      fkName = r.getString(1).trim();
      fkSchema = r.getString(2).trim();
      pkTable = r.getString(3).trim();
      pkColumn = r.getString(4).trim();
      fkColumn = r.getString(5).trim();
      onDelete = r.getString(6);

      if (pkTable.equalsIgnoreCase(table.getTargetName())) {
        if (o.getDbType() == DatabaseTransferConstants.DB2_ISERIES) {
          constraintString = "? ALTER TABLE " + s.getName() + "."
                          + table.getTargetName()
                          + " DROP CONSTRAINT " + s.getName() + "."
                          + fkName;
        }
        else {
          constraintString = "? ALTER TABLE " + s.getName() + "."
                          + table.getTargetName() + " DROP CONSTRAINT " + fkName;
        }

        //don't add duplicates
        if (indexOfIgnoreCase(dropConstraints, constraintString) < 0) {
          dropConstraints.add(constraintString);
        }
      }

      if (onDelete.equalsIgnoreCase("SET NULL")) {
        deleteString = "ON DELETE SET NULL";
      } else if (onDelete.equalsIgnoreCase("CASCADE")) {
        deleteString = "ON DELETE CASCADE";
      } else if (onDelete.equalsIgnoreCase("RESTRICT")) {
        deleteString = "ON DELETE RESTRICT";
      } else if (onDelete.equalsIgnoreCase("NO ACTION")) {
        deleteString = "ON DELETE NO ACTION";
      } else {
        deleteString = "ON DELETE SET DEFAULT";
      }


      if (pkTable.equalsIgnoreCase(table.getTargetName())) {
        if (o.getDbType() == DatabaseTransferConstants.DB2_ISERIES) {
          constraintString = "ALTER TABLE " + s.getName() + "." + table.getTargetName()
                            + " ADD CONSTRAINT " + s.getName() + "." + fkName + " FOREIGN KEY ("
                            + fkColumn + ") REFERENCES " + s.getName() + "."
                            + table.getTargetName() + " (" + pkColumn + ") " + deleteString;
        }
        else {
          constraintString = "ALTER TABLE " + s.getName() + "." + table.getTargetName()
                            + " ADD CONSTRAINT " + fkName + " FOREIGN KEY ("
                            + fkColumn + ") REFERENCES "
                            + s.getName() + "." + table.getTargetName() + " (" + pkColumn + ") " + deleteString;
        }
        
        //don't add duplicates
        if (indexOfIgnoreCase(addConstraints, constraintString) < 0) {
          addConstraints.add(constraintString);
        }
      }
    }
    r.close();
    ps.close();
  }

  // ******************** //
  // ******************** //
  // Begin Functions for table sorting
  // ******************** //
  // ******************** //
  public static List sortTables(Database o, Set tableList, Schema s, TableFilter tf) throws DatabaseTransferException, SQLException {
    // Orders tables so that each table appears after the tables it references (post-order
    // depth-first search). Each table first passes through tf.getTable, so names are filtered
    // target names.
    Iterator iter = tableList.iterator();
    Table t = null;
    deleted = new HashMap();
    sortedList = new LinkedList();
    sortedCheckList = new LinkedList();
    while (iter.hasNext()) {
      t = (Table) iter.next();

      t = tf.getTable(t);
      // Marks every table of the set unvisited first. Referenced tables outside the set get null
      // from deleted and are never visited.
      deleted.put(t.getTargetName(), "false");
    }

    iter = tableList.iterator();
    while (iter.hasNext()) {
      t = (Table) iter.next();

      t = tf.getTable(t);

      // Starts a traversal from each table that no earlier traversal has reached.
      if (((String) deleted.get(t.getTargetName())).equalsIgnoreCase("false")) {
        dfs(o, t, s);
      }
    }

    iter = sortedList.iterator();

    return sortedList;
  }

  //depth-first traversal over the foreign key tables of t; t is appended to the sorted list after them
  public static void dfs(Database o, Table t, Schema s) throws DatabaseTransferException, SQLException {
    LinkedList fkList = new LinkedList();
    deleted.put(t.getTargetName(), "true");

    // The foreign key lookup depends on the database type. Each lookup returns the referenced
    // tables as Table objects.
    if (o.getDbType() == DatabaseTransferConstants.DB2_ZOS) {
      fkList = o.getForeignKeysDb2On390(s, t);
    } else if (o.getDbType() == DatabaseTransferConstants.ORACLE) {
      fkList = o.getForeignKeysOracle(s,t);
    }
    else if (o.getDbType() == DatabaseTransferConstants.DB2) {
      fkList = o.getForeignKeysDb2(s,t);
    }
    else {
      fkList = o.getForeignKeys(s, t);
    }
    
    Table[] tempTables = (Table[]) fkList.toArray(new Table[0]);

    for (int j = 0; j < tempTables.length; j++) { // for each reference from
      // parent table
      Table fktable = tempTables[j];
      // Recurses only into unvisited tables of the set, and skips self references.
      if ((deleted.get(fktable.getTargetName()) != null)
          && ((String) deleted.get(fktable.getTargetName())).equalsIgnoreCase("false")
          && !(fktable.getTargetName().equalsIgnoreCase(t.getTargetName()))
          ) { // if it does
                                                                 // contain a
                                                                 // fk that is not
                                                                 // in sorted list
        dfs(o, fktable, s); // dfs the new graph starting and the table
                                // that is referenced by the original table
      }
    }
    // The table is appended only after the tables it references.
    deleted.put(t.getTargetName(), "true");
    //the duplicate check for sortedList is ineffective since we are no longer making copies
    //so we keep a list of table names as well.
    if(sortedCheckList.indexOf(t.getTargetName()) < 0) {
      sortedCheckList.addLast(t.getTargetName());
      sortedList.addLast(t);
    }
  }

  // ******************** //
  // ******************** //
  // Begin Column sort functions
  // ******************** //
  // ******************** //
  /**
   * 
   * @param oldColumns - List of Column objects with column names from the original database
   * @param newColumns - List of Column objects with column names from the new database
   * @return List of Column objects from newColumns sorted according to the order for oldColumns
   */
  public static List sortColumns(List oldColumns, List newColumns) {
    // Result order follows oldColumns. For each old column, every new column with the same name
    // (ignoring case) is appended. New columns with no match are dropped. Example: old [ID, NAME]
    // and new [name, id, extra] give [id, name].
    Iterator iter = oldColumns.iterator();
    Iterator iter2 = newColumns.iterator();
    Column oldColumn = new Column();
    Column newColumn = new Column();

    List newColumnList = new LinkedList();

    while (iter.hasNext()) {
      oldColumn = (Column) iter.next();

      while (iter2.hasNext()) {
        newColumn = (Column) iter2.next();
        if (newColumn.getName().equalsIgnoreCase(oldColumn.getName())) {
          newColumnList.add(newColumn);
        }
      }

      // Restarts the inner scan for the next old column, giving n*m comparisons.
      iter2 = newColumns.iterator();
    }

    return newColumnList;

  }

  /**
   * Convert Blob to byte array
   * 
   * @param blob
   * @param  length
   * @return byte array of the blob data
   */
  public static byte[] blobToByteArray(BLOB blob, long length) throws SQLException {

    // BLOB positions start at 1. The cast to int keeps only the low 32 bits, so lengths above
    // Integer.MAX_VALUE are not supported.
    log.fine(new StringBuffer("The length of this blob was: ")
                              .append(length).toString());
    
    //force the length back into an int here
    return blob.getBytes(1, (int)length);
  }

  /**
   * Convert byte array to Hex String
   * @param bytes
   * @return Hex String of the byte array
   */
  public static String byteArrayToHexString(byte[] bytes) {
    // A null array yields "0", not an empty string.
    if(bytes == null){
      log.fine("bytes are null for this Hex String");
      return "0";
    } else {//make a string buffer to store the hex string
      final StringBuffer sb = new StringBuffer((bytes.length) * 2);
      //decode the bytes for the hex string
      for (int i = 0; i < bytes.length; i++) {
        // Maps a signed byte to 0..255, producing two uppercase digits per byte. Example: -1 gives
        // 255, which is "FF"; 10 gives "0A".
        final int b = bytes[i] < 0 ? bytes[i] + 256 : (int) bytes[i];  
        sb.append(DatabaseTransferConstants.HEX_CHARS.charAt(b/16));
        sb.append(DatabaseTransferConstants.HEX_CHARS.charAt(b%16));
      }
      //return the value of the buffer as a string
      return sb.toString();
    }    
}
  /**
   * Tries the key in upper case (English locale), then in lower case (default locale), then as
   * given. Returns null if none matches.
   */
  public static Table getTableFromHashtable(Hashtable h, String s) {
    Table t = (Table)h.get(s.toUpperCase(Locale.ENGLISH));

    if(t != null) {
      // we found a match
      return t;
    } 

    t = (Table)h.get(s.toLowerCase());
    
    if(t != null) {
      // we found a match
      return t;
    } 
    
    t = (Table)h.get(s);
    
    if(t != null) {
      return t;
    }
      
    return t;
  }
  
  /**
   * Compares each element's toString while ignoring case. Returns the first matching index or -1.
   * Elements must not be null.
   */
  public static int indexOfIgnoreCase(List list, String object) {
    for(int j = 0; j < list.size(); j++) {
      if(list.get(j).toString().equalsIgnoreCase(object)) {
        return j;
      }
    }
    return -1;
  }
  
}
