// Stand-in for the IDE page designer's attribute pages (com.ibm.etools.webedit.common.attrview.pages), a host
// framework: a page of the attributes of one tag, whose changes run as commands.
package com.ibm.etools.webedit.common.attrview.pages;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.NodeList;

public abstract class HTMLPage extends AVPage {
	private final List pairs = new ArrayList();

	protected HTMLPage(String title) {
		super(title);
	}

	/** Creates the page's pairs in its container. */
	protected abstract void create();

	protected void addPairComponent(HTMLPair pair) {
		pairs.add(pair);
	}

	/** Gives the labels of the pairs the width of the widest. */
	protected void alignWidth(HTMLPair[] aligned) {
		int width = 0;
		for (int i = 0; i < aligned.length; i++) {
			Control c = aligned[i].getPart() == null ? null : aligned[i].getPart().getContainer();
			if (c != null) {
				width = Math.max(width, c.computeSize(-1, -1).x);
			}
		}
		for (int i = 0; i < aligned.length; i++) {
			if (aligned[i].getPart() != null) {
				GridData gd = new GridData();
				gd.widthHint = width;
				aligned[i].getPart().getContainer().setLayoutData(gd);
			}
		}
	}

	public void update(AVSelection selection) {
		super.update(selection);
	}

	/** The nodes of the selection that a change of data applies to: all of them. */
	protected NodeListPicker getNodeListPicker(AVData data) {
		return new NodeListPicker() {
			public NodeList pickup(NodeSelection selection) {
				return selection == null ? null : selection.getNodeList();
			}
		};
	}

	/** The widget factory of the attributes view: the plain SWT one. */
	protected Object getWidgetFactory() {
		return null;
	}

	protected Composite createComposite(Composite parent, int columns) {
		return WidgetUtil.createAreaComposite(getWidgetFactory(), parent, columns);
	}

	protected void dispose(AVSeparatedContainer container) {
		if (container != null && !container.getContainer().isDisposed()) {
			container.getContainer().dispose();
		}
	}

	protected void launchCommand(Command command) {
		if (command != null && command.canExecute()) {
			command.execute();
		}
	}

	protected void dispose(HTMLPair pair) {
		if (pair != null) {
			pairs.remove(pair);
			pair.dispose();
		}
	}

	public void dispose() {
		for (Iterator it = new ArrayList(pairs).iterator(); it.hasNext();) {
			dispose((HTMLPair) it.next());
		}
		super.dispose();
	}
}
