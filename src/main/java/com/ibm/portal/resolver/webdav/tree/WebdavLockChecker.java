package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;

import java.io.IOException;
import java.net.URI;
import java.util.Set;

import org.xml.sax.SAXException;

/**
 * Verifies a resource and ancestor container(s)
 * against a list of locks. At least one
 * lock must match each locked resource. The implementation is
 * assumed to know when it can recurse.
 */
public interface WebdavLockChecker<T, M extends Modifiable> {
    /**
     * Verify the resource and all parent collections against a list
     * of lock tokens.
     *
     * @param subject The resource under consideration.
     * @param lockTokens The supplied lock tokens.
     * @param controller Local controller for subject.
     * @throws IOException on error.
     * @throws SAXException when the resource cannot be checked by any of the given lock tokens
     * @throws ModelException on error.
     */
    void verifyLocks(T subject, Set<URI> lockTokens,
                     WebdavTreeModelController<T, M> controller)
            throws IOException, SAXException, ModelException;
}
