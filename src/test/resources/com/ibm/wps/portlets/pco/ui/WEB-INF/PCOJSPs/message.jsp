<% out.print("<p>message: " + request.getAttribute("infoMessage") + " " + request.getAttribute("warningMessage") + " " + request.getAttribute("errorMessage") + "</p>"); %>
