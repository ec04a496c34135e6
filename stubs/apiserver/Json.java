// Stands in for the shop's API server: its small JSON reader and writer (a plain JVM has no
// org.json). Objects are Maps, arrays are Lists, numbers are Longs.
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	static Object parse(String text) {
		return new Json(text).value();
	}

	/** An object from key, value pairs; a null value leaves its key out. */
	static Map<String, Object> obj(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] != null) {
				map.put((String) pairs[i], pairs[i + 1]);
			}
		}
		return map;
	}

	static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(out, value);
		return out.toString();
	}

	private Object value() {
		skipSpace();
		char c = text.charAt(pos);
		if (c == '{') {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			if (next() == '}') {
				pos++;
				return map;
			}
			do {
				String key = (String) value();
				skipSpace();
				pos++; // ':'
				map.put(key, value());
				skipSpace();
			} while (text.charAt(pos++) == ',');
			return map;
		}
		if (c == '[') {
			List<Object> list = new ArrayList<Object>();
			if (next() == ']') {
				pos++;
				return list;
			}
			do {
				list.add(value());
				skipSpace();
			} while (text.charAt(pos++) == ',');
			return list;
		}
		if (c == '"') {
			StringBuilder s = new StringBuilder();
			for (pos++; (c = text.charAt(pos++)) != '"';) {
				if (c == '\\') {
					c = text.charAt(pos++);
					if (c == 'u') {
						c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
						pos += 4;
					} else if (c == 'n') {
						c = '\n';
					} else if (c == 't') {
						c = '\t';
					}
				}
				s.append(c);
			}
			return s.toString();
		}
		int start = pos;
		while (pos < text.length() && ",}] \t\r\n".indexOf(text.charAt(pos)) < 0) {
			pos++;
		}
		String word = text.substring(start, pos);
		if (word.equals("null")) {
			return null;
		}
		if (word.equals("true") || word.equals("false")) {
			return Boolean.valueOf(word);
		}
		// Every number is read as a Long. A fraction or exponent, which standard JSON allows,
		// makes Long.valueOf throw NumberFormatException.
		return Long.valueOf(word);
	}

	/** Steps past the opening bracket and returns the next non-space character. */
	private char next() {
		pos++;
		skipSpace();
		return text.charAt(pos);
	}

	private void skipSpace() {
		while (Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private static void write(StringBuilder out, Object value) {
		if (value instanceof Map) {
			out.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				out.append(sep);
				write(out, e.getKey());
				out.append(':');
				write(out, e.getValue());
				sep = ",";
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			String sep = "";
			for (Object item : (List<?>) value) {
				out.append(sep);
				write(out, item);
				sep = ",";
			}
			out.append(']');
		} else if (value instanceof String) {
			out.append('"');
			for (char c : ((String) value).toCharArray()) {
				if (c == '"' || c == '\\') {
					out.append('\\').append(c);
				} else if (c < 0x20) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
			out.append('"');
		} else {
			out.append(value); // Long, Integer, Boolean or null
		}
	}
}
