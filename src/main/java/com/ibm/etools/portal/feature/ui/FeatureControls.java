/*
 * Builds a tree of feature controls from a template's DOM element and its visible child elements,
 * then turns that tree into SWT widgets on a feature wizard page. The constructor reads attributes
 * and wraps child elements recursively. createControls must run before enableControls, because it
 * loads the input control, registers it with the page and collects the SWT controls that enabling
 * later walks. resetControls pushes reset values into input controls and reports whether anything
 * changed. enableControls evaluates enable conditions from the top down, so a disabled parent or
 * an unchecked boolean input disables everything below it.
 */
package com.ibm.etools.portal.feature.ui;

import com.ibm.etools.portal.feature.controls.ITemplateControl;
import com.ibm.etools.portal.feature.template.PortletTemplate;
import com.ibm.etools.portal.feature.utilities.AddinUtility;
import com.ibm.etools.portal.feature.utilities.DomUtility;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class to manage group of controls in a template's feature page.
 */
public class FeatureControls {
	protected String  controlName=null;
    protected String  id=null;
    protected String  type=null;
	protected String  label=null;
    protected String  description=null;
    protected String  defaultValue=null;
    protected String  enabled=null;
    protected String  newValue=null;
    protected String  helpId=null;
    /**
     * Width and height stay -1 when the attribute is empty, not an integer or not positive; the
     * indent background is also given -1.
     */
    protected int	  nWidth=-1;
    protected int	  nHeight=-1;
	protected ITemplateControl inputControl=null;
	protected List children=new ArrayList();
	protected Control[] swtChildren=null;
	protected PortletTemplate template=null;

	/**
	 * Constructor.
	 */
	public FeatureControls(PortletTemplate pt, Element el) {
		template=pt;
		controlName=el.getNodeName();
		id         =DomUtility.getAttrText(el,"id");
		type       =DomUtility.getAttrText(el,"type");
		enabled    =DomUtility.getAttrText(el,"enable");
        helpId     =DomUtility.getAttrText(el,"help-id");
		label      =pt.evaluateStringValue(DomUtility.getAttrText(el,"label"));
		defaultValue=pt.evaluateStringValue(DomUtility.getAttrText(el,"default"));
		description=pt.evaluateStringValue(DomUtility.getAttrText(el,"description"));
        String strWidth = DomUtility.getAttrText(el,"width");
        String strHeight = DomUtility.getAttrText(el,"height");
        // For example, width="0" parses to 0 and is turned back into -1, and width="abc" throws,
        // so the field keeps -1.
        if (strWidth.length() > 0) {
            try {
                nWidth = Integer.parseInt(strWidth);
                if (nWidth <= 0) nWidth = -1;
            }
            catch (NumberFormatException e) {};
        }
        if (strHeight.length() > 0) {
            try {
                nHeight = Integer.parseInt(strHeight);
                if (nHeight <= 0) nHeight = -1;
            }
            catch (NumberFormatException e) {};
        }
        // The reset value is stored only when the attribute exists, so null marks an element
        // without a reset, and resetControls skips it.
        if (el.getAttributeNode("reset") != null)
            newValue=DomUtility.getAttrText(el,"reset");

		NodeList nodes=el.getChildNodes();
		for (int i=0; i<nodes.getLength(); i++) {
			Node nl=nodes.item(i);
			// The node-type test runs before the cast, so non-element nodes never reach it. A
			// description child replaces the description attribute instead of becoming a control.
			if (nl.getNodeType()!=Node.ELEMENT_NODE || !isVisible((Element)nl)) continue;
			if ("description".equals(nl.getNodeName()))
				{description=pt.evaluateStringValue(DomUtility.getNodeValue(nl));}
			else
				{children.add(new FeatureControls(pt,(Element)nl));}
		}
	}

	/**
	 * Determine if specified element is visible to user.
	 */
	private boolean isVisible(Element el) {
		String visible=DomUtility.getAttrText(el,"valid");
		// An empty valid attribute counts as visible; otherwise the template evaluates it as a
		// boolean. The element must also pass PageControl's check, which drops message elements.
		if (visible.length()>0&&!template.evaluateBooleanValue(visible)) return false;
		return PageControl.isVisible(el);
	}

	/**
	 * Get number of child elements in this element.
	 */
	public int getChildCount() {return children.size();}

	/**
	 * Get specified child element.
	 */
	public FeatureControls getChild(int idx) {return (FeatureControls)children.get(idx);}

	/**
	 * Returns the label.
	 */
	public String getLabel() {return label;}

	/**
	 * Returns the description.
	 */
	public String getDescription() {return description;}

	/**
	 * Creates group of SWT controls to represent this element and all children.
	 */
	public Composite createControls(Composite parent, PortletProjectFeaturePage page) {
		Composite swtControl=null;
		List childControls=new ArrayList();
		// Only input elements keep their template control and register it with the page, which
		// stores its value and listens for changes. Static elements create a control but keep no
		// reference to it.
		if ("input".equals(controlName)) {
			inputControl=AddinUtility.loadTemplateControl(type);
			if (inputControl!=null) {
				swtControl=inputControl.createControl(parent,type,label,id,defaultValue,nWidth,nHeight,childControls);
				page.addInputControl(inputControl);
			}
		} else if ("static".equals(controlName)) {
			ITemplateControl control=AddinUtility.loadTemplateControl(type);
			if (control!=null) {
				swtControl=control.createControl(parent,type,label,id,defaultValue,nWidth,nHeight,childControls);
			}
		}
		// Background to support indent of sub-items
		if (swtControl==null&&getChildCount()>0) {
			ITemplateControl control=AddinUtility.loadTemplateControl("indent");
			if (control!=null) {
				swtControl=control.createControl(parent,"indent",label,id,defaultValue,-1,-1,childControls);
			}
		}
		// Create childs controls
		for (int i=0; i<getChildCount(); i++) {getChild(i).createControls(swtControl,page);}
		// Collect SWT controls for later enable processing 
		swtChildren=(Control[])childControls.toArray(new Control[childControls.size()]);
		// Set tooltip's for controls
		if (!(this instanceof PageControl)&&description.length()>0) 
			{setToolTipText(swtChildren,description);}
		// Set help for controls
		if (helpId.length()>0)
            setHelp(swtChildren,helpId);
		// Return top level control 
		return swtControl;
	}

	/**
	 * Set tooltip text for child controls without tooltip text but don't override existing.
	 */
	private static void setToolTipText(Control[] children, String tooltip) {
		for (int i=0; i<children.length; i++) {
			// Recursion stops at any control that already has a tooltip. Children run
			// createControls first, so a nested element's own description is kept for its whole
			// subtree.
			if (children[i].getToolTipText()==null) {
				children[i].setToolTipText(tooltip);
				if (children[i] instanceof Composite) setToolTipText(((Composite)children[i]).getChildren(),tooltip);
			}
		}
	}

    /**
     * Set help id for child controls. Note - all controls are assigned help id or none.
     */   
    private static void setHelp(Control[] children, String helpId) {
        for (int i=0; i<children.length; i++)
            WorkbenchHelp.setHelp(children[i],helpId);
    }

	/**
	 * Reset controls to their reset values.
	 */
	public boolean resetControls() {
		boolean pageChanged=false;
		// The reset text is evaluated against current template values, and notifyValueChange lets
		// listeners such as the page update the template.
		if (newValue!=null&&inputControl!=null) {
			inputControl.setValue(template.evaluateStringValue(newValue));
			inputControl.notifyValueChange();
			pageChanged=true;
		}
		for (int i=0; i<getChildCount(); i++) {
			// Every child is reset even after an earlier one reports a change, because the
			// recursive call is not short-circuited.
			if (getChild(i).resetControls()) pageChanged=true;
		}
		return pageChanged;
	}

	/**
	 * Enable/disable controls based on current conditions.
	 */
	public void enableControls(boolean parentEnabled) {
		boolean childrenEnabled=parentEnabled&&template.evaluateBooleanValue(enabled);
		enableSWTControls(swtChildren,childrenEnabled);
		if (inputControl!=null&&inputControl.isBoolean()) {
			// A disabled boolean input is forced to read as false in the template, and an enabled
			// one drops that override. Its children are enabled only when its value is the string
			// "true", so an unchecked checkbox disables the group beneath it.
			template.setValueOverride(id,childrenEnabled?null:"false");
			if (childrenEnabled) childrenEnabled="true".equals(inputControl.getValue());
		}
		for (int i=0; i<getChildCount(); i++) getChild(i).enableControls(childrenEnabled);
	}

	/**
	 * Enable/disable specified controls and their children.
	 */
	private static void enableSWTControls(Control[] children, boolean enabled) {
		// swtChildren stays null until createControls runs, so enabling before creation changes
		// nothing.
		if (children==null) return;
		for (int i=0; i<children.length; i++) {
			children[i].setEnabled(enabled);
			if ((children[i] instanceof Composite)) enableSWTControls(((Composite)children[i]).getChildren(),enabled);
		}
	}
}
