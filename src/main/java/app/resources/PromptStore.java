package app.resources;

import java.util.List;

public class PromptStore extends PromptDao {
    public static List<ChatPrompt> getPrompts() {
        return findAll();
    }
}
