<%@ page import="com.ibm.wps.pdm.PDMBean,com.ibm.pcm.apis.ResourceInfo,org.apache.jetspeed.portlet.*,java.util.*" %><%
  PDMBean bean = (PDMBean) request.getAttribute("PDMBean");
  out.print("<p>folder: " + bean.getFolderName() + "</p><p>message: " + request.getAttribute("displayMsg") + "</p>");
  for (Object f : bean.getFolders())
    out.print("<p>subfolder: " + ((ResourceInfo) f).getProperty("title") + "</p>");
  PortletURI uri;
  for (Object d : bean.getDocuments()) {
    ResourceInfo doc = (ResourceInfo) d;
    out.print("<p>document: " + doc.getId() + " (" + doc.getProperty("title") + ")</p>");
    uri = ((PortletResponse) response).createURI();
    uri.addAction("lockDocLD");
    uri.addParameter("reqDoc", doc.getProperty("path") + doc.getId());
    out.print("<p>lock " + doc.getId() + ": " + uri + "</p>");
  }
  uri = ((PortletResponse) response).createURI();
  uri.addAction("saveFolder1");
  out.print("<p>new folder: " + uri + "</p>");
  uri = ((PortletResponse) response).createURI();
  uri.addAction("saveDoc1");
  uri.addParameter("reqFolderName", bean.getFolderName());
  out.print("<p>import: " + uri + "</p>");
  uri = ((PortletResponse) response).createURI();
  uri.addAction("search");
  out.print("<p>search: " + uri + "</p>");
%>
