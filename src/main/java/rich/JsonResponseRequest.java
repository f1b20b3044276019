/*
 * Turns a raw network response into a JSON object plus cache metadata, choosing the request kind
 * by whether a body is given.
 */
package rich;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseRequest extends BaseRequest {

	public JsonResponseRequest(String url, JSONObject requestBody, ParsedResponse.Listener listener, ParsedResponse.ErrorListener errorListener) {
		// A null body passes 0 and no body string; any other body passes 1 and its toString()
		// text.
		super(requestBody == null ? 0 : 1, url, requestBody == null ? null : requestBody.toString(), listener, errorListener);
	}
	
	@Override
	public ParsedResponse parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the headers, falling back to utf-8.
			String jsonString = new String(response.data, HttpHelper.parseCharset(response.headers, "utf-8"));
			JSONObject json = new JSONObject(jsonString);
			ResponseCache.Meta meta = HttpHelper.parseHeaders(response);
			return new ParsedResponse(json, meta);
		} catch (UnsupportedEncodingException e) {
			return new ParsedResponse(new ParseError(e));
		} catch (JSONException e) {
			// Either parse failure returns a ParsedResponse wrapping a ParseError instead of
			// throwing.
			return new ParsedResponse(new ParseError(e));
		}
	}
}
