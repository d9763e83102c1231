/*
 * Maps scripting server message keys to Portuguese text in a ListResourceBundle, which
 * ResourceBundle.getBundle picks for Portuguese locales by the _pt suffix. Each value starts with
 * the same EJPXC message ID as in the other language bundles and may contain MessageFormat
 * placeholders that the caller fills. The bundle reads the table through getContents on its first
 * key lookup and then answers from its own map.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * Keys absent here are resolved through the parent bundle in the ResourceBundle chain, and only
 * when none of those bundles has the key does the lookup end in MissingResourceException.
 */
public class ServerMessages_pt extends ListResourceBundle {
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the one static table shared by all instances; ListResourceBundle copies it into
		// its lookup map on the first request.
		return resources;
	}

	private static final Object[][] resources = {

			{ "ERROR_AMBIGUOUS_USER_1",
					"EJPXC0010E: Não é possível processar o utilizador"
							+ " especificado. O utilizador {0} é amb\u00edguo."},
			{ "ERROR_UNKNOWN_USER_0",
					"EJPXC0009E: Não é possível processar o utilizador especificado." },
			{
					"ERROR_AMBIGUOUS_PRINCIPAL_3",
					"EJPXC0021E: A entidade Principal {0} é ambígua."
							+ " Corresponde a {1} utilizador(es) e a {2} grupos."},
			{ "ERROR_UNKNOWN_PRINCIPAL_1",
					"EJPXC0020E: A entidade Principal {0} é desconhecida."},
			{ "ERROR_INTERNAL0_0",
					"EJPXC0023E: Ocorreu um erro interno."},
			{ "ERROR_INTERNAL1_0",
					"EJPXC0024E: Erro interno: A Fábrica de Documentos ainda não foi criada."},
			{ "ERROR_INTERNAL2_0",
					"EJPXC0025E: Erro interno: O oid de um nó pode não ser nulo."},
			{ "ERROR_INTERNAL3_0",
					"EJPXC0026E: Erro interno: O Corretor de Eventos não foi inicializado."},
			{ "ERROR_INTERNAL4_0",
					"EJPXC0027E: Erro interno: O conjunto de base não deve ser nulo."},
			{
					"ERROR_INTERNAL5_1",
					"EJPXC0028E: Erro interno: Não foi encontrada qualquer classe de implementação para a interface {0}."},
			{ "ERROR_INVALID_SESSION_0",
					"EJPXC0018E: Erro interno: A sessão não é válida."},
			{ "USER_ERROR_0",
					"EJPXC0030E: Erro remoto."},
			{ "REMOTE_EXCEPTION_0",
					"EJPXC0029E: Excepção remota."},
			{ "ERROR_DURING_LOGIN_0",
					"EJPXC0008E: Ocorreu uma excepção durante o início de sessão."},
			{ "ERROR_DURING_LOGOUT_0",
					"EJPXC0011E: Ocorreu uma excepção ao terminar a sessão. Consulte o ficheiro de registo para obter detalhes."},

			{ "EXCEPTION_0",
					"EJPXC0015E: Ocorreu uma excepção. Consulte a "
							+ "excepção imbricada para obter detalhes."},
			{ "ERROR_NO_UNMARSHALL_1",
					"EJPXC0022E: Não está definido qualquer processo de anulação de organização no servidor para a classe {0}."},
			{ "ERROR_NO_MARSHALL_1",
					"EJPXC0031E: Não está definido qualquer processo de organização no servidor para a classe {0}."},
			{ "ERROR_UNKNOWN_CPS_TYPE_0",
					"EJPXC0019E: Erro interno: É desconhecido o tipo de um nó de composição."},
			{ "ERROR_OBJECT_NULL_1",
					"EJPXC0017E: Erro interno: O objecto {0} não pode ser nulo."},
			{ "NO_RESOURCE_FOUND_1",
					"EJPXC0016E: Não foi encontrado qualquer recurso com o oid {0}."},

			{ "INVALIDATION_DETAILS_3",
					"EJPXC0013I: Os seguintes objectos foram manipulados:\n"
							+ "adições: {0}\nmodificações: {1}\neliminações: {2}\n"},
			{ "LOGIN_SUCCESS_1",
					"EJPXC0012I: Sessão iniciada como utilizador {0}."},
			{
					"NO_WAS_SECURITY_0",
					"EJPXC0007E: A segurança WAS não está activa ou o utilizador administrativo não está disponível."},
			{
					"INSUFFICIENT_PERMISSION_0",
					"EJPXC0006E: O programa não pode substituir o utilizador devido a autorização insuficiente."},
			{ "INVALID_LPID_1",
					"EJPXC0014E: O servidor de script não pode seleccionar o portal virtual com o lpid especificado {0}."},
			{
					"INVALID_PASSWORD_1",
					"EJPXC0005E: A autenticação para o utilizador {0} falhou "
							+ "devido a um utilizador e uma palavra-passe não válidos."},
			{ "BAD_MODEL_TYPE_1",
					"EJPXC0004E: O tipo de modelo {0,number,integer} é desconhecido."},
			{ "INIT_OK_0",
					"EJPXC0001I: O servidor Portal MBean foi iniciado correctamente."},
			{
					"INIT_ERROR_0",
					"EJPXC0002E: Ocorreu uma excepção ao iniciar o "
							+ "servidor Portal Scripting."},
			{ "INVALID_SESSION_TICKET_0",
					"EJPXC0003E: O objecto ticket não é válido."}, };

}
