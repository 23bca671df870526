package watch.data;

/**
 * Source identified by a DataSourceKey. Equality and hash use the source's key string, so sources
 * with the same key are interchangeable as map keys.
 */
public class DataSource {
    public final DataSourceKey type;
    public DataSource() {
        this.type = DataSourceKey.NONE;
    }
    public DataSource(DataSourceKey type) {
        this.type = type;
    }
    public DataSource(String key) {
        this.type = DataSourceUtils.fromKey(key);
    }

    public String getKey() {
        return this.type.getKey();
    }

    public boolean hasType(DataSourceKey type) {
        return this.type == type;
    }

    public DataSourceKey getType() {
        return this.type;
    }

    public boolean isValid() {
        // Valid only for a non-NONE type whose first key is present.
        return this.type != DataSourceKey.NONE && this.type.keys.length > 0 && this.type.keys[0] != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DataSource) {
            return java.util.Objects.equals(getKey(), ((DataSource) obj).getKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0.
        return getKey() == null ? 0 : getKey().hashCode();
    }
}
