/*
 * Adapts the standard new file wizard page to WML. createControl attaches a help context,
 * getInitialContents supplies a WML 1.1 skeleton deck, and getFileName ensures a .wml extension.
 * NewWMLFileWizard writes the adjusted name back before it creates the file, so the extension
 * reaches the created resource.
 */
package com.ibm.pvctools.wml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class WizardNewWMLFileCreationPage extends
                                          WizardNewFileCreationPage
{
    public static final String copyright = "Product #5724-C94, #5724-C88, (C) COPYRIGHT Acme Widgets Inc., 2002, 2003.All Rights Reserved * Licensed Materials - Property of Acme Widgets Inc.US Government Users Restricted Rights - Use, duplication or disclosurerestricted by GSA ADP Schedule Contract with Acme Widgets Inc.";

    /**
     * @param pageName
     * @param selection
     */
    public WizardNewWMLFileCreationPage(
        String pageName,
        IStructuredSelection selection)
    {
        super(pageName, selection);
    }

    /**
     * @see org.eclipse.ui.IDialogPage
     */
    public void createControl(Composite parent)
    {
        super.createControl(parent);
        // The help context id is the plugin id followed by .wmlwiz0010, as defined in
        // WMLConstants.
        WorkbenchHelp.setHelp(getControl(), WMLConstants.NEW_WIZARD_HELP);
    }
    /**
     * The initial content of the new WML file. 
     */
    protected InputStream getInitialContents()
    {
        // The template is plain ASCII, so the default charset gives the same bytes on any
        // ASCII-compatible platform.
        return new ByteArrayInputStream(INIT_CONTENT.getBytes());
    }

    /**
     * @return String
     */
    public String getFileName()
    {
        //the super.getFileName() will return the name in the text box including the extension.
        //this implementation will append the extension as an expedient

        String fileName = super.getFileName();
        // The check ignores case: deck becomes deck.wml, Deck.WML is kept as it is, and an empty
        // text box gives .wml.
        if (!fileName.toLowerCase().endsWith(".wml"))
        {
            fileName += ".wml";
        }

        return (fileName);
    }

    /**
     * Lines end with a bare newline on every platform.
     */
    private static final String C_EOL = "\n"; //$NON-NLS-1$
    private static final String DOC_NS = "http://www.wapforum.org/DTD/wml_1.1.xml"; //$NON-NLS-1$
    /**
     * An XML declaration and the WML 1.1 DOCTYPE, followed by one card holding a placeholder
     * paragraph.
     */
    public static final String INIT_CONTENT = "<?xml version=\"1.0\"?>"  + C_EOL
                                             + "<!DOCTYPE wml PUBLIC \"-//WAPFORUM//DTD WML 1.1//EN\"" + C_EOL
                                             + "                     \"" + DOC_NS + "\">" + C_EOL
                                             + "<wml>"  + C_EOL 
                                             + "\t<card>"  + C_EOL 
                                             + "\t\t<p>Place wml content here.</p>"  + C_EOL 
                                             + "\t</card>"  + C_EOL 
                                             + "</wml>"  + C_EOL;
    
 }
