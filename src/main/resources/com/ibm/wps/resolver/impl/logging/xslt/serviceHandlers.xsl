<?xml version="1.0" encoding="UTF-8"?>
<!-- The content of a service handler's Atom entry (ContentLocationRegistryXMLReader): the handler's
     description (ServiceHandlerXMLReader: serviceHandler with its id and location type ref, and the
     schemes of that location type) as XHTML. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns="http://www.w3.org/1999/xhtml">
   <xsl:template match="/*[local-name() = 'serviceHandler']">
      <div>
         <p><xsl:value-of select="@id"/> (<xsl:value-of select="@ref"/>)</p>
         <ul>
            <xsl:for-each select="*[local-name() = 'schemes']/*[local-name() = 'scheme']">
               <li><xsl:value-of select="."/></li>
            </xsl:for-each>
         </ul>
      </div>
   </xsl:template>
</xsl:stylesheet>
