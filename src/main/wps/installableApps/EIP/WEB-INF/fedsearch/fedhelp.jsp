<%-- The federated search's help. --%>
<p>The federated search searches the sources of the information server through its search templates. Choose a
template, fill in its fields and search; each result links to its document on the information server.</p>
