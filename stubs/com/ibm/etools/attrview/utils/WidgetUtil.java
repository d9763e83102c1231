// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.utils), a host framework:
// makes the widgets of attribute parts (the factory argument is the view's, plain SWT here).
package com.ibm.etools.attrview.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Builds the SWT widgets of attribute parts straight from SWT constructors and ignores every
 * factory argument. alignWidth measures the preferred widths of the non-null controls and gives
 * each control the widest one as a grid width hint. It does this through setWidthHint, which
 * reuses a control's existing GridData so that its other layout settings stay.
 */
public class WidgetUtil {

	public static Button createButton(Object factory, Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		return button;
	}

	/** A button of that SWT style (such as SWT.CHECK) with an optional tool tip. */
	public static Button createButton(Object factory, Composite parent, String text, int style, String toolTip) {
		Button button = new Button(parent, style);
		button.setText(text);
		if (toolTip != null) {
			button.setToolTipText(toolTip);
		}
		return button;
	}

	public static Button createBrowseButton(Object factory, Composite parent) {
		return createButton(factory, parent, "..."); //$NON-NLS-1$
	}

	public static CCombo createCombo(Object factory, Composite parent, boolean editable, boolean border) {
		int style = (editable ? SWT.NONE : SWT.READ_ONLY) | (border ? SWT.BORDER : SWT.NONE);
		return new CCombo(parent, style);
	}

	public static Button createImageButton(Object factory, Composite parent, Image image, String text, String toolTip) {
		Button button = new Button(parent, SWT.PUSH);
		if (image != null) {
			button.setImage(image);
		} else {
			button.setText(text);
		}
		button.setToolTipText(toolTip);
		return button;
	}

	public static Composite createComposite(Object factory, Composite parent, int style, Layout layout, Object layoutData) {
		Composite composite = new Composite(parent, style);
		composite.setLayout(layout);
		composite.setLayoutData(layoutData);
		return composite;
	}

	public static Composite createAreaComposite(Object factory, Composite parent, int columns) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(columns, false));
		return composite;
	}

	public static TableColumn createTableColumn(Object factory, Table table, int style) {
		return new TableColumn(table, style);
	}

	public static TableItem createTableItem(Object factory, Table table, int style) {
		return new TableItem(table, style);
	}

	/** Gives the controls (nulls skipped) the width of the widest of them. */
	public static void alignWidth(Control[] controls) {
		int width = 0;
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] != null) {
				width = Math.max(width, controls[i].computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
			}
		}
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] != null) {
				setWidthHint(controls[i], width);
			}
		}
	}

	/** The size of the text in the control's font. */
	public static Point getTextExtent(Control control, String text) {
		GC gc = new GC(control);
		try {
			return gc.textExtent(text == null ? "" : text);
		} finally {
			gc.dispose();
		}
	}

	public static void setWidthHint(Control control, int width) {
		GridData data = control.getLayoutData() instanceof GridData ? (GridData) control.getLayoutData() : new GridData();
		data.widthHint = width;
		control.setLayoutData(data);
	}
}
