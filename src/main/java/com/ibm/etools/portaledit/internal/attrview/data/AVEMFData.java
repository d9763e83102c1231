/*
 * Base for attribute-view data bound to one EMF model object, the owner, and the editing domain
 * that goes with it. Subclasses call update with each new selection, which resolves owner and
 * editingDomain before they read them. A value typed into a part is first loaded into the
 * validator, and it is stored and announced to the page only if the validator allows it.
 * reportStatus passes a string through the same validator to the page's status reporter. Extra
 * validators are added to the collector that the constructor installs.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVComponent;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVStatusReporter;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.PortalEditorContextManager;
import com.ibm.etools.portaledit.internal.attrview.validator.PortalValidator;
import com.ibm.etools.portaledit.internal.attrview.validator.PortalValidatorCollector;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public abstract class AVEMFData extends AVData implements AVComponent {

	protected EObject owner;

	protected EditingDomain editingDomain;

	protected String attrName;
	


	public AVEMFData(AVPage page) {
		super(page);
		// Installing the collector here is what lets addValidator work; if setValidator is later
		// called with another type, addValidator does nothing.
		setValidator(new PortalValidatorCollector());
	}

	public void addValidator(PortalValidator v) {
		if ( (this.validator != null) && (this.validator instanceof PortalValidatorCollector) )
			((PortalValidatorCollector)this.validator).add(v);
	}

	public void fireValueChange(AVPart part) {
		// A null part, or one for which compareValue returns true, changes nothing and sends no
		// event.
		if( part != null && !compareValue(part)) {
			initValidator(part.getValue());			
			// If the value is rejected, the stored value stays as it was and the page is not
			// notified.
			if(validator.isValueAllowed()) {
				setValue(part);
				page.fireValueChange(this);				
			}
		}
	}

	public void reportStatus(String str) {
		AVStatusReporter reporter = page.getStatusReporter();
		if(reporter != null) {
			initValidator(str);
			reporter.report(validator);
		}
	}
	
	protected void update(AVSelection part) {
		// Any selection that is not a ContentModelSelection clears both fields, so subclasses see
		// a null owner.
		if( part == null || !(part instanceof ContentModelSelection)) {
			owner = null;
			this.editingDomain = null;
			return;
		}
		ISelection structured = ((ContentModelSelection)part).getSelection();
		// If the inner selection is not structured, owner keeps whatever the previous update set.
		if( structured instanceof IStructuredSelection) {			
			owner = ModelUtil.getModelObject(((IStructuredSelection)structured).getFirstElement());
		}
		AVEditorContextProvider provider = part.getEditorContextProvider();
		// PortalEditorContextManager is checked before the general IEditingDomainProvider case.
		// Any other provider leaves the previous editing domain in place.
		if( provider instanceof PortalEditorContextManager) {
			this.editingDomain = ((PortalEditorContextManager)provider).getEditingDomainProvider().getEditingDomain();
		}else if (provider instanceof IEditingDomainProvider) {
			this.editingDomain = ((IEditingDomainProvider)provider).getEditingDomain();
		}
	}

	protected void initValidator(String str) {
		// The string only reaches the validator when it is a PortalValidator. Otherwise
		// isValueAllowed judges whatever value the validator already held.
		if( validator != null && validator instanceof PortalValidator) {
			((PortalValidator)validator).setValue(str);
		}
	}

	public EObject getOwner() {
		return owner;
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	
}
