<%@ taglib uri="/WEB-INF/tld/portlet.tld" prefix="portletAPI" %><%@ page import="com.ibm.wps.portlets.eip.FedSearchBean,org.apache.jetspeed.portlet.*" %><%--
  The federated search's results (the server's answer through searchresult.xsl), with the links to
  search again (templatelist action) and to refresh the results (refresh action). --%><portletAPI:init/><%
  FedSearchBean bean = (FedSearchBean) portletRequest.getPortletSession().getAttribute("fedSearchBean");
  if (bean.getException() != null) {
    request.setAttribute("eipError", bean.getException());
%><%@ include file="/WEB-INF/error.jspf" %><%
  } else {
%><p class="template">Results of the search template <%= bean.getTemplate() %>:</p>
<%= bean.getSearchResultsMarkup() %><%
  }
  PortletURI again = portletResponse.createURI();
  again.addAction(new DefaultPortletAction("templatelist"));
  PortletURI refresh = portletResponse.createURI();
  refresh.addAction(new DefaultPortletAction("refresh"));
%><p><a href="<%= again %>">New search</a> <a href="<%= refresh %>">Refresh</a></p>
