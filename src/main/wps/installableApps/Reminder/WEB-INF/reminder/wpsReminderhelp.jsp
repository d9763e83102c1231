<%-- The help mode. --%>
<p>The reminder keeps short notes for you, each with a status (high, normal or low). Its view lists them.
In its edit mode you add a reminder, show one of them, move to the previous or next one, change it or delete it.</p>
