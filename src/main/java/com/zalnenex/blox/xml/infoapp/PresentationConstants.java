package com.zalnenex.blox.xml.infoapp;

/**
 * The constants of the presentation's XML form. PresentationData implements it; the names it
 * uses (BLOX, HEADER, PRESENTATION ...) are its own, so this holds none yet.
 */
public interface PresentationConstants
{
}
