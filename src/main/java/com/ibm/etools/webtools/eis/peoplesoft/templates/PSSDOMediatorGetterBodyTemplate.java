/*
 * Produces the Java source text of a lazily initializing getter body. The emitted code checks
 * whether a mediator field is null, loads mediator metadata from an XMI file, looks up a
 * connection factory by JNDI name and creates the mediator with a user and password read from a
 * properties object. If the lookup throws NamingException, it creates the mediator from the
 * metadata and properties alone. generate casts the model to ISDOMediatorGetterBodyInterface and
 * interleaves the names it supplies with the fixed text fragments in a StringBuffer. Line endings
 * inside those fragments come from the HTML file preference, read once per instance.
 */
package com.ibm.etools.webtools.eis.peoplesoft.templates;

import com.ibm.etools.webtools.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class PSSDOMediatorGetterBodyTemplate implements
        IGenerationTemplate {

    /**
     * Create a new instance
     */
    public PSSDOMediatorGetterBodyTemplate() {
    }

    /**
     * Generate the text of the mediator getter body
     */
    public String generate(Interface model) {
        StringBuffer sb = new StringBuffer();
        // A model of any other type makes this cast throw ClassCastException before any text is
        // built.
        final ISDOMediatorGetterBodyInterface _interface 
                = (ISDOMediatorGetterBodyInterface) model;
        String mediatorFieldName = _interface.getMediatorFieldName();
        String ciName = _interface.getJndiName();
        String uidKeyName = _interface.getUserKeyName();
        String pwdKeyName = _interface.getPasswordKeyName();
        String connPropsName = _interface.getConnectionPropsName();

        // With a field name of mediator, these appends open the body with "if (mediator == null)
        // {", then the try block and the XMI resource built from the metadata path field.
        sb.append(TEXT_1);
        sb.append(mediatorFieldName);
        sb.append(TEXT_2);
        sb.append(_interface.getMetaDataFilePathFieldName());
        sb.append(TEXT_3);
        sb.append(ciName);
        sb.append(TEXT_4);
        sb.append(mediatorFieldName);
        sb.append(TEXT_5);
        sb.append(connPropsName);
        // The credential arguments are written inline: with connection properties props and keys
        // uid and pwd this yields props.getProperty("uid"), props.getProperty("pwd")), and TEXT_9
        // then closes the call.
        sb.append(".getProperty(\""); //$NON-NLS-1$
        sb.append(uidKeyName);
        sb.append("\"), "); //$NON-NLS-1$
        sb.append(connPropsName);
        sb.append(".getProperty(\""); //$NON-NLS-1$
        sb.append(pwdKeyName);
        sb.append(TEXT_9);
        // Fallback branch: assigns the field again, this time passing only the connection
        // properties object to createMediator.
        sb.append(mediatorFieldName);
        sb.append(TEXT_10);
        sb.append(_interface.getConnectionPropsName());
        sb.append(TEXT_11);
        // Emits "return <field>;" so the getter returns the field whether or not creation
        // succeeded.
        sb.append(mediatorFieldName);
        sb.append(TEXT_12);
        sb.append(TEXT_13);
        return sb.toString();
    }

    /**
     * End-of-line characters taken from the HTML file preferences
     */
    protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForHTML();

    protected final String TEXT_1 = "\t\tif ("; //$NON-NLS-1$

    /**
     * NL must stay declared above the fragments that use it, because instance initializers run in
     * textual order; placed below them, the concatenations would contain the text null.
     */
    protected final String TEXT_2 = " == null) {" + NL //$NON-NLS-1$
            + "\t\t\ttry {" + NL //$NON-NLS-1$
            + "\t\t\t\tPeoplesoftPackage pkg = PeoplesoftPackage.eINSTANCE;" //$NON-NLS-1$
            + NL
            + "\t\t\t\tXMIResource resource = new XMIResourceImpl(URI.createFileURI(getRealPath("; //$NON-NLS-1$

    /**
     * The emitted code takes the first root object of the loaded resource as the metadata and
     * casts it. An empty resource would throw in the generated getter, and the outer catch would
     * then handle that error.
     */
    protected final String TEXT_3 = ")));" + NL //$NON-NLS-1$
            + "\t\t\t\tresource.load(resource.getDefaultLoadOptions());" //$NON-NLS-1$
            + NL
            + "\t\t\t\tPeoplesoftMediatorMetaData metaData = (PeoplesoftMediatorMetaData)resource.getContents().get(0);" //$NON-NLS-1$
            + NL + "\t\t\t\t" //$NON-NLS-1$
            + NL + "\t\t\t\ttry {" + NL //$NON-NLS-1$
            + "\t\t\t\t\tInitialContext context = new InitialContext();" //$NON-NLS-1$
            + NL + "\t\t\t\t\tObject factory = context.lookup(\"";

    /**
     * Closes the JNDI name literal and the lookup statement, then indents the assignment that
     * starts with the field name.
     */
    protected final String TEXT_4 = "\");" + NL //$NON-NLS-1$
            + "\t\t\t\t\t"; //$NON-NLS-1$

    protected final String TEXT_5 = " = PeoplesoftMediatorFactory.INSTANCE" //$NON-NLS-1$
            + NL
            + "\t\t\t\t\t\t\t.createMediator(metaData, (PSConnectionFactory) factory," //$NON-NLS-1$
            + NL + "\t\t\t\t\t\t\t\t\t"; //$NON-NLS-1$

    protected final String TEXT_6 = ".getProperty(\"";

    protected final String TEXT_7 = "\"), ";

    protected final String TEXT_8 = ".getProperty(\"";

    /**
     * Ends the primary createMediator call and opens the NamingException handler, which holds the
     * local-creation fallback.
     */
    protected final String TEXT_9 = "\"));" + NL //$NON-NLS-1$
            + "\t\t\t\t} catch (NamingException e) {" + NL //$NON-NLS-1$
            + "\t\t\t\t\t// jndi lookup failed, try creating the connection locally" //$NON-NLS-1$
            + NL + "\t\t\t\t\t"; //$NON-NLS-1$

    protected final String TEXT_10 = " =" //$NON-NLS-1$
            + NL
            + "\t\t\t\t\t\tPeoplesoftMediatorFactory.INSTANCE.createMediator(metaData, "; //$NON-NLS-1$

    /**
     * The generated catch of Throwable only prints the stack trace, so a failed load or creation
     * leaves the field null and the getter returns null.
     */
    protected final String TEXT_11 = ");" + NL //$NON-NLS-1$
            + "\t\t\t\t}" + NL //$NON-NLS-1$
            + "\t\t\t} catch (Throwable e) {" + NL //$NON-NLS-1$
            + "\t\t\t\te.printStackTrace();" + NL //$NON-NLS-1$
            + "\t\t\t}" + NL //$NON-NLS-1$
            + "\t\t}" + NL + "\t\treturn "; //$NON-NLS-1$

    protected final String TEXT_12 = ";";

    protected final String TEXT_13 = NL; //$NON-NLS-1$
}
