<%-- The folder of the project is not found: the project is not set up. --%>
<p class="message">No document library project is set up yet. An administrator creates one in the portlet's configure mode.</p>
