<%@ page import="com.ibm.wps.portlets.managegroup.ErrorBean,org.apache.jetspeed.portlet.*" %><%
  ErrorBean error = (ErrorBean) session.getAttribute("errorBean");
  out.print("<p>users: create " + request.getAttribute("hasCreatePermission") + (error == null ? "" : " " + error.getMessageKey()) + "</p>");
  PortletURI uri = ((PortletResponse) response).createURI();
  uri.addAction(new DefaultPortletAction("createUser"));
  uri.addParameter("currentAction", "createUserAction");
  out.print("<p>create: " + uri + "</p>");
%>
