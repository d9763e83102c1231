<%-- The help mode. --%>
<p>Quick links keeps links for you. Its view lists them. In edit mode add a link with its name and URL, choose one of
your links to change or delete it, or import the links of a browser's bookmark file.</p>
