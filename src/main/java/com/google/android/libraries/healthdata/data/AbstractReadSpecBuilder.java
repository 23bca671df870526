/*
 * Base for builders of read requests for one data type, collecting an optional limit or page size,
 * a page token, an ordering and a data origin. The limit and the page size exclude each other:
 * each setter refuses to run once the other holds a nonzero value. build() checks that a page
 * token comes with a page size, then hands off to the subclass's getBuiltInstance(). The setters
 * return getThis() for chaining.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;

/**
 * Base builder of read requests.
 *
 * @param <T> DataType this builder can help to described read from.
 * @param <S> The corresponding built instance of this builder.
 * @param <B> The exact subclass which extends {@link AbstractReadSpecBuilder}.
 */
public abstract class AbstractReadSpecBuilder
    <B extends AbstractReadSpecBuilder<B, T, S>, T extends DataType, S> {

  public final T dataType;
  /**
   * Zero means unset for both limit and pageSize, and the two exclude each other.
   */
  public int limit;
  /**
   * Starts at 0, and setOrdering stores any value without checking it.
   */
  @Ordering
  public int ordering = 0;
  /**
   * Null means no token; build() requires pageSize greater than 0 whenever this is non-null.
   */
  public String pageToken;
  public int pageSize;
  public DataOrigin dataOrigin = DataOrigin.all();

  /**
   * Creates a builder for producing a request for fetching data of a specific data type.
   *
   * @param dataType Type of the data.
   */
  public AbstractReadSpecBuilder(T dataType) {
    this.dataType = dataType;
  }

  /** Build the read request. */
  public S build() {
    // This is checked at build time, so pageSize may be set before or after the token.
    if (pageToken != null) {
      // Example: setting a token without ever calling setPageSize leaves pageSize at 0, so this
      // throws IllegalStateException.
      Preconditions.checkState(
          pageSize > 0,
          "pageToken can be set if and only if pageSize is set");
    }
    return getBuiltInstance();
  }

  public abstract S getBuiltInstance();

  public abstract B getThis();

  /**
   * Set limit on maximum number of items to return. Either limit or pageSize can be set but not
   * both.
   *
   * @return this builder
   */
  public B setLimit(int limit) {
    // Zero and negative limits throw IllegalArgumentException before the pageSize conflict is
    // checked.
    Preconditions.checkArgument(limit > 0, "limit must be grater than 0");
    // Whichever of limit and pageSize is set first wins; the other setter then fails.
    Preconditions.checkState(pageSize == 0, "pageSize and limit can't be used at the same time");
    this.limit = limit;
    return getThis();
  }

  public B setOrdering(@Ordering int ordering) {
    this.ordering = ordering;
    return getThis();
  }

  /**
   * set data origin of data to be read.
   *
   * <p>By default, data will be read from all origins.
   *
   * @return this builder
   */
  public B setDataOrigin(DataOrigin dataOrigin) {
    this.dataOrigin = dataOrigin;
    return getThis();
  }

  /**
   * Set page size for pagination.
   *
   * @return this builder
   */
  public B setPageSize(int pageSize) {
    Preconditions.checkArgument(pageSize > 0, "pageSize must be grater than 0");
    // Example: setLimit(10) followed by setPageSize(20) throws IllegalStateException here, because
    // limit is already 10.
    Preconditions.checkState(limit == 0, "pageSize and limit can't be used at the same time");
    this.pageSize = pageSize;
    return getThis();
  }

  /**
   * Set the page token for pagination.
   *
   * @return this builder.
   */
  public B setPageToken(String pageToken) {
    // Nothing is validated here; a token without a positive page size is rejected in build.
    this.pageToken = pageToken;
    return getThis();
  }
}
