/*
 * Adds nothing to VisionMessage and only gives it another type name.
 */
package app.resources;

public class ChatContentPart extends VisionMessage {
}
