<?xml version="1.0" encoding="UTF-8"?>
<!-- A new contact: Save creates it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="createContact"/>
  <xsl:param name="contactsURI"/>
  <xsl:param name="encSaveText" select="'save'"/>
  <xsl:param name="encFirstName" select="'firstName'"/>
  <xsl:param name="encMiddleName" select="'middleName'"/>
  <xsl:param name="encLastName" select="'lastName'"/>
  <xsl:param name="encEmailAddress" select="'emailAddress'"/>
  <xsl:param name="encEmailAddress2" select="'emailAddress2'"/>
  <xsl:param name="encCompanyName" select="'companyName'"/>
  <xsl:param name="encJobTitle" select="'jobTitle'"/>
  <xsl:param name="encDepartment" select="'department'"/>
  <xsl:param name="encOfficeNumber" select="'officeNumber'"/>
  <xsl:param name="encManagerName" select="'managerName'"/>
  <xsl:param name="encAssistantName" select="'assistantName'"/>
  <xsl:param name="encBusPhone" select="'busPhone'"/>
  <xsl:param name="encHomePhone" select="'homePhone'"/>
  <xsl:param name="encCellPhone" select="'cellPhone'"/>
  <xsl:param name="encFax" select="'faxNumber'"/>
  <xsl:param name="encPager" select="'pagerNumber'"/>
  <xsl:param name="encBusinessStreet" select="'businessStreet'"/>
  <xsl:param name="encBusinessCity" select="'businessCity'"/>
  <xsl:param name="encBusinessState" select="'businessState'"/>
  <xsl:param name="encBusinessPostalCode" select="'businessPostalCode'"/>
  <xsl:param name="encBusinessCountry" select="'businessCountry'"/>
  <xsl:param name="encHomeStreet" select="'homeStreet'"/>
  <xsl:param name="encHomeCity" select="'homeCity'"/>
  <xsl:param name="encHomeState" select="'homeState'"/>
  <xsl:param name="encHomePostalCode" select="'homePostalCode'"/>
  <xsl:param name="encHomeCountry" select="'homeCountry'"/>
  <xsl:template match="/">
      <form method="post" name="contact" action="{$createContact}">
        <table class="contact">
        <tr><td>First name</td><td><input type="text" name="{$encFirstName}" value=""/></td></tr>
        <tr><td>Middle name</td><td><input type="text" name="{$encMiddleName}" value=""/></td></tr>
        <tr><td>Last name</td><td><input type="text" name="{$encLastName}" value=""/></td></tr>
        <tr><td>Email address</td><td><input type="text" name="{$encEmailAddress}" value=""/></td></tr>
        <tr><td>Email address 2</td><td><input type="text" name="{$encEmailAddress2}" value=""/></td></tr>
        <tr><td>Company name</td><td><input type="text" name="{$encCompanyName}" value=""/></td></tr>
        <tr><td>Job title</td><td><input type="text" name="{$encJobTitle}" value=""/></td></tr>
        <tr><td>Department</td><td><input type="text" name="{$encDepartment}" value=""/></td></tr>
        <tr><td>Office number</td><td><input type="text" name="{$encOfficeNumber}" value=""/></td></tr>
        <tr><td>Manager name</td><td><input type="text" name="{$encManagerName}" value=""/></td></tr>
        <tr><td>Assistant name</td><td><input type="text" name="{$encAssistantName}" value=""/></td></tr>
        <tr><td>Business phone</td><td><input type="text" name="{$encBusPhone}" value=""/></td></tr>
        <tr><td>Home phone</td><td><input type="text" name="{$encHomePhone}" value=""/></td></tr>
        <tr><td>Cell phone</td><td><input type="text" name="{$encCellPhone}" value=""/></td></tr>
        <tr><td>Fax</td><td><input type="text" name="{$encFax}" value=""/></td></tr>
        <tr><td>Pager</td><td><input type="text" name="{$encPager}" value=""/></td></tr>
        <tr><td>Business street</td><td><input type="text" name="{$encBusinessStreet}" value=""/></td></tr>
        <tr><td>Business city</td><td><input type="text" name="{$encBusinessCity}" value=""/></td></tr>
        <tr><td>Business state</td><td><input type="text" name="{$encBusinessState}" value=""/></td></tr>
        <tr><td>Business postal code</td><td><input type="text" name="{$encBusinessPostalCode}" value=""/></td></tr>
        <tr><td>Business country</td><td><input type="text" name="{$encBusinessCountry}" value=""/></td></tr>
        <tr><td>Home street</td><td><input type="text" name="{$encHomeStreet}" value=""/></td></tr>
        <tr><td>Home city</td><td><input type="text" name="{$encHomeCity}" value=""/></td></tr>
        <tr><td>Home state</td><td><input type="text" name="{$encHomeState}" value=""/></td></tr>
        <tr><td>Home postal code</td><td><input type="text" name="{$encHomePostalCode}" value=""/></td></tr>
        <tr><td>Home country</td><td><input type="text" name="{$encHomeCountry}" value=""/></td></tr>
        </table>
        <p><input type="submit" name="{$encSaveText}" value="Save"/> <a href="{$contactsURI}">Cancel</a></p>
      </form>
  </xsl:template>
</xsl:stylesheet>
