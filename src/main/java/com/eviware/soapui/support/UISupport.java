package com.eviware.soapui.support;

import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.ReadyApiCoreModule;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class UISupport {
    public static final String HELP_URL_ROOT = "https://help.welvitro.com";

    private static final MessageSupport messages = MessageSupport.getMessages(UISupport.class);
    private static final FileDialogs fileDialogs = new FileDialogs();
    private static JFrame mainFrame;

    /**
     * The application's frame, made on first use.
     */
    public static synchronized JFrame getMainFrame() {
        if (mainFrame == null) {
            mainFrame = new JFrame(ReadyApiCoreModule.READY_API_TITLE);
        }
        return mainFrame;
    }

    public static ImageIcon createImageIcon(String path) {
        URL url = UISupport.class.getResource(path);
        if (url == null) {
            Logging.getErrorLog().error("Missing image " + path);
            return null;
        }
        return new ImageIcon(url);
    }

    public static FileDialogs getFileDialogs() {
        return fileDialogs;
    }

    public static void showErrorMessage(String message) {
        JOptionPane.showMessageDialog(getMainFrame(), message, messages.get("UISupport.Error.Title"),
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * A link-styled label that opens the given page of the online help in the desktop browser.
     */
    public static JLabel createLabelLink(String helpPath, String text) {
        JLabel label = new JLabel("<html><u>" + text + "</u></html>");
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    Desktop.getDesktop().browse(new URI(HELP_URL_ROOT + helpPath));
                } catch (Exception ex) {
                    Logging.logError(ex);
                }
            }
        });
        return label;
    }
}
