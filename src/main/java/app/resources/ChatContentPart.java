package app.resources;

public class ChatContentPart extends ChatMessage3 {
}
