package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Removes the wire of that unique name from the page's "wireref" parameter and from the wire tree. Undoable. */
public class RemoveWireCommand extends CompoundCommand {

	public RemoveWireCommand(EditingDomain domain, LayoutElement owner, String uniqueName) {
		append(new RemoveParameterCommand(domain, owner, "wireref", uniqueName)); //$NON-NLS-1$
		ApplicationElement wire = ModelUtil.getApplicationElement(owner, uniqueName);
		if (wire != null) {
			append(new org.eclipse.emf.edit.command.RemoveCommand(domain, wire.eContainer(), wire.eContainingFeature(), wire));
		}
	}
}
