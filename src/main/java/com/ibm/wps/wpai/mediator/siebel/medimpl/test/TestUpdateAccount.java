/*
 * Runs a create, update and delete cycle against one Siebel Account through three command
 * mediators, driven by a connection properties file and an output directory named on the command
 * line. Metadata for each mediator is loaded from .smd files in that directory, or built through
 * one discovery agent and saved there when the create file can't be loaded. A schema from the
 * delete metadata is then written as XMI. Unless an account id is passed, an account is created
 * from fixed values and its returned Id is used; it is then fetched, edited and applied through
 * the update mediator, and fetched again and deleted through the delete mediator. Each graph along
 * the way is saved to a .dobj file, and each failure path ends with its own exit status.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;

import commonj.sdo.DataObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestUpdateAccount
{
	public static void main (String[] args) {
		Properties connProps = new Properties();
		try {
			// This runs before the argument count check, so a call with no arguments lands in the
			// catch below and exits with status 1 without printing the usage line.
			FileInputStream connIn = new FileInputStream(args[0]);
			connProps.load(connIn);
			connIn.close();
		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.exit(1);
		}
		
		Properties createProps = getCreateAccountProperties();
		// putAll overwrites matching keys, so a key such as mediatorName or action in the
		// connection file replaces the fixed value for that action.
		createProps.putAll(connProps);
		Properties updateProps = getUpdateAccountProperties();
		updateProps.putAll(connProps);
		Properties deleteProps = getDeleteAccountProperties();
		deleteProps.putAll(connProps);
		
		if (args.length != 2 && args.length != 3) {
			usage();
			System.exit(1);
		}
		
		String dirName = args[1];

		SiebelMediatorMetaData createSMD = null;
		SiebelMediatorMetaData updateSMD = null;
		SiebelMediatorMetaData deleteSMD = null;
		
		String createSMDFile = dirName + File.separator + "createAccount.smd";
		String updateSMDFile = dirName + File.separator + "updateAccount.smd";
		String deleteSMDFile = dirName + File.separator + "deleteAccount.smd";
			
		// loadMetaData returns null when a file can't be read, which is the cue below to rebuild
		// the metadata.
		createSMD = TestUtil.loadMetaData(createSMDFile);
		updateSMD = TestUtil.loadMetaData(updateSMDFile);
		deleteSMD = TestUtil.loadMetaData(deleteSMDFile);

		try {
			// Only the create file is checked, so all three are rebuilt and saved together; if it
			// loads, the update and delete results are used as loaded.
			if (createSMD == null) {
				System.out.println("Creating meta data objects...");
		
				// The agent is built from the create properties and passed to all three
				// createMetaData calls, so they don't each build their own.
				SiebelDiscoveryAgent sda = TestUtil.createDiscoveryAgent(createProps);
				
				createSMD = TestUtil.createMetaData(createProps, sda);
				TestUtil.saveMetaData(createSMD, createSMDFile);
				
				updateSMD = TestUtil.createMetaData(updateProps, sda);
				TestUtil.saveMetaData(updateSMD, updateSMDFile);
				
				deleteSMD = TestUtil.createMetaData(deleteProps, sda);
				TestUtil.saveMetaData(deleteSMD, deleteSMDFile);
			}
			
			SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(createSMD);
			SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(updateSMD);
			SchemaMaker deleteSchemaMaker = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(deleteSMD);
					
			String schemaFileName = dirName + File.separator + "cudAccount.schema";
			// Only the delete schema maker's class is saved, and it is the whole EPackage
			// containing that class that goes into cudAccount.schema.
			EClass mainSchema = deleteSchemaMaker.getSchema();
			
			Resource res = new XMIResourceImpl(URI.createFileURI(schemaFileName));
			res.getContents().add(mainSchema.getEPackage());
			res.save(null);
		} catch (InvalidMetaDataException ime) {
			// Validation errors are printed one per line before exiting with status 1; other
			// mediator errors exit with 2 and I/O errors with 3.
			List errs = ime.getErrors();
			for (int i = 0; i < errs.size(); i++)
				System.out.println(errs.get(i));
			System.exit(1);
		} catch (MediatorException me) {
			me.printStackTrace(System.out);
			System.exit(2);
		} catch (IOException ioe) {
			ioe.printStackTrace(System.out);
			System.exit(3);		
		}

		CommandMediator createAccountCmd = null;
		CommandMediator updateAccountCmd = null;
		CommandMediator deleteAccountCmd = null;
		
		DataObject resultsDO = null;
		DataObject accountDO = null;
		String accountId = null;
		
		// A third argument names an existing account, and the create step is skipped.
		if (args.length == 3)
			accountId = args[2];
		
		String createCmdMainDOFile = dirName + File.separator + "createAccountMain.dobj";
		String createCmdOutputDOFile = dirName + File.separator + "createAccountOutput.dobj";
		String updateCmdMainDOBeforeFile = dirName + File.separator + "updateAccountMainBefore.dobj";
		String updateCmdMainDOAfterFile = dirName + File.separator + "updateAccountMainAfter.dobj";
		String updateCmdOutputDOFile = dirName + File.separator + "updateAccountOutput.dobj";
		String deleteCmdMainDOFile = dirName + File.separator + "deleteAccountMain.dobj";
		String deleteCmdOutputDOFile = dirName + File.separator + "deleteAccountOutput.dobj";
		
		try {
			if (accountId == null) {
				createAccountCmd = SiebelMediatorFactory.INSTANCE.createMediator(createSMD, connProps);
				
				// Create and populate the data object.
				accountDO = createAccountCmd.getEmptyDataObject();
				// The create properties hold Business_Address entries at indexes 0 and 1, so a new
				// account starts with two addresses, which the update step below relies on.
				TestUtil.populateDataGraph(accountDO.getDataGraph(), createProps);
				System.out.println("Populated Data Object");
				DataGraphHelper.saveDataGraph(accountDO.getDataGraph(), createCmdMainDOFile); 
				
				// Apply the new data object.
				DataObject idObj = createAccountCmd.applyChanges(accountDO);
				System.out.println("Created Data Object");
				DataGraphHelper.saveDataGraph(idObj.getDataGraph(), createCmdOutputDOFile); 
				
				// The Id comes from the object that applyChanges returns, not from the object that
				// was sent.
				accountId = idObj.getString("Id");
				System.out.println("Created Account object With Id: " + accountId);
			}

			// Retrieve the account by id and update it through the update mediator
			updateAccountCmd = SiebelMediatorFactory.INSTANCE.createMediator(updateSMD, connProps);
			// The parameter object carries only the Id as the lookup key.
			DataObject idObj = updateAccountCmd.getParamDataObject();
			idObj.setString("Id", accountId);
			resultsDO = updateAccountCmd.getDataObject(idObj);
			
			// The first list property of the results holds the matching accounts, and the first
			// one is taken, so an id that matches nothing leaves nothing to take here.
			accountDO = (DataObject)resultsDO.getList(0).get(0);
			System.out.println("Retrieved Data Object For Update");
			DataGraphHelper.saveDataGraph(accountDO.getDataGraph(), updateCmdMainDOBeforeFile); 

			// An account passed by id must already have at least two business addresses, since the
			// edits read indexes 0 and 1.
			changeInternalOrgFlag(accountDO);
			updatePhoneNumberInFirstBusinessAddress(accountDO);
			deleteSecondBusinessAddress(accountDO);
			addBusinessAddress(accountDO);
			System.out.println("Updated Data Object");

			DataObject updateResultDO = updateAccountCmd.applyChanges(accountDO);			
			// The account graph is saved after applyChanges as the 'after' snapshot; the result
			// object is saved separately below.
			DataGraphHelper.saveDataGraph(accountDO.getDataGraph(), updateCmdMainDOAfterFile); 
			System.out.println("Applied Data Object Updates");
						
			// The failed count is read as a string from the result object and printed, with no
			// check on its value.
			String updateFailedCount = DataGraphUtil.INSTANCE.getString(updateResultDO, 
																					"updateFailedCount");
			System.out.println("Update failed count: " + updateFailedCount);
			DataGraphHelper.saveDataGraph(updateResultDO.getDataGraph(), updateCmdOutputDOFile);

			// A separate mediator fetches the account again, so the delete works on a fresh copy
			// rather than the updated one.
			deleteAccountCmd = SiebelMediatorFactory.INSTANCE.createMediator(deleteSMD, connProps);
			idObj = deleteAccountCmd.getParamDataObject();
			idObj.setString("Id", accountId);
			resultsDO = deleteAccountCmd.getDataObject(idObj);
			
			accountDO = (DataObject)resultsDO.getList(0).get(0);
			System.out.println("Retrieved Data Object For Delete");
			DataGraphHelper.saveDataGraph(accountDO.getDataGraph(), deleteCmdMainDOFile); 
			
			// The container has to be taken before delete(), which detaches the account from it;
			// the root is then applied so the mediator sees the removal.
			DataObject rootDO = accountDO.getContainer();
			accountDO.delete();
			DataObject deleteResultDO = deleteAccountCmd.applyChanges(rootDO);
			System.out.println("Applied Data Object Delete");
			DataGraphHelper.saveDataGraph(deleteResultDO.getDataGraph(), deleteCmdOutputDOFile);
			
		} catch (MediatorException me) {
			DataObject faultObject = me.getFaultObject();
			if (faultObject != null) {
				System.out.println("FAULT.");
				try {
					// The fault graph is always written to the create output file, whichever of
					// the three steps failed; exit status 4 means that save failed, and 5 follows
					// otherwise.
					DataGraphHelper.saveDataGraph(faultObject.getDataGraph(), createCmdOutputDOFile); 
				} catch (Exception e) {
					e.printStackTrace(System.out);
					System.exit(4);
				}
			} else
				System.out.println("No fault object.");
			
			me.printStackTrace(System.out);
			System.exit(5);
		} catch (IOException ioe) {
			// Status 6 covers I/O errors from saving any of the data graphs above.
			ioe.printStackTrace(System.out);
			System.exit(6);
		}
	}
	
	public static void usage() {
		System.out.println("TestUpdateAccount <conn_props> <output_dir> [<id>]");
	}
	/**
	 * The flag becomes Y only when it was N; any other value, including null, becomes N.
	 */
	private static void changeInternalOrgFlag(DataObject accountDO) {
		String flag = DataGraphUtil.INSTANCE.getString(accountDO, "Internal_Org_Flag");
		DataGraphUtil.INSTANCE.setString(accountDO, "Internal_Org_Flag", "N".equals(flag) ? "Y" : "N");
	}
	
	
	/**
	 * The account needs at least one business address, or get(0) fails.
	 */
	private static void updatePhoneNumberInFirstBusinessAddress(DataObject accountDO) {
		List addresses = accountDO.getList("Business_Address");
		DataObject addrDO = (DataObject) addresses.get(0);
		DataGraphUtil.INSTANCE.setString(addrDO, "Phone_Number", "919-555-1212");
	}
	
	/**
	 * The account needs at least two addresses; delete() removes the second one from the list.
	 */
	private static void deleteSecondBusinessAddress(DataObject accountDO) {
		List addresses = accountDO.getList("Business_Address");
		DataObject addrDO = (DataObject) addresses.get(1);
		addrDO.delete();
	}

	/**
	 * The new address gets fixed street, city, state, country and phone values and goes after the
	 * addresses already in the list.
	 */
	private static void addBusinessAddress(DataObject accountDO) {
		List addresses = accountDO.getList("Business_Address");
		DataObject newAddr = accountDO.createDataObject("Business_Address");
		DataGraphUtil.INSTANCE.setString(newAddr, "Street_Address", "200 Sample Avenue");
		DataGraphUtil.INSTANCE.setString(newAddr, "City", "Exampleville");
		DataGraphUtil.INSTANCE.setString(newAddr, "State", "NC");
		DataGraphUtil.INSTANCE.setString(newAddr, "Country", "US");
		DataGraphUtil.INSTANCE.setString(newAddr, "Phone_Number", "919-555-5709");
		addresses.add(newAddr);
	}
	
	
	/**
	 * The activeFields names use spaces and are matched against field metadata names, while the
	 * field.* keys use the data graph's underscored property names, as populateDataGraph reads
	 * them.
	 */
	private static Properties getCreateAccountProperties() {
		Properties props = new Properties();
		props.setProperty("mediatorName", "CreateAccount");
		props.setProperty("namespace", "com.ibm.wps.wpai.mediator.siebel");
		props.setProperty("busObjName", "Account");
		props.setProperty("busCompName", "Account");
		props.setProperty("action", "Create");
		props.setProperty("activeFields", "Currency Code," +
												  "Account Status," +
												  "Customer Account Group," +
												  "Group Type Code," +
												  "Internal Org Flag," +
												  "Name," +
												  "Party Type Code," +
												  "Street Address," +
												  "City," +
												  "State," +
												  "Country," +
												  "Phone Number");

		props.setProperty("field.Account_Status", "Gold");
		props.setProperty("field.Currency_Code", "USD");
		props.setProperty("field.Customer_Account_Group", "Bill-To Party");
		props.setProperty("field.Group_Type_Code", "Organization");
		props.setProperty("field.Internal_Org_Flag", "N");
		props.setProperty("field.Name", "Sample Company");
		props.setProperty("field.Party_Type_Code", "Organization");
		// An index inside a list key picks the list element; indexes must run from 0 with no gap,
		// since populateDataGraph stops at the first index with no key.
		props.setProperty("field.Business_Address.0.Street_Address", "100 Sample Street");
		props.setProperty("field.Business_Address.0.City", "Sampletown");
		props.setProperty("field.Business_Address.0.State", "NC");
		props.setProperty("field.Business_Address.0.Country", "US");
		props.setProperty("field.Business_Address.0.Phone_Number", "919-555-0101");
		props.setProperty("field.Business_Address.1.Street_Address", "102 Sample Street");
		props.setProperty("field.Business_Address.1.City", "Sampletown");
		props.setProperty("field.Business_Address.1.State", "NC");
		props.setProperty("field.Business_Address.1.Country", "US");
		props.setProperty("field.Business_Address.1.Phone_Number", "919-555-0102");

		return props;
	}

	/**
	 * Id is added to the active fields so the retrieved account carries its key; no field.* values
	 * are set because the data comes from the fetched record.
	 */
	private static Properties getUpdateAccountProperties() {
		Properties props = new Properties();
		props.setProperty("mediatorName", "UpdateAccount");
		props.setProperty("namespace", "com.ibm.wps.wpai.mediator.siebel");
		props.setProperty("busObjName", "Account");
		props.setProperty("busCompName", "Account");
		props.setProperty("action", "Update");
		props.setProperty("activeFields", "Id," +
												  "Currency Code," +
												  "Account Status," +
												  "Customer Account Group," +
												  "Group Type Code," +
												  "Internal Org Flag," +
												  "Name," +
												  "Party Type Code," +
												  "Street Address," +
												  "City," +
												  "State," +
												  "Country," +
												  "Phone Number");
		return props;
	}
	/**
	 * It has the same field list as the update set; only mediatorName and action differ.
	 */
	private static Properties getDeleteAccountProperties() {
		Properties props = new Properties();
		props.setProperty("mediatorName", "DeleteAccount");
		props.setProperty("namespace", "com.ibm.wps.wpai.mediator.siebel");
		props.setProperty("busObjName", "Account");
		props.setProperty("busCompName", "Account");
		props.setProperty("action", "Delete");
		props.setProperty("activeFields", "Id," +
												  "Currency Code," +
												  "Account Status," +
												  "Customer Account Group," +
												  "Group Type Code," +
												  "Internal Org Flag," +
												  "Name," +
												  "Party Type Code," +
												  "Street Address," +
												  "City," +
												  "State," +
												  "Country," +
												  "Phone Number");
		return props;
	}
}
