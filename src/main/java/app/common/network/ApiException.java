package app.common.network;

/**
 * An error answer of the API server; the requests' failure callbacks tell it apart from a
 * timeout and show "error, try again" for it.
 */
public class ApiException extends Exception {
}
