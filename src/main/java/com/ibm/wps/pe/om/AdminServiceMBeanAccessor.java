/*
 * Reads WebSphere MBeans through the server's AdminService, which is looked up once for each
 * accessor when it is constructed and then reused for name queries, attribute reads and
 * notification listeners. Subclasses build query strings with generateQuery, resolve them to
 * object names with queryNames, and read values through getAttribute, which the typed getters of
 * the parent class all go through. fillInDataPrivileged runs a subclass's fillInData as the system
 * identity. Failed attribute reads and failed data filling raise MBeanAccessException, while a
 * malformed query or a failed listener removal is only logged.
 */
package com.ibm.wps.pe.om;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.management.EventHandler;
import com.ibm.ws.security.core.ContextManagerFactory;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import javax.management.MalformedObjectNameException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * This class provides methods to retrieve data from web sphere mbeans in Portal Factory implementations.
 * Specific classes are implemented in subclasses of this abstract class. 
 */
abstract public class AdminServiceMBeanAccessor extends MBeanAccessor
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Northwind Systems 2001, 2012 - " +
                                          "All Rights reserved. US Government Users Restricted " + "Rights - Use, duplication or disclosure restricted by GSA " +
                                          "ADP Schedule Contract with Northwind Systems.";

  private static final Logger log = LogManager.getLogManager().getLogger(AdminServiceMBeanAccessor.class);

  /**
   * Prefix for every query that generateQuery builds; for example, conditions
   * {"type","Portlet","name","x"} give "WebSphere:*,type=Portlet,name=x", and the wildcard lets
   * the pattern match beans that carry further key properties.
   */
  private static final String WEBSPHERE_QUERY_CONTEXT = "WebSphere:*";

  private final AdminService adminService;

  public AdminServiceMBeanAccessor()
  {
    // Looked up only here; every later query, read and listener call goes through this one
    // AdminService instance.
    adminService = AdminServiceFactory.getAdminService();
  }

  /**
   * Returns an iterator of object names that matches the given query.
   * 
   * @param query the query to executes
   * @return an iterator over the matching object names
   */
  public Iterator<ObjectName> queryNames(final String query)
  {
    if (log.isLogging(112))
      log.entry(112, "queryNames", "query: " + query);

    Iterator<ObjectName> result;
    try
    {
      // Parsing the string throws MalformedObjectNameException when the query syntax is invalid,
      // which the catch below handles.
      final ObjectName queryName = new ObjectName(query);
      if (log.isLogging(112))
        log.text(112, "queryNames", "querying " + queryName);

      // With a null query expression, matching depends on the name pattern alone.
      final Set<ObjectName> objectNames = getAdminService().queryNames(queryName, null);
      if (log.isLogging(112))
        log.text(112, "queryNames", "hits found: " + objectNames.size());
      result = objectNames.iterator();
    }
    catch (MalformedObjectNameException e)
    {
      // A malformed query is logged and fails hard when assertions are enabled; otherwise the
      // caller gets an empty iterator instead of an exception.
      log.text(100, "queryNames", "Could not create ObjectName for query", e);
      assert false : e.getMessage(); // should never happen
      result = Collections.<ObjectName>emptyList().iterator();
    }

    if (log.isLogging(112))
      log.exit(112, "queryNames");
    return result;
  }

  /**
   * Generates an object name query from an array of key/value pairs.
   * 
   * @param conditions array of key value pairs that are used to create the name query
   * @return a String that can be used as an object name query
   */
  public String generateQuery(final String[] conditions)
  {
    return super.generateQuery(WEBSPHERE_QUERY_CONTEXT, conditions);
  }

  @Override
  public Object getAttribute(final ObjectName name, final String attrName) throws MBeanAccessException
  {
    try
    {
      // A null attribute value is returned unchanged; only the log message differs for it.
      final Object result = getAdminService().getAttribute(name, attrName);
      if (log.isLogging(112))
        log.text(112, "getAttribute", "for " + name + " and " + attrName + (result != null ? " returning [{0}]" : " getAttribute returns null"), new Object[] { result });
      return result;
    }
    catch (Throwable t)
    {
      if (log.isLogging(110))
        log.text(110, "getAttribute", "getAttribute fails", t);
      // Any throwable from the read, including runtime exceptions and errors, is wrapped so that
      // callers handle a single checked exception type.
      throw new MBeanAccessException(t);
    }
  }

  protected void addNotificationListener(final ObjectName objectName,
                                         final NotificationListener listener,
                                         final NotificationFilter filter,
                                         final EventHandler carrier)
  {
    // Registration failures are not caught here, unlike removal below, so they reach the caller.
    adminService.addNotificationListenerExtended(objectName, listener, filter, carrier);
  }

  protected void removeNotificationListener(final ObjectName objectName, final NotificationListener listener)
  {
    try
    {
      // A failed removal is logged and then swallowed, so callers never see an exception from it.
      adminService.removeNotificationListenerExtended(objectName, listener);
    }
    catch (Throwable t)
    {
      if (log.isLogging(110))
        log.text(110, "removeNotificationListener", "exception removing listener", t);
    }
  }

  /**
   * Subclasses copy data from the named MBean into the given object; callers normally reach this
   * through fillInDataPrivileged.
   */
  abstract protected void fillInData(final ObjectName name, final Object toBeFilled) throws MBeanAccessException;

  protected void fillInDataPrivileged(final ObjectName mBeanName, final Object toBeFilled) throws MBeanAccessException
  {
    // The action only wraps fillInData, and its null result is not used.
    PrivilegedExceptionAction action = new PrivilegedExceptionAction()
    {
      @Override
      public Object run() throws Exception
      {
        fillInData(mBeanName, toBeFilled);
        return null;
      }
    };
    try
    {
      // The fill runs as the system identity; a PrivilegedActionException from runAsSystem is
      // rethrown as MBeanAccessException with the bean name and the target object in the message.
      ContextManagerFactory.getInstance().runAsSystem(action);
    }
    catch (PrivilegedActionException e)
    {
      throw new MBeanAccessException("Unable to fill data object " + toBeFilled + " from mbean" + mBeanName, e);
    }
  }

  /**
   * @return Returns the adminService.
   */
  protected AdminService getAdminService()
  {
    return adminService;
  }

}
