/*
 * Supplies the Slovenian wording of the same command error messages, keyed by the same names and
 * carrying the same EJPEB codes as the Slovak and Swedish tables. ResourceBundle selects this
 * class for a Slovenian locale. getContents returns one static table of key and text pairs, which
 * ListResourceBundle turns into its lookup map. Keys missing from this table fall through to the
 * parent bundle rather than failing here.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Inheriting from ListResourceBundle makes this class only a data holder: lookups, key lists and
 * parent fallback all come from the base class.
 */
public class CommandMessages_sl extends ListResourceBundle 
{
    /**
     * ListResourceBundle calls this when it first builds its map; it treats a null key or value in
     * any row as an error.
     */
    public Object[][] getContents()
    {
        // Every call returns the same static array, not a new one.
        return resources;
    }

    /**
     * Arguments are bound by index, not by position in the sentence, so a translation may reorder
     * them. In INVALID_INPUT_PARAMETER_3, {2} (the rejected value) comes before {1} (the parameter
     * name), yet the caller passes the command, the parameter and the value in the same order for
     * every language. A doubled quote such as ''cn'' becomes a single apostrophe under
     * java.text.MessageFormat. The comma after the last row is legal Java.
     */
    private static final Object[][] resources =
    {
        // command exceptions
        {"MISSING_PARAMETER_1", "EJPEB0612E: {0} Manjka parameter."},
        {"EXCEPTION_0", "EJPEB0002E: Pri\u0161lo je do izjemnega stanja."},
        {"EXCEPTION_1", "EJPEB0003E: {0}: Pri\u0161lo je do izjemnega stanja."},
        {"MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Manjka vhodni parameter."},
        {"MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Manjkajo pravice za dostop."},
        {"CANNOT_CONNECT_TO_APPSERVER_0", "EJPEB0007E: Do aplikacijskega stre\u017enika ni mogo\u010de dostopiti."},
        {"UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0}: Podano ime {1} \u017ee obstaja."},
        {"MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Manjka vhodni parameter za uporabnika."},
        {"MISSING_PARAM_1", "EJPEB0360E: {0}: Parameter manjka; ukaza ni mogo\u010de izvajati."},
        {"FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0}: Ukaz ni uspel med klicanjem PAC."},
        {"FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0}: Ukaz ni uspel med shranjevanjem uporabnika."},
        {"NO_RESULT_1", "EJPEB0361E: {0}: Izvajanje ni uspelo: na voljo ni nobene nastale zbirke."},
        {"CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Ne najdem skupine ali uporabnika {1} za brisanje."},
        {"UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0}: Atributov ni mogo\u010de priklicati."},
        {"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Ne najdem skupine {1}. ID ni unikaten."},
        {"CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Ne najdem skupine ali uporabnika {1} za posodabljanje."},
        {"GROUP_CN_INVALID_1", "EJPEB0707E: {0}: Skupinski ''cn'', ki ga \u017eelite izdelati, ni veljaven. Preverite predlo\u017eene znake."},
        {"USER_UID_PWD_INVALID_1", "EJPEB0708E: {0}: Uporabni\u0161ki ''Uid'' in ''Password'', ki ju \u017eelite izdelati, nista veljavna. Preverite predlo\u017eene znake."},
        {"USER_UID_INVALID_1", "EJPEB0709E: {0}: Uporabni\u0161ki ''Uid'', ki ga \u017eelite izdelati, ni veljaven. Preverite predlo\u017eene znake."},
        {"USER_PWD_INVALID_1", "EJPEB0710E: {0}: Uporabni\u0161ki ''Pwd'', ki ga \u017eelite izdelati, ni veljaven. Preverite predlo\u017eene znake."},
        {"RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: Iskanje definiranih podro\u010dij iz WMM-ja ni uspelo."},
        {"ERROR_USER_ACCESS", "EJPEB0802E: Med preverjanjem uporabnikovih pravic za dostop je pri\u0161lo do napake."},
        {"BACKEND_1", "EJPEB0804E: {0}: Pri\u0161lo je do izjemnega stanja v ozadnem delu podatkov."},
        {"NOT_AUTHORIZED_USER", "EJPEB0801E: Uporabnik nima pooblastil"},
        {"NOT_USER_SET", "EJPEB0800E: V ukazu niste nastavili uporabnika."},
        {"UNKNOWN_EXCEPTION_1", "EJPEB0004E: Pri\u0161lo je do neznanega izjemnega stanja: {0}"},
        {"INVALID_INPUT_PARAMETER_3", "EJPEB0805E: Ni mogo\u010de izvr\u0161iti ukaza {0}: Vrednost {2} vhodnega parametra {1} ni veljavna."},
        {"MISSING_INPUT_PARAMETER_2", "EJPEB0803E: Ni mogo\u010de izvr\u0161iti ukaza {0}: Niste podali zahtevanega vhodnega parametra. Podati morate vsaj enega izmed naslednjih vhodnih parametrov: {1}."},
    };
}
