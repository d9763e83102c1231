/*
 * Turns a parsed WSDL document into property broker actions and properties, collected in a
 * WSDLExtensionsHolder. Both public entry points build a reader from the extended factory, so that
 * binding, operation and parameter extension elements come back as BindingExt, ActionExt and
 * ParamExt objects. They then pass the resulting Definition to processWSDLDefinition. That method
 * gathers the definition and its transitive imports and pairs each port type with a binding that
 * carries a BindingExt. Paired port types go through processOperationExt once per operation, and
 * unpaired ones go through processPortType. All actions, input properties and the binding style
 * accumulate in one holder shared by every definition.
 */
package com.ibm.wps.pb.utils.wsdl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.utils.wsdl.extensions.ActionExt;
import com.ibm.wps.pb.utils.wsdl.extensions.BindingExt;
import com.ibm.wps.pb.utils.wsdl.extensions.ParamExt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.xml.sax.InputSource;

/**
 * Reads a WSDL file with the extended WSDL factory and turns its definitions
 * (including imported ones) into actions and properties.
 * 
 * Port types with a binding that carries a BindingExt are processed through
 * the binding operations that carry an ActionExt; port types without such a
 * binding get default actions built from their operations' single input part.
 */
public class WSDLReaderExtension 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
			"5724-E76 and 5724-E77, " +
			"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/* Factory implementation used both to create the WSDL factory and as the
	 * reader's factory implementation name, so that the extension elements
	 * are created by the extended factory.
	 */
	public static final String PB_WSDL_FACTORY_CLASS = 
		"com.ibm.wps.pb.utils.wsdl.extensions.WSDLExtFactory";
	
	/**
	 * Shared by all static methods; here it only records WSDL parse failures just before they are
	 * rethrown.
	 */
	private static Logger log = LogManager.getLogManager().getLogger(WSDLReaderExtension.class);
	/**
	 * Parses the WSDL file at the given URI and generates a list of actions 
	 * and a list of properties for those actions.
	 * 
	 * @param uri the location of a WSDL file.
	 * @return a WSDLExtensionsHolder that contains the objects processed out of the 
	 * definition file
	 */
	public static WSDLExtensionsHolder getWSDLExtensions(String uri) throws WSDLFileNotValidException
	{
		WSDLExtensionsHolder c2aBindingHolder;
        // Stays null only when readWSDL throws, and then the method leaves through the exception,
        // so processWSDLDefinition always receives a definition the reader returned.
        Definition definition = null;
		
		try
		{
			WSDLFactory factory = WSDLFactory.newInstance(PB_WSDL_FACTORY_CLASS);
			
			WSDLReader reader = factory.newWSDLReader();
			reader.setFactoryImplName(PB_WSDL_FACTORY_CLASS);
			// Any parse or location failure surfaces as WSDLException. It is logged, then wrapped
			// with the uri as message argument, and the original stays available as the cause,
			// which main prints separately.
			definition = reader.readWSDL(uri);	
		}
		catch (WSDLException wsdle) 
		{
			log.message(100, "getWSDLExceptions",
					PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, 
					new Object[] { uri }, wsdle);
			throw new WSDLFileNotValidException(PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, 
					new Object[] { uri }, wsdle);
		}	
		// A new holder is built on every call; nothing is cached between calls for the same uri.
		c2aBindingHolder = processWSDLDefinition(definition);
		return c2aBindingHolder;		
	}
	
	
	/**
	 * Parses a WSDL read from the given stream and generates a list of actions 
	 * and a list of properties for those actions.
	 * 
	 * @param uri the name of the WSDL file, used in error messages
	 * @param is an input stream delivering the WSDL content
	 * @return a WSDLExtensionsHolder that contains the objects processed out of the definition file
	 */
	public static WSDLExtensionsHolder getWSDLExtensions(String uri, InputStream is) 
		throws WSDLFileNotValidException
	{
		WSDLExtensionsHolder c2aBindingHolder;
		
        Definition definition = null;
		
		try
		{
			WSDLFactory factory = WSDLFactory.newInstance(PB_WSDL_FACTORY_CLASS);
			
			WSDLReader reader = factory.newWSDLReader();
			reader.setFactoryImplName(PB_WSDL_FACTORY_CLASS);
			
			InputSource saxis = null;
			// The stream is wrapped as a SAX InputSource and read with a null document base URI.
			// Here uri serves only as the message argument, and the stream is neither closed nor
			// reset, so the caller keeps ownership of it.
			saxis = new InputSource(is);
				
			definition = reader.readWSDL(null, saxis);	
		}
 		catch (WSDLException wsdle) 
 		{
			log.message(100, "getWSDLExceptions",
					PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, 
					new Object[] { uri }, wsdle);
			throw new WSDLFileNotValidException(PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, 
					new Object[] { uri }, wsdle);
 		}	
		c2aBindingHolder = processWSDLDefinition(definition);
		return c2aBindingHolder;
	}
	
	
	
	/**
	 * Processes the WSDL definition and all definitions it imports and returns
	 * a holder with the resulting actions and properties.
	 * @param definition a Definition object reflecting the parsed WSDL file
	 * @return a WSDLExtensionsHolder instance
	 */
	private static WSDLExtensionsHolder processWSDLDefinition(Definition definition)
		throws WSDLFileNotValidException
	{
		/* Collects the definition together with all imported definitions,
		 * then processes each of them into the same holder.
		 */ 
		HashSet definitions = new HashSet();
		// The starting definition is part of the set, so a file without imports yields a set of
		// one.
		getAllDefinitions(definition, definitions);
		
		WSDLExtensionsHolder c2aBindingHolder = new WSDLExtensionsHolder();
		
		// HashSet iteration order is unspecified, so import order does not fix the order in which
		// definitions add actions or which binding style is set last.
		Iterator definitionsIt = definitions.iterator();
		while (definitionsIt.hasNext())
		{
			Definition def = (Definition) definitionsIt.next();
			// getAllDefinitions never adds null, so this check only guards the loop.
			if (def == null) continue;
			processDefinition(def, c2aBindingHolder);
		}
		
		return c2aBindingHolder;
	}
	


	
	/**
	  * Recursively collects a definition and all definitions it imports
	  * into the given set.
	  * 
	  * @param wsdlDef The WSDL definition to start from
	  * @param resultSet the set the definitions are added to
	  */
	private static void getAllDefinitions(Definition wsdlDef, HashSet resultSet)
	{
		// A null start adds nothing and leaves the set unchanged.
		if (wsdlDef == null) return;
		
		// Set membership stops cycles. If A imports B and B imports A, A is added, the recursion
		// adds B, and the call back into A returns here.
		if (resultSet.contains(wsdlDef)) 
			return;
		else 
			resultSet.add(wsdlDef);
		
		// In javax.wsdl this map is keyed by namespace URI and each value is a List of Import
		// entries, which is why each value is cast to List and walked by index.
		Map imports = wsdlDef.getImports();
		if (imports == null) return;
		Collection impValues = imports.values();
		if (impValues == null) return;
		
		Iterator ita = imports.values().iterator();
		while (ita.hasNext())
		{
			List impList = (List) ita.next();
			if (impList == null) continue;
			for (int i=0; i<impList.size(); i++)
			{
				Import imp = (Import) impList.get(i);
				// An Import whose definition was not loaded is skipped silently, so that file
				// contributes no port types.
				if ((imp != null) && 
						(imp.getDefinition() != null)) 
					getAllDefinitions(imp.getDefinition(), resultSet);
			}
		}
		
		return;
	}	
	
	/**
	 * Handles one definition. Port types are taken only from this definition's own port type map,
	 * so a binding whose port type is not in that map is never used in this call.
	 */
	private static void processDefinition(Definition definition, WSDLExtensionsHolder c2aBinding)
		throws WSDLFileNotValidException
	{
		Map portTypes = definition.getPortTypes();
		
		// Keyed by port type QName. If two bindings with a BindingExt name the same port type, the
		// one met later in the bindings map iteration replaces the earlier one.
		Map portTypeBindingMap = new HashMap();
		
		Map bindingsMap = definition.getBindings();
		Iterator bindingsIt = bindingsMap.values().iterator();
		while (bindingsIt.hasNext())
		{
			Binding binding = (Binding) bindingsIt.next();
			// Bindings without a QName or without a port type cannot be paired and are ignored.
			if ((binding == null) || (binding.getQName() == null)) continue;
			PortType bindingPortType = binding.getPortType();
			if (bindingPortType == null) continue;//irrelevant binding
			
			List bindingExts = binding.getExtensibilityElements();
			if (bindingExts != null)
			{
				int bindingExtsCount = 0;
				// Stops at the first BindingExt, so a binding is put once however many it carries.
				// Bindings without any BindingExt never enter the map, and their port type falls
				// back to default processing.
				while (bindingExtsCount < bindingExts.size()) {
					if (BindingExt.class.isInstance(bindingExts.get(bindingExtsCount))) {
						portTypeBindingMap.put(bindingPortType.getQName(), 
							binding);
						break;	//avoids adding the same binding twice	
					}
					
					bindingExtsCount++;
				}
			}
		}
		
		Iterator portTypesIt = portTypes.values().iterator();
		
		while (portTypesIt.hasNext())
		{
			PortType portType = (PortType) portTypesIt.next();
			// A null from the map means no extended binding, which selects the default path in
			// processPortTypeAndBinding.
			processPortTypeAndBinding(portType, (Binding) portTypeBindingMap.get(portType.getQName()),
					c2aBinding);
		}
	    
		return;
	}
	
	/**
	 * Conducts the binding processing on the PortType and Binding maps
	 *
	 */
	private static void processPortTypeAndBinding(
			PortType portType, 
			Binding binding,
			WSDLExtensionsHolder c2aBindingHolder) throws WSDLFileNotValidException
	{
		
		if (binding != null)
		{
			Map operationMap = new HashMap();
			
			BindingExt c2aBinding = null;
			List bindingExts = binding.getExtensibilityElements();
			// Precondition: the binding must contain a BindingExt. The loop has no size bound and
			// only ends when one is found, which holds for every binding that processDefinition
			// put into its map.
			for (int k = 0; c2aBinding == null; k++)
				if (bindingExts.get(k) instanceof BindingExt) c2aBinding = (BindingExt) bindingExts.get(k);
			// Set before any operation is processed because processOperationExt reads the style to
			// decide the struts override. With several extended port types, the holder ends up
			// with the style of the last one processed.
			c2aBindingHolder.setBindingStyle(c2aBinding.getStyle());
			List operations = portType.getOperations();
			List bindingOperations = binding.getBindingOperations();
			
	        // Only binding operations that carry an ActionExt among their extensions are recorded,
	        // keyed by their Operation object.
	        for (int i=0; i < bindingOperations.size(); i++) {
	            
	            BindingOperation bindingOpt = (BindingOperation)bindingOperations.get(i);
	            List bOptExts = bindingOpt.getExtensibilityElements();
	            
	            if (bOptExts != null) {
	                
	                for (int j=0; j < bOptExts.size(); j++) {
	                    if (ActionExt.class.isInstance(bOptExts.get(j))) {
	                        
	                        operationMap.put(bindingOpt.getOperation(), 
	                            bindingOpt);
	                        break;
	                    }
	                }
	            }
	            
	        }
	        // Walks the port type's operations rather than the binding's. The lookup matches
	        // Operation objects by equals, and an operation without a recorded binding operation
	        // gets null, so it produces no action.
	        for (int i=0; i < operations.size(); i++) {
	            
	            Operation opt = (Operation)operations.get(i);
	            BindingOperation bindingOpt = 
	                (BindingOperation)operationMap.get(opt);
	            processOperationExt(opt, bindingOpt, c2aBindingHolder);
	            
	        }
	        
	        // Returning here keeps extended port types out of the default processing below.
	        return;
		}
			//default binding
			processPortType(portType, c2aBindingHolder);
	}

	
	/**
	 * Builds one action from an operation and its ActionExt binding operation. Each input part and
	 * output part becomes a parameter through its ParamExt, every validation failure aborts with
	 * WSDLFileNotValidException, and the finished ActionImpl is added to the holder.
	 */
	private static void processOperationExt(
			Operation operation,
			BindingOperation bindingOpt, 
			WSDLExtensionsHolder c2aBindingHolder) throws WSDLFileNotValidException
	{
        Message msg = null;
        Message outMsg = null;
        Map parts = null;
        Map outParts = null;

        // A null binding operation means the operation had no ActionExt binding, so it is silently
        // skipped.
        if (bindingOpt == null) return;
        
		Input input = operation.getInput();
		if (input != null) {
            msg = input.getMessage();
            parts = msg.getParts();
        }
		Output output = operation.getOutput();
		if (output != null) {
		    outMsg = output.getMessage();
		    outParts = outMsg.getParts();
		}
		ActionExt actionExt = null;
		List parameters = new ArrayList();

		List bindingOptExts = bindingOpt.getExtensibilityElements();
		
		// The binding operation must carry exactly one extension, and it must be an ActionExt.
		// Since only operations holding an ActionExt get here, one with an ActionExt plus any
		// other extension fails with the more-than-one message.
		if ((bindingOptExts == null) || (bindingOptExts.size() == 0))
		{	//there is not a single binding extension
			throw new WSDLFileNotValidException(
					PropertyBrokerMessages.MISSING_BINDING_EXTENSION_1, 
					new Object[] { operation.getName() });
		}
		if (bindingOptExts.size() != 1)
		{	//there are more than one binding extension
			throw new WSDLFileNotValidException(
					PropertyBrokerMessages.MORE_THAN_ONE_EXTENSION_1, 
					new Object[] { operation.getName() });
		}
		if (!(bindingOptExts.get(0) instanceof ActionExt))
		{
			throw new WSDLFileNotValidException(
					PropertyBrokerMessages.UNKNOWN_BINDING_EXTENSION_2, 
					new Object[] { bindingOptExts.get(0).getClass().getName(), operation.getName() });
		}
		actionExt = (ActionExt) bindingOptExts.get(0);
		
		if (input != null) {
			
			BindingInput bindingInput = bindingOpt.getBindingInput();
			
			if (bindingInput == null)
			{
				throw new WSDLFileNotValidException(
						PropertyBrokerMessages.MISSING_BINDING_FOR_INPUT_2,
						new Object[] { input.getName(), operation.getName() });
			}
			
			List bindingInputExts = bindingInput.getExtensibilityElements();
			if (bindingInputExts == null)
			{
				throw new WSDLFileNotValidException(
						PropertyBrokerMessages.MISSING_EXTENSION_FOR_INPUT_BINDING_1,
						new Object[] { bindingInput.getName() });
			}
			// Requires exactly one ParamExt per input part. With message parts a and b, two
			// ParamExt elements pass; a single one fails, even if it names a valid part.
			if (bindingInputExts.size() != parts.size())
			{
				throw new WSDLFileNotValidException(
						PropertyBrokerMessages.MISSING_EXTENSION_FOR_INPUT_BINDING_1,
						new Object[] { bindingInput.getName() });
			}
			
			for (int i=0; i<bindingInputExts.size(); i++)
			{
				// The first extension that is not a ParamExt rejects the whole file, not just this
				// operation.
				if (!(bindingInputExts.get(i) instanceof ParamExt))
				{
					throw new WSDLFileNotValidException(
							PropertyBrokerMessages.UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_1,
							new Object[] { bindingInputExts.get(i).getClass().getName()});
				}
				ParamExt paramExt = (ParamExt) bindingInputExts.get(i); 
				String partName = paramExt.getPartName();
				Part part = null;
				// A named part is looked up in the message's part map; an unknown name leaves part
				// null and fails below.
				if (partName != null) 
				{
					part = (Part) parts.get(partName);
				}
				else
				{
					//without a part name the message must have exactly one part
					if (parts.size() != 1)
					{
						throw new WSDLFileNotValidException(
								PropertyBrokerMessages.CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1,
								new Object[] { paramExt.getParamName() });
					}
					// Example: a message with a single part x and a ParamExt without part name
					// binds to x, and x becomes the default parameter name.
					part = (Part) parts.values().iterator().next();
					partName = part.getName();
				}
				if (part == null)	//if the part is not found
				{
					throw new WSDLFileNotValidException(
							PropertyBrokerMessages.CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2,
							new Object[] { paramExt.getParamName(), partName });
				}
				
				String paramName = paramExt.getParamName();
				String boundTo = paramExt.getBoundTo();
				String classname = paramExt.getClassname();
				String caption = paramExt.getCaption();
				String description = paramExt.getDescription();
				
				// This check runs before the parameter name defaults to the part name, so the
				// error can report a null paramName.
				if (!ParameterImpl.isValueValidForBoundTo(boundTo))
				{
					throw new WSDLFileNotValidException(
							PropertyBrokerMessages.BOUNDTO_ATTR_VALUE_INVALID_2,
							new Object[] { paramName, boundTo });
				}
				
				if (paramName == null)
				{
					//default name is the part's
					paramName = partName;
				}
				
				// The property's namespace and type come from the namespace URI and local part of
				// the part's type QName.
				QName partType = part.getTypeName();	
				PropertyImpl property = new PropertyImpl();
				ParameterImpl param = null;
				try
				{
					property.setNamespace(partType.getNamespaceURI());
					property.setType(partType.getLocalPart());
					property.setName(paramName);
					// Properties built from input parts take direction value 41; those from output
					// parts take 42 below.
					property.setDirection(41);
					// A classname, caption or description that is null, empty or only whitespace
					// counts as absent and is not set.
					if ((classname != null) && (!classname.trim().equals("")))
					{
						property.setClassname(classname);
					}
					if ((caption != null) && (!caption.trim().equals("")))
					{
						property.setTitle(caption);
					}
					if ((description != null) && (!description.trim().equals("")))
					{
						property.setDescription(description);
					}
					// The input property is registered with the holder as well as wrapped in this
					// action's parameter.
					c2aBindingHolder.addProperty(property);
					
					param = new ParameterImpl();
					param.setProperty(property);
					param.setBoundTo(boundTo);
				}
				catch (InvalidPropertyException e)
				{
					throw new WSDLFileNotValidException(
							PropertyBrokerMessages.EXCEPTION_1,
							new Object[] { "InvalidPropertyException" }, e);
				}	
				
				// Parameters are appended in extension order, inputs before outputs, which becomes
				// the action's parameter order.
				parameters.add(param);
			}
		}
		
		if (output != null) {
			BindingOutput bindingOutput = bindingOpt.getBindingOutput();	
			if (bindingOutput == null)
			{
				throw new WSDLFileNotValidException(
						PropertyBrokerMessages.MISSING_BINDING_FOR_OUTPUT_2,
						new Object[] { output.getName(), operation.getName() });
			}
			List bindingOutputExts = bindingOutput.getExtensibilityElements();
			if (bindingOutputExts == null)
			{
				throw new WSDLFileNotValidException(
						PropertyBrokerMessages.MISSING_EXTENSION_FOR_OUTPUT_BINDING_1,
						new Object[] { bindingOutput.getName() });
			}
			// The same one-ParamExt-per-part rule applies to the output message.
			if (bindingOutputExts.size() != outParts.size())
			{
				throw new WSDLFileNotValidException(
						PropertyBrokerMessages.MISSING_EXTENSION_FOR_OUTPUT_BINDING_1,
						new Object[] { bindingOutput.getName() });
			}
			for (int i=0; i<bindingOutputExts.size(); i++)
			{
				if (!(bindingOutputExts.get(i) instanceof ParamExt))
				{
					throw new WSDLFileNotValidException(
							PropertyBrokerMessages.UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_1,
							new Object[] { bindingOutputExts.get(i) });
				}
				ParamExt paramExt = (ParamExt) bindingOutputExts.get(i); 
				String partName = paramExt.getPartName();
				Part part = null;
				if (partName != null)
				{
					part = (Part) outParts.get(partName);
				}
				else
				{	//without a part name the message must have exactly one part
					// Same single-part rule as for input, but reported with a different message
					// constant.
					if (outParts.size() != 1)
					{
						throw new WSDLFileNotValidException(
								PropertyBrokerMessages.MORE_THAN_ONE_PART_MATCHING_PARAM_1,
								new Object[] { paramExt.getParamName()});
					}
					part = (Part) outParts.values().iterator().next();
					partName = part.getName();
				}
				if (part == null)	//if the part is not found
				{
					throw new WSDLFileNotValidException(
							PropertyBrokerMessages.CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2,
							new Object[] { paramExt.getParamName(), partName });
				}
				
				String paramName = paramExt.getParamName();
				String boundTo = paramExt.getBoundTo();
				String classname = paramExt.getClassname();
				String caption = paramExt.getCaption();
				String description = paramExt.getDescription();
				
				// Unlike the input side, the default name is applied before the boundTo check, so
				// an error reports the part name when none was given.
				if (paramName == null)
				{
					//default name is the part's
					paramName = partName;
				}
				
				if (!ParameterImpl.isValueValidForBoundTo(boundTo)) 
				{
					throw new WSDLFileNotValidException(
							PropertyBrokerMessages.BOUNDTO_ATTR_VALUE_INVALID_2,
							new Object[] { paramName, boundTo });
				}
				
				QName partType = part.getTypeName();	
				PropertyImpl property = new PropertyImpl();
				ParameterImpl param = null;
				
				try
				{
					property.setNamespace(partType.getNamespaceURI());
					property.setType(partType.getLocalPart());
					property.setName(paramName);
					property.setDirection(42);
					if ((classname != null) && (!classname.trim().equals("")))
					{
						property.setClassname(classname);
					}
					if ((caption != null) && (!caption.trim().equals("")))
					{
						property.setTitle(caption);
					}
					if ((description != null) && (!description.trim().equals("")))
					{
						property.setDescription(description);
					}

					param = new ParameterImpl();
					param.setProperty(property);
					param.setBoundTo(boundTo);
				}
				catch (InvalidPropertyException e)
				{
					throw new WSDLFileNotValidException(
							PropertyBrokerMessages.EXCEPTION_1,
							new Object[] { "InvalidPropertyException" }, e);
				}	
				
				parameters.add(param);
				
			}		
		}
        
		String actionName = null;
		String caption = null;
		String actionType = null;
		String description = null;
		boolean selectOnMultipleMatch = false;
		boolean activeOnStartup = true; //default is on.
		
		if (actionExt != null)
		{
			actionName = actionExt.getName();
			actionType = actionExt.getType();
			// The declared type is validated before the struts override, so a struts-style binding
			// still needs a valid declared action type.
			if (!ActionImpl.isActionTypeValid(actionType))
			{
				throw new WSDLFileNotValidException(
						PropertyBrokerMessages.ACTION_TYPE_ATTR_VALUE_INVALID_2,
						new Object[] { actionName, actionType });
			}
			
			//a struts binding style forces the struts action type
			if (c2aBindingHolder.getBindingStyle().equals("struts"))
				actionType = "struts";
			
			caption = actionExt.getCaption();
			description = actionExt.getDescription();
			selectOnMultipleMatch = actionExt.getSelectOnMultipleMatch();
			activeOnStartup = actionExt.getActiveOnStartup();
		}
		// Falls back to the operation name when the ActionExt gives no name.
		if (actionName == null)
		{
			actionName = operation.getName();
		}
		
			// The typed array argument makes toArray return a Parameter array, empty when the
			// operation has neither input nor output.
			Parameter[] actionParams = (Parameter[]) parameters.toArray(new Parameter[0]);
			ActionImpl actionImpl = new ActionImpl();
			try
			{
				actionImpl.setName(actionName);
				actionImpl.setType(actionType);
				actionImpl.setParameters(actionParams);
				actionImpl.setTitle(caption);
				actionImpl.setDescription(description);
				actionImpl.setInvokeOnMultipleMatch(selectOnMultipleMatch);
				actionImpl.setActiveOnStartup(activeOnStartup);
			}
			catch (InvalidPropertyException e)
			{
				throw new WSDLFileNotValidException(
						PropertyBrokerMessages.EXCEPTION_1,
						new Object[] { "InvalidPropertyException" }, e);
			}
			// Added last, so a failure anywhere above adds no action. Input properties already
			// added for this operation stay in the holder.
			c2aBindingHolder.addAction(actionImpl);
		
	}
	
	/**
	 * Used for a port type without a binding carrying extension information.
	 * Every operation becomes an action named after the operation, whose
	 * single input part becomes its only input parameter.
	 */
	private static void processPortType(PortType portType, 
			WSDLExtensionsHolder c2aBindingHolder
		)	throws WSDLFileNotValidException
	{
		
		// Every operation must have an input whose message has exactly one part; any other count
		// rejects the whole file.
		List operations = portType.getOperations();
		for (int i=0; i<operations.size(); i++)
		{//for each action
			Operation operation = (Operation) operations.get(i);
			operation.getStyle();
			
			String actionName = operation.getName();
			
			Input input = operation.getInput();
			Message msg = input.getMessage();
			Map parts = msg.getParts();
			if (parts.size() != 1)
			{
				throw new WSDLFileNotValidException(PropertyBrokerMessages.EXACTLY_ONE_PARAMETER_EXPECTED_1,
						new Object[] { operation.getName() });
			}
			if (parts.size() == 1)
			{
				// The part name becomes the property name. Action type, title and the parameter's
				// boundTo are left unset on this path.
				Part part = (Part) parts.values().iterator().next();
				Property[] params = new Property[1];
				String propertyName  = part.getName();
				
				QName partType = part.getTypeName();
				PropertyImpl property = new PropertyImpl();				
				try 
				{
					property.setNamespace(partType.getNamespaceURI());
					property.setType(partType.getLocalPart());
					property.setName(propertyName);
					property.setDirection(41);

					params[0] = property; 
					
					Parameter[] actionParams = new Parameter[1];
					ParameterImpl param = new ParameterImpl();
					param.setProperty(property);
					actionParams[0] = param;
					ActionImpl action = new ActionImpl();
					action.setName(actionName);
					action.setParameters(actionParams);
					c2aBindingHolder.addAction(action);
				}
				catch (InvalidPropertyException e)
				{
					throw new WSDLFileNotValidException(
							PropertyBrokerMessages.EXCEPTION_1, 
							new Object[] { "InvalidPropertyException" }, e);
				}
			}	
		}
	}
	
    /**
     * Command-line check that reads the WSDL at the first argument, then prints the binding style
     * and each action's string form.
     */
    public static void main(String args[]) 
	{
    	if (args.length < 1)
    	{
    		System.out.println("please provide action description file name");
    		// Exits with status 0 even when the argument is missing.
    		System.exit(0);
    	}
    	
    	Action[] actions = null;
    	String style = null;
    	try
    	{
    		WSDLExtensionsHolder holder = 
    			WSDLReaderExtension.getWSDLExtensions(args[0]);
    		actions = holder.getActions();
    		style = holder.getBindingStyle();
    	}
    	catch (WSDLFileNotValidException e)
    	{
    		System.out.println("Action not supported");
    		e.printStackTrace();
    		// The cause is the WSDLException or InvalidPropertyException wrapped earlier and is
    		// printed after the wrapper's trace.
    		if (e.getCause() != null)
    		{
    			System.out.println("WSDLException");
    			e.getCause().printStackTrace();
    		}
    		return;
    	}
		
		System.out.println("BINDING STYLE = "+style);
		System.out.println("------------- PRINTING ACTIONS ----------------");
		// Actions are printed in holder order, which follows definition and operation processing
		// order.
		for (int i=0; i<actions.length; i++)
		{														
			Action action = actions[i];
			System.out.println("ACTION "+i+" = "+actions[i]);
			System.out.println("---------------------");
		}
	}
}
