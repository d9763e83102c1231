// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.discovery): a tree's
// content, the business objects the connector's discovery agent finds for the tree's input.
package com.ibm.etools.webtools.eis.wizard.discovery;

import com.ibm.wps.mediator.MediatorException;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Feeds a tree from the set discovery agent, handing it the input first; no agent or a
 * MediatorException gives an empty array.
 */
public class EISContentProvider implements ITreeContentProvider {
	private IEISDiscoveryAgent agent;

	public void setEISDiscoveryAgent(IEISDiscoveryAgent agent) {
		this.agent = agent;
	}

	public Object[] getElements(Object input) {
		if (agent == null || !(input instanceof DiscoveryInput)) {
			return new Object[0];
		}
		try {
			agent.setDiscoveryInput((DiscoveryInput) input);
			return agent.getElements();
		} catch (MediatorException e) {
			return new Object[0];
		}
	}

	public Object[] getChildren(Object parent) {
		try {
			return agent == null ? new Object[0] : agent.getChildren((DiscoveryObject) parent);
		} catch (MediatorException e) {
			return new Object[0];
		}
	}

	public Object getParent(Object element) {
		return ((DiscoveryObject) element).getParent();
	}

	public boolean hasChildren(Object element) {
		return agent != null && agent.hasChildren((DiscoveryObject) element);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
