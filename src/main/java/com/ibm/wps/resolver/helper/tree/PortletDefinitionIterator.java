/*
 * Maps each PortletEntity from a source iterator to its PortletDefinition through the
 * TransformedUniqueIDIterator base, with the nested Functional doing the lookup in the portlet
 * model. The layout-model constructor builds the full chain: layout controls become portlet
 * windows, windows become entities, and entities become definitions. A ModelException during a
 * lookup reaches the caller wrapped in ModelStlException.
 */
package com.ibm.wps.resolver.helper.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.wps.resolver.helper.tree.exception.ModelStlException;
import com.ibm.wps.stl.StlException;
import com.ibm.wps.util.iterator.TransformedUniqueIDIterator;

import java.util.Iterator;

/**
 * This iterator traverses layout model and returns the associated portlet definitions.
 * 
 * @see PortletEntity
 * @see PortletEntityIterator
 */
public class PortletDefinitionIterator
extends TransformedUniqueIDIterator<PortletEntity, PortletDefinition>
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
    public PortletDefinitionIterator(final LayoutModel<LayoutNode> aLayoutModel, final PortletModel aPortletModel)
    throws ObjectNotFoundException, ModelException
    {
        // Builds the entity stage over the same layout model and portlet model, so one portlet
        // model resolves both the entities and their definitions.
        this( new PortletEntityIterator( aLayoutModel, aPortletModel ), aPortletModel );
    }

	/**
	 * The unary operator handed to the base iterator; it has no state except the portlet model
	 * used for each lookup.
	 */
	private static final class Functional
	implements com.ibm.wps.stl.Functional.UnaryOperator<PortletEntity, PortletDefinition> {

        private final PortletModel portletModel;

        /**
         * @param aPModel    portlet model
         */
        private Functional(final PortletModel aPModel) {
            portletModel = aPModel;
        }

		public PortletDefinition unFct( final PortletEntity entity )
		throws StlException {
			try {
				// Each entity is resolved through the model separately; no result is cached here.
				return this.portletModel.getPortletDefinition( entity );
			}
            catch (ModelException e) {
				// The operator's signature allows only StlException, so the checked ModelException
				// is wrapped to carry the cause out.
				throw new ModelStlException(e);
			}
		}
	}

    /**
     *
     * @param anEntityIterator source for this iterator
     * @param aPortletModel    portlet model
     */
    public PortletDefinitionIterator( final Iterator<? extends PortletEntity> anEntityIterator,
                                      final PortletModel aPortletModel )
    {
        // The base iterator gets the entity source and applies this model's lookup operator to its
        // elements.
        super( anEntityIterator, new Functional( aPortletModel ) );
    }
}
