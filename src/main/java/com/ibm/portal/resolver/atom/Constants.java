package com.ibm.portal.resolver.atom;

/**
 * Names of the Atom and XHTML vocabularies.
 */
public interface Constants {
}
