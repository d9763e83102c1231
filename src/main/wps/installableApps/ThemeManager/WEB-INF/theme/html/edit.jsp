<p>Themes and Skins has no personal settings.</p>
