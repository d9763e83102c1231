/*
 * Builds the non-input widgets of a template page from a tag name: label, separator, group, page
 * or indent. Each widget is added to the shared controls list and spans two columns of the parent
 * grid. Group, page and indent return themselves as a two-column container for nested controls.
 * Label, separator and any unrecognized tag return null, and an unrecognized tag creates nothing.
 */
package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.controls.ITemplateControl;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class StaticControl extends StaticControlTemplate implements ITemplateControl {

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.feature.controls.ITemplateControl#createControl(org.eclipse.swt.widgets.Composite, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, int, java.util.List)
	 */
	public Composite createControl(Composite parent, String tagName,
			String label, String name, String type, int width, int height,
			List controls) {
		// Stays null for tags that cannot hold children, so the caller keeps adding to the current
		// parent.
		Composite composite = null;
		if (tagName.equals("label")) {
			Label label0 = new Label(parent,SWT.NONE);
			label0.setText(label);
			label0.setLayoutData(newGridData(GridData.FILL_HORIZONTAL,width, height));
			controls.add(label0);
		}else if (tagName.equals("separator")) {
			Label label1 = new Label(parent,SWT.SEPARATOR | SWT.HORIZONTAL);
			label1.setLayoutData(newGridData(GridData.FILL_HORIZONTAL,width, height));
			controls.add(label1);
		}else if (tagName.equals("group")) {
			Group group0 = new Group(parent,SWT.NONE);
			group0.setText(label);
			group0.setLayoutData(newGridData(GridData.FILL_HORIZONTAL,width, height));
			// Two columns match the label-plus-input rows that input controls lay out inside a
			// container.
			GridLayout layout0 = new GridLayout(2,false);
			group0.setLayout(layout0);
			composite = group0;
			controls.add(group0);
		}else if (tagName.equals("page")) {
			composite = new Composite(parent,SWT.NONE);
			composite.setLayoutData(newGridData(GridData.FILL_HORIZONTAL,width, height));
			GridLayout layout1 = new GridLayout(2,false);
			composite.setLayout(layout1);
			controls.add(composite);
		}else if (tagName.equals("indent")) {
			composite = new Composite(parent,SWT.NONE);
			GridData gd  = newGridData(GridData.FILL_HORIZONTAL,width, height);
			// Shifts the whole block right by 20 pixels. The zero margins below keep the nested
			// columns otherwise lined up with the parent's columns.
			gd.horizontalIndent = 20;
			composite.setLayoutData(gd);
			GridLayout layout2 = new GridLayout(2,false);
			layout2.marginWidth = 0;
			layout2.marginHeight = 0;
			composite.setLayout(layout2);
			controls.add(composite);
		}
		return composite;
	}
	/**
	 * A span of 2 makes each static widget take a full row of the two-column parent layout.
	 */
	private static GridData newGridData(int fillMode,int width, int height){
		GridData gd = new GridData(fillMode);
		gd.horizontalSpan = 2;
		gd.widthHint = width;
		gd.heightHint = height;
		return gd;
	}

}
