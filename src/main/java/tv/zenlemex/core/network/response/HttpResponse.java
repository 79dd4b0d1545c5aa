/*
 * Holds the code and message that Gson reads from a plain status reply.
 */
package tv.zenlemex.core.network.response;

public class HttpResponse {
    public int code;
    public String msg;
}
