<%-- The vertical container: the view of a page's layout container (its template.name). --%>
<div class="unlayeredContainer-V"></div>
