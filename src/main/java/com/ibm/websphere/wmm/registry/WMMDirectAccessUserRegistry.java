package com.ibm.websphere.wmm.registry;

import com.ibm.websphere.security.UserRegistry;

/**
 * A user registry that the application server's security reads straight from the member
 * manager's own stores (its file or its directory), without the member manager's service.
 */
public interface WMMDirectAccessUserRegistry extends UserRegistry {
}
