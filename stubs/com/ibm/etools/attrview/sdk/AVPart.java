// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: the widgets
// that show and edit the value of one data component, with an optional title label.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;

public abstract class AVPart implements AVComponent, SelectionListener, FocusListener {
	private final AVData data;
	private final Composite parent;
	private final String title;
	private Composite container;
	private Control[] controls = new Control[0];
	private boolean ambiguous;
	private boolean modified;
	private Label accLabel;

	protected AVPart(AVData data, Composite parent, String title) {
		this.data = data;
		this.parent = parent;
		this.title = title;
	}

	public AVData getDataComponent() {
		return data;
	}

	public Composite getParent() {
		return parent;
	}

	public String getTitle() {
		return title;
	}

	/** The widget factory of the attributes view: the plain SWT one. */
	protected Object getWidgetFactory() {
		return null;
	}

	/** Creates the container of this part's widgets, in the given number of columns. */
	protected void initializeContainer(int columns) {
		container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(columns, false));
	}

	public Composite getContainer() {
		if (container == null) {
			initializeContainer(2);
		}
		return container;
	}

	protected Label createLabel() {
		accLabel = new Label(getContainer(), SWT.NONE);
		accLabel.setText(title == null ? "" : title); //$NON-NLS-1$
		return accLabel;
	}

	protected void setControls(Control[] controls) {
		this.controls = controls;
	}

	/** The title label, the one the page aligns; null when the part has none. */
	public Label getAccLabel() {
		return accLabel;
	}

	public Control getFocusControl() {
		return controls.length > 0 ? controls[0] : null;
	}

	public void setEnabled(boolean enabled) {
		for (int i = 0; i < controls.length; i++) {
			controls[i].setEnabled(enabled);
		}
	}

	/** Marks whether the part's value passed the data's validators. */
	public boolean isEnabled() {
		return controls.length == 0 || controls[0].isEnabled();
	}

	/** Shows the data's value again. */
	public void updateContents() {
		update();
	}

	protected void setValid(boolean valid) {
		if (data != null) {
			data.setValid(valid);
		}
	}

	public boolean isAmbiguous() {
		return ambiguous;
	}

	public void setAmbiguous(boolean ambiguous) {
		this.ambiguous = ambiguous;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/** Hands the part's value to the data and tells the page. */
	protected void fireValueChange() {
		if (data != null) {
			data.setValue(getValue());
			if (data.getPage() != null) {
				data.getPage().fireValueChange(data);
			}
		}
		modified = false;
	}

	public void reset() {
		ambiguous = false;
		modified = false;
	}

	/** Shows the data's value. */
	protected void update() {
	}

	public void widgetSelected(SelectionEvent e) {
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		if (modified) {
			fireValueChange();
		}
	}

	public void dispose() {
		if (container != null && !container.isDisposed()) {
			container.dispose();
		}
	}

	/** Disposes a widget of this part, if there is one still alive. */
	protected void dispose(Widget widget) {
		if (widget != null && !widget.isDisposed()) {
			widget.dispose();
		}
	}
}
