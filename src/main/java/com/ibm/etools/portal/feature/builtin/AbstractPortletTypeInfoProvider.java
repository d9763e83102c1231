package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.IPortletTypeInfoProvider;
import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;
import com.ibm.etools.portal.feature.template.PortletTemplate;
import com.ibm.etools.portal.feature.utilities.StringUtility;
import com.ibm.etools.portal.model.helper.shared.AbstractPortletTypeInfo;
import com.ibm.etools.portal.model.helper.util.StringUtilities;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;

import java.util.Set;

/**
 * This class is the common class for portlet type info provider to handle reading the information from the
 * portlet wizard, pass the information to the IPortletTypeInfo.
 */
public abstract class AbstractPortletTypeInfoProvider implements IPortletTypeInfoProvider, IPortletTemplateAddin {

	protected PortletTemplate template = null;
	protected String[] allMarkups = null;
	/**
	 * This is created during field initialization, before a subclass constructor body runs, so
	 * createPortletTypeInfo cannot rely on subclass fields.
	 */
	private AbstractPortletTypeInfo pti = createPortletTypeInfo();
	
	abstract protected AbstractPortletTypeInfo createPortletTypeInfo(); 

	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.feature.IPortletTypeInfoProvider#getPortletTypeInfo()
	 */
	public IPortletTypeInfo getPortletTypeInfo() {
		return pti;
	}

	/**
	 * Set default values for the PTI
	 */
	public void setDefaultValues() {
		// Wizard values are copied first, then the type info applies its own defaults.
		setWizardValues();
		pti.setDefaultValues();
	}

	/**
	 * This is the main entrance of Add-In interface. 
	 */
	public String invoke(String[] args, IPortletTemplate template)
	{
		// Any command, including unknown ones or empty args, still stores the template and returns
		// "true".
		this.template = (PortletTemplate)template;
		if (args.length > 0)
		{
			if("init".equals(args[0]))
			{
				init();
			}
			else if("validate".equals(args[0]))
			{
				// "validate" refreshes the type info from the current wizard values.
				setWizardValues();
			}
		}
		return "true";
	}

	/**
	 * This method is invoked when the Add-In is called the first time. 
	 * Useful for UI report to initialize the control values. 
	 */
	protected void init()
	{
		template.setUserObject(this);

		// init must run before setWizardValues, because allMarkups is only set here from the
		// comma-separated MarkupInfo[] value.
		allMarkups = StringUtility.stringToArray(
			template.evaluateStringValue("MarkupInfo[]"), ',');
	}

	/**
	 * set the values according to wizard.
	 */
	protected void setWizardValues()
	{
		pti.setLocale(template.evaluateStringValue("locale"));
		
		pti.setPortletName(template.evaluateStringValue("portletName"));
		pti.setPortletTitle(template.evaluateStringValue("NL-portletTitle"), true);
		pti.setClassNamePrefix(template.evaluateStringValue("className"));
		pti.setPackageNamePrefix(template.evaluateStringValue("packageName"));

		pti.setAddProcessInitiation(template.evaluateBooleanValue("processInitiation"));
		pti.setAddTaskProcessing(template.evaluateBooleanValue("taskProcessing"));	
		pti.setProcessInitiationTemplateName(template.evaluateStringValue("processInitiationTemplateName"));	

		// "view" is always supported, and edit, help and configure are added by their flags. Every
		// selected markup gets the same set of modes. A listed "html" markup is always included;
		// other markups only when MARKUP/<name> is true.
		Set markups = StringUtilities.stringToSet(new String[] { "view" });

		if (template.evaluateBooleanValue("EDIT")) {
			markups.add("edit");
		}
		if (template.evaluateBooleanValue("HELP")) {
			markups.add("help");
		}
		if (template.evaluateBooleanValue("CONFIG")) {
			markups.add("configure");
		}
		String[] markupArray = StringUtilities.setToString(markups);
		pti.resetSupportedMarkups();
		for (int i = 0; i < allMarkups.length; i++) {
			String markup = allMarkups[i];
			if ("html".equals(markup)
				|| template.evaluateBooleanValue("MARKUP/" + markup)) {
				pti.setSupportedMarkup(markup, markupArray);
			}
		}
		
	}
}
