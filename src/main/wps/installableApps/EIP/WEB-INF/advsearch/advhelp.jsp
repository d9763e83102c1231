<%-- The advanced search's help. --%>
<p>The advanced search searches one category of the information server for the text you give.</p>
