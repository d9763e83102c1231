/*
 * Static helpers that obtain the HumanTaskManagerService from an HTMConnection and answer role and
 * type questions with it. Lookup failures are translated into a CommunicationException. The
 * administrator and monitor checks swallow every failure and answer false. isUserInRole instead
 * rethrows failures as client-model exceptions. getEntityType maps a task-related ID to the query
 * entity-type constant.
 */
package com.ibm.task.clientmodel.util;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.exception.CommunicationException;
import com.ibm.bpc.clientcore.exception.NotAuthorizedException;
import com.ibm.bpe.api.OID;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.ESIID;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.TKTID;
import com.ibm.task.api.TaskException;
import com.ibm.task.clientmodel.HTMConnection;
import com.ibm.task.clientmodel.exception.HTMCommandException;
import com.ibm.task.clientmodel.query.HTMQueryConstants;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.naming.NamingException;

/**
 * The purpose of this class is to provide public utility methods.
 *
 */
public class HTMUtils {

  public final static String COPYRIGHT = "\n" +
      "\n" + "(C) Copyright IBM Corporation 2006, 2009.\n" + "\n";

  /**
   * Get the HumanTaskManagerService
   * 
   * @param connection
   * @return HumanTaskManagerService
   * @throws ClientException
   */
  public static HumanTaskManagerService getHumanTaskManagerService(
      HTMConnection connection) throws ClientException {
    HumanTaskManagerService taskManager = null;
    // Naming, creation and remote failures of the lookup all become a CommunicationException
    // naming the failed call, so callers only deal with ClientException.
    try {
      taskManager = connection.getHumanTaskManagerService();
    } catch (NamingException e) {
      throw new CommunicationException(new Object[]{"HTMConnection.getHumanTaskManagerService"}, e);
    } catch (CreateException e) {
      throw new CommunicationException(new Object[]{"HTMConnection.getHumanTaskManagerService"}, e);
    } catch (java.rmi.RemoteException e) {
      throw new CommunicationException(new Object[]{"HTMConnection.getHumanTaskManagerService"}, e);
    }
    return (taskManager);
  } // getHumanTaskManagerService

  /**
   * Check if the user is an HTM Administrator.
   *
   * @return boolean
   */
  public static boolean isHTMSystemAdministrator(HTMConnection connection) {
    boolean isAdministrator = false;
    HumanTaskManagerService taskManager;
    // Any exception, including a failed service lookup, is caught below and only traced, so an
    // unreachable service reads as "not an administrator".
    try {
      taskManager = getHumanTaskManagerService(connection);
      isAdministrator = taskManager.isSystemAdministrator();
    } catch (Exception e) {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, e);
      }
    }
    return (isAdministrator);
  }

  /**
   * Check if the user is an HTM Monitor.
   *
   * @return boolean
   */
  public static boolean isHTMSystemMonitor(HTMConnection connection) {
    // Check if the user is a system monitor
    boolean isMonitor = false;
    HumanTaskManagerService taskManager;
    // As with the administrator check, any failure yields false rather than an exception.
    try {
      taskManager = getHumanTaskManagerService(connection);
      isMonitor = taskManager.isSystemMonitor();
    } catch (Exception e) {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, e);
      }
    }
    return (isMonitor);
  }

  static String getEntityType(OID oid) {
    // Template IDs, instance IDs and escalation IDs each map to their entity-type constant. Any
    // other OID subtype falls through to a traced event and a null result, which callers must
    // handle.
    if (oid instanceof TKTID) {
      return HTMQueryConstants.TASKTEMPLATE_ENITITYTYPE;
    } else if (oid instanceof TKIID) {
      return HTMQueryConstants.TASKINSTANCE_ENITITYTYPE;
    } else if (oid instanceof ESIID) {
      return HTMQueryConstants.ESCALATION_ENITITYTYPE;
    }
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "No entity type for " + oid.getClass().getName());
    }
    return null;
  }

  /**
   * @param tkiid
   * @param role
   * @param userType
   * @return true if the user is in the given role, false otherwise
   * @throws ClientException if something goes wrong
   */
  public static boolean isUserInRole(HTMConnection connection, TKIID tkiid, String role, int userType) throws ClientException {
    boolean bRet = false;
    // A NotAuthorizedException is rewrapped as a new NotAuthorizedException, and a TaskException
    // becomes an HTMCommandException. Remote failures and the unchecked EJBException both become a
    // CommunicationException. A lookup failure matching none of these catches propagates as
    // thrown.
    try {
      HumanTaskManagerService taskManager = getHumanTaskManagerService(connection);
      bRet = taskManager.isUserInRole(tkiid, role, userType);
    }
    catch (NotAuthorizedException e) {
      throw new NotAuthorizedException(new Object[0], e);
    }
    catch (TaskException e) {
      throw new HTMCommandException(new Object[]{"HumanTaskManagerService.isUserInRole"}, e);
    }
    catch (RemoteException e) {
      throw new CommunicationException(new Object[]{"HumanTaskManagerService.isUserInRole"}, e);
    }
    catch (EJBException e) {
      throw new CommunicationException(new Object[]{"HumanTaskManagerService.isUserInRole"}, e);
    }
    return bRet;
  }
} // HTMUtils
