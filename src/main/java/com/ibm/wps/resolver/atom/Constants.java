/*
 * Holds, as interface constants, the unqualified attribute names in the ATOM, ATOM_APP and
 * ATOM_THR groups, adding them to the inherited constants so implementers see both sets.
 */
package com.ibm.wps.resolver.atom;

import javax.xml.namespace.QName;

public interface Constants extends com.ibm.portal.resolver.atom.Constants
{
  /**
   * Each single-argument QName has no namespace, which matches how unprefixed XML attributes are
   * named.
   */
  QName ATOM_ATTR_TYPE_QNAME          = new QName("type");
  QName ATOM_ATTR_SRC_QNAME           = new QName("src");
  QName ATOM_ATTR_HREF_QNAME          = new QName("href");
  QName ATOM_ATTR_REL_QNAME           = new QName("rel");
  QName ATOM_ATTR_HREFLANG_QNAME      = new QName("hreflang");
  QName ATOM_ATTR_TITLE_QNAME         = new QName("title");
  QName ATOM_ATTR_LENGTH_QNAME        = new QName("length");
  QName ATOM_ATTR_TERM_QNAME          = new QName("term");
  QName ATOM_ATTR_SCHEME_QNAME        = new QName("scheme");
  QName ATOM_ATTR_LABEL_QNAME         = new QName("label");
  QName ATOM_ATTR_URI_QNAME           = new QName("uri");
  QName ATOM_ATTR_VERSION_QNAME       = new QName("version");
  
  /**
   * QName equality compares namespace and local part, so this equals ATOM_ATTR_HREF_QNAME, as do
   * the ATOM_THR href and type names with their ATOM counterparts.
   */
  QName ATOM_APP_ATTR_HREF_QNAME      = new QName("href");
  QName ATOM_APP_ATTR_FIXED_QNAME     = new QName("fixed");
 
  QName ATOM_APP_ATTR_SCHEME_QNAME    = new QName("scheme");
 
  QName ATOM_THR_ATTR_COUNT_QNAME     = new QName("count");
  QName ATOM_THR_ATTR_REF_QNAME       = new QName("ref");
  QName ATOM_THR_ATTR_HREF_QNAME      = new QName("href");
  QName ATOM_THR_ATTR_SOURCE_QNAME    = new QName("source");
  QName ATOM_THR_ATTR_TYPE_QNAME      = new QName("type");
}
