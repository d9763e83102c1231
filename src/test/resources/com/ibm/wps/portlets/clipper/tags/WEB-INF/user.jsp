<%@ taglib uri="/WEB-INF/clipper.tld" prefix="clip" %><%@ page import="org.apache.jetspeed.portlet.PortletRequest,com.ibm.wps.puma.User" %><%
  pageContext.setAttribute("portletRequest", request); %><clip:getUser name="clipUser"/><%
  out.print("<p>user: " + ((User) ((PortletRequest) request).getPortletSession().getAttribute("clipUser")).getUid() + "</p>");
%>
