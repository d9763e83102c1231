/*
 * Carries out the wizard's work. It reads the chosen message references, the schema path and the
 * action flag from the DataModel, works out whether the target project holds JSR168 portlets, and
 * builds a page code generation model from these values. A generation task wrapping that model is
 * then run as a background job on the code-behind Java model of the active editor's document.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.webtools.codebehind.java.CBModelUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.wsdl.Input;
import com.ibm.etools.wsdl.Output;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class Operation extends WTPOperation {

    public Operation(WTPOperationDataModel model) {
        super(model);
    }

    public Operation() {
        super();
    }

    protected void execute(IProgressMonitor monitor) 
    	throws CoreException, InvocationTargetException, InterruptedException {
        
        // The data model must be a DataModel with its edit domain set, since both the Java model
        // and the target project depend on it.
        DataModel anOperationDataModel = (DataModel) operationDataModel;
        // Get CBModel for the active editor
        JavaModel cbModel = CBModelUtil.getCBModel(anOperationDataModel.getHtmlEditDomain().getActiveModel().getDocument());
        // Get the page model generation params
        Object[] references = (Object[]) anOperationDataModel.getProperty(DataModel.MESSAGE_REFERENCES);
        String inputMessageQName = null;
        String outputMessageQName = null;
        for (int i = 0; i < references.length; ++i) 
        {
            // An Input sets the input name and any other element is treated as an Output; if two
            // of one kind are chosen, the later one wins, and a kind that is missing stays null.
            if (references[i] instanceof Input)
                inputMessageQName = ((Input)references[i]).getEMessage().getQName().toString();
            else 
                outputMessageQName = ((Output)references[i]).getEMessage().getQName().toString();
        }
        
        IPortletProjectNature portletNature = PortletProjectNatureRuntime.getNature(anOperationDataModel.getTargetProject());
        boolean isJSRPortlet = false;
        // Any portlet type other than JSR168 selects the other set of imports and helpers.
        if ("JSR168".equals(portletNature.getPortletType())) {
            isJSRPortlet = true;
        }
        
        String schemaPath = anOperationDataModel.getStringProperty(DataModel.SCHEMA_FILE);
        
        boolean isActionInitiate = anOperationDataModel.getBooleanProperty(DataModel.ACTION_INITIATE); 
        
        PageCodeGenerationModel model = 
            new PageCodeGenerationModel(inputMessageQName, outputMessageQName, isJSRPortlet, schemaPath, isActionInitiate);
        PageCodeGenerationTask codeGenerationTask = new PageCodeGenerationTask(model);
        cbModel.runBackgroundJavaTaskAsJob(codeGenerationTask, anOperationDataModel.getHtmlEditDomain().getPartSite());            
    }


}
