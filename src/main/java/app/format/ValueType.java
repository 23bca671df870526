/*
 * Lists five value kinds: integer, float, string, boolean, and INVALID.
 */
package app.format;

public enum ValueType {
	INVALID,
	INTEGER,
	FLOAT,
	STRING,
	BOOLEAN,
}
