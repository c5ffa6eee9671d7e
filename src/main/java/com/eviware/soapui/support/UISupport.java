package com.eviware.soapui.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.soapui.model.support.ModelSupport;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.ReadyApiCoreModule;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

/**
 * Static Swing helpers shared across the application: a main frame made on first use, to which the
 * error, input and detail dialogs here are parented, plus image loading and help links. Message
 * texts come from this package's messages.properties, and all callers of getFileDialogs share one
 * FileDialogs instance.
 */
public class UISupport {
    /**
     * Has no trailing slash, and createLabelLink appends the help path as given, so paths start
     * with their own slash.
     */
    public static final String HELP_URL_ROOT = "https://help.welvitro.com";

    private static final MessageSupport messages = MessageSupport.getMessages(UISupport.class);
    private static final FileDialogs fileDialogs = new FileDialogs();
    /**
     * Set by getMainFrame on its first call and kept from then on; read and written under the
     * class lock.
     */
    private static JFrame mainFrame;

    /**
     * The application's frame, made on first use.
     */
    public static synchronized JFrame getMainFrame() {
        // The class lock makes this check-and-create run once, so threads calling first at the
        // same moment share one frame.
        if (mainFrame == null) {
            mainFrame = new JFrame(ReadyApiCoreModule.READY_API_TITLE);
        }
        return mainFrame;
    }

    public static ImageIcon createImageIcon(String path) {
        URL url = UISupport.class.getResource(path);
        // A path without a leading slash resolves against this class's package; a missing image is
        // logged and null returned, which callers must handle.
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
        // The text goes into the HTML as it is, so any markup in it is rendered too.
        JLabel label = new JLabel("<html><u>" + text + "</u></html>");
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    // Any failure, such as a malformed URI or a desktop without browse support, is
                    // logged and the click otherwise ignored.
                    Desktop.getDesktop().browse(new URI(HELP_URL_ROOT + helpPath));
                } catch (Exception ex) {
                    Logging.logError(ex);
                }
            }
        });
        return label;
    }

    /**
     * Asks the user for a text on the main frame.
     *
     * @return the text, or null when the user cancelled
     */
    public static String prompt(String question, String title, String defaultValue) {
        // Passing no selection values makes this a free-text field; the cast is of the typed text,
        // and null means the user cancelled.
        return (String) JOptionPane.showInputDialog(getMainFrame(), question, title, JOptionPane.QUESTION_MESSAGE,
                null, null, defaultValue);
    }

    /**
     * Opens a window titled with the item's name; for a virtual service it shows its local endpoint and mock operations.
     */
    public static void showDesktopPanel(ModelItem modelItem) {
        JPanel panel = new JPanel(new MigLayout("wrap", "[grow,fill]"));
        // Other item types get an empty panel, so only the title shows their name.
        if (modelItem instanceof MockService) {
            MockService mockService = (MockService) modelItem;
            panel.add(new JLabel(messages.get("UISupport.MockService.Endpoint", mockService.getLocalEndpoint())));
            // No leading names are passed, so the list shows just the mock operations' names, in
            // their list order.
            panel.add(new JScrollPane(new JList<>(ModelSupport.getNames(new String[0],
                    mockService.getMockOperationList()))));
        }
        JDialog dialog = new JDialog(getMainFrame(), modelItem.getName());
        // Disposing on close releases the window; each call builds a fresh one.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.getContentPane().add(panel);
        // Sizes the window to the panel before centring it, since centring uses the current size.
        dialog.pack();
        dialog.setLocationRelativeTo(getMainFrame());
        // A dialog built this way is modeless, so this returns at once and does not wait for the
        // window to close.
        dialog.setVisible(true);
    }
}
