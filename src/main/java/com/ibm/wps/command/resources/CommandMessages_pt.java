/*
 * Defines the Portuguese texts of the command error messages as key and text pairs under the _pt
 * suffix. For a Portuguese locale, ResourceBundle.getBundle first tries a class with a country
 * suffix and otherwise settles on this one. ListResourceBundle then loads the pairs from
 * getContents into a map and serves getString from that map, passing any key it lacks on to the
 * parent bundle.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The superclass provides all lookup behaviour; this subclass contributes only the table of pairs.
 */
public class CommandMessages_pt extends ListResourceBundle
{
   /**
    * Hands back the single static array shared by every instance of this bundle.
    */
   public Object[][] getContents()
   {
      return resources;
   }

   /**
    * Doubled quotes come out as single quotes under java.text.MessageFormat, so
    * USER_UID_PWD_INVALID_1 formatted with X gives "EJPEB0708E: X: O 'Uid' e 'Palavra-passe' de
    * utilizador a criar não são válidos. Verifique os caracteres que submeteu." A key's trailing
    * digit counts its placeholders, so UNIQUENAME_ALREADY_EXISTS_2 takes two arguments. The uneven
    * spacing between key and text lies outside the literals and does not change them.
    */
   private static final Object[][] resources =
   {
      { "CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Não é possível localizar o grupo ou utilizador {1} a eliminar."},
      { "CANNOT_LOCATE_GROUP_2",   "EJPEB0705E: {0}: Não é possível localizar o grupo {1}. O ID não é exclusivo." },
      { "CANNOT_LOCATE_GROUP_USER_2",   "EJPEB0706E: {0}: Não é possível localizar o grupo ou utilizador {1} para actualização." },

      { "ERROR_USER_ACCESS",            "EJPEB0802E: Ocorreu um erro ao verificar os Direitos de acesso do utilizador."},
      { "EXCEPTION_0",      "EJPEB0002E: Ocorreu uma excepção." },
      { "EXCEPTION_1",      "EJPEB0003E: {0}: Ocorreu uma excepção." },
      { "FAILED_WHILE_CALLING_PAC_1",   "EJPEB0700E: {0}: O comando falhou ao solicitar PAC." },
      { "FAILED_WHILE_STORING_USER_1",  "EJPEB0701E: {0}: O comando falhou ao armazenar o utilizador." },

      { "GROUP_CN_INVALID_1",               "EJPEB0707E: {0}: O grupo ''cn'' a criar não é válido. Verifique os caracteres que submeteu." },
      { "MISSING_ACCESS_RIGHTS_1",          "EJPEB0006E: {0}: Faltam direitos de acesso." },
      { "MISSING_INPUT_PARAMETER_1",        "EJPEB0005E: {0}: Falta um parâmetro de entrada." },
      { "MISSING_PARAMETER_1",            "EJPEB0612E: {0} parâmetro não especificado." },
      { "MISSING_PARAM_1",                "EJPEB0360E: {0}: Parâmetro não especificado; não é possível executar o comando." },
      { "MISSING_USER_PARAM_1",           "EJPEB0702E: {0}: Falta um parâmetro de entrada para o utilizador." },
      { "NOT_AUTHORIZED_USER",        "EJPEB0801E: O utilizador não está autorizado" },
      { "NOT_USER_SET",        "EJPEB0800E: Não foi definido qualquer Utilizador no Comando" },

      { "NO_RESULT_1",                    "EJPEB0361E: {0}: Falha na execução: Não existe qualquer conjunto de resultados disponível." },
      { "RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: Falha ao obter as regiões definidas a partir do WMM." },
      { "UNABLE_RETRIVE_ATTRIBUTES_1",  "EJPEB0704E: {0}: Não foi possível obter os atributos." },
      { "UNIQUENAME_ALREADY_EXISTS_2",  "EJPEB0001E: {0}: O nome especificado {1} já existe." },
      { "UNKNOWN_EXCEPTION_1",           "EJPEB0004E: Ocorreu uma excepção desconhecida: {0}"},

      { "USER_PWD_INVALID_1",              "EJPEB0710E: {0}: A ''Pwd'' de utilizador a criar não é válida. Verifique os caracteres que submeteu." },
      { "USER_UID_INVALID_1",            "EJPEB0709E: {0}: O ''Uid'' de utilizador a criar não é válido. Verifique os caracteres que submeteu." },
      { "USER_UID_PWD_INVALID_1",          "EJPEB0708E: {0}: O ''Uid'' e ''Palavra-passe'' de utilizador a criar não são válidos. Verifique os caracteres que submeteu." },


     };
}
