package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (see ApiServer): a tiny JSON reader/writer for its data file and
 * answers. Objects are LinkedHashMap, arrays ArrayList, numbers Double/Long, plus String/Boolean/null.
 */
final class Json {
	private final String s;
	private int i;

	private Json(String s) { this.s = s; }

	static Object parse(String text) { Json j = new Json(text); return j.value(); }

	private Object value() {
		ws();
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			i++; ws();
			if (s.charAt(i) == '}') { i++; return m; }
			while (true) {
				ws(); String k = str(); ws(); i++; // ':'
				m.put(k, value()); ws();
				if (s.charAt(i++) == '}') return m;
			}
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			i++; ws();
			if (s.charAt(i) == ']') { i++; return l; }
			while (true) {
				l.add(value()); ws();
				if (s.charAt(i++) == ']') return l;
			}
		}
		if (c == '"') return str();
		if (s.startsWith("true", i)) { i += 4; return true; }
		if (s.startsWith("false", i)) { i += 5; return false; }
		if (s.startsWith("null", i)) { i += 4; return null; }
		int b = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
		String n = s.substring(b, i);
		if (n.matches("-?\\d+")) return Long.parseLong(n);
		return Double.parseDouble(n);
	}

	private String str() {
		StringBuilder b = new StringBuilder();
		i++;
		while (true) {
			char c = s.charAt(i++);
			if (c == '"') return b.toString();
			if (c == '\\') {
				char e = s.charAt(i++);
				switch (e) {
				case 'n': b.append('\n'); break;
				case 't': b.append('\t'); break;
				case 'r': b.append('\r'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
				default: b.append(e);
				}
			} else b.append(c);
		}
	}

	private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

	static String write(Object o) { StringBuilder b = new StringBuilder(); write(b, o); return b.toString(); }

	@SuppressWarnings("unchecked")
	private static void write(StringBuilder b, Object o) {
		if (o == null) b.append("null");
		else if (o instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
				if (!first) b.append(',');
				first = false;
				quote(b, e.getKey()); b.append(':'); write(b, e.getValue());
			}
			b.append('}');
		} else if (o instanceof List) {
			b.append('[');
			List<Object> l = (List<Object>) o;
			for (int k = 0; k < l.size(); k++) { if (k > 0) b.append(','); write(b, l.get(k)); }
			b.append(']');
		} else if (o instanceof Double || o instanceof Float) {
			double d = ((Number) o).doubleValue();
			if (d == Math.rint(d) && Math.abs(d) < 1e15) b.append((long) d); else b.append(d);
		} else if (o instanceof Number || o instanceof Boolean) b.append(o);
		else quote(b, o.toString());
	}

	private static void quote(StringBuilder b, String v) {
		b.append('"');
		for (char c : v.toCharArray()) {
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c == '\n') b.append("\\n");
			else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		b.append('"');
	}
}
