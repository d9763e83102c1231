<%-- No document manager project is set up yet: an administrator creates one in the configure mode. --%>
<p class="message">No document library project is set up yet. An administrator creates one in the portlet's configure mode.</p>
