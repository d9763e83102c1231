<%@ page import="com.ibm.wps.portlets.myLinks.WpsMyLinksEditBean,java.util.Iterator,com.ibm.portal.state.*,com.ibm.wps.portletservice.state.PortletStateManagerService,com.ibm.wps.pe.util.ThreadAttributesManager,org.apache.jetspeed.portlet.*" %><%
  WpsMyLinksEditBean bean = (WpsMyLinksEditBean) request.getAttribute("mylinksEditBean");
  for (Iterator i = bean.getUserSelectedLinkIterator(); i.hasNext();) {
    String name = (String) i.next();
    out.print("<p>link: " + name + " " + bean.getUserSelectedLinkUrl(name) + "</p>");
  }
  out.print("<p>save: " + bean.getSaveURI() + "</p><p>error: " + request.getAttribute("editError") + "</p>");
  PortletConfig portletConfig = (PortletConfig) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG");
  PortletStateManager manager = ((PortletStateManagerService) portletConfig.getContext()
      .getService(PortletStateManagerService.class)).getPortletStateManager((PortletRequest) request, (PortletResponse) response);
  EngineURL url = manager.newURL(Constants.EMPTY_COPY);
  manager.getPortletAccessorController(url.getState()).setPortletMode(javax.portlet.PortletMode.EDIT);
  out.print("<p>edit mode: " + url.writeDispose(new java.io.StringWriter()) + "</p>");
%>
