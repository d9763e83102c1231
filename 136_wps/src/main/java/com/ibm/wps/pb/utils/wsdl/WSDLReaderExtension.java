package com.ibm.wps.pb.utils.wsdl;

import com.ibm.portal.portlet.PortletAPIVersion;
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
 * Reads property broker actions and properties from a WSDL document and its imports into a
 * WSDLExtensionsHolder. Any violation of the extension rules ends the read with a
 * WSDLFileNotValidException.
 */
public class WSDLReaderExtension {

    private final static String COPYRIGHT = 
		"(C) Copyright Example Corp. - All Rights reserved.";
    
    public static final String PB_WSDL_FACTORY_CLASS = "com.ibm.wps.pb.utils.wsdl.extensions.PBWSDLFactory";
    
    private static Logger log = LogManager.getLogManager().getLogger(WSDLReaderExtension.class);

    /**
     * Parses the WSDL with the property broker factory so its extension elements are recognised.
     * Throws if parsing fails or nothing is found.
     */
    public static WSDLExtensionsHolder getWSDLExtensions(String wsdlFileName, InputStream inputStream, PortletAPIVersion portletAPI) throws WSDLFileNotValidException {
        Definition definition = null;
        if (log.isLogging(110)) {
            log.entry(110, "getWSDLExtensions", wsdlFileName);
        } 
        try {
        	// Use the property broker WSDL factory so that the PB extensions are known
			WSDLFactory factory = WSDLFactory.newInstance( PB_WSDL_FACTORY_CLASS);
			
			WSDLReader reader = null;
			
			//create a WSDLReader
			reader = factory.newWSDLReader();
			//set up the extension registry
			reader.setExtensionRegistry(factory.newPopulatedExtensionRegistry());	            
		
			// read the wsdl definition based on the WSDL file name or the given stream.
			if (inputStream == null) {
				definition = reader.readWSDL(wsdlFileName);
			} else {
				// When a stream is given it is read instead of the file. The file name is then
				// used only in messages and for the holder.
				definition = reader.readWSDL(null, new InputSource(inputStream));
			}
		
        } catch (WSDLException e) {
            log.message(100, "getWSDLExceptions", PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, new Object[]{wsdlFileName}, e);
            throw new WSDLFileNotValidException(PropertyBrokerMessages.EXCEPTION_PARSING_WSDL_1, new Object[]{wsdlFileName}, e);
        } 
        
        // Legacy WSDLs, with several input parameters per action, are accepted only for the IBM
        // portlet API.
        WSDLExtensionsHolder wsdlExtensionsHolder = 
            processWSDLDefinition(wsdlFileName, definition, (PortletAPIVersion.IBM_API.equals(portletAPI)) );
        
        // A WSDL that yields no action or property is rejected, not returned empty.
        if (wsdlExtensionsHolder.isEmpty()) {
            throw new WSDLFileNotValidException(PropertyBrokerMessages.NO_EXTENSION_INFO_FOUND_1,  new Object[]{wsdlFileName});
        }
        if (log.isLogging(110)) {
            log.exit(110, "getWSDLExtensions", wsdlExtensionsHolder);
        }
        return wsdlExtensionsHolder;
    }
    
    /**
     * Gathers the definition and everything it imports, directly or indirectly, and fills one
     * holder from all of them.
     */
    private static WSDLExtensionsHolder processWSDLDefinition(String wsdlFileName, Definition definition, boolean isLegacyWsdlAllowed)
    throws WSDLFileNotValidException {
        if (log.isLogging(111)) {
            log.entry(111, "processWSDLDefinition ", new Object[] { definition });
        }

        // Collect the definition and all the definitions it imports, directly or indirectly
    	HashSet allDefs = new HashSet();
    	getAllDefinitions(definition, allDefs);
    	
        WSDLExtensionsHolder holder = new WSDLExtensionsHolder(wsdlFileName);
    
        // iterate through all the definitions and read in PB info
        for (Iterator iter2 = allDefs.iterator(); iter2.hasNext(); ) {
            // allDefs is a HashSet, so the order of definitions is not fixed. When two definitions
            // declare an action with the same name, which one is kept can vary.
            Definition defItem = (Definition)iter2.next();
            if (defItem != null) {
            	processDefinition(defItem, holder, isLegacyWsdlAllowed);
            }
        }
        
        if (log.isLogging(111)) {
            log.exit(111, "processWSDLDefinition");
        }
        return holder;
    }
    
    /**
     * Depth-first walk over imports. Null definitions and null import lists are ignored.
     */
    private static void getAllDefinitions(Definition definition, HashSet allDefs){
    	
        if (log.isLogging(111)) {
            log.entry(111, "getAllDefinitions ", new Object[] { definition, allDefs });
        }
        // Definitions already collected are skipped. This stops endless recursion on cyclic
        // imports and adds each definition once.
        if (definition == null ) return;
        if (allDefs.contains(definition)) 
        	return;
        allDefs.add(definition);
    	
    	Map imports;
    	List importsList;
    	Collection col;
		imports = definition.getImports();
		if (imports != null) {
			col = imports.values();
			if (col == null) return;
			for (Iterator find = col.iterator(); find.hasNext();) {
				importsList = (List) find.next();
				if (importsList == null) continue;
				for (int i = 0; i < importsList.size(); i++) {
					Import in = (Import) importsList.get(i);
					if (in != null && in.getDefinition() != null) {
						getAllDefinitions(in.getDefinition(), allDefs);
					}
				}
			}
		}
        if (log.isLogging(111)) {
            log.exit(111, "getAllDefinitions");
        }
    }
    
    
    /**
     * Handles every binding of one definition. Bindings without a name or port type are skipped.
     */
    private static void processDefinition(Definition definition, WSDLExtensionsHolder holder, boolean isLegacyWsdlAllowed) throws WSDLFileNotValidException {
    	
        if (log.isLogging(111)) {
            log.entry(111, "processDefinition ", new Object[] { definition, holder });
        }

        // Get the portTypes from the definition.
        Map portTypes = definition.getPortTypes();

        //Map to keep portTypeName and binding name
        Map ports = new HashMap();
        
        // iterate over the different possible bindings
        Binding binding;
        for (Iterator iter = definition.getBindings().values().iterator(); iter.hasNext();) {
        	// Get hold of the binding
            binding = (Binding) iter.next();
            if(binding == null || binding.getQName() == null)
            	continue;

            //Get the portType from the binding
            PortType portType = binding.getPortType();  
            if(portType == null)
            	continue;

            // bindings are built from serveral extensibility elements including binding, action and param
            // If the binding does not contain the extensibility element BindingExt, it is not
            // for 2-way PB service interaction
            List extensibilityElements = binding.getExtensibilityElements();
            if(extensibilityElements != null){
	            for(int i = 0; i< extensibilityElements.size(); i++){
	            	// Only bindings carrying a BindingExt are treated as property broker bindings.
	            	// The port type is processed once for each BindingExt found, and repeated
	            	// actions are then dropped by name.
	            	if (BindingExt.class.isInstance(extensibilityElements.get(i) ))
	            		processPortTypeAndBinding(portType, binding, holder, isLegacyWsdlAllowed );
	            }
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "processDefinition");
        }    
        
    }
    
    // Processes the operations of a port type that are bound as PB actions by the given binding
    private static void processPortTypeAndBinding(PortType portType, Binding binding, WSDLExtensionsHolder holder, boolean isLegacyWsdlAllowed) throws WSDLFileNotValidException {
        if (log.isLogging(111)) {
            log.entry(111, "processPortTypeAndBinding ", new Object[] { portType, binding, holder });
        }

        if(binding == null ){
            if (log.isLogging(111)) {
                log.exit(111, "processPortTypeAndBinding  Warning: binding is null. Exit PB wsdl parse! ");
            }
            return;
        }
        
        // Keyed by Operation. Operations of the port type that have no action binding map to null,
        // and processOperationExt ignores them.
        Map bindingOperations = new HashMap();
                
        // set the binding style to holder, from the binding's first BindingExt
        BindingExt bindingExt = null;
        List bindingExts = binding.getExtensibilityElements();
        for (int k = 0; bindingExt == null; k++)
            if (bindingExts.get(k) instanceof BindingExt) bindingExt = (BindingExt) bindingExts.get(k);
        holder.setBindingStyle(bindingExt.getStyle());
			
		// Get the operations for this portType.
		List operations = portType.getOperations();

		// Get the operations for this binding.
		List bindingsOps = binding.getBindingOperations();

		for (int i = 0; i < bindingsOps.size(); i++) {
			BindingOperation bOe = (BindingOperation) bindingsOps.get(i);

			// Only process those binding operations, which are used for PB
			// purpose. A binding operation will have the extensibility element
			// ActionExt if it is used for the PB purpose
			List bOExtensibilityElements = bOe.getExtensibilityElements();

			if (bOExtensibilityElements != null) {
				for (int j = 0; j < bOExtensibilityElements.size(); j++) {
					if (ActionExt.class.isInstance(bOExtensibilityElements
							.get(j))) {
						bindingOperations.put(bOe.getOperation(), bOe);
						// One ActionExt is enough to select the operation. Extra extensions are
						// rejected later in processOperationExt.
						break;
					}
				}
			}
		}
	
        // Operations are taken from the port type, so a binding operation whose operation is not
        // in the port type is never processed.
        for (int i= 0; i < operations.size(); i++) {
            Operation operation = (Operation) operations.get(i);

            // The following will ensure only those operations which corresponds to binding operations which are used for
            // PB purpose will get processed.
            processOperationExt(operation, (BindingOperation) bindingOperations.get(operation), holder, isLegacyWsdlAllowed);
        }
        if (log.isLogging(111)) {
            log.exit(111, "processPortTypeAndBinding");
        }
    }    
    
    /**
     * Validates one operation against its binding operation, then builds its parameters and its
     * action. Input parameters are added before output ones.
     */
    private static void processOperationExt(	
    		Operation operation, 
			BindingOperation bindingOperation,
			WSDLExtensionsHolder holder, 
			boolean isLegacyWsdlAllowed) throws WSDLFileNotValidException {
        if (log.isLogging(111)) {
            log.entry(111, "processOperationExt ", new Object[] { operation, bindingOperation, holder });
        }
        
        // The operation is not bound for the property broker.
        if(bindingOperation == null)
        	return;
        
		Message inputMsg = null;
		Message outputMsg = null;
		Map inputParts = null;
		Map outputParts = null;
		
		Input input = operation.getInput();
        if (log.isLogging(112)) {
            log.entry(112, "processOperationExt: ", new Object[] { input });
        }

		if (input != null) {
			inputMsg = input.getMessage();
			
			if(inputMsg == null){
				if (log.isLogging(111)) {
					log.text(111,"processOperationExt ", "operationName=" 
							+ operation.getName()
							+ " There is no input element in this operation");
				}
			}else
				inputParts = inputMsg.getParts();
		}

		// handle the outputs. The input parts might be empty at this point
		Output output = operation.getOutput();
		if (output != null) {
			outputMsg = output.getMessage();
			
			if(outputMsg == null){
				if (log.isLogging(111)) {
					log.text(111,"processOperationExt ", "operationName=" 
							+ operation.getName()
							+ " There is no output element in this operation");
				}
			}else
				outputParts = outputMsg.getParts();
		}

		// At least one of input and output must have a message. An operation with neither is
		// rejected.
		if (inputParts == null && outputParts == null) {
			 throw new WSDLFileNotValidException(PropertyBrokerMessages.NO_PARTS_FOUND_1,
					  new Object[] { operation.getName() });			
		}

        ActionExt actionExt = null;

		//get the extensions on the binding for this operation
		List extList = bindingOperation.getExtensibilityElements();

		// WSDL validation
		if (extList == null || extList.size() == 0) {
			 // The binding operation must carry exactly one extension, and it must be an
			 // ActionExt. So actionExt is always set past this block.
			 throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_BINDING_EXTENSION_1,
					  new Object[] { operation.getName() });				
		} else if (extList.size() != 1) {
			 throw new WSDLFileNotValidException(PropertyBrokerMessages.MORE_THAN_ONE_EXTENSION_1,
					  new Object[] { operation.getName() });			
		} else if (extList.get(0) instanceof ActionExt) {
			//we know its an action
			actionExt = (ActionExt) extList.get(0);
		} else {
			throw new WSDLFileNotValidException(PropertyBrokerMessages.UNKNOWN_BINDING_EXTENSION_2,
					  new Object[] { extList.get(0).getClass().getName(), operation.getName() });
		}
		
		// *****************************
		// get info from the binding and the parts and create properties out of this
		// *****************************
		ArrayList paramList = new ArrayList();
		// A binding input is required only when the operation's input has a message.
		if(input != null && inputMsg != null){ // process all in params
			if (log.isLogging(111)) {
				log.text(111, "processOperationExt", "Process all in INPUT params");
                log.text(112, "processOperationExt", "Process all in INPUT params", new Object[] { input });
			} 
            
			BindingInput bi = bindingOperation.getBindingInput();
			if (bi == null) {
				throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_BINDING_FOR_INPUT_2,
						new Object[] {input.getName(), operation.getName() });
			}
			// When legacy WSDLs are not allowed, an action may have at most one input parameter.
			// Output parameters have no such limit.
			extList = bi.getExtensibilityElements();
			// throw an error if there is more than one param while legacy WSDLs 
			// are not allowed
        	if( extList != null && extList.size() > 1 && !isLegacyWsdlAllowed)
				throw new WSDLFileNotValidException(PropertyBrokerMessages.MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1,
						new Object[] { operation.getName() });
			// 41 marks the input direction
			buildParameters(holder, extList, inputParts, bi.getName(), 41, paramList);
		}

		// A binding output is required only when the operation's output has a message.
		if(output != null && outputMsg != null){ // process all out params
			if (log.isLogging(111)) {
				log.text(111, "processOperationExt", "Process all in OUTPUT params");
                log.text(112, "processOperationExt", "Process all in OUTPUT params", new Object[] { output });
			} 
			BindingOutput bo = bindingOperation.getBindingOutput();
			if (bo == null) {
				throw new WSDLFileNotValidException(PropertyBrokerMessages.MISSING_BINDING_FOR_OUTPUT_2,
						new Object[] {output.getName(), operation.getName() });
			}
			extList = bo.getExtensibilityElements();
			// 42 marks the output direction
			buildParameters(holder, extList, outputParts, bo.getName(), 42, paramList);
		}
		
		buildAction(operation, holder, actionExt, paramList);
    	//********************************************************************************
    	// finished one operation
    	//*********************************************************************************
    }    
    
    
    
	/**
	 * Builds one parameter per extension, in extension order. Every extension must be a ParamExt
	 * mapped to a part.
	 */
	private static void buildParameters(
			WSDLExtensionsHolder holder, 
			List extensions,    // extensions from params in a binding
			Map parts,          // parts to input/output messages
			String msgName,     // name of the binding input or output
		    int direction,
			ArrayList params   // the paramets are collected in here
			) throws WSDLFileNotValidException {
		
		ParamExt paramExt;
		Part part;
		String partName;

		// 41 marks the input direction and 42 the output direction. Any value other than 41 gets
		// the output message texts here, while the raw value is still stored as the property
		// direction.
		final boolean inputBinding = direction == 41;

		Object[] subst = {msgName};
		
		// WSDL validation
		if (extensions == null) {
			// No parameter extension for binding -
			throw new WSDLFileNotValidException(
					inputBinding
							? PropertyBrokerMessages.MISSING_EXTENSION_FOR_INPUT_BINDING_1
							: PropertyBrokerMessages.MISSING_EXTENSION_FOR_OUTPUT_BINDING_1,
					subst);
		} else if (extensions.size() != parts.size()) {
			// The number of parameters in the extension must 
			// equal the number of parts on the message of the operation
			throw new WSDLFileNotValidException(
					inputBinding
							? PropertyBrokerMessages.MISSING_EXTENSION_FOR_INPUT_BINDING_1
							: PropertyBrokerMessages.MISSING_EXTENSION_FOR_OUTPUT_BINDING_1,
					subst);
		}
	
		for(int i = 0; i< extensions.size(); i++){

			if (extensions.get(i) instanceof ParamExt) {
				paramExt = (ParamExt) extensions.get(i);

			} else {
				throw new WSDLFileNotValidException(inputBinding
								? PropertyBrokerMessages.UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2
								: PropertyBrokerMessages.UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2,
						new Object[] { extensions.get(i).getClass().getName(),
								msgName });
                
			}

			// Match the parameter with the corresponding part

			partName = paramExt.getPartName();
			part = null;

			// An explicit part name must match a part of the message. Leaving it out is allowed
			// only when the message has exactly one part. For example, a message with parts a and
			// b needs a part name on every parameter.
			if (partName != null) {
				// Try to get the part with this name directly.
				// returns null if the part does not exist
				part = (Part) parts.get(partName);
			} else {
				// This is legal if there is one single part in the parts collection
				if (parts.size() != 1) {
					// Cannot map the parameter  with name to a part
					throw new WSDLFileNotValidException(PropertyBrokerMessages.CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1,
							new Object[] { paramExt.getParamName() });
				} else {
					// get the single part from the list of parts
					part = (Part) parts.values().iterator().next();
					// The part name is filled in here so that a parameter without its own name can
					// still fall back to the part name.
					partName = part.getName();
				}
			}

			if (part == null) {
				// Cannot find the part with name partName for parameter
				// pName
				throw new WSDLFileNotValidException(PropertyBrokerMessages.CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2,
						new Object[] { paramExt.getParamName(),
								partName });
			}
			params.add(buildParameter(holder, paramExt, partName, part, direction));
		}
	}
	
	
	/**
	 * Builds an action from the extension and the collected parameters, and adds it unless the
	 * name is already taken.
	 */
	private static void buildAction(Operation operation, WSDLExtensionsHolder
			holder, ActionExt actionExt, ArrayList params) throws WSDLFileNotValidException {
		// set the defaults if there is no action extension
		Map emptyMap = new HashMap();
		String actionName = null;
		String actionTitle = null;
		String actionType = null;
		String description = null;
		String actionNameParam = null;
		boolean invokeOnMultiMatch = false;
		boolean activeOnStartup = true;
		Map constantParameters = emptyMap;

		emptyMap.clear();
		
		if (actionExt != null) {
			actionName = actionExt.getName();
			actionType = actionExt.getType();
			if (log.isLogging(111)) {
				log.text(111, "processOperationExt", "Process all Actions", new Object[] {actionName, actionType});
			}

			// The type is checked before the struts override, so the declared type must be valid
			// even for a struts binding.
			if (!ActionImpl.isActionTypeValid(actionType)) {
				throw new WSDLFileNotValidException(PropertyBrokerMessages.ACTION_TYPE_ATTR_VALUE_INVALID_2,
						new Object[] { actionName, actionType });
			}
			
			// Special handling for Struts thingy
			// if the styles is struts - overwrite the
			// actionType
			if(holder.getBindingStyle().equals("struts") ){
				// For a struts binding style, every action gets the type struts, whatever its
				// declared type.
				actionType = "struts";
			}
			actionTitle = actionExt.getCaption();
			constantParameters = actionExt.getConstantParams();
			description = actionExt.getDescription();
			invokeOnMultiMatch = actionExt.getSelectOnMultipleMatch();
			activeOnStartup = actionExt.getActiveOnStartup();
			actionNameParam = actionExt.getActionNameParameter();
		}

		// Falls back to the operation name when the extension has no name attribute.
		if (actionName == null) // no extension or no name attribute on extension
			actionName = operation.getName();

		// now build the action including the collected parameters.
		Parameter[] parameters = (Parameter[])params.toArray(new Parameter[0]);

		ActionImpl action = new ActionImpl();
		try {
			action.setName(actionName);
			action.setType(actionType);
			action.setParameters(parameters);
			if (actionNameParam != null) {
				log.text(111, "processOperationExt", "SetActionNameParameter, actionNameParam=" + actionNameParam);
				action.setActionNameParameter(actionNameParam);
			} else {
				log.text(111, "processOperationExt", "SetActionNameParameter, actionNameParam=null");
			}
			if (!constantParameters.isEmpty()) {
				action.setConstantParameters(constantParameters);
				if (log.isLogging(112)) {
					String name, value;
					for (Iterator iterKey = constantParameters.keySet().iterator(); iterKey.hasNext(); ) {
						name = (String)iterKey.next();
						value = (String)constantParameters.get(name);
						log.text(112, "WSDL ReaderExtention", "setConstantParameter, name = " + name + " Value = " + value);
					}
				}
			}
			action.setTitle(actionTitle);
			action.setDescription(description);		
			action.setInvokeOnMultipleMatch(invokeOnMultiMatch);
			action.setActiveOnStartup(activeOnStartup);
		} catch (InvalidPropertyException ipe) {
			throw new WSDLFileNotValidException(
					PropertyBrokerMessages.EXCEPTION_1,
					new Object[] { "InvalidPropertyException" }, ipe);
		}

		// add action to holder
		if (!actionFound(holder, action)) {
			// Actions are matched by name only. The first one added wins, and a later action with
			// the same name is dropped, with only a log line.
			holder.addAction(action);
			if (log.isLogging(111)) {
				log.text(111, "processOperationExt", "Adding action",
						new Object[] { action.getName() });
				log.text(112, "processOperationExt", "Adding action: dump",
						new Object[] { action });
			}
		} else {
			// Warn that this is a duplicate
			if (log.isLogging(111)) {
				log.text(111, "processOperationExt", "Action already added:",
						new Object[] { action.getName() });
				log.text(112, "processOperationExt",
						"Action already added: dump", new Object[] { action });
			}
		}

		
		if (log.isLogging(111)) {
			log.exit(111, "processOperationExt");
		}

		
	}
	
	/**
	 * Validates and defaults one parameter extension, then creates or reuses the named property.
	 */
	private static ParameterImpl buildParameter(WSDLExtensionsHolder holder, ParamExt paramExt, String partName, Part part, int direction) throws WSDLFileNotValidException {
				
		final String paramName = paramExt.getParamName();

		String boundTo = paramExt.getBoundTo();
		boolean presentIfNullValue = paramExt.getPresentIfNullValue();
		String classname = paramExt.getClassname();
		String title = paramExt.getCaption();
		String description = paramExt.getDescription();
		
		// Set defaults and perform extra validation since we cannot, from inside the
		// PropertyFactory, find out where the validation problems are coming from.

		if (boundTo == null) {
			// default means that there is no matching value in the detail parameter,
			// and if no name matches in the request, the parameter is not set.
			boundTo = "request-parameter";
		}
			

		if (classname == null) {
			classname = "java.lang.String";
		}

		// boundTo must be a known value, and the class name must be allowed for that boundTo
		// value.
		if (!ParameterImpl.isValueValidForBoundTo(boundTo)) {
			throw new WSDLFileNotValidException(PropertyBrokerMessages.BOUNDTO_ATTR_VALUE_INVALID_2,
					new Object[] { paramName, boundTo });
		}
		
		
		if (!ParameterImpl.isClassValidForBinding(boundTo, classname)) {
			throw new WSDLFileNotValidException(PropertyBrokerMessages.CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3,
					new Object[] { paramName, classname, boundTo});
		}

		// The parameter name is also the property name. It falls back to the part name.
		final String name = (paramName == null) ? partName : paramName;
		final QName typeName = part.getTypeName();
		
		PropertyImpl property = null;
		try {
			// get the property from the holder. Multiple parameters might reference the same property
			property = (PropertyImpl) holder.getProperty(name);
	
			// Properties are shared by name across all actions and parameters of the holder. Only
			// the first parameter that names a property sets its namespace, type, direction, class
			// name, title and description. Later parameters with the same name reuse it unchanged,
			// even if their own attributes differ.
			if (property == null) {
				property = new PropertyImpl();
					
				// fill in the values
				property.setNamespace(typeName.getNamespaceURI());
				property.setType(typeName.getLocalPart());
				property.setName(name);
				property.setDirection(direction);
	
				// optional data, only set when not blank
				if(classname != null && classname.trim().length() != 0)
					property.setClassname(classname);
				if(title != null && title.trim().length() != 0)
					property.setTitle(title);
				if(description != null && description.trim().length() != 0)
					property.setDescription(description);
	            
				holder.addProperty(property);
	            if (log.isLogging(111)) {
	                log.text(111, "buildParameter", "Adding property", new Object[] { property.getName()});
	                log.text(112, "buildParameter", "Adding property: dump", new Object[] {property});
	            } 
	        } else {
	            if (log.isLogging(111)) {
	                log.text(111, "buildParameter", "Property already added", new Object[] { property.getName()});
	                log.text(112, "buildParameter", "Property already added: dumpo", new Object[] {property});
	            }
	        }
	
			// Now get the parameter
			ParameterImpl parameter = new ParameterImpl();
			parameter.setProperty(property);
			parameter.setBoundTo(boundTo);
			if(title != null && title.trim().length() != 0)
				parameter.setTitle(title);
			if(description != null && description.trim().length() != 0)
				parameter.setDescription(description);
			parameter.setPresentIfNullValue(presentIfNullValue);
	
			return parameter;
	
		} catch (InvalidPropertyException ipe) {
			throw new WSDLFileNotValidException(
					PropertyBrokerMessages.EXCEPTION_1,
					new Object[] { "InvalidPropertyException" }, ipe);
		}	
	}
	
	private static boolean propertyFound(
			WSDLExtensionsHolder holder, 
			Property property) {
		 
		final boolean result = holder.getProperty(property.getName()) != null;
        if (log.isLogging(112)) {
            log.text(112, "propertyFound", "result = ", new Object[] { Boolean.valueOf(result), property});
        }
        return result;
	}
	
	/**
	 * Looks only at the name, not the type or parameters.
	 */
	private static boolean actionFound(WSDLExtensionsHolder holder, Action action) {
		final boolean result = holder.getAction(action.getName()) != null;
        if (log.isLogging(112)) {
            log.text(112, "actionFound", "result = ", new Object[] { result+"", action});
        }
		return result;
	}
	
	/**
	 * Prints the result of reading the named file under JSR 168, so legacy WSDLs are rejected.
	 * Exits with status 0 when no file is given.
	 */
	public static void main(String[] args) {
		if (args.length < 1) {
			System.out.println("please provide action description file name");
			System.exit(0);
		}
		try {
			WSDLExtensionsHolder wsdlExtensionsHolder = WSDLReaderExtension.getWSDLExtensions(args[0], null, PortletAPIVersion.JSR_168);
			System.out.println(wsdlExtensionsHolder);
		} catch (WSDLFileNotValidException renve) {
			System.out.println("Parsing error");
			renve.printStackTrace();
			if (renve.getCause() != null) {
				System.out.println("WSDLException");
				renve.getCause().printStackTrace();
				
			}
		}
		
	}	
}
