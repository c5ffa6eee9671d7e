/*
 * Test helpers that run code synchronously on the Swing event thread, poll the open windows until
 * one matches, and search component trees depth first. Every failure inside onEdt comes out as an
 * IllegalStateException, so tests see the event-thread failure on their own thread.
 */
package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Drives Swing from tests: runs code on the event thread, waits for windows, finds components.
 */
public class Ui {
    /**
     * Ten seconds, the limit awaitWindow waits before failing.
     */
    private static final long TIMEOUT_MILLIS = 10000;

    /**
     * Like Runnable but allowed to throw checked exceptions, so test lambdas need no try blocks.
     */
    public interface Action {
        void run() throws Exception;
    }

    /**
     * Runs the action through the Callable version, with null as the discarded result.
     */
    public static void onEdt(Action action) {
        onEdt(() -> {
            action.run();
            return null;
        });
    }

    /**
     * Blocks until the callable has run on the event thread and returns its value. It must not be
     * called from the event thread itself, since invokeAndWait rejects that.
     */
    public static <T> T onEdt(Callable<T> callable) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        try {
            // Exceptions from the callable are caught inside the runnable and rethrown below,
            // wrapped. Errors such as failed assertions escape the inner catch, reach
            // invokeAndWait wrapped in an InvocationTargetException, and are wrapped again by the
            // outer catch.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(callable.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (failure.get() != null) {
            throw new IllegalStateException(failure.get());
        }
        return result.get();
    }

    /** Waits until a showing window matches, and returns it. */
    public static Window awaitWindow(Predicate<Window> predicate) {
        // Rechecks all windows every 50 ms until the deadline, then fails with an AssertionError.
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                // Only showing windows count, so a hidden or disposed window that matches is
                // skipped.
                if (window.isShowing() && predicate.test(window)) {
                    return window;
                }
            }
            sleep(50);
        }
        throw new AssertionError("No such window showed");
    }

    /** Waits until a showing dialog has the title, and returns it. */
    public static Dialog awaitDialog(String title) {
        return (Dialog) awaitWindow(window -> window instanceof Dialog && title.equals(((Dialog) window).getTitle()));
    }

    /** Finds the first component of the type under root that matches. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> predicate) {
        // Depth first and pre-order: each child is tested before its own children, so a matching
        // container wins over matching descendants. Returns null when nothing matches.
        for (Component component : root.getComponents()) {
            if (type.isInstance(component) && predicate.test(type.cast(component))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, predicate);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it, so the sleep simply ends early.
            Thread.currentThread().interrupt();
        }
    }
}
