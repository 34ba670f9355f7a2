package app.resources;

/** PromptDao under the name the floating chat uses. */
public class PromptStore extends PromptDao {
}
