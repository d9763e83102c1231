/*
 * Runs an end-to-end update against a Peoplesoft component interface from the command line. It
 * loads connection properties from the file named by the first argument and merges them over
 * built-in update defaults. It then builds metadata and a schema and writes both into the output
 * directory. Next it fetches one employee record, edits it and applies the changes. The edit
 * helpers all work on the same fetched DataObject, so they must run after it is retrieved and
 * before applyChanges. Each failure path prints to standard output and exits with its own status
 * code.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftSchemaMakerFactory;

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

public class TestUpdateMediator
{
	/**
	 * Expects args[0] to be a connection properties file and args[1] the output directory. If
	 * args[0] is missing, the exception is thrown inside the first try and handled like any load
	 * failure, exiting with status 1.
	 */
	public static void main(String[] args)
	{
		Properties properties = new Properties();

		try
		{
			FileInputStream in = new FileInputStream(args[0]);
			try
			{
				properties.load(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
			System.exit(1);
		}

		Properties updateEmpPhoneProps = getUpdateEmpPhoneProperties();
		// Values from the file replace built-in defaults that share a key, so a field.EMPLID in
		// the file would override KU0007 when metadata is built. The mediator itself is later
		// created from the file properties alone.
		updateEmpPhoneProps.putAll(properties);

		String outputDir = null;
		// Only two or three arguments are accepted. Any other count prints usage and exits with
		// status 1 before any output file is written.
		if (args.length == 2 || args.length == 3)
		{
			outputDir = args[1];
		}
		else
		{
			usage();
			System.exit(1);
		}
		
		PeoplesoftMediatorMetaData mediatorMetaData = null;
		String metaDataFile = outputDir + File.separator + "updateMed.psmd";
		mediatorMetaData = TestUtil.loadMetaData(metaDataFile);

		try
		{
			System.out.println("Creating meta data objects...");
			// Builds fresh metadata through a discovery agent made from the merged properties.
			// Passing true for getKeysForUpdate selects the getKeys list (EMPLID), and the
			// metadata is written to updateMed.psmd.
			mediatorMetaData = TestUtil.createMetaData(updateEmpPhoneProps,
				TestUtil.createDiscoveryAgent(updateEmpPhoneProps), true);
			TestUtil.saveMetaData(mediatorMetaData, metaDataFile);
	
			SchemaMaker schemaMaker = 
				PeoplesoftSchemaMakerFactory.INSTANCE.createSchemaMaker(mediatorMetaData);
		
			String schemaFile = outputDir + File.separator + "updateMed.schema";
			EClass eClass = schemaMaker.getSchema();
			Resource xmiResource = new XMIResourceImpl(URI.createFileURI(schemaFile));
			// Adding the EClass's whole EPackage, not the class alone, writes every type in that
			// package into the schema file.
			xmiResource.getContents().add(eClass.getEPackage());
			xmiResource.save(null);
		}
 		catch (InvalidMetaDataException e)
		{
			// Invalid metadata carries a list of errors, and each one is printed on its own line
			// before exiting with status 1. Other failures in this block exit with 2 for mediator
			// errors, 3 for I/O errors and 4 for anything else.
			List errors = e.getErrors();
			for (int i = 0; i < errors.size(); i++)
			{
				System.out.println(errors.get(i));
			}
			
			System.exit(1);
		}
		catch (MediatorException e)
		{
			e.printStackTrace(System.out);
			System.exit(2);
		}
		catch (IOException e)
		{
			e.printStackTrace(System.out);
			System.exit(3);
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
			System.exit(4);
		}
	
		CommandMediator mediator = null;
		DataObject resultDataObject = null;
		DataObject updateInput = null;
		String mainBeforeFile = outputDir + File.separator + "updateMedMainBefore.dobj";
		String mainAfterFile = outputDir + File.separator + "updateMedMainAfter.dobj";
		String outputFile = outputDir + File.separator + "updateMedOutput.dobj";
		
	
		try
		{
			// The mediator is built from the file properties only, not from the merged defaults.
			mediator = PeoplesoftMediatorFactory.INSTANCE.createMediator(mediatorMetaData, properties);

			//setting stuff for personal phone
			DataObject table1 = mediator.getParamDataObject();
			// The parameter object carries the key. The first list property of the returned object
			// holds the matching records, and the first record is taken. An empty result throws
			// IndexOutOfBoundsException, which none of the catches below handle.
			table1.setString("EMPLID", "KU0007");
			updateInput = (DataObject)mediator.getDataObject(table1).getList(0).get(0);
			System.out.println("Retrieved Data Object For Update");
			// Saved before any edit, so this file records the record as retrieved; the After file
			// is written only once applyChanges has run.
			DataGraphHelper.saveDataGraph(updateInput.getDataGraph(), mainBeforeFile);
			// The four edits change DESCR, one OTR phone, add a CELL phone and remove every CAMP
			// phone. All of them act on the same object, so applyChanges receives them together.
			changeDescription(updateInput);
			updatePhoneNumberForPhoneTypeOther(updateInput);
			System.out.println("Updated Collection Data Object"); 
			addPhoneNumberForCellPhone(updateInput);
			System.out.println("Created Collection Data Object"); 	
			deletePhoneNumberForCampusPhone(updateInput);
			System.out.println("Deleted Collection Data Object");
			resultDataObject = mediator.applyChanges(updateInput);
			DataGraphHelper.saveDataGraph(updateInput.getDataGraph(), mainAfterFile);
			System.out.println("Applied Data Object Updates");
			// updateFailedCount is read from the result object as a string and printed as-is.
			String updateFailedCount = DataGraphUtil.INSTANCE.getString(resultDataObject, "updateFailedCount");
			System.out.println("Update failed count: " + updateFailedCount);
		
			DataGraphHelper.saveDataGraph(resultDataObject.getDataGraph(), outputFile);
		} catch (MediatorException e) {
			// A mediator failure may carry a fault DataObject, whose graph is written to the
			// normal output file, so that file holds either the result or the fault. If saving the
			// fault fails the run exits with 4; otherwise it exits with 5, and I/O failures exit
			// with 6.
			DataObject faultDataObject = e.getFaultObject();
			if (faultDataObject != null) {
				System.out.println("FAULT.");
				try {
					DataGraphHelper.saveDataGraph(faultDataObject.getDataGraph(), outputFile);
					} catch (Exception ex) {
					ex.printStackTrace(System.out);
					System.exit(4);
					}
			}
			else {
				System.out.println("No fault object.");
			} 
			  e.printStackTrace(System.out);
			System.exit(5);
		} catch (IOException e) {
			e.printStackTrace(System.out);
			System.exit(6);
		}
		

	}
	
	public static void usage()
	{
		System.out.println("TestUpdateAccount <conn_props> "
			+ "<output_dir> [<id>]");
	}

	private static void changeDescription(DataObject dataObject) {

		DataGraphUtil.INSTANCE.setString(dataObject, "DESCR", "New description (Go To:)");
	} 
	
	/**
	 * Only the first entry whose PHONE_TYPE is OTR is changed. The break stops the scan, so later
	 * OTR entries keep their numbers, and if there is no OTR entry the list is left unchanged.
	 */
	private static void updatePhoneNumberForPhoneTypeOther(DataObject personalPhoneDataObjects) {
		
		List personalPhoneList = personalPhoneDataObjects.getList("PERSONAL_PHONE");
	
		//Change the phone number of the first phone with type Other
		for (int i = 0; i < personalPhoneList.size(); i++) {
			DataObject personalPhoneDataObject = (DataObject)personalPhoneList.get(i);
			
			if (personalPhoneDataObject.getString("PHONE_TYPE").equals("OTR")) {
				DataGraphUtil.INSTANCE.setString(personalPhoneDataObject, "PHONE", "555/010-0001");
				System.out.println("Updated - Phone type: " + personalPhoneDataObject.getString("PHONE_TYPE"));
				break;
			}
		}
	}
	
	private static void addPhoneNumberForCellPhone(DataObject personalPhoneDataObjects) {
		
		//Adds new personal phone entry
		List personalPhoneList = personalPhoneDataObjects.getList("PERSONAL_PHONE");
		// The new entry is created through the parent's PERSONAL_PHONE property so that it gets
		// that property's type; it is then filled in and appended to the list.
		DataObject personalPhone = personalPhoneDataObjects.createDataObject("PERSONAL_PHONE");
		DataGraphUtil.INSTANCE.setString(personalPhone, "PHONE_TYPE", "CELL");
		DataGraphUtil.INSTANCE.setString(personalPhone, "PHONE", "555/010-0002");
		personalPhoneList.add(personalPhone);
		System.out.println("Created - Phone type: " + personalPhone.getString("PHONE_TYPE"));
	}

	private static void deletePhoneNumberForCampusPhone(DataObject personalPhoneDataObjects) {

		List personalPhoneList = personalPhoneDataObjects.getList("PERSONAL_PHONE");

		//Remove Campus Phone Number
		for (int i = 0; i < personalPhoneList.size(); i++) {
			DataObject personalPhone = (DataObject)personalPhoneList.get(i);
			if (personalPhone.getString("PHONE_TYPE").equals("CAMP")) {
			    personalPhone.delete();
			    i--;
			    System.out.println("Deleted - Phone type: CAMP");
			}
		}
	}

	/**
	 * Removes the entry at index 1 of Business_Address. The list must have at least two entries,
	 * or get(1) throws IndexOutOfBoundsException.
	 */
	private static void deleteSecondBusinessAddress(DataObject accountDataObject) {

		List businessAddressList = accountDataObject.getList("Business_Address");
		// Delete the 2nd address
		DataObject businessAddressDataObject = (DataObject)businessAddressList.get(1);
		businessAddressDataObject.delete();
	}
	
	
	
	/**
	 * Creates a Business_Address child with fixed sample values and appends it, following the same
	 * pattern as the cell phone add.
	 */
	private static void addBusinessAddress(DataObject accountDataObject) {

		List businessAddressList = accountDataObject.getList("Business_Address");
		// Add new Business Address
		DataObject businessAddressDataObject = accountDataObject.createDataObject("Business_Address");
		DataGraphUtil.INSTANCE.setString(businessAddressDataObject, "Street_Address", "100 Example Street");
		DataGraphUtil.INSTANCE.setString(businessAddressDataObject, "City", "Sampleton");
		DataGraphUtil.INSTANCE.setString(businessAddressDataObject, "State", "NC");
		DataGraphUtil.INSTANCE.setString(businessAddressDataObject, "Country", "US");
		DataGraphUtil.INSTANCE.setString(businessAddressDataObject, "Phone_Number", "555-010-0003");
		businessAddressList.add(businessAddressDataObject);
	}	

	/**
	 * Settings for a Create action on the Account business component. The activeFields names
	 * contain spaces, while the field. keys use underscores and the
	 * Business_Address.<index>.<child> form that TestUtil.populateDataGraph reads index by index.
	 */
	private static Properties getCreateAccountProperties()
	{
		Properties properties = new Properties();

		properties.setProperty("mediatorName", "CreateAccount");
		properties.setProperty("namespace", 
			"com.ibm.wps.wpai.mediator.peoplesoft");
		properties.setProperty("busObjName", "Account");
		properties.setProperty("busCompName", "Account");
		properties.setProperty("action", "Create");

		StringBuffer activeFields = new StringBuffer();
		activeFields.append("Currency Code");
		activeFields.append("," + "Account Status");
		activeFields.append("," + "Customer Account Group");
		activeFields.append("," + "Group Type Code");
		activeFields.append("," + "Internal Org Flag");
		activeFields.append("," + "Name");
		activeFields.append("," + "Party Type Code");
		activeFields.append("," + "Street Address");
		activeFields.append("," + "City");
		activeFields.append("," + "State");
		activeFields.append("," + "Country");
		activeFields.append("," + "Phone Number");
		properties.setProperty("activeFields",
			activeFields.toString());

		properties.setProperty("field.Account_Status", "Gold");
		properties.setProperty("field.Currency_Code", "USD");
		properties.setProperty("field.Customer_Account_Group", "Bill-To Party");
		properties.setProperty("field.Group_Type_Code", "Organization");
		properties.setProperty("field.Internal_Org_Flag", "N");
		properties.setProperty("field.Name", "Example Org");
		properties.setProperty("field.Party_Type_Code", "Organization");
		properties.setProperty("field.Business_Address.0.Street_Address", 
			"200 Sample Avenue");
		properties.setProperty("field.Business_Address.0.City", "Sampleton");
		properties.setProperty("field.Business_Address.0.State", "NC");
		properties.setProperty("field.Business_Address.0.Country", "US");
		properties.setProperty("field.Business_Address.0.Phone_Number",
			"555-010-0004");
		properties.setProperty("field.Business_Address.1.Street_Address", 
			"202 Sample Avenue");
		properties.setProperty("field.Business_Address.1.City", "Sampleton");
		properties.setProperty("field.Business_Address.1.State", "NC");
		properties.setProperty("field.Business_Address.1.Country", "US");
		properties.setProperty("field.Business_Address.1.Phone_Number",
			"555-010-0005");

		return properties;
	}
	
	/**
	 * Defaults for the update run. activeFields is split on commas without trimming, so each name
	 * must match a property name exactly. getKeys supplies EMPLID as the key list when metadata is
	 * built for update.
	 */
	private static Properties getUpdateEmpPhoneProperties()
	{
		Properties properties = new Properties();

		properties.setProperty("mediatorName", "UpdateEmployeePhone");
		properties.setProperty("namespace", 
			"com.ibm.wps.wpai.mediator.peoplesoft");
		properties.setProperty("compInterfaceName", "WPS_EMP_PHONE");
		properties.setProperty("action", "Update");

		StringBuffer activeFields = new StringBuffer();
		activeFields.append("EMPLID");
		activeFields.append("," + "CONFIRM_TITLE");
		activeFields.append("," + "NAME");
		activeFields.append("," + "PERSONAL_PHONE");
		activeFields.append("," + "PHONE_TYPE");
		activeFields.append("," + "PHONE");
		properties.setProperty("activeFields",
			activeFields.toString());

		
		properties.setProperty("getKeys", "EMPLID");
		
		properties.setProperty("field.EMPLID", "KU0007");

		return properties;
	}
	
	/**
	 * Delete settings mirror the create settings, with Id added to activeFields and no field
	 * values.
	 */
	private static Properties getDeleteAccountProperties()
	{
		Properties properties = new Properties();

		properties.setProperty("mediatorName", "DeleteAccount");
		properties.setProperty("namespace", 
			"com.ibm.wps.wpai.mediator.peoplesoft");
		properties.setProperty("busObjName", "Account");
		properties.setProperty("busCompName", "Account");
		properties.setProperty("action", "Delete");

		StringBuffer activeFields = new StringBuffer();
		activeFields.append("Id");
		activeFields.append("," + "Currency Code");
		activeFields.append("," + "Account Status");
		activeFields.append("," + "Customer Account Group");
		activeFields.append("," + "Group Type Code");
		activeFields.append("," + "Internal Org Flag");
		activeFields.append("," + "Name");
		activeFields.append("," + "Party Type Code");
		activeFields.append("," + "Street Address");
		activeFields.append("," + "City");
		activeFields.append("," + "State");
		activeFields.append("," + "Country");
		activeFields.append("," + "Phone Number");
		properties.setProperty("activeFields",
			activeFields.toString());


		return properties;
	}
	
}
