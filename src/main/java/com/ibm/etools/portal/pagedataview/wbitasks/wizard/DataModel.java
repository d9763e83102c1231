/*
 * Holds the wizard's settings as named properties of a WTP operation data model, together with the
 * HTML edit domain of the page being edited. The property names are registered as valid base
 * properties. Validation rejects an empty schema path, and a message-reference list that is empty
 * or holds anything other than message references. Setting the schema path fires an inner listener
 * that parses that workspace path and stores the resulting WSDL definition in a further property.
 * The edit domain must be set before the target project is asked for, because that project is
 * found from the active model's base location.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.portal.pagedataview.wbitasks.UIResourceHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.wsdl.MessageReference;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;
import com.ibm.wtp.common.plugin.WTPCommonPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

public class DataModel extends WTPOperationDataModel {

    /**
     * Supplied from outside through the setter; getTargetProject dereferences it, so it must be
     * set before that call.
     */
    private HTMLEditDomain htmlEditDomain;
    
    public static final String SCHEMA_FILE = "DataModel.schema";

    public static final String MESSAGE_REFERENCES = "DataModel.messageRef";
    
    /**
     * Not validated here; the listener fills it in each time SCHEMA_FILE changes.
     */
    public static final String INTERNAL_WSDL_DEFINITION = "DataModel.internalWSDLDefinition";
    
    public static final String ACTION_INITIATE = "DataModel.initiateAction";


    public DataModel() {
        super();
        
        // Registered in the constructor so that every change of SCHEMA_FILE, including the first,
        // refreshes the WSDL definition.
        addListener(new FilePathChangedListener());
    }
    
    private class FilePathChangedListener implements WTPOperationDataModelListener {
        public void propertyChanged(WTPOperationDataModelEvent event) {
            if (DataModel.SCHEMA_FILE.equals(event.getPropertyName())) {
                // The new value is taken as a workspace-relative path and turned into a platform
                // resource URI, and the parser reads that URI's string form.
                URI juri = URI.createPlatformResourceURI((String)event.getNewValue());
                WebServicesParser wsdlParser = new WebServicesParser();
                setProperty(DataModel.INTERNAL_WSDL_DEFINITION, wsdlParser.getWSDLDefinition(juri.toString()));
            }
        }
    }

    public WTPOperation getDefaultOperation() {
        return null;
    }

    protected void initValidBaseProperties() {
        super.initValidBaseProperties();
        addValidBaseProperty(DataModel.ACTION_INITIATE);
        addValidBaseProperty(DataModel.SCHEMA_FILE);
        addValidBaseProperty(DataModel.MESSAGE_REFERENCES);
        addValidBaseProperty(DataModel.INTERNAL_WSDL_DEFINITION);
    }

    /**
     * Validates the schema file path and the message references. An error status is
     * returned if the schema file path is <code>null</code> or empty, or if the message
     * references are missing or not all of them are message references.
     */
    protected IStatus doValidateProperty(String propertyName) {
        // Base checks run first; the checks below apply only when they pass, so a base error is
        // returned unchanged.
        IStatus status = super.doValidateProperty(propertyName);
        if (status.isOK()) {
            if (DataModel.SCHEMA_FILE.equals(propertyName)) {
                String schemaFile = getStringProperty(propertyName);
                if (schemaFile == null || schemaFile.equals(""))
                    return WTPCommonPlugin.createErrorStatus(UIResourceHandler.getString("DataModel.invalidSchemaFilePath"));
            }
            else if (DataModel.MESSAGE_REFERENCES.equals(propertyName)) {
                Object[] messages = (Object[]) getProperty(propertyName);
                if (messages == null || messages.length == 0)
                    return WTPCommonPlugin.createErrorStatus(UIResourceHandler.getString("DataModel.noTargetMessages"));
                
                // Every element is checked, so a single non-reference anywhere, for example the
                // second of three, fails the whole property.
                for (int i = 0; i < messages.length; ++i)
                    if (!(messages[i] instanceof MessageReference))
                        return WTPCommonPlugin.createErrorStatus(UIResourceHandler.getString("DataModel.invalidMessageReference"));                    
            }
        }
        return status;
    }

    public IProject getTargetProject() {
        // Maps the active model's base location, a file-system path, to the workspace file there
        // and returns the project that contains it.
        return ResourcesPlugin
                        .getWorkspace()
                        .getRoot()
                        .getFileForLocation(new Path(getHtmlEditDomain().getActiveModel().getBaseLocation()))
                        .getProject();
    }

    public HTMLEditDomain getHtmlEditDomain() {
        return htmlEditDomain;
    }


    public void setHtmlEditDomain(HTMLEditDomain htmlEditDomain) {
        this.htmlEditDomain = htmlEditDomain;
    }

}
