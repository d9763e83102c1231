<p>Themes and Skins: add, edit and delete the portal's themes and skins, assign skins to a theme,
and choose the portal's default theme and skin.</p>
