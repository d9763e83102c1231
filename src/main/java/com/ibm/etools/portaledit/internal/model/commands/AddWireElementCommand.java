package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds a wire to the topology's wire tree: an application element whose parameters name the
 * source portlet window and its output property, the target portlet window with its action and
 * the action's parameter, the user the wire is for, and whether the target's page is shown at
 * once. Undoable.
 */
public class AddWireElementCommand extends CompoundCommand {

	/** What the wire joins, handed in the feature slot of the command parameter. */
	public static class Detail {
		public String sourcePortlet;
		public String sourceProperty;
		public String targetPortlet;
		public String targetAction;
		public String targetParam;
		public String user;
		public boolean immediateSwitch;

		public Detail(String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetParam, String user, boolean immediateSwitch) {
			this.sourcePortlet = sourcePortlet;
			this.sourceProperty = sourceProperty;
			this.targetPortlet = targetPortlet;
			this.targetAction = targetAction;
			this.targetParam = targetParam;
			this.user = user;
			this.immediateSwitch = immediateSwitch;
		}
	}

	protected ApplicationElement wire;

	public AddWireElementCommand(EditingDomain domain, IbmPortalTopology topology, Detail detail) {
		wire = TopologyFactory.eINSTANCE.createApplicationElement();
		wire.setUniqueName(ModelUtil.getUID("wire")); //$NON-NLS-1$
		wire.setType(ApplicationElementType.ANY_LITERAL);
		ModelUtil.setParameter(wire.getParameter(), "source-portletinstanceref", detail.sourcePortlet); //$NON-NLS-1$
		ModelUtil.setParameter(wire.getParameter(), "source-property", detail.sourceProperty); //$NON-NLS-1$
		ModelUtil.setParameter(wire.getParameter(), "target-portletinstanceref", detail.targetPortlet); //$NON-NLS-1$
		ModelUtil.setParameter(wire.getParameter(), "target-action", detail.targetAction); //$NON-NLS-1$
		ModelUtil.setParameter(wire.getParameter(), "target-param", detail.targetParam); //$NON-NLS-1$
		ModelUtil.setParameter(wire.getParameter(), "user", detail.user); //$NON-NLS-1$
		ModelUtil.setParameter(wire.getParameter(), "immediate-switch", String.valueOf(detail.immediateSwitch)); //$NON-NLS-1$
		append(new AddCommand(domain, ModelUtil.getApplicationTree(topology, "wps.wire"), TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(), wire)); //$NON-NLS-1$
	}
}
