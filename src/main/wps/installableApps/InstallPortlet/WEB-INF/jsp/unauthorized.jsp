<p class="error">You may not install portlets: installing needs the rights to manage the portal and to create portlets.</p>
<form name="cancel" method="post" action="<%= request.getAttribute("cancelURI") %>"><button type="submit">Try again</button></form>
