/*
 * Generates the Java source for a getter body that creates an SDO mediator lazily. The emitted
 * code returns the mediator field if it is already set. Otherwise it loads the mediator metadata
 * from an XMI file, reads the user name and password from a connection-properties map, and builds
 * the mediator from a connection factory found by JNDI lookup. If that lookup fails, it builds the
 * factory from host, system, client and language values in the same map. generate interleaves the
 * fixed text fragments below with names taken from the model, in a fixed order.
 */
package com.ibm.etools.webtools.eis.sap.templates;

import com.ibm.etools.webtools.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SDOMediatorGetterBodyTemplate implements IGenerationTemplate {

	/**
	 * The line separator comes from the files preference and is read once when the template is
	 * constructed; every fragment that ends a generated line uses it.
	 */
	protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForHTML();

	protected final String TEXT_1 = "\t\tif (";

	/**
	 * Ends inside getRealPath( so the model's metadata-file-path field name becomes the argument;
	 * the generated code then casts the first object of the loaded resource to the metadata type.
	 */
	protected final String TEXT_2 = " == null) {" + NL
			+ "\t\t\ttry {" + NL
			+ "\t\t\t\tSapPackage pkg = SapPackage.eINSTANCE;" + NL
			+ "\t\t\t\tXMIResource resource = new XMIResourceImpl(URI.createFileURI(getRealPath(";

	protected final String TEXT_3 = ")));" + NL
			+ "\t\t\t\tresource.load(resource.getDefaultLoadOptions());" + NL
			+ "\t\t\t\tSAPMediatorMetaData metaData = (SAPMediatorMetaData)resource.getContents().get(0);" + NL
			+ "\t\t\t\t" + NL
			+ "\t\t\t    String username = ";

	/**
	 * TEXT_4 and TEXT_6 open a quoted string, so the user and password key names are emitted as
	 * string literals inside the get call, not as expressions.
	 */
	protected final String TEXT_4 = ".get(\"";

	protected final String TEXT_5 = "\").toString();" + NL
			+ "\t\t\t    String password = ";

	protected final String TEXT_6 = ".get(\"";

	protected final String TEXT_7 = "\").toString();" + NL
			+ "\t\t\t" + NL
			+ "\t\t\t\ttry {" + NL
			+ "\t\t\t\t\tInitialContext context = new InitialContext();" + NL
			+ "\t\t\t\t\tObject factory = context.lookup(\"";

	/**
	 * After the JNDI name's literal closes, the mediator field name is emitted as the assignment
	 * target; the same field is named again in TEXT_14 and after the final return.
	 */
	protected final String TEXT_8 = "\");" + NL
			+ "\t\t\t\t\t";

	/**
	 * Starts the NamingException fallback: TEXT_10 to TEXT_13 each read one connection setting
	 * from the properties map, whose variable name is inserted before each fragment.
	 */
	protected final String TEXT_9 = " = SAPMediatorFactory.INSTANCE" + NL
			+ "\t\t\t\t\t\t\t.createMediator(metaData, (SAPConnFactory) factory, username, password);" + NL
			+ "\t\t\t\t} catch (NamingException e) {" + NL
			+ "\t\t\t        SAPManagedConnFactory mcf = new SAPManagedConnFactory();" + NL
			+ "\t\t\t        mcf.setHostName(";

	protected final String TEXT_10 = ".get(SAPConnectionUtil.PROP_HOST_NAME).toString());" + NL
			+ "\t\t\t        mcf.setSystemNumber(";

	protected final String TEXT_11 = ".get(SAPConnectionUtil.PROP_SYSTEM_NUMBER).toString());" + NL
			+ "\t\t\t        mcf.setClientNumber(";

	protected final String TEXT_12 = ".get(SAPConnectionUtil.PROP_CLIENT_NUMBER).toString());" + NL
			+ "\t    \t\t    mcf.setLanguage(";

	protected final String TEXT_13 = ".get(SAPConnectionUtil.PROP_LANG).toString());" + NL
			+ "\t    \t\t    " + NL
			+ "\t        " + NL
			+ "\t        \t\tSAPConnFactory scf = (SAPConnFactory) mcf.createConnectionFactory();" + NL
			+ "\t" + NL
			+ "\t\t\t\t\t";

	/**
	 * Any other failure in the generated body is caught as Throwable and only printed, so the
	 * generated getter then returns the field, still null.
	 */
	protected final String TEXT_14 = " =" + NL
			+ "\t\t\t\t\t\tSAPMediatorFactory.INSTANCE.createMediator(metaData, scf, username, password);" + NL
			+ "\t\t\t\t}" + NL
			+ "\t\t\t} catch (Throwable e) {" + NL
			+ "\t\t\t\te.printStackTrace();" + NL
			+ "\t\t\t}" + NL
			+ "\t\t}" + NL
			+ "\t\treturn ";

	protected final String TEXT_15 = ";";

	protected final String TEXT_16 = NL;


	public SDOMediatorGetterBodyTemplate() {
	}

	/**
	 * model must implement ISDOMediatorGetterBodyInterface or the cast throws ClassCastException.
	 * The appends must stay in fragment order: connectionPropsName is inserted six times and
	 * mediatorFieldName four times.
	 */
	public String generate(Interface model) {

		StringBuffer buffer = new StringBuffer();
		ISDOMediatorGetterBodyInterface aModel = (ISDOMediatorGetterBodyInterface)model;

		String mediatorFieldName = aModel.getMediatorFieldName();
		String connectionPropsName = aModel.getConnectionPropsName();
		String jndiName = aModel.getJndiName();
		String userKeyName = aModel.getUserKeyName();
		String passwordKeyName = aModel.getPasswordKeyName();

		buffer.append(TEXT_1);
		buffer.append(mediatorFieldName);
		buffer.append(TEXT_2);
		buffer.append(aModel.getMetaDataFilePathFieldName());
		buffer.append(TEXT_3);
		buffer.append(connectionPropsName);
		buffer.append(TEXT_4);
		buffer.append(userKeyName);
		buffer.append(TEXT_5);
		buffer.append(connectionPropsName);
		buffer.append(TEXT_6);
		buffer.append(passwordKeyName);
		buffer.append(TEXT_7);
		buffer.append(jndiName);
		buffer.append(TEXT_8);
		buffer.append(mediatorFieldName);
		buffer.append(TEXT_9);
		buffer.append(connectionPropsName);
		buffer.append(TEXT_10);
		buffer.append(connectionPropsName);
		buffer.append(TEXT_11);
		buffer.append(connectionPropsName);
		buffer.append(TEXT_12);
		buffer.append(connectionPropsName);
		buffer.append(TEXT_13);
		buffer.append(mediatorFieldName);
		buffer.append(TEXT_14);
		buffer.append(mediatorFieldName);
		buffer.append(TEXT_15);
		// TEXT_16 ends the generated text with one more line separator after the return statement.
		buffer.append(TEXT_16);

		return buffer.toString();
	}
}
