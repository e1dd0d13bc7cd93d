/*
 * Gson fills message from the body's message key; getMessage gives null when that key is absent.
 */
package ir.ayantech.appino;

/**
 * The JSON error body of a 400 response.
 */
public class ErrorModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
