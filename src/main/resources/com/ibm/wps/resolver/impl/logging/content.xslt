<?xml version="1.0" encoding="UTF-8"?>
<!-- The content of a log archive's Atom entry (ExternalLogFileXMLReader): the archive's list of
     files (files/file, each with its name and its entry's href in the archive) as an XHTML list. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns="http://www.w3.org/1999/xhtml">
   <xsl:template match="/files">
      <div>
         <ul>
            <xsl:for-each select="file">
               <li><xsl:value-of select="@name"/>: <xsl:value-of select="@href"/></li>
            </xsl:for-each>
         </ul>
      </div>
   </xsl:template>
</xsl:stylesheet>
