// Stand-in for the IDE's EIS data object wizard command (com.ibm.etools.webtools.eis.wizard), a host
// program: only the members the project calls. The IDE opens its SDO wizard for the model on the
// editor; here no wizard opens.
package com.ibm.etools.webtools.eis.wizard;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;

public class EISSDOWizardCommand extends Command {

	public EISSDOWizardCommand(HTMLEditDomain target, String wizardModelId, String eisType, boolean insertFields, boolean autoInsertFieldOverrides, short[] actions) {
	}

	/** Opens the wizard in the IDE; nothing opens here. */
	public void execute() {
	}
}
