/*
 * Builds one shared Atom parser configuration: construction registers, for seven element names,
 * which attribute qualified names to capture, then passes the parent the methods declared by the
 * Atom content handler interface.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;

public final class AtomParserConfig extends ParserConfig implements Constants
{
	/**
	 * Created once when the class loads; the private constructor keeps this the only instance.
	 */
	public static final ParserConfig SINGLETON = new AtomParserConfig();

	private AtomParserConfig ()
	{
		super();
		this.initParams();
		this.initMethods();
	}

	private void initMethods ()
	{
		// getDeclaredMethods returns only methods the interface itself declares, not inherited
		// ones, in no fixed order.
		super.add( AtomContentHandler.class.getDeclaredMethods() );
	}

	/**
	 * Initializes all parameters.
	 */
	private void initParams ()
	{
	    super.initParam("content", ATOM_ATTR_TYPE_QNAME, ATOM_ATTR_SRC_QNAME ); //$NON-NLS-1$
	    super.initParam("category", ATOM_ATTR_TERM_QNAME, ATOM_ATTR_SCHEME_QNAME, ATOM_ATTR_LABEL_QNAME ); //$NON-NLS-1$
	    super.initParam("generator", ATOM_ATTR_URI_QNAME, ATOM_ATTR_VERSION_QNAME ); //$NON-NLS-1$
	    super.initParam("link", ATOM_ATTR_HREF_QNAME, ATOM_ATTR_REL_QNAME, ATOM_ATTR_TYPE_QNAME, ATOM_ATTR_HREFLANG_QNAME, ATOM_ATTR_TITLE_QNAME, ATOM_ATTR_LENGTH_QNAME ); //$NON-NLS-1$
	    super.initParam("subtitle", ATOM_ATTR_TYPE_QNAME ); //$NON-NLS-1$
	    super.initParam("summary", ATOM_ATTR_TYPE_QNAME ); //$NON-NLS-1$
	    super.initParam("title", ATOM_ATTR_TYPE_QNAME ); //$NON-NLS-1$
	}
}
