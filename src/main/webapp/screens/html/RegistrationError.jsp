<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.portal.puma.UserState" %>
<%-- The screen that the user management controller (PumaControllerHTML) chooses when the user could
     not be stored: the state it hands over (errorBean) carries the back end's message. --%>
<% UserState states = (UserState) request.getAttribute("errorBean"); %>
<p class="error">The user could not be stored. <%= states == null ? "" : states.getState("ReturnedErrorMessage") %></p>
