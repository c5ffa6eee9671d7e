/*
 * Base class for modal, fixed-size dialogs owned by the main frame. The content pane places a
 * message panel above a row of bottom buttons, and subclasses supply both. Escape, the window
 * close button and the button from buildCancelButton() all call cancel(), which runs the
 * onCancel() hook and then disposes the dialog.
 */
package com.welvitro.soapui.ui.dialogs;

import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.Button;
import com.welvitro.soapui.ui.components.ButtonFactory;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

public abstract class BaseDialog extends JDialog {

    /**
     * Read once from the main frame when the class is first initialized, so later icon changes on
     * the frame are not picked up.
     */
    private static final Image WINDOW_ICON = UISupport.getMainFrame().getIconImage();

    private static final String CANCEL_BUTTON = "Cancel";
    private static final int CANCEL_BUTTON_WIDTH = 78;
    public static final int BOTTOM_BUTTON_HEIGHT = 24;

    public BaseDialog( String title ) {
        super( UISupport.getMainFrame(), title, true );
        setResizable( false );
        setLayout( GlobalStyles.growFillLayout() );
        setIconImage( WINDOW_ICON );
        // The abstract builders run here, before any subclass constructor body or field
        // initializer, so they must not rely on subclass fields.
        setContentPane( buildContentPane() );
        registerKeyboardAction( KeyEvent.VK_ESCAPE, buildCancelActionListener() );
        // Closing from the title bar also goes through cancel(), so onCancel() runs in that case
        // as well.
        addWindowListener( new WindowAdapter() {
            @Override
            public void windowClosing( WindowEvent e ) {
                cancel();
            }
        } );
        pack();
    }

    private void registerKeyboardAction( int keyCode, ActionListener action ) {
        getRootPane().registerKeyboardAction( action, KeyStroke.getKeyStroke( keyCode, 0, false ),
                JComponent.WHEN_IN_FOCUSED_WINDOW );
    }

    private ActionListener buildCancelActionListener() {
        return ( e -> cancel() );
    }

    /**
     * onCancel() runs while the dialog and its components still exist, and dispose() follows it.
     */
    protected void cancel() {
        onCancel();
        dispose();
    }

    /**
     * Empty by default; subclasses override it to react to cancellation.
     */
    protected void onCancel() {
    }

    protected JPanel buildContentPane() {
        // The first row takes all spare height for the message panel, while the button row keeps
        // its natural height, with no gaps or padding.
        JPanel contentPane = new JPanel( new MigLayout( "wrap, novisualpadding",
                "0[grow, fill]0",
                "0[fill, push, grow]0[fill]0" ) );
        contentPane.add( buildMessagePanel() );
        contentPane.add( buildBottomButtonsPanel() );
        return contentPane;
    }

    protected Button buildCancelButton() {
        Button button = ButtonFactory.createWhiteButton().withText( CANCEL_BUTTON );
        button.addActionListener( buildCancelActionListener() );
        // Setting the minimum, preferred and maximum sizes to the same 78 by 24 fixes the button
        // at that size whatever the layout offers.
        Dimension size = new Dimension( CANCEL_BUTTON_WIDTH, BOTTOM_BUTTON_HEIGHT );
        button.setMinimumSize( size );
        button.setPreferredSize( size );
        button.setMaximumSize( size );
        return button;
    }

    protected abstract JPanel buildMessagePanel();

    protected abstract JPanel buildBottomButtonsPanel();
}
