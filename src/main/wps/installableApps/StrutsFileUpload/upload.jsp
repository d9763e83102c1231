<%@ page import="com.ibm.wps.portlets.struts.WpsStrutsUtil,com.ibm.wps.struts.base.BaseImplUtil,com.ibm.wps.struts.base.SimpleActionUtil,org.apache.jetspeed.portlet.PortletRequest,org.apache.jetspeed.portlet.PortletURI" %><%
  PortletRequest pRequest = WpsStrutsUtil.getPortletRequest(request);
  PortletURI uri = WpsStrutsUtil.getPortletResponse(response, request).createURI();
  SimpleActionUtil.addSimplePortletAction(uri, "spf_ActionListener");
  uri.addParameter("spf_strutsAction", BaseImplUtil.encode("/displayFile.do", pRequest));
  out.print("<p>upload: " + uri + "</p>");
%>
