/*
 * Generates Java source text for the body of a lazily initialising mediator getter. If the
 * mediator field is null, the generated code loads Siebel mediator metadata from an XMI file. It
 * then tries to create the mediator from a JNDI-looked-up connection factory, passing a user and
 * password read from connection properties. If the lookup throws NamingException, it creates the
 * mediator from the properties alone. The fixed TEXT_ fragments are appended in numeric order,
 * with names from the generation argument placed between them.
 */
package com.ibm.etools.webtools.eis.siebel.templates;

import com.ibm.etools.webtools.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOMediatorGetterBodyTemplate implements IGenerationTemplate{

  /**
   * The line separator is read from preferences once, when the template instance is created, and
   * is built into every multi-line fragment.
   */
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForHTML();
  protected final String  TEXT_1="\t\tif (";
  /**
   * Most fragments stop partway through a statement, so each must be followed by exactly the value
   * the append sequence puts after it.
   */
  protected final String  TEXT_2=" == null) {"+NL+"\t\t\ttry {"+NL+"\t\t\t\tSiebelPackage pkg = SiebelPackage.eINSTANCE;"+NL+"\t\t\t\tXMIResource resource = new XMIResourceImpl(URI.createFileURI(getRealPath(";
  protected final String  TEXT_3=")));"+NL+"\t\t\t\tresource.load(resource.getDefaultLoadOptions());"+NL+"\t\t\t\tSiebelMediatorMetaData metaData = (SiebelMediatorMetaData)resource.getContents().get(0);"+NL+"\t\t\t\t"+NL+"\t\t\t\ttry {"+NL+"\t\t\t\t\tInitialContext context = new InitialContext();"+NL+"\t\t\t\t\tObject factory = context.lookup(\"";
  protected final String  TEXT_4="\");"+NL+"\t\t\t\t\t";
  protected final String  TEXT_5=" = SiebelMediatorFactory.INSTANCE"+NL+"\t\t\t\t\t\t\t.createMediator(metaData, (SiebelConnFactory) factory,"+NL+"\t\t\t\t\t\t\t\t\t";
  protected final String  TEXT_6=".getProperty(\"";
  protected final String  TEXT_7="\"), ";
  protected final String  TEXT_8=".getProperty(\"";
  protected final String  TEXT_9="\"));"+NL+"\t\t\t\t} catch (NamingException e) {"+NL+"\t\t\t\t\t// jndi lookup failed, try creating the connection locally"+NL+"\t\t\t\t\t";
  protected final String  TEXT_10=" ="+NL+"\t\t\t\t\t\tSiebelMediatorFactory.INSTANCE.createMediator(metaData, ";
  protected final String  TEXT_11=");"+NL+"\t\t\t\t}"+NL+"\t\t\t} catch (Throwable e) {"+NL+"\t\t\t\te.printStackTrace();"+NL+"\t\t\t}"+NL+"\t\t}"+NL+"\t\treturn ";
  protected final String  TEXT_12=";";
  protected final String  TEXT_13=NL;

  /**
   * Generates the body of a get mediator method.
   * 
   * @param genArgs an ISDOMediatorGetterBodyInterface object.
   * @return a String containing the body of the get method
   */
  public String generate(Interface genArgs) {
    final StringBuffer stringBuffer = new StringBuffer();

    // The argument must implement ISDOMediatorGetterBodyInterface; any other Interface throws
    // ClassCastException.
    ISDOMediatorGetterBodyInterface bodyArgs = (ISDOMediatorGetterBodyInterface)genArgs;
    String mediatorFieldName = bodyArgs.getMediatorFieldName();
    String jndiName = bodyArgs.getJndiName();
    String userKeyName = bodyArgs.getUserKeyName();
    String passwordKeyName = bodyArgs.getPasswordKeyName();
    String connectionPropsName = bodyArgs.getConnectionPropsName();
    
    // The mediator field name goes in four places: the null test, the JNDI assignment, the
    // fallback assignment and the return. For a field named "m", the output starts "\t\tif (m ==
    // null) {" and ends "\t\treturn m;" plus a line separator.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(mediatorFieldName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(bodyArgs.getMetaDataFilePathFieldName());
    stringBuffer.append(TEXT_3);
    // The JNDI name is placed verbatim between the quotes of the generated lookup string literal.
    stringBuffer.append(jndiName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(mediatorFieldName);
    stringBuffer.append(TEXT_5);
    // The connection properties name is used twice here, once to read the user key and once to
    // read the password key.
    stringBuffer.append(connectionPropsName);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(userKeyName);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(connectionPropsName);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(passwordKeyName);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(mediatorFieldName);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(bodyArgs.getConnectionPropsName());
    stringBuffer.append(TEXT_11);
    stringBuffer.append(mediatorFieldName);
    stringBuffer.append(TEXT_12);
    // A trailing line separator ends the generated body after the return statement.
    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
