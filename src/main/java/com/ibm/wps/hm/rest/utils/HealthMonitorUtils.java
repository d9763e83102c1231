/*
 * Static helpers for the health monitor REST layer. They cover ISO 8601 timestamps, mapping
 * internal error codes to HTTP status, MBean queries through an AdminClient, and parsing or
 * building deployment-target strings ("node=..,server=..", "cluster=..", "cell=..") and config
 * context IDs ("cells/c/nodes/n/servers/s"). The file also holds logging wrappers and finds a
 * named endpoint of the running server in serverindex.xml. The shared state is the static logger
 * and the single ISO8601_FORMAT instance, which every method here locks before use because
 * SimpleDateFormat keeps mutable parsing state.
 */
package com.ibm.wps.hm.rest.utils;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServletException;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class HealthMonitorUtils {
	public static final String COPYRIGHT = "\ufffd Copyright Acme Software 2009.";

	// Class name used for logging
	protected static final String CLASS_NAME = HealthMonitorUtils.class.getName();

	// The Logger
	protected static Logger logger = Logger.getLogger(com.ibm.wps.hm.rest.servlet.HealthMonitorServlet.class.getName());

	// Date format per ISO 8601
	public static SimpleDateFormat ISO8601_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

	private static final String HM_USER = "_hmUser_";

	public static String getISO8601DateString() {
		// Locking the shared formatter keeps concurrent requests from corrupting its internal
		// calendar. The Z pattern writes offsets such as +0100, with no colon.
		synchronized (ISO8601_FORMAT) {
			return ISO8601_FORMAT.format(new Date());
		}
	}

	/**
	 * Gives the time that lies refreshInterval seconds ahead. For example, 30 at 10:00:00 yields
	 * 10:00:30, and a negative value yields an earlier time.
	 */
	public static String getRefreshTimestamp(int refreshInterval) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.SECOND, refreshInterval);
		synchronized (ISO8601_FORMAT) {
			return ISO8601_FORMAT.format(cal.getTime());
		}
	}

	/**
	 * Returns true when the stamp is strictly older than interval seconds. With stamp 10:00:00 and
	 * interval 60, a call at 10:01:05 compares 10:00:05 > 10:00:00 and gives true, while a call at
	 * exactly 10:01:00 gives false. A null, empty or unparseable stamp also gives true.
	 */
	public static boolean updateRequired(String time/*ISO8601*/, int interval) {
		String METHOD_NAME = "updateRequired";
		logEntry(CLASS_NAME, METHOD_NAME);
		boolean retval = true;
		long TOLORANCE = 0; // tolerance currently set at 0
		// The product is computed in int before widening, so it stays exact only for intervals up
		// to 2,147,483 seconds.
		long intervalMillis = interval*1000;
		if (time != null && time.length() > 0) {
			try {
				long epoch;
				synchronized (ISO8601_FORMAT) {
					epoch = ISO8601_FORMAT.parse(time).getTime();
				}
				retval = (System.currentTimeMillis()-TOLORANCE) - intervalMillis > epoch;
			} catch (Exception e) {
				logException(CLASS_NAME, METHOD_NAME, e);
				FFDCFilter.processException(e, CLASS_NAME + "." + METHOD_NAME, "66");			
			}
		}
		logExit(CLASS_NAME, METHOD_NAME);
		return retval;
	}

	/**
	 * A null userId gives a default Session. Otherwise the session is built for that user with the
	 * flag set to true.
	 */
	public static Session getManagementSession(String userId) {
		String METHOD_NAME = "getManagementSession";
		logEntry(CLASS_NAME, METHOD_NAME);
		Session session = new Session();
		if (userId != null) {
			session = new Session(userId, true);
		}
		logExit(CLASS_NAME, METHOD_NAME);
		return session;
	}

	/**
	 * When no service is passed, this falls back to the servlet's static config service. Failures
	 * are logged and reported to FFDC but never rethrown, so callers can use it in cleanup paths.
	 */
	public static void discardSession(ConfigService configService, Session session) {
		String METHOD_NAME = "discardSession";
		logEntry(CLASS_NAME, METHOD_NAME);
		ConfigService service = configService;
		if (service == null) {
			service = HealthMonitorServlet.getConfigService();
		}
		try {
			if (service != null) {
				service.discard(session);
			}
		} catch (Exception e) {
			logException(CLASS_NAME, METHOD_NAME, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + METHOD_NAME, "116", new Object[] {service});
		}
		logExit(CLASS_NAME, METHOD_NAME);
	}

	/**
	 * Mapping: internal codes 1 and 2 give 404, 3 gives 400, 6 gives 405, and any other code or a
	 * null exception gives 500.
	 */
	public static int getErrorCode(HealthMonitorServletException ex) {
		String METHOD_NAME = "getErrorCode";
		logEntry(CLASS_NAME, METHOD_NAME);
		int errCode = 500;
		if (ex == null) {
			logExit(CLASS_NAME, METHOD_NAME + "ex is null");
			return errCode;
		}
		switch (ex.getInternalErrorCode()) {
		case 1:
		case 2:
			errCode = 404;
			break;
		case 3:
			errCode = 400;
			break;		
		case 6:
			errCode = 405;
			break;
		default:
			errCode = 500;
			break;
		}
		logExit(CLASS_NAME, METHOD_NAME);
		return errCode;
	}

	/**
	 * The filter is parsed as a JMX ObjectName pattern, and the null query expression applies no
	 * further filtering. A malformed filter or a failed query returns an empty set instead of
	 * throwing.
	 */
	public static Set getMBeans(String filterString, AdminClient adminClient) {
		String METHOD_NAME = "getMBeans";
		logEntry(CLASS_NAME, METHOD_NAME);
		Set result = new HashSet();
		logDebug(CLASS_NAME, METHOD_NAME, "filterString " + filterString);
		try {
			ObjectName on = new ObjectName(filterString);
			result = adminClient.queryNames(on, null);
			logDebug(CLASS_NAME, METHOD_NAME, "mbeans " + result);
		} catch (Exception e) {
			logException(CLASS_NAME, METHOD_NAME, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + METHOD_NAME, "189", new Object[] {filterString});
		}
		logExit(CLASS_NAME, METHOD_NAME);
		return result;
	}

	/**
	 * Returns the first ObjectName whose "name" key equals soughtName, or null when the iterator
	 * is null or nothing matches. The iterator is consumed up to the match.
	 */
	public static ObjectName findObject(Iterator objectNames, String soughtName) {
		String METHOD_NAME = "findObject";
		logEntry(CLASS_NAME, METHOD_NAME);
		ObjectName returnValue = null;
		if (objectNames != null) {
			ObjectName on = null;
			while (objectNames.hasNext()) {
				on = (ObjectName) objectNames.next();

				if (on != null) {
					if (on.getKeyProperty("name").equals(soughtName)) {
						returnValue = on;
						break;
					}
				}
			}
		}
		logExit(CLASS_NAME, METHOD_NAME);
		return returnValue;
	}

	/**
	 * Joins the parts with colons, for example ("app", "w.war", "m") gives "app:w.war:m". A null
	 * part appears as the text "null".
	 */
	public static String composeModule(String application, String warUri, String moduleName) {
		String METHOD_NAME = "composeModule";
		logEntry(CLASS_NAME, METHOD_NAME);
		String returnValue = "";
		returnValue += application + ":" +	warUri + ":" + moduleName;
		logExit(CLASS_NAME, METHOD_NAME);
		return returnValue;
	}

	/**
	 * The prefix test ignores case. Any target that does not start with "node=" is treated as a
	 * non-server target by the getters below.
	 */
	public static boolean deploymentTargetIsServer(
			String deploymentTarget) {
		return deploymentTarget
				.toLowerCase().startsWith("node=");
	}

	/**
	 * For non-server targets, returns the text after the first
	 * HealthMonitorConstants.clusterLabelLength characters. Server targets give null.
	 */
	public static String getDTClusterName(String deploymentTarget) {
		String clusterName = null;
		if (!deploymentTargetIsServer(deploymentTarget)) {
			clusterName = deploymentTarget
					.substring(HealthMonitorConstants.clusterLabelLength);
		}
		return clusterName;
	}

	/**
	 * A scope in ObjectName form separates the server key with ":server=", while a deployment
	 * target uses ",server="; the boolean passed down selects which separator is searched.
	 */
	public static String getDTNodeNameFromScope(String scope) {
		return getDTNodeNameWithSeparator(scope, true);
	}

	public static String getDTNodeName(String deploymentTarget) {
		return getDTNodeNameWithSeparator(deploymentTarget, false);
	}

	/**
	 * The separator is found in a lowercased copy but the name is cut from the original string,
	 * which keeps the node name's case. For "node=n1,server=s1" with the comma separator, the
	 * separator sits at index 7, so the result is the text between nodeLabelLength and 7. With no
	 * separator, the name runs to the end of the string.
	 */
	public static String getDTNodeNameWithSeparator(String deploymentTarget, boolean isObjectNameStringFormat) {
		String METHOD_NAME = "getDTNodeNameWithSeparator";
		logEntry(CLASS_NAME, METHOD_NAME);
		String nodeName = null;
		String targetLowerCase = deploymentTarget
				.toLowerCase();
		if (deploymentTargetIsServer(targetLowerCase)) {
			int serverLabelPosition = -1;
			if (isObjectNameStringFormat) {
				serverLabelPosition = targetLowerCase
						.indexOf(":server=");
			} else {
				serverLabelPosition = targetLowerCase
						.indexOf(",server=");				
			}
			int substringEndPos = serverLabelPosition >= 0 ? serverLabelPosition
					: targetLowerCase.length();
			nodeName = deploymentTarget.substring(
					HealthMonitorConstants.nodeLabelLength, substringEndPos);
		}
		logExit(CLASS_NAME, METHOD_NAME);
		return nodeName;
	}

	public static String getDTServerNameFromScope(String scope) {
		return getDTServerNameWithSeparator(scope, true);
	}

	public static String getDTServerName(String deploymentTarget) {
		return getDTServerNameWithSeparator(deploymentTarget, false);
	}

	/**
	 * Returns the text after the separator plus serverLabelLength. The result is null for
	 * non-server targets and for a server target that lacks the expected separator.
	 */
	public static String getDTServerNameWithSeparator(String deploymentTarget, boolean isObjectNameStringFormat) {
		String METHOD_NAME = "getDTServerNameWithSeparator";
		logEntry(CLASS_NAME, METHOD_NAME);
		String serverName = null;
		String scopeLowerCase = deploymentTarget
				.toLowerCase();
		if (deploymentTargetIsServer(deploymentTarget)) {
			int serverLabelPosition = -1;
			if (isObjectNameStringFormat) {
				serverLabelPosition = scopeLowerCase
					.indexOf(":server=");
			} else {
				serverLabelPosition = scopeLowerCase
					.indexOf(",server=");				
			}
			if (serverLabelPosition >= 0) {
				serverName = deploymentTarget
						.substring(serverLabelPosition
								+ HealthMonitorConstants.serverLabelLength);
			}
		}
		logExit(CLASS_NAME, METHOD_NAME);
		return serverName;
	}

	public static String composeClusterDT(String clusterName) {
		return "cluster=" + clusterName;
	}

	public static String composeServerDT(String nodeName, String serverName) {
		return "node=" + nodeName + ",server=" + serverName;
	}

	/**
	 * Builds a config context path, for example ("c1", "n1", "s1") gives
	 * "cells/c1/nodes/n1/servers/s1".
	 */
	public static String composeContextId(String cellName, String nodeName,
			String serverName) {
		return "cells/" + cellName + "/"
				+ "nodes/" + nodeName + "/"
				+ "servers/" + serverName;
	}

	public static String composeContextId(String cellName, String clusterName) {
		return "cells/" + cellName + "/"
				+ "clusters/" + clusterName;
	}

	public static String composeBusContextId(String cellName, String busName) {
		return "cells/" + cellName + "/"
				+ "buses/" + busName;
	}

	/**
	 * Returns the token that follows the first "cells" token, compared without case. For
	 * "cells/c1/nodes/n1" this gives "c1". With no "cells" token the result is null, and a
	 * trailing "cells" throws NoSuchElementException.
	 */
	public static String getCellNameFromContextId(String contextId) {
		String METHOD_NAME = "getCellNameFromContextId";
		logEntry(CLASS_NAME, METHOD_NAME);
		String cellName = null;
		StringTokenizer tokenizer = null;
		tokenizer = new StringTokenizer(contextId, "/");
		while (tokenizer.hasMoreElements()) {
			String nextToken = tokenizer.nextToken();
			if (nextToken.equalsIgnoreCase("cells")) {
				cellName = tokenizer.nextToken();
				break;
			}
		}
		logExit(CLASS_NAME, METHOD_NAME);
		return cellName;
	}

	public static String composeCellDT(String cellName) {
		return "cell=" + cellName;
	}

	/**
	 * Normalizes a scope into deployment-target form. Any "cell=" occurrence wins and keeps the
	 * text after its label. Otherwise a non-node scope becomes "cluster=..". A node scope with a
	 * server part, such as "node=n1:server=s1", becomes "node=n1,server=s1". A node scope with no
	 * server part becomes "cell=" plus the cellName argument, and anything else gives null.
	 */
	public static String formatScope(String scope, String cellName) {
		String METHOD_NAME = "formatScope";
		logEntry(CLASS_NAME, METHOD_NAME);
		String formattedScope = null;
		String cellScopeSearchTarget = "cell=";
		int cellScopePosition = scope.toLowerCase().indexOf(
				cellScopeSearchTarget);
		if (cellScopePosition >= 0) {
			formattedScope = composeCellDT(scope
					.substring((cellScopePosition + HealthMonitorConstants.cellLabelLength)));
		} else {
			String clusterNameOnly = HealthMonitorUtils
					.getDTClusterName(scope);
			String nodeNameOnly = HealthMonitorUtils
					.getDTNodeNameFromScope(scope);
			String serverNameOnly = HealthMonitorUtils
					.getDTServerNameFromScope(scope);
			if (clusterNameOnly != null && clusterNameOnly.length() > 0) {
				formattedScope = HealthMonitorUtils
						.composeClusterDT(clusterNameOnly);
			} else if (nodeNameOnly != null && nodeNameOnly.length() > 0
					&& serverNameOnly != null && serverNameOnly.length() > 0) {
				formattedScope = HealthMonitorUtils.composeServerDT(
						nodeNameOnly, serverNameOnly);
			} else {
				if ((nodeNameOnly != null) && (nodeNameOnly.length() > 0)) {
					formattedScope = HealthMonitorUtils.composeCellDT(cellName);
				}
			}
		}
		logExit(CLASS_NAME, METHOD_NAME);
		return formattedScope;
	}

	// Logging Utility Methods
	public static void logEntry(String className, String methodName) {
		// Entry, exit and debug tracing only cost string building when FINER is enabled.
		// logException logs at FINE with just the exception message, without the stack trace.
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, methodName);
	}

	public static void logExit(String className, String methodName) {
		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, methodName);
	}

	public static void logDebug(String className, String methodName,
			String debugMessage) {
		if (logger.isLoggable(Level.FINER))
			logger.log(Level.FINER, className + ":" + methodName
					+ " message:" + debugMessage);
	}

	public static void logException(String className, String methodName,
			Exception ex) {
		logger.log(Level.FINE, className + ":" + methodName
				+ " exception: " + ex.getMessage());
	}

	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Indexes HealthMonitorConstants.OPERATIONS. An out-of-range index returns an empty string.
	 */
	public static String getHealthMonitorType(int i) {
		String returnValue = "";
		if (i >= 0 && i < HealthMonitorConstants.OPERATIONS.length) {
			returnValue = HealthMonitorConstants.OPERATIONS[i];
		}
		return returnValue;
	}

	/**
	 * Scans the special endpoints of the running server's entry and takes the first one whose name
	 * matches exactly and whose EndPoint is non-null. Returns null when the server entry cannot be
	 * found or no endpoint matches. The Level.ALL trace lines print only when the logger's level
	 * is ALL.
	 */
	public static EndPoint getThisEndPoint(final String soughtEndPointName) {
		if (logger.isLoggable(Level.ALL)) logger.entering(CLASS_NAME, "getThisEndPoint");

		String returnedEndPointName = null;

		EndPoint retval = null;
		
		ServerEntry ser = getThisServerEntry();
		if (ser != null) {
			List namedEndPoints = ser.getSpecialEndpoints();

			for (Iterator it2 = namedEndPoints.iterator(); it2.hasNext();) {
				NamedEndPoint nep = (NamedEndPoint) it2.next();

				returnedEndPointName = nep.getEndPointName();
				if (logger.isLoggable(Level.ALL)) logger.log(Level.ALL, "getDmgrOrbPort: Reading named end point with name: "
								+ returnedEndPointName);

				if (returnedEndPointName != null && returnedEndPointName.equals(soughtEndPointName)) {
					EndPoint endPoint = nep.getEndPoint();

					if (endPoint != null) {
						retval = endPoint;
						if (logger.isLoggable(Level.ALL)) logger.log(Level.ALL, "getThisEndPoint: Found end point for "
										+ soughtEndPointName + " with host: " + retval.getHost()
										+ " and port: " + retval.getPort());
						break;
					}
				}
			}
		} else {
			logger.log(Level.FINE, "Could not get server entry for this server to evaluate the " + soughtEndPointName + " end point.");
		}

		if (logger.isLoggable(Level.ALL)) logger.exiting(CLASS_NAME, "getThisEndPoint {end point}", retval);
		return retval;
	}

	private static ServerEntry getThisServerEntry() {
		logger.entering(CLASS_NAME, "getThisServerEntry");

		ServerEntry returnedServerIndex = null;

		try {
			// The Repository service is fetched inside doPrivileged, so the lookup runs with this
			// code's own permissions rather than its callers'.
			PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
				public Object run() throws Exception {
					return (Repository) WsServiceRegistry.getService(this,
							com.ibm.ws.runtime.service.Repository.class);
				}
			};

			Repository repository = (Repository) AccessController.doPrivileged(action);

			String soughtServerName = repository.getServerName();

			if (logger.isLoggable(Level.ALL)) logger.log(Level.ALL, "getThisServerEntry: Getting server entry for server name: "
							+ soughtServerName);

			String fileName = "serverindex.xml";

			// Walks every ServerIndex loaded from serverindex.xml and picks the first entry whose
			// server name equals the repository's server name.
			for (Iterator it1 = repository.getConfigRoot().getResource(3, fileName)
					.getContents().iterator(); it1.hasNext();) {
				// each ServerIndex represents one serverindex.xml file
				ServerIndex serverindex = (ServerIndex) it1.next();

				if (logger.isLoggable(Level.ALL)) logger.log(Level.ALL, "getThisServerEntry: Reading server index: "
								+ serverindex);

				List serverEntries = serverindex.getServerEntries();
				for (Iterator it2 = serverEntries.iterator(); it2.hasNext();) {
					ServerEntry serverEntry = (ServerEntry) it2.next();
					String returnedServerName = serverEntry.getServerName();

					if (logger.isLoggable(Level.ALL)) logger.log(Level.ALL, "getThisServerEntry: Reading server entry with server name: "
									+ returnedServerName);

					if (returnedServerName != null
							&& returnedServerName.equals(soughtServerName)) {
						returnedServerIndex = serverEntry;
						break;
					}
				}
				// This break ends the outer loop once a match is found in an inner index.
				if (returnedServerIndex != null)
					break;
			}
		} catch (Exception ex) {
			logger.throwing(CLASS_NAME, "getThisServerEntry", ex);
			FFDCFilter.processException(ex, CLASS_NAME + ".getServerEntry", "567");			
		}

		logger.exiting(CLASS_NAME, "getThisServerEntry {server entry config object}", returnedServerIndex);

		return returnedServerIndex;
	}
	
	/**
	 * Only parameter value 12 counts as the data-source status parameter.
	 */
	public static boolean isDataSourceStatusHealthParameter(int parm) {
		return (parm == 12);
	}
	
}
