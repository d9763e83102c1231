// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib):
// only the members the project calls. A connector's part of an EIS wizard's data: the chosen action
// and the listeners told of its changes.
package com.ibm.etools.webtools.eis.wizard.model;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class RegionDataContrib {
	protected EISRegionData regiondata;
	private short action;
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	public short getAction() {
		return action;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		listeners.addPropertyChangeListener(l);
	}

	protected void firePropertyChangeEvent(PropertyChangeEvent e) {
		listeners.firePropertyChange(e);
	}

	public abstract boolean isForDataList();

	public abstract EISSDOToolsFactory createEISSDOToolsFactory();
}
