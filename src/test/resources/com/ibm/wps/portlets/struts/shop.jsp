<%@ page import="com.ibm.wps.portlets.struts.WpsStrutsUtil,com.ibm.wps.struts.base.BaseImplUtil,com.ibm.wps.struts.base.SimpleActionUtil,org.apache.jetspeed.portlet.PortletURI" %><%
  for (String method : new String[] {"save", "delete", "notes", "again", ""}) {
    PortletURI uri = WpsStrutsUtil.getPortletResponse(response, request).createURI();
    SimpleActionUtil.addSimplePortletAction(uri, "spf_ActionListener");
    uri.addParameter("spf_strutsAction", BaseImplUtil.encode("/shop.do", WpsStrutsUtil.getPortletRequest(request)));
    if (method.length() > 0)
      uri.addParameter("method", method);
    out.print("<p>" + (method.length() > 0 ? method : "no method") + ": " + uri + "</p>");
  }
%>
