/*
 * Gives access to the selections of an option-selection component and derives, from the template
 * of the content that holds it, which option values exist and whether only one may be chosen.
 * getAvailableSelectionValues and isSingleSelect both call getSelectionPropertyTemplate, which
 * logs into the workspace's repository session, walks from content to template to element
 * template, and logs out again in a finally block. Entry, exit and detail logging happens only
 * when FINER is enabled, and the Class objects named in log calls are loaded lazily into static
 * fields.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.OptionSelectionCmpnt;
import com.aptrix.pluto.presentation.OptionSelectionElementTemplate;
import com.aptrix.pluto.presentation.SelectionPropertyTemplate;
import com.aptrix.pluto.presentation.Template;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation for the <code>OptionSelectionComponent</code> content component.
 *
 */
class WCM_OptionSelectionComponentDelegate
    extends WCM_ComponentDelegate 
{
     

    public String[] getSelections()
    {
        return getOptionSelectionCmpnt().getSelections();
    }

    public void setSelections(String[] selections)
        throws OperationFailedException
    {
        getOptionSelectionCmpnt().setSelections(selections);
    }

    private OptionSelectionCmpnt getOptionSelectionCmpnt()
    {
        // Casting through Object makes the compiler accept the conversion whatever the declared
        // return type; whether the wrapped object really is an OptionSelectionCmpnt is checked
        // only at run time.
        return (OptionSelectionCmpnt)(Object)getControllableWrapper().getControllable();
    }

    //-------------------------------------------------------------------------
    // Method: getAvailableSelectionValues
    //-------------------------------------------------------------------------
    public String[] getAvailableSelectionValues(ContentComponentContainer p_componentContainer)
    {
        Level logLevel = Level.FINER;
        // Checking the level once avoids building log text and loading class names when FINER
        // output is off.
        boolean logFiner = s_log.isLoggable(logLevel);

        // The class is resolved on first use and cached in wcmOptionSelectionComponentClass, so
        // later calls skip Class.forName.
        if( logFiner )
            s_log.entering((wcmOptionSelectionComponentClass == null ?
                  (wcmOptionSelectionComponentClass = loadClass(
                      "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent"))
                      : wcmOptionSelectionComponentClass).getName(), "getSelectionOptionValues");

        // Stays null when no selection property template can be found, and that null is what the
        // caller receives.
        String[] optionValues = null;
        
        SelectionPropertyTemplate selectionPropertyTemplate = getSelectionPropertyTemplate(p_componentContainer);
        
        if( selectionPropertyTemplate != null ) 
        {
            Object[] options = selectionPropertyTemplate.getOptions();
            // Each option is turned into its string form, keeping the template's order and count;
            // an empty option list gives an empty array, not null.
            optionValues = new String[options.length];
            for( int i = 0; i < options.length; i++ )
                optionValues[i] = options[i].toString();
        }
        
        if( logFiner )
            s_log.exiting((wcmOptionSelectionComponentClass == null ?
                  (wcmOptionSelectionComponentClass = loadClass(
                      "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent"))
                      : wcmOptionSelectionComponentClass).getName(), "getSelectionOptionValues", optionValues);
        
        return optionValues;
    }

    //-------------------------------------------------------------------------
    // Method: isSingleSelect
    //-------------------------------------------------------------------------
    public boolean isSingleSelect(ContentComponentContainer p_componentContainer)
    {
        Level logLevel = Level.FINER;
        boolean logFiner = s_log.isLoggable(logLevel);

        if( logFiner )
            s_log.entering((wcmOptionSelectionComponentClass == null ?
                  (wcmOptionSelectionComponentClass = loadClass(
                      "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent"))
                      : wcmOptionSelectionComponentClass).getName(), "isSingleSelect");

        // A wrapper object is used so the exit log can show null when no template was found,
        // distinct from an explicit false.
        Boolean isSingleSelect = null;
        
        SelectionPropertyTemplate selectionPropertyTemplate = getSelectionPropertyTemplate(p_componentContainer);
        
        if( selectionPropertyTemplate != null ) 
        {        
            isSingleSelect = selectionPropertyTemplate.isSingleSelection();
        }
        
        if( logFiner )
            s_log.exiting((wcmOptionSelectionComponentClass == null ?
                  (wcmOptionSelectionComponentClass = loadClass(
                      "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent"))
                      : wcmOptionSelectionComponentClass).getName(), "isSingleSelect", isSingleSelect);
        
        // Without a template the component is reported as not single-select.
        return (isSingleSelect != null) ? isSingleSelect.booleanValue() : false;
    }

    //-------------------------------------------------------------------------
    // Method: getSelectionPropertyTemplate
    //-------------------------------------------------------------------------
    public SelectionPropertyTemplate getSelectionPropertyTemplate(ContentComponentContainer p_componentContainer)
    {
        Level logLevel = Level.FINER;
        boolean logFiner = s_log.isLoggable(logLevel);

        if( logFiner )
            s_log.entering((wcmOptionSelectionComponentClass == null ?
                  (wcmOptionSelectionComponentClass = loadClass(
                      "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent"))
                      : wcmOptionSelectionComponentClass).getName(), "getSelectionPropertyTemplate");
        
        SelectionPropertyTemplate selectionPropertyTemplate = null;
        try
        {
            // Login comes before any repository reads below; the finally block pairs it with a
            // logout even if a lookup throws.
            WCM_Utils.doJCRLogin(getWorkspace());
            
            // Only containers that are Content items carry a template; for any other container the
            // method returns null. The cast assumes such a container is a WCM_Content.
            if( p_componentContainer instanceof Content )
            {
                WCM_Content contentWrapper = (WCM_Content)p_componentContainer;
                com.aptrix.pluto.content.Content content =  (com.aptrix.pluto.content.Content) contentWrapper.getControllable();
                if( logFiner )
                    s_log.log(logLevel, "Content containing element - " + 
                                content.getName() + " - " +
                                content.extractReference());
                
                Template template = content.getTemplate();
                if (template != null)
                {
                    if( logFiner )
                        s_log.log(logLevel, "Template of content found - " + 
                                    template.getName() + " - " +
                                    template.extractReference());
                   
                    // The key for this element within the template is derived from the element's
                    // own controllable, so the lookup matches the element this delegate wraps.
                    String elementTemplateKey = Template.getTemplateMapKeyForElement(getControllableWrapper().getControllable());
                    if( logFiner )
                        s_log.log(logLevel, "elementTemplateKey of element - " + elementTemplateKey );
                    // A missing key yields null and so a null result; an entry of another
                    // element-template type would raise a ClassCastException here.
                    OptionSelectionElementTemplate elementTemplate = (OptionSelectionElementTemplate)template.getTemplatesMap().get(elementTemplateKey);
                    if( logFiner )
                        s_log.log(logLevel, "elementTemplate of element - " + elementTemplate );

                    if (null != elementTemplate) {
                        selectionPropertyTemplate = elementTemplate.getSelectionTemplate();
                    }
                }
            }
        }
        finally
        {
            WCM_Utils.doJCRLogout(getWorkspace());
        }

        if( logFiner )
            s_log.exiting((wcmOptionSelectionComponentClass == null ?
                  (wcmOptionSelectionComponentClass = loadClass(
                      "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent"))
                      : wcmOptionSelectionComponentClass).getName(), "getSelectionPropertyTemplate", selectionPropertyTemplate);
        
        return selectionPropertyTemplate ;
    }

    /**
     * Initialised during class loading before the declarations below are reached; because the two
     * Class fields have no initialisers, the value stored in them while computing the logger is
     * not reset afterwards.
     */
    private static Logger s_log = WCMLogger.getLogger( 
            WCM_OptionSelectionComponentDelegate.wcmOptionSelectionComponentDelegateClass == null ?
             (WCM_OptionSelectionComponentDelegate.wcmOptionSelectionComponentDelegateClass = loadClass(
             "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate")) :
             WCM_OptionSelectionComponentDelegate.wcmOptionSelectionComponentDelegateClass); 

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be
     * called inside field initialisers and expressions.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Lazy caches for the Class objects that name the logger and the log entries; null until first
     * needed.
     */
    static Class wcmOptionSelectionComponentDelegateClass;
    static Class wcmOptionSelectionComponentClass;
}
