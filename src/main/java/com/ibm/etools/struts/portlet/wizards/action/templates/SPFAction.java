/*
 * Generates the full Java source of a Struts portlet action class from wizard region data.
 * generate first builds an execute stub whose parameters depend on the project kind, removes any
 * similar existing method and adds the stub through TypeWizardUtil. Only after that does it emit,
 * in order, the package, imports, header comment, class declaration, fields, constructors and
 * methods. The region data, TypeWizardUtil and SPFActionDataUtil are created per call and shared
 * by every step of that call.
 */
package com.ibm.etools.struts.portlet.wizards.action.templates;

import com.ibm.etools.struts.portlet.wizards.action.ActionDataUtil;
import com.ibm.etools.struts.portlet.wizards.action.SPFActionDataUtil;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

public class SPFAction implements IWebRegionTemplate {

	/**
	 * Platform line separator; the TEXT_ fragments below are the fixed pieces that generate places
	 * between the computed parts of the class.
	 */
	protected final String NL = System.getProperties().getProperty("line.separator");
	protected final String TEXT_1 = "package ";
	protected final String TEXT_2 = ";";
	protected final String TEXT_3 = NL;
	protected final String TEXT_4 = NL;
	protected final String TEXT_5 = NL;
	/**
	 * Javadoc header written above every generated class.
	 */
	protected final String TEXT_6 = NL + "/**" + NL + " * @version \t1.0" + NL + " * @author" + NL + " */";
	protected final String TEXT_7 = NL;
	protected final String TEXT_8 = "class ";
	protected final String TEXT_9 = NL + "\t";
	protected final String TEXT_10 = NL + "\t";
	protected final String TEXT_11 = NL + "\t";
	protected final String TEXT_12 = NL + "\t";
	/**
	 * Ends the class declaration line and opens the class body after a blank line.
	 */
	protected final String TEXT_13 = NL + NL + " {" + NL;
	protected final String TEXT_14 = NL;
	protected final String TEXT_15 = NL + "\t";
	/**
	 * Javadoc written above every generated constructor.
	 */
	protected final String TEXT_16 = NL + "\t/**" + NL + "\t * Constructor" + NL + "\t */" + NL + "\t";
	protected final String TEXT_17 = " ";
	protected final String TEXT_18 = "(";
	protected final String TEXT_19 = ") ";
	protected final String TEXT_20 = " {" + NL + "\t\t";
	protected final String TEXT_21 = NL + "\t}";
	protected final String TEXT_22 = NL + "\t";
	protected final String TEXT_23 = NL + "\t";
	protected final String TEXT_24 = " ";
	protected final String TEXT_25 = " ";
	protected final String TEXT_26 = "(";
	protected final String TEXT_27 = ") ";
	protected final String TEXT_28 = " {" + NL + "\t\t";
	protected final String TEXT_29 = NL + "\t}";
	protected final String TEXT_30 = NL + "}";
	protected final String TEXT_31 = NL;
    
    protected static final String IO = "java.io";
    protected static final String STRUTS = "org.apache.struts.action";
    protected static final String SERVLET = "javax.servlet";
    
	 /**
	  * Constructor
	  */
	 public SPFAction() {
		 // deliberately do nothing
	 }
	 
	/**
	 * Factory for the data helper used by generate; a subclass can override it to supply a
	 * different helper.
	 */
	public SPFActionDataUtil getDataUtilityClass(IActionRegionData data, TypeWizardUtil util) {
		return new SPFActionDataUtil(data, util);
	}

	/**
	 * Generates the action class text.
	 * @param regionData the region data for the class that is being generated.
	 */

	public String generate(IWTRegionData regionData) {
		//The class source that will be returned.
		final StringBuffer ret = new StringBuffer();
		IActionRegionData data = (IActionRegionData) regionData;
		// Every stub-method lookup, removal and addition in generate goes through this one util,
		// which also backs ada.
		TypeWizardUtil util = new TypeWizardUtil((ITypeRegionData) regionData);
		SPFActionDataUtil ada = getDataUtilityClass(data, util);

		ActionDataUtil.getPortletPackageName(data);

		// execute is public, returns ActionForward and throws Exception, with parameter types and
		// names taken from the project kind.
		final JMethod executeM = util.createJMethod(
			"public", "execute",
			ActionDataUtil.getExecuteMethodParameterTypes(data),
			ActionDataUtil.getExecuteMethodParameterNames(data),
			"org.apache.struts.action.ActionForward",
			new String[]{"java.lang.Exception"},
			false);
		// Any existing method similar to the new execute is found and removed before the stub is
		// added, so the freshly filled stub takes its place.
		JMethod method = util.findSimilarMethod(executeM );
		util.removeSimilarMethod(method);
		//A stub method...
		ada.setMethodBody(executeM);
		util.addStubMethod(executeM);
	
		
		// The package statement is omitted for the default package.
		if(!ada.usesDefaultJavaPackage()){
			ret.append("package ");
			ret.append(data.getJavaPackageName());
			ret.append(";");
		}

		ret.append(TEXT_3);
		ret.append(TEXT_4);
		ret.append(ada.getImportsString());
		ret.append(TEXT_5);
		ret.append(TEXT_6);
		ret.append(TEXT_7);
		ret.append(ada.getModifiersString());
		ret.append("class ");
		ret.append(data.getPrefix());
		{
		    String e = ada.getExtendsString();
		    String i = ada.getImplementsString();
		    boolean ie = !ActionDataUtil.isEmpty( e );
		    boolean ii = !ActionDataUtil.isEmpty( i );
		    // Exactly one of the three branches runs when either string is non-empty: with only an
		    // extends string, the output is NL, tab, then that string; when both are empty,
		    // nothing is added.
		    if ( ie && ii)
		    {
				ret.append(TEXT_9);
				ret.append(e);
				ret.append(TEXT_10);
				ret.append(i);
			}
		    if ( ie && !ii)
		    {
				ret.append(TEXT_11);
				ret.append(e);
			}
		    if ( ii && !ie)
		    {
				ret.append(TEXT_12);
				ret.append(i);
			}
		}
		ret.append(TEXT_13);
		ret.append(TEXT_14);
		ret.append(ada.getInstanceDataDeclarations());

		JMethod [] stubConstructors = ada.getSuperClassConstructors();
		// The constructors are chosen from the two region flags together with the superclass
		// constructors.
		JMethod [] constructors = ada.getConstructors( data.isCFS(), data.isDC(), stubConstructors );
			
		for(int i=0; i < constructors.length; i++)
		{
			JMethod jmethod = constructors[i];
			MethodStubDataUtil msdu = new MethodStubDataUtil(jmethod,util);
			ret.append(TEXT_15);
			ret.append(TEXT_16);
			ret.append(msdu.getModifierString());
			ret.append(" ");
			// Constructor names are taken from the class prefix, matching the test setMethodBody
			// uses to spot a constructor.
			ret.append(ada.getRegionData().getPrefix());
			ret.append(TEXT_18);
			ret.append(msdu.getParamString());
			ret.append(TEXT_19);
			ret.append(msdu.getExceptionString());
			ret.append(TEXT_20);
			ret.append(msdu.getMethodBody());
			ret.append(TEXT_21);
		}

		//added methods
		JMethod[] methods = ada.getMethodsToImplement();
		for(int i=0; i < methods.length; i++)
		{
			JMethod jMethod = methods[i];
			MethodStubDataUtil msdu = new MethodStubDataUtil(jMethod,util);
			ret.append(TEXT_22);
			ret.append(TEXT_23);
			ret.append(msdu.getModifierString());
			ret.append(" ");
			ret.append(msdu.getReturnTypeString());
			ret.append(TEXT_24);
			// Regular methods use their own names, including the execute stub added earlier.
			ret.append(jMethod.getMethodName());
			ret.append(TEXT_26);
			ret.append(msdu.getParamString());
			ret.append(TEXT_27);
			ret.append(msdu.getExceptionString());
			ret.append(TEXT_28);
			ret.append(msdu.getMethodBody());
			ret.append(TEXT_29);
		}
		// Closes the class body and ends the file with a separator.
		ret.append(TEXT_30);
		ret.append(TEXT_31);

		return ret.toString();
	}
}
