<%
  out.print("<p>registries: " + ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("att_registrylist")
      + " " + request.getAttribute("att_resultstatus") + "</p>");
  out.print("<p>save: " + request.getAttribute("saveURI") + "</p>");
%>
