package com.ibm.wps.resolver.helper.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.resolver.helper.exceptions.LocalizedNoSuchElementException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.iterator.AbstractTransformedIterator;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 *
 * Accepts a LayoutModel instance and traverses it locally.
 * All instances of PortletWindows are returned in sequence.
 * If the PortletWindow of a traversed layout control cannot be retrieved,
 * a LocalizedNoSuchElementException is thrown.
 *
 */
public class PortletWindowIterator
    extends AbstractTransformedIterator<LayoutControl, PortletWindow>
    implements DebugParser
{

	protected static final String COPYRIGHT =
            "Licensed Materials - "+
            	"Property of Example Vendor, "+
            	"5724-E76, 5655-R17, and 5655-M44, "+
            	"(C) Copyright Example Vendor Inc. 2001, 2009 - "+
            	"All Rights reserved. "+
            	"US Government Users Restricted Rights - "+
            	"Use, duplication or disclosure restricted "+
            	"by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Resolves the window of each layout control, and is the only field written by the debug dump.
     */
    private final PortletModel model;


    /**
     * @param aSource layout controls to transform
     * @param aModel portlet model used to resolve the windows
     */
    public PortletWindowIterator( final Iterator<? extends LayoutControl> aSource,
                                  final PortletModel aModel ) {

        super( aSource );
        model = aModel;
    }


    /**
     * Iterates the portlet windows of all layout controls in the given layout model.
     * @param aModel layout model to traverse
     * @param aPModel portlet model used to resolve the windows
     * @throws ModelException
     * @throws ObjectNotFoundException
     */
    public PortletWindowIterator( final LayoutModel<LayoutNode> aModel,
                                  final PortletModel aPModel )
    throws ObjectNotFoundException, ModelException
    {
        // Controls come from a pre-order walk of the layout model, so layout nodes that are not
        // controls never reach transform.
        this( new LayoutControlIterator( aModel ), aPModel );
    }



    /**
     * {@inheritDoc}
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aState) {
        return new DebugParserBase(this, aState) {
            public void dump(final Object anyContext) throws SAXException,
                    IOException {
                dumpObject( "model", model );
            }
        };
    }

    public String toString() {
        return Helper.toString( this );
    }

    /**
     * @see com.ibm.wps.util.iterator.AbstractTransformedIterator#transform(java.lang.Object)
     */
    @Override
    protected PortletWindow transform(final LayoutControl aLayoutControl) {

        final String meth = "transform";
        // Entry and exit of transform are traced only when the logger is on at that level.
        final boolean L = LOGGER.isLogging(111);
        if(L) LOGGER.entry(111, meth, new Object[] {aLayoutControl} );

        PortletWindow portletWindow;
        try {
            // The window is looked up once per control, at the moment the control is reached.
            portletWindow =
                model.getPortletWindow( aLayoutControl );
            // Exit is traced only when the lookup succeeds. A failed lookup leaves an entry record
            // with no matching exit.
            if(L) LOGGER.exit( 111, meth, portletWindow );
            return portletWindow;

        }
        catch (ModelException e) {
            // transform cannot throw the checked ModelException, so it is wrapped in an unchecked
            // LocalizedNoSuchElementException with the original as cause.
            throw new LocalizedNoSuchElementException(e, e);
        }
    }
}
