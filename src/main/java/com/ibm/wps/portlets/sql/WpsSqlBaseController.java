/*
 * Drives a portlet that stores named SQL queries in PortletData, runs them and renders them
 * through configured JSPs. Each query is a set of attributes named "<field>.<queryName>", with
 * fields driver, database, username, password, sql and columnnames, plus an optional "default"
 * naming one query. doView either shows one query's results or the sorted query list. The session
 * caches the current query and the list under "currentQuery" and "querylist", and removeQuery and
 * getQueryList keep the cached list consistent. getLastModified and requestParmsChanged support
 * page caching by comparing each request's parameters with the copy kept in the session.
 */
package com.ibm.wps.portlets.sql;

import com.ibm.wps.portlets.AbstractPortletController;
import com.ibm.wps.portlets.framework.WpsAbstractNlsBean;

import java.io.IOException;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class WpsSqlBaseController extends AbstractPortletController {
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

   /**
    * Prefix for every included JSP path; after init it always ends in "/" or "\".
    */
   protected String JSPBase = null;

   protected String resultJSP = null;
   protected String listJSP = null;
   /**
    * Supplies the "sql_rand" attribute that doView adds to each view request.
    */
   protected Random random = new Random();

   /**
    * Initialize Portlet Controller
    * @param portletConfig portlet configuration
    */
   public void init(PortletConfig portletConfig) throws UnavailableException {
      super.init(portletConfig);

      // The portlet config is cast to ServletConfig to read the init parameters.
      listJSP = ((ServletConfig) portletConfig).getInitParameter("list.jsp");
      resultJSP = ((ServletConfig) portletConfig).getInitParameter("result.jsp");
      JSPBase = ((ServletConfig) portletConfig).getInitParameter("jsp.base");

      // if one of these is missing then we need to stop init and throw an exception
      if ((listJSP == null) || (null == resultJSP) || (null == JSPBase)) {
         this.logMessage("init", "one of init Parameters missing.");
         throw new UnavailableException("Init Parameters missing");
      }

      // A base of "jsp/sql" becomes "jsp/sql/", so JSPBase + listJSP forms a valid path;
      // "jsp/sql\" is left as is.
      if (!JSPBase.endsWith("/") && (!JSPBase.endsWith("\\"))) {
         JSPBase = JSPBase + "/";
      }

   }

   /*
    * renders the view mode: either the results of a query or the query list
    */
   public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {

      this.logMessage("doView", "SQL portlet doView is called");

      PortletSession session = request.getPortletSession();

      PortletData pd = request.getData();

      // add a random value to every request
      request.setAttribute("sql_rand", random.nextInt() + "");

      // "q" names the query to display; results are shown only when the window is maximized,
      // otherwise the list branch runs.
      String requestQuery = request.getParameter("q");

      // show data
      if (requestQuery != null && request.getWindow().isMaximized()) {
         // The cached query is reused only if its name matches q, so paging and sorting through
         // the same query do not run it again.
         WpsSqlQuery query = (WpsSqlQuery) session.getAttribute("currentQuery");
         // if we don't already have this query, then run it
         if ((query == null) || (!query.getName().equals(requestQuery))) {
            query = getQuery(request, requestQuery, true);
            // A failed query is not cached, so the next request with the same q runs it again.
            if (query.getError() != null) {
               response.getWriter().println(((WpsAbstractNlsBean) WpsSqlNlsBean.getInstance()).getMessage("SqlErrorOccurred", request.getLocale()) + query.getError());
            } else {
               session.setAttribute("currentQuery", query);
            }
         }
         if (query.getError() == null) {
            try {
               includeResults(request, response);
            } catch (Exception e) {
               response.getWriter().println(((WpsAbstractNlsBean) WpsSqlNlsBean.getInstance()).getMessage("SqlErrorOccurred", request.getLocale()) + e);
            }
         } else {
            // After printing the error, the list JSP renders below it.
            getPortletConfig().getContext().include(JSPBase + listJSP, request, response);
         }
      } else {

         // "refresh" drops both session caches, so the list is rebuilt from portlet data and the
         // next q runs again.
         if (request.getParameter("refresh") != null) {
            session.removeAttribute("currentQuery");
            session.removeAttribute("querylist");
         }

         // save rows per page if we have it
         if (request.getParameter("rowsPerPage") != null) {
            // A request value is saved as the persistent default and also put in the session; a
            // store failure is only logged, and the session value is still set.
            String rpp = request.getParameter("rowsPerPage");

            // store the new default rpp
            try {
               pd.setAttribute("rowsPerPage", rpp);
               pd.store();
            } catch (Exception e) {
               getPortletLog().error("WpsSqlHTMLController: doView: error during data store ", e);
            }
            session.setAttribute("rowsPerPage", rpp);
         } else if (session.getAttribute("rowsPerPage") == null) {
            // Without a request value, the persisted default is copied into the session once, on
            // the first view of the session.
            String rpp = (String) pd.getAttribute("rowsPerPage");
            if (rpp != null) {
               session.setAttribute("rowsPerPage", rpp);
            }
         }

         SortedSet queryList = (SortedSet) session.getAttribute("querylist");
         if (queryList == null) {
            // The list is built from portlet data only when the session holds none.
            queryList = getQueryList(request);
         }

         // An empty list prints a prompt and returns before caching, so every view rebuilds it
         // until a query exists.
         if (queryList.size() == 0) {
            response.getWriter().println("<p>" + ((WpsAbstractNlsBean) WpsSqlNlsBean.getInstance()).getMessage("SqlPleaseCreate", request.getLocale()) + "</p>");
            return;
         }
         session.setAttribute("querylist", queryList);
         getPortletConfig().getContext().include(JSPBase + listJSP, request, response);
      }
   }

   /**
    * Requires "currentQuery" in the session because query.getName() is called on it. It reads
    * start row "s" and sort column "o", persists or restores the sort, sorts the query, then
    * includes the result JSP.
    */
   protected void includeResults(PortletRequest request, PortletResponse response) throws PortletException, IOException {
      PortletData pd = request.getData();

      String temp = request.getParameter("s");
      // Rows are 1-based; a missing or unparsable "s" keeps 1.
      int start = 1;
      int rowsPerPage = 20;
      if (temp != null) {
         try {
            start = Integer.parseInt(temp);
         } catch (Exception e) {
         }
      }

      // get column sort info
      temp = request.getParameter("o");
      // 0 means no sort column, both when "o" is missing and when it does not parse.
      int sortCol = 0;
      if (temp != null) {
         try {
            sortCol = Integer.parseInt(temp);

         } catch (Exception e) {
         }
      }
      this.logMessage("doView", "request sort col:" + sortCol);

      WpsSqlQuery query = (WpsSqlQuery) request.getPortletSession().getAttribute("currentQuery");

      // we have it in the request, so  store It
      if (sortCol != 0) {
         // A request sort is saved per query; for example o=3 on query "Sales" stores "sort.Sales"
         // = "3", and later requests without "o" reuse it.
         try {
            // save the default
            pd.setAttribute("sort." + query.getName(), "" + sortCol);
            pd.store();
         } catch (Exception e) {
            getPortletLog().error("WpsSqlHTMLController: includeResults: error during data store ", e);
         }
      } else // it wasn't in the request, but we may have it in the portlet data
         {
         this.logMessage("doView", "getting sort for:sort." + query.getName());
         // A stored value that fails to parse leaves sortCol at 0, so no sort is applied.
         temp = (String) pd.getAttribute("sort." + query.getName());
         if (temp != null) {
            try {
               sortCol = Integer.parseInt(temp);
            } catch (Exception e) {
            }
         }
      }

      this.logMessage("doView", "final sort col:" + sortCol);

      if (sortCol != 0)
         query.sort(sortCol);

      // The JSP reads the start row as a string request attribute.
      request.setAttribute("startAtRow", "" + start);
      getPortletConfig().getContext().include(JSPBase + resultJSP, request, response);

   }

   /**
    * Builds a query from the "<field>.<name>" attributes and flags it as default when name equals
    * the "default" attribute. If the constructor throws, the error is only logged and query stays
    * null. With submit set, the query is run before it is returned.
    */
   protected WpsSqlQuery getQuery(PortletRequest request, String name, boolean submit) throws PortletException {
      PortletData pd = request.getData();

      WpsSqlQuery query = null;
      try {
         boolean def = false;
         if (name.equals(pd.getAttribute("default"))) {
            def = true;
         }

         query = new WpsSqlQuery(
            name,
            (String) pd.getAttribute("driver." + name),
            (String) pd.getAttribute("database." + name),
            (String) pd.getAttribute("username." + name),
            (String) pd.getAttribute("password." + name),
            (String) pd.getAttribute("sql." + name),
            (String) pd.getAttribute("columnnames." + name),
            def,
            request.getLocale(),
            this.getPortletLog());
      } catch (Exception e) {
         getPortletLog().error("Error in getQuery", e);
      }

      if (submit) {
         query.submit();
      }

      return query;

   }

   /**
    * Returns null when no default is set or it is blank; unlike getQuery, it never submits the
    * query.
    */
   protected WpsSqlQuery getDefaultQuery(PortletRequest request) throws PortletException {
      PortletData pd = request.getData();

      String name = (String) pd.getAttribute("default");
      WpsSqlQuery query = null;

      if (name != null && !"".equals(name.trim())) {
         query = new WpsSqlQuery(
            name,
            (String) pd.getAttribute("driver." + name),
            (String) pd.getAttribute("database." + name),
            (String) pd.getAttribute("username." + name),
            (String) pd.getAttribute("password." + name),
            (String) pd.getAttribute("sql." + name),
            (String) pd.getAttribute("columnnames." + name),
            true,
            request.getLocale(),
            this.getPortletLog());
      }

      return query;
   }

   /**
    * If it's a test query, we prepend $$$ to the name. This means that
    * the query will be cleaned up when the query list is read again
    * so we are not saving all the test queries
    * WE NEVER submit the query from here because that is taken care of from the 
    * edit page
    * 
    * @param request
    * @param test
    * @return the name the query was stored under
    */
   protected String storeQuery(PortletRequest request, boolean test) throws PortletException {
      PortletData pd = request.getData();

      String name = request.getParameter("name");
      // A missing or blank name falls back to "Test Query".
      if (name == null || "".equals(name.trim())) {
         name = "Test Query";
      }

      if (test) {
         // A test store prefixes the name, so "Sales" becomes "$$$Sales"; a normal store strips
         // it, so "$$$Sales" becomes "Sales". getQueryList deletes "$$$" entries on its next read.
         if (!name.startsWith("$$$")) {
            name = "$$$" + name;
         }
      } else {
         if (name.startsWith("$$$")) {
            name = name.substring(3);
         }
      }

      // Only the presence of "default" matters; its value is ignored, and without it the existing
      // default is kept.
      if (request.getParameter("default") != null) {
         pd.setAttribute("default", name);
      }
      pd.setAttribute("driver." + name, request.getParameter("driver"));
      pd.setAttribute("database." + name, request.getParameter("database"));
      pd.setAttribute("username." + name, request.getParameter("username"));

      pd.setAttribute("password." + name, request.getParameter("password"));
      pd.setAttribute("sql." + name, request.getParameter("sql"));
      pd.setAttribute("columnnames." + name, request.getParameter("columnnames"));

      try {
         // A store failure is logged and rethrown as a PortletException, so callers do not go on
         // with unsaved data.
         pd.store();
      } catch (IOException e) {
         getPortletLog().error("WpsSqlHTMLController: storeQuery: error during data store ", e);
         throw new PortletException(e.getMessage());
      }
      return name;
   }

   /**
    * Removes the six "<field>.<name>" attributes, clears "default" if it named this query, and
    * updates the session list. Any exception, including from store, is logged and swallowed.
    */
   protected void removeQuery(PortletRequest request, String name) {

      try {
         PortletData pd = request.getData();
         pd.removeAttribute("driver." + name);
         pd.removeAttribute("database." + name);
         pd.removeAttribute("username." + name);
         pd.removeAttribute("password." + name);
         pd.removeAttribute("sql." + name);
         pd.removeAttribute("columnnames." + name);

         if (name.equals(pd.getAttribute("default"))) {
            pd.removeAttribute("default");
         }

         this.logMessage("removeQuery", "removed name:" + name);

         SortedSet queryList = (SortedSet) request.getPortletSession().getAttribute("querylist");
         if (queryList != null) {
            queryList.remove(name);
            // An empty list is dropped from the session, so doView rebuilds it and shows the
            // create prompt.
            if (queryList.size() == 0) { // remove it if it's empty
               request.getPortletSession().removeAttribute("querylist");
            }
         }
         pd.store();

      } catch (Exception e) {
         getPortletLog().error("WpsSqlHTMLController.removeQuery() Exception: ", e);
      }

   }

   /**
    * Lists query names taken from the "driver." attributes, ordered by a Collator for the request
    * locale. Test entries found while scanning are deleted as a side effect.
    */
   protected SortedSet getQueryList(PortletRequest request) throws PortletException {
      PortletData pd = request.getData();

      // set up a sorted set and sort based on the right collator
      final Locale loc = request.getLocale();
      // Locale collation orders names as the user's language expects, rather than by raw character
      // codes.
      SortedSet queryList = new TreeSet(new Comparator() {
         final Collator col = Collator.getInstance(loc);
         public int compare(Object o1, Object o2) {
            return col.compare((String) o1, (String) o2);
         }
      });

      Enumeration attrs = pd.getAttributeNames();

      String attName = null;
      while (attrs.hasMoreElements()) {
         attName = (String) attrs.nextElement();
         if (attName.startsWith("driver.")) {
            // 7 is the length of "driver.", so "driver.Sales" yields "Sales".
            String name = attName.substring(7);
            // A "$$$" entry left by an unsaved test is removed from portlet data instead of being
            // listed.
            if (name.startsWith("$$$")) { // this is an old test, delete it
               removeQuery(request, name);
            } else {
               queryList.add(attName.substring(7));
            }
         }

      }

      return queryList;

   }

   public void doActionEvent(ActionEvent event) throws PortletException {
      // nothing to do
   }

   /**
    * The message is built and logged only when info logging is enabled.
    */
   protected void logMessage(String method, String message) {

      if (getPortletLog().isInfoEnabled()) {
         getPortletLog().info(method + ": " + message);
      }
   }

   /**
    * Returns the time the current version of the content was last modified.
    * This implementation supports page-caching. Pages are re-rendered if the
    * request parameters for the page change, and cached if they do not change
    * 
    * @param request Portlet request
    * @return long Time the target entity was last modified
    */
   public long getLastModified(PortletRequest request) {
      PortletSession session = request.getPortletSession(false);
      // Without a session nothing can be compared, so the current time is returned and the page is
      // always re-rendered.
      if (session == null)
         return System.currentTimeMillis();

      // New parameters get a fresh timestamp in the session; unchanged parameters return the
      // stored time, so the cached page is reused.
      if (requestParmsChanged(request)) {
         long lastModified = System.currentTimeMillis();
         session.setAttribute(
            "com.ibm.wps.portlets.livelink.WpsLivelinkHTMLController.last.modified",
            new Long(lastModified));
         return lastModified;
      }

      Long lastModifiedObject =
         (Long) session.getAttribute(
            "com.ibm.wps.portlets.livelink.WpsLivelinkHTMLController.last.modified");
      if (lastModifiedObject == null) {
         // -1 is returned when the parameters are unchanged but no timestamp has been stored.
         return -1;
      } else {
         return lastModifiedObject.longValue();
      }
   }

   /**
    * Compare a cached set of request parameters against those on this request
    * 
    * @param request portlet request to compare
    * @return boolean true if request parms have changed, false otherwise
    */
   public static boolean requestParmsChanged(PortletRequest request) {
      // Without a session there is no stored map, so the parameters count as changed, and nothing
      // is stored.
      PortletSession session = request.getPortletSession(false);

      if (session == null)
         return true;

      boolean changed = false;
      Map parms = request.getParameterMap();
      Map oldParms = (Map) session.getAttribute("com.ibm.wps.portlets.util.Util.request.parms");
      // An empty or missing map on one side and a non-empty map on the other counts as a change;
      // empty on both sides does not.
      if (oldParms == null || oldParms.keySet().size() == 0) {
         if (parms != null && parms.keySet().size() != 0) {
            changed = true;
         }
      } else {
         if (parms == null || parms.keySet().size() == 0) {
            changed = true;
         } else { // we had values before AND we have them now
            // Parameters are compared in three steps, cheapest first: key count, then the sorted
            // key sets, then the values of each key.
            Object[] keys = parms.keySet().toArray();
            Object[] oldKeys = oldParms.keySet().toArray();

            // if they aren't the same length we've changed
            if (keys.length != oldKeys.length) {
               changed = true;
            } else {
               Arrays.sort(keys);
               Arrays.sort(oldKeys);
               if (!Arrays.equals(keys, oldKeys)) {
                  changed = true;
               } else {

                  // Entries are sorted by key string so that equal indexes in both arrays hold the
                  // same key for sameValues.
                  Object[] values = parms.entrySet().toArray();
                  Comparator comp = new Comparator() {
                     public int compare(Object o1, Object o2) {
                        return (((Map.Entry) o1).getKey().toString().compareTo(((Map.Entry) o2).getKey().toString()));
                     }
                  };
                  // For example, an old {s=[1]} and a new {s=[21]} have the same keys, differ in
                  // value, and so count as changed.
                  Arrays.sort(values, comp);
                  Object[] oldValues = oldParms.entrySet().toArray();
                  Arrays.sort(oldValues, comp);
                  if (!sameValues(values, oldValues)) {
                     changed = true;
                  } else {
                     changed = false;
                  }

               }
            }

         }
      }

      // The map is stored only on a change, so an unchanged request keeps the earlier stored copy.
      if (changed) {
         // store the parms so we can use them next time
         session.setAttribute("com.ibm.wps.portlets.util.Util.request.parms", parms);
      }

      return changed;
   }

   /**
    * Expects two arrays of equal length whose entries line up by key, which requestParmsChanged
    * ensures. Array values are compared element by element; other values use equals, and two nulls
    * count as equal.
    */
   private static boolean sameValues(Object[] a, Object[] b) {
      for (int i = 0; i < a.length; i++) {
         Object v = ((Map.Entry) a[i]).getValue();
         Object ov = ((Map.Entry) b[i]).getValue();
         if (v instanceof Object[] && ov instanceof Object[]) {
            if (!Arrays.equals((Object[]) v, (Object[]) ov)) {
               return false;
            }
         } else if (v == null ? ov != null : !v.equals(ov)) {
            return false;
         }
      }
      return true;
   }

}
