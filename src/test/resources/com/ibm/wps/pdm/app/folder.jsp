<%@ page import="com.ibm.dm.base.Folder,com.ibm.wps.pdm.bean.PDMViewBean,com.ibm.wps.pdm.util.PDMUtils,com.ibm.wps.portlets.struts.WpsStrutsUtil,com.ibm.wps.struts.base.BaseImplUtil,com.ibm.wps.struts.base.SimpleActionUtil,org.apache.jetspeed.portlet.PortletRequest,org.apache.jetspeed.portlet.PortletResponse,org.apache.jetspeed.portlet.PortletURI" %><%!
  /** the URL of the portlet's Struts action, with a parameter */
  static String action(PortletRequest request, PortletResponse response, String path, String name, String value) {
    PortletURI uri = response.createURI();
    SimpleActionUtil.addSimplePortletAction(uri, "spf_ActionListener");
    uri.addParameter("spf_strutsAction", BaseImplUtil.encode(path, request));
    uri.addParameter(name, value);
    return uri.toString();
  }
%><%
  PortletRequest pRequest = WpsStrutsUtil.getPortletRequest(request);
  PortletResponse pResponse = WpsStrutsUtil.getPortletResponse(response, request);
  PDMViewBean bean = (PDMViewBean) request.getAttribute("PDMBean");
  String path = bean.getCurrFolder().getModelPath();
  out.print("<p>folder: " + path + "</p>");
  Folder[] folders = bean.getFolders();
  for (int i = 0; i < folders.length; i++) out.print("<p>subfolder: " + folders[i].getName() + "</p>");
  out.print("<p>new folder: " + action(pRequest, pResponse, "/saveFolderNew.do", "newFolderName", "Minutes") + "</p>");
  out.print("<p>parent: " + action(pRequest, pResponse, "/viewFolder.do", "reqFolderName", PDMUtils.encodeInternal(path.substring(0, path.lastIndexOf('/')))) + "</p>");
%>
