<%-- The configure mode without a sync server. --%>
<p>This portlet needs no configuration.</p>
