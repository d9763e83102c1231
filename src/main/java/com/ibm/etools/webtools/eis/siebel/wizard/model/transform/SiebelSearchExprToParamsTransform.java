package com.ibm.etools.webtools.eis.siebel.wizard.model.transform;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.metadata.SearchExpression;
import com.ibm.etools.webtools.eis.metadata.SearchExpressionSegment;
import com.ibm.etools.webtools.eis.siebel.SiebelSDOToolsFactory;
import com.ibm.etools.webtools.eis.wizard.model.transform.DefaultSearchExprToParamsTransform;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.schema.SearchExpressionParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instances of this class transform {@link com.ibm.etools.webtools.eis.metadata.SearchExpression} 
 * to the parameter map that can be used for Siebel query access model.
 */
public class SiebelSearchExprToParamsTransform extends DefaultSearchExprToParamsTransform {

	/**
	 * Assembles an instance of the parameter map based on a {@link SearchExpression} and 
	 * a {@link com.ibm.wps.mediator.CommandMediatorMetaData}.
	 * @param searchExpression The model object which contains unparsed Siebel
	 * search the expression.
	 * @param metaData The metadata object for which the search expression should be parsed.
	 * @return The parameter map containing the parsed search field information to be used
	 * to build the search expression. 
	 */
	public Map assembleParametersMap(SearchExpression searchExpression, CommandMediatorMetaData metaData) {
		// Stays null when searchExpression is null or the parser rejects the SQL form; otherwise
		// the map gets one entry per parser input field.
		Map rc = null;
		
		if(searchExpression != null) {
			
			// collect the indexes of the segments whose fields have classifier 22;
			// their values are not quoted
			List segs = searchExpression.getExpressionSegments();	
			// Siebel-specific
			SiebelMediatorMetaData smmd = (SiebelMediatorMetaData) metaData;
			List fmds = null;
			// Starts empty so the lookup below still works without metadata, in which case every
			// value is quoted.
			short[] datetimeFieldsIndexes = {};
			int arraySize = 0;
			if(smmd != null) {
				fmds = smmd.getBusinessComponentMetaData().getFieldMetaData();
				// Records the position of each segment whose field has classifier ID 22; the break
				// stops the search at the first field whose name matches.
				for(short i = 0; i < segs.size(); i++) {
					SearchExpressionSegment ses = (SearchExpressionSegment) segs.get(i);
        
					for(int j = 0; j < fmds.size(); j++) {
						// Siebel-specific
						FieldMetaData fmd = (FieldMetaData) fmds.get(j);
						if(fmd.getFieldName().equals(ses.field)) {
							// Siebel-specific
							if(fmd.getFieldType().getClassifierID() == 22) {
								
								if(datetimeFieldsIndexes.length == 0) {
									datetimeFieldsIndexes = new short[1];
								}
								
								// see if we need to resize our array
								if(datetimeFieldsIndexes.length == arraySize) {
								
									short[] newArray = new short[(2 * arraySize)];
									System.arraycopy(datetimeFieldsIndexes, 0, newArray, 0, arraySize);
									datetimeFieldsIndexes = newArray;
								}
                
								datetimeFieldsIndexes[arraySize++] = i;                      
							}
							
							break;
						}
					}
				}
			}
      
			List datetimeValues = new ArrayList();
			List fieldValues = new ArrayList();
			String fields = searchExpression.getSearchExpressionInSQL();
			try {
				SearchExpressionParser sep = new SearchExpressionParser(fields);
				List paramNames = sep.getInputFields();
				List values = searchExpression.getValueExpressions();
				int controllerMapSize = paramNames.size(); 
				rc = new HashMap(controllerMapSize);
				// Input fields and value expressions are paired by position, and i is compared
				// with segment positions, so all three lists must share one order. values needs at
				// least as many entries as paramNames.
				for(int i = 0; i < controllerMapSize; i++) {
					// search through our array and determine if the value is a datetime field
					boolean isDateTimeField = false;
					for(int j = 0; j < arraySize; j++) {
						if(i == datetimeFieldsIndexes[j]) {
							isDateTimeField = true;
							break;
						}
					}
					
					if(isDateTimeField) {    
						rc.put(paramNames.get(i), values.get(i));
					}
					else { 
						// Values that are not classifier 22 are wrapped in single quotes, e.g. abc
						// becomes 'abc'; classifier 22 values go in unquoted.
						rc.put(paramNames.get(i), "'" + values.get(i) + "'");
					}
				}
			}
			catch (InvalidMetaDataException imde){
				//do nothing
			}
		}
		return rc;
	}    

	public SearchExpression assembleSearchExpression(Map params, CommandMediatorMetaData metaData) {
		if(params != null) {
			for (Iterator paramsItr = params.entrySet().iterator(); paramsItr.hasNext();) {
				Map.Entry entry = (Map.Entry) paramsItr.next();
				String paramValue = (String) entry.getValue();
				// Only values with neither a leading nor a trailing quote are wrapped. Each value
				// must be a non-null String, and the caller's map is changed in place.
				if (!paramValue.startsWith("'") && !paramValue.endsWith("'")) {
					String newParamValue = "'"+paramValue+"'";
					entry.setValue(newParamValue);
				}
			}
		}
		// Siebel-specific
		SiebelMediatorMetaData smmd = (SiebelMediatorMetaData) metaData;
		if (smmd != null && smmd.getBusinessComponentMetaData() != null) {
			String searchExpression = smmd.getBusinessComponentMetaData().getSearchExpression();
			if (searchExpression != null) {
				try {
					SearchExpressionParser sep = new SearchExpressionParser(searchExpression);
	    			// If the given 'params' is null and we have an unreplaced search expression,
	    			// populate params with wildcard values 
					if (params == null) {
						List inputFields = sep.getInputFields();
						if (inputFields != null) {
							params = new HashMap();
							for (int i = 0; i < inputFields.size(); i++)
								params.put((String)inputFields.get(i), "'*'");
						}
					}				
	    			// Still null here only when the parser returned no input field list.
	    			if (params == null)
	    				return null;
	    			
	    			for (Iterator paramsItr = params.entrySet().iterator(); paramsItr.hasNext();) {
	    				Map.Entry entry = (Map.Entry) paramsItr.next();
	    				sep.setInputArgumentValue((String) entry.getKey(), (String) entry.getValue());
	    			}
	    			String reconstructedExpression = sep.getReconstructedExpression();
	    			return new SearchExpression(reconstructedExpression);    			
				} catch (InvalidMetaDataException e) {
					// Parser errors are reported through the plug-in handler, and the method then
					// falls through to return null.
					EISToolsPlugin.handleException(e);
				} catch (MediatorException e) {
					EISToolsPlugin.handleException(e);
				}
			}
		}
		return null;
	}

	protected EISSDOToolsFactory getEISSDOToolsFactory() {
		return new SiebelSDOToolsFactory();
	}
}
