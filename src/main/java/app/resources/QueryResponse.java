/*
 * A BaseModel subtype that adds no fields or methods of its own.
 */
package app.resources;

public class QueryResponse extends BaseModel {
}
