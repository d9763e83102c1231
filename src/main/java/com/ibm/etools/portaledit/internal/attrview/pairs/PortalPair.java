package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Base class of the data-part pairs used by the attribute view.
 */
public abstract class PortalPair {
	/**
	 * PortalPair constructor
	 */
	protected PortalPair() {
		super();
	}
	/**
	 * getContainer method
	 * @return the container of the part, or null if there is no part
	 */
	public Composite getContainer() {
		// Subclasses may leave part unset, so null is returned instead of failing.
		Composite rC = null;
		if (part != null) {
			rC = part.getContainer();
		}
		return rC;
	}
	/**
	 * getData accessor method.
	 * @return data
	 */
	public AVData getData() {
		return data;
	}
	/**
	 * getAccLabel accessor method
	 * @return acc label, or null if there is no part
	 */
	public Label getAccLabel() {
		Label lb = null;
		if (part != null) {
			lb = part.getAccLabel();
		}
		return lb;
	}
	/**
	 * getPart accessor method
	 * @return part
	 */
	public AVPart getPart() {
		return part;
	}
	/**
	 * setData accessor method
	 * @param dat
	 */
	public void setData(AVData dat) {
		// Only this field changes; a part already built keeps the data it was constructed with.
		data = dat;
	}
	/**
	 * setEnabled method.
	 *	Enables or disables the part, if there is one.
	 * @param ena
	 */
	public void setEnabled(boolean ena) {
		if (part != null) {
			part.setEnabled(ena);
		}
	}
	/**
	 * setPart accessor method
	 * @param newPart
	 */
	public void setPart(AVPart newPart) {
		// Replacing the part does not rebuild it around the current data.
		part = newPart;
	}
	// Data members
	protected AVData 	data;
	/**
	 * Subclass constructors assign data before part, because each part is constructed from that
	 * data.
	 */
	protected AVPart 	part;
}
