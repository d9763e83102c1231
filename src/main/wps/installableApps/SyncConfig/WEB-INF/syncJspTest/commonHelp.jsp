<%-- The help mode. --%>
<p>This portlet shows and edits how your device synchronizes its data with the portal's sync server. Without a sync server it has no settings.</p>
