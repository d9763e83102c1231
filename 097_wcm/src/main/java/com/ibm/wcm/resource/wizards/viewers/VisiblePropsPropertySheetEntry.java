/*
 * Edits a property sheet value through a new TextCellEditor, seeded with the entry's value as a
 * string and enabled or disabled by a flag.
 */
package com.ibm.wcm.resource.wizards.viewers;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Property sheet entry edited through a text cell editor that can be disabled.
 *
 */
public class VisiblePropsPropertySheetEntry extends AbstractPropsPropertySheetEntry {

	protected	Text	text;
	private		boolean enabled = true;

public VisiblePropsPropertySheetEntry(String propertyname) {
	super(propertyname);
}
/**
 * Each call replaces the inherited cellEditor with a new text editor, so setEnabled only affects
 * the control built by the next call here.
 */
public CellEditor getEditor(Composite parent) {
	super.cellEditor = new TextCellEditor(parent);
    setText((Text)super.cellEditor.getControl());
	if (getText() != null) {
		getText().setText(getValueAsString());
		if (isEnabled()) getText().setEnabled(true);
		else getText().setEnabled(false);
	}
	return super.getEditor(parent);
}
public Text getText() {
	return text;
}
public void setText(Text text) {
	this.text = text;
}
public boolean isEnabled() {
	return enabled;
}
public void setEnabled(boolean b) {
	enabled = b;
}
}
