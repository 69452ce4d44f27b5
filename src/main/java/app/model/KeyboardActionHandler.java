package app.model;

/**
 * What FonterKeyboardView hands its keys' actions to: the input service.
 */
public interface KeyboardActionHandler {
}
