/*
 * Checks generated XMLBeans config types in three ways. Values set on new instances survive
 * serialising with xmlText and parsing back. The list from getEntryList writes through to the XML
 * elements. A coverage document with one empty child element parses back with that child present.
 */
package com.eviware.soapui.config;

import com.eviware.soapui.coverage.InterfaceCoverageDocument;

import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfigTypesTest {

    @Test
    void configsComeBackEqualFromTheirXml() throws Exception {
        TestCaseTrendTileSettingsConfig settings = TestCaseTrendTileSettingsConfig.Factory.newInstance();
        settings.setProject("Shop");
        settings.setTestsuite("Checkout");
        // An empty mode element is enough for isSetMode after parsing. Filter was never added, so
        // isSetFilter stays false.
        settings.addNewMode();
        TestCaseTrendTileSettingsConfig parsedSettings = TestCaseTrendTileSettingsConfig.Factory.parse(settings.xmlText());
        assertEquals("Shop", parsedSettings.getProject());
        assertEquals("Checkout", parsedSettings.getTestsuite());
        assertTrue(parsedSettings.isSetMode());
        assertFalse(parsedSettings.isSetFilter());

        TestOnDemandContentConfig content = TestOnDemandContentConfig.Factory.newInstance();
        // JSON stored as element text must survive XML escaping on the way out and back unchanged.
        content.setStringValue("{\"id\": 1}");
        content.setType("application/json");
        content.setEnctype("UTF-8");
        TestOnDemandContentConfig parsedContent = TestOnDemandContentConfig.Factory.parse(content.xmlText());
        assertEquals("{\"id\": 1}", parsedContent.getStringValue());
        assertEquals("application/json", parsedContent.getType());
        assertEquals("UTF-8", parsedContent.getEnctype());
    }

    @Test
    void entryListChangesTheEntryElements() throws Exception {
        RepositorySettingListConfig settingList = RepositorySettingListConfig.Factory.newInstance();
        // The list is backed by the XML, so two adds create two entry elements, as
        // sizeOfEntryArray confirms.
        List<RepositorySettingConfig> entries = settingList.getEntryList();
        entries.add(RepositorySettingConfig.Factory.newInstance());
        entries.add(RepositorySettingConfig.Factory.newInstance());
        assertEquals(2, settingList.sizeOfEntryArray());

        // The parsed fragment is retyped to RepositorySettingConfig and replaces the second entry.
        // The text check then shows its name attribute reached the XML.
        entries.set(1, (RepositorySettingConfig) XmlObject.Factory.parse("<xml-fragment name=\"second\"/>")
                .changeType(RepositorySettingConfig.type));
        assertTrue(settingList.xmlText().contains("name=\"second\""));

        entries.remove(0);
        assertEquals(1, settingList.sizeOfEntryArray());
        // Splitting on the opening tag gives one more piece than occurrences. One remaining entry
        // gives 2 pieces, hence the minus one.
        assertEquals(1, settingList.xmlText().split("<con:entry").length - 1);
        // After index 0 is removed, the former second entry sits at index 0.
        assertTrue(settingList.getEntryArray(0).xmlText().contains("second"));
    }

    @Test
    void coverageDocumentParsesBack() throws Exception {
        InterfaceCoverageDocument document = InterfaceCoverageDocument.Factory.newInstance();
        document.addNewInterfaceCoverage();
        InterfaceCoverageDocument parsed = InterfaceCoverageDocument.Factory.parse(document.xmlText());
        assertNotNull(parsed.getInterfaceCoverage());
        assertTrue(parsed.xmlText().contains("interfaceCoverage"));
    }
}
