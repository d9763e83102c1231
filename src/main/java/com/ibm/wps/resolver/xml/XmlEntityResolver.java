/*
 * Entity resolver built on AbstractEntityResolver: the constructor passes its own class to the
 * superclass and then registers the catalog path DTD/xml.cat with add. The public constants pair
 * the public and system identifiers of the SVG 1.0 and SVG 1.1 (full, Basic and Tiny) DTDs, the
 * MathML 1.0 and 2.0 DTDs, and the XHTML 1.1 plus MathML plus SVG DTD.
 */
package com.ibm.wps.resolver.xml;

import java.io.IOException;
import java.io.Serializable;

public class XmlEntityResolver
    extends AbstractEntityResolver
    implements Serializable {

    /**
     * Fixed version number for serialized instances; changing it makes resolvers serialized
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = 7L;

    /**
     * Relative catalog path handed to add; AbstractEntityResolver decides how it is located.
     */
    private static final String CATALOG_XML = "DTD/xml.cat"; //$NON-NLS-1$

    /**
     * Each PUBLIC_ constant pairs with the SYSTEM_ constant of the same suffix, for example
     * PUBLIC_SVG_11 with SYSTEM_SVG_11.
     */
    public static final String PUBLIC_SVG_11 = "-//W3C//DTD SVG 1.1//EN"; //$NON-NLS-1$

    public static final String SYSTEM_SVG_11 = "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd"; //$NON-NLS-1$

    public static final String PUBLIC_SVG_10 = "-//W3C//DTD SVG 1.0//EN"; //$NON-NLS-1$

    public static final String SYSTEM_SVG_10 = "http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd"; //$NON-NLS-1$

    public static final String PUBLIC_SVG_11_BASIC = "-//W3C//DTD SVG 1.1 Basic//EN"; //$NON-NLS-1$

    public static final String SYSTEM_SVG_11_BASIC = "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11-basic.dtd"; //$NON-NLS-1$

    public static final String PUBLIC_SVG_11_TINY = "-//W3C//DTD SVG 1.1 Tiny//EN"; //$NON-NLS-1$

    public static final String SYSTEM_SVG_11_TINY = "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11-tiny.dtd"; //$NON-NLS-1$

    public static final String PUBLIC_XHTML_MATHML_SVG = "-//W3C//DTD XHTML 1.1 plus MathML 2.0 plus SVG 1.1//EN"; //$NON-NLS-1$

    public static final String SYSTEM_XHTML_MATHML_SVG = "http://www.w3.org/2002/04/xhtml-math-svg/xhtml-math-svg.dtd"; //$NON-NLS-1$
    
    public static final String PUBLIC_MATHML_2 = "-//W3C//DTD MathML 2.0//EN"; //$NON-NLS-1$

    public static final String SYSTEM_MATHML_2 = "http://www.w3.org/TR/MathML2/dtd/mathml2.dtd"; //$NON-NLS-1$
    
    public static final String PUBLIC_MATHML_1 = "-//W3C//DTD MathML 1.0//EN"; //$NON-NLS-1$

    public static final String SYSTEM_MATHML_1 = "http://www.w3.org/Math/DTD/mathml1/mathml.dtd"; //$NON-NLS-1$

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
            + "5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - " //$NON-NLS-1$
            + "All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    /**
     * Declares IOException, which the superclass constructor or add may throw, so callers must
     * handle a failed setup before any resolver exists.
     */
    public XmlEntityResolver()
            throws IOException {
        super(XmlEntityResolver.class);
        add(CATALOG_XML);
    }

}
