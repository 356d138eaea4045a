package app.response;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Immutable value class embodying the response from a log request.
 *
 * <p>Contains a hint as to how long the client should wait before making its next log request.
 */
public final class LogResponse {

	/** The suggested number of milliseconds to wait until making the next log request. */
	public final long nextRequestWaitMillis;

	public LogResponse(long nextRequestWaitMillis) {
		this.nextRequestWaitMillis = nextRequestWaitMillis;
	}

	/**
	 * Parses a {@link LogResponse} wrapped by a {@link BufferedReader}.
	 */
	public static LogResponse parse(BufferedReader responseReader) throws IOException {
		// Closing the JsonReader in the finally block also closes the wrapped BufferedReader,
		// whether parsing returns or throws.
		JsonReader reader = new JsonReader(responseReader);
		try {
			reader.beginObject();
			// Parsing stops at the first nextRequestWaitMillis field. Fields before it are skipped
			// and anything after it is never read.
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("nextRequestWaitMillis")) {
					// The value may arrive either as a JSON string or as a number.
					if (reader.peek() == JsonToken.STRING) {
						// A string value that is not a valid long throws NumberFormatException,
						// not IOException.
						return new LogResponse(Long.parseLong(reader.nextString()));
					} else {
						return new LogResponse(reader.nextLong());
					}
				} else {
					reader.skipValue();
				}
			}
			// Reached for an empty object or one that lacks the field.
			throw new IOException("Response is missing nextRequestWaitMillis field.");
		} finally {
			reader.close();
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		return other instanceof LogResponse &&
				this.nextRequestWaitMillis == ((LogResponse)other).nextRequestWaitMillis;
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits into the low ones before narrowing. For example, a value of 5
		// gives 1000003 ^ 5 = 1000006.
		return (int)(1000003 ^ (nextRequestWaitMillis ^ (nextRequestWaitMillis >>> 32)));
	}

	@Override
	public String toString() {
		return "LogResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
	}
}
