<%@ page import="com.ibm.wps.portlets.publish.*,java.util.List,org.apache.jetspeed.portlet.*" %><%
  List stubs = (List) ((PortletRequest) request).getPortletSession().getAttribute("svcStubs");
  for (int i = 0; stubs != null && i < stubs.size(); i++)
    out.print("<p>service: " + ((MiniServiceStub) stubs.get(i)).nameString + "</p>");
  out.print("<p>list: " + Util.getNewActionURI((PortletResponse) response, "unpublishPortlets") + "</p>");
%>
