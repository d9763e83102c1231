package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.schema.SearchExpressionParser;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.List;

/**
 * Common utility methods used by the Siebel mediators.
 */
public class SiebelMediatorUtil {

	/**
	 * Activates the active fields of the passed in collection on the specified business component.
	 * @param busComp
	 * @param activeFieldMetaData List of FieldMetaData objects.
	 * @throws SiebelException
	 */
	static public void activateFields(SiebelBusComp busComp, List activeFieldMetaData)
		throws SiebelException {
		
		// A null component or list does nothing. Only fields flagged active are activated; the
		// others are skipped.
		if (busComp == null || activeFieldMetaData == null) 
			return;
			
		for (int i = 0; i < activeFieldMetaData.size(); i++) {
			FieldMetaData fmd = (FieldMetaData) activeFieldMetaData.get(i);
			if (fmd.isActive()) {
				busComp.activateField(fmd.getFieldName());
			}
		}
	}
	
	/**
	 * This uses the search expression and input arguments in the DataGraph to apply the search expression to the 
	 * specified business component.
	 * @param busComp
	 * @param dataGraph
	 * @param searchExpr
	 * @throws MediatorException
	 * @throws SiebelException
	 */
	static public void setSearchExpr(SiebelBusComp busComp, DataGraph dataGraph, String searchExpr)
		throws MediatorException, SiebelException{
		
		if (dataGraph == null) 
			return;
				
		// Every property of the root input object is offered to the parser, except properties
		// whose value is null.
		SearchExpressionParser parser = new SearchExpressionParser(searchExpr);
				
		// Get # input args & set each of them into the expression
		DataObject inputArgsDO = DataGraphUtil.INSTANCE.getRootDataObject(dataGraph);
		Type argType = inputArgsDO.getType();
		List argList = argType.getProperties();
		
		for (int i = 0; i < argList.size(); i++) {
			Property prop = (Property) argList.get(i);
			String propName = prop.getName();
			
			String propVal = DataGraphUtil.INSTANCE.getString(inputArgsDO, prop);
			if (propVal != null) {
				// A non-null argument that the expression does not reference is an error, not
				// ignored.
				if (!parser.setInputArgumentValue(propName, propVal)) {
					throw new MediatorException("No corresponding field in search expression for: " + propName);
				}
			}
		}
				
		// The expression is applied only after all arguments are set, so a failure above never
		// reaches the business component.
		busComp.setSearchExpr(parser.getReconstructedExpression());
	}
		
	/**
	 * Applies search specs to the specified business component based on the data in the DataGraph.
	 * @param busComp
	 * @param dataGraph
	 * @throws MediatorException
	 * @throws SiebelException
	 */
	static public void setSearchSpecs(SiebelBusComp busComp, DataGraph dataGraph)
		throws MediatorException, SiebelException{
		
		// A null data graph sets no search specs.
		if (dataGraph == null) 
			return;
			
		// Get # input args & set search specs on business component
		DataObject inputArgsDO = DataGraphUtil.INSTANCE.getRootDataObject(dataGraph);

		Type argType = inputArgsDO.getType();
		List argList = argType.getProperties();
		
		for (int i = 0; i < argList.size(); i++) {
			Property prop = (Property) argList.get(i);
			String propName = prop.getName();
			
			String propVal = DataGraphUtil.INSTANCE.getString(inputArgsDO, prop);
			if (propVal != null) {
				// Property names are used directly as field names, giving one search spec per
				// non-null property.
				busComp.setSearchSpec(propName, propVal);
			}
		}
	}
	
	/**
	 * Finds the MultiValueLinkMetaData for the specified emf name and returns it.
	 * @param bcmd BusinessComponentMetaData
	 * @param emfName
	 * @return MultiValueLinkMetaData
	 */
	static public MultiValueLinkMetaData getMVLinkMetaData(BusinessComponentMetaData bcmd, String emfName) {

		// Returns the first entry whose emf name matches, or null when none does.
		List mvlmdList = bcmd.getMultiValueLinkMetaData();
		
		for (int i = 0; i < mvlmdList.size(); i++) {
			MultiValueLinkMetaData mvlmd = (MultiValueLinkMetaData) mvlmdList.get(i);
			if (mvlmd.getEmfName().equals(emfName)) {
				return mvlmd;
			}
		}
		return null;
	}
	
	/**
	 * Gets the SiebelBusComp for a multi value link. The mvd is searched to find which field in it is
	 * active and the getMVGBusComp method is used to actually get the business component.
	 * @param parentBusComp
	 * @param mvd
	 * @return SiebelBusComp
	 * @throws MediatorException
	 * @throws SiebelException
	 */
	static public SiebelBusComp getMVBusComp(SiebelBusComp parentBusComp, MultiValueLinkMetaData mvd)
		throws MediatorException, SiebelException {
		
		FieldMetaData fmd = null;
		
		List fields = mvd.getFieldMetaData();
		// Only the first active field is used. Its name is what getMVGBusComp needs to reach the
		// multi value group component.
		for (int i = 0; i < fields.size(); i++) {
			FieldMetaData tmp = (FieldMetaData) fields.get(i);
			if (tmp.isActive()) {
				fmd = tmp;
				break;
			}
		}
		if (fmd == null) {
			throw new MediatorException("No active fields in multi value link.");
		}
		return parentBusComp.getMVGBusComp(fmd.getFieldName());
	}
}
