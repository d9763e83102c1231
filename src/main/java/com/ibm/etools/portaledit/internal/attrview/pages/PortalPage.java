/*
 * Shared base for the portal attribute-view pages. Subclasses build PortalPair widgets and
 * register them with addPairComponent, which records each pair's data and part in two lists.
 * updateData stores the editor context and refreshes every registered data object, and
 * updateControl refreshes every registered part. launchCommand sends model changes through the
 * context's command launcher, so it relies on updateData having set a context first.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.portaledit.internal.attrview.PortalPageDescriptor;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;

import java.util.ArrayList;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.swt.widgets.Control;

public abstract class PortalPage extends AVPage {

	private ArrayList dataList = new ArrayList();
	private ArrayList partList = new ArrayList();	
	private AVEditorContextProvider editorContext;
	private PortalPageDescriptor pageDescriptor;
	
	public PortalPage(String label) {
		super(null, label);
	}

	protected void addDataComponent(AVData data) {
		if (data==null)
			return;
		dataList.add(data);
	}

	protected void addPairComponent(PortalPair pair) {
		if (pair==null)
			return;
		addDataComponent(pair.getData());
		addPartComponent(pair.getPart());
	}

	protected void addPartComponent(AVPart part) {
		if (part==null)
			return;
		partList.add(part);
	}
	
	protected void alignWidth(PortalPair[] pairs) {
		// A null or empty array has nothing to align.
		if (pairs == null || 0 >= pairs.length) {
			return;
		}

		Control[] controls;
		
		// align the labels first, then the containers
		controls = new Control[pairs.length];
		for (int i=0; i<pairs.length; i++) {
			if (pairs[i]!=null)
				controls[i] = pairs[i].getAccLabel();
		}
		
		super.alignWidth(controls);
		
		controls = new Control[pairs.length];
		for (int i=0; i<pairs.length; i++) {
			if (pairs[i]!=null)
				controls[i] = pairs[i].getContainer();
		}
		
		super.alignWidth(controls);
	}
	
	public void dispose() {
		dataList.clear();
		partList.clear();
		super.dispose();
	}
	
	/**
	 * Disposes the pair's data and part and clears the pair's references to both; a null pair, as
	 * left by a hook that built nothing, is ignored.
	 */
	protected static void dispose(PortalPair pair) {
		if (pair!=null) {
			dispose(pair.getData());
			pair.setData(null);
			dispose(pair.getPart());
			pair.setPart(null);
		}
	}

	public final AVEditorContextProvider getEditorContext() {
		return editorContext;
	}

	public PortalPageDescriptor getPageDescriptor() {
		return pageDescriptor;
	}

	public AVSelection getSelection() {
		// Without a context, before updateData or after reset, there is no selection to return.
		if (editorContext != null) {
			return editorContext.getSelection();
		}
		return null;
	}

	public final void launchCommand(AbstractCommand command) {
		AVCommandLauncher commandLauncher = editorContext.getCommandLauncher();
		if (commandLauncher != null) {
			commandLauncher.launch(command);
		}
	}
	
	public void reset() {
		editorContext = null;
	}

	public void setPageDescriptor(PortalPageDescriptor descriptor) {
		pageDescriptor = descriptor;
	}

	public void updateControl() {
		for (int i=0; i<partList.size(); i++) {
			AVPart part = (AVPart)partList.get(i);
			part.updateContents();
		}
	}

	public void updateData(AVEditorContextProvider editorContext) {
		reset();
		this.editorContext = editorContext;
		
		for (int i=0; i<dataList.size(); i++) {
			AVData data = (AVData)dataList.get(i);
			data.updateContents();
		}
	}

}
