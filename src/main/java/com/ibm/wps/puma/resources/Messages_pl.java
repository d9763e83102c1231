/*
 * Supplies Polish text for the com.ibm.wps.puma.resources.Messages bundle family, which
 * ResourceBundle.getBundle loads for locales whose language is pl. The bundle holds one constant
 * table that getContents hands to ListResourceBundle, which turns it into a lookup map. Every text
 * keeps the same EJPSG code prefix that the other locales use, so the code identifies the message,
 * not the translated wording after the colon.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Keep the class public with its implicit no-argument constructor, because getBundle instantiates
 * it reflectively by name. Renaming the class or its _pl suffix would stop the bundle from loading
 * for Polish locales.
 */
public class Messages_pl extends ListResourceBundle {
 /**
  * ListResourceBundle calls this lazily, once, the first time a key is needed, and caches the
  * pairs from then on. Every call returns the same array.
  */
 public Object[][] getContents()
 { 
    // The static table is built when the class loads, so it is populated before any instance can
    // call this method, even though the field is declared below.
    return resources;
 } 
 
 /**
  * Rows are {key, text}; keys are matched exactly, and a null in either slot throws
  * NullPointerException when the map is built. The trailing digit on a key gives the argument
  * count, not a sequence number. UNABLE_RETRIEVE_SYSID_0, _1 and _2 are three separate messages
  * (EJPSG0018E, EJPSG0019E and EJPSG0017E) taking zero, one and two arguments. The comma after the
  * last row is legal in a Java array initializer.
  */
 private static final Object[][] resources =
 {
 	{ "ADD_FAILED_1", "EJPSG0010E: Nie powiodło się dodanie nazwy użytkownika {0}" }, 
	{ "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Atrybut {0} został już ustawiony na nazwę użytkownika {1}." }, 
	{ "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Jeden z określonych atrybutów nie został zdefiniowany dla tego typu członka. {0}" }, 
	{ "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Jeden lub więcej znaków atrybutu {0} dla {1} nie jest poprawnych. Został ustawiony zestaw znaków {2} i rozszerzenie {3}." }, 
	{ "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Nie ustawiono atrybutu {0} dla {1}. Ten atrybut jest obowiązkowy." }, 
	{ "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: Wielkość atrybutu {0} dla {1} jest zbyt duża. Ustawiono {2} znaki, podczas gdy maksymalna liczba wynosi {3}." }, 
	{ "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: Wielkość atrybutu {0} dla {1} jest zbyt mała. Ustawiono {2} znaki, podczas gdy minimalna liczba wynosi {3}." }, 
	{ "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: Nie można pobrać klasy ConfigurationData z programu WMM podczas uruchamiania." }, 
	{ "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Problem związany z zapleczem danych {0}" }, 
	{ "DEFAULT_VAULES_USED_1", "EJPSG0016I: Wystąpił błąd podczas pobierania reguł sprawdzenia poprawności. System użył wartości domyślnych. {0}" }, 
	{ "DELETE_FAILED_1", "EJPSG0011E: Usunięcie nazwy użytkownika nie powiodło się. {0}" }, 
	{ "ERROR_RETRIEVING_REALM", "EJPSG0024E: Wystąpił wyjątek podczas pobierania dziedziny." }, 
	{ "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Wystąpił wyjątek podczas sprawdzania, czy użytkownik już istnieje." }, 
	{ "FETCH_FAILED_1", "EJPSG0014E: Pobranie nazwy użytkownika nie powiodło się. {0}" }, 
	{ "FIND_FAILED_1", "EJPSG0013E: Wyszukanie nazwy użytkownika nie powiodło się. {0}" }, 
	{ "ID_CHANGE_ERROR_0", "EJPSG0028E: Nie można zmieniać ID." }, 
	{ "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Kryteria wyszukiwania są niepoprawne. {0}" }, 
	{ "MEMBERID_NOT_FOUND_1", "EJPSG0003E: ID żądanego członka jest niepoprawny. {0}" }, 
	{ "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Członek o tej nazwie wyróżniającej już istnieje. {0}" }, 
	{ "MEMBER_NOT_FOUND_1", "EJPSG0002E: Żądany członek nie istnieje. {0}" }, 
	{ "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: Użytkownik {0} nie ma praw do wykonania akcji {1}." }, 
	{ "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Co najmniej jeden z obowiązkowych atrybutów skonfigurowanych dla tego typu członka nie został określony. {0}" }, 
	{ "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Nie można zainicjować usługi validationservice. Nie zdefiniowano klasy UserValidator ({0}) lub klasy GroupValidator ({1})." }, 
	{ "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Nie zdefiniowano węzłów WMM dla dziedziny {0}." }, 
	{ "REALM_NOT_DEFINED_1", "EJPSG0021E: Nie zdefiniowano podanej dziedziny {0}." }, 
	{ "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Co najmniej jeden z obowiązkowych atrybutów skonfigurowanych dla tego typu członka został usunięty przez system. {0}" }, 
	{ "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Wystąpił wyjątek środowiska wykonawczego. {0}" }, 
	{ "SCHEMA_VIOLATION_1", "EJPSG0005E: Jeden z żądanych atrybutów jest komponentem atrybutu złożonego. {0}" }, 
	{ "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Nazwa użytkownika i/lub hasło zapisane w sekcji skarbca referencji mają wartość NULL." }, 
	{ "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Nie można utworzyć tematu WAS dla podanej nazwy użytkownika i hasła. {0}" }, 
	{ "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Błąd podczas pobierania referencji systemowej {0} ze skarbca referencji. {1}" }, 
	{ "UPDATE_FAILED_1", "EJPSG0012E: Aktualizacja nazwy użytkownika nie powiodła się. {0}" }, 
	{ "USER_ALREADY_EXISTS_1", "EJPSG0025E: Nie można utworzyć użytkownika o ID {0}, ponieważ taki użytkownik już istnieje." }, 
	{ "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Pobieranie klasy sprawdzania poprawności nie powiodło się." }, 
 };
}
