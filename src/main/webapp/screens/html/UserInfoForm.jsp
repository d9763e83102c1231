<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.portal.puma.UserState,com.ibm.wps.puma.UserWrapper,java.util.Vector" %>
<%-- The user profile form that the user management controller (PumaControllerHTML) chooses for a new
     or an edited user: it shows the user it hands over (userWrapper), marks the attributes it requires
     (reqAttributes) and the states its validation found (errorBean); the fields post as wps.<attribute>
     with confirmPassword. The user management portlet includes it: the form posts to the portlet's
     save URI with its currentAction submit. --%>
<% UserWrapper user = (UserWrapper) request.getAttribute("userWrapper");
   if (user == null) user = (UserWrapper) session.getAttribute("userWrapper");
   Vector required = (Vector) request.getAttribute("reqAttributes");
   UserState states = (UserState) request.getAttribute("errorBean");
   String[][] fields = user.isAddAction() ? new String[][] {{"uid", "User ID"}, {"givenName", "First name"}, {"sn", "Last name"}, {"ibm-primaryEmail", "E-mail"}, {"userPassword", "Password"}}
       : new String[][] {{"givenName", "First name"}, {"sn", "Last name"}, {"ibm-primaryEmail", "E-mail"}, {"userPassword", "Password"}}; %>
<h3><%= user.getPageTitle() %></h3>
<form name="user" method="post" action="<%= request.getAttribute("save_uri") == null ? "" : request.getAttribute("save_uri") %>">
<input type="hidden" name="currentAction" value="submit">
<table>
<% for (int i = 0; i < fields.length; i++) {
     String name = fields[i][0], state = states == null ? "valid" : states.getState(name);
     boolean password = "userPassword".equals(name); %>
<tr><td><%= fields[i][1] %><%= required != null && required.contains(name) ? " *" : "" %></td>
<td><input type="<%= password ? "password" : "text" %>" name="wps.<%= name %>" value="<%= password ? "" : user.getAttributeNotNull(name) %>"></td>
<td><%= "valid".equals(state) ? "" : "<span class=\"error\">" + state + "</span>" %></td></tr>
<% } %>
<tr><td>Confirm password</td><td><input type="password" name="confirmPassword" value=""></td><td></td></tr>
</table>
<button type="submit">OK</button>
<button type="submit" name="currentAction" value="cancel">Cancel</button>
</form>
