/*
 * Holds a bracketed data key as a formula operand, resolving it to a DataSource at construction
 * and keeping its router and binding alongside.
 */
package app.formula.value;

import watch.data.Binding;
import watch.data.DataRouter;
import watch.data.DataSource;
import watch.data.DataSourceUtils;

public class DataSourceValue extends Value
{
	public DataSourceValue(String k, DataRouter ctx, Binding set)
	{
		// strip the square brackets around the key
		key = k.replaceAll("[\\[\\]]", "");
		// Resolution uses the key with every bracket removed, inner ones included, so "[a[b]]"
		// resolves as "ab".
		resolved = DataSourceUtils.createSourceFromKey(key);

		type = ValueType.DATA_PROVIDER_SOURCE;

		context = ctx;
		settings = set;
	}

	public final String key;
	public final DataSource resolved;
	public final DataRouter context;
	public final Binding settings;
}
