/*
 * Supplies the Brazilian Portuguese message texts for the WSRP producer's provider layer as a
 * standard Java resource bundle. ResourceBundle.getBundle picks this class when the requested
 * locale is pt_BR; the bundle then calls getContents once to build its key lookup table and
 * answers later lookups from that table. Each entry pairs a fixed message key with a localized
 * text that starts with a message code and may contain indexed placeholders such as {0} and {1}.
 * Keys not found here are looked up in the parent bundle, if any.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * The class name has to keep the base name plus the _pt_BR suffix, because the ResourceBundle
 * lookup finds this class by that name. Renaming it would stop pt_BR requests from reaching these
 * texts, and they would fall back to a more general bundle. The class has no state of its own
 * beyond the static table below.
 */
public class ProviderMessages_pt_BR extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this method when the bundle first needs its contents. It turns each
	 * two-element row into a key-to-value mapping. A row with a null key or value makes that step
	 * throw a NullPointerException. If a key appears twice, the row read later replaces the
	 * earlier one.
	 */
	public Object[][] getContents()
	{
		// Returns the same static array on every call instead of building a new one, so all
		// lookups for this locale read from one shared table.
		return resources;
	}

	private static final Object[][] resources =
	{
		{ "CREATE_URL_FAILED_1",
	      "EJPWF0017E: Falha ao criar o URL do portlet {0}." },		
		{"UNSUPPORTED_REGISTRATION_ID_1" 
		, "EJPWF0019E: ID de registro n\u00E3o suportado {0} especificado para o WSPProducer."},
							
		{"UNSUPPORTED_MARKUP_TYPE_1" 
		, "EJPWF0018W: Tipo de marca\u00E7\u00E3o n\u00E3o suportado {0} recebido da defini\u00E7\u00E3o do portlet. Tipo de marca\u00E7\u00E3o ignorado."},
							
		{"PORTLET_DESC_NOT_FOUND_1"
		, "EJPWF0020E: O descritor do portlet com o ID {0} n\u00E3o p\u00F4de ser localizado no registro do portlet."},
							
		{"MALFORMED_UPLOAD_CONTEXT_1"
		, "EJPWF0021E: A abertura do fluxo de entrada dos dados do servlet falhou, devido a dados malformados do contexto de upload no \u00EDndice={0}. Registro ignorado."},
		{ "INITIALIZATION_FAILED_1", 
	      "EJPWF0024E: Falha ao inicializar {0}." },
					
	 	{"EXCEPTION_NOT_CLONED_1"
	    , "EJPWF0031E: Ocorreu uma exce\u00E7\u00E3o ao tentar clonar de um portlet com o ID do objeto {0}."},
							
		{ "ACCESS_CONTROL_OPERATION_FAILURE_1",
	      "EJPWF0025E: A opera\u00e7\u00e3o de controle de acesso falhou para o usu\u00e1rio={0}." },
								
		{ "DATABASE_ACCESS_ERROR_1",
		  "EJPWF0014E: Erro de acesso ao banco de dados. N\u00e3o foi poss\u00edvel obter dados do Portlet {0}." },
							
		{ "PRODUCER_DATABASE_ACCESS_ERROR_1",
		  "EJPWF0007E: Produtor n\u00e3o localizado no datastore ou o datastore n\u00e3o est\u00e1 dispon\u00edvel. {0}" },
							
		{ "HANDLE_SERIALIZATION_ERROR_1",
		  "EJPWF0009E: ObjectID n\u00e3o p\u00f4de ser convertido em um identificador de portlet WSRP. {0}" },
							
		{ "HANDLE_DESERIALIZATION_ERROR_1",
		  "EJPWF0010E: PortletHandle {0} n\u00e3o p\u00f4de ser convertido em um ObjectID do portal." },
							
		{ "INFORMATIONPROVIDER_INIT_FAILED_1",
		  "EJPWF0022E: O construtor de {0} falhou. N\u00e3o p\u00f4de ser inicializado corretamente. Consulte os arquivos de log para obter detalhes adicionais." },
							
		{ "PORTLET_REGISTRY_PORTLET_DEFINITION_1",
		  "EJPWF0011E: Falha ao carregar o PortletDefinition do PortletRegistry para o PortleHandle {0}." },
							
		{ "LOAD_PORTLET_DESCRIPTION_FAILED_1",
		  "EJPWF0012E: N\u00E3o foi poss\u00EDvel criar o PortletDescription de PortletDefinition para PortletHandle {0}." },
							
		{ "MISSING_PARAMETER_EXCEPTION_2"
		  , "EJPWF0013E: Par\u00E2metro ausente [{0}] na chamada de fun\u00E7\u00E3o [{1}]." },
							
		{ "SERVLET_PARAMETER_MISSING_1",
		  "EJPWF0015E: O par\u00E2metro de servlet {0} n\u00E3o foi localizado no pedido." },
							
		{ "UNSUPPORTED_WSRP_REQUEST_TYPE_1",
		  "EJPWF0016E: O pedido {0} n\u00E3o \u00E9 suportado." },
							
		{ "MISSING_DEFAULT_LOCALE_1",
		  "EJPWF0004E: O portlet com ID={0} n\u00E3o fornece um c\u00F3digo do idioma padr\u00E3o." },
							
		{ "MISSING_DEFAULT_LANGUAGE_1",
		  "EJPWF0005E: O portlet com ID={0} n\u00E3o fornece um idioma padr\u00E3o." },
							
		{ "MISSING_PORTLET_DEFINITION_1",
		  "EJPWF0006E: N\u00E3o foi poss\u00EDvel localizar a defini\u00E7\u00E3o do portlet para o portlet com ID={0}." },
							
		{ "LOAD_SERVICEDESCRIPTION_FAILED_0",
		  "EJPWF0003E: Falha ao carregar ServiceDescription do armazenamento persistente." },
							
		{ "SERVICEDESCRIPTION_NOT_AVAILABLE_1",
		  "EJPWF0008E: Nenhum ServiceDescription dispon\u00EDvel para este Provedor. {0}" },
							
		{ "SYNTAX_ERROR_IN_TEMPLATE_1",
		  "EJPWF0001E: Erro de sintaxe no gabarito {0} durante o processamento do gabarito." },
							
		{ "UNKNOWN_TOKEN_IN_TEMPLATE_2",
		  "EJPWF0002E: S\u00EDmbolo desconhecido {0} no gabarito {1} localizado durante o processamento do gabarito." },
							
		{ "LOAD_PORTLETDESCRIPTION_FAILED_2"
    	  , "EJPWF0023E: N\u00E3o foi poss\u00EDvel obter a descri\u00E7\u00E3o do portlet para o portlet={0} para {1}." },
    	  
	    {"INFO_PROVIDER_FACTORY_INIT_FAILED_1",
	      "EJPWF0051E: Falha ao iniciar o dep\u00F3sito de informa\u00E7\u00F5es do provedor para o cont\u00EAiner do portlet {0}."},

		{"EXCEPTION_APPLICATION_NOT_FOUND_2"
   		 	, "EJPWF0033E: Imposs\u00EDvel clonar/destruir o portlet {0}: O portlet refere-se ao aplicativo de portlet {1} que n\u00E3o pode ser localizado no cache do aplicativo."},
   		 	
   		{"EXCEPTION_BACKEND_0"
   		 	, "EJPWF0035E: Ocorreu uma exce\u00E7\u00E3o no backend de dados." },
   		 		
		{"EXCEPTION_NOT_DELETED_1"
    	 	, "EJPWF0030E: Ocorreu uma exce\u00E7\u00E3o ao tentar remover o(s) portlet(s) com o(s) ID(s) de objeto [ {0} ]."},
    	 	
    	 {"CONTAINER_INIT_FAILED_1",
    	 	"EJPWF0050E: Falha ao inicializar o cont\u00EAiner do portlet {0}."},
    	 	
    	{"EXCEPTION_NOT_INITIALIZED_0"
        	, "EJPWF0032E: Imposs\u00EDvel inicializar o cache do pool de portlets. A exce\u00E7\u00E3o aninhada cont\u00E9m detalhes."},
        	
       {"EXCEPTION_PORTLET_NOT_FOUND_1"
       		, "EJPWF0034E: Imposs\u00EDvel localizar um portlet com o ID do objeto {0}." },    
    	  
    	{"INSUFFICIENT_ACL_RIGHTS_2"
       		, "EJPWF0054E: Direitos de acesso insuficientes para o portlet remoto com identificador: {0}, chave de inst\u00E2ncia: {1}." },    
    	  
	    {"PORTLET_WINDOW_FAILURE_2"
	       , "EJPWF0053E: Uma janela do portlet n\u00E3o p\u00F4de ser criada para o portlet remoto com o identificador: {0}, chave de inst\u00E2ncia: {1}." },
	  
	    {"CONTAINER_INVOCATION_EXCEPTION_1",
	   		 	"EJPWF0052E: Ocorreu uma exce\u00E7\u00E3o no cont\u00EAiner do portlet {0} durante a chamada do portlet." },

	    {"MAP_SERIALIZATION_EXCEPTION_1"
	       		, "EJPWF0070E: Falha ao serializar {0}." },
	    		 	
	    {"MAP_DESERIALIZATION_EXCEPTION_1"
	       		, "EJPWF0071E: Falha ao desserializar {0}." },

	    {"DATABASE_EXCEPTION_APP_INST_1"
		       	, "EJPWF0060E: A inst\u00E2ncia do aplicativo para a inst\u00E2ncia do portlet {0} n\u00E3o p\u00F4de ser localizada devido a uma exce\u00E7\u00E3o do banco de dados." },

		{"DATABASE_EXCEPTION_PORTLET_INST_1"
		        	, "EJPWF0061E: A inst\u00E2ncia do portlet {0} n\u00E3o p\u00F4de ser localizada devido a uma exce\u00E7\u00E3o do banco de dados." },

	};

}
