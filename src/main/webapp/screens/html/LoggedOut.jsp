<%@ page contentType="text/html; charset=UTF-8" %>
<%-- The screen the logout command selects after a logout. --%>
<p class="loggedOut">You are logged out.</p>
