<%@ taglib uri="/WEB-INF/tld/portlet.tld" prefix="portletAPI" %><%@ page import="com.ibm.wps.portlets.eip.FedSearchBean,org.apache.jetspeed.portlet.*" %><%--
  The federated search: the information server's search templates (fstemplate, chosen by the
  chgtemplate action) and the chosen template's search form (its FS_ fields, the search action). --%><portletAPI:init/><%
  FedSearchBean bean = (FedSearchBean) portletRequest.getPortletSession().getAttribute("fedSearchBean");
  if (bean.getException() != null) {
    request.setAttribute("eipError", bean.getException());
%><%@ include file="/WEB-INF/error.jspf" %><%
  } else {
    PortletURI choose = portletResponse.createURI();
    choose.addAction(new DefaultPortletAction("chgtemplate"));
%><form name="templates" method="post" action="<%= choose %>">
<p>Search template: <%= bean.getTemplateListMarkup() %> <input type="submit" value="Choose"/></p>
</form><%
    if (bean.getSearchTemplateMarkup() != null) {
      PortletURI search = portletResponse.createURI();
      search.addAction(new DefaultPortletAction("search"));
%><form name="search" method="post" action="<%= search %>">
<input type="hidden" name="fstemplate" value="<%= bean.getTemplate() %>"/>
<%= bean.getSearchTemplateMarkup() %>
<p><input type="submit" value="Search"/></p>
</form><%
    }
  }
%>
