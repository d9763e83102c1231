package com.zalnenex.blox.xml.infoapp;

/**
 * The constants of the spreadsheet's XML form. SpreadsheetData implements it; the names it
 * uses (BLOX, HEADER, SPREADSHEET, CELLS ...) are its own, so this holds none yet.
 */
public interface SpreadsheetConstants
{
}
