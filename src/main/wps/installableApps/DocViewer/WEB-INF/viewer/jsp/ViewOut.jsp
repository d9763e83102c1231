<%-- The document in a window of its own (for a browser other than a Mozilla one): a link that opens it there. --%>
<p><a href="<%= request.getAttribute("file") %>" target="_blank">Open <%= request.getAttribute("file") %> in a new window</a></p>
