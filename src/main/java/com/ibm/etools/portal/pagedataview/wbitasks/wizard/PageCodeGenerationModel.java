/*
 * Works out the source pieces to add to a portlet page's code for a process task: one field and
 * one getter per named message, one action method, and the imports they need. The constructor
 * builds all of these at once from the message QNames, the schema location and two flags: JSR168
 * or not, and process initiation or task processing. Getter and action bodies come from generation
 * templates, which are fed anonymous interface objects that read this model's flags and fields.
 * After construction the model only answers getFields, getMethods and getImportStatements.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.portal.pagedataview.wbitasks.MessageURI;
import com.ibm.etools.portal.pagedataview.wbitasks.NamingConventions;
import com.ibm.etools.portal.pagedataview.wbitasks.templates.WBIProcessInitiationActionMethodBodyInterface;
import com.ibm.etools.portal.pagedataview.wbitasks.templates.WBIProcessInitiationActionMethodBodyTemplate;
import com.ibm.etools.portal.pagedataview.wbitasks.templates.WBITaskMessageGetterBodyInterface;
import com.ibm.etools.portal.pagedataview.wbitasks.templates.WBITaskMessageGetterBodyTemplate;
import com.ibm.etools.portal.pagedataview.wbitasks.templates.WBITaskProcessingActionMethodBodyInterface;
import com.ibm.etools.portal.pagedataview.wbitasks.templates.WBITaskProcessingActionMethodBodyTemplate;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class PageCodeGenerationModel {

    /**
     * String form of a QName, parsed with QName.valueOf; null when there is no input message.
     */
    private String inputMessageId;

    private String outputMessageId;

    private boolean jsrPortlet;

    private String schemaLocation;

	/**
	 * True selects process initiation and false selects task processing; the flag picks the action
	 * method, its template, the helper class, the imports and the getter's message id.
	 */
	private boolean action;
    
    private Field inputMessageField;

    private Field outputMessageField;

    private Method inputMessageGetter;

    private Method outputMessageGetter;

    private Method processTaskAction;

    /**
     * Filled in a fixed order: input getter, output getter, then the action method, so it ends
     * with two or three entries.
     */
    private List methods;

    public static final String[] commonImportsJSR = {
            "javax.portlet.PortletException" };

    public static final String[] taskProcessingImportsJSR = {
            "javax.portlet.ActionRequest", "javax.portlet.ActionResponse" };

    public static final String[] commonImportsWP4 = {
            "org.apache.jetspeed.portlet.PortletException" };

    public static final String[] taskProcessingImportsWP4 = { "org.apache.jetspeed.portlet.event.ActionEvent" };

    public PageCodeGenerationModel(String inputMessageId, String outputMessageId, boolean jsrPortlet, String schemaLocation, boolean action) {
        // At least one message is required; for example, an output id alone gives one field, one
        // getter and the action method.
        if (inputMessageId == null && outputMessageId == null) {
            throw new IllegalArgumentException("Both input and output message Ids are null");
        }
        this.inputMessageId = inputMessageId;
        this.outputMessageId = outputMessageId;
        this.jsrPortlet = jsrPortlet;
        if (schemaLocation == null) {
            throw new IllegalArgumentException("Message schema location may not be null");
        }
        this.schemaLocation = schemaLocation;
        this.action = action;

        // Fields are made before getters because the getter template reads the field names while
        // it generates.
        if (inputMessageId != null)
            this.inputMessageField = initMessageField(inputMessageId);
        if (outputMessageId != null)
        this.outputMessageField = initMessageField(outputMessageId);

        this.methods = new ArrayList(2);
        if (inputMessageId != null) 
            initMessageGetter(true);
        if (outputMessageId != null)
            initMessageGetter(false);
        initActionMethod(action);
    }

    /**
     * The field name comes from NamingConventions applied to the parsed QName, the type is Object
     * and the visibility private, while classname and initialValue stay unset.
     */
    protected Field initMessageField(String messageId) {
        Field messageField = new Field();
        QName messageQName = QName.valueOf(messageId);
        NamingConventions namingConventions = new NamingConventions(messageQName);
        messageField.name = namingConventions.messageLocalName();
        messageField.type = "Object";
        messageField.visibility = "private";
        return messageField;
    }

    public Field[] getFields() {
        // Counts the non-null fields first, then fills the array in input-then-output order, so an
        // output-only model returns a one-element array with the output field at index 0.
        int count = 0;
        int index = 0;
        if (inputMessageField != null)
            count++;
        if (outputMessageField != null)
            count++;
        Field[] retValue = new Field[count];
        if (inputMessageField != null) {
            retValue[index] = inputMessageField;
            index++;
        }
        if (outputMessageField != null) {
            retValue[index] = outputMessageField;
        }
        return retValue;
    }

    protected void initMessageGetter(boolean input) {
        String messageId;
        if (input)
            messageId = this.inputMessageId;
        else
            messageId = this.outputMessageId;
        // The getter's javadoc gets one tag whose value is messageSchema= followed by the full
        // schema URI built from the schema location and the message id.
        MessageURI messageURI = new MessageURI(schemaLocation, messageId);
        QName messageQName = QName.valueOf(messageId);
        String messageName = messageQName.getLocalPart();
        Method getter = new Method();
        JavaDocInfo javadocInfo = new JavaDocInfo();
        StringBuffer tagBuf = new StringBuffer("messageSchema");
        tagBuf.append("=");
        tagBuf.append(messageURI.getFullMessageSchemaURI());
        // Tag the getter with the full URI of its message schema
        javadocInfo.addJavaDocElement("com.ibm.etools.portal.wbitasks", tagBuf.toString());
        getter.javadoc = javadocInfo;
        getter.modifier = "public";
        getter.returnType = "Object";
        // The getter name and the field name are both derived from the same QName through
        // NamingConventions.
        getter.name = new NamingConventions(messageQName).messageGetterName();

        Interface getterParams = this.getGetterBodyInterface(input);
        WBITaskMessageGetterBodyTemplate bodyTemplate = new WBITaskMessageGetterBodyTemplate();
        // The body is generated here and now, so the field for this message must already exist.
        getter.bodySource = ((IGenerationTemplate) bodyTemplate).generate(getterParams);
        methods.add(getter);
    }

    protected void initActionMethod(boolean action) {
        Method processTaskAction = new Method();
        JavaDocInfo javadocInfo = new JavaDocInfo();
        processTaskAction.javadoc = javadocInfo;
        processTaskAction.modifier = "public";
        processTaskAction.returnType = "String";
        // With action true the method is named initiateProcess and its body comes from the
        // initiation template; with false it is processTask, built from the task-processing
        // template.
        if (action)
            processTaskAction.name = "initiateProcess";
        else
            processTaskAction.name = "processTask";
        Interface actionParams = this.getActionBodyInterface(action);
        IGenerationTemplate bodyTemplate;
        if (action)
            bodyTemplate = new WBIProcessInitiationActionMethodBodyTemplate();
        else
            bodyTemplate = new WBITaskProcessingActionMethodBodyTemplate();
        processTaskAction.bodySource = bodyTemplate.generate(actionParams);
        methods.add(processTaskAction);
    }

    /**
     * Each anonymous interface answers the template's questions from this model, and the helper id
     * strings are returned as fixed literals.
     */
    private Interface getActionBodyInterface(boolean action) {
        if (action) {
            return new WBIProcessInitiationActionMethodBodyInterface() {
                public String getInitiationHelperClassName() {
                    return PageCodeGenerationModel.this.getHelperClassName();
                }

                public String getInitiationHelperId() {
                    return "PROCESS_INITIATION_HELPER";
                }
            };
        }
        else {
            return new WBITaskProcessingActionMethodBodyInterface() {

                public String getTaskHelperClassName() {
                    return PageCodeGenerationModel.this.getHelperClassName();
                }

                public String getTaskHelperId() {
                    return "TASK_PROCESSING_HELPER";
                }

                public boolean isJSRPortlet() {
                    return PageCodeGenerationModel.this.jsrPortlet;
                }
            };
        }
    }

    private Interface getGetterBodyInterface(final boolean input) {
        return new WBITaskMessageGetterBodyInterface() {

            public boolean isJSRPortlet() {
                return PageCodeGenerationModel.this.jsrPortlet;
            }

            public String getMessageId() {
            	// With action set, the id is PROCESS_INPUT_MESSAGE for both the input and the
            	// output getter; otherwise it follows the input flag.
            	if (PageCodeGenerationModel.this.action) {
                    return "PROCESS_INPUT_MESSAGE";
                }
                if (input)
                    return "TASK_INPUT_MESSAGE";
                return "TASK_OUTPUT_MESSAGE";
            }

            public String getTaskHelperClassName() {
                return PageCodeGenerationModel.this.getHelperClassName();
            }

            public String getMessageVariableName() {
                // Reads the field that initMessageField built for the same side; it is non-null
                // because a getter is made only when that side's id is given.
                if (input)
                    return PageCodeGenerationModel.this.inputMessageField.name;
                return PageCodeGenerationModel.this.outputMessageField.name;
            }
        };

    }

    public Method[] getMethods() {
        // Returns a new array on each call, with the getters first and then the action method.
        return (Method[]) methods.toArray(new Method[0]);
    }

    /**
     * Builds the import list from the static arrays plus one helper class. JSR168 with task
     * processing, for example, gives the JSR exception, ActionRequest, ActionResponse and then the
     * TaskProcessingHelper class, four entries; with action set, the two request imports are left
     * out.
     */
    public String[] getImportStatements() {
        String[] retValue = null;
        if (this.jsrPortlet) {
            // The helper package prefix differs between JSR168 and the other API, and the simple
            // names appended below match those from getHelperClassName.
            StringBuffer taskHelperClassNameBuilder = new StringBuffer("com.ibm.portal.bp");
            taskHelperClassNameBuilder.append(".");
            if (action) {
                retValue = new String[commonImportsJSR.length + 1];
                System.arraycopy(commonImportsJSR, 0, retValue, 0, commonImportsJSR.length);
                taskHelperClassNameBuilder.append("ProcessInitiationHelper");
                retValue[commonImportsJSR.length] = taskHelperClassNameBuilder.toString();
            } else {
                retValue = new String[commonImportsJSR.length + taskProcessingImportsJSR.length + 1];
                System.arraycopy(commonImportsJSR, 0, retValue, 0, commonImportsJSR.length);
                System.arraycopy(taskProcessingImportsJSR, 0, retValue, commonImportsJSR.length, taskProcessingImportsJSR.length);
                taskHelperClassNameBuilder.append("TaskProcessingHelper");
                retValue[commonImportsJSR.length + taskProcessingImportsJSR.length] = taskHelperClassNameBuilder.toString();
            }
        }

        else {
            StringBuffer taskHelperClassNameBuilder = new StringBuffer("com.ibm.wps.bp");
            taskHelperClassNameBuilder.append(".");
            if (action) {
                retValue = new String[commonImportsWP4.length + 1];
                System.arraycopy(commonImportsWP4, 0, retValue, 0, commonImportsWP4.length);
                taskHelperClassNameBuilder.append("WPProcessInitiationHelper");
                retValue[commonImportsWP4.length] = taskHelperClassNameBuilder.toString();
            } else {
                retValue = new String[commonImportsWP4.length + taskProcessingImportsWP4.length + 1];
                System.arraycopy(commonImportsWP4, 0, retValue, 0, commonImportsWP4.length);
                System.arraycopy(taskProcessingImportsWP4, 0, retValue, commonImportsWP4.length, taskProcessingImportsWP4.length);
                taskHelperClassNameBuilder.append("WPTaskProcessingHelper");
                retValue[commonImportsWP4.length + taskProcessingImportsWP4.length] = taskHelperClassNameBuilder.toString();
            }
        }
        return retValue;
    }

    /**
     * Returns only the simple name, which the generated bodies use; the import added by
     * getImportStatements supplies its package.
     */
    private String getHelperClassName() {
        if (this.action) {
            if (this.jsrPortlet)
                return "ProcessInitiationHelper";
            else
                return "WPProcessInitiationHelper";
        }
        if (this.jsrPortlet) {
            return "TaskProcessingHelper";
        } else {
            return "WPTaskProcessingHelper";
        }
    }
}
