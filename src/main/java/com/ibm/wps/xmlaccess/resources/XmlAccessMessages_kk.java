/*
 * Supplies the Kazakh-language text for the XmlAccess command-line client's usage help, progress,
 * warning and error messages, each stored under a fixed key. The class plugs into the standard
 * Java ResourceBundle lookup: ResourceBundle.getBundle with a Kazakh locale selects it by its _kk
 * suffix. getContents then hands the key/value table to ListResourceBundle, which builds its
 * lookup map from it when the contents are first needed. Callers fetch a string by key and, where
 * it carries {n} placeholders, fill them in with MessageFormat.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Keys not found in this table are resolved through parent bundles along the ResourceBundle
 * fallback chain, so a key absent here still yields text from a more general bundle if one defines
 * it.
 */
public class XmlAccessMessages_kk extends ListResourceBundle {

	/**
	 * Each row is a two-element pair of a String key and its message, and ListResourceBundle casts
	 * the key to String and rejects a null key or value. Placeholders are indexed, so a
	 * translation may place them in any order without changing callers. In connRetry both {0} and
	 * {1} are formatted as integers: arguments 2 and 5 put 2 wherever {0} appears and 5 wherever
	 * {1} appears, even though {1} comes first in this text.
	 */
	private static final Object[][] resources = {
		{ "usage" ,
		"EJPXB0001I: Пәрмендік жол параметрлері: \n" + 
		"\t -in <xml жазба файлы>\n" +  
		"\t[-пайдаланушы <user name>]\n" +  
		"\t\tҚалдырылса, консоль ішінде сұрау жасалады\n" + 
		"\t[-password <password>]\n" +  
		"\t\tҚалдырылса, консоль ішінде сұрау жасалады\n" +  
		"\t[-useEncryptedCredentials < file>]\n" +  
		"\t\tСипаттар файлынан пайдаланушы атын және құпия сөзді алыңыз. Файлды шифрланған құпия сөзбен жаңартыңыз.\n" + 
		"\t[-noUpdateProperties]\n" +  
		"\t\tШифрланған құпия сөзді қайтадан сипаттар файлына сақтамаңыз.\n" + 
		"\t[-out <output file>]\n" +  
		"\t\tәдепкі: stdout ішіне жазу\n" +  
		"\t[-url <portal config URL>]\n" +  
		"\t\tәдепкі: http://localhost/wps/config\n" +  
		"\t[-әрекеттер <max. connection attempts>]\n" +  
		"\t\tәдепкі: 1 әрекет, қайта берілмейді\n" +  
		"\t[-truststore < file name of the trust store for HTTPS>]\n" +  
		"\t\tәдепкі: $JAVA_HOME/lib/security/cacerts\n" +  
		"\t[-trustpwd <password for the trust store for HTTPS>]\n" +  
		"\t\tәдепкі: <empty>\n" +  
		"\t[-trusttype < file type of the trust store for HTTPS>]\n" +  
		"\t\tәдепкі: jks\n" +  
		"\t[-keystore < file name of the key store for HTTPS>]\n" +  
		"\t\tәдепкі: $JAVA_HOME/lib/security/cacerts\n" +  
		"\t[-keypwd <password for the key store for HTTPS>]\n" +  
		"\t\tәдепкі: <empty>\n" +  
		"\t[-keytype < file type of the key store for HTTPS>]\n" +  
		"\t\tәдепкі: jks\n" +  
		"\t[-credentialexport]\n" +  
		"\t\tтіркелгі деректерінің құпияларын экспорттау мен импорттауды қосады\n" + 
		"\t[-протокол <protocol>]\n" +  
		"\t\tпротоколды таңдайды (портал теңшелімінің URL мекенжайы \n" +  
		"\t\thttps: көрсетсе, басқа жағдайда бұл параметр еленбейді).\n" +  
		"\t\tәдепкі: SSL\n" +  
		"\t[-encryptionPassphrase <passphrase>]\n" + 
		"\t\tтіркелгі деректерін шифрлауға және шифрды алуға арналған рұқсат сөзі\n" + 
		"\t[-echo]\n" +  
		"\t\tөңдеудің орнына жазбаны қайтару" },
		
		{ "fileInMsg",
		"EJPXB0002I: {0} жазба файлы оқылуда" },
		
		{ "fileInError" ,
		"EJPXB0003E: Файлды оқу барысында қате орын алды." },

		{ "fileOutMsg" ,
		"EJPXB0004I: {0} шығыс файлы жазылуда" },
		
		{ "fileOutError" ,
		"EJPXB0005E: Шығыс файлын жазу барысында қате орын алды." },
				
		{ "urlMsg" ,
		"EJPXB0006I: {0} URL мекенжайына қосылуда" },
		
		{ "urlError" ,
		"EJPXB0007E: Портал теңшелімінің URL мекенжайы жарамсыз." },
		
		{ "connRetry" ,
		"EJPXB0008I: Байланыс қайта орнатылуда: {1,number,integer}) ішінен ({0,number,integer}" },
		
		{ "connFailed" ,
		"EJPXB0009E: Порталға қосыла алмады." },
				
		{ "sendError" ,
		"EJPXB0010E: Сұрауды жіберу барысында қате орын алды." },
				
		{ "reqOk" ,
		"EJPXB0011I: Сұрау қабылданды." },
		
		{ "reqError" ,
		"EJPXB0012E: XMLAccess сұрауы http күйінің {0} кодымен сәтсіз болды." },
				
		{ "recieveError" ,
		"EJPXB0013E: Жауапты алу барысында қате орын алды." },
		
		{ "attributeMissing" ,
		"EJPXB0014E: Мына төлсипаттар қажет: in, пайдаланушы, құпия сөз." },
		
		{ "errorOnServer" ,
		"EJPXB0015E: Сервердің жауабы қатені көрсетеді." },
				
		{ "errorOnClient" ,
		"EJPXB0016E: Клиентте орын алған қате: {0}" },
				
		{ "fileNotFoundError" ,
		"EJPXB0017E: {0} файлы табылмады." },
				
		{ "fileLockedError" ,
		"EJPXB0018E: {0} файлын басқа үрдіс құлыптады." },
				
		{ "errorInFile" ,
		"EJPXB0019E: Сервердің жауабы қатені көрсетеді. XmlAccess қатесінің күйін және мәліметтерін {0} файлынан қараңыз." },
				
		{ "completedSuccessfully" ,
		"EJPXB0020I: Сұрау серверде сәтті өңделді." },
				
		{ "warningOnServer" ,
		"EJPXB0021W: Сұрау серверде сәтті өңделді, бірақ өңдеу барысында ескертулер табылды." },
				
		{ "warningInFile" ,
		"EJPXB0022W: Сұрау серверде сәтті өңделді, бірақ өңдеу барысында ескертулер табылды. XmlAccess ескертулерінің мәліметтерін {0} файлынан қараңыз." },
		
		{ "askForCredential" ,
		"EJPXB0023I: Байланыстың түпнұсқалығын растау керек. Пайдаланушыны және құпия сөзді беріңіз." },
				
		{ "askForUsername" ,
		"EJPXB0024I: Пайдаланушы атын енгізіңіз:" },
				
		{ "askForPassword" ,
		"EJPXB0025I: Құпия сөзді енгізіңіз:" },
				
		{ "errorNoValue" ,
		"EJPXB0026E: {1} файлындағы {0} сипаты жоқ немесе оның мәні жоқ." },
				
		{ "errorNoBackup" ,
		"EJPXB0027E: {0} сақтық көшірме файлын жасау мүмкін емес." },
				
		{ "errorNoSave" ,
		"EJPXB0028I: {0} сипаттар файлына арналған шифрланған құпия сөзді сақтау мүмкін емес." }

	};

	/**
	 * Implements ListResourceBundle's abstract table accessor; the framework calls it when the
	 * bundle first needs its contents rather than on every getString.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself, so the same table backs every lookup made through this
		// locale's bundle.
		return resources;
	}

}
