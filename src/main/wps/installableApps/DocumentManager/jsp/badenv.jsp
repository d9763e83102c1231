<%-- The document manager's server cannot be reached or refuses the user. --%>
<p class="error">The document manager is not available: its content server cannot be reached or does not accept you.</p>
