/*
 * Holds the Romanian texts for the external access control messages in a ListResourceBundle,
 * chosen for the ro locale by the class-name suffix. Lookups go through getContents, which exposes
 * the static key and text table that the base class turns into a map for getString.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Any key missing here is resolved from the parent bundle, per ResourceBundle rules.
 */
public class ExternalAccessControlMessages_ro extends ListResourceBundle {
   /**
    * Returns the one static array shared by every instance; nothing is copied or rebuilt per call.
    */
   public Object[][] getContents() {
      return resources;
   } 

   /**
    * Keys must match the ones callers pass and stay identical across locale variants. The trailing
    * number on a key counts its placeholders: INITIALIZATION_COMPLETE_3 takes {0}, {1} and {2}.
    * The id prefix on each text, such as EJPSC0015I, ends in I, W or E for severity. Neither keys
    * nor values may be null.
    */
   private static final Object[][] resources = {
      {"ALREADY_EXISTS_2", "EJPSC0005W: {0}, {1} există deja. Nu s-a efectuat nici o acţiune."},
      {"AUTH_TABLE_INITIALIZATION_COMPLETE_1", "EJPSC0016I: External Authorization Table: {0} iniţializare cu succes."},
      {"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: S-a creat intrarea spaţiu de nume: {0} pentru rolul: {1}."},
      {"ERROR_INITIALIZING_1", "EJPSC0006E: A apărut o eroare în timpul iniţializării lui ESM. Verificaţi ExternalAccessControlService.properties pentru valori de conectare ESM corecte şi verificaţi dacă sistemul este disponibil {0}."},      
      {"ESM_CONTEXT_ERROR_1", "EJPSC0007E: Eroare în PDContext. Utilizatorul: {0}."},
      {"ESM_EXCEPTION_1", "EJPSC0008E: A apărut o excepţie în ESM: {0}."},
      {"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: Fişierul de proprietăţi PDJRTE TAM nu există: {0}."},
      {"ESM_CONFIG_FILE_1", "EJPSC0010E: Erroare în ExternalAccessControlService.properties: {0}."},
      {"ESM_CONFIG_FILE_MISSING_PARAMS_1", "EJPSC0011E: O proprietate necesară nu există în  ExternalAccessControlService.properties. Proprietăţile cerute sunt: {0}."},
      {"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: {0} în ExternalAccessControlService.properties trebuie să fie setat pe true."},
      {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: Obiectul necear ESM nu există: {0}."},
      {"SM_RESULT_DUMP_2", "EJPSC0014I: Acţiune SiteMinder: {0}.  Rezultatul: {1}."},
      {"INITIALIZATION_COMPLETE_3", "EJPSC0015I: External Access Control Service: {0} versiune: {1},{2} initializat cu succes."},

      {"INITIALIZATION_MESSAGE_3", "EJPSC0018I: External Access Control Service: {0} versiune: {1},{2} iniţializare."},

      {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: Nu există o proprietate necesară pentru Control Acces Extern. Proprietatea: {0}."},
      {"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: A apărut o excepţie în timpul decriptării parolei. Excepţia: {0}."},
      {"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: A apărut o excepţie în timpul criptării parolei. Excepţia: {0}."},
      
      {"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: Creare resursă ESM: {0}."},

   };
}
