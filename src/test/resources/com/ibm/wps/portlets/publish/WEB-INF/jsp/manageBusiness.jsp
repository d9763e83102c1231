<%@ page import="com.ibm.wps.portlets.publish.*,java.util.List,org.apache.jetspeed.portlet.*" %><%
  List businesses = ((PublishBean) ((PortletRequest) request).getPortletSession().getAttribute("publishBean")).getManageBizList();
  for (int i = 0; i < businesses.size(); i++)
    out.print("<p>business: " + ((MiniBusinessStub) businesses.get(i)).getNameString() + "</p>");
  out.print("<p>manage: " + Util.getNewActionURI((PortletResponse) response, "manageBusiness") + "</p>");
%>
