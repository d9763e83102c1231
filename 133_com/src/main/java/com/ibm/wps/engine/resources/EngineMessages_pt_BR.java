/*
 * Supplies Brazilian Portuguese texts for the engine's messages through the standard Java
 * ResourceBundle lookup, so code that asks for this bundle under the pt_BR locale gets these
 * strings in place of another language's. The class holds no logic of its own: its single static
 * table pairs each symbolic key with a localized message, and getContents hands that table to
 * ListResourceBundle, which builds the key index that getString and getObject then search. Calls
 * need no set order, since the table is filled when the class is initialized and the base class
 * indexes it on first use.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle locates this class by appending the locale suffix to the bundle's base
 * name, so the class name must keep that exact form to be found for pt_BR. Keys not present here
 * are looked up in the parent bundle of the locale chain, if one is loaded, before
 * MissingResourceException is thrown, so a key that is missing only costs the translation, not the
 * lookup.
 */
public class EngineMessages_pt_BR extends ListResourceBundle
{

	/**
	 * @see java.util.ResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the shared static table itself rather than building a new one, which is cheap
		// because ListResourceBundle reads these contents only when it first needs its lookup map
		// and then answers every later getString call from that map. Each inner array must hold
		// exactly two elements, a String key and a non-null value, or the base class cannot index
		// it.
		return resources;
	}

	/**
	 * Each row maps a key to a pattern whose {0}, {1} and {2} markers are argument slots in the
	 * MessageFormat style, and the bundle returns the pattern untouched, leaving the filling of
	 * those slots to whoever reads the string. For example, ERROR_ITEM with arguments limit, 1 and
	 * 10 would read as limit deve ser >= 1 e <= 10. Every text starts with a message identifier
	 * that matches the one used by other language versions of this bundle, so the same problem can
	 * be recognized in any locale. The rows are sorted by key, but lookup goes through a map, so
	 * order does not affect results. Keys must stay unique, since a duplicate row would make one
	 * entry shadow the other. The accented letters are written as Unicode escapes, which the Java
	 * language turns into characters before the source is parsed, so the file stays plain ASCII
	 * whatever encoding it is read with.
	 */
	private static final Object[][] resources = new Object[][]
	{
		{"ERROR_ACTION_DISPATCHER","EJPEJ0022E: N\u00E3o foi poss\u00EDvel chamar a seguinte inst\u00E2ncia do portlet: {0} : {1}"},
		{"ERROR_CALLERS_SUBJECT","EJPEJ0082E: N\u00E3o foi poss\u00EDvel obter o assunto do respons\u00E1vel pela chamada."},
		{"ERROR_CHILD_RENDER","EJPEJ0052E: N\u00E3o \u00E9 poss\u00EDvel restituir o filho."},
		{"ERROR_COMMAND_EXCEPTION","EJPEJ0001E: Ocorreu uma exce\u00E7\u00E3o de comando."},
		{"ERROR_COMPLETE_COMMAND","EJPEJ0041E: N\u00E3o foi poss\u00EDvel concluir o comando."},
		{"ERROR_COMPOSITION_ID","EJPEJ0043E: A composi\u00E7\u00E3o n\u00E3o pode ser localizada: O componente com o ID de objeto {0} n\u00E3o pode ser localizado."},
		{"ERROR_COMPOSITION_TREE","EJPEJ0053E: A \u00E1rvore de composi\u00E7\u00E3o n\u00E3o p\u00F4de ser restitu\u00EDda."},
		{"ERROR_CONTAINER_OPERATION","EJPEJ0023E: Erro durante opera\u00E7\u00E3o do PortletContainer para inst\u00E2ncia do portlet: {0} : {1}"},
		{"ERROR_CONTEXTKEY","EJPEJ0051E: Nenhum par\u00E2metro contextKey especificado."},
		{"ERROR_CREATEURL_EXECUTION","EJPEJ0013E: Falha na execu\u00E7\u00E3o de CreateUrlCommand."},
		{"ERROR_CREATE_PAGE_ID_NOT_FOUND","EJPEJ0008E: N\u00E3o foi poss\u00EDvel localizar o ID da p\u00E1gina de cria\u00E7\u00E3o."},
		{"ERROR_CREATE_URL","EJPEJ0002E: Ocorreu um erro ao executar CreateUrlCommand."},
		{"ERROR_CURRENT_PAGE_NOT_FOUND","EJPEJ0006E: N\u00E3o foi poss\u00EDvel localizar a p\u00E1gina atual."},
		{"ERROR_DATA_BACKEND_EXCEPTION","EJPEJ0063E: Ocorreu uma DataBackendException."},
		{"ERROR_DESERIALIZE_COMPNODE","EJPEJ0017E: N\u00E3o foi poss\u00EDvel desserializar o ID do n\u00F3 de composi\u00E7\u00E3o."},
		{"ERROR_DESERIALIZE_CONTNODE","EJPEJ0016E: N\u00E3o foi poss\u00EDvel desserializar o ID do n\u00F3 de conte\u00FAdo."},
		{"ERROR_DESERIALIZE_NAVNODE","EJPEJ0015E: N\u00E3o foi poss\u00EDvel desserializar o ID do n\u00F3 de navega\u00E7\u00E3o."},
		{"ERROR_DESERIALIZE_ROOT","EJPEJ0014E: N\u00E3o foi poss\u00EDvel desserializar o ID raiz."},
		{"ERROR_FIRE_WINDOW_EVENT","EJPEJ0045E: N\u00E3o \u00E9 poss\u00EDvel disparar evento de janela {0}."},
		{"ERROR_IF_TAG","EJPEJ0024E: IfTag/UnlessTag: Ocorreu uma exce\u00E7\u00E3o inesperada."},
		{"ERROR_IMAGE_LOCATED","EJPEJ0059E: A imagem n\u00E3o pode ser localizada."},
		{"ERROR_INVALID_ARGUMENT","EJPEJ0020E: Um argumento esperado n\u00E3o foi especificado. Argumento = {0}"},
		{"ERROR_INVALID_URL","EJPEJ0018E: A URL especificada possui um formato ou argumento inv\u00E1lido."},
		{"ERROR_INVALID_URL_STATE_CHANGE","EJPEJ0019E: A URL especificada cont\u00E9m uma altera\u00E7\u00E3o solicitada de estado inv\u00E1lido."},
		{"ERROR_ITEM","EJPEJ0060E: {0} deve ser >= {1} e <= {2}."},
		{"ERROR_JAAS_LOGIN_FAILED","EJPEJ0084E: Falha de login do JAAS para o usu\u00E1rio {0}."},
		{"ERROR_KEY_NOT_FOUND","EJPEJ0076E: A chave {0} n\u00E3o p\u00F4de ser localizada no pacote configur\u00E1vel {1}."},
		{"ERROR_MAXNUMBER","EJPEJ0032E: MaxNumber menor que 1 \u00E9 ignorado."},
		{"ERROR_MRE_EXCEPTION","EJPEJ0080E: Ocorreu uma MissingResourceException."},
		{"ERROR_NAVIGATION_NODE","EJPEJ0039E: A guia do n\u00F3 de navega\u00E7\u00E3o n\u00E3o p\u00F4de ser resolvida. Cancelar execu\u00E7\u00E3o do comando."},
		{"ERROR_NOT_ACCESS_CLASS_PCH","EJPEJ0073E: N\u00E3o \u00E9 poss\u00EDvel acessar a classe PumaControllerHTML."},
		{"ERROR_NOT_AUTHENTICATE_USER","EJPEJ0081E: N\u00E3o foi poss\u00EDvel autenticar o usu\u00E1rio {0}."},
		{"ERROR_NOT_CREATE_URL","EJPEJ0077E: Nenhum RunData localizado. Imposs\u00EDvel criar a URL."},
		{"ERROR_NOT_FOUND_PCH","EJPEJ0075E: N\u00E3o \u00E9 poss\u00EDvel localizar a CLASSE PumaControllerHTML."},
		{"ERROR_NOT_INSTANTIATE_PCH","EJPEJ0074E: N\u00E3o \u00E9 poss\u00EDvel instanciar a inst\u00E2ncia PumaControllerHTML."},
		{"ERROR_NOT_READ_PROPARTIES","EJPEJ0072E: N\u00E3o \u00E9 poss\u00EDvel ler puma.properties."},
		{"ERROR_NOT_VALID_BY_1","EJPEJ0033E: By n\u00E3o \u00E9 um n\u00FAmero v\u00E1lido: {0}"},
		{"ERROR_NOT_VALID_MAXNUMBER","EJPEJ0031E: MaxNumber n\u00E3o \u00E9 um n\u00FAmero v\u00E1lido."},
		{"ERROR_NOT_VALID_STARTLEVEL","EJPEJ0026E: StartLevel n\u00E3o \u00E9 um n\u00FAmero v\u00E1lido."},
		{"ERROR_NOT_VALID_STOPLEVEL","EJPEJ0028E: StopLevel n\u00E3o \u00E9 um n\u00FAmero v\u00E1lido."},
		{"ERROR_NO_PROP_FILE_FOUND","EJPEJ0079E: Falha ao carregar o arquivo de propriedades do cabe\u00E7alho de retorno de chamada. Nenhum propfile {0} localizado."},
		{"ERROR_NUMERIC_PARAM","EJPEJ0061E: {0} deve ser num\u00E9rico."},
		{"ERROR_OBJECT_INACTIVE","EJPEJ0035E: UpdateTrigger n\u00E3o pode iniciar o monitor porque o objeto est\u00E1 inativo: {0}"},
		{"ERROR_PAC_LOOKUP","EJPEJ0005E: Falha ao procurar permiss\u00F5es de acesso."},
		{"ERROR_PAGELAUNCHERSERVICE_0","EJPEJ0087E: Ocorreu um erro durante a chamada do PageLauncher."},
		{"ERROR_PAGE_ID_NOT_FOUND","EJPEJ0007E: N\u00E3o foi poss\u00EDvel localizar o ID da p\u00E1gina atual."},
		{"ERROR_PAGE_NOT_FOUND","EJPEJ0009E: P\u00E1gina n\u00E3o localizada."},
		{"ERROR_PARENT","EJPEJ0062E: O pai n\u00E3o \u00E9 um PopupMenuItemTag."},
		{"ERROR_PATTERN_STYLE","EJPEJ0055E: O estilo do padr\u00E3o foi selecionado, mas nenhum padr\u00E3o foi especificado."},
		{"ERROR_PD_NOT_FOUND","EJPEJ0049E: PortletDescriptor n\u00E3o localizado."},
		{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0","EJPEJ0088E: Ocorreu um erro durante a chamada do PendingTasksInformationAccessor."},
		{"ERROR_PID","EJPEJ0078E: N\u00E3o foi poss\u00EDvel obter o portlet concreto com o PID= {0}."},
		{"ERROR_PID_NOT_FOUND_1","EJPEJ0085E: N\u00E3o foi poss\u00EDvel localizar o PortletDescriptor com o id {0}."},
		{"ERROR_PORTLET_INACTIVE","EJPEJ0065E: O portlet est\u00E1 definido como inativo."},
		{"ERROR_PORTLET_MODE_CHANGE","EJPEJ0021E: Falha na altera\u00E7\u00E3o solicitada do modo do portlet."},
		{"ERROR_PORTLET_MODE_TAG","EJPEJ0064E: Ocorreu uma exce\u00E7\u00E3o inesperada ao processar uma tag do modo do portlet."},
		{"ERROR_PORTLET_RENDER","EJPEJ0066E: O portlet n\u00E3o p\u00F4de ser restitu\u00EDdo."},
		{"ERROR_REFERENCE_COMPONENT","EJPEJ0040E: Imposs\u00EDvel determinar componente de refer\u00EAncia. Continuando execu\u00E7\u00E3o do comando."},
		{"ERROR_REQUEST_PROCESSING","EJPEJ0070E: Ocorreu uma exce\u00E7\u00E3o durante processamento do pedido."},
		{"ERROR_RETRIEVE_USER","EJPEJ0083E: N\u00E3o foi poss\u00EDvel recuperar o DN do usu\u00E1rio."},
		{"ERROR_RUNLEVEL","EJPEJ0042E: Ocorreu uma exce\u00E7\u00E3o {0}"},
		{"ERROR_SID_NOT_FOUND_1","EJPEJ0086E: N\u00E3o foi poss\u00EDvel localizar o ServletDescriptor com o id {0}."},
		{"ERROR_STARTLEVEL","EJPEJ0027E: StartLevel menor que 1 \u00E9 ignorado."},
		{"ERROR_STOPLEVEL","EJPEJ0029E: StopLevel menor que 1 \u00E9 ignorado."},
		{"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: UpdateTrigger est\u00E1 encerrando o monitor para: {0}"},
		{"ERROR_TEXTTAG","EJPEJ0067E: O pai n\u00E3o \u00E9 um TextTag."},
		{"ERROR_UNEXPECTED_EXCEPTION","EJPEJ0004E: Ocorreu uma exce\u00E7\u00E3o inesperada."},
		{"ERROR_UNEXPECTED_RETURN_CODE","EJPEJ0068E: C\u00F3digo de retorno inesperado {0} do m\u00E9todo."},
		{"ERROR_UNKNOWN_PARAMETER","EJPEJ0058E: Par\u00E2metro {0} desconhecido para o atributo {1}."},
		{"ERROR_UPDATE_URL","EJPEJ0003E: Ocorreu um erro ao incluir dados de consulta na URL."},
		{"ERROR_UPT_STOPPING_MONITOR","EJPEJ0038E: UpdateTimer est\u00E1 parando o monitor:"},
		{"ERROR_URL_PARSING","EJPEJ0069E: Problema de an\u00E1lise de URL, URL= {0}."},
		{"ERROR_WRITE_URL","EJPEJ0025E: Falha ao gravar no fluxo de sa\u00EDda."},
		{"ERROR_WRONG_CONTROL_ID","EJPEJ0090E: N\u00E3o foi poss\u00EDvel localizar o controle para o ID do n\u00F3 de composi\u00E7\u00E3o especificado."},
		{"ERROR_WRONG_CONT_ID","EJPEJ0012E: O ID do n\u00F3 e o ID raiz correspondentes ID do n\u00F3 do conte\u00FAdo especificado n\u00E3o puderam ser localizados."},
		{"ERROR_WRONG_NAV_ID","EJPEJ0011E: O ID do n\u00F3 de navega\u00E7\u00E3o e o ID raiz especificados n\u00E3o puderam ser localizados."},
		{"ERROR_WRONG_NAV_PARENT","EJPEJ0030E: O NavigationLoopTag deve ser chamado dentro de um NavigationTag."},
		{"ERROR_WRONG_PARENT","EJPEJ0010E: O UrlParamTag deve ser chamado dentro de um UrlTag ou UrlGenerationTag."},
		{"EXCEPTION_OCCURRED_ERROR_0","EJPEJ0091E: Ocorreu uma exce\u00E7\u00E3o."},
		{"INFO_UNAUTHORIZED_ACCESS_TO_URI","EJPEJ0044I: Acesso n\u00E3o autorizado a {0}."},
		{"WARNING_CMN_NOT_FOUND","EJPEJ0071W: N\u00E3o foi poss\u00EDvel localizar a defini\u00E7\u00E3o de caractere para {0} no c\u00F3digo do idioma {1}."},
		{"WARNING_COMPOSITIONRENDERTAG","EJPEJ0089W: A tag wps:CompositionRender reprovada foi utilizada."},
		{"WARNING_INVALID_ARGUMENT","EJPEJ0054E: Argumento {0} inv\u00E1lido encontrado."},
		{"WARNING_INVALID_STYLE","EJPEJ0057W: Estilo {0} inv\u00E1lido encontrado."},
		{"WARNING_IO_OCCURED","EJPEJ0056W: Ocorreu um erro de E/S."},
		{"WARNING_IVALID_OBJECT_TYPE","EJPEJ0048W: ObjectType inv\u00E1lido."},
		{"WARNING_MISSING_PAGE_GROUP","EJPEJ0050W: Entrada da lista de p\u00E1ginas/grupos ausente. Esta marca\u00E7\u00E3o est\u00E1 sendo executada em um loop de p\u00E1ginas(grupo)?"},
		{"WARNING_OBJECT_INACTIVE","EJPEJ0036W: UpdateTrigger est\u00E1 encerrando o monitor porque o objeto tornou-se inativo: {0}"},
		{"WARNING_PAGE_CONTAINER","EJPEJ0046W: O cont\u00EAiner de p\u00E1ginas {0} n\u00E3o \u00E9 um LayeredContainer."},
		{"WARNING_PLACE_CONTAINER","EJPEJ0047W: O cont\u00EAiner de locais {0} n\u00E3o \u00E9 um LayeredContainer."}
	};
}
