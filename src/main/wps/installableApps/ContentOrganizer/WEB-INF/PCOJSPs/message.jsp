<%-- The result of the last action: its notice, warning or error. --%><%
  String[] kinds = {"infoMessage", "warningMessage", "errorMessage"};
  for (int i = 0; i < kinds.length; i++) {
    if (request.getAttribute(kinds[i]) != null) {
%><p class="<%= kinds[i] %>"><%= request.getAttribute(kinds[i]) %></p><%
    }
  }
%>
