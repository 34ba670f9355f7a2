package app.resources;

/** The chat request body under the name PromptTrainerAct uses. */
public class ChatRequestBody extends ChatCompletionRequest {
}
