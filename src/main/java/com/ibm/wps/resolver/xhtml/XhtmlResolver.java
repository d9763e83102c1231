package com.ibm.wps.resolver.xhtml;

import com.ibm.wps.resolver.xml.AbstractEntityResolver;

import java.io.IOException;
import java.io.Serializable;

/**
 * Entity resolver for the XHTML DTDs and entity sets.
 */
public class XhtmlResolver extends AbstractEntityResolver
	implements Serializable
{
	/**
	 * Create the resolver.
	 * 
	 * @throws IOException If there is an I/O error.
	 */
	public XhtmlResolver()
	throws IOException
	{
		// Each add() call below registers a catalog or a single identifier mapping with the base
		// resolver.
		super( XhtmlResolver.class );

		// Install catalogs for XHTML 1.0, its modularization and XHTML Basic.
		add( CATALOG_XHTML_10_MODULARIZED );
		add( CATALOG_XHTML_10_BASIC );
		add( CATALOG_XHTML_11_BASIC );
		// This catalog is a .soc file, while the others are .cat files.
		add( CATALOG_XHTML_10 );

		// Install catalog for XHTML 1.1.
		add( CATALOG_XHTML_11 );

		// Register XHTML Print DTD.
		add( PUBLIC_XHTML_PRINT_10, LOCAL_XHTML_PRINT_10 );		
		// The XHTML-Print DTD and its model module are mapped directly from public identifier to
		// local file, without a catalog.
		add( PUBLIC_XHTML_PRINT_MODEL_10, LOCAL_XHTML_PRINT_MODEL_10 );
	}

	/**
	 * Catalog paths are kept private, and only the identifiers are exposed.
	 */
	private static final String
		CATALOG_XHTML_10_MODULARIZED = "xhtml-modularization-20081008/DTD/xhtml.cat", //$NON-NLS-1$
		CATALOG_XHTML_10_BASIC = "xhtml-basic-20080729/xhtml-basic10.cat", //$NON-NLS-1$
		CATALOG_XHTML_11_BASIC = "xhtml-basic-20080729/xhtml-basic11.cat", //$NON-NLS-1$
		CATALOG_XHTML_10 = "xhtml1-20020801/DTD/xhtml.soc", //$NON-NLS-1$
		CATALOG_XHTML_11 = "xhtml11-20010531/DTD/xhtml11.cat"; //$NON-NLS-1$

	/**
	 * Identifiers available to callers. None of them is passed to add() in this class.
	 */
	public static final String
		PUBLIC_XHTML_11 = "-//W3C//DTD XHTML 1.1//EN", //$NON-NLS-1$
		PUBLIC_XHTML_MODEL_11 = "-//W3C//ENTITIES XHTML 1.1 Document Model 1.0//EN", //$NON-NLS-1$
		PUBLIC_XHTML_10_STRICT = "-//W3C//DTD XHTML 1.0 Strict//EN", //$NON-NLS-1$
		SYSTEM_XHTML_10_STRICT = "http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd", //$NON-NLS-1$
		PUBLIC_XHTML_10_TRANSITIONAL = "-//W3C//DTD XHTML 1.0 Transitional//EN", //$NON-NLS-1$
		SYSTEM_XHTML_10_TRANSITIONAL = "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd", //$NON-NLS-1$
		PUBLIC_XHTML_10_FRAMESET = "-//W3C//DTD XHTML 1.0 Frameset//EN", //$NON-NLS-1$
		SYSTEM_XHTML_10_FRAMESET = "http://www.w3.org/TR/xhtml1/DTD/xhtml1-frameset.dtd", //$NON-NLS-1$

		PUBLIC_XHTML_LATIN1 = "-//W3C//ENTITIES Latin 1 for XHTML//EN", //$NON-NLS-1$
		PUBLIC_XHTML_SYMBOLS = "-//W3C//ENTITIES Symbols for XHTML//EN", //$NON-NLS-1$
		PUBLIC_XHTML_SPECIAL = "-//W3C//ENTITIES Special for XHTML//EN"; //$NON-NLS-1$
		
	/**
	 * This is the public identifier for the XHTML-Print DTD.
	 * <p>
	 * See <a href="http://www.w3.org/TR/xhtml-print/dtd.html">XHTML-Print</a>
	 * specs for details on this DTD.
	 * 
	 */
	public static final String PUBLIC_XHTML_PRINT_10 = "-//W3C//DTD XHTML-Print 1.0//EN";
	
	/**
	 * Local filename that corresponds to {@link #PUBLIC_XHTML_PRINT_10}.
	 * 
	 */
	private static final String LOCAL_XHTML_PRINT_10 = "xhtml-print-20060920/DTD/xhtml-print10.dtd";

	/**
	 * This is the public identifier for an XHTML-Print entity module.
	 * <p>
	 * See <a href="http://www.w3.org/TR/xhtml-print/dtd.html">XHTML-Print</a>
	 * specs for details on this DTD.
	 * 
	 */
	public static final String PUBLIC_XHTML_PRINT_MODEL_10 = "-//W3C//ENTITIES XHTML-Print 1.0 Document Model 1.0//EN";

	/**
	 * Local filename that corresponds to {@link #PUBLIC_XHTML_PRINT_MODEL_10}.
	 * 
	 */
	private static final String LOCAL_XHTML_PRINT_MODEL_10 = "xhtml-print-20060920/DTD/xhtml-print10-model-1.mod";
	
	/**
	 * Also not registered directly in this class.
	 */
	public static final String
		PUBLIC_XHTML_BASIC_10 = "-//W3C//DTD XHTML Basic 1.0//EN", //$NON-NLS-1$
		PUBLIC_XHTML_BASIC_MODEL_10 = "-//W3C//ENTITIES XHTML Basic 1.0 Document Model 1.0//EN"; //$NON-NLS-1$

	/**
     * The version of this resource.
     */
	private static final long serialVersionUID = 7L;

	/**
	 * Class copyright.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
}
