/*
 * Checked exception carrying only a message, thrown for example when no free port remains.
 */
package com.welvitro.ready.core.exception;

public class ReadyApiException extends Exception {
    public ReadyApiException(String message) {
        super(message);
    }
}
