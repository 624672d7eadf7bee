// Plain stand-in for the host tool's API: an in-memory tree of string values by key, named children
// and ordered row children.
package dreisoft.tresos.guidedconfig.api.memento;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Memento {

	private final Memento parent;
	private final String key;
	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private final Map<String, Memento> named = new LinkedHashMap<String, Memento>();
	private final List<Memento> rows = new ArrayList<Memento>();

	public Memento() {
		this(null, null);
	}

	private Memento(Memento parent, String key) {
		this.parent = parent;
		this.key = key;
	}

	public String getString(String valueKey) {
		return values.get(valueKey);
	}

	public void setString(String valueKey, String value) {
		values.put(valueKey, value);
	}

	public boolean getBoolean(String valueKey) {
		return Boolean.parseBoolean(values.get(valueKey));
	}

	/** The named child, or null. */
	public Memento getMemento(String childKey) {
		return named.get(childKey);
	}

	/** The named child, created when missing. */
	public Memento setMemento(String childKey) {
		return named.computeIfAbsent(childKey, k -> new Memento(this, k));
	}

	/** A new row child at the end. */
	public Memento setMemento() {
		Memento row = new Memento(this, null);
		rows.add(row);
		return row;
	}

	public List<Memento> getChildren() {
		return new ArrayList<Memento>(rows);
	}

	public void unsetMemento(Memento row) {
		rows.remove(row);
	}

	public void unsetAllChildren() {
		rows.clear();
	}

	/** Mementos are kept in memory only. */
	public void setPersistent(boolean persistent, boolean recursive) {
	}

	/** "/" for the root, "/Name" for a named child, "/Name/2" for a row. */
	public String getPath() {
		if (parent == null) {
			return "/";
		}
		String segment = key != null ? key : String.valueOf(parent.rows.indexOf(this));
		return (parent.parent == null ? "/" : parent.getPath() + "/") + segment;
	}

	/** The given path made absolute against this memento; the flag is kept for the callers' form. */
	public String getMementoPath(String path, boolean absolute) {
		if (path.startsWith("/")) {
			return path;
		}
		return parent == null ? "/" + path : getPath() + "/" + path;
	}

	/** The memento at the given absolute path ("/", "/Name", "/Name/2"), or null. */
	public Memento find(String path) {
		Memento m = this;
		for (String segment : path.split("/")) {
			if (segment.isEmpty() || m == null) {
				continue;
			}
			Memento child = m.named.get(segment);
			if (child == null && segment.matches("\\d+") && Integer.parseInt(segment) < m.rows.size()) {
				child = m.rows.get(Integer.parseInt(segment));
			}
			m = child;
		}
		return m;
	}
}
