package com.ibm.wps.management.event.utils;

import com.ibm.websphere.management.application.AppNotification;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.ws.runtime.service.VariableMap;
import com.ibm.ws.runtime.service.VariableMapFactory;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Notification;
import javax.management.ObjectName;

/** 
 * Titel : Klasse, welche die Informationen, die in einem Task uebergeben wurden,
 * ausliesst bzw. verarbeitet<br>
 * Beschreibung : Die Informationen, die in einem Task uebergeben werden, 
 * sind in den Spalten der Matrix data enthalten. aus colNames wird jeder
 * Spalte ein Name zugeordnet.
 * In data bzw. colNames erfolgt die Indizierung, ausgehend von 0.
 */
public class MBeanWarUtils
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " +
    "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final String LOG_CLASS = MBeanWarUtils.class.getName();
  private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
  private static final Level DEFAULT_LEVEL = Level.FINEST;

  /****
   * Schluessel des Propertyeintrags der Notification, der den
   * Applikationsnamen enthaelt.
   */
  private static final java.lang.String APPNAME_PROPERTY_KEY =
    "appname";
  /***
   * falls doch keine appname gesetzt ist, wird der Sourcename herangezogen.
   */
  private static final String J2EENAME_PROPERTY_KEY = "J2EEName";
  /***
   * Rueckfall, falls auch kein J2EEName gesetzt ist.
   */
  private static final String NAME_PROPERTY_KEY = "name";

  /**
   * Wird beim ersten Aufruf von expand erzeugt.
   */
  private static VariableMap varMap = null;

  /****
   * Methode, die das AppDeplyomentTask-Objekt mit dem uebergebenen Namen
   * (ohne Beachtung der Gross-/Kleinschreibung) aus einem Vector heraussucht.
   *
   * @param tasks Vector, enthaelt Informationen ueber anstehende Tasks
   * @param taskName gesuchter Taskname
   * @return der gefundene Task oder null
   * @see Vector
   */
  public static AppDeploymentTask getAppDeploymentTask(Vector tasks,
      String taskName)
  {
    // The level is read once so the argument array for the entry log is only built when FINEST is
    // enabled.
    boolean isLoggable = LOGGER.isLoggable( DEFAULT_LEVEL );

    if (isLoggable) LOGGER.entering( LOG_CLASS,
        "getAppDeploymentTask (v, taskName)", new Object[] {
        tasks, taskName } );

    AppDeploymentTask tmpTask;
    // Linear scan where the first task whose name matches ignoring case wins, so later duplicates
    // are never returned. Every element is cast to AppDeploymentTask.
    for (int i = 0; i < tasks.size(); i++)
    {
        tmpTask = (AppDeploymentTask) tasks.get( i );
        if (tmpTask.getName().equalsIgnoreCase( taskName ))
        {
          if (isLoggable) LOGGER.exiting( LOG_CLASS,
              "getAppDeploymentTask (v, taskName)",
              tmpTask );
          return tmpTask;
        }
    }

    if (isLoggable) LOGGER.exiting( LOG_CLASS,
        "getAppDeploymentTask (v, taskName)" );

    // Reached when nothing matches, including for an empty vector.
    return null;
  }

  /****
   * Liefert die Anzahl der Datenzeilen des Tasks; die erste Zeile der
   * Matrix wird nicht mitgezaehlt. Ohne Daten wird 0 geliefert.
   */
  public static int getRows(AppDeploymentTask task)
  {
    String d[][] = task.getTaskData();
    // Row 0 is excluded, so a matrix of 3 rows reports 2 data rows. Null data reports 0.
    return (d == null) ? 0 : d.length - 1;
  }

  public static String getColumnValue(AppDeploymentTask task, String colName)
  {
    // Defaults to row 1, the first row counted by getRows.
    return getColumnValue(task, colName, 1);
  }

  public static String getColumnValue(AppDeploymentTask task, String colName,
      int row)
  {
    boolean isLoggable = LOGGER.isLoggable( DEFAULT_LEVEL );

    if (isLoggable)
      LOGGER.entering( LOG_CLASS,
          "getColumnValue (task, colName, row)", new Object[] {
          task, colName, Integer.valueOf(row) } );

    /* sind Daten vorhanden */
    if (getRows(task) < row)
    {
      // Reached when row lies beyond the last data row, e.g. row 3 when there are only 2 data
      // rows.
      if (isLoggable)
        LOGGER.exiting( LOG_CLASS, "getColumnValue (task, colName, row)" );
      return null;
    }

    String colNames[] = task.getColumnNames();
    String retValue;

    // getRows enthaelt 0 bei keinen Daten
    if (getRows( task ) == 0)
    {
      // With no data rows this returns null even for a row of 0 or below, which passed the
      // previous check.
      if (isLoggable)
        LOGGER.exiting( LOG_CLASS, "getColumnValue (task, colName, row)" );
      return null;
    }

    for (int colIndex = 0; colIndex < colNames.length; colIndex++)
    {
      // Column names are compared case-sensitively, unlike task names. The index of the first
      // matching name selects the cell in the requested row.
      if (colName.equals( colNames[colIndex] ))
      {
          retValue = task.getTaskData()[row][colIndex];
          if (isLoggable)
            LOGGER.exiting(
                LOG_CLASS, "getColumnValue (task, colName, row)", retValue );
          return retValue;
      }
    }

    // An unknown column name returns null, the same as missing data.
    if (isLoggable)
      LOGGER.exiting( LOG_CLASS, "getColumnValue (task, colName, row)" );
    return null;
  }

  public static String getAppNameFromNotification(Notification notification)
  {
    boolean isLoggable = LOGGER.isLoggable( DEFAULT_LEVEL );

    if (isLoggable)
      LOGGER.entering( LOG_CLASS, "getAppNameFromNotification (notification)",
          new Object[] { notification} );

    String res = null;
    AppNotification appNotification =
        (AppNotification) notification.getUserData();

    // Both the user data and its props may be null. The user data is cast to AppNotification
    // before the check.
    if ( appNotification != null && appNotification.props != null ) {
      res = 
        appNotification.props.getProperty( MBeanWarUtils.APPNAME_PROPERTY_KEY );
    }

    // Fallback order is the appname property, then the J2EEName key of the source ObjectName, then
    // its name key. A source that is not an ObjectName leaves the result null.
    if (res==null) {
      Object o = notification.getSource();
      if (o instanceof ObjectName) {
        ObjectName on = (ObjectName)o;
        res= on.getKeyProperty( MBeanWarUtils.J2EENAME_PROPERTY_KEY );
        if (res==null) {
          res = on.getKeyProperty( MBeanWarUtils.NAME_PROPERTY_KEY );
        }
      }
    }

    if (isLoggable)
      LOGGER.exiting( LOG_CLASS, "getAppNameFromNotification (notification)",
          res );

    return res;
  }

  /***
   * Expandiert Variablenreferenzen im uebergebenen Ausdruck ueber eine
   * beim ersten Aufruf erzeugte {@link VariableMap}.
   */
  public static synchronized String expand(String expression)
  {
    // The map is created and refreshed until a refresh succeeds and is reused afterwards. refresh
    // is not called again once the map is kept.
    if (MBeanWarUtils.varMap ==null) {
      VariableMap map = VariableMapFactory.createVariableMap();
      assert( map!=null );
      try {
        map.refresh();
        MBeanWarUtils.varMap = map;
      }
      catch ( Exception ex ) {
        // A failed refresh is logged. The map is used for this expand only and not kept.
        LOGGER.log( Level.WARNING,
            "Could not refresh VariableMap.", ex );
        return map.expand( expression );
      }
    }

    return MBeanWarUtils.varMap.expand( expression );
  }
}
