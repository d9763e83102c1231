<%@ page import="com.ibm.portal.state.*,com.ibm.wps.pe.pc.util.PortletModeHelper,com.ibm.wps.portletservice.state.PortletStateManagerService,com.ibm.wps.portlets.reminder.Reminder,com.ibm.wps.pe.pc.legacy.tags.*,org.apache.jetspeed.portlet.*" %><%
  Reminder rmdr = (Reminder) request.getAttribute("rmdr");
  out.print("<p>reminders: " + rmdr.getReminderList().values() + "</p>");
  PortletStateManager manager = ((PortletStateManagerService) rmdr.getPortletContext()
      .getService(PortletStateManagerService.class)).getPortletStateManager((PortletRequest) request, (PortletResponse) response);
  EngineURL url = manager.newURL(Constants.EMPTY_COPY);
  manager.getPortletAccessorController(url.getState()).setPortletMode(javax.portlet.PortletMode.EDIT);
  out.print("<p>edit mode: " + url.writeDispose(new java.io.StringWriter()) + "</p>");
  // the legacy JSP tags: the init tag keeps the include's portlet objects in the page, the URI tag encodes a path
  InitTag init = new InitTag();
  init.setPageContext(pageContext);
  init.doStartTag();
  out.print("<p>tags: " + ((PortletConfig) pageContext.getAttribute("portletConfig")).getName() + " "
      + ((PortletRequest) pageContext.getAttribute("portletRequest")).getMode() + " ");
  EncodeURITag uri = new EncodeURITag();
  uri.setPageContext(pageContext);
  uri.setPath("/images/bell.gif");
  uri.doStartTag();
  out.print("</p>");
%>
