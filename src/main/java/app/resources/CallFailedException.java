/*
 * A checked exception with no members, thrown by ScriptProvider.call.
 */
package app.resources;

public class CallFailedException extends Exception {
}
