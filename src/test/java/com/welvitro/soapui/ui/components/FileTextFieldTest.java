/*
 * Drives the browse buttons of a file field and a folder field. A click opens a chooser dialog
 * with the given title, the test approves or cancels a selection, and the field text is compared
 * with the canonical path of the chosen file or folder.
 */
package com.welvitro.soapui.ui.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eviware.soapui.support.types.StringList;
import testsupport.Ui;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTextFieldTest {
    @TempDir
    Path dir;

    /**
     * Finds the field's first Button and clicks it, then returns the JFileChooser inside the
     * dialog whose title matches.
     */
    private static JFileChooser browse(FileTextField field, String title) {
        Button button = Ui.onEdt(() -> Ui.find(field, Button.class, b -> true));
        // The click is queued with invokeLater rather than run through onEdt, so the test thread
        // stays free to wait for the dialog by title while the click's handler may still be
        // running.
        SwingUtilities.invokeLater(button::doClick);
        return Ui.find(Ui.awaitDialog(title), JFileChooser.class, c -> true);
    }

    @Test
    void browsingPutsTheChosenPathInTheField() throws Exception {
        File file = dir.resolve("a.xml").toFile();
        file.createNewFile();
        FileTextField field = Ui.onEdt(() -> new FileTextField("Pick file", "XML", "hint",
                Map.of("XML", new StringList("*.xml"))));
        JFileChooser chooser = browse(field, "Pick file");
        // The description comes from the filter map passed to the constructor, here the single
        // "XML" entry.
        assertEquals("XML", chooser.getFileFilter().getDescription());
        Ui.onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        assertEquals(file.getCanonicalPath(), Ui.onEdt(field::getText));
        // Cancelling a second browse must leave the path chosen earlier in the field.
        Ui.onEdt(browse(field, "Pick file")::cancelSelection);
        assertEquals(file.getCanonicalPath(), Ui.onEdt(field::getText));

        FolderTextField folder = Ui.onEdt(() -> new FolderTextField("Pick folder", "hint"));
        assertEquals("Browse...", Ui.onEdt(() -> Ui.find(folder, Button.class, b -> true).getText()));
        JFileChooser folderChooser = browse(folder, "Pick folder");
        Ui.onEdt(() -> {
            folderChooser.setSelectedFile(dir.toFile());
            folderChooser.approveSelection();
        });
        assertEquals(dir.toFile().getCanonicalPath(), Ui.onEdt(folder::getText));
    }
}
