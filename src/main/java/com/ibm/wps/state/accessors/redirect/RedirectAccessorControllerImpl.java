package com.ibm.wps.state.accessors.redirect;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;

/**
 * Writable form of the redirect accessor. Every write goes through iController and then
 * re-resolves iRoot, so later reads see the new value.
 */
public class RedirectAccessorControllerImpl
    extends RedirectAccessorImpl
    implements RedirectAccessorController
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp."
                                            + " 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RedirectAccessorControllerImpl.class);

    /** INSTANCE VARIABLES **/

    // Describes the controller that is used to modify the model to which this accessor
    // has access.
    protected DocumentController iController;

    // Maps a portal unique name to an object identifier.
    protected final UniqueNameMapper nameMapper;

    /** CONSTRUCTION **/

    /**
     * Creates a redirect accessor controller.
     * @param nameMapper the object that is used to map a unique name to an ObjectID.
     * @param idMapper the object that is used to map ObjectIDs to strings.
     * @param pool the pool this accessor belongs to.
     */
    public RedirectAccessorControllerImpl( UniqueNameMapper nameMapper, ObjectIDMapper idMapper, ObjectPool pool )
    {
        super(idMapper, pool);
        this.nameMapper = nameMapper;
    }

    /** IMPLEMENTATION **/

    /**
     * General purpose reset method that {@link RedirectAccessorFactory}
     * implementations can take advantage of in order to support pooling on
     * this class.
     * @param anchor the node that holds this accessor's
     * {@link #getRedirectSelection() redirection selection}.
     * @param controller the controller that is used if this accessor is used
     * in order to modify the state model.
     */
    public void reset( Node anchor, DocumentController controller )
    {
        super.reset(anchor, controller);

        // The same controller is passed to super.reset as the model for reads. This typed copy is
        // kept so writes can reach the controller's setter methods.
        this.iController = controller;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.accessors.redirect.RedirectAccessorController#setRedirectSelection(com.ibm.portal.ObjectID)
     */
    public void setRedirectSelection( ObjectID selection )
    {
        if (selection != null)
        {
            // setValue returns the node to use from now on, so iRoot must be replaced rather than
            // kept.
            iRoot = iController.setValue(iRoot, idMapper.get(selection));
        }
        else
        {
            // A null selection is stored as the empty string. getRedirectSelection reads that back
            // as null.
            iRoot = iController.setValue(iRoot, "");
        }

        // Resolving after every write keeps iRoot pointing at the correct location in the model.
        resolve();
    }

    /**
     * Resolves the {@link #iRoot root} node, such that it will point to
     * the correct location in the model.
     */
    protected void resolve()
    {
        iRoot = iController.resolve(iRoot);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.accessors.redirect.RedirectAccessorController#setRedirectSelection(java.lang.String)
     */
    public void setRedirectSelection( String uniqueName )
        throws MissingUniqueNameException, UnknownUniqueNameException
    {
        // Mapping exceptions are thrown before anything is written, so a bad name leaves the model
        // untouched.
        setRedirectSelection(nameMapper.get(uniqueName));
    }
}
