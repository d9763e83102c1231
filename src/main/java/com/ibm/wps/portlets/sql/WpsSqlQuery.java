package com.ibm.wps.portlets.sql;

import com.ibm.wps.portlets.framework.WpsAbstractNlsBean;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletLog;

/**
 * Stores one SQL query definition, the column headers, and result rows. The database connection is
 * made asynchronously in a ConnectionThread, so the user doesn't have to wait until connectivity
 * issues have been resolved.
 * 
 */
public class WpsSqlQuery
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
      + "5724-B88, (C) Copyright Example Corp. 2001, 2002" + " - All Rights reserved.";

  private String driver = null;

  private String name = null;

  private String userName = null;

  private String password = null;

  private String database = null;

  private String sqlStatement = null;

  private String friendlyColumnNames = "";

  private boolean isDefault;

  private String[] columnNames = null;

  private boolean[] isNumber = null; // is this column a number type?

  private Object[] results = null; // this should be String[]'s

  private String errorMessage = null;

  private Locale locale = null;

  private int sortColumn = 0; // column to sort by

  private PortletLog log = null;

  private ConnectionThread connectionThread = null;

  // constructor
  public WpsSqlQuery(String name, String theDriver, String theDatabase, String user, String pwd,
      String sql, String friendlyCols, boolean isDef, Locale theLocale, PortletLog myLog)
  {
    this.name = name;
    driver = theDriver;
    userName = user;
    password = pwd;
    database = theDatabase;
    sqlStatement = sql;
    // A null list becomes "", so setFriendlyColumnNames can trim it without a null check.
    if (friendlyCols != null)
      friendlyColumnNames = friendlyCols;
    isDefault = isDef;
    locale = theLocale;
    log = myLog;
  }

  /**
   * col is 1-based; a negative value sorts column -col descending, e.g. -2 sorts column 2
   * descending. Zero or out-of-range values are ignored. Call only after a successful submit,
   * because columnNames is read first.
   */
  public void sort(int col)
  {
    int column;
    boolean descending = false;
    if (col < 0)
    {
      column = -col;
      descending = true;
    }
    else
      column = col;

    if (column < 1 || column > columnNames.length)
      return;

    // isNumber is 0-based while column is 1-based.
    final boolean isNumeric = isNumber[column - 1];

    final int columnIndex = column;
    final boolean desc = descending;

    Comparator comp = new Comparator()
    {
      // A locale-aware collator orders text by the user's language rules rather than by raw char
      // codes.
      final Collator collator = Collator.getInstance(locale);

      public int compare(Object aO1, Object aO2)
      {
        if (isNumeric)
        {
          // Numeric columns are compared by value, so "10" sorts after "9" instead of before it as
          // text would.
          String s1 = ((String[]) aO1)[columnIndex - 1];
          String s2 = ((String[]) aO2)[columnIndex - 1];
          // SQL NULL cells ("null") sort before every number in ascending order.
          if ("null".equals(s1) || "null".equals(s2))
          {
            int r = "null".equals(s1) ? ("null".equals(s2) ? 0 : -1) : 1;
            return (desc ? -r : r);
          }
          BigDecimal n1 = new BigDecimal(s1);
          BigDecimal n2 = new BigDecimal(s2);
          return (desc ? n2.compareTo(n1) : n1.compareTo(n2));
        }
        else
        {
          // Descending order swaps the operands rather than negating the result.
          return (desc ? collator.compare(((String[]) aO2)[columnIndex - 1],
              ((String[]) aO1)[columnIndex - 1]) : collator.compare(((String[]) aO1)[columnIndex
              - 1], ((String[]) aO2)[columnIndex - 1]));
        }
      }
    };

    if (results != null)
    {
      Arrays.sort(results, comp);
      // The signed value is stored, so getSortColumn also reports the direction. It is left
      // unchanged when there are no results.
      sortColumn = col;
    }
  }

  // methods to get query attributes
  public boolean isDefault()
  {
    return isDefault;
  }

  public String getName()
  {
    return name;
  }

  public int getSortColumn()
  {
    return sortColumn;
  }

  public String getFriendlyColumnNames()
  {
    return friendlyColumnNames;
  }

  public String getDriver()
  {
    return driver;
  }

  public String getDatabase()
  {
    return database;
  }

  public String getUserName()
  {
    return userName;
  }

  public String getPassword()
  {
    return password;
  }

  public String getSqlStatement()
  {
    return sqlStatement;
  }

  public String[] getColumnNames()
  {
    return columnNames;
  }

  public Object[] getResults()
  {
    return results;
  }

  public String getError()
  {
    return errorMessage;
  }

  /**
   * Returns true once rows are loaded into results; on false, getError holds the reason.
   */
  boolean submit()
  {
    // Cleared first, so a failed submit never reports the previous run's headers or error.
    columnNames = null;
    errorMessage = null;
    ArrayList rows = new ArrayList();

    // check all config params are available
    if (userName == null || password == null || database == null || driver == null
        || sqlStatement == null)
    {
      errorMessage = WpsSqlNlsBean.getInstance().getMessage("SqlConfigParamsMissing", locale);
      return false;
    }

    // Only statements starting with "select" run, in any case and ignoring leading whitespace.
    if (!sqlStatement.trim().toLowerCase().startsWith("select"))
    {
      errorMessage = WpsSqlNlsBean.getInstance().getMessage("SqlSelectOnly", locale);
      return false;
    }

    Connection connection = null;
    try
    {
      // create and execute thread to get connection - this is done
      // asychronously in order to have timeout - in case there is no
      // communications to the server
      connectionThread = new ConnectionThread(driver, database, userName, password, log);
      connectionThread.start();
      try
      {
        // Waits at most 3 seconds. If no connection exists by then, the query fails with the
        // thread's message or a generic one.
        connectionThread.join(3000);
      }
      catch (InterruptedException ie)
      {
      }

      // check if connection was established
      connection = connectionThread.getConnection();
      if (connection == null)
      {
        errorMessage = connectionThread.getMessage();
        if (errorMessage == null)
          errorMessage = WpsSqlNlsBean.getInstance().getMessage("SqlConnectionFailed", locale);
        return false;
      }

      // Create a statement and execute a select
      Statement statement = connection.createStatement();
      ResultSet resultSet = statement.executeQuery(sqlStatement);
      ResultSetMetaData meta = resultSet.getMetaData();
      int columnCount = meta.getColumnCount();
      columnNames = new String[columnCount];
      isNumber = new boolean[columnCount];

      // get column names and types (to know whether they are numeric for
      // sorting)
      for (int i = 0; i < columnCount; i++)
      {
        columnNames[i] = meta.getColumnName(i + 1);
        isNumber[i] = false;
        int type = meta.getColumnType(i + 1);
        // These JDBC types, BIT included, sort numerically; every other type sorts as text.
        if (type == Types.BIGINT || type == Types.BIT
            || type == Types.DECIMAL || type == Types.DOUBLE || type == Types.FLOAT
            || type == Types.INTEGER || type == Types.REAL
            || type == Types.SMALLINT || type == Types.TINYINT || type == Types.NUMERIC)
          isNumber[i] = true;
      }
      // replace column names with friendly names (if necessary)
      setFriendlyColumnNames();

      // for each table row, put values in String[] rowVals
      while (resultSet.next())
      {
        // SQL NULL values are stored as the text "null", so every cell is a non-null String.
        String rowVals[] = new String[columnCount];
        for (int i = 0; i < columnCount; i++)
        {
          rowVals[i] = resultSet.getString(i + 1); // store value of col i+1
                                                   // in list
          if (rowVals[i] == null)
            rowVals[i] = "null";
        }
        rows.add(rowVals); // store rowVals in list of rows
      }
      // Each element is a String[] of columnCount cells, which is what the sort comparator casts
      // to.
      results = rows.toArray();
      connection.close();
      return true;
    }
    catch (Exception e)
    {
      // Any failure, including a SQL error, is reported as the exception text, and submit returns
      // false.
      errorMessage = e.toString();
      log.error("WpsSqlQuery.submit() exception:", e);
      if (connection != null)
      {
        try
        {
          connection.close();
        }
        catch (Exception ce)
        {
        }
      }
      return false;
    }
  } // end submit

  /**
   * This overrides the actual database column names with names provided by the user
   */
  private void setFriendlyColumnNames()
  {
    // Comma-separated names replace column names by position. Blank entries keep the database
    // name, and entries beyond the column count are ignored. For example, "Id,,Total" on three
    // columns renames columns 1 and 3.
    if ("".equals(friendlyColumnNames.trim()))
      return; // no friendly names provided

    int col = 0; // current column
    int count = columnNames.length; // total number of cols
    int start = 0; // start of current friendly name

    int len = friendlyColumnNames.length();
    int next = 0; // next comma in string
    String name = null;

    while (start < len && col < count)
    {
      next = friendlyColumnNames.indexOf(",", start);
      if (next != -1)
      {
        name = friendlyColumnNames.substring(start, next);
        if (name != null && !"".equals(name.trim()))
          columnNames[col] = name.trim();
        start = next + 1;
        next = friendlyColumnNames.indexOf(",", start);
        col++;
      }
      else
      { // last field
        name = friendlyColumnNames.substring(start);
        if (name != null && !"".equals(name.trim()))
          columnNames[col] = name.trim();
        break;
      }
    }
  }

}
