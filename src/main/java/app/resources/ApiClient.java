/*
 * Adds nothing of its own; every member comes from HttpHelper.
 */
package app.resources;

public class ApiClient extends HttpHelper {
}
