package com.ibm.portal.resolver.webdav.tree.helper;

import com.ibm.portal.resolver.webdav.tree.WebdavAccessControlEntry;

import java.io.IOException;
import java.net.URI;

/**
 * Subclasses supply visitPrivileges. The principal, inheritance and protection state change only
 * through reset, which overwrites all three, so one instance can be reused for each entry in turn.
 */
public abstract class DefaultWebdavAccessControlEntry
        implements WebdavAccessControlEntry {
    private URI inherited;
    private URI principal;
    private boolean isProtected;

    public URI getInherited() {
        return inherited;
    }

    public URI getPrincipal() throws IOException {
        // Declares IOException only for the interface; this getter never throws.
        return principal;
    }

    public boolean isProtected() {
        return isProtected;
    }

    /**
     * Sets the state of this access control entry.
     *
     * @param _inherited URI of resource from which the ACL is inherited
     * (<code>null</code> if the ACL is not inherited).
     * @param _principal URI of the principal.
     * @param _isProtected <code>true</code> if the ACE must be protected.
     */
    public void reset(URI _inherited, URI _principal, boolean _isProtected) {
        inherited = _inherited;
        isProtected = _isProtected;
        principal = _principal;
    }
}
