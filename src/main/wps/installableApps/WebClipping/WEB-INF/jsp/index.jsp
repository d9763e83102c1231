<%@ include file="/WEB-INF/jsp/common.jspf" %><%@ page import="com.ibm.wps.command.applications.*,com.ibm.wps.command.portlets.PortletStub,com.ibm.wps.portlets.clipper.common.PortletSupport,java.util.Map" %><%--
  The first page: the web clippers (the portlets of the application Clipping Portlets other than the
  editor), one to edit or remove (clipper_choice, its key), or a new one (add). --%><%
  com.ibm.wps.puma.User user = PortletSupport.getCurrentUser(portletRequest.getPortletSession(), "session.user");
  GetPortletApplicationsCommand apps = new GetPortletApplicationsCommand();
  apps.setUser(user);
  apps.execute();
  Map clippers = new java.util.TreeMap();
  for (Iterator stubs = apps.getApplicationsList().values().iterator(); stubs.hasNext();) {
    ApplicationDescriptorStub clipping = (ApplicationDescriptorStub) stubs.next();
    if (!"Clipping Portlets".equals(clipping.getName()))
      continue;
    GetPortletApplicationPortletsCommand portlets = new GetPortletApplicationPortletsCommand();
    portlets.setUser(user);
    portlets.setApplicationStub(clipping);
    portlets.execute();
    for (Iterator i = portlets.getPortletsList().values().iterator(); i.hasNext();) {
      PortletStub portlet = (PortletStub) i.next();
      if (!portlet.getName().equals("Web Clipping"))
        clippers.put(portlet.getName(), portlet);
    }
  }
%><form name="choose_action" method="post" action="<%= bean.getReturnURL() %>">
<p>Web clippers: <select name="clipper_choice" size="5"><%
  for (Iterator i = clippers.entrySet().iterator(); i.hasNext();) {
    Map.Entry clipper = (Map.Entry) i.next();
    StringBuffer key = new StringBuffer();
    ((PortletStub) clipper.getValue()).getPortletKey().write(key);
%><option value="<%= key %>"><%= clipper.getKey() %></option><%
  }
%></select></p>
<p><button type="submit" name="SubmitType" value="add">Add</button> <button type="submit" name="SubmitType" value="edit">Edit</button>
<button type="submit" name="SubmitType" value="remove">Remove</button></p>
</form>
