<%-- The context root leads to the portal's public home (uri.home.public). --%>
<% response.sendRedirect(request.getContextPath() + "/portal"); %>
