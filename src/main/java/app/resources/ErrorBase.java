/*
 * A BaseRequest subclass that adds no fields or methods.
 */
package app.resources;

public class ErrorBase extends BaseRequest {
}
