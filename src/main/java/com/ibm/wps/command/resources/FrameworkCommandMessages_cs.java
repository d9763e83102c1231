/*
 * Supplies Czech-language error message texts for framework commands as a
 * java.util.ListResourceBundle. A single static table pairs each lookup key with a localized
 * message, and getContents hands that table to the ResourceBundle machinery, which builds its
 * key-to-value map from it on first lookup. Through the standard naming convention,
 * ResourceBundle.getBundle selects this class for a Czech locale because of the _cs suffix on its
 * name. Any key missing here is looked up in the parent bundles of the same base name. The class
 * holds no state beyond the table, and callers need no particular order of calls.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle to be used for the czech language
 */
public class FrameworkCommandMessages_cs extends ListResourceBundle 
{ 

	/**
	 * Required by ListResourceBundle, which calls this method itself and loads the returned rows
	 * into its internal lookup map; application code normally reads messages through getString or
	 * getObject on the bundle rather than through this method. Each row must be a two-element
	 * array whose first element is the String key and whose second is the value. For example, a
	 * lookup of "CPSNPA_1" returns the message in the matching row.
	 */
	public Object [] [] getContents()
	{
		// Returns the shared static table itself rather than building a new array on each call.
		// The table is fixed at class initialization, so every call yields the same rows in the
		// same order.
		return resources;
	}
	
	static private final Object [][] resources = 
	{
		{"ABSCPRP_2", "EJPEC0301E: {0}: Po\u017eadovanou kompozici s kl\u00ed\u010dem {1} nelze p\u0159ipravit."},

		{"ADMCROI_2", "EJPEC0363E: {0}: Zm\u011bny markupu jsou povoleny pouze pro ko\u0159enovou kompozici. Kompozice s id = {1} nen\u00ed ko\u0159enem!"},
		
		{"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: Slu\u017eba AdminUniqueNamesMappingService nen\u00ed dostupn\u00e1."},
		
		{"BACKEND_1", "EJPEC0203E: {0}: V datov\u00e9m syst\u00e9mu backend do\u0161lo k v\u00fdjimce."},

		{"BACKEND_THEME_3", "EJPEC0209E: {0}: V datov\u00e9m syst\u00e9mu backend do\u0161lo k v\u00fdjimce. Vzhled {1} nen\u00ed p\u0159i\u0159azen k motivu {2}."},

		{"CANNOT_DELETE_ROOT_0", "EJPEC0615E: Ko\u0159enov\u00fd kontext nelze odstranit."},

		{"CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: \u0160t\u00edtek nelze odstranit. Kontext mus\u00ed m\u00edt alespo\u0148 jeden \u0161t\u00edtek."},		
		
		{"CCMNOURL_1", "EJPEC0326E: {0}:  Adresy URL lze nastavit pouze do kompozic typu EXTERNAL_URL nebo INTERNAL_URL"},

		{"CPFULL_1", "EJPEC0309E: {0}:  K nad\u0159azen\u00e9mu prvku nelze p\u0159idat nov\u00fd pod\u0159\u00edzen\u00fd prvek. Nad\u0159azen\u00fd prvek ji\u017e nem\u00e1 m\u00edsto."},
		
		{"CPNOADD_2", "EJPEC0312E: {0}: P\u0159id\u00e1n\u00ed selhalo: nelze p\u0159idat Pod\u0159\u00edzen\u00fd prvek k Nad\u0159azen\u00e9mu prvku s Kl\u00ed\u010dem: {1} akce vr\u00e1cena zp\u011bt."},

		{"CPNOMX_2", "EJPEC0318E: {0}: Na Nad\u0159azen\u00e9m prvku s Kl\u00ed\u010dem {1} nen\u00ed povoleno m\u00edch\u00e1n\u00ed ovl\u00e1dac\u00edch prvk\u016f a po\u0159ada\u010d\u016f."},

		{"CPSNOCTL_3", "EJPEC0330E: {0}: Na kompozici {1} pro portlet {2} nebyl nalezen \u017e\u00e1dn\u00fd Ovl\u00e1dac\u00ed prvek."},

		{"CPSNORT_2", "EJPEC0329E: {0}: Pro kompozici {1} nebyl nalezen \u017e\u00e1dn\u00fd agrega\u010dn\u00ed Ko\u0159en."},

		{"CPSNPA_1", "EJPEC0332E: {0}: Nen\u00ed \u017e\u00e1dn\u00fd objekt ApplicationInstance."},

		{"CPSNPI_1", "EJPEC0331E: {0}: Nen\u00ed \u017e\u00e1dn\u00fd objekt PortletInstance."},

		{"CREMK6_1", "EJPEC0515E: {0}: Markup s t\u00edmto n\u00e1zvem ji\u017e existuje!"},

		{"CXNOAC_1", "EJPEC0323E: {0}: Portlet nelze p\u0159idat do komponenty. Na t\u00e9to kompozici nen\u00ed portlet povolen."},                        

		{"CXNOPRY_2", "EJPEC0322E: {0}: V portletov\u00e9m registru nebyl nalezen \u017e\u00e1dn\u00fd z\u00e1znam pro portlet {1}."},                        
		
		{"CXSHAPP_2", "EJPEC0324E: {0}: Portlet {1} sd\u00edl\u00ed instanci aplikace s jin\u00fdm portletem a na t\u00e9to kompozici se ji\u017e pod\u00edl\u00ed. Portlety, je\u017e sd\u00edlej\u00ed aplika\u010dn\u00ed instance, se mohou na kompozici pod\u00edlet jen jednou."},                        
			
		{"CYCLIC_2", "EJPEC0377E: Nelze p\u0159esunout kompozici s kl\u00ed\u010dem {0} pod kompozici s kl\u00ed\u010dem {1}: nov\u00e1 nad\u0159azen\u00e1 kompozice je pod\u0159\u00edzena p\u0159esunovan\u00e9 kompozici."},

		{"DB_PROBLEM1_0", "EJPEC0610E: Ke kontextu nen\u00ed p\u0159\u00edstup. Probl\u00e9m DB."},				

		{"DB_PROBLEM2_0", "EJPEC0611E: Probl\u00e9m DB."},	
		
		{"DCANA_2", "EJPEC0333E: {0}: Kompozice s ID {1} nen\u00ed ko\u0159enovou kompozic\u00ed! (Nastaven\u00ed a odstran\u011bn\u00ed atribut\u016f je povoleno pouze na ko\u0159enov\u00e9 kompozici.)"},

		{"INRNCPD_2", "EJPEC0338E: {0}: Deskriptor komponenty pro komponentovou t\u0159\u00eddu {1} nebyl nalezen."},
		
		{"INVALID_INPUT_KEY_1", "EJPEC0618E: Neplatn\u00fd vstupn\u00ed kl\u00ed\u010d: [{0}]"},				
		
		{"INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Nelze prov\u00e9st p\u0159\u00edkaz {0}: Hodnota {2} vstupn\u00edho parametru {1} je neplatn\u00e1."},

		{"INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Nelze prov\u00e9st p\u0159\u00edkaz {0}: Vstupn\u00ed parametr {1} nen\u00ed o\u010dek\u00e1van\u00e9ho typu {2}."},

		{"INVALID_LABEL_0", "EJPEC0613E: \u0160t\u00edtek obsahuje neplatn\u00e9 znaky."},	
		
		{"INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Neplatn\u00e9 nastaven\u00ed k odebr\u00e1n\u00ed. [{0}]"},				
		
		{"JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Spojen\u00ed mezi portlety Standard- a Legacy nelze vytvo\u0159it."},

		{"LABEL_LIST_EMPTY_0", "EJPEC0616E: Seznam \u0161t\u00edtk\u016f nem\u016f\u017ee b\u00fdt pr\u00e1zdn\u00fd."},	

		{"MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Nelze prov\u00e9st p\u0159\u00edkaz {0}: Nezbytn\u00fd vstupn\u00ed parametr nebyl zad\u00e1n. Mus\u00ed b\u00fdt zad\u00e1n alespo\u0148 jeden z n\u00e1sleduj\u00edc\u00edch vstupn\u00edch parametr\u016f: {1}."},

		{"MISSING_PARAMETER_0", "EJPEC0612E: Chyb\u00ed parametr."},				
		
		{"MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Chyb\u00ed parametr: {0}."},

		{"NOCOMP_3", "EJPEC0339E: {0}: Komponenta s objektov\u00fdm ID {1} v Kompozici {2} nebyla nalezena."},

		{"NOLCE_1", "EJPEC0307E: {0}: LayeredContainer nen\u00ed v nesyst\u00e9mov\u00fdch kompozic\u00edch povolen."},

		{"NOTMOD_1", "EJPEC0304E: {0}: Z tov\u00e1rny nebyl z\u00edsk\u00e1n stromov\u00fd model."},

		{"NOT_ALLOWED1_0", "EJPEC0603E: U\u017eivatel nem\u016f\u017ee zm\u011bnit \u0161t\u00edtek."},	
		
		{"NOT_ALLOWED2_0", "EJPEC0604E: U\u017eivatel nem\u016f\u017ee p\u0159idat \u0161t\u00edtek."},															
	
		{"NOT_ALLOWED3_0", "EJPEC0605E: U\u017eivatel nem\u016f\u017ee odebrat \u0161t\u00edtek."},
		
		{"NOT_ALLOWED4_0", "EJPEC0606E: U\u017eivatel nem\u016f\u017ee p\u0159i\u0159azovat adresu URL port\u00e1lu."},

		{"NOT_ALLOWED5_0", "EJPEC0607E: U\u017eivatel nem\u016f\u017ee ru\u0161it p\u0159i\u0159azen\u00ed adresy URL port\u00e1lu."},		

		{"NOT_ALLOWED6_0", "EJPEC0608E: U\u017eivatel nem\u016f\u017ee m\u011bnit p\u0159i\u0159azen\u00ed adresy URL port\u00e1lu."},		
		
		{"NOT_ALLOWED7_0", "EJPEC0609E: U\u017eivatel nem\u016f\u017ee vytv\u00e1\u0159et kontext."},				

		{"NOT_ALLOWED8_0", "EJPEC0619E: U\u017eivatel nem\u016f\u017ee ru\u0161it kontext."},						

		{"NO_PERMISSION_4", "EJPEC0378E: Nelze prov\u00e9st p\u0159\u00edkaz {0}: U\u017eivatel nem\u00e1 dostate\u010dn\u00e9 opr\u00e1vn\u011bn\u00ed u v\u0161ech objekt\u016f, kter\u00e9 jsou p\u0159\u00edkazem ovlivn\u011bny. Podrobnosti: ID u\u017eivatele je: {1}. Chybov\u00fd objekt je: {2}. Speci\u00e1ln\u00ed atributy objektu: {3}"},

		{"NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Z nesd\u00edliteln\u00e9 kompozice s ID = {1} nelze vytvo\u0159it explicitn\u00ed odvozeninu."},

		{"NO_UNIQUE_NAME_SET_0", "EJPEC0906E: Ve slu\u017eb\u011b AdminUniqueNamesMappingService nen\u00ed pro portlet p\u0159ihl\u00e1\u0161en\u00ed nastaven \u017e\u00e1dn\u00fd jedine\u010dn\u00fd n\u00e1zev."},

		{"OBJECT_NOT_FOUND_3", "EJPEC0382E: Nelze prov\u00e9st p\u0159\u00edkaz {0}: Objekt s ID {1} nelze nal\u00e9zt. Dv\u011b z mo\u017en\u00fdch p\u0159\u00ed\u010din jsou, \u017ee objekt byl odebr\u00e1n nebo byla odvol\u00e1na opr\u00e1vn\u011bn\u00ed k tomuto objektu. Typ objektu: {2}"},

		{"PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Portletov\u00e1 akce s ID {1} nebyla nalezena."},		
		
		{"PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: U\u017eivatel {1} nem\u00e1 opr\u00e1vn\u011bn\u00ed k proveden\u00ed p\u0159\u00edkazu."},
		
		{"PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: U\u017eivatel {1} nem\u00e1 pr\u00e1va P\u0159izp\u016fsobit na ak\u010dn\u00ed sad\u011b {2}."},				
		
		{"PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: U\u017eivatel nem\u016f\u017ee spravovat zadan\u00e9 p\u0159i\u0159azen\u00ed akce str\u00e1nky. U\u017eivatel {1} nem\u00e1 dostate\u010dn\u00e1 opr\u00e1vn\u011bn\u00ed na odkazovan\u00e9 str\u00e1nce {2} nebo v definici portletu {3}."},

		{"PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: U\u017eivatel {1} nem\u00e1 pr\u00e1va P\u0159izp\u016fsobit na sad\u011b portletov\u00fdch vlastnost\u00ed {2}."},		
		
		{"PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: U\u017eivatel {1} nem\u00e1 pr\u00e1va P\u0159izp\u016fsobit na spojen\u00ed {2}."},		
		
		{"PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Pro akci {1} nebyly nalezeny \u017e\u00e1dn\u00e9 ak\u010dn\u00ed ID."},		
		
		{"PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Pro portletovou vlastnost {1} s n\u00e1zvem {2} nebyly nalezeny \u017e\u00e1dn\u00e9 portletov\u00e9 vlastnosti."},		
		
		{"PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Pro akci {1} nebyly nalezeny \u017e\u00e1dn\u00e9 portletov\u00e9 parametry."},		
		
		{"PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Pro portletovou vlastnost {1} nebyly nalezeny \u017e\u00e1dn\u00e9 portletov\u00e9 vlastnosti."},		

		{"PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Nebylo nalezeno \u017e\u00e1dn\u00e9 spojen\u00ed, je\u017e by odpov\u00eddalo ur\u010den\u00e9mu ID kompozice {1}."},				

		{"QDLCNRL_1", "EJPEC0700E: {0}: LanguageDescriptor nelze z\u00edskat."},		
		
		{"RCCNORM_1", "EJPEC0341E: {0}: Odstran\u011bn\u00ed implikovan\u00fdch naviga\u010dn\u00edch uzl\u016f nen\u00ed povoleno!"},

		{"SWCNOSH_3", "EJPEC0347E: {0}: Komponenty s Kl\u00ed\u010dem {1} a Kl\u00ed\u010dem {2} nesd\u00edlej\u00ed stejn\u00fd nad\u0159azen\u00fd po\u0159ada\u010d (nebo v\u016fbec nemaj\u00ed nad\u0159azen\u00fd prvek). Prohozen\u00ed lze uskute\u010dnit pouze uvnit\u0159 stejn\u00e9ho po\u0159ada\u010de."},
			
		{"SWCSWPF_4", "EJPEC0351E: {0}: Prohozen\u00ed na nad\u0159azen\u00e9m prvku {1} pro komponenty s Kl\u00ed\u010dem {2} \u010di Kl\u00ed\u010dem {3} selhalo!"},

		{"SWPINPAR_3", "EJPEC0352E: {0}: Dv\u011b Kompozice s ID1={1} a ID2={2} nemaj\u00ed v obsahov\u00e9 hierarchii stejn\u00fd nad\u0159azen\u00fd prvek."},

		{"SWPNONN_3", "EJPEC0353E: {0}: Pro kompozici s ID {1} nelze naj\u00edt implikovan\u00fd naviga\u010dn\u00ed uzel, nebo u\u017eivatel {2} nem\u00e1 opr\u00e1vn\u011bn\u00ed."},
		
		{"TCCNOTX_1", "EJPEC0354E: {0}: Ko\u0159en kompozice nelze p\u0159en\u00e9st na jinou pozici."},

		{"TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: Transakce byla nastavena do odvolac\u00edho stavu. ID aktu\u00e1ln\u00edho vl\u00e1kna je {1}, kontext transakce = {0}."},

		{"TXXNADD_1", "EJPEC0359E: {0}: Komponentu nelze p\u0159idat ze star\u00e9ho nad\u0159azen\u00e9ho prvku. B\u011bh ukon\u010den."},	
																	
		{"TXXNOLN_3", "EJPEC0357E: {0}: Komponentu s Kl\u00ed\u010dem {1} nelze propojit na jeden z jej\u00edch pod\u0159\u00edzen\u00fdch prvk\u016f. Kl\u00ed\u010d pod\u0159\u00edzen\u00e9ho prvku ChildKey = {2}."},	

		{"TXXNREM_1", "EJPEC0358E: {0}: Komponentu nelze odstranit ze star\u00e9ho nad\u0159azen\u00e9ho prvku. B\u011bh ukon\u010den."},
																		
		{"VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Na\u010dten\u00ed VP OID selhalo."},

		{"VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: V\u00fdpo\u010det adresy URL p\u0159esm\u011brov\u00e1n\u00ed VP p\u0159ihl\u00e1\u0161en\u00ed selhal."},		
			
		{"VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: P\u0159i v\u00fdpo\u010dtu adresy URL p\u0159esm\u011brov\u00e1n\u00ed do\u0161lo ke stavov\u00e9 v\u00fdjimce {0}."}
	
	};
	
}
