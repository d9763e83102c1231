/*
 * Maps each PortletWindow from a source iterator to its PortletEntity through the
 * TransformedUniqueIDIterator base, with the nested Functional asking the portlet model for each
 * window's entity. The layout-model constructor puts a PortletWindowIterator in front, so a layout
 * model can be walked straight to entities. A ModelException during a lookup is rethrown as
 * ModelStlException.
 */
package com.ibm.wps.resolver.helper.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.resolver.helper.tree.exception.ModelStlException;
import com.ibm.wps.stl.StlException;
import com.ibm.wps.util.iterator.TransformedUniqueIDIterator;

import java.util.Iterator;

/**
 * This iterator traverses layout model and returns the associated PortletEntity.
 * 
 * @see PortletEntity
 * @see PortletWindowIterator
 */
public class PortletEntityIterator
extends TransformedUniqueIDIterator<PortletWindow, PortletEntity>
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
     * @param aLayoutModel	layout model
     * @param aPortletModel    portlet model
     * @throws ObjectNotFoundException
     * @throws ModelException
     */
    public PortletEntityIterator(final LayoutModel<LayoutNode> aLayoutModel, final PortletModel aPortletModel)
        throws ObjectNotFoundException, ModelException
    {
        // Windows are first produced from the layout model's controls by PortletWindowIterator,
        // using the same portlet model that resolves the entities here.
        this( new PortletWindowIterator( aLayoutModel, aPortletModel ), aPortletModel );
    }

	/**
	 * Operator given to the base iterator; its only state is the portlet model it queries.
	 */
	private static final class Functional
	implements com.ibm.wps.stl.Functional.UnaryOperator<PortletWindow, PortletEntity> {

        private final PortletModel portletModel;

        /**
         * @param aPModel    portlet model
         */
        private Functional(final PortletModel aPModel) {
            portletModel = aPModel;
        }

		public PortletEntity unFct( final PortletWindow aWindow )
		throws StlException {
			try {
				// Each window is looked up in the model on its own; nothing is cached between
				// calls.
				return this.portletModel.getPortletEntity( aWindow );
			}
            catch (ModelException e) {
				// Wrapping is needed because unFct may throw only StlException, so the
				// ModelException travels as the cause.
				throw new ModelStlException(e);
			}
		}
	}

    /**
     *
     * @param aWindowIterator  source for this iterator
     * @param aPortletModel    portlet model
     */
    public PortletEntityIterator( final Iterator<? extends PortletWindow> aWindowIterator,
                                  final PortletModel aPortletModel )
    {
        // The base iterator combines the window source with this model-bound operator.
        super( aWindowIterator, new Functional( aPortletModel ) );
    }

}
