package com.ibm.wps.state.accessors.solo;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletIdException;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionException;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsInvalidPortletIdException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsInvalidSelectionException;

import org.xml.sax.Attributes;

/**
 * General implementation of an solo state value accessor.
 * 
 * <p>
 * Implementation of the {@link SoloAccessor} interface.
 * </p>
 * 
 * <p>
 * If no value is set in the solo element, <code>null</code> is returned.
 * </p>
 * 
 * <p>
 * <em>Note</em>: this class is not meant to be instantiated explicitly, but rather by the
 * {@link SoloAccessorFactory} through its
 * {@link SoloAccessorFactory#getSoloAccessor(Node, DocumentModel)} and
 * {@link SoloAccessorFactory#getSoloAccessor(StateHolder)} methods. The state accessors construct is
 * not meant to be fully exposed.
 * </p>
 * 
 * 
 */
public class SoloAccessorImpl extends AccessorBase implements SoloAccessor, Constants
{

    /**
     * Constructs the accessor.
     * 
     * @param aPool
     *            pool for this accessor
     * @param anIDMapper
     *            mapper between object IDs and their string form
     * @see SoloAccessorFactoryImpl.SoloAccessorInstantiator
     */
    public SoloAccessorImpl(ObjectPool aPool, ObjectIDMapper anIDMapper)
    {
        super(aPool);

        idMapper = anIDMapper;
    }

    /**
     * Sets the context root and model.
     * 
     * @param aRoot
     *            context root
     * @param aModel
     *            context model
     */
    public void reset(Node aRoot, DocumentModel aModel)
    {
        // Both fields are replaced on every reuse, so no state from an earlier use of a pooled
        // instance remains.
        iModel = aModel;
        iRoot = aRoot;
    }

    /**
     * Returns the solo portlet.
     * 
     * @return the solo portlet
     * 
     * @see com.ibm.portal.state.accessors.solo.SoloAccessor#getSoloPortlet()
     */
    public ObjectID getSoloPortlet() throws InvalidPortletIdException
    {

        // iRoot must not be null here; the factory returns EmptySoloAccessor instead of a pooled
        // instance when there is no solo node.
        String val = iRoot.getNodeValue();

        // Null and empty both mean no solo portlet; removeSoloPortlet writes the empty value.
        if ((val != null) && (val.length() > 0))
        {
            try
            {
                return idMapper.get(val);
            }
            catch (InvalidStringRepresentationException isrex)
            {
                // The unparsable value and this accessor are passed into the exception for its
                // message.
                throw new NlsInvalidPortletIdException(this, val, isrex);
            }
        }

        return null;

    }

    /**
     * Returns a return selection.
     * 
     * @return the portlet ID of the return selection
     * @throws InvalidSelectionException
     * 
     * @see SoloAccessor#getReturnSelection()
     */
    public ObjectID getReturnSelection() throws InvalidSelectionException
    {

        // Attributes are read through the model rather than from the node itself.
        Attributes atts = iModel.getAttributes(iRoot);

        // With no attributes there is no return selection, so the method falls through and returns
        // null.
        if (atts != null)
        {
            String val = atts.getValue("return-selection");

            // An empty attribute is treated the same as a missing one.
            if ((val != null) && (val.length() > 0))
            {
                try
                {
                    return idMapper.get(val);
                }
                catch (InvalidStringRepresentationException isrex)
                {
                    // The unparsable value and this accessor are passed into the exception for its
                    // message.
                    throw new NlsInvalidSelectionException(this, val, isrex);
                }
            }
        }
        return null;

    }

    /**
     * The control root.
     */
    protected Node iRoot = null;

    /**
     * The location-specific document model.
     */
    protected DocumentModel iModel = null;

    protected final ObjectIDMapper idMapper;

    /**
     * The logger.
     * 
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SoloAccessorImpl.class);

}
