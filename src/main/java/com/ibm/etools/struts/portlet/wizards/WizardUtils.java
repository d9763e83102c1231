package com.ibm.etools.struts.portlet.wizards;

import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.portlet.nature.StrutsPortletUtil;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.StrutsStatus;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;

/**
 * Utility class, to tease out portal project aspects. It reuses the
 * Struts wizard utilities.
 * 
 */
public class WizardUtils extends com.ibm.etools.struts.wizards.wrf.WizardUtils {    
    public static final String copyright =
    	"Licensed Materials -- Property of Sample Works\n" + //$NON-NLS-1$
    	"(c) Copyright Sample Works, 2000,2002\n" + //$NON-NLS-1$
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; //$NON-NLS-1$

    /**
     * Prefix for the trace messages written by this class.
     */
    protected static final String FQNAME = "com.ibm.etools.struts.portlet.wizards.WizardUtils"; //$NON-NLS-1$

    /**
     * This readonly <code>String</code> field
     * holds the special superclass name (SCN) marker that says to "kludge" the
     * superclass name, i.e. resolve it to the Struts Portlet Framework action
     * superclass that fits the project.
     */
	protected static final String KLUDGE_SCN_MARKER = 
		"$kludge"; //$NON-NLS-1$


    /**
     * Constructor.
     * 
     * @param convertable IStrutsRegionData
     * @param cdmResolver <code>TypeWizardUtil</code> object
     */
    public WizardUtils(IStrutsRegionData convertable, TypeWizardUtil cdmResolver) {
        super(convertable, cdmResolver);
    }

    //=======================================================================
    // Handy static variant methods with the same name that do the lookup.
    //=======================================================================

    /**
     * Utility method to quickly determine whether or not this
     * project is a Struts portlet project.
     * @param proj IProject
     */
    public static boolean isSPFProject(IProject proj) {
        // Are we valid?
        boolean isValid = false;

	    // If we have a Project at all, 
        if (proj != null) {
		
		    // Then if it's a Struts project and it's a portal project...
            if (isStrutsProject(proj) && isPortalProject(proj)) {
                // Needs both a Struts project and the portlet nature. A null project gives false.
                isValid = true;
            }
        }
        
        return isValid;
    }

    /**
     * Utility method to quickly determine whether or not this project is a
     * classic Struts Portlet Framework Project.
     * 
     * @param    data    <code>IActionRegionData</code> object
     */
    public static boolean isClassicSPFProject(IActionRegionData data) {
        // Are we valid?
        boolean isValid = false;

        // If we have a region data...
        if (data != null)
        {
            // Get the project.
            IProject proj = getProject(data);
            
            // If is a project, and the projects is classic...
            if ((proj != null) && (isClassicSPFProject(proj)))
            {
                // It's valid.
                isValid = true;
            }
        }

        // Return validity.
        return isValid;
    }
    
    /**
     * Utility method to quickly determine whether or not this project is a
     * classic Struts Portlet Framework Project.
     * 
     * @param    proj    <code>IProject</code> object
     */
    public static boolean isClassicSPFProject(IProject proj) {
        // Are we valid?
        boolean isValid = false;

	    // If we have a Project at all, 
        if (proj != null)
        {
            // Then if it's an SPF project and it has an ActionServlet
            // defined,
            // we're a classic Struts project.
            if ((isSPFProject(proj)) &&
                (ConfigFileIdentifierQuizMaster.hasActionServletDefined(proj)))
            {
                // Classic means an ActionServlet is also declared. A project can pass this and the
                // JSR 168 test at once; kludgeSCN checks JSR 168 first.
                isValid = true;
            }
        }
        
        // Return validity.
        return isValid;
    }

    /**
     * Utility method to quickly determine whether or not this project is a
     * JSR 168 Struts Portlet Framework Project.
     * 
     * @param    data    <code>IActionRegionData</code> object
     */
    public static boolean isJSR168SPFProject(IActionRegionData data) {
        // Are we valid?
        boolean isValid = false;

        // If we have a region data...
        if (data != null)
        {
            // Get the project.
            IProject proj = getProject(data);
            
            // If is a project, and the projects is JSR168...
            if ((proj != null) && (isJSR168SPFProject(proj)))
            {
                // It's valid.
                isValid = true;
            }
        }

        // Return validity.
        return isValid;
    }
    
    /**
     * Utility method to quickly determine whether or not this project is a
     * JSR 168 Struts Portlet Framework Project.
     * 
     * @param    proj    <code>IProject</code> object
     */
    public static boolean isJSR168SPFProject(IProject proj) {
        // Are we valid?
        boolean isValid = false;

	    // If we have a Project at all, 
        if (proj != null)
        {
            // Then if it's an SPF project and a JSR168 portlet project,
            // we're a JSR168 Struts project.
            if ((isSPFProject(proj)) &&
                (StrutsPortletUtil.isJSR168Portlet(proj)))
            {
                // Uses the same StrutsPortletUtil.isJSR168Portlet test that
                // StrutsConfigFileModifier uses to choose the request processor class.
                isValid = true;
            }
        }
        
        // Return validity.
        return isValid;
    }

    /**
     * Utility method to quickly determine whether or not this
     * project is a portal set project.
     * @param proj IProject
     */
    public static boolean isPortalProject(IProject proj) {
        boolean isPortal = false;

        if (proj == null) { return isPortal; }
        IPortletProjectNature portalNature = getPortalNature(proj);
        // The portlet project nature alone decides this; nothing else is checked.
        if (portalNature != null) isPortal = true;

        return isPortal;
    }

    /**
     * Return the portlet project nature for this project. If this project does
     * not have the portlet project nature, the method
     * returns null.
     * 
     * @param proj the project instance
     * @return PortletProjectNature
     */
    public static IPortletProjectNature getPortalNature(IProject proj) {
        IPortletProjectNature portalsetNature = null;

        if (proj == null) { return portalsetNature; }
        // Null when the project lacks the portlet project nature.
        portalsetNature = PortletProjectNatureRuntime.getNature(proj);

        return portalsetNature;
    }

    /**
     * Utility method to quickly validate whether or not this
     * project is a portal set project.
     * @param proj IProject
     * @return <code>StrutsStatus</code> object
     */
    public static StrutsStatus validateProject(IProject proj) {
        // A null project returns a null status, not an error status, so callers must handle null.
        StrutsStatus status = null;

        if (proj != null) {
            //the project is a valid portal set project
            if (isSPFProject(proj)) return new StrutsStatus();
            // A non-SPF project gets an ERROR status naming it. An SPF project gets a default
            // StrutsStatus from the line above.
            status = new StrutsStatus(IStatus.ERROR, ResourceHandler.getString("wizard.common.project.bad", proj.getName()));
        }

        return status;
    }

    /**
     * Return the String name of the default super class if one is provided for
     * the current extends settings of the specified
     * <code>IActionRegionData</code> object.  Overrides the Struts
     * implementation: if the extension gives the {@link #KLUDGE_SCN_MARKER}
     * String, it is resolved by {@link #kludgeSCN(IActionRegionData)}.
     *
     * @param    region    <code>IActionRegionData</code> object
     *
     * @return  <code>String</code> object, maybe
     */
    public static String getDefaultSuperClassNameFromExtension(IActionRegionData region)
    {
        // Default behavior as inherited from Struts: return the value.
        String extendsName =
            com.ibm.etools.struts.wizards.wrf.WizardUtils.getDefaultSuperClassNameFromExtension(region);

        // If the extension gives the marker, then reset the extendsName to
        // be equal to the value returned by kludgeSCN().
        if (!isEmpty(extendsName) && extendsName.equals(KLUDGE_SCN_MARKER))
        {
            // The marker is replaced by a concrete class name. This is null when the project is
            // missing or is neither JSR 168 nor classic SPF.
            extendsName = kludgeSCN(region);

            // Log an error if the extendsName is invalid.
            if (!isValidSuperclassName(region, extendsName))
            {
                // An invalid name is only traced and is still returned to the caller.
                StringBuffer msg = new StringBuffer(FQNAME);
                msg.append(".getDefaultSuperClassNameFromExtension(IActionRegionData): ERROR: "); //$NON-NLS-1$
                msg.append("invalid superclass name \""); //$NON-NLS-1$
                msg.append(extendsName).append("\""); //$NON-NLS-1$
                trace(msg.toString());
            }
        }
        
        // Return whatever value we may now have.
        return extendsName;
    }

    /**
     * Attempt to resolve the
     * {@link #KLUDGE_SCN_MARKER KLUDGE_SCN_MARKER} constant to an actual
     * superclass name (SCN), depending on whether the project is a JSR168
     * or a classic Struts Portlet Framework project.
     *
     * @param    data    <code>IActionRegionData</code> object
     *
     * @return   <code>String</code> object, maybe
     *
     */
    protected static String kludgeSCN(IActionRegionData data)
    {
        String extendsName = null;

        // All further checks depend on the project taken from the region data.
        IProject proj = getProject(data);

        // If the project is null, then we have to do nothing but return null.
        if (proj == null)
        {
            // With no project there is nothing to resolve, so only a trace is written and null is
            // returned.
            StringBuffer msg = new StringBuffer(FQNAME);
            msg.append(".kludgeSCN(): ERROR: "); //$NON-NLS-1$
            msg.append("null project"); //$NON-NLS-1$
            trace(msg.toString());
        }
        else
        {
            // Return the JSR168 or the classic SCN, depending on the project.
            if (isJSR168SPFProject(proj))
            {
                // Checked before the classic case, so a project that also declares an
                // ActionServlet still gets the JSR 168 superclass.
                extendsName = "com.ibm.portal.struts.action.StrutsAction"; //$NON-NLS-1$
            }
            else if (isClassicSPFProject(proj))
            {
                // Reached only for SPF projects that declare an ActionServlet but are not JSR 168
                // portlets.
                extendsName = "com.ibm.wps.struts.action.StrutsAction"; //$NON-NLS-1$
            }

            else
            {
                // Neither kind of SPF project: the result stays null and the caller's validity
                // check traces it again.
                StringBuffer msg = new StringBuffer(FQNAME);
                msg.append(".kludgeSCN(): "); //$NON-NLS-1$
                msg.append("project \""); //$NON-NLS-1$
                msg.append(proj.getName()).append("\"");
                msg.append(" is not classic or JSR168 SPF"); //$NON-NLS-1$
                trace(msg.toString());
            }
        }

        // Return whatever we may have.
        return extendsName;
    }
}
