/*
 * Empty final class; it declares no constants or other members.
 */
package app.resources;

public final class ChatConstants {
}
