package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Adds a wire between two portlet windows of the page, as AddWireElementCommand does, and names it in the page's "wireref" parameter. Undoable. */
public class AddWireCommand extends CompoundCommand {

	public AddWireCommand(EditingDomain domain, LayoutElement owner, String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetParam, String user, boolean immediateSwitch) {
		AddWireElementCommand element = new AddWireElementCommand(domain, ModelUtil.getRoot(owner),
				new AddWireElementCommand.Detail(sourcePortlet, sourceProperty, targetPortlet, targetAction, targetParam, user, immediateSwitch));
		append(element);
		append(new AddParameterCommand(domain, owner, "wireref", element.wire.getUniqueName())); //$NON-NLS-1$
	}
}
