/*
 * Source for a free-form key: it reports type EXTENDED, returns the given string as its key, and
 * is valid only when DataSourceUtils.isCustomKey accepts that string.
 */
package watch.data;

public class ExtendedSource extends DataSource {
    public final String key;
    public ExtendedSource(String key) {
        super(key);
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean hasType(DataSourceKey type) {
        return type == DataSourceKey.EXTENDED;
    }

    @Override
    public DataSourceKey getType() {
        return DataSourceKey.EXTENDED;
    }

    @Override
    public boolean isValid() {
        return DataSourceUtils.isCustomKey(key);
    }
}
