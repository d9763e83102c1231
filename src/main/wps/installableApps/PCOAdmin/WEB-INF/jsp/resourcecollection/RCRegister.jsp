<%@ page import="com.ibm.wps.pco.service.PCOContentService,org.apache.jetspeed.portlet.PortletResponse,org.apache.jetspeed.portlet.PortletURI" %><%
  PCOContentService service = (PCOContentService) request.getAttribute("contentService");
  String userId = request.getParameter("userId");
  if ("true".equals(request.getAttribute("registerAction")) && userId != null && userId.trim().length() > 0) {
    service.registerNewUser(userId.trim()); %><p class="success"><%= userId.trim() %> is registered with the content organizer.</p><%
  }
  PortletURI register = ((PortletResponse) response).createURI();
  register.addParameter("link", "registerAction");
%><form name="register" method="post" action="<%= register %>">
<label>User ID <input name="userId"></label>
<button type="submit">Register</button>
</form>
<%@ include file="../back.jspf" %>
