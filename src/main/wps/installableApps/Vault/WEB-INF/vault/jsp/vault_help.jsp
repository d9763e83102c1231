<p>Credential Vault: the administrator adds vault segments to the portal's vaults, adds slots to a
segment (a resource, its description in each language, and for a shared slot the user ID and password
that all its users share), deletes segments and slots, and changes the credential of a shared slot.</p>
