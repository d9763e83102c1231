<%-- The view: the portlet's synchronization settings are in its edit mode. --%>
<p>Your device synchronizes with this portal as its edit mode sets.</p>
