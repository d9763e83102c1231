<%@ taglib uri="/WEB-INF/tld/portlet.tld" prefix="portletAPI" %><%@ page import="com.ibm.wps.portlets.eip.AdvSearchBean,org.apache.jetspeed.portlet.*" %><%--
  The advanced search: the information server's categories (category) and the search value
  (searchValue) for the advsearch action, and the results of the last search. --%><portletAPI:init/><%
  AdvSearchBean bean = (AdvSearchBean) portletRequest.getPortletSession().getAttribute("advSearchBean");
  if (bean.getException() != null) {
    request.setAttribute("eipError", bean.getException());
%><%@ include file="/WEB-INF/error.jspf" %><%
  } else {
    PortletURI search = portletResponse.createURI();
    search.addAction(new DefaultPortletAction("advsearch"));
%><form name="advsearch" method="post" action="<%= search %>">
<p>Category: <%= bean.getCategoryListMarkup() %>
Search for: <input type="text" name="searchValue" value="<%= bean.getSearchString() == null ? "" : bean.getSearchString() %>"/>
<input type="submit" value="Search"/></p>
</form><%
    if (bean.getResultsMarkup() != null) {
%><%= bean.getResultsMarkup() %><%
    }
  }
%>
