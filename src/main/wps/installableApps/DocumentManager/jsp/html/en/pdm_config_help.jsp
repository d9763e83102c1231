<%-- The help of the configure mode. --%>
<p>Choose the project the portlet shows, or create one. Its settings set whether updates, conversions, editors and locking
are offered, whether new documents wait for the approvers' approval, how often the search index is refreshed and whether
versions are kept.</p>
