package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.db.Column;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Scans the tables of the given schemas for rows that contain the old GUPID and
 * writes UPDATE statements for those rows to BuildFixup.sql, with the old GUPID
 * replaced by a placeholder for the new one.
 */
public class GupidFixupToolAntTask
{
  /** Wps Install Directory */
  protected String WpsInstallLocation;
  /** DB Connection URL */
  protected String DbUrl;
  /** DB User Name */
  protected String DbUser;
  /** DB UserPassword */
  protected String DbPassword;
  /** DB Library (if needed) */
  protected String DbLibrary;
  /** DB Driver */
  protected String DbDriver;
  /** Null Object */
  protected static final String NULL_OBJ = "<NULL>";
  /** Schema List */
  protected String SchemaList;
  /** Extract */
  protected String Extract;
  /** OldGUPID */
  protected String OldGUPID;

// Did we find the old GUPID in the current row?
  private boolean oidFound = false;

  public void execute()
  {
    System.out.println("WpsInstallLocation = " + WpsInstallLocation);
    System.out.println("DbUrl = " + DbUrl);
    System.out.println("DbUser = " + DbUser);
    System.out.println("DbPassword = ********");
    System.out.println("DbLibrary = " + DbLibrary);
    System.out.println("DbDriver = " + DbDriver);
    System.out.println("SchemaList = " + SchemaList);
    System.out.println("Extract = " + Extract);
    System.out.println("OldGUPID = " + OldGUPID);
    String outputDir = WpsInstallLocation + "/config/DBTransfer/"  + "wps" + "/";

    Database db = null;
    try
    {
      System.out.println( System.getProperty( "java.class.path" ) );
// Load the database...
      db = new Database( DbDriver );
// Init the database with connection info
      db.init( DbUrl, DbUser, DbPassword );
// Now, loop thru the schemas we are going to dump
      Set schemas;
      // With this false, schemas always come from SchemaList.
      boolean allSchemas = false;
      if ( allSchemas )
      {
// We just want all the schemas
        schemas = db.getSchemas();
      }
      else
      {
// We want specific schemas
        StringTokenizer tok = new StringTokenizer( SchemaList, "," );
        schemas = new TreeSet();
        while( tok.hasMoreTokens() )
        {
          // Names are upper-cased and split on commas, so "a,b" selects schemas A and B.
          // StringTokenizer drops empty entries.
          schemas.add( new Schema( tok.nextToken().toUpperCase() ) );
        }

      }

// Collect the columns of every table in the schemas
      Map tableMap = new HashMap();
      Iterator iter = schemas.iterator();
      while ( iter.hasNext() )
      {
        Schema thisSchema = (Schema)iter.next();
        System.out.println( "Processing Schema " + thisSchema );
        Set tables = db.getTables( thisSchema );

        Iterator tableIter = tables.iterator();
        int i = 1;
        while ( tableIter.hasNext() )
        {
          Table thisTable = (Table)tableIter.next();
          tableMap.put( thisTable, db.getColumns( thisSchema, thisTable ) );
        }
      }

      iter = tableMap.keySet().iterator();
      Iterator iter2 = schemas.iterator();

      System.out.println( "Begin adding DB Items to work queue..." );

      int j = 0;
      String sqlStmt = "";
      String line = "";

      //Collects the generated UPDATE statements
      StringBuffer controlFileData = new StringBuffer( "" );

      StringBuffer updateStatement = new StringBuffer( "" );
      List primaryKeys = new LinkedList();
      String primaryKeyNumbers = "";

      String curPriKey = "";
      List columnList = new LinkedList();
      List columnListNames = new LinkedList();

      String objectIdColumns = "";
      boolean tableProcessed = false;

      Connection conn = db.getConnection();

      while( iter2.hasNext() )
      {
        Schema thisSchema =  (Schema)iter2.next();

        Set tables = db.getTables( thisSchema );
        Iterator tableIter = tables.iterator();

        while ( tableIter.hasNext() )
        {
          j++;

          //Get the Table name
          Table table = (Table)tableIter.next();

          if ( Extract.equalsIgnoreCase( "true" ) )
          {

          }
          else
          {
            System.out.println( "Adding DB Item " + table.getName() + " to work queue." );
            // Select all columns of the table
            String command = "SELECT * FROM " + thisSchema.getName() + ".\"" + table.getName() + "\"";

            System.out.println( command );

            PreparedStatement prepStmt = conn.prepareStatement( command );
            ResultSet rs = prepStmt.executeQuery();

            while ( rs.next() ) //One record at a time!!
            {
              //prepare to generate SQL
              columnList = (LinkedList)db.getColumns( thisSchema, table );
              columnListNames = (LinkedList)db.getColumnNames( thisSchema, table );

              checkForGupid( columnList, rs );

              if ( oidFound )
              {
                //Prepopulate SQL with values
                updateStatement.append( "UPDATE " ).append( DbUser.toUpperCase() ).append( "." ).append( table.getName().toUpperCase() ).append( " SET " );
                updateStatement.append( generateSetValues( rs, columnList ) );

                //generate WHERE clause of SQL
                // We can use the primary keys as our WHERE clause if there are any...
                updateStatement.append( "WHERE (" );
                primaryKeys = db.getPrimaryKeys( thisSchema, table );
                if ( primaryKeys.size() > 0 )
                {
                  // Use the primary keys
                  Iterator colIter = primaryKeys.iterator();

                  while( colIter.hasNext() )
                  {
                    Column curColumn = (Column)colIter.next();
                    // The lookup compares upper-cased names, so columnListNames has to hold
                    // upper-cased names in result order to give the right position.
                    updateStatement.append( getColumnValue( rs, curColumn, columnListNames.indexOf( curColumn.getName().toUpperCase() ) ) );
                  }
                }
                if ( updateStatement.toString().endsWith( "WHERE (" ) )
                {
                  // We dont have usable primary keys so lets use conditions
                  Iterator colIter = columnList.iterator();

                  while( colIter.hasNext() )
                  {
                    Column curColumn = (Column)colIter.next();
                    updateStatement.append( getColumnValue( rs, curColumn, columnListNames.indexOf( curColumn.getName().toUpperCase() ) ) );
                  }
                }

                //Drop the trailing " AND "
                if ( updateStatement.toString().endsWith( " AND " ) )
                  updateStatement.setLength( updateStatement.length() - 5 );
                // Each matching row gives one statement ending in ");" and a newline, e.g. UPDATE
                // U.T SET C = '_abc_' WHERE (ID = '5');
                controlFileData.append( updateStatement ).append( ");" + "\n" );
                updateStatement.setLength( 0 );   // Clear updateStatement
              }//if for writes
              // checkForGupid only ever sets oidFound to true, so the flag has to be cleared after
              // each row or every later row would also be written out.
              oidFound = false;   // Set it to false again
            }//while
            rs.close();
            prepStmt.close();
          }//else
        }//while
      } //while(iter2.hasNext)


      // The file is written only when Extract is not "true", ignoring case. The id is replaced in
      // every statement, including the WHERE clauses.
      if ( !Extract.equalsIgnoreCase( "true" ) )
      {
        // Placeholder written in place of the old GUPID
        String NewGUPID = "_@REPLACE_WITH_NEW_GUPID@_";

        // Replace every time old id exists!!
        controlFileData = new StringBuffer( replaceAllInstancesOf( controlFileData.toString(), OldGUPID, NewGUPID ) );

        createFile( controlFileData.toString(), "BuildFixup.sql", WpsInstallLocation + "/config/templates/db/cloudscape" );
      }

    }

    catch( Exception e )
    {
      // Any failure ends the whole run here with a stack trace, and nothing is written after that
      // point.
      e.printStackTrace();
      throw new RuntimeException( e );
    }
    finally
    {
      if ( db != null )
      {
        try
        {
          db.close();
        }
        catch( Exception e )
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns a WHERE condition for the column followed by " AND ", or an empty
   * string if the column value contains the old GUPID
   */

  public String getColumnValue( ResultSet rs, Column col, int location )
  {
    StringBuffer colData = new StringBuffer( "" );
    boolean addColumnData = false;

    Object value = null;

    int idx = location;
    // location is a 0-based list index; JDBC columns start at 1.
    idx = idx + 1;

    System.out.println( "This column is : " + col.getName() );
    try
    {
      colData.append( col.getName().toUpperCase() ).append( " = '" );
      switch( col.getType() )
      {
        //For TimeStamp columns
        case Types.TIMESTAMP:
          value = rs.getTimestamp( idx );
          break;
        //For float columns and real/double columns
        case Types.NUMERIC:
        case Types.DECIMAL:
          value = rs.getBigDecimal( idx );
          break;
        case Types.DOUBLE:
          value = new Double( rs.getDouble( idx ) );
          break;
        case Types.FLOAT:
          value = new Float( rs.getFloat( idx ) );
          break;
        case Types.DATE:
          value = rs.getDate( idx );
          break;
        //For numeric only columns
        case Types.INTEGER:
          value = new Integer( rs.getInt( idx ) );
          break;
        case Types.SMALLINT:
          value = new Short( rs.getShort( idx ) );
          break;
        case Types.TINYINT:
          value = new Byte( rs.getByte( idx ) );
          break;
        case Types.BIGINT:
          value = new Long( rs.getLong( idx ) );
          break;
        //For different types of string columns
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
          value = rs.getString( idx );
          break;
        //For BIT and BLOB columns
        case Types.BIT:
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY:
        case Types.BLOB:
          value = rs.getBytes( idx );
          break;
        case Types.CLOB:
          value = rs.getString( idx );
          break;
        default:
          value = NULL_OBJ;
          break;
      }

      // Columns holding the old GUPID are left out of the WHERE clause. The global replacement
      // before the file is written would otherwise rewrite their values in the condition as well.
      if ( value != null && !( value instanceof byte[] ) && value.toString().indexOf( OldGUPID ) < 0 )
      {
        System.out.println( "Appending this column because GUPID was NOT found " + value.toString() );
        // Single quotes are doubled so the value stays one SQL literal: it's becomes it''s.
        colData.append( value.toString().replace( "'", "''" ) ).append( "'" );
        System.out.println( "Column data to be passed is " + colData.toString() );

        addColumnData = true;
        if ( addColumnData ) {
          System.out.println( "addColumnData is true" );
        }
        else
        {
          System.out.println( "addColumnData is false" );
        }
      }//if

    }//try

    catch( SQLException e )
    {
      System.out.println( e );
    }

    // Every condition ends in " AND ", which the caller trims after the last one. A column whose
    // value holds the GUPID, is NULL or binary, or fails to read, yields "".
    colData.append(" AND ");
    if ( addColumnData == false )
      return "";
    else
      return colData.toString();
  }//getColumnValue

  /**
   * Generates the SET values for the UPDATE statement from the columns that contain the old id
   * return - StringBuffer
   * param - result, columns
   */

  public StringBuffer generateSetValues( ResultSet result, List columns )
    throws SQLException
  {
    StringBuffer rowData = new StringBuffer( "" );
    StringBuffer valueData = new StringBuffer("");
    int idx = 1;

    Object value = null;
    Iterator iter = columns.iterator();
    Column col;

    idx = 1;

    while (iter.hasNext())
    {
      col = (Column)iter.next();

      valueData.append(col.getName().toUpperCase()).append(" = ");

      switch( col.getType() )
      {
          case Types.NUMERIC:
          case Types.DECIMAL:
            value = new BigDecimal( result.getDouble( idx ) );
            break;
          case Types.DOUBLE:
            value = new Double( result.getDouble( idx ) );
            break;
          case Types.FLOAT:
            value = new Float( result.getFloat( idx ) );
            break;
          case Types.INTEGER:
            value = new Integer( result.getInt( idx ) );
            break;
          case Types.SMALLINT:
            value = new Short( result.getShort( idx ) );
            break;
          case Types.BIGINT:
            value = new Long( result.getLong( idx ) );
            break;
          case Types.CHAR:
          case Types.VARCHAR:
          case Types.LONGVARCHAR:
            value = result.getString( idx );
            break;
          default:
            value = NULL_OBJ;
            break;
      }
      // A SQL NULL is written as the quoted NULL_OBJ text.
      if ( result.wasNull() )
        value = NULL_OBJ;

      valueData.append( "'" ).append(value.toString().replace( "'", "''" )).append("' ");

      // The test runs on the whole "NAME = 'value' " text, so only columns that show the old GUPID
      // end up in the SET list. For example, a value p_abc_q gives "NAME = 'p_abc_q' ,".
      if (valueData.toString().indexOf(OldGUPID) >= 0)
      {
        System.out.println("Appending this column because GUPID was found");
        rowData.append(valueData).append(",");
      }
      idx++;
      valueData.setLength(0);
    }

    // Drops the comma after the last SET item. The text before WHERE then ends in the space left
    // by the last item.
    rowData.setLength(rowData.length() - 1);

    return rowData;
  }//generateSetValues

  /**
   * Checks if the current row of the ResultSet contains the old GUPID and sets oidFound
   * param - columns, ResultSet
   */
  public void checkForGupid( List columns, ResultSet rs )
    throws SQLException
  {
    Object value = null;

    // Column i of the list is read from result position i, so the list must be in the same order
    // as the SELECT * columns.
    int idx = 1;
    Iterator iter = columns.iterator();
    Column col;

// One row at a time! No need to utilize for loop
    while ( iter.hasNext() )
    {
      col = (Column)iter.next();
      // Only numeric and character columns are examined. Every other type counts as NULL_OBJ, so a
      // GUPID held in such a column never sets oidFound.
      switch( col.getType() )
      {
          case Types.NUMERIC:
          case Types.DECIMAL:
            value = new BigDecimal( rs.getDouble( idx ) );
            break;
          case Types.DOUBLE:
            value = new Double( rs.getDouble( idx ) );
            break;
          case Types.FLOAT:
            value = new Float( rs.getFloat( idx ) );
            break;
          case Types.INTEGER:
            value = new Integer( rs.getInt( idx ) );
            break;
          case Types.SMALLINT:
            value = new Short( rs.getShort( idx ) );
            break;
          case Types.BIGINT:
            value = new Long( rs.getLong(idx ) );
            break;
          case Types.CHAR:
          case Types.VARCHAR:
          case Types.LONGVARCHAR:
            value = rs.getString( idx );
            break;

          default:
            value = NULL_OBJ;
            break;
      }

      // getString returns null for a SQL NULL, and such a column is skipped.
      if ( value != null )
      {
        if ( value.toString().indexOf( OldGUPID ) >= 0 )
        {
          System.out.println( "Appending this column because GUPID was found" );
          oidFound = true;
        }
      }

      idx++;
    }//while
  }//checkForGupid

  /**
   * generates file 'name' in directory 'location', writes data 'st' to file
   */
  public void createFile( String st, String name, String location )
  {
    try
    {
      File file = new File( location, name );
      // The file is written as UTF-8, and the directory must already exist. A failure is only
      // printed, so the caller carries on.
      Writer out = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( file ), "UTF8" ) );
      out.write( st );
      out.close();
    }
    catch ( Exception e )
    {
      System.out.println("Level.SEVERE, Error creating file! --{" + name + "}--\n" + e );
    }
  }

  public String replaceAllInstancesOf(String bigString, String toReplace, String with)
  {
    return join(split(bigString, toReplace), with);
  }

  /**
   * Matches are found left to right without overlap. Splitting "a_x_b_x_" on "_x_" gives ["a",
   * "b", ""], and the trailing empty piece keeps a match at the end.
   */
  public List split(String string, String delimiter)
  {
    List result = new ArrayList();
    int index = string.indexOf(delimiter);
    String tempString = string;

    while (index != -1)
    {
      result.add(tempString.substring(0, index));
      tempString = tempString.substring(index + delimiter.length());
      index = tempString.indexOf(delimiter);
    }
    result.add(tempString);
    return result;
  }

  /**
   * The delimiter goes only between elements, so joining ["a", "b", ""] with "Y" gives "aYbY". An
   * empty list gives "".
   */
  public String join(List list, String delimiter)
  {
    StringBuffer result = new StringBuffer();
    int count = 0;

    Iterator i = list.iterator();
    while (i.hasNext())
    {
      Object element = i.next();

      if (count > 0)
      result.append(delimiter);
      result.append(element.toString());
      count++;
    }

    return result.toString();
  }

  /** Set the Wps Install Directory */
  public void setWpsInstallLocation( String wps )
  {
    WpsInstallLocation = wps;
  }
  /** Set the DB URL String */
  public void setDbUrl( String url )
  {
    DbUrl = url;
  }
  /** Set the DB User Name */
  public void setDbUser( String wpsUser )
  {
    DbUser = wpsUser;
  }
  /** Set the DB User Password */
  public void setDbPassword( String pwd )
  {
    DbPassword = pwd;
  }
  /** Set the DB Library */
  public void setDbLibrary( String lib )
  {
    DbLibrary = lib;
  }
  /** Set the DB Driver */
  public void setDbDriver( String driver )
  {
    DbDriver = driver;
  }
  /** Set the Schema List */
  public void setSchemaList( String list )
  {
    SchemaList = list;
  }
  /** Set Extract */
  public void setExtract( String ex)
  {
    Extract = ex;
  }
  /** Set the old GUPID, enclosed in underscores */
  public void setOldGUPID( String id )
  {
    // The id is wrapped in underscores, so every search and replace in this class matches "_abc_"
    // for an id of "abc", not a bare "abc".
    OldGUPID = "_" + id + "_";
  }
// ======================================
// =                MAIN                =
// ======================================

public static void main( String [] args )
{
    GupidFixupToolAntTask tool = new GupidFixupToolAntTask();
    tool.setWpsInstallLocation( args[0] );
    tool.setDbUrl( args[1] );
    tool.setDbUser( args[2] );
    tool.setDbPassword( args[3] );
    tool.setDbLibrary( args[4] );
    tool.setDbDriver( args[5] );
    tool.setSchemaList( args[6] );
    tool.setExtract( args[7] );
    tool.setOldGUPID( args[8] );
    tool.execute();
  }
}
