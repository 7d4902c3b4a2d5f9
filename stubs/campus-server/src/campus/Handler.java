package campus;

/**
 * One area of the stand-in campus server. CampusServer asks each registered handler in turn;
 * the first one that returns a Response serves the request.
 */
public interface Handler {
	/** Returns null when this handler does not serve the request. */
	Response handle(Request request) throws Exception;
}
