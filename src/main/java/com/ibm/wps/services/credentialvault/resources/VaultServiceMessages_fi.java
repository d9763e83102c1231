package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Credential Vault Service resource bundle for Finnish-specific values.
 */
public class VaultServiceMessages_fi extends ListResourceBundle
{
    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
	    return resources;
	}

    /* Messages for credential vault service */
    private static final Object[][] resources = 
    {
	/*
	 * Access not allowed.
	 */
	{ "ACCESS_NOT_ALLOWED_ERROR_0", "EJPSJ0001E: Ei k\u00e4ytt\u00f6oikeutta." }, 

	/*
	 * A SQL exception caught when modifying credential.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
	  "EJPSJ0003E: SQL-poikkeus yritett\u00e4ess\u00e4 muokata valtuustietoa." }, 

	/*
	 * No credential is added and no DBMS exception thrown.
	 */
	{ "NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",
	  "EJPSJ0002E: J\u00e4rjestelm\u00e4 ei lis\u00e4nnyt valtuustietoa. " +
	  "Ei tietokannan hallintaj\u00e4rjestelm\u00e4n poikkeusta." }, 

	/*
	 * No credential is found and no DBMS exception thrown.
	 */
	{ "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
	  "EJPSJ0004E: J\u00e4rjestelm\u00e4 ei l\u00f6yd\u00e4 valtuustietoa. " +
	  "Ei tietokannan hallintaj\u00e4rjestelm\u00e4n poikkeusta." }, 

	/*
	 * A SQL exception caught when deleting credential.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
	  "EJPSJ0005E: SQL-poikkeus yritett\u00e4ess\u00e4 poistaa valtuustietoa." }, 

	/*
	 * A SQL exception caught when retrieving credential.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
	  "EJPSJ0006E: SQL-poikkeus yritett\u00e4ess\u00e4 noutaa valtuustietoa." }, 
	
	/*
	 * A SQL exception caught when creating resource.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
	  "EJPSJ0007E: SQL-poikkeus yritett\u00e4ess\u00e4 luoda resurssia." }, 
	
	/*
	 * No resource is added and no DBMS exception thrown.  
	 */
	{ "NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",
	  "EJPSJ0008E: J\u00e4rjestelm\u00e4 ei lis\u00e4nnyt resurssia. " +
	  "Ei tietokannan hallintaj\u00e4rjestelm\u00e4n poikkeusta." }, 
	
    /*
     * A SQL exception caught when deleting resource.
     */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
	  "EJPSJ0009E: SQL-poikkeus yritett\u00e4ess\u00e4 poistaa resurssia." }, 

	/*
	 * The resource is not found and no DBMS exception thrown.  
	 */
	{ "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
	  "EJPSJ0010E: J\u00e4rjestelm\u00e4 ei l\u00f6yd\u00e4 resurssia. " +
	  "Ei tietokannan hallintaj\u00e4rjestelm\u00e4n poikkeusta." }, 

	/*
	 * A SQL exception caught when checking for resource. 
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
	  "EJPSJ0011E: SQL-poikkeus tarkistettaessa resurssia." }, 

	/*
	 * A SQL exception caught when retrieving resource list. 
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
	  "EJPSJ0012E: SQL-poikkeus noudettaessa resurssiluetteloa." }, 

	/*
	 * The resource already exists. 
	 */
	{ "RESOURCE_ALREADY_EXISTS_1",
	  "EJPSJ0013E: Resurssi ({0}) on jo olemassa." },
	
	/*
	 * The resource doesn't exist. 
	 */
	{ "RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: Resurssia ({0}) ei ole." },
	
	/*
	 * Credential not added - resource not exist. 
	 */
	{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
	  "EJPSJ0015E: J\u00e4rjestelm\u00e4 ei voinut lis\u00e4t\u00e4 valtuustietoa. " +
	  "Resurssia ei ole." },
	
	/*
	 * No credential found. 
	 */
    { "CREDENTIAL_NOT_FOUND_1",
	  "EJPSJ0016E: J\u00e4rjestelm\u00e4 ei l\u00f6yd\u00e4 valtuustietoa(resurssi: {0})." },
	
	/*
	 * A SQL exception caught when adding credential.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
	  "EJPSJ0017E: SQL-poikkeus yritett\u00e4ess\u00e4 lis\u00e4t\u00e4 valtuustietoa." }, 
    
	/*
	 * The Credential Vault slot already exists.
	 */
	{ "SLOT_ALREADY_EXISTS_1",
	  "EJPSJ0018E: Paikka ({0}) on jo olemassa." }, 
	
	/*
	 * The vault adapter for the vault type does not exist. 
	 */
	{ "VAULT_ADAPTER_DOES_NOT_EXIST_1",
	  "EJPSJ0019E: Varaston sovitinta, jonka laji on ({0}), ei ole." }, 

	/*
	 * The given segment does not exist.
	 */
    { "SEGMENT_DOES_NOT_EXIST_1",
	  "EJPSJ0020E: M\u00e4\u00e4ritetty\u00e4 segmentti\u00e4, jonka tunnus on ({0}), ei ole." }, 

	/*
	 * An invalid credential vault slot key or user.  
	 */
    { "INVALID_VAULT_SLOT_1",
	  "EJPSJ0021E: Varastopaikka ({0}) ei kelpaa, se on k\u00e4ytt\u00e4j\u00e4n " +
	  "hallitsema eik\u00e4 siihen liity k\u00e4ytt\u00e4j\u00e4\u00e4." },
    
	/*
	 * Invalid characters in the resource name. 
	 */
	{ "INVALID_RESOURCE_NAME_1",
	  "EJPSJ0022E: Resurssin nimess\u00e4 ei voi olla merkki\u00e4 ({0})." }, 

	/*
	 * Invalid characters in the vault key name. 
	 */
	{ "INVALID_VAULT_SLOT_KEY_NAME_1",
	  "EJPSJ0023E: Varastopaikan avaimessa ei voi olla merkki\u00e4 ({0})." }, 

	/*
	 * Vault type is read only on add. 
	 */
	{ "CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
	  "EJPSJ0027E: Valtuustietojen lis\u00e4ys ei onnistunut, varastolaji ({0}) on lukutiedosto." }, 

	/*
	 * Credential not added - nonexistent segment. 
	 */
    { "CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
	  "EJPSJ0026E: Segmentti\u00e4 ({0}) ei ole, valtuustietojen lis\u00e4ys " +
	  "varastopaikkaan ({1}) ei onnistunut." }, 

	/*
	 * Vault type is read only on modify. 
	 */
	{ "CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
	  "EJPSJ0034E: Valtuustietojen muokkaus ei onnistunut, varastolaji ({0}) on lukutiedosto." }, 
    
	/*
	 * Vault type is read only on delete. 
	 */
	{ "CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
	  "EJPSJ0032E: Valtuustietojen poisto ei onnistunut, varastolaji ({0}) on lukutiedosto." }, 

	/*
	 * Credential not deleted - nonexistent segment. 
	 */
    { "CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
	  "EJPSJ0030E: Segmentti\u00e4 ({0}) ei ole, valtuustietojen poisto " +
	  "varastopaikasta ({1}) ei onnistunut." }, 

	/*
	 * Credential not retrieved - nonexistent segment. 
	 */
    { "CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
	  "EJPSJ0028E: Segmentti\u00e4 ({0}) ei ole, valtuustietojen nouto " +
	  "varastopaikasta ({1}) ei onnistunut." }, 
	
	/*
	 * User credential not retrieved - missing user ID. 
	 */
    { "USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
	  "EJPSJ0035E: K\u00e4ytt\u00e4j\u00e4n valtuustiedot yritettiin noutaa m\u00e4\u00e4ritt\u00e4m\u00e4tt\u00e4 " +
	  "k\u00e4ytt\u00e4j\u00e4tunnusta." }, 

	/*
	 * Portlet private credential not retrieved - missing portlet instance ID.
	 */
    { "PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
	  "EJPSJ0036E: Portaalisovelman yksityiset valtuustiedot yritettiin noutaa " +
	  "m\u00e4\u00e4ritt\u00e4m\u00e4tt\u00e4 portaalisovelman ilmentym\u00e4n tunnusta." }, 
		  
	/*
	 * An incompatible slot type and secret type.
	 */
    { "CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
	  "EJPSJ0037E: On yritetty noutaa valtuustietopaikan kanssa yhteensopimaton " +
	  "valtuustietolaji ({0})." }, 

	/*
	 * Active credential cannot be retrieved as passive credential.
	 */
    { "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
	   "EJPSJ0038E: Passiivinen valtuustieto yritettiin noutaa " +
	   "valtuustietopaikasta, joka on merkitty aktiiviseksi." }, 

	/*
	 * Unable to retrieve the credentials.
	 */
    { "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
	  "EJPSJ0039E: Salaisten valtuustietojen nouto ei onnistunut." }, 

	/*
	 * The credential object could not be initialized.
	 */
    { "CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
	  "EJPSJ0040E: Valtuustieto-objektin alustus ei onnistunut." }, 

	/*
	 * The secret type is not supported.
	 */
    { "SECRET_TYPE_IS_NOT_SUPPORTED_1",
	  "EJPSJ0041E: Salaista lajia {0} ei tueta." }, 
	
	/*
	 * Invalid systemcred DN property.
	 */
	{ "INVALID_SYSTEMCRED_DN_1",
	  "EJPSJ0042E: Ominaisuus {0} ei kelpaa.  Tarkista, ett\u00e4 objektin {0} " +
	  "arvo on kelvollinen varaston palveluominaisuuksien tiedoston k\u00e4ytt\u00e4j\u00e4." }
	};
}
