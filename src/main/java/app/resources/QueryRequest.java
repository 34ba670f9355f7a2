/*
 * A BaseRequest subtype that adds no fields or methods of its own.
 */
package app.resources;

public class QueryRequest extends BaseRequest {
}
