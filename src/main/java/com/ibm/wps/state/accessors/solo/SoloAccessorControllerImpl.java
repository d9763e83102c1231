package com.ibm.wps.state.accessors.solo;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;

/**
 * General implementation of an solo state value accessor controller.
 * 
 * <p>
 * Implementation of the {@link SoloAccessorController} interface.
 * </p>
 * 
 * <p>
 * <em>Note</em>: this class is not meant to be instantiated explicitly, but rather by the
 * {@link SoloAccessorFactory} through its
 * {@link SoloAccessorFactory#getSoloAccessorController(Node, DocumentController)} and
 * {@link SoloAccessorFactory#getSoloAccessorController(StateHolderController)} methods. The state
 * accessors construct is not meant to be fully exposed.
 * </p>
 * 
 * 
 */
public class SoloAccessorControllerImpl extends SoloAccessorImpl implements SoloAccessorController,
        Constants
{

    protected DocumentController iController;

    /**
     * Initializes the controller ( called from {@link SoloAccessorFactoryImpl}).
     * 
     * @see SoloAccessorFactoryImpl
     * @see SoloAccessorImpl
     */
    public SoloAccessorControllerImpl(ObjectPool aPool, ObjectIDMapper anIDMapper,
            UniqueNameMapper aUniqueNameMapper)
    {
        super(aPool, anIDMapper);
        uniqueNameMapper = aUniqueNameMapper;
    }

    /**
     * Prepares the accessor for subsequent operations.
     * 
     * @param aCtlRoot
     * @param aController
     * 
     * @see SoloAccessorImpl#reset(Node, DocumentModel)
     */
    public void reset(Node aCtlRoot, DocumentController aController)
    {
        super.reset(aCtlRoot, aController);
        // super.reset keeps the controller only as the read model; this field keeps the write
        // interface that the setters need.
        iController = aController;
    }

    /**
     * Sets the solo portlet.
     * 
     * @param anID
     *            the solo portlet ID; {@code null} removes the solo selection
     * 
     * @see com.ibm.portal.state.accessors.solo.SoloAccessorController#setSoloPortlet(java.lang.String)
     */
    public void setSoloPortlet(ObjectID anID)
    {
        if (anID != null)
        {
            // The controller returns the node to use after the write, so iRoot is always
            // reassigned from the result. The value stored is the string form produced by
            // idMapper.
            iRoot = iController.setValue(iRoot, idMapper.get(anID));

            // Runs after the value has been written, so iRoot follows the node the controller
            // resolves for the updated state.
            this.resolve();
        }
        else
        {
            // A null ID clears the solo portlet and, through removeSoloPortlet, the return
            // selection too.
            this.removeSoloPortlet();
        }
    }

    /**
     * Resolves the solo node through the document controller.
     */
    private void resolve()
    {
        iRoot = iController.resolve(iRoot);
    }

    /**
     * Sets the solo portlet by unique name.
     * 
     * @param aUniqueName
     *            portlet unique name
     * @throws MissingUniqueNameException
     *             if {@code aUniqueName} is {@code null}
     * @throws UnknownUniqueNameException
     *             if {@code aUniqueName} is invalid
     */
    public void setSoloPortlet(String aUniqueName) throws MissingUniqueNameException,
            UnknownUniqueNameException
    {
        // If mapping throws, nothing is written and the solo state stays as it was.
        setSoloPortlet(uniqueNameMapper.get(aUniqueName));
    }

    /**
     * Removes a solo selection.
     * 
     * @see com.ibm.portal.state.accessors.solo.SoloAccessorController#removeSoloPortlet()
     */
    public void removeSoloPortlet()
    {
        // The value is set to empty rather than removing the node; getSoloPortlet treats an empty
        // value as no solo portlet.
        iRoot = iController.setValue(iRoot, "");

        // The return selection is cleared as well, so no return selection is left without a solo
        // portlet.
        this.setReturnSelection((ObjectID) null);

        // Resolved last, after both writes, so iRoot reflects the final state.
        this.resolve();
    }

    /**
     * Sets a return selection in solo state.
     * 
     * @param anID
     *            the ID of the return selection or {@code null}
     * 
     * @see SoloAccessorController#setReturnSelection(ObjectID)
     */
    public void setReturnSelection(ObjectID anID)
    {
        if (anID != null)
        {
            // Stored as the idMapper string form; getReturnSelection maps it back with the same
            // mapper.
            iRoot = iController.addAttribute(iRoot, "return-selection",
                    idMapper.get(anID));
        }
        else
        {
            // A null ID removes the attribute instead of writing an empty value.
            iRoot = iController.removeAttribute(iRoot, "return-selection");
        }

    }

    /**
     * Sets a return selection in solo state by unique name.
     * 
     * @param aUniqueName
     *            return selection unique name or {@code null}
     * @throws MissingUniqueNameException
     *             if the unique name cannot be mapped
     * @throws UnknownUniqueNameException
     *             if {@code aUniqueName} is invalid
     * 
     * @see SoloAccessorController#setReturnSelection(String)
     */
    public void setReturnSelection(String aUniqueName) throws MissingUniqueNameException,
            UnknownUniqueNameException
    {
        // A null name is handled here, so it clears the return selection instead of being passed
        // to the mapper.
        if (aUniqueName != null)
        {
            setReturnSelection(uniqueNameMapper.get(aUniqueName));
        }
        else
        {
            setReturnSelection((ObjectID) null);
        }

    }

    /**
     * The logger.
     * 
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            SoloAccessorControllerImpl.class);

    protected final UniqueNameMapper uniqueNameMapper;

}
