/*
 * Serves health-monitor REST requests for GET, POST and PUT, all routed through processRequest.
 * That method sets UTF-8 and a per-request message manager from the request locales, checks the
 * path, pins host and ORB port to this server's own endpoints, checks the caller's role against
 * the operation index, and then runs either one operation from query parameters or a batch from a
 * JSON array in the body. Each operation goes through processIndividualRequest, which reads status
 * from one lazily created static producer, either directly for report and server-type operations
 * or through a Consumer. Host, port, admin client and config service sit in static fields that
 * every request shares.
 */
package com.ibm.wps.hm.rest.servlet;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.authorizer.AdminAuthorizer;
import com.ibm.websphere.management.authorizer.AdminAuthorizerFactory;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Consumer;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.system.CellHealthParameter;
import com.ibm.wps.hm.rest.system.ReportHealthParameter;
import com.ibm.wps.hm.rest.utils.HealthMonitorI18NMgr;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilterFactory;
import com.ibm.ws.rest.services.filter.QueryFilterException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is Health Monitor Servlet, which will take request and send response.
 */
public class HealthMonitorServlet extends HttpServlet {

  public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2008 - 2009.";
  protected static java.util.logging.Logger logger = java.util.logging.Logger
      .getLogger(HealthMonitorServlet.class.getName());
  private static final long serialVersionUID = 1L;

  public static final String JSON_FORMAT = "json";
  public static final String TEXT_FORMAT = "text";
  public static final String FILTER = "com.ibm.wps.hm.rest.services.filter";
  public static final String PERCENT = "percent";

  public static final int DEFAULT_MAX_QUERY = 1000;

  protected static final String CLASS_NAME = HealthMonitorServlet.class.getName();

  /**
   * Created by the first getProducer call and kept for the servlet's lifetime, so every request
   * gets this one instance whatever host or port it passes; destroy closes it.
   */
  private static Producer producer = null;
  private static Thread producerThread = null;

  /**
   * Overwritten by every processRequest call and read by getAdminClient(), so the no-argument form
   * depends on at least one request having run.
   */
  private static String portNumber;
  private static String hostName;
  private static HealthMonitorI18NMgr i18nManager;
  /**
   * Holds the manager that processRequest set on the current thread, so a request reads its own
   * locales even while another request replaces the shared i18nManager.
   */
  private static final ThreadLocal<HealthMonitorI18NMgr> requestI18nManager = new ThreadLocal<HealthMonitorI18NMgr>();

  /**
   * Cached after the first successful creation, after which later host or port values are ignored.
   */
  public static AdminClient _adminClient = null;
  public static ConfigService _configService = null;

  /**
   * Returns the single shared producer, creating it from the given host and port only when none
   * exists yet; later arguments are ignored. Boxing 1 yields the same cached Integer object on
   * every call, so every block that locks a boxed 1, including the report update in
   * processIndividualRequest, excludes the others.
   */
  public static Producer getProducer(String hostName, String portNumber) {
    Integer sync = 1;
    String methodName = "getProducer";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
    synchronized (sync) {
      if (producer == null) {
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before create new producer");
        producer = new Producer(hostName, portNumber);
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after create new producer");
      }
    }
    HealthMonitorUtils.logExit(CLASS_NAME, methodName + " hostName " + hostName
        + " portNumber " + portNumber);
    return producer;
  }

  /** {@inheritDoc} */
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    String methodName = "doGet";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName + ": request: " + request.getRequestURI());
    processRequest(request, response);
    HealthMonitorUtils.logExit(CLASS_NAME, methodName + ": request: " + request.getRequestURI());
  }

  protected void printError(HttpServletResponse response, Throwable ex)  {

    String methodName = "printError";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

    try {
	// Once the response is committed the status line has already gone out, so the error can only
	// be appended to the body as a stack trace.
	if (!response.isCommitted()) {
		if (ex instanceof HealthMonitorServletException) {
			// A servlet exception carries its own internal code, which is turned into an HTTP
			// status; any other throwable, such as a bad query filter, is reported as 400.
			response.sendError(HealthMonitorUtils.getErrorCode((HealthMonitorServletException) ex), ex.getMessage());
		} else {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, ex.getMessage());
		}
	}
	else {
	    	ex.printStackTrace(response.getWriter());
	}
    } catch (IOException e) {
	// A failing sendError or writer is only logged, so callers never get an exception from this
	// method.
	HealthMonitorUtils.logException(CLASS_NAME, methodName +"125", e);
	FFDCFilter.processException( e, CLASS_NAME + "." + methodName, "125");
    }
    HealthMonitorUtils.logExit(CLASS_NAME, methodName);
  }

  protected void printMessage(HttpServletResponse response,String value) throws IOException{
          response.getWriter().print(value);
  }

  /** {@inheritDoc} */
  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    // All three HTTP methods run the same processRequest, so the path and parameters, not the
    // method, choose the operation.
    processRequest(request, response);
  }

  /**
   * Reads the percent parameter as an int; a missing value gives 0, and a non-numeric one such as
   * "ten" also gives 0 and is logged rather than thrown.
   */
  public static int getPercentValue(HttpServletRequest request) {

    String methodName = "getPercentValue";
    String value = null;
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

    if (request != null) {
      value = request.getParameter(PERCENT);
    }
    int percentValue = 0;
    if (value != null) {
      try {
        percentValue = Integer.valueOf(value).intValue();
      } catch (Exception ex) {

	HealthMonitorUtils.logException(CLASS_NAME,methodName+" 268", ex);
	FFDCFilter.processException( ex, CLASS_NAME + "." + methodName, "268");
      }
    }
    HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    return percentValue;
  }

  /**
   * Reads the reset parameter and treats a null request like a missing parameter.
   */
  public static boolean getResetValue(HttpServletRequest request) {
	 
	  String methodName = "getResetValue";	
	  String resetValueStr = null;
	  boolean toReset = false;
	
	  HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
	 
	  if (request != null) {
		  resetValueStr = request.getParameter("reset");		
	  }
	
	  toReset = getResetValue(resetValueStr);
	  HealthMonitorUtils.logExit(CLASS_NAME, methodName + " toReset: "+toReset);
	
	   return toReset;
	   
  }
  
  public static boolean getResetValue(String resetValueStr) {

	  String methodName = "getResetValue";	
	  HealthMonitorUtils.logEntry(CLASS_NAME, methodName + " resetValueStr " + resetValueStr);
	  
	  boolean toReset = false;
	  
	  if (resetValueStr != null) {
	 
		  // Matches "true" ignoring case, so "TRUE" gives true while "yes" or "1" gives false.
		  toReset = Boolean.parseBoolean(resetValueStr);
	  }
	  HealthMonitorUtils.logExit(CLASS_NAME, methodName + " toReset :"+ toReset);

	  return toReset;
  }

  /**
   * Reads the max parameter; a missing or unparseable value such as "abc" keeps DEFAULT_MAX_QUERY
   * of 1000, and the failure goes only to FFDC.
   */
  public static long getMaxQueryValue(HttpServletRequest request) {

    String methodName = "getMaxQueryValue";
    String value = null;
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

    if (request != null) {
      value = request.getParameter("max");
    }
    long maxQuery = DEFAULT_MAX_QUERY;
    if (value != null) {
      try {
        maxQuery = Long.valueOf(value).longValue();
      } catch (Exception e) {
	FFDCFilter.processException( e, CLASS_NAME + "." + methodName, "298");
      }
    }
    HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    return maxQuery;
  }

  /**
   * Returns true for operation indexes 1, 2, 4, 5, 8, 9 and 10; any other index, including -1,
   * needs no operator role.
   */
  private boolean needOperatorPrivilege(int operationIndex) {

    String methodName = "needOperatorPrivilege";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
    int systemParameter = 0;

    // operations that may only be run by an operator or administrator
    boolean needOperatorAccess = operationIndex == 1 || operationIndex == 2 || operationIndex == 4
        || operationIndex == 5 || operationIndex == 8 || operationIndex == 10 || operationIndex == 9;

    HealthMonitorUtils.logExit(CLASS_NAME, methodName + ":needOperatorAccess: "
        + needOperatorAccess);
    return needOperatorAccess;
  }

  private boolean userAuthorizedOperations(HttpServletRequest request, int operationIndex) {

    String authType = request.getAuthType();
    int systemParameter = 0;
    boolean isUserAuthorized = false;

    String methodName = "userAuthorizedOperations";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

    AdminAuthorizer adminAuthorizer = AdminAuthorizerFactory.getAdminAuthorizer();

    // A caller in either role may run every operation; a missing authorizer counts as holding no
    // role.
    isUserAuthorized = (adminAuthorizer != null && (adminAuthorizer.isCallerInRole("administrator")
        || adminAuthorizer.isCallerInRole("operator")));

    // Without a role only operations outside the operator list pass, so index 3 is allowed and
    // index 4 is refused.
    if (!isUserAuthorized)
      isUserAuthorized = !(needOperatorPrivilege(operationIndex));
    HealthMonitorUtils.logExit(CLASS_NAME, methodName + ":isUserAuthorized "
        + isUserAuthorized);

    return isUserAuthorized;
  }

  /**
   * Runs one operation and returns its status JSON, or null when the filter is invalid or the
   * index is not valid. On an invalid filter the error has already been sent through printError,
   * so callers must treat null as nothing to print.
   */
  private JSONObject processIndividualRequest(HttpServletRequest request,
      HttpServletResponse response, int operationIndex, String orbPort, String filter,
      long maxQuery, int percent, boolean reset) throws IOException {

    String methodName = "processIndividualRequest";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
    KeyValueQueryFilter queryFilter = null;
    JSONObject returnStatus = null;

    if (filter != null) {

      try {
        KeyValueQueryFilterFactory filterFactory = new KeyValueQueryFilterFactory();
        queryFilter = filterFactory.make(filter);
      } catch (QueryFilterException e) {
        printError(response, e);
        HealthMonitorUtils.logExit(CLASS_NAME, methodName
            + " invalid filter");
        return returnStatus;
      }
    }

    // An invalid index falls through and returns null with no error output.
    if (HealthMonitorServletHelper.isValidOperationIndex(operationIndex)) {

      if (HealthMonitorServletHelper.isGetReport(operationIndex)) {
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "in isGetReport");
        Producer localProducer = getProducer(hostName, orbPort);
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after getProducer "
            + localProducer);
        ReportHealthParameter healthParameter = null;
        long startSeq = 0;
        // The report is always read over sequence range 0 to 1000 with no filter, whatever max or
        // filter the request gave.
        long endSeq = 1000;
        int producerKey = 10;
        Integer sync = 1;
        // Key 10 selects the report parameter from the producer; a null result leaves returnStatus
        // null.
        healthParameter = (ReportHealthParameter) localProducer.getHealthParameter(producerKey);

        if (healthParameter != null) {
          synchronized (sync) {
            // Configuration is loaded once, on first use, and status is refreshed under the shared
            // lock before it is read, so the returned report reflects this call.
            if (!healthParameter.isConfigured())
              healthParameter.updateConfig();
            healthParameter.updateStatus(startSeq, endSeq, null);
            returnStatus = healthParameter.getStatus(startSeq, endSeq, null);
          }
        }
        if (localProducer != null) {
          HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "isGetReport close localProducer");
          // Closes the producer returned by getProducer, which is the same instance that every
          // request shares.
          localProducer.close();
        }
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "out isGetReport");
      } else if (HealthMonitorServletHelper.isGetServerType(operationIndex)) {
        CellHealthParameter healthParameter = null;
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before CellHealthParameter.getServerType()");
        // Key 11 selects the cell parameter; with reset set, its cached status is cleared first so
        // getServerInfo builds it again.
        int producerKey = 11;
        healthParameter = (CellHealthParameter) getProducer(hostName, orbPort)
            .getHealthParameter(producerKey);

        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "get cellHealthParameter " + healthParameter);
        if (healthParameter != null) {
	  if(reset) {
	    healthParameter.resetCacheStatus();
            HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "called cellHealthParameter.resetCacheStatus() ");
	  }	
          returnStatus = healthParameter.getServerInfo();

          HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after cellHealthParameter.getServerInfo()");
        }
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "out isGetServerType " + returnStatus);
      } else {
	HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Else before new Consumer");
        // Every other operation reads status through a Consumer wrapped around the shared
        // producer.
        Consumer consumer = new Consumer(getProducer(hostName, orbPort));
	HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after new Consumer");

        if (HealthMonitorServletHelper.isGetSystemQueue(operationIndex)) {
	  HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "isGetSystemQueue");	
	
          String queueFilter = null;

          // Queue operations rewrite a non-module filter into numeric form: a filter value
          // NON_EMPTY with percent 50 becomes "1 eq 50", and an explicit ALL becomes "0 eq 50".
          if (queryFilter != null)
            queueFilter = queryFilter.getFilterValue();
          if (queueFilter == null) {
            queueFilter = new String("ALL");
          } else if (!AbstractHealthParameter.isModuleFilter(queryFilter)) {
            int option = getQueueFilterOption(queueFilter);
            queueFilter = option + " eq " + percent;
            KeyValueQueryFilterFactory filterFactory = new KeyValueQueryFilterFactory();
            try {
              queryFilter = filterFactory.make(queueFilter);
            } catch (QueryFilterException e) {
              printError(response, e);
              HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
            }
          }
        }
        // queryFilter is null when no filter was given, and for queue operations it holds the
        // rewritten filter unless rewriting failed.
        returnStatus = consumer.getStatus(operationIndex, 0, maxQuery, queryFilter, reset);
	HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Else after returnStatus");         
      }
    }
    HealthMonitorUtils.logExit(CLASS_NAME, methodName + ":returnStatus " + returnStatus);
    return returnStatus;
  }

  /**
   * Order matters here: the path is checked and its error sent before headers and the writer are
   * set up, while authorization runs only after them.
   */
  private void processRequest(HttpServletRequest request, HttpServletResponse response)
      throws IOException {

    String methodName = "processRequest";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
    try {
      // Must run before any parameter or body is read, or they would be decoded with the
      // container's default encoding.
      request.setCharacterEncoding("UTF-8");
    } catch (UnsupportedEncodingException uee) {
      HealthMonitorUtils.logException(CLASS_NAME, methodName+"460", uee);
      FFDCFilter.processException( uee, CLASS_NAME + "." + methodName, "460");
    }
    Enumeration locales = request.getLocales();
    List<Locale> allLocales = new ArrayList<Locale>();
    int operationIndex = -1;
    JSONObject returnStatus = null;

    long startTime = System.currentTimeMillis();

    // convert list of locales
    while (locales.hasMoreElements()) {
      allLocales.add((Locale) locales.nextElement());
    }

    // fall back to the default locale
    if (allLocales.size() == 0) {
      allLocales.add(Locale.getDefault());
    }
    Locale[] oLocales = allLocales.toArray(new Locale[allLocales.size()]);

    // Sets both the shared manager and this thread's own copy, so getI18nManager during this
    // request returns messages in the caller's preferred languages first.
    setI18nManager(new HealthMonitorI18NMgr(oLocales));

    String pathInfo = request.getPathInfo();

    String pathTokens[] = HealthMonitorServletHelper.analyzePathInfo(pathInfo);
    // An invalid path is reported with internal code 1, and the request ends before any header or
    // body is written.
    if (!HealthMonitorServletHelper.isURIValid(pathTokens)) {
      String msg = getI18nManager().getMessage("hm.api.error.invalid.path",
          new String[] { pathInfo });
      printError(response, new HealthMonitorServletException(msg, 1));
      HealthMonitorUtils.logExit(CLASS_NAME, methodName
          + " invalid URL");
      return;
    }

    EndPoint bootStrapEndPoint = null;
    EndPoint iiopEndPoint = null;

    String hostNameParam = request.getParameter("_hostName");
    if (logger.isLoggable(Level.FINEST)) {
      logger.log(Level.FINEST, "processRequest: HTTP request host name parameter: "
          + hostNameParam);
		}
		// only this server's own endpoints are connected to: a host or port naming another is not taken
		bootStrapEndPoint = HealthMonitorUtils.getThisEndPoint("BOOTSTRAP_ADDRESS");
		// The parameter survives only when it matches this host ignoring case, so "Other" is
		// replaced by the bootstrap host, and with no bootstrap endpoint every value becomes
		// localhost.
		String thisHostName = (bootStrapEndPoint == null) ? "localhost" : bootStrapEndPoint.getHost();
		if (null == hostNameParam || !hostNameParam.equalsIgnoreCase(thisHostName)) {
			hostNameParam = thisHostName;
			if (logger.isLoggable(Level.FINEST)) {
				logger.log(Level.FINEST, "processRequest: Setting BOOTSTRAP host name: "
						+ hostNameParam);
      }
    }

    String portNumberParam = request.getParameter("_orbPort");
    if (logger.isLoggable(Level.FINEST)) {
      logger.log(Level.FINEST, "processRequest: HTTP request ORB port parameter: "
          + portNumberParam);
    }

		if (iiopEndPoint == null) {
			iiopEndPoint = HealthMonitorUtils.getThisEndPoint("ORB_LISTENER_ADDRESS");

		}
		// Without an ORB listener endpoint the port falls back to 9103; any other requested port
		// is replaced, so _orbPort can only confirm this value.
		String thisPortNumber = String.valueOf((iiopEndPoint == null) ? 9103 : iiopEndPoint.getPort());
		if (null == portNumberParam || !portNumberParam.equals(thisPortNumber)) {
			portNumberParam = thisPortNumber;
			if (logger.isLoggable(Level.FINEST)) {
				logger.log(Level.FINEST, "processRequest: Setting ORB port: " + portNumberParam);
      }
    }

    String orbPort = portNumberParam;
		// These static values are replaced on every request and read later by getAdminClient().
		setHostName(hostNameParam);
		setPortNumber(portNumberParam);

		String contentType = "text/";
		String formatParam = request.getParameter("format");
		// An absent or unknown format gives JSON sent as text/html; only "text", in any case,
		// gives text/plain, and either way the body is UTF-8.
		if ((null == formatParam) || (formatParam.length() == 0)) {
			String format = JSON_FORMAT;
			contentType = contentType + "html";
		} else if (formatParam.equalsIgnoreCase(TEXT_FORMAT)) {
			String format = TEXT_FORMAT;
			contentType = contentType + "plain";
		} else {
			String format = JSON_FORMAT;
			contentType = contentType + "html";
    }

    contentType = contentType + "; charset=UTF-8";

    response.setHeader("Cache-Control", "no-store");
    response.setHeader("Pragma", "");
    response.setContentType(contentType);
    response.setCharacterEncoding("UTF-8");
    PrintWriter out = response.getWriter();

    // The index drives authorization first and then the choice between batch and single handling.
    operationIndex = HealthMonitorServletHelper.getOperationIndex(pathTokens);

    if (!userAuthorizedOperations(request, operationIndex)) {
      // Report callers get a plain translated message, while others get
      // {"Configuration":"unauthorized"} that JSON clients can still parse; neither case sets an
      // error status.
      if (HealthMonitorServletHelper.isGetReport(operationIndex)) {
        String errMsg = getI18nManager().getMessage("hm.api.error.unauthorized");
        out.println(errMsg);
      } else {
        returnStatus = new JSONObject();
        returnStatus.put("Configuration", "unauthorized");
        out.println(returnStatus.serialize(true));
      }
    } else if (HealthMonitorServletHelper.isQueryOperationIndex(operationIndex)) {
      // Batch mode expects the body to be a JSON array of objects, each naming healthParameter
      // plus optional filter, max, reset and percent; fields are read as strings, so numbers are
      // sent quoted, as in "max":"50".
      JSONArray allQueryStatus = JSONArray.parse(HealthMonitorServletHelper
          .getInputPayload(request));
      if (allQueryStatus != null) {
        int lastSeenOperationIndex = -1;
        JSONArray resultsArray = new JSONArray();
        for (int i = 0; i < allQueryStatus.size(); i++) {
          JSONObject jsonObject = new JSONObject();
          JSONObject queryJSON = (JSONObject) allQueryStatus.get(i);
          // Null entries are skipped entirely, so the results array can be shorter than the
          // request array.
          if (queryJSON != null) {
            jsonObject.put("query", queryJSON);
            String queryOperation = (String) queryJSON.get("healthParameter");
            String operationPath[] = { queryOperation };
            int queryOperationIndex = HealthMonitorServletHelper.getOperationIndex(operationPath);
            String queryFilter = (String) queryJSON.get("filter");
            String queryMax = (String) queryJSON.get("max");
            long max = DEFAULT_MAX_QUERY;
            boolean reset = getResetValue((String) queryJSON.get("reset"));

	    String percentStr = (String) queryJSON.get("percent");
	    int percent = 0;
            // One try covers both numbers: a bad max stops before percent is read, leaving both at
            // their defaults, while a bad percent keeps an already parsed max.
            try {

              if (queryMax != null)
                max = Long.valueOf(queryMax.trim()).longValue();

              if (percentStr != null) {
                percent = Integer.valueOf(percentStr.trim()).intValue();
              }
            } catch (NumberFormatException e) {
		    HealthMonitorUtils.logException(CLASS_NAME, methodName+"584", e);
              FFDCFilter.processException( e, CLASS_NAME + "." + methodName, "584");
            }
            // Each query runs on its own; a null result still appends an entry that holds only the
            // query.
            returnStatus = processIndividualRequest(request, response, queryOperationIndex,
                orbPort, queryFilter, max, percent, reset);
            if (returnStatus != null) {
              // For report queries only the data member is kept, matching what a single report
              // request prints.
              if (HealthMonitorServletHelper.isGetReport(queryOperationIndex))
                jsonObject.put("result", returnStatus.get("data"));
              else
                jsonObject.put("result", returnStatus);
            }
            resultsArray.add(jsonObject);
          }
        }
        out.println(resultsArray.serialize(true).replace("<", "\\u003c").replace(">", "\\u003e")
            .replace("&", "\\u0026"));
      }
    } else {
      // Single mode takes filter, max, percent and reset from the query parameters.
      returnStatus = processIndividualRequest(request, response, operationIndex, orbPort, request
          .getParameter("filter"), getMaxQueryValue(request),
          getPercentValue(request), getResetValue(request));
     
      if (returnStatus != null) {
        if (HealthMonitorServletHelper.isGetReport(operationIndex)) {
          // Report requests print only the data member and other results are serialised whole; a
          // null result prints nothing beyond any error already sent.
          out.println(returnStatus.get("data"));
        } else {
          out.println(returnStatus.serialize(true));
        }
      }
    }
    // Closing the writer ends the response body, so nothing can be written after this.
    out.close();

    long endTime = System.currentTimeMillis();
    HealthMonitorUtils
        .logDebug(CLASS_NAME, methodName, "Timing for Operation"
            + operationIndex + "==> Elapsed time: " + (endTime - startTime));
    HealthMonitorUtils.logExit(CLASS_NAME, methodName);
  }

  /** {@inheritDoc} */
  protected void doPut(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    processRequest(request, response);
  }

  /**
   * Maps ALL to 0, NON_EMPTY to 1 and anything else to 2; matching is case-sensitive, so "all"
   * gives 2.
   */
  private int getQueueFilterOption(String queueFilter) {
    String methodName = "getQueueFilterOption";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
    int option = 0;
    if (queueFilter.equals("ALL"))
      option = 0;
    else if (queueFilter.equals("NON_EMPTY"))
      option = 1;
    else
      option = 2;

    HealthMonitorUtils.logExit(CLASS_NAME, methodName + " value is " + option);
    return option;
  }

  public static String getHostName() {
    return hostName;
  }

  public static void setHostName(String newHostName) {
    hostName = newHostName;
  }

  public static String getPortNumber() {
    return portNumber;
  }

  public static void setPortNumber(String newPortNumber) {
    portNumber = newPortNumber;
  }

  /**
   * Falls back to the last manager any request set for threads that never ran processRequest,
   * which is null before the first request.
   */
  public static HealthMonitorI18NMgr getI18nManager() {
    // a request's own thread gets the manager for its own locales
    HealthMonitorI18NMgr own = requestI18nManager.get();
    return own != null ? own : i18nManager;
  }

  public static void setI18nManager(HealthMonitorI18NMgr newI18nManager) {
    i18nManager = newI18nManager;
    requestI18nManager.set(newI18nManager);
  }

  public static AdminClient getAdminClient() {
    return getAdminClient(getHostName(), getPortNumber());
  }

  /**
   * Returns the cached client when present, and otherwise connects over RMI to the given host and
   * port. Properties rejects null values, so both arguments must be non-null. A ConnectorException
   * is logged and null is returned, and since nothing was cached the next call tries again.
   */
  public static AdminClient getAdminClient(String hostName, String orbPort) {
    String methodName = "getAdminClient";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
    if (_adminClient != null) {
      HealthMonitorUtils.logExit(CLASS_NAME, methodName + " (_adminClient != null)");
      return _adminClient;
    }
    Properties props = new Properties();
    props.setProperty("type", "RMI");
    props.setProperty("host", hostName);
    props.setProperty("port", orbPort);
    try {
      _adminClient = AdminClientFactory.createAdminClient(props);
    } catch (ConnectorException e) {
      HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
      FFDCFilter.processException( e, CLASS_NAME + "." + methodName, "156",
              new Object[] {hostName, orbPort});
    }
    HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    return _adminClient;
  }

  /**
   * Prefers the config service the factory already holds and creates a local one only when there
   * is none; on AdminException null is returned and the next call tries again.
   */
  public static ConfigService getConfigService() {
    String methodName = "getConfigService";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
    if (_configService != null) {
      HealthMonitorUtils.logExit(CLASS_NAME, methodName + "(_configService != null)");
      return _configService;
    }
    _configService = ConfigServiceFactory.getConfigService();
    if (_configService == null) {
      Properties props = new Properties();
      props.setProperty("location", "local");
      try {
        _configService = ConfigServiceFactory.createConfigService(true, props);
      } catch (AdminException e) {
        HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
        FFDCFilter.processException( e, CLASS_NAME + "." + methodName, "135");
      }
    }
    HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    return _configService;
  }

  /**
   * Closes the shared producer if one was created, without clearing the field.
   */
  public void destroy() {

    String methodName = "destroy";
    HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
    if (producer != null){
      HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Destroy call producer.close()");
      producer.close();
    }
    HealthMonitorUtils.logExit(CLASS_NAME, methodName);
  }
}
