// Stand-in for org.eclipse.gef.commands.Command (GEF, which no registry serves): an undoable
// change with a label.
package org.eclipse.gef.commands;

public abstract class Command {
	private String label;

	public Command() {
	}

	public Command(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public boolean canExecute() {
		return true;
	}

	public abstract void execute();

	public void undo() {
	}
}
