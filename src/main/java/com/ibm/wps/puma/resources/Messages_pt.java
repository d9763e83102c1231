/*
 * Supplies Portuguese text for the com.ibm.wps.puma.resources.Messages bundle family, which
 * ResourceBundle.getBundle picks for locales whose language is pt. ListResourceBundle turns the
 * constant table from getContents into its key map, and each lookup returns a raw string that
 * starts with an EJPSG message code. The {n} markers in these strings are left unfilled.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * The class must remain public with its implicit no-argument constructor, because getBundle
 * creates it by reflection from the class name. The _pt suffix is what binds the bundle to its
 * locale.
 */
public class Messages_pt extends ListResourceBundle {
 /**
  * ListResourceBundle invokes this on its first key lookup and then answers later lookups from its
  * own cached map rather than from this array.
  */
 public Object[][] getContents()
 { 
    // Returns the shared table directly. For example, getString("USER_ALREADY_EXISTS_1") gives the
    // EJPSG0025E text with {0} unfilled. Keys missing from this table fall through to the parent
    // bundle, and MissingResourceException is thrown if none matches.
    return resources;
 } 
 
 /**
  * Each row pairs a String key with its text, and keys are compared exactly. A null key or null
  * text throws NullPointerException during loading, and a duplicated key keeps only its later row.
  * Arguments are positional, so for MISSING_ACCESS_RIGHTS_2 the user goes in {0} and the action in
  * {1}, wherever the translation places them. The digit ending a key equals its marker count, as
  * with ATTRIBUTE_VALIDATION_INPUT_INVALID_4 using {0} to {3}.
  */
 private static final Object[][] resources =
 {
 	{ "ADD_FAILED_1", "EJPSG0010E: Falha ao adicionar Principal {0}" }, 
	{ "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: O atributo {0} já foi definido no utilizador {1}" }, 
	{ "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Um dos atributos especificados não foi definido para este tipo de membro.{0}" }, 
	{ "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Um ou mais dos caracteres do atributo {0} em {1} não corresponde aos caracteres permitidos. O conjunto de caracteres está definido como {2}, a extensão é {3}." }, 
	{ "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: O atributo {0} em {1} não foi definido. Este atributo é obrigatório." }, 
	{ "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: O tamanho do atributo {0} em {1} é demasiado grande. Foram definidos {2} caracteres, mas foram definidos como máximo {3}." }, 
	{ "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: O tamanho do atributo {0} em {1} é demasiado pequeno. Foram definidos {2} caracteres, mas {3} foram definidos como mínimo." }, 
	{ "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: Não foi possível obter ConfigurationData de WMM durante o início de sessão." }, 
	{ "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Ocorreu um problema com os dados de Backend {0}" }, 
	{ "DEFAULT_VAULES_USED_1", "EJPSG0016I: Ocorreu um erro ao receber as regras de validação. O sistema utilizou os valores predefinidos.{0}" }, 
	{ "DELETE_FAILED_1", "EJPSG0011E: Falha ao eliminar Principal {0}" }, 
	{ "ERROR_RETRIEVING_REALM", "EJPSG0024E: Ocorreu uma excepção ao obter a região." }, 
	{ "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Ocorreu uma excepção ao verificar se o utilizador já existe." }, 
	{ "FETCH_FAILED_1", "EJPSG0014E: Falha ao tentar obter Principal {0}" }, 
	{ "FIND_FAILED_1", "EJPSG0013E: Falha ao localizar Principal {0}" }, 
	{ "ID_CHANGE_ERROR_0", "EJPSG0028E: O ID não deve ser alterado" }, 
	{ "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Os critérios de pesquisa não são válidos. {0}" }, 
	{ "MEMBERID_NOT_FOUND_1", "EJPSG0003E: O ID de membro solicitado não é válido.{0}" }, 
	{ "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Já existe um membro com o mesmo nome.{0}" }, 
	{ "MEMBER_NOT_FOUND_1", "EJPSG0002E: O membro solicitado não existe.{0}" }, 
	{ "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: O utilizador {0} não possui os direitos necessários para executar a acção {1}" }, 
	{ "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Não foi especificado um ou mais dos atributos obrigatórios configurados para este tipo de membro.{0}" }, 
	{ "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Não é possível inicializar validationservice. UserValidator ({0}) ou GroupValidator({1}) não foi definido." }, 
	{ "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Não foram definidos nós WMM para a região {0}." }, 
	{ "REALM_NOT_DEFINED_1", "EJPSG0021E: A região especificada {0} não está definida." }, 
	{ "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: O sistema removeu um ou mais dos atributos obrigatórios configurados para este tipo de membro. {0}" }, 
	{ "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Ocorreu uma excepção de execução. {0}" }, 
	{ "SCHEMA_VIOLATION_1", "EJPSG0005E: Um dos atributos solicitados é um componente de um atributo composto.{0}" }, 
	{ "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: O nome de utilizador e/ou a palavra-passe armazenados no compartimento do cofre de credenciais são nulos." }, 
	{ "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Não é possível criar um assunto WAS com o nome de utilizador e palavra-passe indicados.{0}" }, 
	{ "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Ocorreu um erro durante a recepção da credencial do sistema {0} do cofre de credenciais.{1}" }, 
	{ "UPDATE_FAILED_1", "EJPSG0012E: Falha ao actualizar Principal {0}" }, 
	{ "USER_ALREADY_EXISTS_1", "EJPSG0025E: O utilizador com o ID de utilizador {0} não pode ser criado porque já existe." }, 
	{ "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Ocorreu uma falha ao tentar obter a função de validação." }, 
 };
}
