/*
 * Supplies the kk-locale texts of command error messages as a ListResourceBundle. Each message key
 * maps to a text that starts with its message code and may hold MessageFormat placeholders.
 * ResourceBundle.getBundle finds this class by its locale suffix, creates it, then calls
 * getContents to build its key lookup from the one static table.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The name must be the base bundle name plus _kk, or lookups for this locale fall back to a parent
 * bundle.
 */
public class CommandMessages_kk extends ListResourceBundle {

	/**
	 * Must stay public and take no arguments, because ResourceBundle.getBundle creates the bundle
	 * reflectively through this constructor.
	 */
	public CommandMessages_kk() {
	}

	/**
	 * Hands back the shared static array itself. ListResourceBundle copies its rows into its own
	 * lookup map on first use, so lookups do not keep calling this.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a key and its text, and a null in either makes the lookup fail. In keys ending
	 * in a digit, the digit equals the placeholder count: INVALID_INPUT_PARAMETER_3 fills {0} to
	 * {2}, while EXCEPTION_0 takes none. A doubled apostrophe, as in ''Uid'', prints as one once
	 * formatted.
	 */
	private static final Object[][] resources = {
		{ "MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Жоқ қатынас құқықтары." },
		{ "MISSING_INPUT_PARAMETER_1",
			"EJPEB0005E: {0}: Жоқ енгізу параметрі."},
		{ "MISSING_INPUT_PARAMETER_2",
			"EJPEB0803E: {0} пәрменін орындау мүмкін емес: Қажетті енгізу параметрі көрсетілмеген. Кемінде мына енгізу параметрлерінің біреуі көрсетілу керек: {1}."},
		{ "INVALID_INPUT_PARAMETER_3",
			"EJPEB0805E: {0} пәрменін орындау мүмкін емес: {1} енгізу параметрінің {2} мәні жарамсыз."},
		{ "CANNOT_CONNECT_TO_APPSERVER_0",
			"EJPEB0007E: Бағдарлама серверіне қатынау мүмкін емес."},
		{ "UNKNOWN_EXCEPTION_1",
			"EJPEB0004E: Белгісіз қиыс жағдай орын алды: {0}" },
		{ "EXCEPTION_0", "EJPEB0002E: Қиыс жағдай орын алды."},
		{ "EXCEPTION_1", "EJPEB0003E: {0}: Қиыс жағдай орын алды."},
		{ "UNIQUENAME_ALREADY_EXISTS_2",
			"EJPEB0001E: {0}:{1} көрсетілген аты бұрыннан бар." },
		{ "CANNOT_DELETE_GROUP_USER_2",
			"EJPEB0703E: {0}: топты табу немесе {1} пайдаланушысын жою мүмкін емес." },
		{ "CANNOT_LOCATE_GROUP_USER_2",
			"EJPEB0706E: {0}: тобын табу немесе {1} пайдаланушыны жаңарту мүмкін емес." },
		{ "CANNOT_LOCATE_GROUP_2",
			"EJPEB0705E: {0}: {1} тобын табу мүмкін емес. Идентификатор бірегей емес." },
		{ "UNABLE_RETRIVE_ATTRIBUTES_1",
			"EJPEB0704E: {0}: төлсипаттарды шақыра алмады." },
		{ "MISSING_USER_PARAM_1",
			"EJPEB0702E: {0}: пайдаланушының енгізу параметрі жоқ." },
		{ "FAILED_WHILE_STORING_USER_1",
			"EJPEB0701E: {0}: Пайдаланушыны сақтау кезінде пәрмен сәтсіз болды." },
		{ "FAILED_WHILE_CALLING_PAC_1",
			"EJPEB0700E: {0}: PAC қызметіне қоңырау шалу кезінде пәрмен сәтсіз болды." },
		{ "USER_UID_PWD_INVALID_1",
			"EJPEB0708E: {0}: Жасалынатын ''Uid'' және ''Password'' пайдаланушысы жарамсыз. Жіберілген таңбаларды тексеріңіз." },
		{ "GROUP_CN_INVALID_1",
			"EJPEB0707E: {0}: Жасалынатын ''cn'' тобы жарамсыз. Жіберілген таңбаларды тексеріңіз." },
		{ "USER_UID_INVALID_1",
			"EJPEB0709E: {0}: Жасалынатын ''Uid'' пайдаланушысы жарамсыз. Жіберілген таңбаларды тексеріңіз." },
		{ "USER_PWD_INVALID_1",
			"EJPEB0710E: {0}: Жасалынатын ''Pwd'' пайдаланушысы жарамсыз. Жіберілген таңбаларды тексеріңіз." },
		{ "RETRIEVAL_OF_REALMS_FAILED_0",
			"EJPEB0711E: WMM анықталған салаларды алу сәтсіз болды." },
		{ "NO_RESULT_1",
			"EJPEB0361E: {0}: Орындалмады: Ешқандай нәтиже жиыны қол жетімсіз." },
		{ "MISSING_PARAM_1",
			"EJPEB0360E: {0}: Параметр жоқ; Пәрменді орындау мүмкін емес." },
		{ "MISSING_PARAMETER_1",
			"EJPEB0612E: {0} Жоқ параметр."},
		{ "NOT_AUTHORIZED_USER",
			"EJPEB0801E: Пайдаланушы расталмаған"},
		{ "NOT_USER_SET",
			"EJPEB0800E: Ешқандай пайдаланушы пәрменде орнатылмады."},
		{ "ERROR_USER_ACCESS", "EJPEB0802E: Пайдаланушының қатынау құқықтарын тексеру кезінде қате орын алды."},
		{ "BACKEND_1", "EJPEB0804E: {0}: Деректер серверінде қиыс жағдай орын алды."},
		{ "VP_CREATION_DUPLICATE_KEY_0", "EJPEB0806E: Виртуалды портал жасалмады, себебі бірегей кілт шектеуі деректер серверінде бұзылды. Бірдей мазмұнды виртуалды портал жойылды, бірақ әлі де дерекқорда бар. XML теңшелім интерфейсін пайдаланып Task.xml файлының XML сценарийін іске қосу арқылы ресурстарды жою үшін тазалау тапсырмасын іске қосуды ұсынады. " }
	};
}
