/*
 * Runs the SQL behind each persistence operation on a table whose only columns are the key columns
 * ID1 and ID2. execute looks up the interaction spec's function name in a table filled by the
 * constructor and dispatches to one of six methods. Every method that touches the database reads
 * the two key parts as Long from indexes 0 and 1 of the input record and binds them as BIGINT, or
 * as NULL when absent. Any SQLException is rethrown as a DataStoreAdapterException. Create and
 * Remove treat a zero row count as a missing entity, the finders return a record over the open
 * result set, and both store methods do nothing.
 */
package com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

public class TravelRequestProcess120030101T120000EBFunctionSet_8ae995e0 extends WSResourceAdapterBase
                                    implements DataAccessFunctionSet
{

  /**
   * The input record holds id1 at index 0 and id2 at index 1, as filled by the injector's
   * ejbCreate. A null element is bound as SQL NULL instead of being unboxed.
   */
  public void Create(IndexedRecord inputRecord, Object connection, WSInteractionSpec interactionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement pstmt = null;
    List cmpParms = null;
    Long id1;
    Long id2;
  
    try
    {
      String sqlString = "INSERT INTO TRAVELREQUESTPROCESS120030101T120000EB"
      + " (ID1, ID2)"
      + " VALUES "
      + "(?, ?)";
      pstmt = prepareStatement(connection, sqlString);
  
      // cast the input parm ('inputRecord') to the expected object ('cmpParms')
      cmpParms = (List) inputRecord; 
      
      id1 = (Long) cmpParms.get(0);
      if (id1 != null) 
      {
        pstmt.setLong(1, id1.longValue());
      } 
      else 
      {
        pstmt.setNull(1, java.sql.Types.BIGINT);
      }
      id2 = (Long) cmpParms.get(1);
      if (id2 != null) 
      {
        pstmt.setLong(2, id2.longValue());
      } 
      else 
      {
        pstmt.setNull(2, java.sql.Types.BIGINT);
      }

      // Zero affected rows becomes a DataStoreAdapterException wrapping NoSuchEntityException, so
      // callers see the same outer exception type as for SQL failures.
      int updatedRows = pstmt.executeUpdate(); 
      if (updatedRows == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      } 
    } 
    catch (SQLException ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    } finally 
    {
      try 
      {
        // The statement is handed back through returnPreparedStatement whether the try block
        // succeeded or threw. An SQLException raised while handing it back is ignored, so it never
        // replaces an exception already leaving the try block.
        if (pstmt != null) returnPreparedStatement(connection, pstmt);
      } catch (SQLException e) 
      {
      }
    }
  }
  
  /**
   * Deletes the row matching both key parts, which are bound from indexes 0 and 1 as filled by
   * ejbRemove. Because a comparison like ID1 = NULL never matches in SQL, a null key part deletes
   * nothing and ends in the NoSuchEntityException path below.
   */
  public void Remove(IndexedRecord inputRecord, Object connection, WSInteractionSpec interactionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement pstmt = null;
    List cmpParms = null;
    Long id1;
    Long id2;
  
    try
    {
      String sqlString = "DELETE FROM TRAVELREQUESTPROCESS120030101T120000EB "
      + " WHERE ID1 = ? AND ID2 = ?";
      pstmt = prepareStatement(connection, sqlString);
  
      // cast the input parm ('inputRecord') to the expected object ('cmpParms')
      cmpParms = (List) inputRecord; 
      
      id1 = (Long) cmpParms.get(0);
      if (id1 != null) 
      {
        pstmt.setLong(1, id1.longValue());
      } 
      else 
      {
        pstmt.setNull(1, java.sql.Types.BIGINT);
      }
      id2 = (Long) cmpParms.get(1);
      if (id2 != null) 
      {
        pstmt.setLong(2, id2.longValue());
      } 
      else 
      {
        pstmt.setNull(2, java.sql.Types.BIGINT);
      }

      int updatedRows = pstmt.executeUpdate(); 
      if (updatedRows == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      } 
    } 
    catch (SQLException ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    } finally 
    {
      try 
      {
        if (pstmt != null) returnPreparedStatement(connection, pstmt);
      } catch (SQLException e) 
      {
      }
    }
  }
  
  /**
   * Dispatched from execute for the Store spec. It returns without touching the database, so a
   * store never fails and never changes a row.
   */
  public void Store(IndexedRecord inputRecord, Object connection, WSInteractionSpec interactionSpec)
    throws DataStoreAdapterException
  {
      // nop
      // A BO with no modifiable attributes does not need a 'store' method.
  }
  
  /**
   * Dispatched from execute for the optimistic Store spec and, like Store, it performs no database
   * work.
   */
  public void StoreUsingOCC(IndexedRecord inputRecord, Object connection, WSInteractionSpec interactionSpec)
    throws DataStoreAdapterException
  {
      // nop
      // A BO with no modifiable attributes does not need a 'store' method.
  }

  /**
   * Selects ID1 then ID2, the order the extractor's positions expect, with parameters from indexes
   * 0 and 1 as set by ejbFindByPrimaryKey. There is no row-count check here, so a key with no
   * matching row still returns a record whose result set is empty.
   */
  public Record FindByPrimaryKey(IndexedRecord inputRecord, Object connection, WSInteractionSpec interactionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement pstmt = null;
    ResultSet result = null;
    List cmpParms = null;
    Long id1;
    Long id2;
  
    try
    {
      String sqlString = "SELECT T1.ID1, T1.ID2 " 
      + "FROM TRAVELREQUESTPROCESS120030101T120000EB  T1" 
      + " WHERE T1.ID1 = ? AND T1.ID2 = ?";
      pstmt = prepareStatement(connection, sqlString);
  
      // cast the input parm ('inputRecord') to the expected object ('cmpParms')
      cmpParms = (List) inputRecord; 
      
      id1 = (Long) cmpParms.get(0);
      if (id1 != null) 
      {
        pstmt.setLong(1, id1.longValue());
      } 
      else 
      {
        pstmt.setNull(1, java.sql.Types.BIGINT);
      }
      id2 = (Long) cmpParms.get(1);
      if (id2 != null) 
      {
        pstmt.setLong(2, id2.longValue());
      } 
      else 
      {
        pstmt.setNull(2, java.sql.Types.BIGINT);
      }

      result = pstmt.executeQuery();
    } 
    catch (SQLException ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    } 
  
    // create a Record for this FindByPK and return it
    // CCIRecord does the actual work of turning the 'result' into a Record
    // which has a cursor and all the usual methods

    Record outRecord = createCCIRecord(connection, result);
    return outRecord;
  }

  /**
   * Runs the same query as FindByPrimaryKey with FOR UPDATE added, so the database is asked to
   * lock the matched row. The binding's spec for this function has read access set to false.
   */
  public Record FindByPrimaryKeyForUpdate(IndexedRecord inputRecord, Object connection, WSInteractionSpec interactionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement pstmt = null;
    ResultSet result = null;
    List cmpParms = null;
    Long id1;
    Long id2;
  
    try
    {
      String sqlString = "SELECT T1.ID1, T1.ID2 " 
      + "FROM TRAVELREQUESTPROCESS120030101T120000EB  T1" 
      + " WHERE T1.ID1 = ? AND T1.ID2 = ? FOR UPDATE ";
      pstmt = prepareStatement(connection, sqlString);
  
      // cast the input parm ('inputRecord') to the expected object ('cmpParms')
      cmpParms = (List) inputRecord; 
      
      id1 = (Long) cmpParms.get(0);
      if (id1 != null) 
      {
        pstmt.setLong(1, id1.longValue());
      } 
      else 
      {
        pstmt.setNull(1, java.sql.Types.BIGINT);
      }
      id2 = (Long) cmpParms.get(1);
      if (id2 != null) 
      {
        pstmt.setLong(2, id2.longValue());
      } 
      else 
      {
        pstmt.setNull(2, java.sql.Types.BIGINT);
      }

      result = pstmt.executeQuery();
    } 
    catch (SQLException ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    } 

    // create a Record for this FindByPKForUpdate and return it
    // CCIRecord does the actual work of turning the 'result' into a Record
    // which has a cursor and all the usual methods

    Record outRecord = createCCIRecord(connection, result);
    return outRecord;
  }

  // maps function names to their index in execute()
  private HashMap functionHash = new HashMap(6);

  /**
   * Fills the name-to-index table that execute switches on, from 0 for Create to 5 for
   * FindByPrimaryKeyForUpdate, in the same order as the binding's spec list. Adding a function
   * needs a new entry here and a matching case in execute.
   */
  public TravelRequestProcess120030101T120000EBFunctionSet_8ae995e0()
  {
    functionHash.put("Create", new Integer(0));
    functionHash.put("Remove", new Integer(1));
    functionHash.put("Store", new Integer(2));
    functionHash.put("StoreUsingOCC", new Integer(3));
    functionHash.put("FindByPrimaryKey", new Integer(4));
    functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
  }

  /**
   * For example, a spec whose function name is "StoreUsingOCC" maps to 3 and calls StoreUsingOCC,
   * returning null. Only the two finders yield a non-null record.
   */
  public Record execute(WSInteractionSpec interactionSpec, IndexedRecord inputRecord, Object connection)
    throws ResourceException
  {
    String functionName = interactionSpec.getFunctionName();
    Record outputRecord = null;

    // A name that is not in the table makes get return null, and the intValue call then throws
    // NullPointerException before any database work.
    int functionIndex = ((Integer) functionHash.get(functionName)).intValue();

    switch (functionIndex) 
    {
      case 0: 
          Create(inputRecord, connection, interactionSpec);
          break;
      case 1: 
          Remove(inputRecord, connection, interactionSpec);
          break;
      case 2: 
          Store(inputRecord, connection, interactionSpec);
          break;
      case 3: 
          StoreUsingOCC(inputRecord, connection, interactionSpec);
          break;
      case 4: 
          outputRecord = FindByPrimaryKey(inputRecord, connection, interactionSpec);
          break;
      case 5: 
          outputRecord = FindByPrimaryKeyForUpdate(inputRecord, connection, interactionSpec);
          break;
    } 
    return outputRecord;
  }
}
