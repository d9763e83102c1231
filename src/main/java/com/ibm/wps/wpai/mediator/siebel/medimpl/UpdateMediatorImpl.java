/*
 * Updates a Siebel record through a retrieve-then-edit cycle. getDataGraph fetches the data
 * through the retrieve mediator and then starts change logging, so the caller's later edits are
 * recorded. applyChanges stops logging and, only if something changed, opens a connection, finds
 * the record again by its Id, passes the changes to DataObjectChangeHelper and closes the
 * connection. In either case it returns a graph holding the number of records whose update failed,
 * which is zero when nothing changed.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusObject;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;
import com.ibm.wps.wpai.mediator.siebel.schema.UpdateSchemaMaker;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

public class UpdateMediatorImpl extends RetrieveMediatorImpl {

	/**
	 * Business component meta data.
	 */
	private BusinessComponentMetaData bcmd;
	
	public UpdateMediatorImpl(
		SiebelMediatorMetaData metaData,
		SiebelConnFactory connFactory,
		String user,
		String passwd)
		throws InvalidMetaDataException {

		super(metaData, connFactory, user, passwd);
	}
	
	/*
	 * @see com.ibm.wps.wpai.mediator.siebel.medimpl.RetrieveMediatorImpl#getDataGraph(commonj.sdo.DataGraph)
	 */
	public DataGraph getDataGraph(DataGraph inputDataGraph) throws MediatorException {
			
		// Retrieve data
		DataGraph dg = super.getDataGraph(inputDataGraph);
		ChangeSummary cs = dg.getChangeSummary();
		// Logging starts only after the retrieve, so the fetched values form the starting state
		// and only later edits appear as changes.
		cs.beginLogging();
		return dg;
	}
	
	/*
	 * @see com.ibm.wps.mediator.Mediator#applyChanges(commonj.sdo.DataGraph)
	 */
	public DataGraph applyChanges(DataGraph dg) throws MediatorException {

		// First check the change summary to see if any records were changed
		ChangeSummary cs = dg.getChangeSummary();
		// From here on, edits to dg are no longer recorded in the change summary.
		cs.endLogging();
		
		List openContentObjects = cs.getChangedDataObjects();
		// This branch only logs; the case with no changes is answered by the final return, without
		// opening any connection.
		if (openContentObjects.size() == 0) {
			// If not then return status that all update successful 											
			System.out.println("NO OBJECTS CHANGED");
		}
		
		if (cs.getChangedDataObjects().size() > 0) {
			System.out.println("Non zero changed objects");
			try {
				openConnection();
			
				// Collect the records whose update failed
				List changeList = new ArrayList();
				writeDataGraph(dg, changeList);

				return buildOutputGraph(changeList);
			}
			catch (SiebelException se) {
				// Siebel errors are turned into a MediatorException built by FaultUtil with this
				// mediator's schema maker.
				throw FaultUtil.createMediatorException(schemaMaker, se);
			}
			finally {
	  			// Runs on success and on failure, so the connection opened above is closed every
	  			// time.
	  			closeConnection();
			}
		}

		return buildOutputGraph(0);
	}
	
	protected void writeDataGraph(DataGraph dg, List changeList) 
		throws MediatorException, SiebelException {
		
		SiebelBusObject busObj = null;
		SiebelBusComp busComp = null;
		
		DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(dg);
		// The record to update is the first element of the root object's first list property,
		// which assumes that list is non-empty.
		DataObject statementDO = (DataObject)rootDO.getList(0).get(0);
		String busObjName = metaData.getBusinessObjectName();
		BusinessComponentMetaData bcMetaData = metaData.getBusinessComponentMetaData();
		ViewMode vm = bcMetaData.getViewMode();
		List fields = bcMetaData.getFieldMetaData();
		
		try {
			busObj = dataBean.getBusObject(busObjName);
			busComp = busObj.getBusComp(bcMetaData.getName());

			// Get Id value for this record and then requery
			String id = statementDO.getString("Id");
			
			// A record without an Id counts as failed
			if (id == null) {
				// Returning here still runs the finally block, which releases the business object
				// and component.
				changeList.add(statementDO);
				return;
			}
			
			// First activate the fields again and just requery on the ID.
			SiebelMediatorUtil.activateFields(busComp, fields);
			busComp.setViewMode(vm.getValue());
			// clearToQuery drops any earlier search specs, so the query filters on the quoted Id
			// alone, for example '1-ABC'.
			busComp.clearToQuery();
			busComp.setSearchSpec("Id", quoteSearchValue(id));
			busComp.executeQuery(true);
			if (busComp.firstRecord()) {			
				// changeList is passed on so that failures found while applying changes are
				// collected with those recorded here.
				DataObjectChangeHelper changeHelper = new DataObjectChangeHelper(bcMetaData, statementDO, busComp);
				changeHelper.processChanges(changeList);
			}
			else { // Add it to list that failed an update
				changeList.add(statementDO);
			}
		}
		catch (SiebelException se) {
			throw se;
		}
		finally {
			// Each is released only if it was obtained, so this also works when getBusObject or
			// getBusComp throws.
			if (busObj != null) {
				busObj.release();
			}
			if (busComp != null) {
				busComp.release();
			}
		}
	}

	private static String quoteSearchValue(String value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length() + 2);
		sb.append('\'');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'') {
				sb.append('\'');
			}
			sb.append(c);
		}
		sb.append('\'');
		return sb.toString();
	}

	private DataGraph buildOutputGraph(List changeList) throws InvalidMetaDataException {
		
		return buildOutputGraph(changeList.size());
	}

	private DataGraph buildOutputGraph(int numChanged) throws InvalidMetaDataException {
		DataGraph responseGraph = DataGraphUtil.INSTANCE.createOutputDataGraph(schemaMaker);
		DataObject responseDO = DataGraphUtil.INSTANCE.getRootDataObject(responseGraph);
		// The count is the number of failed records; for example, two entries in changeList give
		// 2.
		responseDO.setInt(UpdateSchemaMaker.NUM_UPDATE_FAILED_NAME, numChanged);
		return responseGraph;
	}
}
