<%-- The placeholder's view, for every markup: the place it holds on the page. --%>
<p>This place on the page is held for a portlet.</p>
