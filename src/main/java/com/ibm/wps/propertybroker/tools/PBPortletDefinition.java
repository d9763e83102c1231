package com.ibm.wps.propertybroker.tools;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * For each wsdl file found in a war file in 
 * WEB-INF/wsdl, a PBPortlerDefinition is created.
 * This class serves as a container for all information 
 * which is extractable from the wsdl file regarding the
 * portlet.
 */
public class PBPortletDefinition  
{

	/** the name of the portlet is kept for better reports */
	private final String iName;

	/** WSDLExtensions that were contained in the tPortlet element 
	 * and in all action elements	
	 */
	protected WSDLExtensionsHolder iWsdlInfo;
  	
	/**
	 * Maps each PBMatchingDataType to the list of target actions that take it as input. Buckets
	 * are decided by class name and type only.
	 */
	private Map iTargetActions = new HashMap() ;

	private List iOutputParameters = new ArrayList();		
	
	/**
	 * Holds the same actions as iTargetActions, in insertion order, for getTargetActions and the
	 * report.
	 */
	private List iTargetActionsList = new ArrayList();
	
	/**
	 * A set, so the same property name and type coming from several actions appears once.
	 * iOutputParameters keeps one entry per action.
	 */
	private Set iOutputProperties = new HashSet(); 

	private ResourceBundle msg = null;

	/**
	 *create empty PBPortletDefinition with name 
	 */
	protected PBPortletDefinition( String name, WSDLExtensionsHolder wsdlinfo )
	{
		iName = name;
		iWsdlInfo = wsdlinfo;
	    	// Loaded per definition for the default locale. If the bundle is missing, getBundle
	    	// throws MissingResourceException and no definition is created.
	    	msg = ResourceBundle.getBundle("com.ibm.wps.propertybroker.tools.resources.PBWSDLInfoResources", Locale.getDefault());
	}

	public String getName()
	{
		return iName;
	}

	/**
	 * @return List<PBOutParam> output parameters of this portlet definition or the empty list, if none.
	 */
	public List getOutputParameters()
	{
		if(iOutputParameters==null) return new ArrayList(0);
		return iOutputParameters;
	}
	
	
	/**
	 * @return Set<PBOutProp> output properties of this portlet definition or the empty set, if none.
	 */	
	public Set getOutputProperties()
	{
		if(iOutputProperties==null) return new HashSet();
		return iOutputProperties;
	}	
	
	/**
	 * @return List<PBTargetAction> all target actions of this portlet definition or the empty list, if none.
	 */
	public List getTargetActions()
	{
		if(iTargetActionsList==null) return new ArrayList(0);
		return iTargetActionsList;
	}

	/**
	 * @return List<PBTargetAction> the target actions for this input type or the empty list, if none.
	 */
	public List getTargetActionsForInput( PBMatchingDataType inType )
	{
		if(iTargetActions==null) return new ArrayList(0);
		// The lookup uses equals on class name and type, so a type with a different namespace
		// still finds the same actions.
		List l = (List)iTargetActions.get(inType);
		if(l != null) return l;
		return new ArrayList(0);
	}
	
	
	/**
	 * internal method to add a target action to this portlet definition
	 */
	protected void addTargetAction( PBTargetAction pbta )
	{
		// Both structures are created together so the map and the ordered list stay in step.
		if(iTargetActions==null)
		{
			iTargetActions = new HashMap();
			iTargetActionsList = new ArrayList();
		}
			
		List targetActions = (List)iTargetActions.get(pbta.getMatchDataType()); 
		if(targetActions == null)
		{
			targetActions = new ArrayList();
			iTargetActions.put(pbta.getMatchDataType(),targetActions);
		}
		// Each action goes into its type's bucket and into the ordered list, so both always hold
		// the same actions.
		targetActions.add(pbta); 
		iTargetActionsList.add(pbta);
	}
	
	/**
	 * Returns the parameters whose property direction equals the given code, in array order. An
	 * empty array gives an empty list, and every parameter must have a property.
	 */
	private List getParamsForDirection( Parameter[] paramArray, int direction )
	{
		List result = new ArrayList();
		for(int i =0;i < paramArray.length;i++)
		{
			if(paramArray[i].getProperty().getDirection() == direction)
				result.add(paramArray[i]);
		}
		return result;
	}


	/**
	 * internal method to add a action output property to this portlet definition
	 */
	public void addOutputProperty( PBOutProp op )
	{
		if(iOutputProperties == null)
		{
			iOutputProperties = new HashSet();
		}
		iOutputProperties.add(op);
	}
	
	
	/**
	 * internal method to add a action output parameter to this portlet definition
	 */ 	
	public void addOutputParameter( PBOutParam op )
	{
		if(iOutputParameters == null)
		{
			iOutputParameters = new ArrayList();
		}
		iOutputParameters.add(op);
	}	
 

	/**
	 * Every action is checked. Exactly one input parameter makes it a target action, none leaves
	 * it as a source only, and more than one aborts. Output parameters are recorded whatever the
	 * input count.
	 */
	protected void assemblePropertyBrokerInformation( WSDLExtensionsHolder wsdlinfo )
	{
		Action[] actions = wsdlinfo.getActions();
		for(int i=0; i<actions.length;i++ )
		{
			Parameter[] ioParameters = actions[i].getParameters();
			
			/* check the IN parameters (direction 41) of this action
			 */ 
			 List inParams = getParamsForDirection(ioParameters,41);
			 if(inParams.size()==1)
			 {
				// this action is a possible target action
				Parameter inParam = (Parameter)inParams.get(0);
				Property inProp = inParam.getProperty();
				addTargetAction(new PBTargetAction(
						actions[i],
						inProp.getName(),
						new PBMatchingDataType( 
								inProp.getType(),
								inProp.getClassname(),
								inProp.getNamespace()
								)
						)
					);
			 }
			 else if( inParams.size() > 1)
			 {
			 	// This is thrown from the FakePortletDefinition constructor, so no definition is
			 	// built and later actions are not read.
			 	throw new RuntimeException(msg.getString("multipleInputsDeclared"));
			 }
			 
			/* check the OUT parameters (direction 42) of this action
			 */
			 List outParams = getParamsForDirection(ioParameters,42);
			 Iterator it = outParams.iterator();
			 while(it.hasNext())
			 {
			 	Parameter outParam = (Parameter)it.next();
			 	Property outProp = outParam.getProperty();
				// A single type instance is shared by the parameter record and the property record
				// of this output.
				PBMatchingDataType pbmdt = new PBMatchingDataType( 
							outProp.getType(),
							outProp.getClassname(),
							outProp.getNamespace()
							);
			 	addOutputParameter( new PBOutParam( outProp.getName(), actions[i].getName(), pbmdt ));
			 	// Goes into a set, so an output name and type repeated across actions yields one
			 	// property but one parameter per action.
			 	addOutputProperty(new PBOutProp( outProp.getName(), pbmdt));
			 }
				 
		}
       }
	
	
        /**
	 * This method dumps human readable information about the portlet definition to the printstream.
	 */
	public void dumpInformation( PrintStream stream, int indentLevel )
	{
		// The heading text comes from the bundle and receives the portlet name as argument {0}.
		printTabPrefixed(stream,indentLevel,MessageFormat.format(msg.getString("propertyAndActionData"),new Object[] { iName } ));
		stream.println();

		// Each section is printed only when it has entries, so an empty definition prints just its
		// heading.
		if((iOutputParameters != null) && iOutputParameters.size() > 0)
		{
			printTabPrefixed(stream,indentLevel+1,msg.getString("actionOutputParameters"));
			stream.println();

			Iterator ops = iOutputParameters.iterator();
			while(ops.hasNext())
			{
				PBOutParam pbop = (PBOutParam)ops.next();		
				pbop.dumpInformation( stream, indentLevel+2);
			}
			stream.println();		
		}

		if((iOutputProperties != null) && iOutputProperties.size() > 0)
		{
			printTabPrefixed(stream,indentLevel+1,msg.getString("outputPropertiesServeAsWireSource"));
			stream.println();

			Iterator ops = iOutputProperties.iterator();
			while(ops.hasNext())
			{
				PBOutProp pbop = (PBOutProp)ops.next();		
				pbop.dumpInformation( stream, indentLevel+2);
			}
			stream.println();		
		}
		
		
		if((iTargetActionsList != null) && iTargetActionsList.size() > 0)
		{
			printTabPrefixed(stream,indentLevel+1,msg.getString("invokableActions"));
			stream.println();

			Iterator tas = iTargetActionsList.iterator();
			while(tas.hasNext())
			{
				PBTargetAction pbta = (PBTargetAction)tas.next();		
				pbta.dumpInformation( stream, indentLevel+2);
			}
			stream.println();
		}
		stream.println();
		stream.println();
		stream.println();		
	}

	/**
	* prints the string to the printstream with numTabs tabs prefixed.
	*/
	private void printTabPrefixed(PrintStream stream, int numTabs, String s)
	{
		stream.println();
		for(int i=0;i<numTabs;i++) stream.print("\t");
		stream.print(s);
	}




}
