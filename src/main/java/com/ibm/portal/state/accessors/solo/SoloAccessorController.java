package com.ibm.portal.state.accessors.solo;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;

/**
 * An accessor controller for the <i>solo</i> properties.
 * 
 *
 */
public interface SoloAccessorController extends SoloAccessor {

    /**
     * Associate a portlet to solo with a resource. 
     * 
     * @param soloSelection A portlet to solo in the scope of the state holder to which this object belongs. Must not
     * be <code>null</code>.
     * 
     * @throws NullPointerException
     */
    public void setSoloPortlet(ObjectID soloSelection);

    /**
     * Associate a portlet to solo with a resource. 
     * 
     * @param uniqueName A unique portlet name in the scope of the state holder to which this object belongs.
     * @throws UnknownUniqueNameException 
     * @throws MissingUniqueNameException 
     */
    public void setSoloPortlet(String uniqueName)
            throws MissingUniqueNameException, UnknownUniqueNameException;

	/**
	 * Specifies a return selection, which should be used if the associated solo state is removed. This
	 * is typically used to specify the active page when the solo operation was initiated.
	 * 
	 * @param selection A valid selection within the scope of the state holder to which this object belongs. Must not
	 * be <code>null</code>.
	 * @throws NullPointerException
	 */
    public void setReturnSelection(ObjectID selection);

	/**
	 * Specifies a return selection, which should be used if the associated solo state is removed. This
	 * is typically used to specify the active page when the solo operation was initiated.
	 * 
	 * @param uniqueName The unique name of a valid selection within the scope of the state
	 * holder to which this object belongs. Must not be <code>null</code>.
     * @throws UnknownUniqueNameException 
     * @throws MissingUniqueNameException 
	 * @throws NullPointerException
	 */
    public void setReturnSelection(String uniqueName)
            throws MissingUniqueNameException, UnknownUniqueNameException;

    /**
     * Removes the solo portlet property from this resource.
     */
    public void removeSoloPortlet();

}
