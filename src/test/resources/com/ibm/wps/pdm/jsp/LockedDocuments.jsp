<%@ page import="com.ibm.wps.pdm.PDMBean,com.ibm.pcm.apis.ResourceInfo,org.apache.jetspeed.portlet.*" %><%
  PDMBean bean = (PDMBean) request.getAttribute("PDMBean");
  out.print("<p>folder: " + bean.getFolderName() + "</p>");
  for (Object d : bean.getDocuments()) {
    ResourceInfo doc = (ResourceInfo) d;
    out.print("<p>locked: " + doc.getId() + " by " + doc.getProperty("lockedBy") + "</p>");
    PortletURI uri = ((PortletResponse) response).createURI();
    uri.addAction("unlockDocLD");
    uri.addParameter("reqDoc", doc.getProperty("path") + doc.getId());
    out.print("<p>unlock " + doc.getId() + ": " + uri + "</p>");
  }
%>
