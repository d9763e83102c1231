/*
 * Generates the body of a lazy getter. If the named property is null, the generated code loads it
 * from session scope under a key taken from a constant on the task helper class, then returns the
 * property. generate splices the property name, class name and message id between fixed fragments
 * built with the platform line separator.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 * Template for doing task message get on the scopes.
 */
public class WBITaskMessageGetterBodyTemplate implements
        IGenerationTemplate {

  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
  protected final String TEXT_1 = "\t\tif (";
  protected final String TEXT_2 = new StringBuffer(" == null) {").append(NL).append("\t\t\t").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_3 = " = getSessionScope().get(";
  protected final String TEXT_4 = ".";
  protected final String TEXT_5 = new StringBuffer(");").append(NL).append("\t\t}").append(NL).append("\t\t").append(NL).append("\t\treturn ").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$
  protected final String TEXT_6 = ";";

  public WBITaskMessageGetterBodyTemplate() {
  }

  /**
   * For property msg, class TaskHelper and id MSG_ID, the output reads if (msg == null) { msg =
   * getSessionScope().get(TaskHelper.MSG_ID); } followed by return msg;, with tab indentation and
   * line breaks coming from TEXT_2 and TEXT_5.
   */
  public String generate(Interface in) {
    StringBuffer stringBuffer = new StringBuffer();
    WBITaskMessageGetterBodyInterface generationInterface = (WBITaskMessageGetterBodyInterface) in;

    String taskClassName = generationInterface.getTaskHelperClassName();
    String taskClassFieldId = generationInterface.getMessageId();
    String messagePropertyName = generationInterface.getMessageVariableName();

    stringBuffer.append(TEXT_1);
    stringBuffer.append(messagePropertyName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(messagePropertyName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(taskClassName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(taskClassFieldId);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(messagePropertyName);
    stringBuffer.append(TEXT_6);
    return stringBuffer.toString();
  }
}
