/*
 * Supplies the Portuguese texts for state-handling error and warning messages as a
 * ListResourceBundle, so that ResourceBundle.getBundle can resolve them by key when the requested
 * locale is Portuguese. ResourceBundle creates the class through its public no-argument
 * constructor, then calls getContents to read a single static table of key and pattern pairs. Each
 * pattern begins with a message code and contains numbered {n} placeholders, which callers fill in
 * with MessageFormat-style formatting. The table is fixed when the class loads, and no instance
 * state is kept beyond it.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * The _pt suffix is what ties this bundle to the Portuguese locale under ResourceBundle's naming
 * rules. A key absent from the table is looked up in the parent bundle, if ResourceBundle found
 * one for the same base name. A key found nowhere in that chain makes getString or getObject throw
 * MissingResourceException.
 */
public class StateHandlingMessages_pt extends ListResourceBundle
{

	/**
	 * ResourceBundle.getBundle builds bundle classes by reflection, so this constructor must stay
	 * public and take no arguments. A private constructor, or one that takes parameters, would
	 * make that creation fail for this locale. The constructor sets nothing up because all the
	 * data lives in the static table.
	 */
	public StateHandlingMessages_pt()
	{
	}

	/**
	 * ListResourceBundle calls this to fill its key-to-value lookup, rather than the caller doing
	 * so directly. Each call returns the same static array itself, not a copy, so a change made to
	 * the returned rows would be seen by every instance and by every later call. Every row must be
	 * a two-element array of a non-null String key and a non-null value. A null in either place
	 * makes the bundle's loading throw NullPointerException. If the same key appeared twice, the
	 * later row would replace the earlier one.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	private static final Object resources[][] = {
		{
			"FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", "EJPEI0053E: N\u00e3o foi poss\u00edvel criar uma ocorr\u00eancia do comando do motor {0} atrav\u00e9s do descritor de acesso {1}."
		}, {
			"FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", "EJPEI0052E: N\u00e3o foi poss\u00edvel converter a cadeia de direc\u00e7\u00e3o {0} detectada pelo descritor de acesso {1} em Direc\u00e7\u00e3o."
		}, {
			"FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", "EJPEI0051E: N\u00e3o foi poss\u00edvel converter o identificador de modelo do esquema {0} detectado pelo descritor de acesso {1} em ObjectID."
		}, {
			"FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", "EJPEI0050E: N\u00e3o foi poss\u00edvel converter o identificador da portlet {0} detectado pelo descritor de acesso {1} em ObjectID."
		}, {
			"FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", "EJPEI0003E: Valor de n\u00f3 n\u00e3o v\u00e1lido detectado."
		}, {
			"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", "EJPEI0002E: O conjunto cont\u00e9m um objecto n\u00e3o v\u00e1lido."
		}, {
			"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", "EJPEI0001E: Erro no carregador do conjunto {2}: O n\u00f3 {0} no modelo {1} cont\u00e9m um valor n\u00e3o v\u00e1lido."
		}, {
			"FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", "EJPEI0000E: Erro no carregador do conjunto {3}: Falta um atributo {0} de n\u00f3 {1} no modelo do documento {2}."
		}, {
			"FWST_ACCESSORS_INVALID_LABEL_SELECTION_2", "EJPEI0013E: O identificador de etiqueta {0} n\u00e3o p\u00f4de ser correlacionado pelo descritor de acesso {1}."
		}, {
			"FWST_ACCESSORS_INVALID_PORTLET_ID_2", "EJPEI0061E: N\u00e3o foi poss\u00edvel converter o identificador da portlet {0} detectado pelo descritor de acesso {1} em ObjectID."
		}, {
			"FWST_ACCESSORS_INVALID_PORTLET_MODE_2", "EJPEI0060E: N\u00e3o foi poss\u00edvel converter o nome de modo da portlet {0} detectado pelo descritor de acesso {1} para PortletMode."
		}, {
			"FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", "EJPEI0059E: N\u00e3o foi poss\u00edvel converter o identificador de selec\u00e7\u00e3o {0} detectado pelo descritor de acesso {1} para ObjectID."
		}, {
			"FWST_ACCESSORS_INVALID_THEME_ID_2", "EJPEI0077E: N\u00e3o foi poss\u00edvel converter o identificador de tema {0} detectado pelo descritor de acesso {1} para ObjectID."
		}, {
			"FWST_ACCESSORS_INVALID_WINDOW_STATE_2", "EJPEI0058E: N\u00e3o foi poss\u00edvel converter o nome de estado da janela {0} detectado pelo descritor de acesso {1} para WindowState."
		}, {
			"FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", "EJPEI0057E: O identificador de etiqueta {0} n\u00e3o p\u00f4de ser correlacionado pelo descritor de acesso {1}."
		}, {
			"FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2", "EJPEI0004E: N\u00e3o foi poss\u00edvel converter a Cadeia {0} para o tipo {1}."
		}, {
			"FWST_ACCESSORS_PORTLET_NAME_INVALID_1", "EJPEI0012E: O nome do par\u00e2metro de apresenta\u00e7\u00e3o {0} n\u00e3o \u00e9 v\u00e1lido."
		}, {
			"FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0", "EJPEI0011E: Pelo menos um dos par\u00e2metros de apresenta\u00e7\u00e3o transmitidos tem uma chave nula."
		}, {
			"FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", "EJPEI0010E: N\u00e3o foi poss\u00edvel executar a mudan\u00e7a pedida para o modo de portlet uma vez que o modo de portlet destino \u00e9 nulo."
		}, {
			"FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2", "EJPEI0009E: N\u00e3o foi poss\u00edvel executar a mudan\u00e7a para o modo de portlet {1} pedida no \u00e2mbito do pedido de portlet {0}."
		}, {
			"FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1", "EJPEI0008E: Ocorreu um erro no descritor de acesso destino da portlet {0}."
		}, {
			"FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1", "EJPEI0007E: O par\u00e2metro de apresenta\u00e7\u00e3o transmitido {0} \u00e9 nulo."
		}, {
			"FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0", "EJPEI0006E: N\u00e3o foi poss\u00edvel executar a mudan\u00e7a pedida para o modo de janela uma vez que o estado da janela destino \u00e9 nulo."
		}, {
			"FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2", "EJPEI0005E: N\u00e3o foi poss\u00edvel executar a mudan\u00e7a para o modo de janela {1} pedida no \u00e2mbito do pedido de portlet {0}."
		}, {
			"FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", "EJPEI0056E: N\u00e3o foi poss\u00edvel detectar o atributo {0} no pedido {1}."
		}, {
			"FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", "EJPEI0055E: O suporte de estado {0} acedido no \u00e2mbito do pedido {1} n\u00e3o \u00e9 de escrita."
		}, {
			"FWST_CANNOT_ACCESS_PORTLET_MODE_2", "EJPEI0126E: N\u00e3o \u00e9 poss\u00edvel aceder ao modo de portlet para a portlet {0}. A regressar ao modo de visualiza\u00e7\u00e3o. Motivo: {1}."
		}, {
			"FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", "EJPEI0127E: N\u00e3o \u00e9 poss\u00edvel aceder ao modo de portlet anterior {0}. A regressar ao modo de visualiza\u00e7\u00e3o. Motivo: {1}."
		}, {
			"FWST_CANNOT_ACCESS_WINDOW_STATE_2", "EJPEI0129E: N\u00e3o \u00e9 poss\u00edvel aceder ao modo de janela da portlet {0}. Motivo: {1}."
		}, {
			"FWST_CANNOT_CHANGE_PORTLET_MODE_3", "EJPEI0123E: N\u00e3o \u00e9 poss\u00edvel alterar o modo da portlet {0} de acordo com o modificador de modo especificado {1}. Motivo: {2}."
		}, {
			"FWST_CANNOT_CHANGE_WINDOW_STATE_3", "EJPEI0124E: N\u00e3o \u00e9 poss\u00edvel alterar o modo de janela da portlet {0} segundo o estado pedido {1}. Motivo: {2}."
		}, {
			"FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: O modelo do documento {0} n\u00e3o p\u00f4de ser clonado (m\u00e9todo de clonagem {1})."
		}, {
			"FWST_CANNOT_CONVERT_OBJECT_ID_2", "EJPEI0136E: N\u00e3o \u00e9 poss\u00edvel converter o identificador {0} para ObjectID. Motivo: {1}."
		}, {
			"FWST_CANNOT_CREATE_BOOKMARK_URL_1", "EJPEI0132E: N\u00e3o \u00e9 poss\u00edvel criar um URL de marcador que aponte para a selec\u00e7\u00e3o actual. Motivo: {0}."
		}, {
			"FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", "EJPEI0133E: N\u00e3o \u00e9 poss\u00edvel criar um URL que active o comando de elimina\u00e7\u00e3o de portlet para a portlet {0} na p\u00e1gina {1}. Motivo: {2}."
		}, {
			"FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: O fornecedor de documentos n\u00e3o conseguiu criar um novo documento de estado."
		}, {
			"FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", "EJPEI0134E: N\u00e3o \u00e9 poss\u00edvel criar um URL que active o comando mover portlet para a portlet {0} na p\u00e1gina {1}. Motivo: {2}."
		}, {
			"FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", "EJPEI0125E: N\u00e3o \u00e9 poss\u00edvel criar janela de esquema da portlet para a portlet {0}. Motivo: {1}."
		}, {
			"FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", "EJPEI0148E: N\u00e3o \u00e9 poss\u00edvel criar o URL de redireccionamento de portlet para a portlet {0}. Motivo: {1}."
		}, {
			"FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", "EJPEI0130E: N\u00e3o \u00e9 poss\u00edvel criar um URL de ac\u00e7\u00e3o de portlet para a portlet {0}. Motivo: {1}."
		}, {
			"FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", "EJPEI0147W: N\u00e3o \u00e9 poss\u00edvel criar o transformador do mediador de retoma. Motivo {0}"
		}, {
			"FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", "EJPEI0089E: N\u00e3o foi poss\u00edvel criar o mediador de sa\u00edda do transformador para o ficheiro XSL {0}. Motivo: {1}."
		}, {
			"FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", "EJPEI0110E: N\u00e3o \u00e9 poss\u00edvel anular a serializa\u00e7\u00e3o do resultado da ac\u00e7\u00e3o {1} da ac\u00e7\u00e3o {0}. Motivo: {2}"
		}, {
			"FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", "EJPEI0097E: N\u00e3o foi poss\u00edvel determinar o contexto do utilizador de controlo de acesso durante a fase {0}."
		}, {
			"FWST_CANNOT_DETERMINE_SELECTION_0", "EJPEI0109E: N\u00e3o \u00e9 poss\u00edvel determinar uma selec\u00e7\u00e3o."
		}, {
			"FWST_CANNOT_DETERMINE_TARGET_TYPE_2", "EJPEI0137E: O tipo de destino codificado detectado pelo descritor de acesso destino da portlet {0} a operar na portlet {1} \u00e9 desconhecido. A devolver o resultado false."
		}, {
			"FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", "EJPEI0098E: N\u00e3o foi poss\u00edvel executar uma ou v\u00e1rias ac\u00e7\u00f5es de motor durante a fase {0}."
		}, {
			"FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", "EJPEI0112E: N\u00e3o \u00e9 poss\u00edvel executar a ac\u00e7\u00e3o de motor {1} com o ID = {0}. (Gestor de Ac\u00e7\u00e3o = {2})"
		}, {
			"FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", "EJPEI0100E: N\u00e3o foi poss\u00edvel executar a ac\u00e7\u00e3o de in\u00edcio de sess\u00e3o pedida durante a fase {0}."
		}, {
			"FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", "EJPEI0101E: N\u00e3o foi poss\u00edvel executar a ac\u00e7\u00e3o de encerramento de sess\u00e3o pedida durante a fase {0}."
		}, {
			"FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", "EJPEI0099E: N\u00e3o foi poss\u00edvel executar a ac\u00e7\u00e3o de portlet pedida durante a fase {0}."
		}, {
			"FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", "EJPEI0113E: N\u00e3o \u00e9 poss\u00edvel executar a ac\u00e7\u00e3o de motor {1} com o ID = {0} que faz a distribui\u00e7\u00e3o para o contentor de portlet. (Gestor de Ac\u00e7\u00e3o = {2})"
		}, {
			"FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", "EJPEI0102E: N\u00e3o foi poss\u00edvel executar um ou mais comandos sombra de portlet durante a fase {0}."
		}, {
			"FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: N\u00e3o \u00e9 poss\u00edvel criar a chave utilizada para para recuperar a sess\u00e3o do utilizador. A sess\u00e3o do utilizador armazenada na base de dados ser\u00e1 ignorada."
		}, {
			"FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: N\u00e3o foi poss\u00edvel criar a chave utilizada para suspender a sess\u00e3o do utilizador. N\u00e3o \u00e9 poss\u00edvel suspender a sess\u00e3o do utilizador."
		}, {
			"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", "EJPEI0116E: N\u00e3o \u00e9 poss\u00edvel recuperar o gestor de estado da portlet a partir do pedido de portlet {0}."
		}, {
			"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", "EJPEI0115E: N\u00e3o \u00e9 poss\u00edvel recuperar o controlador do gestor de estado da portlet a partir do pedido de ac\u00e7\u00e3o {0}."
		}, {
			"FWST_CANNOT_GET_SINK_2", "EJPEI0084E: O receptor para o utilizador {0} n\u00e3o est\u00e1 dispon\u00edvel. Motivo {1}."
		}, {
			"FWST_CANNOT_GET_SOURCE_2", "EJPEI0085E: A origem para o utilizador {0} n\u00e3o est\u00e1 dispon\u00edvel. Motivo {1}."
		}, {
			"FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", "EJPEI0128E: N\u00e3o \u00e9 poss\u00edvel inicializar o tratamento da portlet para a portlet {0}. Motivo: {1}."
		}, {
			"FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2", "EJPEI0122E: N\u00e3o \u00e9 poss\u00edvel inicializar o fornecedor de informa\u00e7\u00e3o din\u00e2mica (legacy) {0}. Motivo: {1}."
		}, {
			"FWST_CANNOT_INSTANTIATE_ACCESSOR_1", "EJPEI0074E: N\u00e3o foi poss\u00edvel criar uma ocorr\u00eancia do descritor de acesso pedido {0}."
		}, {
			"FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", "EJPEI0139E: O fornecedor do mediador de sa\u00edda de dados {0} n\u00e3o p\u00f4de criar uma ocorr\u00eancia/inicializar o mediador da sa\u00edda de dados solicitado."
		}, {
			"FWST_CANNOT_INTERPRET_CODEC_3", "EJPEI0073E: O mediador de entrada {1} n\u00e3o conseguiu interpretar o codec {0} para o pedido {2}."
		}, {
			"FWST_CANNOT_ITERATE_LIST_MODEL_1", "EJPEI0135E: N\u00e3o \u00e9 poss\u00edvel iterar sobre o modelo de lista especificado. Motivo: {0}."
		}, {
			"FWST_CANNOT_LOAD_PAGES_1", "EJPEI0104E: N\u00e3o foi poss\u00edvel carregar as p\u00e1ginas do portal durante a fase {0}."
		}, {
			"FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: N\u00e3o \u00e9 poss\u00edvel intercalar os par\u00e2metros do pedido com os par\u00e2metros de apresenta\u00e7\u00e3o da portlet {0}. Motivo: {1}."
		}, {
			"FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0108E: N\u00e3o \u00e9 poss\u00edvel obter um fornecedor do descritor de acesso de selec\u00e7\u00e3o de etiqueta."
		}, {
			"FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0107E: N\u00e3o \u00e9 poss\u00edvel obter um fornecedor do descritor de acesso de selec\u00e7\u00e3o."
		}, {
			"FWST_CANNOT_PERFORM_RENDERING_1", "EJPEI0105E: Ocorreu um erro durante a apresenta\u00e7\u00e3o na fase {0}."
		}, {
			"FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", "EJPEI0103E: N\u00e3o foi poss\u00edvel executar a valida\u00e7\u00e3o da sess\u00e3o durante a fase {0}."
		}, {
			"FWST_CANNOT_RECEIVE_PORTLET_MODE_1", "EJPEI0142W: O modo de portlet n\u00e3o pode ser removido da pilha do modo de portlet. Motivo {0}"
		}, {
			"FWST_CANNOT_RECEIVE_WINDOW_STATE_1", "EJPEI0141W: O estado da janela n\u00e3o pode ser removido da pilha do estado da janela. Motivo {0}"
		}, {
			"FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: N\u00e3o \u00e9 poss\u00edvel retomar a sess\u00e3o do utilizador. Motivo: {0}."
		}, {
			"FWST_CANNOT_RETRIEVE_URL_2", "EJPEI0072E: O mediador de entrada {1} n\u00e3o conseguiu recuperar o URL para o pedido {0}."
		}, {
			"FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", "EJPEI0111E: N\u00e3o \u00e9 poss\u00edvel serializar o modelo do documento de estado {1} que representa o resultado da ac\u00e7\u00e3o para a ac\u00e7\u00e3o {0}. Motivo: {2}"
		}, {
			"FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", "EJPEI0144W: N\u00e3o \u00e9 poss\u00edvel definir o hist\u00f3rico do modo de portlet. Motivo {0}"
		}, {
			"FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: N\u00e3o foi poss\u00edvel iniciar o redireccionamento: {0}."
		}, {
			"FWST_CANNOT_SET_REMOTE_CACHE_INFO_1", "EJPEI0106E: N\u00e3o foi poss\u00edvel definir o objecto de informa\u00e7\u00e3o da mem\u00f3ria cache remota durante a fase {0}."
		}, {
			"FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", "EJPEI0143W: N\u00e3o \u00e9 poss\u00edvel definir o hist\u00f3rico do estado de janela. Motivo {0}"
		}, {
			"FWST_CANNOT_STORE_STATE_IN_SESSION_1", "EJPEI0090E: N\u00e3o foi poss\u00edvel armazenar o estado na sess\u00e3o. Motivo: {0}."
		}, {
			"FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: N\u00e3o \u00e9 poss\u00edvel suspender a sess\u00e3o do utilizador. Motivo: {0}."
		}, {
			"FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: N\u00e3o foi poss\u00edvel suspender a sess\u00e3o de utilizador para o utilizador {0} para a tabela de convers\u00e3o {1}. O valor a suspender \u00e9: {2}. Motivo: {3}."
		}, {
			"FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0", "EJPEI0017E: N\u00e3o foi poss\u00edvel encontrar a classe configurada."
		}, {
			"FWST_CONFIG_INSTANTIATION_FAILED_0", "EJPEI0016E: Falha na cria\u00e7\u00e3o de ocorr\u00eancia pedida para o objecto."
		}, {
			"FWST_CONFIG_INVALID_CLASS_3", "EJPEI0015E: N\u00e3o foi poss\u00edvel criar uma ocorr\u00eancia para o nome de classe {1} especificado para a propriedade {0} no ficheiro de propriedades {2}."
		}, {
			"FWST_CONFIG_INVALID_TYPE_2", "EJPEI0014E: O objecto configurado {0} n\u00e3o suporta o tipo requerido {1}."
		}, {
			"FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", "EJPEI0025E: O \u00edndice subordinado {0} na lista de subordinados {2} do n\u00f3 {1} n\u00e3o \u00e9 v\u00e1lido. O modelo de documento que os dados delta est\u00e3o a tentar preencher \u00e9 {3}."
		}, {
			"FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", "EJPEI0024E: N\u00e3o foi poss\u00edvel descodificar a cadeia de tokens int a partir da cadeia de dados {0}. O modelo de documento que os dados delta est\u00e3o a tentar preencher \u00e9 {1}."
		}, {
			"FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", "EJPEI0023E: N\u00e3o foi poss\u00edvel processar o n\u00f3 com o identificador {1} da sequ\u00eancia de entrada int num n\u00f3 real no modelo do documento {2}, uma vez que a informa\u00e7\u00e3o de correla\u00e7\u00e3o necess\u00e1ria n\u00e3o est\u00e1 dispon\u00edvel (correla\u00e7\u00f5es dispon\u00edveis: {0})."
		}, {
			"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", "EJPEI0022E: N\u00e3o foi poss\u00edvel reconhecer o verbo {0}. O modelo de documento que os dados delta est\u00e3o a tentar preencher \u00e9 {1}."
		}, {
			"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", "EJPEI0021E: N\u00e3o foi poss\u00edvel descodificar a sequ\u00eancia de tokens de verbos a partir da cadeia de dados {0}. O modelo de documento que os dados delta est\u00e3o a tentar preencher \u00e9 {1}."
		}, {
			"FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", "EJPEI0020E: O n\u00f3 de \u00edndice descodificado {1} n\u00e3o corresponde ao \u00edndice esperado {0}. O modelo de documento que os dados delta est\u00e3o a tentar preencher \u00e9 {2}."
		}, {
			"FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", "EJPEI0019E: A cadeia de tokens n\u00e3o cont\u00e9m tokens suficientes. O modelo de documento que os dados delta est\u00e3o a tentar preencher \u00e9 {0}."
		}, {
			"FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", "EJPEI0018E: O n\u00f3 {0} n\u00e3o \u00e9 subordinado do ascendente {1} conforme \u00e9 necess\u00e1rio. O modelo de documento que os dados delta est\u00e3o a tentar preencher \u00e9 {2}."
		}, {
			"FWST_DOM_MEDIATORS_S_A_X_MERGE_0", "EJPEI0027E: Ocorreu um erro durante a intercala\u00e7\u00e3o dos estados base e delta."
		}, {
			"FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", "EJPEI0026E: O crit\u00e9rio de intercala\u00e7\u00e3o {0} \u00e9 desconhecido."
		}, {
			"FWST_DOM_PARSERS_S_A_X_SELECTOR_0", "EJPEI0029E: Ocorreu um erro ao analisar uma express\u00e3o de caminho."
		}, {
			"FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", "EJPEI0028E: O token da mensagem {0} \u00e9 desconhecido."
		}, {
			"FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", "EJPEI0033E: N\u00e3o foi poss\u00edvel processar a express\u00e3o de caminho {0} uma vez que cont\u00e9m substitui\u00e7\u00f5es por resolver."
		}, {
			"FWST_DOM_SELECTORS_NO_TOKEN_1", "EJPEI0032E: A express\u00e3o de caminho {0} n\u00e3o cont\u00e9m tokens que possam ser analisados."
		}, {
			"FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", "EJPEI0031E: A express\u00e3o de caminho {0} cont\u00e9m demasiados tokens {1} tokens detectados)."
		}, {
			"FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", "EJPEI0030E: Erro de sintaxe: O token {0} na express\u00e3o de caminho {1} n\u00e3o \u00e9 suportado."
		}, {
			"FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", "EJPEI0138E: Ocorreu uma excep\u00e7\u00e3o no fornecedor de informa\u00e7\u00e3o din\u00e2mica pluto {0}."
		}, {
			"FWST_GZIP_CORRUPT_TRAILER_2", "EJPEI0120E: O valor de CRC lido a partir da cadeia de entrada GZIP ({0}) n\u00e3o corresponde ao valor CRC calculado ({1})."
		}, {
			"FWST_ICON_NOT_FOUND_1", "EJPEI0086E: N\u00e3o foi poss\u00edvel encontrar o \u00edcone {0}."
		}, {
			"FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: N\u00e3o \u00e9 poss\u00edvel armazenar a sess\u00e3o do utilizador. O erro seguinte ser\u00e1 ignorado {0}."
		}, {
			"FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", "EJPEI0035E: O codec com identificador {0} j\u00e1 existe no correlacionador de codec {1}."
		}, {
			"FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", "EJPEI0079E: O codec com o identificador {0} j\u00e1 foi registado com o tokenizer {1}. O novo tokenizer {2} n\u00e3o pode ser registado com o mesmo codec."
		}, {
			"FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", "EJPEI0034E: O codec com identificador pedido {0} \u00e9 desconhecido para o correlacionador de codec {1}."
		}, {
			"FWST_INPUT_MEDIATOR_1", "EJPEI0071E: Ocorreu um erro no mediador de entrada {0}."
		}, {
			"FWST_INPUT_MEDIATOR_S_A_X_1", "EJPEI0070E: Ocorreu uma SAXException no mediador de entrada {0}."
		}, {
			"FWST_INSTANTIATION_1", "EJPEI0121E: Erro ao criar uma ocorr\u00eancia de um objecto da classe {0}."
		}, {
			"FWST_INVALID_ACTION_ID_2", "EJPEI0114E: O identificador da ac\u00e7\u00e3o {0} detectado pelo gestor de ac\u00e7\u00e3o {1} n\u00e3o \u00e9 v\u00e1lido."
		}, {
			"FWST_INVALID_CONSTANT_1", "EJPEI0069E: A constante {0} n\u00e3o \u00e9 v\u00e1lida."
		}, {
			"FWST_INVALID_PROPERTY_2", "EJPEI0068E: O valor da propriedade para a chave {0} especificado no conjunto de propriedades {1} n\u00e3o \u00e9 v\u00e1lido."
		}, {
			"FWST_INVALID_RESOURCE_TYPE_1", "EJPEI0087E: O tipo de recurso {0} n\u00e3o \u00e9 v\u00e1lido."
		}, {
			"FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", "EJPEI0036E: O gestor de chaves n\u00e3o conseguiu criar a chave pedida."
		}, {
			"FWST_MISSING_PROPERTY_2", "EJPEI0067E: Falta a propriedade com a chave {0} no conjunto de propriedades {1}."
		}, {
			"FWST_MISSING_SELECTION_0", "EJPEI0092E: N\u00e3o foi definida nenhuma selec\u00e7\u00e3o."
		}, {
			"FWST_NO_CODEC_IN_URL_2", "EJPEI0066E: O mediador de entrada {1} n\u00e3o conseguiu recuperar a informa\u00e7\u00e3o de codec necess\u00e1ria para descodificar o URL {0}."
		}, {
			"FWST_OUTPUT_MEDIATOR_S_A_X_1", "EJPEI0065E: Ocorreu uma SAXException no mediador de sa\u00edda {0}."
		}, {
			"FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", "EJPEI0043E: N\u00e3o foi poss\u00edvel encontrar informa\u00e7\u00f5es relativas \u00e0 codifica\u00e7\u00e3o de caracteres no pedido {0}."
		}, {
			"FWST_PARSERS_MISSING_CONTENT_TYPE_1", "EJPEI0042E: N\u00e3o foi poss\u00edvel encontrar informa\u00e7\u00f5es relativas ao tipo de conte\u00fado no pedido {0}."
		}, {
			"FWST_PARSERS_MISSING_LOCALE_1", "EJPEI0041E: N\u00e3o foi poss\u00edvel encontrar informa\u00e7\u00f5es relativas ao locale no pedido {0}."
		}, {
			"FWST_PARSERS_MISSING_SERVER_DATA_1", "EJPEI0040E: N\u00e3o foi poss\u00edvel encontrar informa\u00e7\u00f5es relativas aos dados do servidor no pedido {0}."
		}, {
			"FWST_PARSERS_MISSING_USER_PRINCIPAL_1", "EJPEI0039E: N\u00e3o foi poss\u00edvel encontrar as informa\u00e7\u00f5es de entidade Principal correspondentes ao utilizador no pedido {0}."
		}, {
			"FWST_PARSERS_NO_MAPPING_AVAILABLE_4", "EJPEI0054E: O correlacionador de nome interno {3} n\u00e3o conseguiu encontrar a correla\u00e7\u00e3o de nome necess\u00e1rio para o elemento (nome qualificado = {2}, nome local = {1}, URI do espa\u00e7o de nome = {0})."
		}, {
			"FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", "EJPEI0038E: O valor do atributo detectado {1} do elemento {0} n\u00e3o \u00e9 v\u00e1lido."
		}, {
			"FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", "EJPEI0037E: O elemento analisado {0} n\u00e3o tem o atributo obrigat\u00f3rio {1}."
		}, {
			"FWST_PHASE_EXECUTION_ERROR_1", "EJPEI0080E: Erro detectado no processo de apresenta\u00e7\u00e3o: {0}."
		}, {
			"FWST_PHASE_EXECUTION_EXCEPTION_1", "EJPEI0078E: Ocorreu um erro ao executar a fase de processamento {0}."
		}, {
			"FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", "EJPEI0117E: N\u00e3o \u00e9 poss\u00edvel inicializar o gestor de estado da portlet a partir das seguintes prefer\u00eancias: {0}."
		}, {
			"FWST_PRE_PROCESSOR_1", "EJPEI0064E: Foi detectado um erro no pr\u00e9-processador {0}."
		}, {
			"FWST_RESOURCE_NOT_FOUND_1", "EJPEI0088E: N\u00e3o foi poss\u00edvel encontrar o recurso {0}."
		}, {
			"FWST_STATE_0", "EJPEI0146E: Ocorreu uma excep\u00e7\u00e3o de estado geral."
		}, {
			"FWST_STATE_MANAGER_0", "EJPEI0063E: Ocorreu um erro no gestor de estado."
		}, {
			"FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", "EJPEI0044E: N\u00e3o foi poss\u00edvel encontrar o estado do documento nesta sess\u00e3o {1}. Esperava-se que fosse guardado com a chave {0}."
		}, {
			"FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", "EJPEI0119E: N\u00e3o foi poss\u00edvel encontrar o ficheiro xslt especificado {0}. A sess\u00e3o do utilizador n\u00e3o ser\u00e1 suspendida."
		}, {
			"FWST_SUSPEND_WITH_NEW_STATE_0", "EJPEI0091E: N\u00e3o foi poss\u00edvel encontrar o estado no pedido actual. \u00c9 usado um estado novo como alternativa."
		}, {
			"FWST_UNKNOWN_ACCESSOR_TYPE_1", "EJPEI0062E: O tipo de descritor de acesso {0} \u00e9 desconhecido para o registo de descritores de acesso."
		}, {
			"FWST_USE_EMERGENCY_MEDIATOR_0", "EJPEI0140W: O mediador de entrada de dados predefinido n\u00e3o pode ser utilizado. Utilize o mediador de entrada de dados de emerg\u00eancia."
		}, {
			"FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", "EJPEI0145W: O servi\u00e7o de suspender e retomar do utilizador n\u00e3o est\u00e1 dispon\u00edvel. N\u00e3o pode ser armazenada qualquer sess\u00e3o de utilizador."
		}, {
			"FWST_UTILS_POOL_OBJECT_INSTANTIATION_1", "EJPEI0046E: Ocorreu uma excep\u00e7\u00e3o no conjunto de objectos {0} durante a cria\u00e7\u00e3o de ocorr\u00eancia para o objecto."
		}, {
			"FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1", "EJPEI0047E: Ocorreu uma excep\u00e7\u00e3o de acesso n\u00e3o autorizado no conjunto de objectos {0} durante a cria\u00e7\u00e3o de ocorr\u00eancia para o objecto."
		}, {
			"FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", "EJPEI0045E: O objecto {0} n\u00e3o foi retirado do conjunto de objectos {1}."
		}, {
			"FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", "EJPEI0118E: O ID {0} do portal virtual para o pedido n\u00e3o pode ser atribu\u00eddo duas vezes. O ID {1} j\u00e1 foi atribu\u00eddo com o pedido {2}."
		}, {
			"FWST_XML_S_A_X_I_O_0", "EJPEI0049E: Ocorreu uma SAXIOException."
		}, {
			"FWST_XML_S_A_X_NO_TOKENS_0", "EJPEI0048E: N\u00e3o foram recebidos quaisquer tokens para analisar."
		}
	};

}
