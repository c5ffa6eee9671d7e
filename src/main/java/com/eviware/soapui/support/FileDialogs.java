package com.eviware.soapui.support;

import com.eviware.soapui.support.types.StringList;

import java.awt.Component;
import java.io.File;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File and folder choosers.
 */
public class FileDialogs {

    /**
     * @param extensions file type descriptions with their extensions, each a filter of the chooser
     * @param fileType   the description whose filter is chosen first
     * @return the chosen file, or null when cancelled
     */
    public File openFile(Component owner, String title, Map<String, StringList> extensions, String fileType,
                         File current) {
        JFileChooser chooser = createChooser(title, current);
        if (extensions != null) {
            for (Map.Entry<String, StringList> entry : extensions.entrySet()) {
                FileNameExtensionFilter filter = new FileNameExtensionFilter(entry.getKey(),
                        entry.getValue().stream().map(extension -> extension.replaceFirst("^\\*?\\.", ""))
                                .toArray(String[]::new));
                chooser.addChoosableFileFilter(filter);
                if (entry.getKey().equals(fileType)) {
                    chooser.setFileFilter(filter);
                }
            }
        }
        return show(chooser, owner);
    }

    /**
     * @return the chosen folder, or null when cancelled
     */
    public File openDirectory(Component owner, String title, File current) {
        JFileChooser chooser = createChooser(title, current);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        return show(chooser, owner);
    }

    private JFileChooser createChooser(String title, File current) {
        JFileChooser chooser = new JFileChooser(current);
        chooser.setDialogTitle(title);
        return chooser;
    }

    private File show(JFileChooser chooser, Component owner) {
        return chooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
