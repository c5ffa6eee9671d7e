/*
 * Loads a package's message texts from the messages.properties beside a class and formats them by
 * key. Each getMessages call reads the file anew. A missing file or a read failure leaves the
 * table empty, so every key then comes back as itself.
 */
package com.eviware.soapui.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Texts of one package, read from the messages.properties beside its classes.
 */
public class MessageSupport {
    private static final Logger log = Logger.getLogger(MessageSupport.class);
    private static final String BUNDLE_NAME = "messages.properties";

    private final Properties messages = new Properties();

    private MessageSupport(Class<?> clazz) {
        // A relative resource name is looked up in the class's own package; try-with-resources
        // closes the stream.
        try (InputStream stream = clazz.getResourceAsStream(BUNDLE_NAME)) {
            if (stream != null) {
                // Reads as UTF-8, where Properties.load given a raw InputStream would assume
                // ISO-8859-1.
                messages.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            log.error("Could not read the messages of " + clazz.getName(), e);
        }
    }

    public static MessageSupport getMessages(Class<?> clazz) {
        return new MessageSupport(clazz);
    }

    public String get(String key, Object... args) {
        String message = messages.getProperty(key);
        if (message == null) {
            // An unknown key is returned as the text, so a missing message shows its key and does
            // not fail.
            return key;
        }
        // Without args the text comes back raw, quotes and braces untouched; with args
        // MessageFormat fills {0}, {1}, e.g. "Port {0}" with 8080 gives "Port 8,080" under an
        // English locale.
        return args.length == 0 ? message : MessageFormat.format(message, args);
    }
}
