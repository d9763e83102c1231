<% out.print("<p>message: " + request.getAttribute("severity") + " " + request.getAttribute("key") + "</p>"); %>
