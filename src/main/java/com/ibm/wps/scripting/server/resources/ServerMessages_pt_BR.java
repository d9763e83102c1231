/*
 * Supplies the Brazilian Portuguese texts of the scripting server's messages as a
 * java.util.ListResourceBundle. ResourceBundle calls getContents, which hands over one static
 * table of key and text pairs, and later lookups by key read from that table. Each text begins
 * with an EJPXC message code. Its placeholders follow java.text.MessageFormat pattern syntax, so
 * they are filled in only when the looked-up text is passed through MessageFormat.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class by the _pt_BR suffix of its name for that locale. A
 * key missing here is sought in the parent bundle, and if no bundle has it the lookup throws
 * MissingResourceException.
 */
public class ServerMessages_pt_BR extends ListResourceBundle
{
	public Object[][] getContents()
	{
		// Returns the same static array on every call. ListResourceBundle copies the pairs into
		// its own lookup map on first use, so if a key appeared twice the later pair would win.
		return resources;
	}
	/**
	 * Every key ends in the number of placeholders its text takes, and the key set matches the
	 * Romanian table. For example, BAD_MODEL_TYPE_1 formatted with the integer 7 gives
	 * "EJPXC0004E: O tipo do modelo 7 é desconhecido.", and the \n escapes in
	 * INVALIDATION_DETAILS_3 put each of its three counts on a line of its own.
	 */
	static final private Object[][] resources=
	{
		{ "BAD_MODEL_TYPE_1", "EJPXC0004E: O tipo do modelo {0,number,integer} é desconhecido." },
		{ "ERROR_AMBIGUOUS_PRINCIPAL_3", "EJPXC0021E: O proprietário {0} é ambíguo. Corresponde a {1} usuário(s) e {2} grupos." },
		{ "ERROR_AMBIGUOUS_USER_1", "EJPXC0010E:  O usuário especificado não pode ser resolvido. O usuário {0} é ambíguo                                    ." },
		{ "ERROR_DURING_LOGIN_0", "EJPXC0008E:  Ocorreu uma exceção durante o login." },
		{ "ERROR_DURING_LOGOUT_0", "EJPXC0011E:  Ocorreu uma exceção durante o logout. Consulte o arquivo de log para obter detalhes." },
		{ "ERROR_INTERNAL0_0", "EJPXC0023E: Ocorreu um erro interno." },
		{ "ERROR_INTERNAL1_0", "EJPXC0024E: Erro interno: O Depósito de Informações do Provedor ainda não foi criado." },
		{ "ERROR_INTERNAL2_0", "EJPXC0025E: Erro interno: O oid de um nó pode não ser nulo." },
		{ "ERROR_INTERNAL3_0", "EJPXC0026E: Erro interno: O serviço Intermediário de Eventos não foi inicializado." },
		{ "ERROR_INTERNAL4_0", "EJPXC0027E: Erro interno: A coleta base não deve ser nula." },
		{ "ERROR_INTERNAL5_1", "EJPXC0028E: Erro interno: Nenhuma classe de implementação para a interface {0} pôde ser localizada." },
		{ "ERROR_INVALID_SESSION_0", "EJPXC0018E:   Erro interno: A sessão é inválida." },
		{ "ERROR_NO_MARSHALL_1", "EJPXC0031E: Nenhum processo de marshall está definido no lado do servidor para a classe {0}." },
		{ "ERROR_NO_UNMARSHALL_1", "EJPXC0022E: Nenhum processo de unmarshall está definido no lado do servidor para a classe {0}." },
		{ "ERROR_OBJECT_NULL_1", "EJPXC0017E:   Erro interno: O objeto {0} não pode ser nulo." },
		{ "ERROR_UNKNOWN_CPS_TYPE_0", "EJPXC0019E:   Erro interno: O tipo de um nó de composição é desconhecido." },
		{ "ERROR_UNKNOWN_PRINCIPAL_1", "EJPXC0020E: O proprietário {0} é desconhecido." },
		{ "ERROR_UNKNOWN_USER_0", "EJPXC0009E:  O usuário especificado não pode ser resolvido." },
		{ "EXCEPTION_0", "EJPXC0015E:  Ocorreu uma exceção. Consulte a exceção aninhada para obter detalhes." },
		{ "INIT_ERROR_0", "EJPXC0002E: Ocorreu uma exceção ao iniciar o servidor Portal Scripting." },
		{ "INIT_OK_0", "EJPXC0001I: O servidor MBean do Portal foi iniciado com êxito." },
		{ "INSUFFICIENT_PERMISSION_0", "EJPXC0006E:  O programa não consegue substituir o usuário devido a permissões insuficientes." },
		{ "INVALIDATION_DETAILS_3", "EJPXC0013I:  Os seguintes objetos foram manipulados:\ninclusões: {0}\nmodificações: {1}\nexclusões: {2}\n" },
		{ "INVALID_LPID_1", "EJPXC0014E: O servidor de script não consegue selecionar o portal virtual com o lpid especificado {0}." },
		{ "INVALID_PASSWORD_1", "EJPXC0005E: A autenticação para o usuário {0} falhou devido a um usuário e uma senha inválidos." },
		{ "INVALID_SESSION_TICKET_0", "EJPXC0003E: O objeto de registro é inválido." },
		{ "LOGIN_SUCCESS_1", "EJPXC0012I:  Login efetuado como usuário {0}." },
		{ "NO_RESOURCE_FOUND_1", "EJPXC0016E:   Nenhum recurso com o oid {0} foi localizado." },
		{ "NO_WAS_SECURITY_0", "EJPXC0007E:  A segurança do WAS não está ativa ou o usuário admin não está disponível." },
		{ "REMOTE_EXCEPTION_0", "EJPXC0029E: Exceção remota." },
		{ "USER_ERROR_0", "EJPXC0030E: Erro remoto." }
	};


}
