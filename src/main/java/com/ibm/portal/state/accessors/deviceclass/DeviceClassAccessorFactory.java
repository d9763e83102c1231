/*
 * Hands out device class accessors in two kinds: controllers that can change the device class and
 * read-only accessors. Each kind can be built from a DOM node with its document, or from a state
 * holder.
 */
package com.ibm.portal.state.accessors.deviceclass;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

public interface DeviceClassAccessorFactory extends AccessorFactory
{
	/**
	 * The writable form needs a DocumentController; the read-only form below needs only a
	 * DocumentModel.
	 */
	public DeviceClassAccessorController getDeviceClassAccessorController(Node node, DocumentController controller);
	public DeviceClassAccessor		 getDeviceClassAccessor(Node node, DocumentModel model);

	public DeviceClassAccessorController getDeviceClassAccessorController(StateHolderController controller);
	public DeviceClassAccessor 		 getDeviceClassAccessor(StateHolder state);
}
