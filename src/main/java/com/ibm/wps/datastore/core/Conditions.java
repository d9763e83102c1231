package com.ibm.wps.datastore.core;

import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** 
 * <p>Here almost any kind of Condition is implemented that we got so far.
 * Some of these may not be used in the DataStoreAdapters at the moment as they            
 * all got their own specific implementation for the most of it Queries. 
 * However, they could be used together with the ResultSetMapping.</p>
 *
 * <p>Usually someone would call {@link DataStoreMapping#prepareOIDCollectionQuery} with one of those Conditions
 * to get the list of OIDs for the Query and {@link DataStoreMapping#prepareQuery} to get the list of DataObjects. 
 * This does not build a new Query/Statement for every Condition installed... See JavaDoc of Condition or
 * the sources for more information!
 * 
 */
public abstract class Conditions {

  // Methods ********************************************************************************************************

  /**
   * Returns a (1 = 1) condition with no WHERE clause.
   * 
   * @return A (1 = 1) condition with no WHERE clause.
   */
  public static Condition alwaysTrueCondition() {
    // One shared instance. It binds nothing and holds no state, so it can be reused everywhere.
    return _alwaysTrueCondition;
  }
  private static final Condition _alwaysTrueCondition = new Condition() {

    public String getConditionClause() {
      return "(1 = 1)";
    }


    // With an empty where clause, "SELECT ... FROM table" followed by this text selects every row.
    // "(1 = 1)" is used when the condition is combined with others.
    public String getWhereClause() {
      // unintuitive, but works :)
      return "";
    }


    // No parameters, so nothing is bound at the offset.
    public void fillCondition(PreparedStatement stmt, int offset) {
    }
  };

  /**
   * Creates a simple null check like for example: (&lt;columnName&gt; IS NULL)
   * 
   * @param column
   * @param isNull if true -> IS NULL otherwise IS NOT NULL
   * @return Condition
   */
  public static Condition nullValueCondition(final String column, final boolean isNull) {
    return new Condition() {
      // No parameter, so fillCondition binds nothing and following conditions keep the same
      // offset.
      private final String conditionClause = ("(" + column + (isNull?" IS NULL":" IS NOT NULL") + ")");  
    
      public String getConditionClause() {
        return conditionClause;
      }
  
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        // Nothing to do...
      }
    
    };
  }

  /**
   * Creates a simple string check like for example: (&lt;columnName&gt; = ?)
   * 
   * @param column
   * @param value
   * @return Condition
   */
  public static Condition stringValueCondition(final String column, final String value) {
    return new Condition() {
      private final String conditionClause = ("(" + column + " = ?)");  
    
      public String getConditionClause() {
        return conditionClause;
      }
  
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        stmt.setString(offset, value);
      }
    
    };
  }

  /**
   * Creates a simple int value check like for example: (&lt;columnName&gt; = ?)
   * 
   * @param column
   * @param value
   * @return A Condition.
   */
  public static Condition intValueCondition(final String column, final int value) {
    return new Condition() {
      private final String conditionClause = ( "( " + column + " = ? )");
      
      public String getConditionClause() {
        return conditionClause;
      }
      
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        stmt.setInt(offset, value);
      }
      
    };
  }

  /**
   * Creates a simple byte array value check like for example: (&lt;columnName&gt; = ?)
   * 
   * @param column
   * @param value
   * @return A Condition.
   */
  public static Condition byteArrayValueCondition(final String column, final byte[] value) {
    return new Condition() {
      private final String conditionClause = ( "( " + column + " = ? )");
      
      public String getConditionClause() {
        return conditionClause;
      }
      
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        stmt.setBytes(offset, value);
      }
      
    };
  }
  
  /**
   * Creates a boolean value check like for example: (&lt;columnName&gt; = ?)
   * 
   * @param column
   * @param value
   * @return A Condition.
   */
  public static Condition booleanValueCondition(final String column, final boolean value) {
    return new Condition() {
      private final String conditionClause = ( "( " + column + " = ? )");
      
      public String getConditionClause() {
        return conditionClause;
      }
      
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
          Mapping.writeBoolean(stmt, offset, value);
      }
    };
  }
  
  /**
   * Creates an OID condition like for example: (&lt;columnName&gt; = ?)
   * 
   * @param mapping
   * @param oID
   * @return A Condition.
   */
  public static Condition singleOIDCondition(final DataStoreMapping mapping, final ObjectID oID) {
    return new Condition() {
      private final String conditionClause = ("(" + mapping.getOIDColumn() + " = ?)");
      
      public String getConditionClause() {
        return conditionClause;
      }
      
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        Mapping.writeObjectID(stmt, offset, oID);
      }
    };
  }

  /**
   * Creates a condition where an array of OIDs is checked like for example: 
   * (&lt;columnName&gt; IN (?, ?, ?))
   * 
   * @param mapping
   * @param oIDs An array of OIDs requesting.
   * @return Returns a MultipleOIDsCondition instance. 
   */
  public static Condition multipleOIDsCondition(DataStoreMapping mapping, ObjectID[] oIDs) {
    // 262 is passed as the most parameters per statement. More OIDs than that are spread over
    // several clauses reached through nextClause.
    return new MultipleOIDsCondition(mapping.getOIDColumn(), oIDs, 262);
  }
  
  /**
   * Creates a condition where an array of OIDs combined with their resource types is checked like for example: 
   * ((RES_TYPE=? AND RES_OID=?) OR (RES_TYPE=? AND RES_OID=?) OR ...)
   * 
   * @param oidColumn
   * @param resTypeColumn
   * @param oIDs An array of OIDs requesting.
   * @return Returns a MultipleOIDsResTypesCondition instance. 
   */
  public static Condition multipleOIDsResTypesCondition(String oidColumn, String resTypeColumn, ObjectID[] oIDs) {
    // A limit of 262 parameters means at most 131 OIDs per clause, since each OID needs a resource
    // type parameter and an OID parameter.
    return new MultipleOIDsResTypesCondition(oidColumn, resTypeColumn, oIDs, 262);
  }
  
  /**
   * Create a conditional clause like for example: ((&lt;OID&gt; = ?) AND (&lt;MODIFIED&gt; = ?))  
   * 
   * @param mapping
   * @param oID
   * @param modified
   * @return A new Condition instance.
   */
  public static Condition singleOIDNotModifiedCondition(final DataStoreMapping mapping, 
                                                        final ObjectID oID, 
                                                        final long modified) {
    return new Condition() {
      private final String conditionClause = ("( (" + mapping.getOIDColumn() + " = ?) AND (" + 
                                                      mapping.getModifiedColumn() + " = ?) )");
      
      public String getConditionClause() {
        return conditionClause;
      }
      
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        // Takes two parameters: the OID at offset and the modified value at offset + 1.
        Mapping.writeObjectID(stmt, offset++, oID);
        
        stmt.setLong(offset++, modified);
      }
    };
  }

  /**
   * Creates a condition like for example: (&lt;column&gt; = ?)
   * 
   * @param column
   * @param oID
   * @return A Condition.
   */
  public static Condition foreignOIDCondition(final String column, final ObjectID oID) {
    return new Condition() {
      private final String conditionClause = ( "( " + column + " = ? )");
      
      public String getConditionClause() {
        return conditionClause;
      }
      
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        Mapping.writeObjectID(stmt, offset, oID);
      }
      
    };
  }

  /**
   * Creates a condition where an array of OIDs is checked like for example: 
   * (&lt;columnName&gt; IN (?, ?, ?))
   * 
   * @param column
   * @param oIDs
   * @return Condition instance.
   */
  public static Condition foreignOIDsCondition(String column, ObjectID[] oIDs) {
    return new MultipleOIDsCondition(column, oIDs, 262);
  }

  /**
   * Creates a condition where two columns are checked against two OIDs like for example: 
   * (&lt;column1&gt; = ?)AND (&lt;column2&gt; = ?)
   * 
   * @param column1
   * @param oID1
   * @param column2
   * @param oID2
   * @return Condition instance.
   */
  public static Condition twoForeignOIDCondition(final String column1, final ObjectID oID1,
                                                 final String column2, final ObjectID oID2) {
    return new Condition() {
      private String conditionClause = null;
      
      public String getConditionClause() {
        // Built on first use and cached for later calls.
        if (conditionClause == null) {
          StringBuffer buf = new StringBuffer();
          
          buf.append("(").append(column1).append(" = ?)");
          buf.append("AND (").append(column2).append(" = ?)");
          
          conditionClause = buf.toString();
        }
        return conditionClause;
      }
      
      /**
       * Fills the PreparedStatement starting at the given offset.
       * 
       * @param stmt
       * @param offset
       * @throws SQLException
       */
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        // Two parameters in clause order: oID1 at offset, oID2 at offset + 1.
        Mapping.writeObjectID(stmt, offset, oID1);
        Mapping.writeObjectID(stmt, offset + 1, oID2);
      }
      
    };
  }

  /** 
   * Creates a Condition like for example: (IS_ACTIVE = 'Y')
   * 
   * @return A Condition.
   */
  public static Condition isActiveCondition() {
    return new Condition() {
      // The value is part of the SQL text, so no parameter is bound.
      private final String conditionClause = ( "(IS_ACTIVE = 'Y')" );
      
      public String getConditionClause() {
        return conditionClause;
      }
      
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        // Nothing to do...
      }
    };
  }
  
  /** 
   * Creates a Condition like for example: (MODIFIED >= ?)
   * Also a: "ORDER BY MODIFIED DESC" ordering clause is appended!
   * 
   * @param since
   * @return A Condition.
   */
  public static Condition orderedModifiedSinceCondition(final long since) {
    return new Condition() {
      public String getConditionClause() {
        return "(MODIFIED >= ?)";
      }
      
      // The ORDER BY means this where clause can only end a statement. The condition clause
      // carries no ordering.
      public String getWhereClause() {
        return "WHERE (MODIFIED >= ?) ORDER BY MODIFIED DESC";
      }
      
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        stmt.setLong(offset, since);
      }
    };
  }
  
  /**
   * Creates a Condition that checks if the column contains the pattern, 
   * and then orders returned data by this column. 
   * 
   * The returned condition yields for example:
   * <pre>
   *   (UPPER(TITLE_TXT) LIKE UPPER(?) ESCAPE '\')
   * </pre>
   * Depending on the DBMS the parameter is cast first.
   * 
   * see: {@link DataStoreMapping#prepareOIDCollectionQuery}.
   *   
   * @param column the column to examine.
   * @param pattern the pattern for the LIKE check.
   * @return The newly constructed condition instance.
   */
  public static Condition orderedColumnContainsCondition(final String column,
                                                         final String pattern) {
    // An empty column or pattern is rejected. An empty pattern would be bound as %% and so match
    // every non-null value.
    if (column == null || column.length() == 0) {
      throw new IllegalArgumentException("Column must not be null or empty String!");
    }
    if (pattern == null || pattern.length() == 0) {
      throw new IllegalArgumentException("Pattern must not be null or empty String!");
    }
    return new OrderedColumnContainsCondition(column, pattern);
  }

  /**
   * Creates an (ordered) Condition like for example: (LOCALE = ?) AND (UPPER(TITLE_TXT) LIKE UPPER(?) ESCAPE '\')
   * 
   * @param column1 The column to examine.
   * @param locale1 The locale to examine.
   * @param column2 The column regarding the locale.
   * @param pattern2 The pattern that the column should contain.
   * @return A new Condition instance.
   */
  public static Condition orderedLocaleAndColumnContainsCondition(final String column1,
                                                                  final Locale locale1,
                                                                  final String  column2,
                                                                  final String pattern2) {
    if (column1 == null || column1.length() == 0) {
      throw new IllegalArgumentException("Column1 must not be null or empty String!");
    }
    if (column2 == null || column2.length() == 0) {
      throw new IllegalArgumentException("Column2 must not be null or empty String!");
    }
    if (locale1 == null) {
      throw new IllegalArgumentException("Locale must not be null or empty String!");
    }
    if (pattern2 == null || pattern2.length() == 0) {
      throw new IllegalArgumentException("Pattern must not be null or empty String!");
    }

    return new OrderedLocaleAndColumnContainsCondition(column1,
                                                       locale1,
                                                       column2,
                                                       pattern2);
  }

  /**
   * Creates an (ordered) Condition like for example: (RESOURCE_TYPE = ?) AND (UPPER(TITLE_TXT) LIKE UPPER(?) ESCAPE '\')
   * 
   * @param column1 The column to examine.
   * @param rt1 The resource type to examine.
   * @param column2 The column regarding the resource type.
   * @param pattern2 The pattern that the column should contain.
   * @return A new Condition instance.
   */
  public static Condition orderedResourceTypeAndColumnContainsCondition(String column1, ResourceType rt1,  
                                                                        String column2, String pattern2) {
    if (column1 == null || column1.length() == 0) {
      throw new IllegalArgumentException("Column1 must not be null or empty String!");
    }
    if (column2 == null || column2.length() == 0) {
      throw new IllegalArgumentException("Column2 must not be null or empty String!");
    }
    if (rt1 == null) {
      throw new IllegalArgumentException("ResourceType must not be null or empty String!");
    }
    if (pattern2 == null || pattern2.length() == 0) {
      throw new IllegalArgumentException("Pattern must not be null or empty String!");
    }

    return new OrderedResourceTypeAndColumnContainsCondition(column1,
                                                             rt1,
                                                             column2,
                                                             pattern2);
  }

  /**
   * Creates a Condition that is able to search for Identities inside the given DataStoreMapping.
   * 
   * The returned condition yields for example:
   * <pre>
   *    COLUMN_A=? AND COLUMN_B=?
   * </pre>
   * 
   * see: {@link DataStoreMapping#prepareOIDCollectionQuery}.
   *   
   * @param mapping the DataStoreMapping where the columns to search in are located.
   * @param dataObject the object where the search columns get their values from.
   * @return The newly constructed condition instance.
   */
  public static Condition identityCondition(final DataStoreMapping mapping, 
                                            final DataObject dataObject) {
    return new Condition() {
    
      public String getConditionClause() {
        StringBuffer res = new StringBuffer(100);

        createConditionClause(res);

        return res.toString();
      }

      public String getWhereClause() {
        StringBuffer res = new StringBuffer(100);

        res.append("WHERE ");
        createConditionClause(res);

        return res.toString();
      }

      public void createConditionClause(StringBuffer res) {
        // One "col=?" per mapping column, joined with AND and without parentheses. putValues must
        // bind the values in the same column order, starting at offset.
        for (int i = 0; i < mapping.columns.length; i++) {
          res.append(mapping.columns[i]);
          res.append("=?");

          if (i < mapping.columns.length - 1) {
            res.append(" AND ");
          }
        }
      }

      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        mapping.putValues(dataObject, stmt, offset);
      }
    
    };
  }

  // ################################################ recursive parent condition and implementation ---------------

  /**
   * Creates an RecursiveParentCondition using the following String pattern:
   * <pre>
   * VALUE instanceof ObjectID[] (parentOIDs)
   * VALUE instanceof String (tableName)
   * 
   * String prepStmt;
   * switch(DataStore.getDBMS()) {
   *   case ORACLE :
   *   {
   *     prepStmt = "SELECT OID FROM $(tableName)" +
   *                " START WITH OID IN ($(parentOIDs))" +
   *                " CONNECT BY (PRIOR OID = PARENT_OID)";
   *     break;
   *   }
   * 
   *   default:
   *   {
   *     prepStmt = "SELECT OID FROM $(tableName) WHERE PARENT_OID IN ($(parentOIDs))";  
   *   }
   * }
   * 
   * dataStoreCtx.prepareStatement(prepStmt);
   * dataStoreCtx.executeQuery();
   * </pre> 
   * 
   * @param tableName
   * @param resourceType
   * @param parentOIDs
   * @return A Condition.
   */
  public static Condition recursiveParentCondition(String tableName, ResourceType resourceType, ObjectID[] parentOIDs) {
    return recursiveParentCondition(tableName, resourceType, parentOIDs, false);
  }

  /**
   * Creates an RecursiveParentCondition using the following String pattern:
   * <pre>
   * Runs the SQL statement that conditionally (anything possible) 
   * selects the parents out of the actual table. All ObjectID sets will be joined
   * recursively as long as the result is not empty. All selected rows will be returned.
   * 
   * VALUE instanceof String (tableName)
   * 
   * String prepStmt = "SELECT OID FROM $(tableName) WHERE PARENT_OID IN ($(parentOIDs))";  
   * 
   * dataStoreCtx.prepareStatement(prepStmt);
   * dataStoreCtx.executeQuery();
   * </pre> 
   * 
   * @param tableName
   * @param resourceType
   * @param initialCondition the condition selecting the initial parents out of the table.
   * @return A RecursiveParentCondition using the given initialCondition as
   *         base condition.
   */
  public static Condition recursiveParentCondition(String tableName, ResourceType resourceType, Condition initialCondition) {
    return recursiveParentCondition(tableName, resourceType, initialCondition, false);
  }

  public static Condition recursiveParentCondition(String tableName, ResourceType resourceType, ObjectID[] parentOIDs, boolean orderedResults) {
    if (tableName == null || tableName.length() == 0) {
      throw new IllegalArgumentException("TableName must not be null!");
    }
    // An empty parent array is rejected here instead of producing a condition without parents.
    if (parentOIDs == null || parentOIDs.length == 0) {
      throw new IllegalArgumentException("Parent OID list must not be empty!");
    }

    // 1002: Oracle
    if (DataStore.getDBMS() == 1002) {
      // CONNECT BY resolves the tree in one statement. Other DBMS get the iterative version, which
      // walks the tree in prepare with one query per chunk and round.
      return new RecursiveParentConditionOracle(tableName, parentOIDs);
    } else {
      return new RecursiveParentCondition(tableName, resourceType, parentOIDs, orderedResults, 262);
    }
  }

  public static Condition recursiveParentCondition(String tableName, ResourceType resourceType, Condition initialCondition, boolean orderedResults) {
    if (tableName == null || tableName.length() == 0) {
      throw new IllegalArgumentException("TableName must not be null!");
    }
    if (initialCondition == null) {
      throw new IllegalArgumentException("InitialCondition list must not be empty!");
    }
    
    // An initial condition always leads to the iterative version, because its OIDs are only known
    // after it has run.
    return new RecursiveParentCondition(tableName, resourceType, initialCondition, orderedResults, 262);
  }
  
  /**
   * Implementation of {@link #recursiveParentCondition} for Oracle.
   * 
   */
  private static class RecursiveParentConditionOracle extends Condition {

    // Members ********************************************************************************************************
    private final String tableName;
    private final ObjectID[] parentOIDs;

    // Methods ********************************************************************************************************

    public RecursiveParentConditionOracle(String tableName, ObjectID[] parentOIDs) {
      this.tableName = tableName;
      this.parentOIDs = parentOIDs;
    }


    /**
     * Embeds the complete hierarchical query as a subquery, so the database resolves the whole
     * subtree within one statement.
     */
    public String getConditionClause() {
      StringBuffer sb = new StringBuffer(100);
      sb.append("OID IN (SELECT OID FROM ");
      sb.append(tableName);
      sb.append(" ");
      sb.append(getWhereClause());
      sb.append(")");

      return sb.toString();
    }


    /**
     * Used as the tail of "SELECT OID FROM table", so it starts with START WITH rather than WHERE.
     */
    public String getWhereClause() {
      StringBuffer sb = new StringBuffer(100);
      sb.append("START WITH OID IN (");

      for (int i = 0; i < parentOIDs.length; i++) {
        if (i > 0) {
          sb.append(", ");
        }

        sb.append("?");
      }

      sb.append(") CONNECT BY (PRIOR OID = PARENT_OID)");

      return sb.toString();
    }


    /**
     * All parent OIDs are bound in one statement, in array order. Nothing is split into batches
     * here, so the statement has as many parameters as parentOIDs has entries.
     */
    public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
      for (int i = 0; i < parentOIDs.length; i++) {
        Mapping.writeObjectID(stmt, offset++, parentOIDs[i]);
      }
    }

  }


  /**
   * Implementation of {@link #recursiveParentCondition} for other DBMS.
   * 
   * The OIDs are resolved in {@link #prepare} by repeatedly selecting the children
   * of the OIDs found so far, until no new OIDs are found.
   */
  private static class RecursiveParentCondition extends MultipleOIDsCondition {

    // Members ********************************************************************************************************
    protected final String tableName;
    protected final ObjectID[] parentOIDs;
    protected final boolean orderedResults;
    protected final Condition initialCondition;
    protected final ResourceType resourceType;

    // Methods ********************************************************************************************************

    public RecursiveParentCondition(String tableName, ResourceType resourceType, ObjectID[] parentOIDs, boolean orderedResults, int aMaxAmountOfParamsPerStmt) {
      super(aMaxAmountOfParamsPerStmt);
      
      this.tableName = tableName;
      this.resourceType = resourceType;
      this.parentOIDs = parentOIDs;
      this.initialCondition = null;
      this.orderedResults = orderedResults;

      setConditionClause("(OID IN (", "))");

      // Notice: no OID check here, because the resolved OIDs will not be within
      // the SQL statement. Due to the possible huge amount of Ids (more than
      // the maxAmountOfParamsPerStmt) they will be send along in smaller pieces.
    }

    public RecursiveParentCondition(String tableName, ResourceType resourceType, Condition initialCondition, boolean orderedResults, int aMaxAmountOfParamsPerStmt) {
      super(aMaxAmountOfParamsPerStmt);
      
      this.tableName = tableName;
      this.resourceType = resourceType;
      this.initialCondition = initialCondition;
      this.parentOIDs = null;
      this.orderedResults = orderedResults;

      setConditionClause("(OID IN (", "))");

      // Notice: no OID check here, because the resolved OIDs will not be within
      // the SQL statement. Due to the possible huge amount of Ids (more than
      // the maxAmountOfParamsPerStmt) they will be send along in smaller pieces.
    }

    
    /**
     * Resolves the whole subtree before any clause is built. OIDs are collected round by round and
     * then handed to initOIDs, so the inherited paging in nextClause walks the resolved set. Until
     * this runs, count is 0 and the clause is (0 = 1).
     */
    public void prepare(DataStoreContext ctx) throws SQLException {
      // Calculate the OIDs
      List allOrderedOIDs = null;
      // First-seen order is recorded next to the set only when ordered results are asked for. With
      // the list left null, that bookkeeping is skipped.
      if (orderedResults) {
        allOrderedOIDs = new ArrayList();
      }
      
      Set allOIDs;
      if (parentOIDs == null) {
        // Reached only when built with a null initialCondition. The factory methods reject that
        // earlier.
        if (initialCondition == null) {
          throw new IllegalStateException("Cannot initialize Condition! Need an ObjectID[] or an Condition...");
        }
        
        allOIDs = new HashSet();
        
        StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT OID FROM ");
        sb.append(tableName);
        sb.append(' ');
        // The initial condition supplies its own WHERE text and binds its parameters from index 1.
        // An always-true condition yields an empty string and so selects every row of the table.
        sb.append(initialCondition.getWhereClause());

        PreparedStatement prepStmt = ctx.prepareStatement(sb.toString());

        initialCondition.fillCondition(prepStmt, 1);

        ResultSet result = ctx.executeQuery();
        while (result.next()) {
          ObjectID oID = Mapping.readObjectID(result, 1, resourceType);
          // Rows may repeat an OID; only the first occurrence is kept and recorded in order.
          if (allOIDs.add(oID) && allOrderedOIDs != null) {
            allOrderedOIDs.add(oID);
          }
        }
      }
      else {
        // Duplicate parent OIDs collapse to one entry, and the ordered list keeps the first
        // position of each.
        allOIDs = new HashSet(parentOIDs.length);

        for (int i=0; i<parentOIDs.length; i++) {
          if (allOIDs.add(parentOIDs[i]) && allOrderedOIDs != null) {
            allOrderedOIDs.add(parentOIDs[i]);
          }
        }
      }
      
      // Breadth-first walk. Each round queries only the OIDs first seen in the round before.
      // allOIDs rejects any OID already collected, so a cycle in the parent links or a child
      // shared by several parents ends the loop instead of repeating it. The loop stops on the
      // first round that finds nothing new.
      Set newParentOIDs = new HashSet(allOIDs);
      while (!newParentOIDs.isEmpty()) {
        // We need the list to provide sublists without copying them.
        List oidList = new ArrayList(newParentOIDs);
        // The list keeps this round's parents for sublisting, so the set can be cleared and
        // refilled with the children found in this round.
        newParentOIDs.clear();
        
        // Only OIDs not returned before are used as parents for the next round.
        // Otherwise children sharing a parent would be collected again and again,
        // which could grow exponentially.

        // In this loop we look at all OIDs and search for children.
        // The OIDs are split up into smaller amounts, so we perform
        // some queries and merge the result at the end.
        //
        // We will search for all rows with matching parent relation until
        // the result-set stops growing.
        for (int pos=0; pos<oidList.size(); pos+=maxAmountOfParamsPerStmt) {
          int count;
          
          // Splits the round into chunks of at most maxAmountOfParamsPerStmt parameters. Example
          // with 600 parents and a limit of 262: three queries with 262, 262 and 76 placeholders.
          if (pos + maxAmountOfParamsPerStmt > oidList.size()) {
            count = oidList.size() - pos;
          } else {
            count = maxAmountOfParamsPerStmt;
          }

          // The statement text and the bound values both come from this one sublist, so the number
          // of placeholders always matches the number of values bound.
          List tempOIDList = oidList.subList(pos, pos+count);
          
          // The statement is prepared per chunk because the last chunk of a round can have fewer
          // placeholders.
          PreparedStatement stmt = ctx.prepareStatement(getPrepareStatement(tableName, tempOIDList));
          
          fillPrepareStatement(stmt, tempOIDList);
          
          ResultSet result = ctx.executeQuery();
  
          while (result.next()) {
            ObjectID oID = Mapping.readObjectID(result, 1, resourceType);
            // add returns false for an OID seen before, so that OID is neither walked again nor
            // listed twice in the ordered list.
            if (allOIDs.add(oID)) {
              // This OID was not already in the result set
              newParentOIDs.add(oID);
              if (allOrderedOIDs != null) {
                allOrderedOIDs.add(oID);
              }
            }
          }
        }
      }

      // The array is filled from its last slot backwards, so the result is the reverse of
      // insertion order. With orderedResults, parents A and B and a child C found later give [C,
      // B, A]. Without it, the order is that of the HashSet and not defined.
      ObjectID[] result = new ObjectID[allOIDs.size()];
      int i = allOIDs.size() - 1;  
      
      // The original order will now be reverted.
      Iterator iter;
      if (allOrderedOIDs != null) {
        iter = allOrderedOIDs.iterator();
      } else {
        iter = allOIDs.iterator();
      }
      while (iter.hasNext()) {
        result[i] = (ObjectID)iter.next();
        i--;
      }
      
      // Replaces the empty OID array with the resolved one; position restarts at 0 and count
      // becomes min(size, maxAmountOfParamsPerStmt). If the initial condition selected nothing,
      // the array is empty, count is 0 and the clause becomes (0 = 1).
      initOIDs(result);
    }
        
    protected String getPrepareStatement(String tableName, List oidList) {
      StringBuffer sb = new StringBuffer(200);
      sb.append("SELECT OID FROM ");
      sb.append(tableName);
      sb.append(" WHERE PARENT_OID IN (");

      for (int i = 0; i < oidList.size(); i++) {
        if (i > 0) {
          sb.append(", ");
        }

        sb.append("?");
      }

      sb.append(")");
      
      return sb.toString();
    }

    /**
     * Indexes start at 1 because the statement holds nothing but this IN list.
     */
    protected void fillPrepareStatement(PreparedStatement stmt, List oidList) throws SQLException {
      int i=1;
      for (Iterator iter = oidList.iterator(); iter.hasNext();) {
        ObjectID oid = (ObjectID)iter.next();
        Mapping.writeObjectID(stmt, i, oid);
        i++;
      }
    }

  }



  /**
   * Implementation of {@link #recursive2ParentsCondition} for Oracle.
   */
  private static class Recursive2ParentsConditionOracle extends Condition {

    // Members ********************************************************************************************************
    private final String tableName;
    private final ObjectID[] parentOIDs;
    private final String secondParentColumn;



    // Methods ********************************************************************************************************

    public Recursive2ParentsConditionOracle(String tableName, String secondParentColumn, ObjectID[] parentOIDs) {
      this.tableName = tableName;
      this.secondParentColumn = secondParentColumn;
      this.parentOIDs = parentOIDs;
    }


    public String getConditionClause() {
      StringBuffer sb = new StringBuffer(100);
      sb.append("OID IN (SELECT OID FROM ");
      sb.append(tableName);
      sb.append(" ");
      sb.append(getWhereClause());
      sb.append(")");

      return sb.toString();
    }


    public String getWhereClause() {
      StringBuffer sb = new StringBuffer(100);
      sb.append("START WITH OID IN (");

      for (int i = 0; i < parentOIDs.length; i++) {
        if (i > 0) {
          sb.append(", ");
        }

        sb.append("?");
      }

      // A row counts as a child when either its PARENT_OID or the second parent column holds the
      // prior OID.
      sb.append(") CONNECT BY ((PRIOR OID = PARENT_OID) OR (PRIOR OID = ").append(secondParentColumn).append("))");

      return sb.toString();
    }


    public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
      for (int i = 0; i < parentOIDs.length; i++) {
        Mapping.writeObjectID(stmt, offset++, parentOIDs[i]);
      }
    }

  }



  /**
   * Implementation of {@link #recursive2ParentsCondition} for other DBMS.
   */
  private static class Recursive2ParentsCondition extends RecursiveParentCondition {

    // Members ********************************************************************************************************
    protected final String secondParentColumn;



    // Methods ********************************************************************************************************

    public Recursive2ParentsCondition(String tableName, String secondParentColumn, ResourceType resourceType, ObjectID[] parentOIDs, boolean orderedResults, int aMaxAmountOfParamsPerStmt) {
      super(tableName, resourceType, parentOIDs, orderedResults, aMaxAmountOfParamsPerStmt);

      this.secondParentColumn = secondParentColumn;
    }

    public Recursive2ParentsCondition(String tableName, String secondParentColumn, ResourceType resourceType, Condition initialCondition, boolean orderedResults, int aMaxAmountOfParamsPerStmt) {
      super(tableName, resourceType, initialCondition, orderedResults, aMaxAmountOfParamsPerStmt);

      this.secondParentColumn = secondParentColumn;
    }
    
    /**
     * Each chunk's OIDs appear in two IN lists, so the statement carries twice as many parameters
     * as the chunk has OIDs.
     */
    protected String getPrepareStatement(String tableName, List oidList) {
      StringBuffer sb = new StringBuffer(200);
      sb.append("SELECT OID FROM ");
      sb.append(tableName);
      sb.append(" WHERE PARENT_OID IN (");

      for (int i = 0; i < oidList.size(); i++) {
        if (i > 0) {
          sb.append(", ");
        }

        sb.append("?");
      }

      sb.append(") OR ").append(secondParentColumn).append(" IN (");

      for (int i = 0; i < oidList.size(); i++) {
        if (i > 0) {
          sb.append(", ");
        }

        sb.append("?");
      }

      sb.append(")");
      
      return sb.toString();
    }

    /**
     * Each OID is bound twice, at i in the first list and at i + size in the second. With three
     * OIDs, the first goes to index 1 and index 4.
     */
    protected void fillPrepareStatement(PreparedStatement stmt, List oidList) throws SQLException {
      int i=1;
      for (Iterator iter = oidList.iterator(); iter.hasNext();) {
        ObjectID oid = (ObjectID)iter.next();
        Mapping.writeObjectID(stmt, i, oid);
        Mapping.writeObjectID(stmt, i+oidList.size(), oid);
        i++;
      }
    }
  }

  public static Condition recursive2ParentsCondition(String tableName, String secondParentColumn, ResourceType resourceType, ObjectID[] parentOIDs) {
    return recursive2ParentsCondition(tableName, secondParentColumn, resourceType, parentOIDs, false);
  }

  /**
   * Creates an RecursiveParentCondition using the following String pattern:
   * <pre>
   * VALUE instanceof ObjectID[] (parentOIDs)
   * VALUE instanceof String[] (tableName, secondParentColumn)
   * 
   * String prepStmt;
   * switch(DataStore.getDBMS()) {
   *   case ORACLE :
   *   {
   *     prepStmt = "SELECT OID FROM $(tableName)" +
   *                " START WITH OID IN ($(parentOIDs))" +
   *                " CONNECT BY ((PRIOR OID = PARENT_OID) OR (PRIOR OID = $(secondParentColumn)))";
   *     break;
   *   }
   * 
   *   default:
   *   {
   *     prepStmt = "SELECT OID FROM $(tableName) WHERE PARENT_OID IN ($(parentOIDs))" +
   *                " OR $(secondParentColumn) IN ($(parentOIDs))";  
   *   }
   * }
   * 
   * dataStoreCtx.prepareStatement(prepStmt);
   * dataStoreCtx.executeQuery();
   * </pre> 
   * 
   * @param tableName
   * @param secondParentColumn
   * @param resourceType
   * @param parentOIDs
   * @param orderedResults
   * @return A Condition.
   */
  public static Condition recursive2ParentsCondition(String tableName, String secondParentColumn, ResourceType resourceType, ObjectID[] parentOIDs, boolean orderedResults) {
    if (tableName == null || tableName.length() == 0) {
      throw new IllegalArgumentException("TableName must not be null!");
    }
    if (secondParentColumn == null || secondParentColumn.length() == 0) {
      throw new IllegalArgumentException("SecondParentColumn must not be null!");
    }
    if (parentOIDs == null || parentOIDs.length == 0) {
      throw new IllegalArgumentException("Parent OID list must not be empty!");
    }

    // 1002: Oracle
    if (DataStore.getDBMS() == 1002) {
      return new Recursive2ParentsConditionOracle(tableName, secondParentColumn, parentOIDs);
    } else {
      return new Recursive2ParentsCondition(tableName, secondParentColumn, resourceType, parentOIDs, orderedResults, 262 / 2);
    }
  }

  public static Condition recursive2ParentsCondition(String tableName, String secondParentColumn, ResourceType resourceType, Condition initialCondition) {
    return recursive2ParentsCondition(tableName, secondParentColumn, resourceType, initialCondition, false);
  }

  /**
   * Creates an RecursiveParentCondition using the following String pattern:
   * <pre>
   * Runs the SQL statement that conditionally (anything possible) 
   * selects the parents out of the actual table. All ObjectID sets will be joined
   * recursively as long as the result is not empty. All selected rows will be returned.
   * 
   * VALUE instanceof String[] (tableName, secondParentColumn)
   * 
   * String prepStmt = "SELECT OID FROM $(tableName) WHERE PARENT_OID IN ($(parentOIDs))" +
   *                   " OR $(secondParentColumn) IN ($(parentOIDs))";  
   * 
   * dataStoreCtx.prepareStatement(prepStmt);
   * dataStoreCtx.executeQuery();
   * </pre> 
   * 
   * @param tableName
   * @param secondParentColumn
   * @param resourceType
   * @param initialCondition the condition selecting the initial parents out of the table.
   * @param orderedResults
   * @return A RecursiveParentCondition using the given initialCondition as
   *         base condition.
   */
  public static Condition recursive2ParentsCondition(String tableName, String secondParentColumn, ResourceType resourceType, Condition initialCondition, boolean orderedResults) {
    if (tableName == null || tableName.length() == 0) {
      throw new IllegalArgumentException("TableName must not be null!");
    }
    if (secondParentColumn == null || secondParentColumn.length() == 0) {
      throw new IllegalArgumentException("SecondParentColumn must not be null!");
    }
    if (initialCondition == null) {
      throw new IllegalArgumentException("InitialCondition list must not be empty!");
    }
    
    return new Recursive2ParentsCondition(tableName, secondParentColumn, resourceType, initialCondition, orderedResults, 262 / 2);
  }

/**
 * Condition that checks for a proper resource type.
 * 
 * The returned condition yields for example:  
 * <pre>
 *    RESOURCE_TYPE = ?
 * </pre>
 * 
 * see: {@link DataStoreMapping#prepareOIDCollectionQuery}.
 *  
 * @param columnName the resource type column.
 * @param resType the resource type to compare the value with.
 * @return The newly constructed condition instance.
 */
  public static Condition resourceTypeCondition(final String columnName, final ResourceType resType) {
    return new Condition() {
    
      public String getConditionClause() {
        StringBuffer sb = new StringBuffer(100);
        createConditionClause(sb);
        return sb.toString();
      }
    
      public String getWhereClause() {
        StringBuffer sb = new StringBuffer(100);
        sb.append("WHERE ");
        createConditionClause(sb);
        return sb.toString();
      }
      
      // No parentheses around "col = ?". One parameter, bound by fillCondition.
      public void createConditionClause(StringBuffer buffer) {
        buffer.append(columnName);
        buffer.append(" = ?");
      }
    
      public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
        Mapping.writeResourceType(stmt, offset, resType);
      }
    };
  }


// ******************************************************************************************************************
// Implementation
// ******************************************************************************************************************

  // ####################################### MultipleOIDs condition and implementation - extends: Condition --------

 /**
   * Checks a column against an array of OIDs, split into several clauses
   * if there are more OIDs than parameters allowed per statement.
   * 
   * @see #multipleOIDsCondition
   */
  private static class MultipleOIDsCondition extends Condition {

    // Members ********************************************************************************************************
    
    protected String conditionClausePrefix;
    protected String conditionClauseSuffix;
    
    protected ObjectID[] oIDs;
    protected int position;
    protected int count;
    
    protected int maxAmountOfParamsPerStmt;

    private static final Logger logger = LogManager.getLogManager().getLogger(MultipleOIDsCondition.class);
    
    
    // Methods ********************************************************************************************************
    
    public MultipleOIDsCondition(String column, ObjectID[] oIDs, int aMaxAmountOfParamsPerStmt) {

      // The OID array is required and must not be empty. Its length decides how many clauses
      // nextClause walks through.
      if (oIDs == null || oIDs.length == 0) {
        throw new IllegalArgumentException("OIDs must not be empty or null!");
      }
      
      this.maxAmountOfParamsPerStmt = aMaxAmountOfParamsPerStmt;
      
      StringBuffer buf = new StringBuffer(32);
      
      buf.append("(").append(column).append(" IN (");
      
      // Prefix and suffix enclose the placeholders of the current batch, for example "(OID IN (?,
      // ?, ?))".
      setConditionClause(buf.toString(), "))");
      
      initOIDs(oIDs);
    }
    
    protected MultipleOIDsCondition(int aMaxAmountOfParamsPerStmt) {
      this.maxAmountOfParamsPerStmt = aMaxAmountOfParamsPerStmt;
    }

    protected void setConditionClause(String aConditionClausePrefix, String aConditionClauseSuffix) {
      conditionClausePrefix = aConditionClausePrefix;
      conditionClauseSuffix = aConditionClauseSuffix;
    }
    
    /**
     * Resets paging to the first batch. count is min(oIDs.length, maxAmountOfParamsPerStmt): for
     * example 600 OIDs with a limit of 262 give count 262, and 5 OIDs give count 5. An empty array
     * gives count 0 and the clause (0 = 1).
     */
    protected void initOIDs(ObjectID[] oIDs) {
      this.oIDs = oIDs;
      this.position = 0;
      if (oIDs.length > maxAmountOfParamsPerStmt) {
        this.count = maxAmountOfParamsPerStmt;
      }
      else {
        this.count = oIDs.length;
      }
      if (logger.isLogging(112)) {
        StringBuffer buf = new StringBuffer();
        buf.append("oIDs = [");
        for (int i = 0; i < oIDs.length; i++) {
          if (i > 0) {
            buf.append(", ");
          }
          buf.append(oIDs[i]);
        }
        buf.append("]");
        logger.text(112, "initOIDs", buf.toString() + 
            ", oIDs.length=" + oIDs.length +
            ", position=" + position +
            ", count=" + count);
      }
    }
    
    public String getWhereClause() {
      StringBuffer buf = new StringBuffer(100);
      
      buf.append("WHERE ");
      createConditionClause(buf);
      
      return buf.toString();
    }

    public String getConditionClause() {
      StringBuffer buf = new StringBuffer(100);

      createConditionClause(buf);
      
      return buf.toString();
    }

    /**
     * Calculates a new Condition Clause that reflects the current SQL-variable statement position.
     *
     * @param buf A StringBuffer containing the new Clause.
     */
    public void createConditionClause(StringBuffer buf) {
      if (logger.isLogging(112)) {
        logger.text(112, "createConditionClause", "Creating clause for position="+position+", count="+count+"!");
      }

      // count is 0 after the last batch or for an empty OID array. (0 = 1) keeps the statement
      // valid while selecting nothing.
      if (count == 0) {
        if (logger.isLogging(112)) {
          logger.text(112, "createConditionClause", "Nothing to select... returning '(0=1)' instead!");
        }
        buf.append("(0 = 1)");
      }
      else {
        buf.append(conditionClausePrefix);
        
        // A batch of exactly 262 appends Constants.MAX_PARAMETERS_LIST instead of building the
        // placeholders one by one. That text has to hold as many parameters as fillCondition binds
        // for such a batch.
        if (count != 262) {      
          for (int i = 0; i < count; i++) {
            if (i > 0) {
              buf.append(", ");
            }
      
            buf.append("?");
          }
        } else {
          buf.append(Constants.MAX_PARAMETERS_LIST);
        }
        
        buf.append(conditionClauseSuffix);
      }
    }

    public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
      if (logger.isLogging(112)) {
        logger.text(112, "fillCondition", "Filling clause for position="+position+", count="+count+"!");
      }
      // Binds only the current batch, oIDs[position] to oIDs[position + count - 1], at consecutive
      // indexes starting at offset.
      for (int i = 0; i < count; i++) {
        Mapping.writeObjectID(stmt, offset + i, oIDs[position + i]);
      }
    }

    /**
     * Advances to the next batch of OIDs. After each true result the clause text must be built
     * again and the values bound again, because the last batch can have fewer placeholders.
     */
    public boolean nextClause() {
      if (logger.isLogging(112)) {
        logger.text(112, "nextClause", "position="+position+", count="+count+", oIDs.length="+oIDs.length+"!");
      }

      // If this is already the end...
      if (position + maxAmountOfParamsPerStmt >= oIDs.length) {
        // The current batch already reaches the end, so position is pinned to the length and count
        // set to 0. Any later clause is then (0 = 1) and fillCondition binds nothing. Example with
        // 600 OIDs and a batch of 262: batches start at 0, 262 and 524, the last with count 76,
        // and the fourth call returns false.
        position = oIDs.length;
        count = 0;
        if (logger.isLogging(112)) {
          logger.text(112, "nextClause", "No further clauses!");
        }
        return false; // no further statements
      }
      else {
        // else move foward...
        position += maxAmountOfParamsPerStmt;

        // if smaller then a batch size remains ==> we've got the last...
        if (position + maxAmountOfParamsPerStmt > oIDs.length) {
          // Example: position 524 of 600 OIDs gives count 76.
          count = oIDs.length - position;
        } else {
          count = maxAmountOfParamsPerStmt;
        }
                
        if (logger.isLogging(112)) {
          logger.text(112, "nextClause", "New clause is position="+position+", count="+count+"!");
        }
        
        return true;
      }
    }
  }




  // ####################################### MultipleOIDsResTypes condition and implementation - extends: MultipleOIDsCondition

 /**
   * Checks pairs of resource type and OID columns against an array of OIDs.
   * 
   * @see #multipleOIDsResTypesCondition
   */
  private static class MultipleOIDsResTypesCondition extends MultipleOIDsCondition {

    // Members ********************************************************************************************************
    
    private String oidColumnName;
    private String resTypeColumnName;
    
    private static final Logger logger = LogManager.getLogManager().getLogger(MultipleOIDsResTypesCondition.class);
    
    
    // Methods ********************************************************************************************************
    
    public MultipleOIDsResTypesCondition(String oidColumn, String resTypeColumn, ObjectID[] oIDs, int aMaxAmountOfParamsPerStmt) {
      // every OID needs two parameters
      super(aMaxAmountOfParamsPerStmt / 2);

      // Each OID takes two parameters, so the batch size handed to the super constructor is half
      // the limit: 262 gives 131 OIDs and 262 parameters per clause.
      if (oIDs == null || oIDs.length == 0) {
        throw new IllegalArgumentException("Object ID collection must not be empty or null!");
      }
      
      setConditionClause("(", ")");

      this.oidColumnName = oidColumn;
      this.resTypeColumnName = resTypeColumn;
            
      initOIDs(oIDs);
    }
    

    public void createConditionClause(StringBuffer buf) {
      if (logger.isLogging(112)) {
        logger.text(112, "createConditionClause", "Creating clause for position="+position+", count="+count+"!");
      }

      // The pairs of the current batch are joined with OR and have no parentheses around the whole
      // list. Example with count 2: (RT=? AND OID=?) OR (RT=? AND OID=?).
      if (count != 0) {
        for (int i = 0; i < count; i++) {
          if (i > 0) {
            buf.append(" OR ");
          }
          
          buf.append("(").append(resTypeColumnName).append("=? AND ").append(oidColumnName).append("=?)");
        }
      } else {
        if (logger.isLogging(112)) {
          logger.text(112, "createConditionClause", "Nothing to select... returning '(0=1)' instead!");
        }
        buf.append("(0 = 1)");
      }
    }
    
    public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
      for (int i = 0; i < count; i++) {
        // Two slots per OID: the i-th OID starts at offset + 2*i, so with offset 1 the OIDs start
        // at 1, 3 and 5.
        Mapping.writeResourceTypeAndObjectID(stmt, offset + 2*i, oIDs[position + i]);
      }
    }
  }

  /**
   * A simple condition that searches for the given string in a given column.
   * 
   *
   * @see #orderedColumnContainsCondition
   */
  private static class OrderedColumnContainsCondition extends Condition {

    // Members ********************************************************************************************************

    protected final String column;
    protected final String pattern;
    
    // Methods ********************************************************************************************************

    public OrderedColumnContainsCondition(String column, String pattern) {
      this.column = column;
      this.pattern = pattern;
    }
    
    public String getConditionClause() {
      StringBuffer sb = new StringBuffer(100);
      
      this.createConditionClause(sb);
      
      return sb.toString();
    }
    
    public String getWhereClause() {
      StringBuffer sb = new StringBuffer(100);
      
      sb.append("WHERE ");
      
      this.createConditionClause(sb);
      
      // The ORDER BY means this where clause can only end a statement. getConditionClause leaves
      // it out, so the condition can be embedded in a larger clause.
      sb.append(" ORDER BY ");
      sb.append(column);
      
      return sb.toString();
    }
    
    public void createConditionClause(StringBuffer buffer) {
      // Only the parameter marker differs between these branches. The column, the UPPER calls, the
      // ESCAPE part and the single bound parameter are the same for every DBMS.
      if (DataStore.getDBMS() == 1001 ||
          DataStore.getDBMS() == 1005) {
         					// have no clue WHY this needs to be casted...
          buffer.append("(UPPER(");
          buffer.append(column);
          buffer.append(") LIKE UPPER( CAST(? AS VARCHAR(255)) ) ESCAPE '\\')");
      } else if (DataStore.getDBMS() == 1006) {
          buffer.append("(UPPER(");
          buffer.append(column);
          buffer.append(") LIKE UPPER( CAST(? AS VARGRAPHIC(255) CCSID 13488)) ESCAPE '\\')");
      } else {
          buffer.append("(UPPER(");
          buffer.append(column);
          buffer.append(") LIKE UPPER(?) ESCAPE '\\')");
      }
    }

    public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
      // The backslash must be doubled first. Doing it after the other two replacements would also
      // double the backslashes just added for % and _. Example: 50%_a\b is bound as %50\%\_a\\b%,
      // a match on the literal text.
      String temp = StringUtils.replace(pattern, "\\", "\\\\");
      temp = StringUtils.replace(temp, "%", "\\%");
      temp = StringUtils.replace(temp, "_", "\\_");
      // The surrounding % turn the escaped pattern into a contains test. UPPER on both sides makes
      // the test case-insensitive.
      stmt.setString(offset, "%"+temp+"%");
    }


  }

  /**
   * A simple condition that searches for the given string in a given column of a specific locale.
   * 
   *
   * @see #orderedLocaleAndColumnContainsCondition
   */
  private static class OrderedLocaleAndColumnContainsCondition extends OrderedColumnContainsCondition {

    // Members ********************************************************************************************************

    protected final String column1;
    protected final Locale locale1;
    
    // Methods ********************************************************************************************************

    public OrderedLocaleAndColumnContainsCondition(String column1, Locale locale1, String column2, String pattern2) {
      super(column2, pattern2);
      
      this.column1 = column1;
      this.locale1 = locale1;
    }
    
    /**
     * The inherited getWhereClause and getConditionClause call this override, so both carry the
     * extra equality test. The where clause still ends with ORDER BY on column2.
     */
    public void createConditionClause(StringBuffer buffer) {
      buffer.append("(");
      buffer.append(column1);
      buffer.append(" = ?) AND ");

      super.createConditionClause(buffer);
    }

    /**
     * Binding follows the clause order: the locale at offset, then the pattern at offset + 1.
     */
    public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
      Mapping.writeLocale(stmt, offset++, locale1);
      super.fillCondition(stmt, offset);
    }


  }

  /**
   * A simple condition that searches for the given string in a given column of a specific resource type.
   * 
   *
   * @see #orderedResourceTypeAndColumnContainsCondition
   */
  private static class OrderedResourceTypeAndColumnContainsCondition extends OrderedColumnContainsCondition {

    // Members ********************************************************************************************************

    protected final String column1;
    protected final ResourceType rt1;
    
    // Methods ********************************************************************************************************

    public OrderedResourceTypeAndColumnContainsCondition(String column1, ResourceType rt1, String column2, String pattern2) {
      super(column2, pattern2);
      
      this.column1 = column1;
      this.rt1 = rt1;
    }
    
    public void createConditionClause(StringBuffer buffer) {
      buffer.append("(");
      buffer.append(column1);
      buffer.append(" = ?) AND ");

      super.createConditionClause(buffer);
    }

    /**
     * Binding follows the clause order: the resource type at offset, then the pattern at offset +
     * 1.
     */
    public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
      Mapping.writeResourceType(stmt, offset++, rt1);
      super.fillCondition(stmt, offset);
    }


  }

  // ####################################### Condition wrapper ------------------------------------------------------
  
  /**
   * Wraps a Condition and adds a before and after part to the Condition clause.
   * This to provide creating of complex Conditions by using simple already present ones. 
   * 
   * @param originalCondition the condition to wrap.
   * @param conditionClausePrefix the prefix to add.
   * @param conditionClauseSuffix the sufix to add.
   * @return The newly constructed Condition wrapper.
   */
  public static Condition wrapCondition(Condition originalCondition, String conditionClausePrefix, String conditionClauseSuffix) {
    if (originalCondition == null) {
      throw new IllegalArgumentException("Original Condition must not be null!");
    }
    if (conditionClausePrefix == null) {
      throw new IllegalArgumentException("ConditionClausePrefix must not be null!");
    }
    if (conditionClauseSuffix == null) {
      throw new IllegalArgumentException("ConditionClauseSuffix must not be null!");
    }
    return new ConditionWrapper(originalCondition, conditionClausePrefix, conditionClauseSuffix);
  }
  
  private static class ConditionWrapper extends Condition {

    // Members ********************************************************************************************************

    private Condition wrappedCondition;
    private String conditionClausePrefix;
    private String conditionClauseSuffix;
    
    // Methods ********************************************************************************************************

    public ConditionWrapper(Condition wrappedCondition, String conditionClausePrefix, String conditionClauseSuffix) {
      this.wrappedCondition = wrappedCondition;
      this.conditionClausePrefix = conditionClausePrefix;
      this.conditionClauseSuffix = conditionClauseSuffix;
    }

    /**
     * Built from the wrapped getConditionClause, not its getWhereClause. An ORDER BY that a
     * wrapped condition puts only into its where clause is not carried over.
     */
    public String getWhereClause() {
      StringBuffer buf = new StringBuffer(300);
      
      buf.append("WHERE ");
      buf.append(conditionClausePrefix);
      buf.append(wrappedCondition.getConditionClause());
      buf.append(conditionClauseSuffix);
      
      return buf.toString();
    }

    public String getConditionClause() {
      StringBuffer buf = new StringBuffer(300);
      
      buf.append(conditionClausePrefix);
      buf.append(wrappedCondition.getConditionClause());
      buf.append(conditionClauseSuffix);
      
      return buf.toString();
    }

    /**
     * The wrapper adds text only, so prefix and suffix must not contain parameter markers. The
     * wrapped condition binds from the same offset as it would without the wrapper.
     */
    public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
      wrappedCondition.fillCondition(stmt, offset);
    }

    /**
     * prepare and nextClause are passed through, so a wrapped recursive or multi-batch condition
     * still resolves its OIDs and pages through them.
     */
    public void prepare(DataStoreContext ctx) throws SQLException {
      wrappedCondition.prepare(ctx);
    }
    
    public boolean nextClause() {
      return wrappedCondition.nextClause();
    }
    
  }
}
