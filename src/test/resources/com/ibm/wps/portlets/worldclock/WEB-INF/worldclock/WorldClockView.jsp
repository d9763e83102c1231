<%@ page import="com.ibm.portal.state.*,com.ibm.wps.portletservice.state.PortletStateManagerService,com.ibm.wps.pe.util.ThreadAttributesManager,org.apache.jetspeed.portlet.*" %><%
  out.print("<p>zones: " + request.getAttribute("timezoneVector") + "</p>");
  // the portlet's config that the container keeps for the call (the edit-mode link as the reminder's test JSP builds it)
  PortletConfig portletConfig = (PortletConfig) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG");
  PortletStateManager manager = ((PortletStateManagerService) portletConfig.getContext()
      .getService(PortletStateManagerService.class)).getPortletStateManager((PortletRequest) request, (PortletResponse) response);
  EngineURL url = manager.newURL(Constants.EMPTY_COPY);
  manager.getPortletAccessorController(url.getState()).setPortletMode(javax.portlet.PortletMode.EDIT);
  out.print("<p>edit mode: " + url.writeDispose(new java.io.StringWriter()) + "</p>");
%>
