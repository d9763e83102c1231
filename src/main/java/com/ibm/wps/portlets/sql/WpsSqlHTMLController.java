package com.ibm.wps.portlets.sql;

import com.ibm.wps.portlets.framework.WpsAbstractNlsBean;

import java.io.IOException;
import java.util.SortedSet;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;

public class WpsSqlHTMLController extends WpsSqlBaseController {

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

   private String helpJSP = null;
   private String editListJSP = null;
   private String editQueryJSP = null;
   private String editTestJSP = null;

   /**
    * Initialize Portlet Controller
    * @param portletConfig portlet configuration
    */
   public void init(PortletConfig portletConfig) throws UnavailableException {
      super.init(portletConfig);

      editQueryJSP = ((ServletConfig) portletConfig).getInitParameter("edit.query.jsp");
      editListJSP = ((ServletConfig) portletConfig).getInitParameter("edit.list.jsp");
      editTestJSP = ((ServletConfig) portletConfig).getInitParameter("edit.test.jsp");
      helpJSP = ((ServletConfig) portletConfig).getInitParameter("help.jsp");

      // if one of these is missing then we need to stop init and throw an exception
      if ((editQueryJSP == null)
         || (editListJSP == null)
         || (editTestJSP == null)
         || (null == helpJSP)) {
         logMessage("init", "one of init Parameters missing.");
         throw new UnavailableException("Init Parameters missing");
      }
   }

   /**
   * @param request
   * @param response
   * @throws PortletException
   * @throws IOException
   */
   public void doHelp(PortletRequest request, PortletResponse response)
      throws PortletException, IOException {
      getPortletConfig().getContext().include(JSPBase + helpJSP, request, response);
   }

   /*
    * renders the edit mode, dispatching on the request parameters
    */
   public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {

      PortletSession session = request.getPortletSession();
      WpsSqlQuery query = null;

      if (request.getParameter("test") != null) { //query has been submitted for testing

         String name = null;
         if (session.getAttribute("update") != null) { // it's from the update page
            name = storeQuery(request, true);
         } else { // it's from the add page
            name = storeQuery(request, false);
         }

         logMessage("doEdit", "test, name=" + name);

         query = getQuery(request, name, true);

         if (query.getError() != null) {
            response.getWriter().println(((WpsAbstractNlsBean) WpsSqlNlsBean.getInstance()).getMessage("SqlErrorOccurred", request.getLocale()) + query.getError());
            request.setAttribute("sql_error", "y");
         }

         session.setAttribute("currentQuery", query);
         request.setAttribute("sql_home", "n");

         if (query.getError() == null) {
            try {
               includeResults(request, response);
            } catch (Exception e) {
               response.getWriter().println(((WpsAbstractNlsBean) WpsSqlNlsBean.getInstance()).getMessage("SqlErrorOccurred", request.getLocale()) + e);
               request.setAttribute("sql_error", "y");
            }
         }

         getPortletConfig().getContext().include(JSPBase + editTestJSP, request, response);
      } else if (request.getParameter("q") != null) {
         // query has already been submitted for testing
         request.setAttribute("sql_home", "n");
         try {
            includeResults(request, response);
         } catch (Exception e) {
            response.getWriter().println(((WpsAbstractNlsBean) WpsSqlNlsBean.getInstance()).getMessage("SqlErrorOccurred", request.getLocale()) + e);
         }
         getPortletConfig().getContext().include(JSPBase + editTestJSP, request, response);
      } else if (request.getParameter("test_save") != null) { //test query is being saved
         String name = storeQuery(request, false);

         logMessage("doEdit", "test_save, name=" + name);

         removeQuery(request, "$$$" + name);

         session.setAttribute("querylist", getQueryList(request));

         getPortletConfig().getContext().include(JSPBase + editListJSP, request, response);

      } else if (request.getParameter("updateQuery") != null) { // update an existing query
         session.setAttribute("update", "y");

         session.setAttribute("rowsPerPage", request.getParameter("rowsPerPage"));

         String name = request.getParameter("name");
         query = getQuery(request, name, false);

         request.setAttribute("sql_query", query);

         // we don't do a test here, just in edit test frame
         getPortletConfig().getContext().include(JSPBase + editQueryJSP, request, response);

      } else if (request.getParameter("test_cancel") != null) { // nuke a test query
         String name = request.getParameter("name");

         logMessage("doEdit", "test_cancel, name=" + name);

         query = getQuery(request, name, false);

         // if it was an update, then it wasn't saved in the first place
         if (session.getAttribute("update") == null) {
            removeQuery(request, name);
         }

         request.setAttribute("sql_query", query);
         // we don't do a test here, just in edit test frame
         getPortletConfig().getContext().include(JSPBase + editQueryJSP, request, response);

      } else if (request.getParameter("query_cancel") != null) { // nuke a query that came from an add and wasn't saved
         String name = request.getParameter("name");

         logMessage("doEdit", "query_cancel, name=" + name);

         removeQuery(request, "$$$" + name);
         getPortletConfig().getContext().include(JSPBase + editListJSP, request, response);

      } else if (request.getParameter("createQuery") != null) { // create a new query
         session.removeAttribute("update");
         session.setAttribute("rowsPerPage", request.getParameter("rowsPerPage"));

         query = getDefaultQuery(request);
         request.setAttribute("sql_query", query);

         // we don't do a test here, just in edit test frame
         getPortletConfig().getContext().include(JSPBase + editQueryJSP, request, response);
      } else if (request.getParameter("removeQuery") != null) {
         session.setAttribute("rowsPerPage", request.getParameter("rowsPerPage"));

         String name = request.getParameter("name");
         removeQuery(request, name);
         getPortletConfig().getContext().include(JSPBase + editListJSP, request, response);
      } else {
         SortedSet queryList = getQueryList(request);
         session.setAttribute("querylist", queryList);
         getPortletConfig().getContext().include(JSPBase + editListJSP, request, response);
      }
   }
}
