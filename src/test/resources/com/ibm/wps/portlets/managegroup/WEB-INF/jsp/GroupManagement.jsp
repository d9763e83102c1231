<%@ page import="com.ibm.wps.portlets.managegroup.ErrorBean,com.ibm.wps.puma.Group,java.util.List,org.apache.jetspeed.portlet.*" %><%
  ErrorBean error = (ErrorBean) request.getAttribute("errorBean");
  out.print("<p>groups: create " + request.getAttribute("hasCreatePermission") + (error == null ? "" : " " + error.getMessageKey()) + "</p>");
  List groups = (List) session.getAttribute("searchGroupResult");
  for (int i = 0; groups != null && i < groups.size(); i++)
    out.print("<p>group: " + ((Group) groups.get(i)).getId() + "</p>");
  PortletURI uri = ((PortletResponse) response).createURI();
  uri.addAction(new DefaultPortletAction("createGroup"));
  out.print("<p>create: " + uri + "</p>");
%>
