package com.ibm.sdcommons.net.impl.mime;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class just provides a mapping between known MIME encoding names
 * and the actual java encoding names.
 */
public class EncodingSupport {
    private static final int SEARCH_FOR_CHARSET_FRAGMENT_SIZE = 1000;

    private static final int TAG_COUNT_THRESHHOLD      = 50;
    /**
     * Keys are upper-case MIME charset names and aliases; values are Java encoding names. forName
     * upper-cases its argument before the lookup, so a key containing lower-case letters could
     * never be found.
     */
    private static Map fMime2JavaMap;
    private static final Log Debug = LogFactory.getLog(EncodingSupport.class);

    static {
        // Filled once during class initialization and only read afterwards. A second put with an
        // existing key would silently replace the first mapping, so each name should appear only
        // once.
        fMime2JavaMap = new HashMap();
        // All aliases of one charset share a single value string, so they all resolve to the same
        // Java name.
        String tAscii = "ASCII";

        fMime2JavaMap.put("ISO-IR-6",           tAscii);
        fMime2JavaMap.put("ANSI_X3.4-1986",     tAscii);
        fMime2JavaMap.put("ISO_646.IRV:1991",   tAscii);
        // Java names such as "ASCII" and "ISO8859_1" are themselves keys, so passing a Java name
        // back in resolves to itself.
        fMime2JavaMap.put("ASCII",              tAscii);
        fMime2JavaMap.put("ISO646-US",          tAscii);
        fMime2JavaMap.put("US-ASCII",           tAscii);
        fMime2JavaMap.put("US",                 tAscii);
        fMime2JavaMap.put("IBM367",             tAscii);
        fMime2JavaMap.put("CP367",              tAscii);
        fMime2JavaMap.put("CSASCII",            tAscii);

        // Kept apart from the ISO-8859-1 aliases. windows-1252 assigns printable characters to
        // 0x80-0x9F where ISO-8859-1 has control codes, so merging them would change decoded text.
        fMime2JavaMap.put("WINDOWS-1252",       "Cp1252");

        String tIso8859_1 = "ISO8859_1";
        fMime2JavaMap.put("ISO-IR-100",		tIso8859_1);
        fMime2JavaMap.put("ISO_8859-1",		tIso8859_1);
        fMime2JavaMap.put("ISO-8859-1",		tIso8859_1);
        fMime2JavaMap.put("ISO8859_1",		tIso8859_1);
        fMime2JavaMap.put("LATIN1",	        tIso8859_1);
        fMime2JavaMap.put("L1",                 tIso8859_1);
        fMime2JavaMap.put("IBM819",             tIso8859_1);
        fMime2JavaMap.put("CP819",              tIso8859_1);
        fMime2JavaMap.put("CSISOLATIN1",        tIso8859_1);

        // The Unmarked variants read and write no byte-order mark, matching the fixed byte order
        // these names declare. Plain "UTF-16" lets Java honor a byte-order mark when decoding.
        fMime2JavaMap.put("UTF-16BE",           "UnicodeBigUnmarked");
        fMime2JavaMap.put("UTF-16LE",           "UnicodeLittleUnmarked");
        fMime2JavaMap.put("UTF-8",              "UTF8");
        fMime2JavaMap.put("UTF-16",             "UTF-16");

        String tBig5 = "Big5";
        fMime2JavaMap.put("BIG5",               tBig5);
        fMime2JavaMap.put("CSBIG5",             tBig5);  
        // Big5-HKSCS has its own Java name rather than sharing the plain Big5 value.
        fMime2JavaMap.put("BIG5-HKSCS",         "Big5_HKSCS");

        /*
         * no charset mapping for EBCDIC in MIME. However, let's support it.
         */
        
        String tCp037 = "Cp037";
        fMime2JavaMap.put("IBM037",		tCp037);      // EBCDIC US-Canada
        fMime2JavaMap.put("CP037",		tCp037);      // EBCDIC US-Canada
        fMime2JavaMap.put("EBCDIC-CP-US",	tCp037);      // not an alias
        fMime2JavaMap.put("EBCDIC-CP-CA",	tCp037);      // not an alias
        fMime2JavaMap.put("EBCDIC-CP-WT",	tCp037);      // not an alias
        fMime2JavaMap.put("EBCDIC-CP-NL",	tCp037);      // not an alias
        fMime2JavaMap.put("CSIBM037",		tCp037);      // not an alias
        
        String tCp273 = "Cp273";
        fMime2JavaMap.put("IBM273",		tCp273);   // EBCDIC Austria, Germany
        fMime2JavaMap.put("CP273",		tCp273);   // EBCDIC Austria, Germany
        fMime2JavaMap.put("CSIBM273",		tCp273);   // not an alias

        String tCp277 = "Cp277";
        fMime2JavaMap.put("IBM277",		tCp277); // EBCDIC Denmark, Norway
        fMime2JavaMap.put("EBCDIC-CP-DK",	tCp277); // not an alias
        fMime2JavaMap.put("EBCDIC-CP-NO",	tCp277); // not an alias
        fMime2JavaMap.put("CSIBM277",		tCp277); // not an alias
        
        String tCp278 = "Cp278";
        fMime2JavaMap.put("IBM278",		tCp278); // EBCDIC Finland, Sweden
        fMime2JavaMap.put("CP278",		tCp278); // EBCDIC Finland, Sweden
        fMime2JavaMap.put("EBCDIC-CP-FI",	tCp278); // not an alias
        fMime2JavaMap.put("EBCDIC-CP-SE",	tCp278); // not an alias
        fMime2JavaMap.put("CSIBM278",		tCp278); // not an alias
        
        String tCp280 = "Cp280";
        fMime2JavaMap.put("IBM280",		tCp280);  // EBCDIC Italy
        fMime2JavaMap.put("CP280",		tCp280);  // EBCDIC Italy
        fMime2JavaMap.put("EBCDIC-CP-IT",	tCp280);  // not an alias
        fMime2JavaMap.put("CSIBM280",		tCp280);  // not an alias
        
        String tCp284 = "Cp284";
        fMime2JavaMap.put("IBM284",		tCp284);  // EBCDIC Spain
        fMime2JavaMap.put("CP284",		tCp284);  // EBCDIC Spain
        fMime2JavaMap.put("EBCDIC-CP-ES",	tCp284);  // not an alias
        fMime2JavaMap.put("CSIBM284",		tCp284);  // not an alias
        
        String tCp285 = "Cp285";
        fMime2JavaMap.put("IBM285",		tCp285);  // EBCDIC United Kingdom
        fMime2JavaMap.put("CP285",		tCp285);  // EBCDIC United Kingdom
        fMime2JavaMap.put("EBCDIC-CP-GB",	tCp285);  // not an alias
        fMime2JavaMap.put("CSIBM285",		tCp285);  // not an alias
        
        String tCp297 = "Cp297";
        fMime2JavaMap.put("IBM297",		tCp297);  // EBCDIC France
        fMime2JavaMap.put("CP297",		tCp297);  // EBCDIC France
        fMime2JavaMap.put("EBCDIC-CP-FR",	tCp297);  // not an alias
        fMime2JavaMap.put("CSIBM297",		tCp297);  // not an alias
        
        String tCp420 = "Cp420";
        fMime2JavaMap.put("IBM420",		tCp420);  // EBCDIC Arabic
        fMime2JavaMap.put("CP420",		tCp420);  // EBCDIC Arabic
        fMime2JavaMap.put("EBCDIC-CP-AR1",	tCp420);  // not an alias
        fMime2JavaMap.put("CSIBM420",		tCp420);  // not an alias
        
        String tCp424 = "Cp424";
        fMime2JavaMap.put("IBM424",		tCp424);  // EBCDIC Hebrew
        fMime2JavaMap.put("CP424",		tCp424);  // EBCDIC Hebrew
        fMime2JavaMap.put("EBCDIC-CP-HE",	tCp424);  // not an alias
        fMime2JavaMap.put("CSIBM424",		tCp424);  // not an alias
        
        String tCp437 = "Cp437";
        fMime2JavaMap.put("IBM437",		tCp437); // OEM United States
        fMime2JavaMap.put("CP437",		tCp437); // OEM United States
        // Bare code page numbers are accepted as keys. Upper-casing leaves them unchanged, so
        // "437" and "ibm437" both reach Cp437.
        fMime2JavaMap.put("437",		tCp437); // not an alias
        fMime2JavaMap.put("CSPC8CODEPAGE437",	tCp437); // not an alias
        
        String tCp500 = "Cp500";
        // EBCDIC Belgium/Switzerland
        fMime2JavaMap.put("IBM500",		tCp500); 
        fMime2JavaMap.put("CP500",		tCp500); // EBCDIC Belgium/Switzerland
        fMime2JavaMap.put("EBCDIC-CP-BE",	tCp500); // not an alias
        fMime2JavaMap.put("EBCDIC-CP-CH",	tCp500); // not an alias
        fMime2JavaMap.put("CSIBM500",		tCp500); // not an alias
        
        String tCp775 = "Cp775"; // PC Baltic
        fMime2JavaMap.put("IBM775",		tCp775);   // PC Baltic
        fMime2JavaMap.put("CP775",		tCp775);   // PC Baltic
        fMime2JavaMap.put("CSPC775BALTIC",	tCp775);   // not an alias
        
        String tCp850 = "Cp850"; // MS Multilingual Latin-1
        fMime2JavaMap.put("IBM850",		tCp850);   // MS Multilingual Latin-1
        fMime2JavaMap.put("CP850",		tCp850);   // MS Multilingual Latin-1
        fMime2JavaMap.put("850",		tCp850);   // not an alias
        fMime2JavaMap.put("CSPC850MULTILINGUAL",tCp850);   // not an alias
        
        String tCp852 = "Cp852"; // MS Latin-2
        fMime2JavaMap.put("IBM852",		tCp852);   // MS Latin-2
        fMime2JavaMap.put("CP852",		tCp852);   // MS Latin-2
        fMime2JavaMap.put("852",		tCp852);   // not an alias
        fMime2JavaMap.put("CSPCP852",		tCp852);   // not an alias
        
        String tCp855 = "Cp855"; // Cyrillic
        fMime2JavaMap.put("IBM855",		tCp855);   // Cyrillic
        fMime2JavaMap.put("CP855",		tCp855);   // Cyrillic
        fMime2JavaMap.put("855",		tCp855);   // not an alias
        fMime2JavaMap.put("CSIBM855",		tCp855);   // not an alias
        
        String tCp857 = "Cp857"; // MS Turkish
        fMime2JavaMap.put("IBM857",		tCp857);   // MS Turkish
        fMime2JavaMap.put("CP857",		tCp857);   // MS Turkish
        fMime2JavaMap.put("857",		tCp857);   // not an alias
        fMime2JavaMap.put("CSIBM857",		tCp857);   // not an alias
        
        String tCp858 = "Cp858"; // MS Multilingual Latin-1/Euro
        // Only the zero-padded forms are keys here, so "IBM858" or "CP858" returns null.
        fMime2JavaMap.put("IBM00858",		tCp858);   // MS Multilingual Latin-1/Euro
        fMime2JavaMap.put("CCSID00858",		tCp858);   // not an alias
        fMime2JavaMap.put("CP00858",		tCp858);   // not an alias
        fMime2JavaMap.put("PC-MULTILINGUAL-850+EURO",tCp858);   // not an alias
        
        String tCp860 = "Cp860"; // Portugal
        fMime2JavaMap.put("IBM860",		tCp860);   // Portugal
        fMime2JavaMap.put("CP860",		tCp860);   // Portugal
        fMime2JavaMap.put("860",		tCp860);   // not an alias
        fMime2JavaMap.put("CSIBM860",		tCp860);   // not an alias
        
        String tCp861 = "Cp861"; // Icelandic
        fMime2JavaMap.put("IBM861",		tCp861);   // Icelandic
        fMime2JavaMap.put("CP861",		tCp861); // Icelandic
        fMime2JavaMap.put("861",		tCp861); // not an alias
        fMime2JavaMap.put("CP-IS",		tCp861); // not an alias
        fMime2JavaMap.put("CSIBM861",		tCp861); // not an alias
        
        String tCp862 = "Cp862"; // PC-Hebrew
        fMime2JavaMap.put("IBM862",		tCp862);   // PC-Hebrew
        fMime2JavaMap.put("CP862",		tCp862);   // PC-Hebrew
        fMime2JavaMap.put("862",		tCp862);   // not an alias
        fMime2JavaMap.put("CSPC862LATINHEBREW",	tCp862);   // not an alias
        
        String tCp863 = "Cp863"; // Canadian-French
        fMime2JavaMap.put("IBM863",		tCp863);   // Canadian-French
        fMime2JavaMap.put("CP863",		tCp863);   // Canadian-French
        fMime2JavaMap.put("863",		tCp863);   // not an alias
        fMime2JavaMap.put("CSIBM863",		tCp863);   // not an alias
        
        String tCp864 = "Cp864"; // Arabic
        fMime2JavaMap.put("IBM864",		tCp864);   // Arabic
        fMime2JavaMap.put("CP864",		tCp864);   // Arabic
        fMime2JavaMap.put("CSIBM864",		tCp864);   // not an alias
        
        String tCp865 = "Cp865"; // Nordic
        fMime2JavaMap.put("IBM865",		tCp865);   // Nordic
        fMime2JavaMap.put("CP865",		tCp865);   // Nordic
        fMime2JavaMap.put("865",		tCp865);   // not an alias
        fMime2JavaMap.put("CSIBM865",		tCp865);   // not an alias
        
        String tCp866 = "Cp866"; // Russia Cyrillic
        fMime2JavaMap.put("IBM866",		tCp866);   // Russia Cyrillic
        fMime2JavaMap.put("CP866",		tCp866);   // Russia Cyrillic
        fMime2JavaMap.put("866",		tCp866);   // not an alias
        fMime2JavaMap.put("CSIBM866",		tCp866);   // not an alias
        
        String tCp868 = "Cp868"; // Pakistan
        fMime2JavaMap.put("IBM868",		tCp868);   // Pakistan
        fMime2JavaMap.put("CP868",		tCp868);   // Pakistan
        fMime2JavaMap.put("CP-AR",		tCp868);   // not an alias
        fMime2JavaMap.put("CSIBM868",		tCp868);   // not an alias
        
        String tCp869 = "Cp869"; // Modern Greek
        fMime2JavaMap.put("IBM869",		tCp869);   // Modern Greek
        fMime2JavaMap.put("CP869",		tCp869);   // Modern Greek
        fMime2JavaMap.put("869",		tCp869);   // not an alias
        fMime2JavaMap.put("CP-GR",		tCp869);   // not an alias
        fMime2JavaMap.put("CSIBM869",		tCp869);   // not an alias
        
        String tCp870 = "Cp870"; // EBCDIC Multilingual/ROECE (Latin-2)
        // EBCDIC Multilingual/ROECE (Latin-2)
        fMime2JavaMap.put("IBM870",		tCp870); 
        fMime2JavaMap.put("CP870",		tCp870); // EBCDIC Multilingual/ROECE (Latin-2)
        fMime2JavaMap.put("EBCDIC-CP-ROECE",	tCp870); // not an alias
        fMime2JavaMap.put("EBCDIC-CP-YU",	tCp870); // not an alias
        fMime2JavaMap.put("CSIBM870",		tCp870); // not an alias
        
        String tCp871 = "Cp871"; // EBCDIC Icelandic
        fMime2JavaMap.put("IBM871",		tCp871);   // EBCDIC Icelandic
        fMime2JavaMap.put("CP871",		tCp871); // EBCDIC Icelandic
        fMime2JavaMap.put("EBCDIC-CP-IS",	tCp871); // not an alias
        fMime2JavaMap.put("CSIBM871",		tCp871); // not an alias
        
        String tCp918 = "Cp918"; // EBCDIC Arabic
        fMime2JavaMap.put("IBM918",		tCp918);   // EBCDIC Arabic
        fMime2JavaMap.put("CP918",		tCp918); // EBCDIC Arabic
        // EBCDIC Arabic
        fMime2JavaMap.put("EBCDIC-CP-AR2",	tCp918); 
        fMime2JavaMap.put("CSIBM918",		tCp918); // not an alias
        
        // Only IBM1026 and CSIBM1026 are keys for this page; "CP1026" returns null.
        String tCp1026 = "Cp1026";
        // Latin-5, Turkey (Euro sign)
        fMime2JavaMap.put("IBM1026",		tCp1026); 
        fMime2JavaMap.put("CSIBM1026",		tCp1026); // not an alias
        
        String tCp1140 = "Cp1140";
        // The Euro-sign EBCDIC pages are keyed by the five-digit IBM0nnnn, CCSID0nnnn and CP0nnnn
        // forms. "IBM1140" without the leading zero is not found.
        fMime2JavaMap.put("IBM01140",		tCp1140); // USA, Canada (Euro sign)
        fMime2JavaMap.put("CCSID01140",		tCp1140); // not an alias
        fMime2JavaMap.put("CP01140",		tCp1140); // not an alias
        // not an alias, Canada (Euro sign)
        fMime2JavaMap.put("EBCDIC-US-37+EURO",	tCp1140);
        
        String tCp1141 = "Cp1141";
        // EBCDIC Germany, Austria (Euro sign)
        fMime2JavaMap.put("IBM01141",		tCp1141); 
        fMime2JavaMap.put("CCSID01141",		tCp1141); // not an alias
        fMime2JavaMap.put("CP01141",		tCp1141); // not an alias
        // not an alias, Germany, Austria (Euro sign)
        fMime2JavaMap.put("EBCDIC-DE-273+EURO",	tCp1141);
        
        String tCp1142 = "Cp1142";
        // EBCDIC Denmark, Norway (Euro sign)
        fMime2JavaMap.put("IBM01142",		tCp1142); 
        fMime2JavaMap.put("CCSID01142",		tCp1142); // not an alias
        fMime2JavaMap.put("CP01142",		tCp1142); // not an alias
        // not an alias, Denmark, Norway (Euro sign)
        fMime2JavaMap.put("EBCDIC-DK-277+EURO",	tCp1142);
        // not an alias, Denmark, Norway (Euro sign)
        fMime2JavaMap.put("EBCDIC-NO-277+EURO", tCp1142);
        
        String tCp1143 = "Cp1143";
        // EBCDIC Finland, Sweden (Euro sign)
        fMime2JavaMap.put("IBM01143",		tCp1143); 
        fMime2JavaMap.put("CCSID01143",		tCp1143); // not an alias
        fMime2JavaMap.put("CP01143",		tCp1143); // not an alias
        // not an alias, Finland, Sweden (Euro sign)
        fMime2JavaMap.put("EBCDIC-FI-278+EURO",	tCp1143);
        // not an alias, Finland, Sweden (Euro sign)
        fMime2JavaMap.put("EBCDIC-SE-278+EURO", tCp1143);

        String tCp1144 = "Cp1144";
        // EBCDIC Italy (Euro sign)
        fMime2JavaMap.put("IBM01144",		tCp1144);  
        fMime2JavaMap.put("CCSID01144",		tCp1144); // not an alias
        fMime2JavaMap.put("CP01144",		tCp1144); // not an alias
        // not an alias, Italy (Euro sign)
        fMime2JavaMap.put("EBCDIC-IT-280+EURO",	tCp1144);

        String tCp1145 = "Cp1145";
        // EBCDIC Spain (Euro sign)
        fMime2JavaMap.put("IBM01145",		tCp1145); 
        fMime2JavaMap.put("CCSID01145",		tCp1145); // not an alias
        fMime2JavaMap.put("CP01145",		tCp1145); // not an alias
        // not an alias, Spain (Euro sign)
        fMime2JavaMap.put("EBCDIC-ES-284+EURO",	tCp1145);

        String tCp1146 = "Cp1146";
        // EBCDIC United Kingdom (Euro sign)
        fMime2JavaMap.put("IBM01146",		tCp1146); 
        fMime2JavaMap.put("CCSID01146",		tCp1146); // not an alias
        fMime2JavaMap.put("CP01146",		tCp1146); // not an alias
        // not an alias, United Kingdom (Euro sign)
        fMime2JavaMap.put("EBCDIC-GB-285+EURO",	tCp1146);

        String tCp1147 = "Cp1147";
        // EBCDIC France (Euro sign)
        fMime2JavaMap.put("IBM01147",		tCp1147); 
        fMime2JavaMap.put("CCSID01147",		tCp1147); // not an alias
        fMime2JavaMap.put("CP01147",		tCp1147); // not an alias
        // not an alias, France (Euro sign)
        fMime2JavaMap.put("EBCDIC-FR-297+EURO",	tCp1147);

        String tCp1148 = "Cp1148";
        // EBCDIC International (Euro sign)
        fMime2JavaMap.put("IBM01148",		tCp1148); 
        fMime2JavaMap.put("CCSID01148",		tCp1148); // not an alias
        fMime2JavaMap.put("CP01148",		tCp1148); // not an alias
        // not an alias, International (Euro sign)
        fMime2JavaMap.put("EBCDIC-INTERNATIONAL-500+EURO", tCp1148);

        String tCp1149 = "Cp1149";
        // EBCDIC Icelandic (Euro sign)
        fMime2JavaMap.put("IBM01149",		tCp1149); 
        fMime2JavaMap.put("CCSID01149",		tCp1149); // not an alias
        fMime2JavaMap.put("CP01149",		tCp1149); // not an alias
        // not an alias, Icelandic (Euro sign)
        fMime2JavaMap.put("EBCDIC-IS-871+EURO",	tCp1149);

        // The Windows code pages are keyed only by their WINDOWS-nnnn names, so "CP1250" and
        // similar names return null.
        String tCp1250 = "Cp1250"; // Windows Latin-2
        fMime2JavaMap.put("WINDOWS-1250",	tCp1250);
   
        String tCp1251 = "Cp1251"; // Windows Cyrillic
        fMime2JavaMap.put("WINDOWS-1251",	tCp1251);
        
        String tCp1253 = "Cp1253"; // Windows Greek
        fMime2JavaMap.put("WINDOWS-1253",	tCp1253);

        String tCp1254 = "Cp1254"; // Windows Turkish
        fMime2JavaMap.put("WINDOWS-1254",	tCp1254);

        String tCp1255 = "Cp1255"; // Windows Hebrew
        fMime2JavaMap.put("WINDOWS-1255",	tCp1255);

        String tCp1256 = "Cp1256"; // Windows Arabic
        fMime2JavaMap.put("WINDOWS-1256",	tCp1256);

        String tCp1257 = "Cp1257"; // Windows Baltic
        fMime2JavaMap.put("WINDOWS-1257",	tCp1257);

        String tCp1258 = "Cp1258"; // Windows Vietnamese
        fMime2JavaMap.put("WINDOWS-1258",	tCp1258);

        String tEucCn = "EUC_CN"; // EUC-CN (Simplified Chinese, GB2312)
        // GB2312 resolves to EUC_CN, while the CP936 and WINDOWS-936 names below resolve to GBK,
        // which covers more characters. The two are not interchangeable.
        fMime2JavaMap.put("GB2312",		tEucCn);
        fMime2JavaMap.put("CSGB2312",		tEucCn);

        String tEucJp = "EUC_JP"; // EUC-JP (Japanese)
        // EUC-J binary (unofficial)
        fMime2JavaMap.put("EXTENDED_UNIX_CODE_PACKED_FORMAT_FOR_JAPANESE", tEucJp);
        fMime2JavaMap.put("CSEUCPKDFMTJAPANESE",	tEucJp); // EUC-J source
        fMime2JavaMap.put("EUC-JP",			tEucJp);
        fMime2JavaMap.put("X-EUC-JP",		tEucJp);

        String tEucKr = "EUC_KR"; // EUC-KR (Korean)
        fMime2JavaMap.put("EUC-KR",		tEucKr);
        fMime2JavaMap.put("CSEUCKR",		tEucKr);

        String tGbk = "GBK"; //GBK (Simplified Chinese)
        fMime2JavaMap.put("CP936",		tGbk);    // GBK (Simplified Chinese)
        fMime2JavaMap.put("MS936",		tGbk);    // GBK (Simplified Chinese)
        fMime2JavaMap.put("WINDOWS-936",	tGbk);    // GBK (Simplified Chinese)

        fMime2JavaMap.put("ISO-2022-CN", "ISO2022CN");     // ISO-2022-CN (Simplified Chinese)
        // ISO-2022-CN-EXT (Simplified Chinese w/ extended characters)
        fMime2JavaMap.put("ISO-2022-CN-CNS", "ISO2022CN_CNS");  
        // ISO-2022-CN-GB (Simplified Chinese)
        fMime2JavaMap.put("ISO-2022-CN-GB", "ISO2022CN_GB");

        String tIso2022Jp = "ISO2022JP"; // ISO-2022-JP (Japanese)
        fMime2JavaMap.put("ISO-2022-JP",	tIso2022Jp);
        fMime2JavaMap.put("CSISO2022JP",	tIso2022Jp);

        String tIso2022Kr = "ISO2022KR"; // ISO-2022-KR (Korean)
        fMime2JavaMap.put("ISO-2022-KR",	tIso2022Kr);
        fMime2JavaMap.put("CSISO2022KR",	tIso2022Kr); // ISO-2022-KR source

        String tIso8859_2 = "ISO8859_2"; // ISO-8859-2 Latin 2
        fMime2JavaMap.put("ISO_8859-2:1987",tIso8859_2);
        fMime2JavaMap.put("ISO-IR-101",	tIso8859_2);
        fMime2JavaMap.put("ISO_8859-2",	tIso8859_2);
        fMime2JavaMap.put("ISO-8859-2",	tIso8859_2);
        fMime2JavaMap.put("LATIN2",		tIso8859_2);
        fMime2JavaMap.put("L2",			tIso8859_2);
        fMime2JavaMap.put("CSISOLATIN2",	tIso8859_2);

        String tIso8859_3 = "ISO8859_3"; // ISO-8859-3 Latin 3
        fMime2JavaMap.put("ISO_8859-3:1988",tIso8859_3);
        fMime2JavaMap.put("ISO-IR-109",	tIso8859_3);
        fMime2JavaMap.put("ISO_8859-3",	tIso8859_3);
        fMime2JavaMap.put("ISO-8859-3",	tIso8859_3);
        fMime2JavaMap.put("LATIN3",		tIso8859_3);
        fMime2JavaMap.put("L3",			tIso8859_3);
        fMime2JavaMap.put("CSISOLATIN3",	tIso8859_3);

        String tIso8859_4 = "ISO8859_4"; // ISO-8859-4 Latin 4
        fMime2JavaMap.put("ISO_8859-4:1988",tIso8859_4);
        fMime2JavaMap.put("ISO-IR-110",	tIso8859_4);
        fMime2JavaMap.put("ISO_8859-4",	tIso8859_4);
        fMime2JavaMap.put("ISO-8859-4",	tIso8859_4);
        fMime2JavaMap.put("LATIN4",		tIso8859_4);
        fMime2JavaMap.put("L4",			tIso8859_4);
        fMime2JavaMap.put("CSISOLATIN4",	tIso8859_4);

        String tIso8859_5 = "ISO8859_5";
        fMime2JavaMap.put("ISO_8859-5:1988",tIso8859_5);
        fMime2JavaMap.put("ISO-IR-144",	tIso8859_5);
        fMime2JavaMap.put("ISO_8859-5",	tIso8859_5);
        fMime2JavaMap.put("ISO-8859-5",	tIso8859_5);
        fMime2JavaMap.put("CYRILLIC",	tIso8859_5);
        fMime2JavaMap.put("CSISOLATINCYRILLIC",tIso8859_5);

        String tIso8859_6 = "ISO8859_6"; // ISO-8859-6 Latin/Arabic
        fMime2JavaMap.put("ISO_8859-6:1987",tIso8859_6);
        fMime2JavaMap.put("ISO-IR-127",	tIso8859_6);
        fMime2JavaMap.put("ISO_8859-6",	tIso8859_6);
        fMime2JavaMap.put("ISO-8859-6",	tIso8859_6);
        fMime2JavaMap.put("ECMA-114",	tIso8859_6);
        fMime2JavaMap.put("ASMO-708",	tIso8859_6);
        fMime2JavaMap.put("ARABIC",		tIso8859_6);
        fMime2JavaMap.put("CSISOLATINARABIC", tIso8859_6);

        String tIso8859_7 = "ISO8859_7"; // ISO-8859-7 Latin/Greek
        fMime2JavaMap.put("ISO_8859-7:1987",tIso8859_7);
        fMime2JavaMap.put("ISO-IR-126",	tIso8859_7);
        fMime2JavaMap.put("ISO_8859-7",	tIso8859_7);
        fMime2JavaMap.put("ISO-8859-7",	tIso8859_7);
        fMime2JavaMap.put("ELOT_928",	tIso8859_7);
        fMime2JavaMap.put("ECMA-118",	tIso8859_7);
        fMime2JavaMap.put("GREEK",		tIso8859_7);
        fMime2JavaMap.put("GREEK8",		tIso8859_7);
        fMime2JavaMap.put("CSISOLATINGREEK",	tIso8859_7);

        String tIso8859_8 = "ISO8859_8"; // ISO-8859-8 Latin/Hebrew
        fMime2JavaMap.put("ISO_8859-8:1988",tIso8859_8);
        fMime2JavaMap.put("ISO-IR-138",	tIso8859_8);
        fMime2JavaMap.put("ISO_8859-8",	tIso8859_8);
        fMime2JavaMap.put("ISO-8859-8",	tIso8859_8);
        fMime2JavaMap.put("HEBREW",		tIso8859_8);
        fMime2JavaMap.put("CSISOLATINHEBREW",	tIso8859_8);

        String tIso8859_9 = "ISO8859_9";
        fMime2JavaMap.put("ISO_8859-9:1989",tIso8859_9);
        fMime2JavaMap.put("ISO-IR-148",	tIso8859_9);
        fMime2JavaMap.put("ISO_8859-9",	tIso8859_9);
        fMime2JavaMap.put("ISO-8859-9",	tIso8859_9);
        fMime2JavaMap.put("LATIN5",		tIso8859_9);
        fMime2JavaMap.put("L5",			tIso8859_9);
        fMime2JavaMap.put("CSISOLATIN5",	tIso8859_9);

        fMime2JavaMap.put("ISO-8859-13",	"ISO8859_13"); // ISO-8859-13 Latin 7

        String tIso8859_15Fdis = "ISO8859_15_FDIS";
        // Only these three names reach ISO-8859-15; "LATIN9" without the hyphen returns null.
        fMime2JavaMap.put("ISO-8859-15",	tIso8859_15Fdis);// ISO-8859-15 Latin 9
        fMime2JavaMap.put("ISO_8859-15",	tIso8859_15Fdis);
        fMime2JavaMap.put("LATIN-9",		tIso8859_15Fdis);

        String tJis0201 = "JIS0201"; //JIS_X0201 (JIS X 0201-1976 / JIS X 0201-1997)
        fMime2JavaMap.put("JIS_X0201",		tJis0201); 
        fMime2JavaMap.put("X0201",			tJis0201);
        fMime2JavaMap.put("CSHALFWIDTHKATAKANA",tJis0201);

        String tJis0208 = "JIS0208"; //JIS_X0208 (JIS C 6226-1978 / JIS X 0208-1983)
        fMime2JavaMap.put("JIS_C6226-1983",	tJis0208);
        fMime2JavaMap.put("ISO-IR-87",	tJis0208);
        fMime2JavaMap.put("X0208",		tJis0208);
        fMime2JavaMap.put("JIS_X0208-1983",	tJis0208);
        fMime2JavaMap.put("CSISO87JISX0208",tJis0208);

        String tJis0212 = "JIS0212"; //JIS_X0212
        fMime2JavaMap.put("JIS_X0212-1990",	tJis0212);
        fMime2JavaMap.put("X0212",		tJis0212);
        fMime2JavaMap.put("ISO-IR-159",	tJis0212);
        fMime2JavaMap.put("CSISO159JISX02121990",tJis0212);

        // Windows-31J maps to MS932 and stays separate from the Shift_JIS names, which map to
        // SJIS, because the two tables differ for some characters.
        String tMs932 = "MS932"; // Extended Windows Japanese
        fMime2JavaMap.put("WINDOWS-31J",	tMs932);
        fMime2JavaMap.put("CSWINDOWS31J",	tMs932);

        String tSjis = "SJIS"; // Shift_JIS (Japanese)
        fMime2JavaMap.put("SHIFT_JIS",		tSjis);
        fMime2JavaMap.put("MS_KANJI",		tSjis);
        fMime2JavaMap.put("CSSHIFTJIS",		tSjis);
        fMime2JavaMap.put("X-SJIS",		tSjis);

        String tTis620 =  "TIS620";
        fMime2JavaMap.put("TIS-620",		tTis620);
        fMime2JavaMap.put("WINDOWS-874",	"MS874");
    }
    
    /**
     * Returns the java encoding name to a given MIME encoding name.
     */
    public static String forName(String aMimeName) {
        // Returns null when neither the name nor any "-I"-stripped form of it is a key, so callers
        // must handle a null result.
        String tRes;
        String tUpper;

        // Matching ignores case only because of this upper-casing. Surrounding whitespace or
        // quotes are kept, so " utf-8" or "\"utf-8\"" returns null. A null name throws
        // NullPointerException here.
        tUpper = aMimeName.toUpperCase(Locale.ENGLISH);
        tRes = (String) fMime2JavaMap.get(tUpper);
        // retry without a trailing "-I" suffix
        if (tRes == null && tUpper.endsWith("-I")) {
            // The stripped name is already upper case. The recursion repeats the strip, so stacked
            // "-I" suffixes are removed one at a time. For example, "ISO-8859-8-I" becomes
            // "ISO-8859-8" and resolves to "ISO8859_8".
            tRes = EncodingSupport.forName(tUpper.substring(0,tUpper.length()-2));
        }
        return tRes;
    } 
}
