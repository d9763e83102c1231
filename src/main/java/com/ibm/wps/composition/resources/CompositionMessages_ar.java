/*
 * Provides the Arabic text for the composition component's error and warning messages as a
 * ListResourceBundle, looked up by fixed String keys. The ResourceBundle machinery calls
 * getContents, which returns the static resources table of key/message pairs. That table is built
 * once when the class initializes and is only read afterwards, so there is no shared mutable state
 * and no call order to respect beyond the library's own. Each message starts with a plain ASCII
 * identifier, EJPEF0001 through EJPEF0026 with each number used once, followed by escaped Arabic
 * text and numbered {n} argument slots in java.text.MessageFormat pattern style.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * <p>
 * Resources for the composition messages in the Arabic <i>ar</i> locale.
 * </p>
 * 
 */
public class CompositionMessages_ar extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when the bundle's contents are first needed and copies every
     * pair into its own lookup map, so returning the table is all that is required. Every key must
     * be a non-null String and every value non-null, or that loading step throws a
     * NullPointerException. Entries need not be in any particular order. A key missing here is
     * resolved through the parent chain that ResourceBundle.getBundle builds for the requested
     * locale, so adding or removing a pair only changes what this Arabic bundle answers itself.
     */
    public Object[][] getContents()
    {
        // Returns the one shared static array instead of building a new one per call, so every
        // instance of this bundle sees the same 26 pairs. The static initializer below fills the
        // array before any instance can exist, so the value returned here is never null. Each
        // message is written as several concatenated literals, but the compiler joins them into a
        // single constant string. A split in the middle of a word, as in several entries,
        // therefore changes nothing in the text a caller receives.
        return resources;
    }

    private final static Object[][] resources = { 
            { "CANNOT_CHANGE_PORTLET_MODE_3",
                    "EJPEF0020E: \u0646\u0645\u0637 portlet {0} \u0644\u0627 "
                            + "\u064a\u0645\u0643\u0646 \u062a\u063a\u064a\u064a\u0631\u0647 \u0627\u0644\u0649" 
                            + " {1}. \u200f\u0627\u0644\u0633\u0628\u0628:"
                            + " \u200f{2}\u200f" },
            { "CANNOT_CHANGE_WINDOW_STATE_3",
                    "EJPEF0023E: \u062d\u0627\u0644\u0629 \u0646\u0627\u0641\u0630\u0629 portlet"
                            + " {0} \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a"
                            + "\u063a\u064a\u064a\u0631\u0647\u0627 \u0627\u0644"
                            + "\u0649 {1}. \u200f\u0627\u0644\u0633\u0628\u0628:"
                            + " \u200f{2}\u200f" },
            {
                    "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
                    "EJPEF0018E: \u0644\u0627 \u064a\u0645\u0643\u0646"
                            + " \u062a\u0643\u0648\u064a\u0646 \u0639\u0646\u0648"
                            + "\u0627\u0646 URL \u0644\u062a\u063a\u064a\u064a\u0631"
                            + " \u062d\u0627\u0644\u0629 \u0627\u0644\u062a\u0648\u0633\u0639 \u0644"
                            + "\u0639\u0642\u062f\u0629 \u0627\u0644\u0627\u0646\u062a\u0642"
                            + "\u0627\u0644  {0} \u0627\u0644\u0649"
                            + " {1}. \u200f\u0627\u0644\u0633\u0628\u0628:"
                            + " \u200f{2}\u200f" },
            {
                    "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
                    "EJPEF0021E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u0643\u0648\u064a\u0646"
                            + " \u0639\u0646\u0648\u0627\u0646 URL \u0644\u062a\u063a\u064a\u064a\u0631 "
                            + "\u0639\u0644\u0627\u0645\u0627\u062a \u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u0645\u0631\u0626\u064a\u0629"
                            + " \u0644\u0645\u0633\u062a\u0648\u0649 \u0627\u0644\u0627\u0646\u062a\u0642\u0627\u0644 "
                            + " {0} \u0627\u0644\u0649" 
                            + " \u0627\u0644\u0641\u0647\u0631\u0633 {1} \u0648\u062d\u062c\u0645"
                            + " \u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a \u0627\u0644\u0645\u0631\u0626\u064a\u0629"
                            + " {2}. \u200f\u0627\u0644\u0633\u0628\u0628: \u200f"
                            + "{3}\u200f" },
            {
                    "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
                    "EJPEF0019E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a"
                            + "\u0643\u0648\u064a\u0646 \u0639\u0646\u0648\u0627\u0646"
                            + " URL \u0644\u062a\u063a\u064a\u064a\u0631 \u0646\u0645\u0637"
                            + " portlet {0} \u0627\u0644\u0649" 
                            + " {1}. \u200f\u0627\u0644\u0633\u0628\u0628:"
                            + " \u200f{2}\u200f" },
            {
                    "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
                    "EJPEF0024E: \u0644\u0627" 
                            +" \u064a\u0645\u0643\u0646 \u062a\u0643\u0648\u064a\u0646"
                            + " \u0639\u0646\u0648\u0627\u0646 URL \u0644\u062a\u063a\u064a\u064a\u0631 "
                            + "\u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0649"
                            + " {0}. \u200f\u0627\u0644\u0633\u0628\u0628: {1}" },
            {
                    "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
                    "EJPEF0022E: \u0644\u0627 \u064a\u0645\u0643\u0646"
                            + " \u062a\u0643\u0648\u064a\u0646 \u0639\u0646\u0648\u0627"
                            + "\u0646 URL \u0644\u062a\u063a\u064a\u064a\u0631 "
                            + "\u062d\u0627\u0644\u0629 \u0646\u0627\u0641\u0630\u0629 portlet"
                            + " {0} \u0627\u0644\u0649" 
                            + " {1}. \u200f\u0627\u0644\u0633\u0628\u0628:"
                            + " \u200f{2}\u200f" },
            {
                    "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
                    "EJPEF0016W: \u0644\u0627 \u064a\u0645\u0643"
                            + "\u0646 \u062a\u062d\u062f\u064a\u062f "
                            + "\u0645\u0627 \u0627\u0630\u0627 \u0643\u0627"
                            + "\u0646 portlet \u0628\u0627\u0644\u0647"
                            + "\u0648\u064a\u0629 {0} \u0645\u062a"
                            + "\u0648\u0627\u0641\u0642 \u0645\u0639"
                            + " JSR168." },
            {
                    "CANNOT_FIND_CURRENT_SELECTION_0",
                    "EJPEF0017E: \u0644\u0627 \u064a\u0648\u062c"
                            + "\u062f \u0627\u062e\u062a\u064a"
                            + "\u0627\u0631 \u062d\u0627\u0644\u064a"
                            + " \u0645\u062a\u0627\u062d." },
            {
                    "CANNOT_INCLUDE_PORTLET_TITLE_2",
                    "EJPEF0015E: \u0644\u0627 \u064a\u0645\u0643"
                            + "\u0646 \u0623\u0646 \u064a"
                            + "\u062d\u062a\u0648\u064a"
                            + " portlet holder \u0639"
                            + "\u0644\u0649 \u0639\u0646\u0648\u0627"
                            + "\u0646 portlet \u0628\u0627\u0644"
                            + "\u0647\u0648\u064a\u0629 {0}"
                            + ". \u200f\u0627\u0644\u0633\u0628\u0628:\u200f"
                            + " {1}." },
            { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
                    "EJPEF0014E: \u0644\u0627"
                            + " \u064a\u0645\u0643\u0646 \u062a\u062d\u0645\u064a\u0644"
                            + " \u0643\u0644 portlets \u0627\u0644\u0645\u0633\u0645\u0648\u062d \u0628"
                            + "\u0647\u0627. \u200f\u0627\u0644\u0633\u0628\u0628\u200f: {0}." },
            { "CANNOT_LOAD_PAGE_2",
                    "EJPEF0001E: \u0644\u0627 \u064a\u0645\u0643"
                            + "\u0646 \u062a\u062d\u0645\u064a\u0644"
                            + " \u0627\u0644\u0635\u0641\u062d\u0629"
                            + " \u0645\u0639 ObjectID {0}. \u200f\u0627"
                            + "\u0644\u0633\u0628\u0628:\u200f {1}." },
            { "CANNOT_LOAD_PORTLET_ENTITY_1",
                    "EJPEF0025E: \u0648\u062d\u062f\u0629"
                            + " portlet \u0644\u0644\u0647\u0648\u064a\u0629"
                            + " {0} \u0644\u0627 \u064a\u0645\u0643\u0646"
                            + " \u062a\u062d\u0645\u064a\u0644\u0647\u0627 \u0645"
                            + "\u0646 \u0642\u0627\u0639\u062f\u0629 \u0627\u0644\u0628\u064a"
                            + "\u0627\u0646\u0627\u062a." },
            {
                    "CANNOT_LOAD_WIRE_MODEL_1",
                    "EJPEF0026E: \u0644\u0627 \u064a\u0645\u0643"
                            + "\u0646 \u062a\u062d\u0645\u064a\u0644"
                            + " \u0646\u0645\u0648\u0630\u062c \u0627\u0644"
                            + "\u0648\u0635\u0644\u0629 \u0627\u0644\u0644\u0627\u0633"
                            + "\u0644\u0643\u064a\u0629 \u0644\u0644\u0635"
                            + "\u0641\u062d\u0629 \u0628\u0627\u0644\u0643\u0648\u062f {0}." },
            {
                    "COMPONENT_UNEXPECTED_ERROR_1",
                    "EJPEF0007E: \u062d\u062f\u062b"
                            + " \u062e\u0637\u0623 \u063a"
                            + "\u064a\u0631 \u0645\u062a\u0648"
                            + "\u0642\u0639 \u0623\u062b\u0646"
                            + "\u0627\u0621 \u0639\u0645\u0644"
                            + "\u064a\u0629 \u062a\u0633\u0644\u064a"
                            + "\u0645 \u0627\u0644\u0645\u0643\u0648"
                            + "\u0646. \u200f\u0627\u0644\u0633\u0628\u0628\u200f:"
                            + " {0}." },
            {
                    "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
                    "EJPEF0006E: \u062d\u062f\u062b"
                            + " \u062e\u0637\u0623 \u063a"
                            + "\u064a\u0631 \u0645\u062a\u0648"
                            + "\u0642\u0639 \u0641\u064a "
                            + "composition map. "
                            + "\u200f\u0627\u0644\u0633\u0628"
                            + "\u0628\u200f: {0}." },
            {
                    "CONTROL_UNEXPECTED_ERROR_1",
                    "EJPEF0008E: \u062d\u062f\u062b"
                            + " \u062e\u0637\u0623 \u063a"
                            + "\u064a\u0631 \u0645\u062a\u0648"
                            + "\u0642\u0639 \u0623\u062b\u0646"
                            + "\u0627\u0621 \u0639\u0645\u0644"
                            + "\u064a\u0629 control-rendering."
                            + " \u200f\u0627\u0644\u0633\u0628"
                            + "\u0628\u200f: {0}." },
            {
                    "COULD_NOT_FIND_ALL_PORTLETS_0",
                    "EJPEF0002E: \u0644\u0627 \u064a\u0645\u0643"
                            + "\u0646 \u0627\u064a\u062c\u0627"
                            + "\u062f \u0643\u0644 portlets \u0623\u062b"
                            + "\u0646\u0627\u0621 \u062a\u062d"
                            + "\u0645\u064a\u0644 \u0627\u0644\u0635"
                            + "\u0641\u062d\u0629." },
            { "ERROR_WHILE_ASSEMBLING_2",
                    "EJPEF0003E: \u062d\u062f\u062b"
                            + " \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621"
                            + " \u062a\u062c\u0645\u064a\u0639 \u0627\u0644\u0635"
                            + "\u0641\u062d\u0629 \u0645\u0639 ObjectID {0}. "
                            + "\u200f\u0627\u0644\u0633\u0628\u0628:\u200f {1}." },
            { "ERROR_WHILE_COMPONENT_INIT_2",
                    "EJPEF0004E: \u062d\u062f\u062b"
                            + " \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621"
                            + " \u0628\u062f\u0621 \u062a\u0634\u063a\u064a\u0644 "
                            + "\u0627\u0644\u0645\u0643\u0648\u0646 \u0645\u0639 "
                            + "ObjectID {0}. \u200f\u0627\u0644\u0633\u0628"
                            + "\u0628:\u200f {1}." },
            {
                    "HASSELECTABLE_CONTENT_ERROR_2",
                    "EJPEF0010E: \u062d\u062f\u062b"
                            + " \u062e\u0637\u0623 \u0623\u062b"
                            + "\u0646\u0627\u0621 \u062a\u062d\u062f\u064a"
                            + "\u062f \u0645\u062d\u062a\u0648\u064a\u0627"
                            + "\u062a \u064a\u0645\u0643\u0646 \u0627"
                            + "\u062e\u062a\u064a\u0627\u0631\u0647\u0627 \u0641"
                            + "\u064a \u0646\u0645\u0648\u0630\u062c \u0645\u062d\u062a\u0648\u064a"
                            + "\u0627\u062a \u0628\u0639\u0644\u0627\u0645\u0629 "
                            + "\u0627\u0644\u062a\u0643\u0648\u064a\u062f {0}."
                            + " \u200f\u0627\u0644\u0633\u0628\u0628:\u200f "
                            + "{1}." },
            {
                    "IMAGE_UNEXPECTED_ERROR_1",
                    "EJPEF0009E: \u062d\u062f\u062b"
                            + " \u062e\u0637\u0623 \u063a"
                            + "\u064a\u0631 \u0645\u062a\u0648"
                            + "\u0642\u0639 \u0623\u062b\u0646"
                            + "\u0627\u0621 \u0639\u0645\u0644"
                            + "\u064a\u0629 image-rendering. "
                            + "\u200f\u0627\u0644\u0633\u0628\u0628\u200f: {0}." },
            { "MENU_TREE_0",
                    "EJPEF0012E: \u062d\u062f\u062b"
                            + " \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621"
                            + " \u0627\u0633\u062a\u062f\u0639\u0627"
                            + "\u0621 \u062a\u0633\u0644\u0633\u0644 "
                            + "\u0642\u0627\u0626\u0645\u0629 portlet."
                },
            {
                    "NODE_FACTORY_0",
                    "EJPEF0013E: \u062d\u062f"
                            + "\u062b \u062e\u0637\u0623"
                            + " \u0641\u064a Node Factory."
                },
            { "PAC_NO_ACCESS_1",
                    "EJPEF0005E: \u0644\u0627 \u064a\u0645\u0643"
                            + "\u0646 \u0627\u0644\u062a"
                            + "\u0648\u0635\u0644 \u0627\u0644\u0649"
                            + " Permission Access Control."
                            + " \u200f\u0627\u0644\u0633\u0628"
                            + "\u0628\u200f: {0}." },
            {
                    "PORTLET_NODES_UNEXPECTED_ERROR_1",
                    "EJPEF0011E: \u062d\u062f\u062b"
                            + " \u062e\u0637\u0623 \u063a"
                            + "\u064a\u0631 \u0645\u062a\u0648"
                            + "\u0642\u0639 \u0623\u062b\u0646"
                            + "\u0627\u0621 \u0627\u0644"
                            + "\u062d\u0635\u0648\u0644 \u0639"
                            + "\u0644\u0649 \u0639\u0642\u062f "
                            + "portlet. \u200f\u0627\u0644"
                            + "\u0633\u0628\u0628\u200f: {0}."
                } };
}
