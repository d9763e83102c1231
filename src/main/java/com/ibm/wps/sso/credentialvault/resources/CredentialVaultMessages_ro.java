/*
 * Holds the Romanian wording of the same credential vault messages as a ListResourceBundle, keyed
 * by the same strings and carrying the same EJPSK codes as the other locale bundles.
 * ResourceBundle.getBundle loads the class when the requested locale resolves to ro and calls
 * getContents once to build its lookup table. Later lookups read only that table, and keys absent
 * here are resolved through the base bundle.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The _ro suffix in the class name is what ties this bundle to the Romanian locale during lookup.
 * Renaming the class or moving it out of the base bundle's package would stop getBundle from
 * finding it.
 */
public class CredentialVaultMessages_ro extends ListResourceBundle {

	/**
	 * The bundle loader needs a public no-argument constructor to create the bundle reflectively,
	 * so this constructor must stay public and parameterless.
	 */
	public CredentialVaultMessages_ro() {
		// No fields are set per instance, because all message text is held in the static table
		// below.
		super();
	}

	/**
	 * Called by ListResourceBundle, not by message users, the first time a key is requested. Every
	 * row it returns must have a non-null key and value, or building the lookup table throws a
	 * NullPointerException. A repeated key would leave only the value of its last row.
	 */
	public Object[][] getContents() {
		// Hands back the static array directly, so all instances share the same rows and nothing
		// is rebuilt on each call.
		return resources;
	}
	private static final Object[][] resources =
		{

		{
			"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
			"EJPSK0017E: Clasa specificat\u0103 pentru {0} {1} nu extinde com.ibm.wps.services.credentialvault.VaultAdapter. Sistemul nu a putut \u00EEnc\u0103rca Tipul de adaptor seif {0}." },
		{
			"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0",
			"EJPSK0039E: CredentialManager: Nu s-a putut ini\u0163ializa clasa acreditare." },
		{
			"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0",
			"EJPSK0040E: CredentialManager: Nu s-a putut instan\u0163ia clasa acreditare." },
		{
			"COMMAND_EXECUTE_ERROR_0",
			"EJPSK0044E: Eroare \u00een timpul execu\u0163iei comenzii." },
		{
			"CONFIGFILE_NOT_FOUND_1",
			"EJPSK0012I: Fi\u015fierul de configurare {0} nu a fost g\u0103sit. Valori implicite de sistem pentru DefaultEncryptionExit." },
		{
			"COULD_NOT_CREATE_VIRTUAL_SLOT_0",
			"EJPSK0003E: Nu s-a putut crea slotul virtual cVirtualSlotObject_UserJaasSubject" },
		{
			"COULD_NOT_LOAD_ENCRYPTION_EXIT_0",
			"EJPSK0014E: Sistemul nu a putut \u00EEnc\u0103rca ie\u015firea de criptare." },
		{
			"CREDENTIAL_SECRET_NOT_SET_0",
			"EJPSK0048E: Credential Secret nu este setat." },
		{
			"CREDENTIAL_SLOT_NOT_RETRIEVED_1",
			"EJPSK0041E: Nu s-a putut ob\u0163ine CredentialSlot pentru slotID \"{0}\" ." },
		{
			"CVM_1",
			"EJPSK0501E: {0}" },
		{
			"ERROR_ADDING_CREDENTIAL_TO_PD_0",
			"EJPSK0005E: A ap\u0103rut o eroare la ad\u0103ugarea acredit\u0103rii la PD" },
		{
			"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
			"EJPSK0006E: A ap\u0103rut o eroare la crearea resursei vault AccessManager" },
		{
			"ERROR_DURING_LOGIN_0",
			"EJPSK0001E: A ap\u0103rut o eroare la logare." },
		{
			"ERROR_DURING_LOGOUT_0",
			"EJPSK0002E: A ap\u0103rut o eroare la logout." },
		{
			"ERROR_IN_PDURL_1",
			"EJPSK0007E: A ap\u0103rut o eroare \u00een pdurl: {0}" },
		{
			"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0",
			"EJPSK0004E: A ap\u0103rut o excep\u0163ie \u00een timpul execu\u0163iei comenzii credentialvault.getDefaultSegmentId" },
		{
			"EXCEPTION_REFRESHING_PDCONTEXT_1",
			"EJPSK0011E: A ap\u0103rut o excep\u0163ie la re\u00EEmprosp\u0103tarea PDContext: {0}" },
		{
			"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
			"EJPSK0031E: Sistemul nu a putut s\u0103 adauge acreditarea. Utilizatorul sau instan\u0163a portlet nu pot accesa slotul seif." },
		{
			"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
			"EJPSK0033E: Sistemul nu a putut s\u0103 \u015ftearg\u0103 acreditarea. Utilizatorul nu poate accesa slotul seif." },
		{
			"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
			"EJPSK0037E: Sistemul nu a putut s\u0103 instan\u0163ieze tipul de acreditare \"{0}\"." },
		{
			"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
			"EJPSK0034E: Sistemul nu a putut s\u0103 modifice acreditarea. Utilizatorul sau instan\u0163a portlet nu pot accesa slotul seif." },
		{
			"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
			"EJPSK0032E: Sistemul nu a putut s\u0103 ob\u0163in\u0103 acreditarea. Utilizatorul sau instan\u0163a portlet nu pot accesa slotul seif." },
		{
			"FAILED_TO_RETRIEVE_VAULT_SLOT_0",
			"EJPSK0036E: Sistemul nu a putut s\u0103 ob\u0163in\u0103 configura\u0163ia de slot de acredit\u0103ri." },
		{
			"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1",
			"EJPSK0013I: Sistemul va folosi clasa {0} pentru ie\u015firea de criptare." },
		{
			"INITIALIZATION_NOT_SUCCESSFUL_1",
			"EJPSK0009E: Ini\u0163ializarea {0} nu a avut succes." },
		{
			"INIT_VA_TYPE_COULD_NOT_LOADED_1",
			"EJPSK0022E: A ap\u0103rut o excep\u0163ie la \u00EEncercarea de a ini\u0163ializa tipul de adaptor seif {0}. Sistemul nu a putut \u00EEnc\u0103rca adaptorul seif." },
		{
			"MISSING_PARAMETER_EXCEPTION_1",
			"EJPSK0042E: Comanda nu a putut fi executat\u0103. Parametru lips\u0103: {0}." },
		{
			"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
			"EJPSK0016I: Nu a fost setat nici un indicator de gestionare resurse  pentru tipul de adaptor {0}. Valorea implicit\u0103 a sistemului este Fals." },
		{
			"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
			"EJPSK0015I: Nu a fost setat nici un indicator numai-citire pentru tipul de adaptor {0}. Valorile implicite de sistem la Adev\u0103rat." },
		{
			"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
			"EJPSK0010E: Oprirea Policy Director nu a avut succes." },

		{
			"RESOURCE_NOT_EXIST_IN_SEGMENT_2",
			"EJPSK0030E: Resursa \"{0}\" nu exist\u0103 \u00EEn segmentul \"{1}\".  Resursa trebuie s\u0103 existe \u00EEnainte ca sistemul s\u0103 poat\u0103 accesa un slot seif." },
		{
			"SEGMENTS_ARE_IMMUTABLE_0",
			"EJPSK0046E: Nu este implementat - Segmentele sunt imutabile." },
		{
			"SEGMENT_ALREADY_EXISTS_1",
			"EJPSK0043E: Un segment cu acest nume \"{0}\" exist\u0103 deja." },
		{
			"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
			"EJPSK0029E: Segmentul \"{0}\" nu exist\u0103. Sistemul nu poate crea un slot seif." },
		{
			"SLOT_CREATION_FAILED_0",
			"EJPSK0045E: Slotul nu a putut fi creat: Vault.createVaultSlot(slot) a e\u015fuat." },
		{
			"SLOT_MODIFICATION_FAILED_0",
			"EJPSK0047E: Nu a putut fi setat Config: Vault.modifyVaultSlot a e\u015fuat." },
		{
			"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
			"EJPSK0028E: Valoare nevalid pentru proprietatea {0}. Asigura\u0163i-v\u0103 c\u0103 valoarea {0} este un utilizator valid \u00EEn fi\u015fierul propriet\u0103\u0163i servicii seif." },
		{
			"USERNAME_OR_PASSWORD_NULL_0",
			"EJPSK0008E: Numele de utilizator sau Parola pentru manager de acces sunt nule." },
		{
			"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
			"EJPSK0035W: Sistemul a \u015fters slotul seif \"{0}\". Segmentul \"{1}\" nu exist\u0103." },
		{
			"VA_COULD_NOT_LOADED_1",
			"EJPSK0024E: Tipul de adaptor seif {0} nu a putut fi \u00EEnc\u0103rcat." },
		{
			"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
			"EJPSK0025E: Sistemul nu a putut g\u0103si tipurile de implementare a adaptorului seif. Introduce\u0163i una sau mai multe implement\u0103ri seif." },
		{
			"VA_NOT_LOADED_NO_POROPERTY_KEY_2",
			"EJPSK0038E: Vault Adapter Type \"{0}\" nu a putut fi \u00EEnc\u0103rcat.  Cheia \"{1}\" era goal\u0103 sau nu a fost g\u0103sit\u0103." },
		{
			"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
			"EJPSK0027E: Sistemul nu a putut \u00EEnc\u0103rca Segmentul {0}. Tipul de adaptor {1} nu exist\u0103." },
		{
			"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
			"EJPSK0026E: Directiva \"{0}\" este necesar\u0103 \u00EEn fi\u015fierul cu propriet\u0103\u0163i {1}. Sistemul nu a putut \u00EEnc\u0103rca tipul de adaptor seif {2}." },
		{
			"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
			"EJPSK0018E: Sistemul nu a putut g\u0103si clasa specificat\u0103 pentru {0} {1}. Sistemul nu a putut \u00EEnc\u0103rca tipul de adaptor seif {0}. Asigura\u0163i-v\u0103 c\u0103 fi\u015fierul clas\u0103 este \u00EEn calea clas\u0103 de server portal." },
		{
			"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
			"EJPSK0020E: Managerul de adaptor seif nu a putut instan\u0163ia tipul de adaptor seif {0} {1}. Sistemul nu a putut \u00EEnc\u0103rca tipul de adaptor seif {0}.  Asigura\u0163i-v\u0103 de faptul c\u0103 acea clas\u0103 nu este abstract\u0103." },
		{
			"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2",
			"EJPSK0019E: Managerul de adaptor seif nu are acces la un constructor cu zero argumente pentru clasa specificat\u0103 pentru {0} {1}. Sistemul nu a putut \u00EEnc\u0103rca tipul de adaptor seif {0}.  Asigura\u0163i-v\u0103 de faptul c\u0103 acea clas\u0103 este public\u0103." },
		{
			"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
			"EJPSK0021E: Managerul de adaptor seif nu poate accesa un constructor cu zero argumente pentru clasa specificat\u0103 pentru \"{0}\" \"{1}\". Sistemul nu a putut \u00EEnc\u0103rca tipul de adaptor seif \" {0}\". Asigura\u0163i-v\u0103 de faptul c\u0103 acea clas\u0103 este public\u0103." },
		{
			"VA_TYPE_SUCCESSFULLY_LOADED_2",
			"EJPSK0023I: Tipul de adaptor seif {0} a fost \u00EEnc\u0103rcat cu succes: {1}" }

	};

}
