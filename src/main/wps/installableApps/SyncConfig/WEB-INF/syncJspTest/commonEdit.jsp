<%-- The edit mode without a sync server (the portlet includes it alone): there is nothing to set. --%>
<p>No sync server is installed: there are no synchronization settings to edit.</p>
