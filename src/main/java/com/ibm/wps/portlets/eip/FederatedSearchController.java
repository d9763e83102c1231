/*
 * Drives a two-state federated search view whose data lives in a FedSearchBean kept in the portlet
 * session under "fedSearchBean". Action events reach doActionEvent, which changes the bean's
 * state, template name and search arguments and clears cached markup. doView then renders by
 * state: state 1 shows the template list plus the chosen search form, and state 3 shows results.
 * Each piece of markup comes from transformXML, using a page located by getEIPPath and an XSL
 * sheet, and stays cached in the bean until an action sets it to null. Transform failures are
 * stored on the bean rather than thrown.
 */
package com.ibm.wps.portlets.eip;

import com.ibm.wps.portlets.AbstractPortletController;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.Event;

/**
 *
 * --------------------------------------------------------------------
 *    Federated Search Portlet Controller Class
 * --------------------------------------------------------------------
 *
 */

public class FederatedSearchController extends EIPBaseController {
  /** Copyright notice */
  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-B88, " +
      "(C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";

  /**
   * Clears only the cached markup of the current state so the next doView rebuilds it. In state 1
   * both the template list and the search form are dropped, in state 3 only the results are
   * dropped, and any other state leaves the bean untouched.
   */
  protected void actionRefresh(FedSearchBean fedSearchBean)
      throws PortletException {

    switch (fedSearchBean.getCurrent_state()) {

      // template list state
      case 1:
        fedSearchBean.setTemplateListMarkup(null);
        fedSearchBean.setSearchTemplateMarkup(null);
        break;

      // search results state
      case 3:
        fedSearchBean.setSearchResultsMarkup(null);
        break;
    }
    return;
  }

  protected void actionTemplateList(FedSearchBean fedSearchBean)
      throws PortletException {

    // The cached list and form are kept when the bean is already in the list state without an
    // error, so returning to the list reuses them. Coming from results, or after an error, they
    // are discarded so the next view retries the transforms.
    if (fedSearchBean.getCurrent_state() != 1 ||
        fedSearchBean.isInError()) {
      fedSearchBean.setTemplateListMarkup(null);
      fedSearchBean.setSearchTemplateMarkup(null);
      fedSearchBean.setSearchTemplateMarkup(null);
    }
    fedSearchBean.setCurrent_state(1);
    return;
  }

  protected void actionChangeTemplate(FedSearchBean fedSearchBean, PortletRequest portletRequest) {

    // A missing, empty or "-" selection clears the template, which makes generateSearchTemplate
    // show no form; the current state is not changed here.
    String templateName = portletRequest.getParameter("fstemplate");
    if (templateName == null || templateName.equals("-") || templateName.equals("")) {
      fedSearchBean.setTemplate(null);
    } else {
      fedSearchBean.setTemplate(templateName);
    }

    // The template list is cleared too because generateTemplateList passes the selected template
    // to its XSL as "current", so that markup depends on the selection.
    fedSearchBean.setSearchTemplateMarkup(null);
    fedSearchBean.setTemplateListMarkup(null);
    return;
  }


  protected void actionSearchResults(FedSearchBean fedSearchBean, PortletRequest portletRequest)
      throws PortletException {

    Hashtable params = new Hashtable();
    // Only parameters whose names start with FS_ are kept, with the prefix stripped; for example
    // FS_title=java is stored as title=java.
    for (Enumeration e = portletRequest.getParameterNames(); e.hasMoreElements(); ) {

      String paramName = (String)e.nextElement();
      if (paramName.startsWith("FS_")) {
        params.put(paramName.substring("FS_".length()),
            portletRequest.getParameter(paramName));
      }
    }

    fedSearchBean.setSearchArguments(params);
    fedSearchBean.setTemplate(portletRequest.getParameter("fstemplate"));
    // Clearing the results and moving to state 3 makes the next doView run a fresh search with
    // these arguments and this template.
    fedSearchBean.setSearchResultsMarkup(null);
    fedSearchBean.setCurrent_state(3);
    return;
  }

  public void doActionEvent(ActionEvent actionEvent)
      throws PortletException {

    // The cast assumes every action sent to this portlet is a DefaultPortletAction, which is what
    // URIHelper builds.
    DefaultPortletAction portletAction = (DefaultPortletAction)actionEvent.getAction();
    String action = portletAction.getName();
    PortletRequest portletRequest = ((Event)actionEvent).getRequest();
    PortletSession portletSession = portletRequest.getPortletSession();
    // The bean is read from the session; if no view has created it yet, it is created here in
    // state 1, as doView does.
    FedSearchBean fedSearchBean = (FedSearchBean)portletSession.getAttribute("fedSearchBean");
    if (fedSearchBean == null) {
      fedSearchBean = new FedSearchBean();
      fedSearchBean.setCurrent_state(1);
      portletSession.setAttribute("fedSearchBean", fedSearchBean);
    }

    // Action names are matched exactly; an unknown name leaves the bean unchanged apart from its
    // possible creation above.
    if (action.equals("refresh")) {
      actionRefresh(fedSearchBean);
    } else if (action.equals("templatelist")) {
      actionTemplateList(fedSearchBean);
    } else if (action.equals("chgtemplate")) {
      actionChangeTemplate(fedSearchBean, portletRequest);
    } else if (action.equals("search")) {
      actionSearchResults(fedSearchBean, portletRequest);
    }
    return;
  }

  public void doHelp(PortletRequest portletRequest, PortletResponse portletResponse)
      throws PortletException, IOException {
    // Help mode only includes a static page and never reads or creates the session bean.
    getPortletConfig().getContext().include("/WEB-INF/fedsearch/fedhelp.jsp", portletRequest, portletResponse);
    return;
  }

  public void doView(PortletRequest portletRequest, PortletResponse portletResponse)
      throws PortletException, IOException {

    // Read the portlet settings
    loadConfig(portletRequest.getPortletSettings());

    // Get the FedSearchBean from the user's session
    FedSearchBean fedSearchBean =
        (FedSearchBean)portletRequest.getPortletSession().getAttribute("fedSearchBean");
    if (fedSearchBean == null) {
      fedSearchBean = new FedSearchBean();
      fedSearchBean.setCurrent_state(1);
      portletRequest.getPortletSession().
          setAttribute("fedSearchBean", fedSearchBean);
    }
    // Actions run before the view, so actionTemplateList still sees the error left by the previous
    // render; clearing it here leaves only errors raised during this render.
    fedSearchBean.setException(null);

    // A state other than 1 or 3 renders nothing.
    switch (fedSearchBean.getCurrent_state()) {

      case 1:
        doViewTemplateList(fedSearchBean, portletRequest, portletResponse);
        break;

      case 3:
        doViewSearchResults(fedSearchBean, portletRequest, portletResponse);
        break;
    }
  }

  protected void doViewSearchResults(FedSearchBean fedSearchBean,
                                     PortletRequest portletRequest,
                                     PortletResponse portletResponse)
      throws PortletException, IOException {

    // The search runs only when no results are cached, so a repeated view with no action in
    // between reuses the last results.
    if (fedSearchBean.getSearchResultsMarkup() == null) {

      // Builds a query such as template=books&title=java from the template and the stored
      // arguments; Hashtable key order is unspecified, so the argument order may vary.
      StringBuffer paramStr = new StringBuffer();
      paramStr.append("template");
      paramStr.append('=');
      paramStr.append(URLEncoder.encode(fedSearchBean.getTemplate()));

      Hashtable params = fedSearchBean.getSearchArguments();
      for (Enumeration p = params.keys(); p.hasMoreElements(); ) {

        String key = (String)p.nextElement();
        paramStr.append('&').append(URLEncoder.encode(key)).append('=').
            append(URLEncoder.encode((String)params.get(key)));
      }

      String searchResultsURL = getEIPPath("fedsrch.jsp");
      // The query is joined with ? or &, depending on whether the configured path already carries
      // a query string.
      if (searchResultsURL.indexOf("?") == -1) {
        searchResultsURL = searchResultsURL + "?" + paramStr.toString();
      } else {
        searchResultsURL = searchResultsURL + "&" + paramStr.toString();
      }

      String viewURL = getEIPPath("viewframes.jsp");
      Hashtable xslParams = new Hashtable();
      xslParams.put("viewurl", viewURL);
      // Encoding an empty string gives the XSL this portlet's bare namespace prefix.
      xslParams.put("prefix", portletResponse.encodeNamespace(""));
      xslParams.put("view", getPortletConfig().getContext().getText(
          "nls.eip", "viewLabel", portletRequest.getLocale()));

      try {

        String searchResultsHtml =
            transformXML(searchResultsURL, "/WEB-INF/fedsearch/xsl/html/searchresult.xsl", xslParams,
                portletRequest, portletResponse);
        fedSearchBean.setSearchResultsMarkup(searchResultsHtml);

      } catch (EIPException eipEx) {
        fedSearchBean.setException(eipEx);
      }
    }

    getPortletConfig().getContext().
        include("/WEB-INF/fedsearch/html/searchresult.jsp", portletRequest, portletResponse);
    return;
  }

  protected void generateSearchTemplate(FedSearchBean fedSearchBean,
                                        PortletRequest portletRequest,
                                        PortletResponse portletResponse)
      throws PortletException, IOException {

    // With no template selected, the form is cleared and no fetch is attempted.
    if (fedSearchBean.getTemplate() == null) {
      fedSearchBean.setSearchTemplateMarkup(null);
      return;
    }

    if (fedSearchBean.getSearchTemplateMarkup() == null) {

      StringBuffer searchTemplateURL = new StringBuffer();
      searchTemplateURL.append(getEIPPath("template.jsp"));

      if (searchTemplateURL.toString().indexOf("?") == -1) {
        searchTemplateURL.append('?');
      } else {
        searchTemplateURL.append('&');
      }

      searchTemplateURL.append("template");
      searchTemplateURL.append('=');
      searchTemplateURL.append(URLEncoder.encode(fedSearchBean.getTemplate()));

      Hashtable xslParams = new Hashtable();
      // Form fields get the namespaced FS_ prefix; actionSearchResults keeps request parameters
      // whose names start with FS_.
      xslParams.put("prefix", portletResponse.encodeNamespace("FS_"));

      try {

        String searchTemplateHtml =
            transformXML(searchTemplateURL.toString(), "/WEB-INF/fedsearch/xsl/html/searchtemplate.xsl", xslParams,
                portletRequest, portletResponse);
        fedSearchBean.setSearchTemplateMarkup(searchTemplateHtml);

      } catch (EIPException eipEx) {
        fedSearchBean.setException(eipEx);
      }
    }
    return;
  }

  protected void generateTemplateList(FedSearchBean fedSearchBean,
                                      PortletRequest portletRequest,
                                      PortletResponse portletResponse)
      throws PortletException, IOException {

    if (fedSearchBean.getTemplateListMarkup() == null) {

      try {

        Hashtable xslParams = new Hashtable();
        // The selected template is passed as "current" only when set; otherwise the XSL gets no
        // such parameter.
        if (fedSearchBean.getTemplate() != null) {
          xslParams.put("current", fedSearchBean.getTemplate());
        }

        String templateListURL = getEIPPath("template_list.jsp");

        String templateListHtml =
            transformXML(templateListURL, "/WEB-INF/fedsearch/xsl/html/templatelist.xsl", xslParams,portletRequest, portletResponse);
        fedSearchBean.setTemplateListMarkup(templateListHtml);

      } catch (EIPException eipEx) {
        fedSearchBean.setException(eipEx);
      }
    }
    return;
  }

  protected void doViewTemplateList(FedSearchBean fedSearchBean,
                                    PortletRequest portletRequest,
                                    PortletResponse portletResponse)
      throws PortletException, IOException {

    // The list is generated before the form, and both are cached in the bean before the JSP is
    // included.
    generateTemplateList(fedSearchBean, portletRequest,portletResponse);
    generateSearchTemplate(fedSearchBean, portletRequest, portletResponse);
    getPortletConfig().getContext().
        include("/WEB-INF/fedsearch/html/templatelist.jsp", portletRequest, portletResponse);
    return;
  }
}
